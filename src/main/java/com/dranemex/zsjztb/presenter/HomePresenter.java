/*
 * getDataFromServer takes a Map but has an empty body, so it makes no request and never calls the
 * view.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.view.iview.HomeView;

import java.util.Map;

public class HomePresenter extends BasePresenter<HomeView> {

    public void getDataFromServer(Map<String, String> params) {
    }
}
