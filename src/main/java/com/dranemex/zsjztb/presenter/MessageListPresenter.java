/*
 * Loads the message list screens: one request for the internal service message list and three for
 * notice lists, each posting the caller's parameters to its own endpoint. Each successful response
 * goes raw to a matching MessageListView callback, onSuccess through onSuccessFour. Every failure
 * goes to the shared onError, so an error does not say which list failed. Each callback is skipped
 * when mView is null at the time it runs.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.MessageListView;

import java.util.HashMap;

public class MessageListPresenter extends BasePresenter<MessageListView> {

    /**
     * 内部服务消息列表页面
     * @param params
     */
    public void getDataFromServer(HashMap<String, String> params) {
        // Its result arrives in onSuccess, kept apart from the three notice lists handled below.
        HttpUtil.postRequestData("https://api.tender.example/","m/api/xiaoXiTiXingListlForFW",
                params,new HttpObserver() {
                    @Override
                    protected void success(String data) {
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
     *公告信息列表页面(Zb)
     * @param params
     */
    public void getDataFromServerTwo(HashMap<String, String> params) {
        // The Two, Three and Four variants differ only in the endpoint suffix (Zb, Tb, Jg) and in
        // which callback receives the data. The params map is forwarded unchanged, so the caller
        // must set any paging keys.
        HttpUtil.postRequestData("https://api.tender.example/","m/api/getMessagePageList4Zb",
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
     *公告信息列表页面(Tb)
     * @param params
     */
    public void getDataFromServerThree(HashMap<String, String> params) {
        // The result is routed to onSuccessThree, so the view can hold this list separately from
        // the Zb one.
        HttpUtil.postRequestData("https://api.tender.example/","m/api/getMessagePageList4Tb",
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
     *公告信息列表页面(Jg)
     * @param params
     */
    public void getDataFromServerFour(HashMap<String, String> params) {
        // The result is routed to onSuccessFour; in onError, a failure here cannot be told apart
        // from a failure in the other three requests.
        HttpUtil.postRequestData("https://api.tender.example/","m/api/getMessagePageList4Jg",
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
