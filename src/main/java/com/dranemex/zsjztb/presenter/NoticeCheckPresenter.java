/*
 * Sends param by POST to m/api/zbtzsChaYan on the service host and passes the raw String result or
 * the error text to a NoticeCheckView.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.NoticeCheckView;

import java.util.HashMap;

public class NoticeCheckPresenter extends BasePresenter<NoticeCheckView> {
    public void getDataFromServer(HashMap<String, String> param) {
        // TwoDmsCodePresenter posts to this same path, so the two presenters differ only in the
        // view they report to.
        HttpUtil.postRequestData("https://service.portal.example/", "m/api/zbtzsChaYan", param, new HttpObserver() {
            @Override
            protected void success(String result) {
                // Results go to the view only while mView is non-null.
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
