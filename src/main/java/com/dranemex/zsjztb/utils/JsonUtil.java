/*
 * Parses a JSON string into an instance of the given class with Gson.
 */
package com.dranemex.zsjztb.utils;

import com.google.gson.Gson;

public class JsonUtil {

    public static <T> T json2Bean(String msg, Class<T> clazz){
        T t = new Gson().fromJson(msg, clazz);
        return t;
    }
}
