/*
 * View contract: JSON string into onSuccess, error string into onError.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface CountRightView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
