/*
 * Abstract base for fragments that work with a presenter. A subclass supplies the layout id,
 * builds mPresenter in createPresenter, and fills its views and data in initView and then
 * initData. The host Activity and Context are cached in onCreate. The presenter is created and
 * attached to this fragment each time the view is created, and detached when the view or the
 * fragment is destroyed.
 */
package com.dranemex.zsjztb.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类
 */


public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    protected T mPresenter;
    protected Activity mActivity;// 上下文==宿主Activity
    protected View mView;
    protected Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        mActivity = getActivity();// 返回当前Fragment对应的Activity
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container is ignored and this call does not apply the
        // layout attributes on the layout's root element.
        mView = inflater.inflate(getLayout(),null);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // createPresenter must assign mPresenter, because the next line calls attachView on it and
        // would throw on null. Attaching happens before initView and initData so both can use the
        // presenter.
        createPresenter();
        mPresenter.attachView(this);
        initView(view);
        initData();
    }

    /**
     * 获取布局
     */
    protected abstract int getLayout();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * 初始化控件
     */
    protected abstract void initView(View view);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A rebuilt view gets a new presenter in onViewCreated, so this one lets go of the fragment.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter!=null) {
            mPresenter.detachView();
            mPresenter=null;
        }
    }

    protected abstract void createPresenter();
}
