/*
 * Splits success into onSuccess and onSuccessList, each taking JSON text, and adds onError.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface NoBiddingAllView extends BaseView {
    void onSuccess(String json);

    void onSuccessList(String json);

    void onError(String error);

}
