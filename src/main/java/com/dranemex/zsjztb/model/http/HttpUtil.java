/*
 * Sends GET, form POST and multipart upload requests and hands the response body to an
 * HttpObserver. Each call builds its own OkHttpClient and Retrofit, so nothing is shared between
 * calls. The scalars converter returns the raw body as a String, and the RxJava2 adapter wraps it
 * in an Observable. Work runs on the io scheduler and observer callbacks arrive on the Android
 * main thread, so success and error may touch views.
 */
package com.dranemex.zsjztb.model.http;

import android.text.TextUtils;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpUtil {
    /**
     * baseUrl must end with a slash or Retrofit's builder throws; url is resolved against it, so
     * an absolute url replaces it entirely.
     */
    public static void getRequestData(String baseUrl ,String url , HashMap<String ,String > map ,HttpObserver observer){
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        // Allows 30 seconds for both connecting and reading; the upload method uses 10.
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.connectTimeout(30,TimeUnit.SECONDS );
        OkHttpClient client = httpClient.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // subscribe starts the request at once, and the method returns before any response, which
        // later reaches observer.
        retrofit.create(Api.class).getRequest(url ,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
    public static void postRequestData(String baseUrl ,String url , HashMap<String ,String > map ,HttpObserver observer){
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        OkHttpClient client = httpClient.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        retrofit.create(Api.class).postRequest(url ,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }
    /**
     * The caller's builder is changed in place: a file part is appended, so reusing the same
     * builder adds a second file part.
     */
    public static void postUpLoadData(String uploadFilePath, MultipartBody.Builder builder,String baseUrl ,String url    ,HttpObserver observer){
        //文件路径为空时，"file"字段只提交一个普通文本值
        if (!TextUtils.isEmpty(uploadFilePath)){
            File file = new File(uploadFilePath);
            // The file is read only when the body is written, so a missing or unreadable path
            // fails the request and reaches observer.onError rather than throwing here.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("file", file.getName(), requestBody);
        } else {
            builder.addFormDataPart("file", "上传段子");
        }
        // A file part is always added above, so build never sees an empty builder, which would
        // throw IllegalStateException.
        List<MultipartBody.Part> partList = builder.build().parts();
        OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
        httpClient.readTimeout(10, TimeUnit.SECONDS);
        httpClient.connectTimeout(10, TimeUnit.SECONDS);
        OkHttpClient client = httpClient.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        retrofit.create(Api.class).upLoadData(url ,partList)
                .subscribeOn(Schedulers.io())  //网络请求一般来说都是子线程
                .observeOn(AndroidSchedulers.mainThread())  //UI更新到主线程
                .subscribe(observer);
    }

}
