/*
 * Presenter for MeView with no requests or state of its own.
 */
package com.dranemex.zsjztb.presenter;

import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.view.iview.MeView;

public class MePresenter extends BasePresenter<MeView> {

    public MePresenter() {

    }



}
