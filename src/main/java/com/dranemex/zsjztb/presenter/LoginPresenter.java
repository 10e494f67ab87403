/*
 * Drives login for the LoginView in two ways: an account/password request and a certificate
 * validation request. Both post the caller's parameters and pass the raw response or error text to
 * the same onSuccess and onError callbacks. Because the two routes share those callbacks, the view
 * cannot tell from the callback alone which request answered, and must keep track of which one it
 * started. Response handling, certificate list display, list clicks and the login step itself are
 * delegated to a LoginModel built in the constructor.
 */
package com.dranemex.zsjztb.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.LoginModel;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.adapter.LoginRvAdapter;
import com.dranemex.zsjztb.view.iview.LoginView;

import java.util.HashMap;
import java.util.List;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * One model instance is held for the presenter's lifetime, and handleData, refreshCertList and
     * login all act on it, so any state the model keeps is shared between them.
     */
    private LoginModel model;

    public LoginPresenter() {
        this.model = new LoginModel();
    }

    /**
     * 账号密码登录请求
     * @param params
     */
    public void getDataFromServer(HashMap<String, String> params) {
        HttpUtil.postRequestData("https://api.tender.example/","m/api/login",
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
     * 证书登录校验
     * @param params
     */
    public void certLogin(HashMap<String, String> params) {
        HttpUtil.postRequestData("https://api.tender.example/","m/api/ca/validateCaLogin",
                params,new HttpObserver() {
            @Override
            protected void success(String data) {
                // This uses the same null guard as the password request: a response that arrives
                // while mView is null is discarded.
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
     * 处理服务器返回的数据
     * @param data
     * @param context
     */
    public void handleData(String data,Context context,String companyName,String userName,String ID,String certDate,int roleState) {
        // The response is passed straight through with the identity fields and the role state; the
        // presenter itself inspects none of them.
        model.handleData(data,context,companyName,userName,ID,certDate,roleState);
    }

    /**
     * 处理错误
     * @param context
     * @param errorMsg
     */
    public void handleError(Context context,String errorMsg) {
        model.handleError(context,errorMsg);
    }

    /**
     * 重新设置recyclerview的点击事件
     */
    public void onRvItemClick(LoginRvAdapter rvAdapter) {
        // The model receives whatever getView() returns at the moment of this call, together with
        // the adapter.
        model.onRvItemClick(rvAdapter,getView());
    }

    /**
     * 设置证书列表
     * @param certList
     * @param recyclerView
     * @param contentVoid
     * @param btnlogin
     * @param btnRefresh
     * @param contentArea
     * @param adapter
     */
    public void refreshCertList(List<String> certList, RecyclerView recyclerView, RelativeLayout contentVoid, Button btnlogin, Button btnRefresh, RelativeLayout contentArea, LoginRvAdapter adapter) {
        model.refreshCertList(certList,recyclerView,contentVoid,btnlogin,btnRefresh,contentArea,adapter);
    }

    /**
     * 显示证书信息
     */
    public void showCertInfo() {
        model.showCertInfo();
    }

    /**
     * 账号密码登录
     * @param certType
     * @param certUserBh
     * @param certNumber
     * @param certIndex
     * @param context
     */
    public void login(String certType, String certUserBh, String certNumber, int certIndex, Context context) {
        // Hands this presenter to the model along with the certificate fields, which gives the
        // model a reference to the presenter's request methods.
        model.login(certType,certUserBh,certNumber,certIndex,context,this);
    }

    /**
     * 显示对话框
     * @param context
     */
    public void showDialog(Context context) {
        model.showDialog(context);
    }



}
