/*
 * Sends param by POST to m/api/getZbJinDuDetail on the service host, then hands the unparsed
 * String response or the error text to a ProjectSituationView.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.ProjectSituationView;

import java.util.HashMap;

public class ProjectSituationPresenter extends BasePresenter<ProjectSituationView> {
    public void getDataFromServer(HashMap<String, String> param) {
        // The service host and base form here match those of SituationPresenter, which posts to
        // queryZbJinDuList.
        HttpUtil.postRequestData("https://service.portal.example/", "m/api/getZbJinDuDetail", param, new HttpObserver() {
            @Override
            protected void success(String result) {
                // The call to onSuccess is skipped whenever mView is null.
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
