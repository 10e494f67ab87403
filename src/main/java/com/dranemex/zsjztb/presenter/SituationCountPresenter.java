/*
 * Sends param by POST to m/api/xiangMuTongJiList on the service host, then relays the raw String
 * result or the error message to a SituationCountView.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.SituationCountView;

import java.util.HashMap;

public class SituationCountPresenter extends BasePresenter<SituationCountView> {
    public void getDataFromServer(HashMap<String, String> param) {
        // This is the same host as ProjectCountPresenter's xiangMuTongJiCount request, but it goes
        // to a separate path and view.
        HttpUtil.postRequestData("https://service.portal.example/", "m/api/xiangMuTongJiList", param, new HttpObserver() {
            @Override
            protected void success(String result) {
                // Delivery happens only if mView is non-null.
                if(mView!=null){
                    mView.onSuccess(result);
                }
            }
            @Override
            protected void error(String e) {
                if(mView!=null){
                    mView.onError(e);
                }
            }
        });
    }
}
