/*
 * Posts the caller's parameters to a notice-page endpoint and forwards the raw response to
 * MyBiddingSituationView.onSuccess, or the error text to onError.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.MyBiddingSituationView;

import java.util.HashMap;

public class MyBiddingSituationPresenter extends BasePresenter<MyBiddingSituationView> {

    public void getDataFromServer(HashMap<String, String> params) {
        // MyNoBiddingSituationPresenter uses the same endpoint; the two differ only in the view
        // they report to.
        HttpUtil.postRequestData("https://api.tender.example/", "m/api/getZbggPage",
                params, new HttpObserver() {
                    @Override
                    protected void success(String data) {
                        // Skipped silently when mView is null at callback time.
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
