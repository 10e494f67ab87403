/*
 * Two string callbacks on BaseView: a JSON result and an error message.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface SituationView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
