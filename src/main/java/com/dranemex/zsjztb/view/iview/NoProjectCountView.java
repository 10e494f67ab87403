/*
 * View callbacks that deliver a JSON string or an error string.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface NoProjectCountView extends BaseView {

    void onSuccess(String json);

    void onError(String error);

}
