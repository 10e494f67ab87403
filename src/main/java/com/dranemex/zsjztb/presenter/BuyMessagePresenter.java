/*
 * Loads project details from the xunjia-app service, which uses a different base address than most
 * presenters here. getDataFromServer asks for getCGRXiangMuXiangQing, and getDataFromServerTBR
 * asks for getGYSXiangMuXiangQing. Both send their replies to the same onSuccess and onError, so
 * the callback does not show which request answered.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.BuyMessageView;

import java.util.HashMap;

public class BuyMessagePresenter extends BasePresenter<BuyMessageView> {
    public void getDataFromServer(HashMap<String, String> params) {
        // Unlike the other presenters, the base address and path here both sit under xunjia-app,
        // so a change to the main API base does not reach this call.
        HttpUtil.postRequestData("https://common.bidding.example/xunjia-app/",
                "xunjia-api/app/getCGRXiangMuXiangQing.do", params, new HttpObserver() {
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

    /**
     * Differs from getDataFromServer only in its path. If both are in flight, the view gets two
     * onSuccess calls in whatever order the replies arrive.
     */
    public void getDataFromServerTBR(HashMap<String, String> params) {
        HttpUtil.postRequestData("https://common.bidding.example/xunjia-app/",
                "xunjia-api/app/getGYSXiangMuXiangQing.do", params, new HttpObserver() {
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
