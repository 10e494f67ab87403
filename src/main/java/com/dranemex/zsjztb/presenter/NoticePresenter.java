/*
 * Holds a NoticeView, but getDataFromServer takes any Map and returns at once, with no request and
 * no view callback.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.view.iview.NoticeView;

import java.util.Map;

public class NoticePresenter extends BasePresenter<NoticeView> {
    public void getDataFromServer(Map<String, String> param) {
    }
}
