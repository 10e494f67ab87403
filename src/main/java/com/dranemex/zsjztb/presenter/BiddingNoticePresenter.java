/*
 * Requests one page of bidding notices by posting the caller's params to getZbggPage. This is the
 * same endpoint BiddingAllPresenter uses for state 2. The raw reply string is passed to the view's
 * onSuccess, or the error text to onError.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.BiddingNoticeView;

import java.util.HashMap;

public class BiddingNoticePresenter extends BasePresenter<BiddingNoticeView> {

    public void getDataFromServer(HashMap<String, String> params) {
        HttpUtil.postRequestData("https://api.bidding.example/", "m/api/getZbggPage", params, new HttpObserver() {
            @Override
            protected void success(String data) {
                // The view is checked when the reply arrives, so a reply that comes back with no
                // view set is discarded.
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
