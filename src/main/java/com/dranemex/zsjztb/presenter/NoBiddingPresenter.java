/*
 * Sends param by POST to getCaiGouGongGaoPage.do under the xunjia-app base on the inquiry host,
 * then hands the unparsed String result or the error message to a NoBiddingView.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.NoBiddingView;

import java.util.HashMap;

public class NoBiddingPresenter extends BasePresenter<NoBiddingView> {
    public void getDataFromServer(HashMap<String, String> param) {
        HttpUtil.postRequestData("https://inquiry.portal.example/xunjia-app/", "xunjia-api/app/getCaiGouGongGaoPage.do", param, new HttpObserver() {
            @Override
            protected void success(String result) {
                // Both callbacks check mView first, so a result that arrives while mView is null
                // is discarded and nothing is shown.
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
