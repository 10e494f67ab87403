/*
 * Holds the attached view between attachView and detachView; getView returns null before attaching
 * and after detaching.
 */
package com.dranemex.zsjztb.base;

/**
 * Presenter基类
 */
public abstract class BasePresenter<V> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
