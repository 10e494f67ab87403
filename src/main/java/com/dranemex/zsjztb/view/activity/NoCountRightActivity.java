/*
 * Lets the user pick which of six charts shows by default, and saves the pick in shared
 * preferences under "no_projectCountState". initData reads the stored value (1–6) and shows the
 * check icon on the matching row. Each row click moves the check through selectProjectType and
 * records the pick in selectState and "no_isRemember". Leaving through the header's left area or
 * the system back key saves the pick, returns it to the caller as the "selectState" extra with
 * result code 1010, and finishes.
 */
package com.dranemex.zsjztb.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.presenter.NoCountRightPresenter;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.iview.NoCountRightView;

public class NoCountRightActivity extends BaseActivity<NoCountRightPresenter> implements NoCountRightView, View.OnClickListener {

    /**
     * The option picked during this visit: 1–5 for the numbered rows, 6 for the "last" row, and 0
     * until a row is tapped, because an int field starts at zero.
     */
    private int selectState;
    /**
     * One check icon per row; selectProjectType keeps exactly one of them visible at a time.
     */
    private ImageView iconLast, iconRight1, iconRight2, iconRight3, iconRight4, iconRight5;

    @Override
    public void onSuccess(String json) {

    }

    @Override
    public void onError(String error) {
        // Errors from the presenter are shown as a short toast; onSuccess does nothing with
        // replies.
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new NoCountRightPresenter();
    }

    @Override
    protected void initView() {
        //标题栏
        RelativeLayout rl_left = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView back = (ImageView) findViewById(R.id.header_title_back);
        TextView title = (TextView) findViewById(R.id.header_title_content);
        ImageView next = (ImageView) findViewById(R.id.header_title_next);
        RelativeLayout rl_right = (RelativeLayout) findViewById(R.id.header_title_right);

        title.setText("默认显示图表");
        // Only the left header area is wired; tapping it saves the pick and returns, just like the
        // back key.
        rl_left.setOnClickListener(this);

        RelativeLayout rlLast = (RelativeLayout) findViewById(R.id.activity_noCountRight_rl_last);
        RelativeLayout rl1 = (RelativeLayout) findViewById(R.id.activity_noCountRight_rl_1);
        RelativeLayout rl2 = (RelativeLayout) findViewById(R.id.activity_noCountRight_rl_2);
        RelativeLayout rl3 = (RelativeLayout) findViewById(R.id.activity_noCountRight_rl_3);
        RelativeLayout rl4 = (RelativeLayout) findViewById(R.id.activity_noCountRight_rl_4);
        RelativeLayout rl5 = (RelativeLayout) findViewById(R.id.activity_noCountRight_rl_5);
        iconLast = (ImageView) findViewById(R.id.activity_noCountRight_icon_last);
        iconRight1 = (ImageView) findViewById(R.id.activity_noCountRight_icon_right1);
        iconRight2 = (ImageView) findViewById(R.id.activity_noCountRight_icon_right2);
        iconRight3 = (ImageView) findViewById(R.id.activity_noCountRight_icon_right3);
        iconRight4 = (ImageView) findViewById(R.id.activity_noCountRight_icon_right4);
        iconRight5 = (ImageView) findViewById(R.id.activity_noCountRight_icon_right5);

        TextView tv1 = (TextView) findViewById(R.id.activity_noCountRight_tv1);
        TextView tv2 = (TextView) findViewById(R.id.activity_noCountRight_tv2);
        TextView tv3 = (TextView) findViewById(R.id.activity_noCountRight_tv3);
        TextView tv4 = (TextView) findViewById(R.id.activity_noCountRight_tv4);
        TextView tv5 = (TextView) findViewById(R.id.activity_noCountRight_tv5);

        // All six rows send clicks to onClick, which tells them apart by view id.
        rlLast.setOnClickListener(this);
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_left:
                // If no row was tapped this visit, the stored value is read and written back
                // unchanged, so the earlier default stays; otherwise the new pick replaces it. In
                // the first case the caller still receives 0 in the "selectState" extra.
                if (selectState == 0) {
                    int noCountState = (int) SpUtil.get(mContext, "no_projectCountState", 0);
                    SpUtil.put(mContext, "no_projectCountState", noCountState);
                } else {
                    SpUtil.put(mContext, "no_projectCountState", selectState);
                }
                Intent intent = new Intent();
                intent.putExtra("selectState", selectState);
                setResult(1010, intent);
                finish();
                break;
            // The "last" row maps to state 6 and sets "no_isRemember" to 1; rows 1–5 map to their
            // own number and set it to 2.
            case R.id.activity_noCountRight_rl_last:
                selectProjectType(iconLast, iconRight1, iconRight2, iconRight3, iconRight4, iconRight5);
                selectState = 6;
                SpUtil.put(mContext, "no_isRemember", 1);
                break;
            case R.id.activity_noCountRight_rl_1:
                selectProjectType(iconRight1, iconLast, iconRight2, iconRight3, iconRight4, iconRight5);
                selectState = 1;
                SpUtil.put(mContext, "no_isRemember", 2);
                break;
            case R.id.activity_noCountRight_rl_2:
                selectProjectType(iconRight2, iconRight1, iconLast, iconRight3, iconRight4, iconRight5);
                selectState = 2;
                SpUtil.put(mContext, "no_isRemember", 2);
                break;
            case R.id.activity_noCountRight_rl_3:
                selectProjectType(iconRight3, iconRight1, iconRight2, iconLast, iconRight4, iconRight5);
                selectState = 3;
                SpUtil.put(mContext, "no_isRemember", 2);
                break;
            case R.id.activity_noCountRight_rl_4:
                selectProjectType(iconRight4, iconRight1, iconRight2, iconRight3, iconLast, iconRight5);
                selectState = 4;
                SpUtil.put(mContext, "no_isRemember", 2);
                break;
            case R.id.activity_noCountRight_rl_5:
                selectProjectType(iconRight5, iconRight1, iconRight2, iconRight3, iconRight4, iconLast);
                selectState = 5;
                SpUtil.put(mContext, "no_isRemember", 2);
                break;
        }
    }

    /**
     * Shows the first icon and hides the other five. Callers pass the chosen row's icon first and
     * the rest in any order. All six must be given and non-null.
     */
    public void selectProjectType(ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4,
                                  ImageView icon5, ImageView icon6) {
        icon1.setVisibility(View.VISIBLE);
        icon2.setVisibility(View.GONE);
        icon3.setVisibility(View.GONE);
        icon4.setVisibility(View.GONE);
        icon5.setVisibility(View.GONE);
        icon6.setVisibility(View.GONE);
    }

    /**
     * Same save-and-return steps as the header's left area, so both exits give the caller the same
     * result.
     */
    @Override
    public void onBackPressed() {
        if (selectState == 0) {
            int noCountState = (int) SpUtil.get(mContext, "no_projectCountState", 0);
            SpUtil.put(mContext, "no_projectCountState", noCountState);
        } else {
            SpUtil.put(mContext, "no_projectCountState", selectState);
        }
        Intent intent = new Intent();
        intent.putExtra("selectState", selectState);
        setResult(1010, intent);
        finish();
    }

    /**
     * Needs the icons found in initView. A stored value of 0, or one outside 1–6, leaves the icons
     * as the layout defines them. Example: a stored 3 shows iconRight3 and hides the other five.
     */
    @Override
    protected void initData() {
        int countState = (int) SpUtil.get(mContext, "no_projectCountState", 0);
        if (countState == 1) {
            selectProjectType(iconRight1, iconLast, iconRight2, iconRight3, iconRight4, iconRight5);
        } else if (countState == 2) {
            selectProjectType(iconRight2, iconRight1, iconLast, iconRight3, iconRight4, iconRight5);
        } else if (countState == 3) {
            selectProjectType(iconRight3, iconRight1, iconRight2, iconLast, iconRight4, iconRight5);
        } else if (countState == 4) {
            selectProjectType(iconRight4, iconRight1, iconRight2, iconRight3, iconLast, iconRight5);
        } else if (countState == 5) {
            selectProjectType(iconRight5, iconRight1, iconRight2, iconRight3, iconRight4, iconLast);
        } else if (countState == 6) {
            selectProjectType(iconLast, iconRight1, iconRight2, iconRight3, iconRight4, iconRight5);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_nocountright;
    }
}
