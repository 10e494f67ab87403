/*
 * Posts the caller's params to queryZbJinDuList. The raw reply string goes to the view's
 * onSuccess, and any failure message goes to onError.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.BiddingView;

import java.util.HashMap;

public class BiddingPresenter extends BasePresenter<BiddingView> {


    public void getDataFromServer(HashMap<String, String> params) {
        HttpUtil.postRequestData("https://api.bidding.example/", "m/api/queryZbJinDuList", params, new HttpObserver() {
            @Override
            protected void success(String data) {
                // mView is checked at reply time, because the request can finish after the view is
                // no longer set; in that case nothing is called.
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
