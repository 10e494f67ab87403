/*
 * Drives a ProjectCountView with two separate POST requests to the service host. getDataFromServer
 * asks for xiangMuTongJiCount and reports through onSuccess, while getDataFromServerList asks for
 * getErJiDanWeiList and reports through onSuccessList. Both report failures through the same
 * onError, so an error callback does not say which request failed. Neither method reads state
 * other than mView.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.ProjectCountView;

import java.util.HashMap;

/*项目基本统计 统计报表*/
public class ProjectCountPresenter extends BasePresenter<ProjectCountView> {
    /**
     * Sends param as the body of the xiangMuTongJiCount request, and its success goes to
     * onSuccess.
     */
    public void getDataFromServer(HashMap<String, String> param) {
        HttpUtil.postRequestData("https://service.portal.example/", "m/api/xiangMuTongJiCount", param, new HttpObserver() {
            @Override
            protected void success(String result) {
                // If mView is null, the count result is dropped.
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

    /**
     * This posts to the same getErJiDanWeiList path that UserPresenter reads by GET.
     */
    public void getDataFromServerList(HashMap<String, String> param) {
        HttpUtil.postRequestData("https://service.portal.example/", "m/api/getErJiDanWeiList", param, new HttpObserver() {
            @Override
            protected void success(String result) {
                if(mView!=null){
                    // It is routed to onSuccessList rather than onSuccess, so the view can tell
                    // this list response apart from the count response.
                    mView.onSuccessList(result);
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
