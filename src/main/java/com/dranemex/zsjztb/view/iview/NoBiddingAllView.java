package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;

public interface NoBiddingAllView extends BaseView {
    void onSuccess(String str);

    /**
     * Unlike BiddingAllView, this has no paging, refresh or bean callbacks, only Strings.
     */
    void onSuccessList(String str);

    void onError(String error);

}
