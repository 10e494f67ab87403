/*
 * Adapts an RxJava Observer of String to two abstract callbacks: onNext passes each body to
 * success, and onError logs the failure and passes error a fixed message chosen by exception type.
 */
package com.dranemex.zsjztb.model.http;

import android.util.Log;

import com.google.gson.JsonSyntaxException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class HttpObserver implements Observer<String> {


    /**
     * The Disposable is discarded, so nothing here can cancel the request once subscribed.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String s) {
        success(s);
    }



    @Override
    public void onError(Throwable e) {

        // Each branch checks a distinct exception class; anything unmatched, including Retrofit
        // HTTP error statuses, falls to the last branch.
        if (e instanceof UnknownHostException ){
            Log.e("HttpObserver: ", "网络异常");
            error("似乎已断开与互联网的连接");
        }else if (e instanceof JsonSyntaxException){
            Log.e("HttpObserver: ", "数据异常");
            error("数据异常");
        }else if (e instanceof SocketTimeoutException){
            Log.e("HttpObserver: ", "连接超时");
            error("链接超时");
        }else if (e instanceof ConnectException){
            Log.e("HttpObserver: ", "连接服务器失败");
            error("连接服务器失败");
        } else{
            // String.valueOf turns a null message into the text null instead of passing null to
            // the log.
            Log.e("HttpObserver: ", String.valueOf(e.getMessage()) );
            error("服务器繁忙");
        }

    }

    protected abstract void error(String errorMsg) ;

    @Override
    public void onComplete() {

    }

    protected abstract void success(String result);
}
