/*
 * A view implementing this gets JSON text through onSuccess, and errors through onError.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface BuyNoticeView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
