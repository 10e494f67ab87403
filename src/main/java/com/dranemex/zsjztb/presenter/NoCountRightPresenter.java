/*
 * Sends param by POST to m/api/getZgysggPage on the service host, then relays the String response
 * or the error text to a NoCountRightView through onSuccess or onError.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.NoCountRightView;

import java.util.HashMap;

public class NoCountRightPresenter extends BasePresenter<NoCountRightView> {
    public void getDataFromServer(HashMap<String, String> param) {
        HttpUtil.postRequestData("https://service.portal.example/", "m/api/getZgysggPage", param, new HttpObserver() {
            @Override
            protected void success(String result) {
                // The view is called only while mView is non-null; otherwise the outcome is
                // ignored.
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
