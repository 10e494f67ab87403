/*
 * Implementers handle one JSON string on success, or one error string.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface SituationCountView extends BaseView {

    void onSuccess(String json);

    void onError(String error);

}
