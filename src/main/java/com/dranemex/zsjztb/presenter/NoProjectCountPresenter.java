/*
 * Fetches countXiangMu.do from the xunjia-app base on the inquiry host by GET and forwards the raw
 * String result or the error text to a NoProjectCountView.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.NoProjectCountView;

import java.util.HashMap;

public class NoProjectCountPresenter extends BasePresenter<NoProjectCountView> {
    public void getDataFromServer(HashMap<String, String> param) {
        // This is GET, not POST, so getRequestData decides how the entries of param are sent.
        HttpUtil.getRequestData("https://inquiry.portal.example/xunjia-app/", "xunjia-api/app/countXiangMu.do", param, new HttpObserver() {
            @Override
            protected void success(String result) {
                // A null mView makes the callback a no-op.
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
