/*
 * Runs a fixed start-up order for each screen. The layout from getLayout is set first, so initView
 * can find its views. createPresenter must assign mPresenter before attachView is called on it, or
 * onCreate fails with a NullPointerException. initData runs last, and onDestroy detaches the
 * presenter and drops it.
 */
package com.dranemex.zsjztb.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected T mPresenter;
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        mContext = this;
        createPresenter();
        mPresenter.attachView(this);
        initView();
        initData();
    }

    /**
     * 获取布局
     */
    protected abstract int getLayout();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    protected abstract void createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }
}
