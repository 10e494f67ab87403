/*
 * Posts the caller's search parameters to a progress-list endpoint and passes the raw response
 * string to MyBiddingSearchView.onSuccess, or the error text to onError.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.MyBiddingSearchView;

import java.util.HashMap;

public class MyBiddingSearchPresenter extends BasePresenter<MyBiddingSearchView> {

    public void getDataFromServer(HashMap<String, String> params) {
        // The params map is forwarded as given; the presenter adds nothing to it.
        HttpUtil.postRequestData("https://api.tender.example/", "m/api/queryZbJinDuList",
                params, new HttpObserver() {
                    @Override
                    protected void success(String data) {
                        // A response that arrives while mView is null is discarded, and no retry
                        // is made.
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
