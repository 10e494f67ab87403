/*
 * Adds three numbered success callbacks beside onSuccess and onError, each taking JSON text, so
 * separate results can be told apart.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface MessageListView extends BaseView {
    void onSuccess(String json);

    void onError(String error);

    void onSuccessTwo(String json);

    void onSuccessThree(String json);

    void onSuccessFour(String json);
}
