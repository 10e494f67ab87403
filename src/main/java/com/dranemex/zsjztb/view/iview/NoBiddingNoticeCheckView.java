/*
 * Implementers receive JSON on success and a message string on error.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface NoBiddingNoticeCheckView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
