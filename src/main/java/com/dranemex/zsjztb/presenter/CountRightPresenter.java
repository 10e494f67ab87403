package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.CountRightView;

import java.util.HashMap;

/**
 * Posts params to getZgysggPage, the endpoint BiddingAllPresenter uses for state 1. The raw reply
 * goes to onSuccess and a failure to onError.
 */
public class CountRightPresenter extends BasePresenter<CountRightView> {
    public void getDataFromServer(HashMap<String, String> params) {
        HttpUtil.postRequestData("https://api.bidding.example/", "m/api/getZgysggPage", params, new HttpObserver() {
            @Override
            protected void success(String data) {
                // The view is checked when the reply arrives; a reply that comes back with no view
                // set is dropped.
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
