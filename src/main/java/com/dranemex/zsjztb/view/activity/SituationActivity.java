/*
 * Shows a statistics detail page in AgentWeb for one of two kinds of entry. The "state" extra
 * chooses which of the two serialized beans supplies the query values. With state 1, the m-html
 * xmtj page is loaded with a biaoDuanGuid. With state 2, the xunjia-app xmtj page is loaded with
 * xiangMuGuid and caiGouType. The presenter's success callback is empty.
 */
package com.dranemex.zsjztb.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.just.library.AgentWeb;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.model.beans.NoSituationCountBean;
import com.dranemex.zsjztb.model.beans.SituationCountBean;
import com.dranemex.zsjztb.presenter.SituationPresenter;
import com.dranemex.zsjztb.view.iview.SituationView;

public class SituationActivity extends BaseActivity<SituationPresenter> implements SituationView, View.OnClickListener {
    /**
     * Used only when state is 1. It comes from the "dataBean1" extra.
     */
    private SituationCountBean.DataBean dataBean1;
    /**
     * Used only when state is 2. It comes from the "dataBean2" extra.
     */
    private NoSituationCountBean.DataBean dataBean2;
    private int state;

    @Override
    public void onSuccess(String json) {

    }

    @Override
    public void onError(String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new SituationPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_situation;
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, which matches neither branch below.
        state = getIntent().getIntExtra("state", 0);
        // Both extras are read whatever the state is. The one not chosen may be absent and then
        // stays null unused.
        dataBean1 = (SituationCountBean.DataBean) getIntent().getSerializableExtra("dataBean1");
        dataBean2 = (NoSituationCountBean.DataBean) getIntent().getSerializableExtra("dataBean2");
        RelativeLayout layoutLeft = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView back = (ImageView) findViewById(R.id.header_title_back);
        TextView txtTitle = (TextView) findViewById(R.id.header_title_content);
        ImageView next = (ImageView) findViewById(R.id.header_title_next);
        RelativeLayout right = (RelativeLayout) findViewById(R.id.header_title_right);
        txtTitle.setText("详情");
        layoutLeft.setOnClickListener(this);

        // Starts as "" so that a state other than 1 or 2 still passes a non-null string to go().
        String url = "";
        if (state == 1) {
            url = "https://mobile.bidportal.example/m-html/xmtj.html?biaoDuanGuid=" + dataBean1.getBiaoDuanGuid();
        } else if (state == 2) {
            // For example, xiangMuGuid "g1" with caiGouType 2 gives
            // xmtj.html?xiangMuGuid=g1&caiGouType=2 on the xunjia-app page.
            url = "https://shared.bidportal.example/xunjia-app/gonggaoxinxi/xmtj.html?xiangMuGuid=" + dataBean2.getXiangMuGuid() + "&caiGouType=" + dataBean2.getCaiGouType();
        }

        // The layout must provide activity_situation_ll as the parent for the web view.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.activity_situation_ll);
        // The web view fills the layout in both directions.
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
        int id = v.getId();
        if (id == R.id.header_title_left) {
            finish();
        }
    }

    @Override
    protected void initData() {

    }

}
