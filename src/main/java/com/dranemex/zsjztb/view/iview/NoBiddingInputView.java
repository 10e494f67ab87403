/*
 * BaseView extension: onSuccess takes JSON text, and onError takes an error string.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface NoBiddingInputView extends BaseView {

    void onSuccess(String json);

    void onError(String error);

}
