/*
 * The view receives JSON text through onSuccess, and an error through onError.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface TwoDmsCodeView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
