/*
 * Sends param by POST to m/api/queryZbJinDuList on the service host and forwards the String
 * response or the error text to a SituationView.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.SituationView;

import java.util.HashMap;

public class SituationPresenter extends BasePresenter<SituationView> {
    public void getDataFromServer(HashMap<String, String> param) {
        // The path differs from ProjectSituationPresenter's getZbJinDuDetail only in its final
        // segment; both use the service host.
        HttpUtil.postRequestData("https://service.portal.example/", "m/api/queryZbJinDuList", param, new HttpObserver() {
            @Override
            protected void success(String result) {
                // The outcome is ignored when mView is null.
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
