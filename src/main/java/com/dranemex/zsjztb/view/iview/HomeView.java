/*
 * The view gets outcomes as strings: JSON on success, a message on error.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface HomeView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
