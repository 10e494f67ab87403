/*
 * Adds a JSON success callback and a string error callback to BaseView.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface NoCountRightView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
