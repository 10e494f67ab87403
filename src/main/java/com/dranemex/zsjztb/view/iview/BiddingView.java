/*
 * Extends BaseView with two callbacks: one for JSON text, one for error text.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface BiddingView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
