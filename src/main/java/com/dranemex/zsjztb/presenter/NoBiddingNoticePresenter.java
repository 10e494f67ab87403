/*
 * Sends the caller's parameters by POST to the getTongZhiInfo.do path on the inquiry host, then
 * passes the raw String response, or the error text, on to the NoBiddingNoticeView held in mView.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.NoBiddingNoticeView;

import java.util.HashMap;

public class NoBiddingNoticePresenter extends BasePresenter<NoBiddingNoticeView> {
    public void getDataFromServer(HashMap<String, String> param) {
        // Here the host has no trailing slash and the path starts with one, the opposite of how
        // the other presenters split these two arguments.
        HttpUtil.postRequestData("https://inquiry.portal.example", "/xunjia-api/web/getTongZhiInfo.do", param, new HttpObserver() {
            @Override
            protected void success(String result) {
                // When mView is null, the result is dropped.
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
