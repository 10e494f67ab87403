/*
 * Reads getErJiDanWeiList from the service host by GET and reports the String response or the
 * error text to a HomeView rather than a view of its own name.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.HomeView;

import java.util.HashMap;

public class UserPresenter extends BasePresenter<HomeView> {
    public void getDataFromServer(HashMap<String, String> param) {
        // ProjectCountPresenter.getDataFromServerList posts to this same path; here it is fetched
        // with GET.
        HttpUtil.getRequestData("https://service.portal.example/", "m/api/getErJiDanWeiList", param, new HttpObserver() {
            @Override
            protected void success(String result) {
                // This reaches the view through getView() instead of mView; a null return means
                // the outcome is dropped.
                if(getView()!=null){
                    getView().onSuccess(result);
                }
            }
            @Override
            protected void error(String e) {
                if(getView()!=null){
                    getView().onError(e);
                }
            }
        });
    }
}
