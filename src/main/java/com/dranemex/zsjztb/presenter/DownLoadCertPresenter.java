package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.DownLoadCertView;

import java.util.HashMap;

/**
 * Posts params to getErJiDanWeiList, the unit-list endpoint also used by BiddingAllPresenter. Here
 * the reply goes to onSuccess, not onSuccessList, and failures go to onError.
 */
public class DownLoadCertPresenter  extends BasePresenter<DownLoadCertView> {
    public void getDataFromServer(HashMap<String, String> params) {
        HttpUtil.postRequestData("https://api.bidding.example/", "m/api/getErJiDanWeiList", params, new HttpObserver() {
            @Override
            protected void success(String data) {
                // The check happens at reply time, so a reply that arrives with no view set is
                // discarded.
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
