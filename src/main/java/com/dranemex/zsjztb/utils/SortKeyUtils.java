package com.dranemex.zsjztb.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 签名参数排序
 */
public class SortKeyUtils {

    /**
     * The map's entries sorted by key as key=value joined by &; the map itself is left as it is.
     */
    public static String getSign(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
