/*
 * Declares the three Retrofit calls that HttpUtil makes; each takes its path through @Url,
 * resolved against the Retrofit base URL, and returns the body as an Observable of String.
 */
package com.dranemex.zsjztb.model.http;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface Api {
    @GET()
    Observable<String> getRequest(@Url String url, @QueryMap HashMap<String, String> map);

    @POST()
    @FormUrlEncoded
    Observable<String> postRequest(@Url String url, @FieldMap HashMap<String, String> map);

    /**
     * Sends each given part unchanged in one multipart body.
     */
    @POST()
    @Multipart
    Observable<String> upLoadData(@Url String url, @Part List<MultipartBody.Part> partList);


}
