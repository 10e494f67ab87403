/*
 * Sends a lookup request built from the caller's parameters and passes the raw response string or
 * error message to the attached InputView. Parsing the response, reporting errors, filling an
 * input box and showing a dialog are all handed straight to an InputModel that the constructor
 * creates.
 */
package com.dranemex.zsjztb.presenter;

import android.content.Context;
import android.widget.EditText;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.InputModel;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.iview.InputView;

import java.util.HashMap;

public class InputPresenter extends BasePresenter<InputView> {

    /**
     * Set once in the constructor and never reassigned, so every delegating method below works on
     * the same model instance.
     */
    private InputModel model;

    public InputPresenter() {
        this.model = new InputModel();
    }

    /**
     * 从服务器获取数据
     * @param params
     */
    public void getDataFromServer(HashMap<String, String> params) {
        HttpUtil.postRequestData("https://api.tender.example/","m/api/zbtzsChaYan",
                params,new HttpObserver() {
            @Override
            protected void success(String data) {
                // If mView is null when this callback runs, the result is dropped without notice.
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
     * 处理数据
     * @param data
     */
    public void HandleData(String data,Context context,String checkCode) {
        model.HandleData(data,context,checkCode);
    }

    /**
     * 处理错误
     * @param context
     * @param errorMsg
     */
    public void hangdleError(Context context,String errorMsg) {
        model.hangdleError(context,errorMsg);
    }

    /**
     * 给occeditText设置内容
     * @param occeditText
     * @param context
     */
    public void setInput(EditText occeditText,Context context) {
        model.setInput(occeditText,context);
    }

    /**
     * 显示对话框
     * @param context
     */
    public void showDialog(Context context) {
        model.showDialog(context);
    }



}
