/*
 * Posts the caller's parameters to the purchase-notice page endpoint, the same request
 * NoBiddingAllPresenter sends for state 11. The raw response or error text is handed to
 * MyNoBiddingSearchView.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.MyNoBiddingSearchView;

import java.util.HashMap;

public class MyNoBiddingSearchPresenter extends BasePresenter<MyNoBiddingSearchView> {

    public void getDataFromServer(HashMap<String, String> params) {
        HttpUtil.postRequestData("https://common.tender.example/xunjia-app/", "xunjia-api/app/getCaiGouGongGaoPage.do",
                params, new HttpObserver() {
                    @Override
                    protected void success(String data) {
                        // No result reaches the view if mView is null when this callback runs.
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
