/*
 * Two BaseView callbacks: one delivers a JSON string, the other an error string.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface CollectBiddingView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
