/*
 * BaseView extension that delivers a JSON success string or an error string.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface UserView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
