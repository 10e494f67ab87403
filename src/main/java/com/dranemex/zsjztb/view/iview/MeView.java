/*
 * View callbacks: JSON text on success, error text on failure.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface MeView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
