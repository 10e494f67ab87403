/*
 * Besides the onSuccess and onError pair, four numbered success callbacks each take their own JSON
 * string, so an implementer can tell separate results apart.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface MainView extends BaseView {

    void onSuccess(String json);

    void onError(String error);

    void onSuccessOne(String json);

    void onSuccessTwo(String json);

    void onSuccessThree(String json);

    void onSuccessFour(String json);

}
