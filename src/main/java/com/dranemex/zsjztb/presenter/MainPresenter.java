/*
 * Issues the main screen's requests: one for second-level unit names and four for message counts.
 * Each posts the caller's parameters and hands the raw response to its own onSuccess variant on
 * MainView. getDataFromServerOne uses a different count endpoint from Two, Three and Four. Those
 * three share one endpoint and differ only in which callback receives the result, so the caller
 * tells their responses apart only by the method it invoked. All five requests report failures
 * through the single onError, which gives no hint of which request failed.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.MainView;

import java.util.HashMap;

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * 从服务器获取二级单位名称
     * @param params
     */
    public void getDataFromServer(HashMap<String, String> params) {
        HttpUtil.postRequestData("https://api.tender.example/","m/api/getErJiDanWeiList",
                params,new HttpObserver() {
                    @Override
                    protected void success(String data) {
                        // If mView is null at callback time the result is dropped silently; every
                        // callback below uses the same guard.
                        if (mView!=null){
                            mView.onSuccess(data);
                        }
                    }

                    @Override
                    protected void error(String errorMsg) {
                        if (mView!=null){
                            mView.onError(errorMsg);
                        }
                    }
                });
    }



    /**
     * 从服务器获取控制上面那个显示未读消息数目的textview是否显示以及显示的数目
     * @param params
     */
    public void getDataFromServerOne(HashMap<String, String> params) {
        // Calls onSuccessOne rather than onSuccess, so this count response never reaches the
        // handler used for unit names.
        HttpUtil.postRequestData("https://api.tender.example/","m/api/xiaoXiTiXingCountForFW",
                params,new HttpObserver() {
                    @Override
                    protected void success(String data) {
                        if (mView!=null){
                            mView.onSuccessOne(data);
                        }
                    }

                    @Override
                    protected void error(String errorMsg) {
                        if (mView!=null){
                            mView.onError(errorMsg);
                        }
                    }
                });
    }

    /**
     * 从服务器获取控制上面那个显示未读消息数目的textview是否显示以及显示的数目
     * @param params
     */
    public void getDataFromServerTwo(HashMap<String, String> params) {
        // getDataFromServerThree and getDataFromServerFour use this endpoint too, and the three
        // methods differ only in their callback. For example, a call here with the same params as
        // Three returns the same kind of data, but it arrives in onSuccessTwo.
        HttpUtil.postRequestData("https://api.tender.example/","m/api/getMessageCount",
                params,new HttpObserver() {
                    @Override
                    protected void success(String data) {
                        if (mView!=null){
                            mView.onSuccessTwo(data);
                        }
                    }

                    @Override
                    protected void error(String errorMsg) {
                        if (mView!=null){
                            mView.onError(errorMsg);
                        }
                    }
                });
    }


    /**
     * 从服务器获取控制上面那个显示未读消息数目的textview是否显示以及显示的数目
     * @param params
     */
    public void getDataFromServerThree(HashMap<String, String> params) {
        // Same endpoint as Two; the response is routed to onSuccessThree instead.
        HttpUtil.postRequestData("https://api.tender.example/","m/api/getMessageCount",
                params,new HttpObserver() {
                    @Override
                    protected void success(String data) {
                        if (mView!=null){
                            mView.onSuccessThree(data);
                        }
                    }

                    @Override
                    protected void error(String errorMsg) {
                        if (mView!=null){
                            mView.onError(errorMsg);
                        }
                    }
                });
    }

    /**
     * 从服务器获取控制上面那个显示未读消息数目的textview是否显示以及显示的数目
     * @param params
     */
    public void getDataFromServerFour(HashMap<String, String> params) {
        // Same endpoint again, routed to onSuccessFour; errors from all four count requests land
        // in the shared onError.
        HttpUtil.postRequestData("https://api.tender.example/","m/api/getMessageCount",
                params,new HttpObserver() {
                    @Override
                    protected void success(String data) {
                        if (mView!=null){
                            mView.onSuccessFour(data);
                        }
                    }

                    @Override
                    protected void error(String errorMsg) {
                        if (mView!=null){
                            mView.onError(errorMsg);
                        }
                    }
                });
    }

}
