/*
 * Shows one tender notice as a web page inside the app. The screen reads a numeric "state" and a
 * serialized notice bean from the launching Intent, then picks a page and query string from that
 * state. The stored token, roleState, userGuid and idCard values also shape the address. The
 * finished address is handed to AgentWeb, which fills the screen's LinearLayout. The presenter is
 * created, but its onSuccess callback does nothing, so all content comes from the loaded page.
 */
package com.dranemex.zsjztb.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.just.library.AgentWeb;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.model.beans.BiddingAllBean;
import com.dranemex.zsjztb.model.beans.NoBiddingAllBean;
import com.dranemex.zsjztb.model.beans.NoBiddingBean;
import com.dranemex.zsjztb.presenter.NoticePresenter;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.iview.NoticeView;

public class NoticeActivity extends BaseActivity<NoticePresenter> implements NoticeView, View.OnClickListener {
    /**
     * Notice read from the "dataBean" extra for every state other than 11, 12, 13 and 20. The page
     * builders for states 1 to 7 call it.
     */
    private BiddingAllBean.DataBean dataBean;
    /**
     * Notice for states 11, 12 and 13. It is read from the same "dataBean" key but cast to a
     * different bean class.
     */
    private NoBiddingAllBean.DataBean noDataBean;
    /**
     * Notice for state 20 only. It is the one bean taken from the separate "dataBean20" key.
     */
    private NoBiddingBean.DataBean dataBean20;
    /**
     * Remains null when no branch below matches the state and login case, and go() then receives
     * null.
     */
    private String url;

    @Override
    public void onSuccess(String json) {

    }

    @Override
    public void onError(String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new NoticePresenter();
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, which falls to the final else and reads "dataBean" as a
        // BiddingAllBean.
        int state = getIntent().getIntExtra("state", 0);
        if (state == 11) {//非招标采购公告详情
            // The caller must have stored a NoBiddingAllBean.DataBean under "dataBean" for states
            // 11 to 13. A different Serializable type fails at this cast.
            noDataBean = (NoBiddingAllBean.DataBean) getIntent().getSerializableExtra("dataBean");
        } else if (state == 12) {//非招标变更公告详情
            noDataBean = (NoBiddingAllBean.DataBean) getIntent().getSerializableExtra("dataBean");
        } else if (state == 13) {//非招标公示结果详情
            noDataBean = (NoBiddingAllBean.DataBean) getIntent().getSerializableExtra("dataBean");
        } else if (state == 20) {
            dataBean20 = (NoBiddingBean.DataBean) getIntent().getSerializableExtra("dataBean20");
        } else {
            // States 1 to 7, and any unrecognised state, all end up here.
            dataBean = (BiddingAllBean.DataBean) getIntent().getSerializableExtra("dataBean");
        }

        RelativeLayout layoutLeft = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView back = (ImageView) findViewById(R.id.header_title_back);
        TextView txtTitle = (TextView) findViewById(R.id.header_title_content);
        ImageView next = (ImageView) findViewById(R.id.header_title_next);
        RelativeLayout layoutRight = (RelativeLayout) findViewById(R.id.header_title_right);
        txtTitle.setText("公告详情");
        layoutLeft.setOnClickListener(this);

        // SpUtil.get returns an Object that is cast to String, with "" as the fallback. An empty
        // token selects the signed-out pages below. SetActivity writes "" to token when the user
        // logs out.
        String roleState = (String) SpUtil.get(mContext, "roleState", "");
        String token = (String) SpUtil.get(mContext, "token", "");
        String userGuid = (String) SpUtil.get(mContext, "userGuid", "");
        String idCard = (String) SpUtil.get(mContext, "idCard", "");

        //分类加载
        if (TextUtils.isEmpty(token)) {
            if (state == 1) {
                // This is the signed-out branch, so addresses carry only the guid. States 2 and 6
                // also append xinXiLaiYuan. State 20 has no case here, so url stays unset when no
                // token is stored.
                url = "https://mobile.bidportal.example/m-html/zigeyushen.html?guid=" + dataBean.getGuid();
            } else if (state == 2) {
                url = "https://mobile.bidportal.example/m-html/zhaobiao.html?guid=" + dataBean.getGuid() + "&xinXiLaiYuan=" + dataBean.getXinXiLaiYuan();
            } else if (state == 3) {
                url = "https://mobile.bidportal.example/m-html/biangenggonggao.html?guid=" + dataBean.getGuid();
            } else if (state == 4) {
                url = "https://mobile.bidportal.example/m-html/zhongbiaogongshi.html?guid=" + dataBean.getGuid();
            } else if (state == 5) {
                url = "https://mobile.bidportal.example/m-html/dingbiaogongshi.html?guid=" + dataBean.getGuid();
            } else if (state == 6) {
                url = "https://mobile.bidportal.example/m-html/zhongbiaogonggao.html?guid=" + dataBean.getGuid() + "&xinXiLaiYuan=" + dataBean.getXinXiLaiYuan();
            } else if (state == 7) {//流标公告
                url = "https://mobile.bidportal.example/m-html/liubiaogonggao.html?guid=" + dataBean.getGuid();
            } else if (state == 11) {//非招标采购公告详情
                url = "https://shared.bidportal.example/xunjia-app/gonggaoxinxi/caigougonggao.html?guid=" + noDataBean.getGuid();
            } else if (state == 12) {//非招标变更公告详情
                url = "https://shared.bidportal.example/xunjia-app/gonggaoxinxi/biangenggonggao.html?guid=" + noDataBean.getGuid();
            } else if (state == 13) {//非招标公示结果详情
                url = "https://shared.bidportal.example/xunjia-app/gonggaoxinxi/jieguogongshi.html?guid=" + noDataBean.getGuid();
            }
        } else {
            // States 1 to 7 build the same address for role "500" and for every other role. Each
            // adds ggType equal to the state, the token as authcode, and roleType. For example,
            // state 3 with token "t1" and role "500" yields
            // biangenggonggao.html?guid=<guid>&ggType=3&authcode=t1&roleType=500.
            if ("500".equals(roleState)) {
                if (state == 1) {
                    url = "https://mobile.bidportal.example/m-html/zigeyushen.html?guid=" + dataBean.getGuid() + "&ggType=1&authcode=" + token + "&roleType=" + roleState;
                } else if (state == 2) {
                    url = "https://mobile.bidportal.example/m-html/zhaobiao.html?guid=" + dataBean.getGuid() + "&xinXiLaiYuan=" + dataBean.getXinXiLaiYuan() + "&ggType=2&authcode=" + token + "&roleType=" + roleState;
                } else if (state == 3) {
                    url = "https://mobile.bidportal.example/m-html/biangenggonggao.html?guid=" + dataBean.getGuid() + "&ggType=3&authcode=" + token + "&roleType=" + roleState;
                } else if (state == 4) {
                    url = "https://mobile.bidportal.example/m-html/zhongbiaogongshi.html?guid=" + dataBean.getGuid() + "&ggType=4&authcode=" + token + "&roleType=" + roleState;
                } else if (state == 5) {
                    url = "https://mobile.bidportal.example/m-html/dingbiaogongshi.html?guid=" + dataBean.getGuid() + "&ggType=5&authcode=" + token + "&roleType=" + roleState;
                } else if (state == 6) {
                    url = "https://mobile.bidportal.example/m-html/zhongbiaogonggao.html?guid=" + dataBean.getGuid() + "&xinXiLaiYuan=" + dataBean.getXinXiLaiYuan() + "&ggType=6&authcode=" + token + "&roleType=" + roleState;
                } else if (state == 7) {
                    url = "https://mobile.bidportal.example/m-html/liubiaogonggao.html?guid=" + dataBean.getGuid() + "&ggType=7&authcode=" + token + "&roleType=" + roleState;
                } else if (state == 11) {//非招标采购公告详情
                    // For role "500", the non-bidding pages (states 11, 12, 13 and 20) identify
                    // the user by the stored userGuid. That value is "" if it was never saved.
                    url = "https://shared.bidportal.example/xunjia-app/gonggaoxinxi/caigougonggao.html?guid=" + noDataBean.getGuid() + "&userGuid=" + userGuid;
                } else if (state == 12) {//非招标变更公告详情
                    url = "https://shared.bidportal.example/xunjia-app/gonggaoxinxi/biangenggonggao.html?guid=" + noDataBean.getGuid() + "&userGuid=" + userGuid;
                } else if (state == 13) {//非招标公示结果详情
                    url = "https://shared.bidportal.example/xunjia-app/gonggaoxinxi/jieguogongshi.html?guid=" + noDataBean.getGuid() + "&userGuid=" + userGuid;
                } else if (state == 20) {
                    // State 20 opens the same caigougonggao page as state 11, but takes its guid
                    // from dataBean20.
                    url = "https://shared.bidportal.example/xunjia-app/gonggaoxinxi/caigougonggao.html?guid=" + dataBean20.getGuid() + "&userGuid=" + userGuid;
                }
            } else {
                // For any role other than "500", states 1 to 7 match the branch above. Only the
                // non-bidding pages differ: they pass idCard instead of userGuid.
                if (state == 1) {
                    url = "https://mobile.bidportal.example/m-html/zigeyushen.html?guid=" + dataBean.getGuid() + "&ggType=1&authcode=" + token + "&roleType=" + roleState;
                } else if (state == 2) {
                    url = "https://mobile.bidportal.example/m-html/zhaobiao.html?guid=" + dataBean.getGuid() + "&xinXiLaiYuan=" + dataBean.getXinXiLaiYuan() + "&ggType=2&authcode=" + token + "&roleType=" + roleState;
                } else if (state == 3) {
                    url = "https://mobile.bidportal.example/m-html/biangenggonggao.html?guid=" + dataBean.getGuid() + "&ggType=3&authcode=" + token + "&roleType=" + roleState;
                } else if (state == 4) {
                    url = "https://mobile.bidportal.example/m-html/zhongbiaogongshi.html?guid=" + dataBean.getGuid() + "&ggType=4&authcode=" + token + "&roleType=" + roleState;
                } else if (state == 5) {
                    url = "https://mobile.bidportal.example/m-html/dingbiaogongshi.html?guid=" + dataBean.getGuid() + "&ggType=5&authcode=" + token + "&roleType=" + roleState;
                } else if (state == 6) {
                    url = "https://mobile.bidportal.example/m-html/zhongbiaogonggao.html?guid=" + dataBean.getGuid() + "&xinXiLaiYuan=" + dataBean.getXinXiLaiYuan() + "&ggType=6&authcode=" + token + "&roleType=" + roleState;
                } else if (state == 7) {
                    url = "https://mobile.bidportal.example/m-html/liubiaogonggao.html?guid=" + dataBean.getGuid() + "&ggType=7&authcode=" + token + "&roleType=" + roleState;
                } else if (state == 11) {//非招标采购公告详情
                    // idCard comes from the preferences read above and is appended exactly as
                    // stored.
                    url = "https://shared.bidportal.example/xunjia-app/gonggaoxinxi/caigougonggao.html?guid=" + noDataBean.getGuid() + "&idCard=" + idCard;
                } else if (state == 12) {//非招标变更公告详情
                    url = "https://shared.bidportal.example/xunjia-app/gonggaoxinxi/biangenggonggao.html?guid=" + noDataBean.getGuid() + "&idCard=" + idCard;
                } else if (state == 13) {//非招标公示结果详情
                    url = "https://shared.bidportal.example/xunjia-app/gonggaoxinxi/jieguogongshi.html?guid=" + noDataBean.getGuid() + "&idCard=" + idCard;
                } else if (state == 20) {
                    url = "https://shared.bidportal.example/xunjia-app/gonggaoxinxi/caigougonggao.html?guid=" + dataBean20.getGuid() + "&idCard=" + idCard;
                }
            }
        }
        // Container that AgentWeb adds its web view to. MATCH_PARENT in both directions makes the
        // page fill it.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.activity_notice_linearLayout);
        // The builder chain must end with ready().go(url). That call is what starts loading the
        // address chosen above.
        AgentWeb
                .with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor() //使用默认进度条颜色
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public void onClick(View v) {
        // Only the header's left area has this activity as its listener, so only that id needs
        // handling.
        int id = v.getId();
        if (id == R.id.header_title_left) {
            finish();
        }
    }

    @Override
    protected int getLayout() {
        // The layout must contain the header_title_* views and activity_notice_linearLayout that
        // initView looks up.
        return R.layout.activity_notice;
    }

    @Override
    protected void initData() {

    }

}
