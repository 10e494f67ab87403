/*
 * Shows a project's purchase announcement as a web page inside fragment_buyNotice_ll. initView
 * builds the page address from the guid of the "dataBean" argument. initData, which must run
 * afterwards, loads that address through AgentWeb with its default progress indicator. Presenter
 * errors are shown as a toast.
 */
package com.dranemex.zsjztb.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.just.library.AgentWeb;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseFragment;
import com.dranemex.zsjztb.model.beans.NoBiddingBean;
import com.dranemex.zsjztb.presenter.BuyNoticePresenter;
import com.dranemex.zsjztb.view.iview.BuyNoticeView;

/**
 * 采购公告页面
 */

public class BuyNoticeFragment extends BaseFragment<BuyNoticePresenter> implements BuyNoticeView {

    private String url;
    private NoBiddingBean.DataBean dataBean;
    private LinearLayout linearLayout;

    @Override
    public void onSuccess(String json) {

    }

    @Override
    public void onError(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BuyNoticePresenter();
    }

    @Override
    protected void initView(View view) {
        linearLayout = (LinearLayout) view.findViewById(R.id.fragment_buyNotice_ll);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            dataBean = (NoBiddingBean.DataBean) bundle.getSerializable("dataBean");
            // With no arguments, url stays null, and initData still passes it to go.
            url = "https://common.tender-portal.example/xunjia-app/gonggaoxinxi/caigougonggao.html?guid=" + dataBean.getGuid();
        }
    }

    @Override
    protected void initData() {
        // Fills linearLayout with the web view at match_parent size.
        AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_buynotice;
    }
}
