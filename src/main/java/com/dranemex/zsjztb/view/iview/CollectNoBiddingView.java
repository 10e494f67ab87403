/*
 * BaseView extension with one JSON success callback and one error callback.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface CollectNoBiddingView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
