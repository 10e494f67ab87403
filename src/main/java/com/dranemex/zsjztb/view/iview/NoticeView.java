/*
 * Outcome callbacks: one passes JSON text, the other an error string.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface NoticeView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
