package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.BuyNoticeView;

import java.util.HashMap;

/**
 * Posts the caller's params to getZbggPage, the same endpoint used by BiddingNoticePresenter, and
 * passes the raw reply or the error text to the view.
 */
public class BuyNoticePresenter extends BasePresenter<BuyNoticeView> {

    public void getDataFromServer(HashMap<String, String> params) {
        HttpUtil.postRequestData("https://api.bidding.example/", "m/api/getZbggPage", params, new HttpObserver() {
            @Override
            protected void success(String data) {
                // A reply that arrives while mView is null is dropped, with no retry or caching.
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
