/*
 * Adds JSON success and string error callbacks to the BaseView contract.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface SetView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
