/*
 * BaseView plus a JSON-text success callback and a string error callback.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface DownLoadCertView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
