/*
 * Success hands the view raw JSON text, and failure hands it an error string.
 */
package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface CollectView extends BaseView {

    void onSuccess(String json);

    void onError(String error);
}
