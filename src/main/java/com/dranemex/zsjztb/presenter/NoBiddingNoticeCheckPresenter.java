/*
 * Sends the same notice-info request as NoBiddingInputPresenter, posting the caller's parameters
 * and forwarding the raw response or error text to NoBiddingNoticeCheckView.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.NoBiddingNoticeCheckView;

import java.util.HashMap;

public class NoBiddingNoticeCheckPresenter extends BasePresenter<NoBiddingNoticeCheckView>{

    public void getDataFromServer(HashMap<String, String> params) {
        // Base and path are split the same way as in NoBiddingInputPresenter, so both screens
        // reach one endpoint and differ only in the view that receives the result.
        HttpUtil.postRequestData("https://common.tender.example", "/xunjia-api/web/getTongZhiInfo.do",
                params, new HttpObserver() {
                    @Override
                    protected void success(String data) {
                        if (mView != null) {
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
