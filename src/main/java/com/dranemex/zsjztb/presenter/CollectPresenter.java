/*
 * getDataFromServer takes a Map but has an empty body, so it sends nothing and never reaches the
 * view.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.view.iview.CollectView;

import java.util.Map;

public class CollectPresenter extends BasePresenter<CollectView> {

    public void getDataFromServer(Map<String, String> params) {
    }
}
