package com.dranemex.zsjztb.base;

/**
 * Base层Contract基类
 */


public interface BaseView {
}
