/*
 * The view receives results as JSON strings and failures as error strings.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface NoBiddingNoticeView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
