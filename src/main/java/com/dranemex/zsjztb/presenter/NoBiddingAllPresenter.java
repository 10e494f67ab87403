/*
 * Loads the no-bidding notice lists and the internal company list for NoBiddingAllView. setState
 * uses a numeric state to pick one of three notice requests. Each posts the caller's parameters
 * and hands the raw page response to the same onSuccess, while the company list goes to
 * onSuccessList. Because all three notice requests share onSuccess and onError, the view must
 * remember which state it requested in order to interpret a response.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.NoBiddingAllView;

import java.util.HashMap;

public class NoBiddingAllPresenter extends BasePresenter<NoBiddingAllView> {

    public NoBiddingAllPresenter() {

    }

    /**
     * Maps state to a request: 11 calls getCGGGDataFromServer, 12 calls getGZGGDataFromServer and
     * 13 calls getJGGGDataFromServer. Any other value, such as 0, sends nothing and triggers no
     * callback, so the view gets no response at all.
     */
    public void setState(int state, HashMap<String, String> params) {
        if (state == 11) {
            getCGGGDataFromServer(params);
        } else if (state == 12) {
            getGZGGDataFromServer(params);
        } else if (state == 13) {
            getJGGGDataFromServer(params);
        }
    }

    /**
     * setState never reaches this method; the caller invokes it directly, and its result arrives
     * in onSuccessList, kept apart from the notice pages.
     */
    public void getInnerCompanyDataFromServer(HashMap<String, String> params) {
        HttpUtil.postRequestData("https://common.tender.example/xunjia-app/", "xunjia-api/app/getErJiDanWeiList.do",
                params, new HttpObserver() {
                    @Override
                    protected void success(String data) {
                        if (mView != null) {
                            // A null mView at callback time discards the result; every callback in
                            // this class guards the same way.
                            mView.onSuccessList(data);
                        }
                    }

                    @Override
                    protected void error(String errorMsg) {
                        if (mView != null) {
                            mView.onError(errorMsg);
                        }
                    }
                });
    }

    //采购公告
    public void getCGGGDataFromServer(HashMap<String, String> params) {
        // This method is public as well, so the view can call it directly instead of going through
        // setState with 11.
        HttpUtil.postRequestData("https://common.tender.example/xunjia-app/", "xunjia-api/app/getCaiGouGongGaoPage.do",
                params, new HttpObserver() {
                    @Override
                    protected void success(String data) {
                        if (mView != null) {
                            mView.onSuccess(data);
                        }
                    }

                    @Override
                    protected void error(String errorMsg) {
                        if (mView != null) {
                            mView.onError(errorMsg);
                        }
                    }
                });
    }

    //变更公告
    public void getGZGGDataFromServer(HashMap<String, String> params) {
        HttpUtil.postRequestData("https://common.tender.example/xunjia-app/", "xunjia-api/app/getBianGengGongGaoPage.do",
                params, new HttpObserver() {
                    @Override
                    protected void success(String data) {
                        // Responds through the same onSuccess as the other two notice requests.
                        if (mView != null) {
                            mView.onSuccess(data);
                        }
                    }

                    @Override
                    protected void error(String errorMsg) {
                        if (mView != null) {
                            mView.onError(errorMsg);
                        }
                    }
                });
    }

    //结果公告
    public void getJGGGDataFromServer(HashMap<String, String> params) {
        HttpUtil.postRequestData("https://common.tender.example/xunjia-app/", "xunjia-api/app/getJieGuoGongGaoPage.do",
                params, new HttpObserver() {
                    @Override
                    protected void success(String data) {
                        if (mView != null) {
                            mView.onSuccess(data);
                        }
                    }

                    @Override
                    protected void error(String errorMsg) {
                        if (mView != null) {
                            mView.onError(errorMsg);
                        }
                    }
                });
    }


}
