/*
 * View contract that takes a JSON string on success, or an error string.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface BuyMessageView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
