/*
 * View callbacks: onSuccess receives JSON text, and onError receives an error message.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface BiddingNoticeView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
