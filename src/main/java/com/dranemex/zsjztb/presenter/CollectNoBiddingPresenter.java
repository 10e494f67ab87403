package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.CollectNoBiddingView;

import java.util.HashMap;

/**
 * Fetches a page of collected non-bidding items from getShouCangPage on the xunjia-app service.
 * This is a different base address from CollectBiddingPresenter. The raw reply goes to the view's
 * onSuccess, or the error text to onError.
 */
public class CollectNoBiddingPresenter extends BasePresenter<CollectNoBiddingView> {

    public void getDataFromServer(HashMap<String, String> params) {
        HttpUtil.postRequestData("https://common.bidding.example/xunjia-app/",
                "xunjia-api/app/getShouCangPage.do", params, new HttpObserver() {
                    @Override
                    protected void success(String data) {
                        // The check runs when the reply arrives, so a reply that comes back with
                        // no view set is dropped.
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
