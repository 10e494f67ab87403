package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.CollectBiddingView;

import java.util.HashMap;

/**
 * Fetches the user's collected items by posting params to getMyCollectionList, and hands the raw
 * reply string to onSuccess or the message to onError.
 */
public class CollectBiddingPresenter extends BasePresenter<CollectBiddingView> {

    public void getDataFromServer(HashMap<String, String> params) {
        HttpUtil.postRequestData("https://api.bidding.example/", "m/api/getMyCollectionList", params, new HttpObserver() {
            @Override
            protected void success(String data) {
                // The view is read when the reply arrives, so a reply that comes back with no view
                // set is discarded.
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
