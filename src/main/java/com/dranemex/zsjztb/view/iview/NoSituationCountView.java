/*
 * An implementing view gets JSON text on success, or an error message.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface NoSituationCountView extends BaseView {

    void onSuccess(String json);

    void onError(String error);

}
