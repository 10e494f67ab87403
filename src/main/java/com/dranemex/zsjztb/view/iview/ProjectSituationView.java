/*
 * View contract delivering JSON text on success and error text otherwise.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface ProjectSituationView extends BaseView {

    void onSuccess(String json);

    void onError(String error);

}
