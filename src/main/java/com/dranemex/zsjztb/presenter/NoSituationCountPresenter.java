/*
 * Requests queryXiangMuGuides.do from the xunjia-app base on the inquiry host by GET, then relays
 * the String response or the error message to a NoSituationCountView.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.NoSituationCountView;

import java.util.HashMap;

public class NoSituationCountPresenter extends BasePresenter<NoSituationCountView> {
    public void getDataFromServer(HashMap<String, String> param) {
        // This uses the same GET helper and base as NoProjectCountPresenter, so param goes out in
        // whatever form getRequestData uses.
        HttpUtil.getRequestData("https://inquiry.portal.example/xunjia-app/", "xunjia-api/app/queryXiangMuGuides.do", param, new HttpObserver() {
            @Override
            protected void success(String result) {
                // Delivery is skipped when mView is null.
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
