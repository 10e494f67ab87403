package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface LoginView extends BaseView {

    void onSuccess(String json);

    void onError(String error);

    /**
     * Seven String parameters mean swapping any two of them still compiles, so keep this order.
     */
    void onBackData(String certType, String certNumber, int certIndex, String certUserBh,
                    String name, String id,
                    String companyName, String certDate);
}
