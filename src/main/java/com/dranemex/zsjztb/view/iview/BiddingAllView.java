package com.dranemex.zsjztb.view.iview;

import com.dranemex.zsjztb.base.BaseView;
import com.dranemex.zsjztb.model.beans.InnerCompanyBean;

/**
 * Besides two String success callbacks, paging, refresh state and a parsed bean arrive separately.
 */
public interface BiddingAllView extends BaseView {
    void onSuccess(String json);

    void onSuccessList(String json);

    void onError(String error);

    /**
     * isLast is a plain int, the page's isLastPage value, rather than a boolean flag.
     */
    void onBackIsLast(int isLast);

    void onBackReFresh(boolean isRefresh);

    void onBackDataBean(InnerCompanyBean.DataBean bean);
}
