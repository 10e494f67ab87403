/*
 * A BaseView whose implementer is handed JSON text or an error message.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface MyNoBiddingSearchView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
