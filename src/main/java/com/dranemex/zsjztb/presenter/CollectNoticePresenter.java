/*
 * getDataFromServer has an empty body, so calling it sends no request and never calls the view.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.view.iview.CollectNoticeView;

import java.util.HashMap;

public class CollectNoticePresenter extends BasePresenter<CollectNoticeView> {

    public void getDataFromServer(HashMap<String, String> params) {

    }
}
