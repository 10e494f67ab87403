/*
 * Implementers receive a result as JSON text, or a failure as a string.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface CollectNoticeView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
