/*
 * Holds onSuccess and onError plus three more numbered JSON callbacks, letting an implementer
 * handle distinct results separately.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface MessageView extends BaseView {

    void onSuccess(String json);

    void onError(String error);

    void onSuccessTwo(String json);

    void onSuccessThree(String json);

    void onSuccessFour(String json);
}
