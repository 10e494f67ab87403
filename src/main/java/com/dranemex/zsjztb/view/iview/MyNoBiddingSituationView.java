/*
 * View contract for string results: JSON through onSuccess, errors through onError.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface MyNoBiddingSituationView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
