/*
 * BaseView plus onSuccess for JSON text and onError for a failure message.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface NoticeCheckView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
