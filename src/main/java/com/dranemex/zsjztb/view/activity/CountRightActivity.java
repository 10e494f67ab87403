/*
 * Lets the user pick one of six options, each marked by a check icon, and saves the choice in
 * SpUtil under "projectCountState". initView wires the six rows and the header's left button to
 * onClick. initData reads the stored value (1–6) and shows that row's icon. Tapping a row moves
 * the icon and updates selectState and "isRemember", but "projectCountState" is written only on
 * exit. The header button or the back key then saves the pick and returns it with result code
 * 1008.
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
import com.dranemex.zsjztb.presenter.CountRightPresenter;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.iview.CountRightView;

public class CountRightActivity extends BaseActivity<CountRightPresenter> implements CountRightView, View.OnClickListener {


    /**
     * iconLast marks state 6, and iconRight1 to iconRight5 mark states 1 to 5. They are fields
     * because initData and onClick toggle them after initView has found them.
     */
    private ImageView iconLast;
    private ImageView iconRight1;
    private ImageView iconRight2;
    private ImageView iconRight3;
    private ImageView iconRight4;
    private ImageView iconRight5;
    /**
     * 0 means no row has been tapped during this visit, and 1–6 means one has. It is never loaded
     * from storage, so it stays 0 even while a stored choice is shown.
     */
    private int selectState;




    @Override
    public void onError(String msg) {
        Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_countright;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new CountRightPresenter();
    }

    @Override
    protected void initView() {
        RelativeLayout header_title_left = (RelativeLayout) findViewById(R.id.header_title_left);//左侧
        ImageView header_title_back = (ImageView) findViewById(R.id.header_title_back);//返回键箭头
        TextView header_title_content = (TextView) findViewById(R.id.header_title_content);//标题内容
        ImageView header_title_next = (ImageView) findViewById(R.id.header_title_next);//右侧
        RelativeLayout header_title_right = (RelativeLayout) findViewById(R.id.header_title_right);

        header_title_content.setText("默认显示图表");
        header_title_left.setOnClickListener(this);

        RelativeLayout rl_last = (RelativeLayout) findViewById(R.id.activity_countRight_rl_last);
        RelativeLayout rl_1 = (RelativeLayout) findViewById(R.id.activity_countRight_rl_1);
        RelativeLayout rl_2 = (RelativeLayout) findViewById(R.id.activity_countRight_rl_2);
        RelativeLayout rl_3 = (RelativeLayout) findViewById(R.id.activity_countRight_rl_3);
        RelativeLayout rl_4 = (RelativeLayout) findViewById(R.id.activity_countRight_rl_4);
        RelativeLayout rl_5 = (RelativeLayout) findViewById(R.id.activity_countRight_rl_5);

        iconLast = (ImageView) findViewById(R.id.activity_countRight_icon_last);
        iconRight1 = (ImageView) findViewById(R.id.activity_countRight_icon_right1);
        iconRight2 = (ImageView) findViewById(R.id.activity_countRight_icon_right2);
        iconRight3 = (ImageView) findViewById(R.id.activity_countRight_icon_right3);
        iconRight4 = (ImageView) findViewById(R.id.activity_countRight_icon_right4);
        iconRight5 = (ImageView) findViewById(R.id.activity_countRight_icon_right5);

        rl_last.setOnClickListener(this);
        rl_1.setOnClickListener(this);
        rl_2.setOnClickListener(this);
        rl_3.setOnClickListener(this);
        rl_4.setOnClickListener(this);
        rl_5.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The cast assumes the stored value is an Integer. The default 0, or any value outside
        // 1–6, matches no branch and leaves the icons as the layout set them.
        int projectCountState = (int) SpUtil.get(mContext,"projectCountState",0);
        if(projectCountState==1){
            // The first argument is shown and the other five are hidden. For state 2, iconRight2
            // comes first and iconLast moves into the second slot.
            selectProjectType(iconRight1,iconLast,iconRight2,iconRight3,iconRight4,iconRight5);
        }else if(projectCountState==2){
            selectProjectType(iconRight2,iconRight1,iconLast,iconRight3,iconRight4,iconRight5);
        }else if(projectCountState==3){
            selectProjectType(iconRight3,iconRight1,iconRight2,iconLast,iconRight4,iconRight5);
        }else if(projectCountState==4){
            selectProjectType(iconRight4,iconRight1,iconRight2,iconRight3,iconLast,iconRight5);
        }else if(projectCountState==5){
            selectProjectType(iconRight5,iconRight1,iconRight2,iconRight3,iconRight4,iconLast);
        }else if(projectCountState==6){
            // State 6 belongs to the "last" row, not to a sixth numbered icon.
            selectProjectType(iconLast,iconRight1,iconRight2,iconRight3,iconRight4,iconRight5);
        }
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_left:
                // Reading the key and putting the same value back leaves the stored choice as it
                // was. The only change is that a missing key gets 0 written.
                if(selectState==0){//没点 --> 退出
                    int projectCountState = (int) SpUtil.get(mContext,"projectCountState",0);
                    SpUtil.put(mContext,"projectCountState",projectCountState);
                }else{
                    SpUtil.put(mContext,"projectCountState",selectState);
                }

                Intent intent = new Intent();
                // With no tap the caller receives 0, not the stored choice, so it must read SpUtil
                // to learn the current one.
                intent.putExtra("selectState",selectState);
                setResult(1008,intent);
                finish();
                break;
            case R.id.activity_countRight_rl_last:
                selectProjectType(iconLast,iconRight1,iconRight2,iconRight3,iconRight4,iconRight5);
                selectState = 6;
                // "isRemember" gets 1 for the last row and 2 for every numbered row. This activity
                // writes it but never reads it.
                SpUtil.put(mContext,"isRemember",1);
                break;
            case R.id.activity_countRight_rl_1:
                selectProjectType(iconRight1,iconLast,iconRight2,iconRight3,iconRight4,iconRight5);
                // The choice is kept only in memory here. It reaches "projectCountState" when the
                // screen is left through either exit path.
                selectState = 1;
                SpUtil.put(mContext,"isRemember",2);
                break;
            case R.id.activity_countRight_rl_2:
                selectProjectType(iconRight2,iconRight1,iconLast,iconRight3,iconRight4,iconRight5);
                selectState = 2;
                SpUtil.put(mContext,"isRemember",2);
                break;
            case R.id.activity_countRight_rl_3:
                selectProjectType(iconRight3,iconRight1,iconRight2,iconLast,iconRight4,iconRight5);
                selectState = 3;
                SpUtil.put(mContext,"isRemember",2);
                break;
            case R.id.activity_countRight_rl_4:
                selectProjectType(iconRight4,iconRight1,iconRight2,iconRight3,iconLast,iconRight5);
                selectState = 4;
                SpUtil.put(mContext,"isRemember",2);
                break;
            case R.id.activity_countRight_rl_5:
                selectProjectType(iconRight5,iconRight1,iconRight2,iconRight3,iconRight4,iconLast);
                selectState = 5;
                SpUtil.put(mContext,"isRemember",2);
                break;
        }
    }

    /**
     * Shows the first icon and hides the other five. Callers must pass all six icons exactly once
     * with the selected one first; otherwise an icon from an earlier selection can stay visible.
     */
    public void selectProjectType(ImageView iconSelected,ImageView icon2, ImageView icon3,
                                  ImageView icon4,ImageView icon5,ImageView icon6){
        iconSelected.setVisibility(View.VISIBLE);
        icon2.setVisibility(View.GONE);
        icon3.setVisibility(View.GONE);
        icon4.setVisibility(View.GONE);
        icon5.setVisibility(View.GONE);
        icon6.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Duplicates the header-left case, including result code 1008, and finishes without
        // calling super.onBackPressed. Any change to one exit path must be copied to the other to
        // keep them alike.
        if(selectState==0){//没点 --> 退出
            int projectCountState = (int) SpUtil.get(mContext,"projectCountState",0);
            SpUtil.put(mContext,"projectCountState",projectCountState);
        }else{
            SpUtil.put(mContext,"projectCountState",selectState);
        }

        Intent intent = new Intent();
        intent.putExtra("selectState",selectState);
        setResult(1008,intent);
        finish();
    }
}
