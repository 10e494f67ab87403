/*
 * Shows the outcome of a check: it reads the "subResult" code and the "dataBean" details that
 * NoBiddingInputActivity or NoBiddingNoticeActivity put in the Intent, and fills seven text views
 * with them. initView binds the header and the views, and initData copies the values, so initData
 * needs initView to have run first. It sends no request of its own, and presenter errors appear as
 * a toast.
 */
package com.dranemex.zsjztb.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.model.beans.NoBiddingInputBean;
import com.dranemex.zsjztb.presenter.NoBiddingNoticeCheckPresenter;
import com.dranemex.zsjztb.view.iview.NoBiddingNoticeCheckView;

public class NoBiddingNoticeCheckActivity extends BaseActivity<NoBiddingNoticeCheckPresenter> implements NoBiddingNoticeCheckView,View.OnClickListener{
    /**
     * Bound once in initView and filled in initData: one view for the check code and six for
     * fields of the returned data.
     */
    private TextView checkCode,sectionCode,sectionName,buildCompany,biddingType,bidCompany,bidPrice;
    @Override
    public void onError(String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        mPresenter=new NoBiddingNoticeCheckPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_nobiddingnoticecheck;
    }

    @Override
    protected void initView() {
        RelativeLayout headerTitleLeft = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView headerTitleBack = (ImageView) findViewById(R.id.header_title_back);
        TextView headerTitleContent = (TextView) findViewById(R.id.header_title_content);
        ImageView headerTitleNext = (ImageView) findViewById(R.id.header_title_next);
        RelativeLayout headerTitleRight = (RelativeLayout) findViewById(R.id.header_title_right);
        headerTitleRight.setVisibility(View.GONE);
        headerTitleContent.setText("通知书查验");

        headerTitleLeft.setOnClickListener(this);

        checkCode = (TextView) findViewById(R.id.activity_noBiddingNoticeCheck_tv_checkCode);
        sectionCode = (TextView) findViewById(R.id.activity_noBiddingNoticeCheck_tv_sectionCode);
        sectionName = (TextView) findViewById(R.id.activity_noBiddingNoticeCheck_tv_sectionName);
        buildCompany = (TextView) findViewById(R.id.activity_noBiddingNoticeCheck_tv_buildCompany);
        biddingType = (TextView) findViewById(R.id.activity_noBiddingNoticeCheck_tv_biddingType);
        bidCompany = (TextView) findViewById(R.id.activity_noBiddingNoticeCheck_tv_bidCompany);
        bidPrice = (TextView) findViewById(R.id.activity_noBiddingNoticeCheck_tv_bidPrice);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        String subResult = getIntent().getStringExtra("subResult");
        // Both launching screens put NoBiddingInputBean's getData() under "dataBean", so this cast
        // matches what they send.
        NoBiddingInputBean.DataBean dataBean = (NoBiddingInputBean.DataBean) getIntent().getSerializableExtra("dataBean");
        // Shows the code that was sent to the server, which is either the typed text or the last
        // 29 characters of a scanned or decoded QR code.
        checkCode.setText(subResult);
        sectionCode.setText(dataBean.getBaoJianBianHao());
        sectionName.setText(dataBean.getBaoJianName());
        buildCompany.setText(dataBean.getCaiGouDanWei());
        biddingType.setText(dataBean.getCaiGouFangShi());
        bidCompany.setText(dataBean.getZhongXuanDanWei());
        // The amount is displayed as the string the server returned, with no formatting applied.
        bidPrice.setText(dataBean.getChengJiaoJinE());
    }

    @Override
    public void onSuccess(String json) {

    }
}
