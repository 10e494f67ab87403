/*
 * Shows a saved notice's detail page inside an embedded web view. initView reads a state number
 * and one of two serialized beans from the intent, reads session values from SpUtil, builds a page
 * address from the state and notice type, and has AgentWeb load it into the layout container. The
 * header's left button and the back key both finish the activity with result code 1012 and an
 * intent with no extras.
 */
package com.dranemex.zsjztb.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.just.library.AgentWeb;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.model.beans.CollectBiddingBean;
import com.dranemex.zsjztb.model.beans.CollectNoBiddingBean;
import com.dranemex.zsjztb.presenter.CollectNoticePresenter;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.iview.CollectNoticeView;

public class CollectNoticeActivity extends BaseActivity<CollectNoticePresenter> implements CollectNoticeView, View.OnClickListener {

    /**
     * Intent extra choosing the branch: 1 builds a bidding-notice page from dataBean, 2 a
     * non-bidding page from dataBean2. Any other value, including the default 0, leaves url null.
     */
    private int state;
    /**
     * Built once in initView. It stays null when no branch matches, for example state 1 with a
     * ggType of "8".
     */
    private String url;
    private CollectBiddingBean.DataBean dataBean;
    private CollectNoBiddingBean.DataBean dataBean2;

    @Override
    public void onError(String msg) {
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_collectnotice;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new CollectNoticePresenter();
    }

    @Override
    protected void initView() {
        state = getIntent().getIntExtra("state",0);
        // Either extra may be absent and give null. Only the bean for the chosen state is
        // dereferenced, so a caller sending state 1 must supply dataBean and one sending state 2
        // must supply dataBean2.
        dataBean = (CollectBiddingBean.DataBean) getIntent().getSerializableExtra("dataBean");
        dataBean2 = (CollectNoBiddingBean.DataBean) getIntent().getSerializableExtra("dataBean2");
        RelativeLayout header_title_left = (RelativeLayout) findViewById(R.id.header_title_left);//左侧
        ImageView header_title_back = (ImageView) findViewById(R.id.header_title_back);//返回键箭头
        TextView header_title_content = (TextView) findViewById(R.id.header_title_content);//标题内容
        ImageView header_title_next = (ImageView) findViewById(R.id.header_title_next);//右侧
        RelativeLayout header_title_right = (RelativeLayout) findViewById(R.id.header_title_right);
        header_title_right.setVisibility(View.GONE);

        header_title_content.setText("公告详情");
        header_title_left.setOnClickListener(this);

        // SpUtil returns "" for a missing key. The String casts assume these keys were stored as
        // strings.
        String roleState = (String) SpUtil.get(mContext,"roleState","");
        String token = (String) SpUtil.get(mContext,"token","");//token
        String userGuid = (String) SpUtil.get(mContext,"userGuid","");//userGuid
        String idCard = (String) SpUtil.get(mContext,"idCard","");//身份证号

        // Each ggType from "1" to "7" picks its own page and passes the same number back as the
        // ggType parameter. Calling equals on the literal means a null ggType does not throw; it
        // just leaves url null. The authcode parameter carries the stored token.
        if(state==1){
            if("1".equals(dataBean.getGgType())){
                url = "https://api.bidding.example/m-html/zigeyushen.html?businessGuid="+ dataBean.getBusinessGuid() +
                        "&ggType=1" + "&xinXiLaiYuan="+dataBean.getXinXiLaiYuan()+"&authcode="+token+"&roleType="+roleState;
            }else if("2".equals(dataBean.getGgType())){
                url = "https://api.bidding.example/m-html/zhaobiao.html?businessGuid="+ dataBean.getBusinessGuid() +
                        "&ggType=2" + "&xinXiLaiYuan="+dataBean.getXinXiLaiYuan()+"&authcode="+token+"&roleType="+roleState;
            }else if("3".equals(dataBean.getGgType())){
                url = "https://api.bidding.example/m-html/biangenggonggao.html?businessGuid="+ dataBean.getBusinessGuid() +
                        "&ggType=3" + "&xinXiLaiYuan="+dataBean.getXinXiLaiYuan()+"&authcode="+token+"&roleType="+roleState;
            }else if("4".equals(dataBean.getGgType())){
                url = "https://api.bidding.example/m-html/zhongbiaogongshi.html?businessGuid="+ dataBean.getBusinessGuid() +
                        "&ggType=4" + "&xinXiLaiYuan="+dataBean.getXinXiLaiYuan()+"&authcode="+token+"&roleType="+roleState;
            }else if("5".equals(dataBean.getGgType())){
                url = "https://api.bidding.example/m-html/dingbiaogongshi.html?businessGuid="+ dataBean.getBusinessGuid() +
                        "&ggType=5" + "&xinXiLaiYuan="+dataBean.getXinXiLaiYuan()+"&authcode="+token+"&roleType="+roleState;
            }else if("6".equals(dataBean.getGgType())){
                url = "https://api.bidding.example/m-html/zhongbiaogonggao.html?businessGuid="+ dataBean.getBusinessGuid() +
                        "&ggType=6" + "&xinXiLaiYuan="+dataBean.getXinXiLaiYuan()+"&authcode="+token+"&roleType="+roleState;
            }else if("7".equals(dataBean.getGgType())){
                url = "https://api.bidding.example/m-html/liubiaogonggao.html?businessGuid="+ dataBean.getBusinessGuid() +
                        "&ggType=7" + "&xinXiLaiYuan="+dataBean.getXinXiLaiYuan()+"&authcode="+token+"&roleType="+roleState;
            }
        }else if(state==2){//非招标公告
            // A roleState of "500" identifies the user by userGuid. Any other value, including the
            // empty default, sends idCard instead, on the same page and with the same guid.
            if("500".equals(roleState)){
                url = "https://common.bidding.example/xunjia-app/gonggaoxinxi/caigougonggao.html?guid="+ dataBean2.getGuid() +
                        "&userGuid="+ userGuid;
            }else{
                url = "https://common.bidding.example/xunjia-app/gonggaoxinxi/caigougonggao.html?guid="+ dataBean2.getGuid() +
                        "&idCard="+ idCard;
            }
            
        }

        //创建视图容器
        LinearLayout activity_collectNotice_linearLayout = (LinearLayout) findViewById(R.id.activity_collectNotice_linearLayout);
        // The web view fills the linear layout in both directions and loads the chosen URL
        // straight away.
        AgentWeb.with(this)
                .setAgentWebParent(activity_collectNotice_linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor() // 使用默认进度条颜色
                .createAgentWeb()
                .ready()
                .go(url);

    }

    /**
     * Nothing is loaded here, because the page load already happens in initView.
     */
    @Override
    protected void initData() {

    }

    /**
     * Left empty: this activity never calls its presenter, so no result arrives to handle.
     */
    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_left:
                // The caller gets code 1012 and an intent with no extras. This is the same result
                // that onBackPressed sets.
                setResult(1012,new Intent());
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. Setting the result and finishing here makes the back
        // key exit exactly like the header button.
        setResult(1012,new Intent());
        finish();
    }

}
