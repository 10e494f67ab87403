/*
 * Two callbacks on top of BaseView: a JSON success callback and an error callback.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface MyBiddingSituationView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
