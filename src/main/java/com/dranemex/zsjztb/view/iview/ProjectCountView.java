/*
 * Two JSON success callbacks, onSuccess and onSuccessList, plus onError for failures.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface ProjectCountView extends BaseView {

    void onSuccess(String json);

    void onSuccessList(String json);

    void onError(String error);

}
