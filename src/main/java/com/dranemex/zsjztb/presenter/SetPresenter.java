/*
 * Sends param by POST to m/api/logout on the service host and forwards the String response or the
 * error text to a SetView.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.SetView;

import java.util.HashMap;

public class SetPresenter extends BasePresenter<SetView> {
    public void getDataFromServer(HashMap<String, String> param) {
        // This class stores no state of its own, so any follow-up after the request must happen in
        // the SetView callbacks.
        HttpUtil.postRequestData("https://service.portal.example/", "m/api/logout", param, new HttpObserver() {
            @Override
            protected void success(String result) {
                // When mView is null, the response is discarded.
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
