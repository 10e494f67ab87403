/*
 * Shows the result of checking a notification. The check code and the section details come from
 * the launching Intent. initView finds the seven text views and stores them in fields. initData
 * then fills them from the "subResult" string and the "dataBean" InputBean.DataBean extra.
 * initData therefore depends on initView having run first.
 */
package com.dranemex.zsjztb.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.model.beans.InputBean;
import com.dranemex.zsjztb.presenter.NoticeCheckPresenter;
import com.dranemex.zsjztb.view.iview.NoticeCheckView;

public class NoticeCheckActivity extends BaseActivity<NoticeCheckPresenter> implements NoticeCheckView, View.OnClickListener {
    /**
     * Filled in initView and written once in initData. They stay null until initView runs.
     */
    private TextView checkCode,sectionCode,sectionName,buildCompany,biddingType,bidCompany,bidPrice;

    @Override
    public void onSuccess(String json) {

    }

    @Override
    public void onError(String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new NoticeCheckPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_noticecheck;
    }

    @Override
    protected void initView() {
        RelativeLayout layoutLeft = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView back = (ImageView) findViewById(R.id.header_title_back);
        TextView txtTitle = (TextView) findViewById(R.id.header_title_content);
        ImageView next = (ImageView) findViewById(R.id.header_title_next);
        RelativeLayout right = (RelativeLayout) findViewById(R.id.header_title_right);
        // Hides the header's right area, which this screen leaves unused.
        right.setVisibility(View.GONE);
        txtTitle.setText("通知书查验");
        layoutLeft.setOnClickListener(this);
        checkCode = (TextView) findViewById(R.id.activity_noticeCheck_tv_checkCode);
        sectionCode = (TextView) findViewById(R.id.activity_noticeCheck_tv_sectionCode);
        sectionName = (TextView) findViewById(R.id.activity_noticeCheck_tv_sectionName);
        buildCompany = (TextView) findViewById(R.id.activity_noticeCheck_tv_buildCompany);
        biddingType = (TextView) findViewById(R.id.activity_noticeCheck_tv_biddingType);
        bidCompany = (TextView) findViewById(R.id.activity_noticeCheck_tv_bidCompany);
        bidPrice = (TextView) findViewById(R.id.activity_noticeCheck_tv_bidPrice);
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
        // The check code the caller passes in. A missing extra gives null, and TextView shows null
        // as empty text.
        String subResult = getIntent().getStringExtra("subResult");
        // The caller must supply this bean, because each getter below is called on it directly.
        InputBean.DataBean dataBean = (InputBean.DataBean) getIntent().getSerializableExtra("dataBean");
        checkCode.setText(subResult);
        // Each bean field maps to one label: section number, section name, builder, bidding
        // method, winning company and winning price.
        sectionCode.setText(dataBean.getBdBh());
        sectionName.setText(dataBean.getBdName());
        buildCompany.setText(dataBean.getJianSheDanWei());
        biddingType.setText(dataBean.getZhaoBiaoFangShi());
        bidCompany.setText(dataBean.getZhongBiaoDanWei());
        bidPrice.setText(dataBean.getZhongBiaoJia());
    }

}
