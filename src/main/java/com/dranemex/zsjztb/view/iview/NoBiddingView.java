/*
 * Two-callback view contract covering JSON success and string error.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface NoBiddingView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
