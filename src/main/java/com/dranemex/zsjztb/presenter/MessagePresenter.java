/*
 * Fetches message counts for MessageView. getDataFromServer asks the internal service count
 * endpoint. The Two, Three and Four variants all post to one shared count endpoint and differ only
 * in which success callback gets the raw response, so the caller tells those three answers apart
 * solely by which method it called. Failures from all four requests go to the single onError.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.MessageView;

import java.util.HashMap;

public class MessagePresenter extends BasePresenter<MessageView> {

    /**
     * 内部服务消息总数
     * @param params
     */
    public void getDataFromServer(HashMap<String, String> params) {
        HttpUtil.postRequestData("https://api.tender.example/","m/api/xiaoXiTiXingCountForFW",
                params,new HttpObserver() {
                    @Override
                    protected void success(String data) {
                        // Skipped when mView is null at callback time, so the response is dropped
                        // without a trace; each callback below guards the same way.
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
     *消息总数
     * @param params
     */
    public void getDataFromServerTwo(HashMap<String, String> params) {
        // Shares its endpoint with Three and Four. For example, calling Two and Three with the
        // same map returns the same kind of payload, delivered to onSuccessTwo and onSuccessThree
        // respectively.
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
     *消息总数
     * @param params
     */
    public void getDataFromServerThree(HashMap<String, String> params) {
        // The request is identical to Two, except that the result is delivered to onSuccessThree.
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
     *消息总数
     * @param params
     */
    public void getDataFromServerFour(HashMap<String, String> params) {
        // Identical request again, delivered to onSuccessFour; the three requests are independent,
        // and nothing here orders their callbacks relative to each other.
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
