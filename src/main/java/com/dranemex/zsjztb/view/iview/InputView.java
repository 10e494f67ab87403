/*
 * Adds onSuccess for JSON text and onError for an error message to BaseView.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface InputView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
