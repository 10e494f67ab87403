/*
 * Posts the caller's parameters to a notice-info endpoint and passes the raw response to
 * NoBiddingInputView.onSuccess, or the error text to onError.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.NoBiddingInputView;

import java.util.HashMap;

public class NoBiddingInputPresenter extends BasePresenter<NoBiddingInputView> {

    public void getDataFromServer(HashMap<String, String> params) {
        // Here the base has no trailing slash and the path carries the leading one, the reverse of
        // the split most other presenters here use.
        HttpUtil.postRequestData("https://common.tender.example", "/xunjia-api/web/getTongZhiInfo.do",
                params, new HttpObserver() {
                    @Override
                    protected void success(String data) {
                        if (mView != null) {
                            // Skipped when mView is null.
                            mView.onSuccess(data);
                        }
                    }

                    @Override
                    protected void error(String errorMsg) {
                        if (mView != null) {
                            mView.onError(errorMsg);
                        }
                    }
                });
    }


}
