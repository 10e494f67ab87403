/*
 * Shows a single bidding notice page in an embedded web view, chosen from the DataBean found in
 * the fragment arguments. initView picks a URL from the bidding mode, the qualification mode and
 * whether a notice or invitation exists. When a URL applies, it hides the no-data panel and loads
 * the page with AgentWeb. Otherwise the panel stays visible and nothing loads. The presenter
 * callbacks do little: onSuccess is empty and onError only shows its message.
 */
package com.dranemex.zsjztb.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.just.library.AgentWeb;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseFragment;
import com.dranemex.zsjztb.model.beans.BiddingBean;
import com.dranemex.zsjztb.presenter.BiddingNoticePresenter;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.iview.BiddingNoticeView;

public class BiddingNoticeFragment extends BaseFragment<BiddingNoticePresenter> implements BiddingNoticeView {
    private LinearLayout llNodata;
    private BiddingBean.DataBean dataBean;

    @Override
    protected int getLayout() {
        return R.layout.fragment_biddingnotice;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BiddingNoticePresenter();
    }

    private LinearLayout linearLayout;
    private String url;

    @Override
    protected void initView(View view) {
        linearLayout = (LinearLayout)view.findViewById(R.id.fragment_biddingNotice_ll);
        llNodata = (LinearLayout) view.findViewById(R.id.fragment_biddingNotice_llNodata);
        String authcode = (String) SpUtil.get(mContext, "token","");
        String roleType = (String) SpUtil.get(mContext,"roleState","");
        //获取从招标总详情页面点击招标加载的url
        Bundle bundle = getArguments();
        // When arguments are present, they must carry a DataBean under "dataBean", since it is
        // read with no null check.
        if (bundle != null){
            dataBean = (BiddingBean.DataBean)bundle.getSerializable("dataBean");
            // Any other mode combination, or a notice or invitation that does not exist, leaves
            // url null and skips the load.
            if ( dataBean.getZbFangShi() == 1 ){
                //公开招标
                if(dataBean.getZsFangShi() == 2){
                    //资格预审
                    if(dataBean.isHasGg()){
                        llNodata.setVisibility(View.GONE);
                        url = "https://api.tender-portal.example/m-html/zigeyushen.html?guid="+dataBean.getGgGuid();
                    }
                } else if(dataBean.getZsFangShi() == 3){
                    if(dataBean.isHasGg()){
                        llNodata.setVisibility(View.GONE);
                        url = "https://api.tender-portal.example/m-html/zhaobiao.html?guid="+dataBean.getGgGuid()+"&xinXiLaiYuan=1";

                    }
                }
            } else if( dataBean.getZbFangShi() == 2){
                //邀请招标
                if(dataBean.isHasYqh()){
                    //是否有邀请函
                    llNodata.setVisibility(View.GONE);
                    // This is the only URL that also carries the stored token and roleState, which
                    // are read at the start of initView.
                    url = "https://api.tender-portal.example/m-html/toubiaoyaoqinghan.html?authcode="+authcode+"&roleType="+roleType+"&bdGuid="+dataBean.getBdGuid();
                }
            }
            if (url != null) {
                requestNet();
            }
        }

    }

    /**
     * Builds a new AgentWeb inside linearLayout on each call and opens url. It is called only
     * after url has been set.
     */
    private void requestNet() {
        // The web view fills the container both ways.
        AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected void initData() {
    }


    @Override
    public void onSuccess(String json) {

    }

    @Override
    public void onError(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
