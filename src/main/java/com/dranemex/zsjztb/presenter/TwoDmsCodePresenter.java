/*
 * Sends param by POST to m/api/zbtzsChaYan on the service host and passes the raw String result or
 * the error text to a TwoDmsCodeView.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.TwoDmsCodeView;

import java.util.HashMap;

public class TwoDmsCodePresenter extends BasePresenter<TwoDmsCodeView> {
    public void getDataFromServer(HashMap<String, String> param) {
        // This is the same host and path as NoticeCheckPresenter, so both views receive responses
        // from one endpoint.
        HttpUtil.postRequestData("https://service.portal.example/", "m/api/zbtzsChaYan", param, new HttpObserver() {
            @Override
            protected void success(String result) {
                // Nothing is delivered while mView is null.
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
