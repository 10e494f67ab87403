/*
 * Shows the personal-center tab and routes the user from it to other screens. When the view is
 * created it opens the login screen if no token is stored. On every resume it reads the stored
 * role code, company name and user name to set the header texts and to show or hide two rows.
 * initView binds the views and registers this fragment as their click listener, and onClick maps
 * each view id to an activity opened with the same slide animation. Server success callbacks do
 * nothing here; errors only show a toast.
 */
package com.dranemex.zsjztb.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseFragment;
import com.dranemex.zsjztb.presenter.MePresenter;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.activity.CollectActivity;
import com.dranemex.zsjztb.view.activity.LoginActivity;
import com.dranemex.zsjztb.view.activity.MessageActivity;
import com.dranemex.zsjztb.view.activity.NoProjectCountActivity;
import com.dranemex.zsjztb.view.activity.ProjectCountActivity;
import com.dranemex.zsjztb.view.activity.SetActivity;
import com.dranemex.zsjztb.view.activity.UserActivity;
import com.dranemex.zsjztb.view.iview.MeView;

/**
 * Implements View.OnClickListener itself, so one onClick serves the header button, the head icon
 * and all four rows.
 */
public class MeFragment extends BaseFragment<MePresenter> implements MeView, View.OnClickListener {
    private ImageView head;
    private TextView name;
    private TextView nickname;
    private RelativeLayout myfollow;
    private RelativeLayout myXiaoxi;
    private RelativeLayout mymessage;
    private RelativeLayout projectcount;
    private RelativeLayout barter;

    @Override
    public void onSuccess(String data) {

    }

    @Override
    public void onError(String message) {
        // Shows the presenter's error text as is.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so that the login check happens once the view exists; it only redirects
        // and does not block the rest of the screen.
        ifLogin();
    }

    @Override
    public void onResume() {
        // Runs on every return to this tab, so changes to the stored role or names made on other
        // screens (for example after login) show up here.
        super.onResume();
        // A missing key yields "", which matches no branch below: both rows stay visible and the
        // name texts keep whatever they last showed.
        String roleState = (String) SpUtil.get(mContext, "roleState", "");
        // Roles "400" and "500" hide the project-statistics and no-meeting-bid-opening rows; any
        // other value, including "", shows both. Uses fields set in initView, so initView must
        // have run first.
        if ("400".equals(roleState) || "500".equals(roleState)) {
            mymessage.setVisibility(View.GONE);
            projectcount.setVisibility(View.GONE);
        } else {
            mymessage.setVisibility(View.VISIBLE);
            projectcount.setVisibility(View.VISIBLE);
        }
        String companyName = (String) SpUtil.get(mContext, "companyName", "");
        String userName = (String) SpUtil.get(mContext, "userName", "");
        // Only "400" shows the stored user name, and only "400" and "500" show the company line.
        // "200" and "300" set fixed labels and hide it, and other codes leave the nickname view as
        // it was.
        if ("400".equals(roleState)) {
            name.setText(userName);
            nickname.setVisibility(View.VISIBLE);
            nickname.setText(companyName);
        } else if ("500".equals(roleState)) {
            name.setText("投标人");
            nickname.setVisibility(View.VISIBLE);
            nickname.setText(companyName);
        } else if ("200".equals(roleState)) {
            name.setText("服务系统(交易中心)");
            nickname.setVisibility(View.GONE);
        } else if ("300".equals(roleState)) {
            name.setText("监督人");
            nickname.setVisibility(View.GONE);
        }
    }

    /**
     * Treats an empty token, or a missing one that defaults to "", as not logged in.
     */
    private void ifLogin() {
        String token = (String) SpUtil.get(mContext, "token", "");
        if ("".equals(token)) {
            // Started for a result with request code 1005, so the login screen can report back to
            // this fragment's host.
            startActivityForResult(new Intent(mContext, LoginActivity.class), 1005);
            mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
        }
    }

    @Override
    protected void initView(View view) {
        RelativeLayout titleLeft = (RelativeLayout) view.findViewById(R.id.header_title_left);
        ImageView titleBack = (ImageView) view.findViewById(R.id.header_title_back);
        TextView titleContent = (TextView) view.findViewById(R.id.header_title_content);
        ImageView titleNext = (ImageView) view.findViewById(R.id.header_title_next);
        RelativeLayout titleRight = (RelativeLayout) view.findViewById(R.id.header_title_right);
        // The left back button is hidden because this is a top-level tab; the right header button
        // with the settings icon opens SetActivity.
        titleLeft.setVisibility(View.GONE);
        titleContent.setText("个人中心");
        titleNext.setImageResource(R.mipmap.set);
        titleRight.setOnClickListener(this);

        head = (ImageView) view.findViewById(R.id.fragment_me_icon_head);
        name = (TextView) view.findViewById(R.id.fragment_me_tv_name);
        nickname = (TextView) view.findViewById(R.id.fragment_me_tvnickname);
        myfollow = (RelativeLayout) view.findViewById(R.id.fragment_me_rl_myfollow);
        myXiaoxi = (RelativeLayout) view.findViewById(R.id.fragment_me_rl_myXiaoxi);
        mymessage = (RelativeLayout) view.findViewById(R.id.fragment_me_rl_mymessage);
        projectcount = (RelativeLayout) view.findViewById(R.id.fragment_me_rl_projectcount);
        barter = (RelativeLayout) view.findViewById(R.id.fragment_me_rl_barter);

        myfollow.setOnClickListener(this);
        myXiaoxi.setOnClickListener(this);
        mymessage.setOnClickListener(this);
        projectcount.setOnClickListener(this);
        head.setOnClickListener(this);
        barter.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each case opens one screen and applies the same enter and exit slide animation right
        // after startActivity.
        switch (v.getId()) {
            case R.id.header_title_right://设置
                startActivity(new Intent(mContext, SetActivity.class));
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.fragment_me_icon_head://个人信息
                startActivity(new Intent(mContext, UserActivity.class));
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.fragment_me_rl_myfollow://我的收藏
                startActivity(new Intent(mContext, CollectActivity.class));
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.fragment_me_rl_myXiaoxi://我的消息
                startActivity(new Intent(mContext, MessageActivity.class));
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.fragment_me_rl_mymessage://项目信息统计
                startActivity(new Intent(mContext, ProjectCountActivity.class));
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.fragment_me_rl_projectcount://不见面开标数据
                startActivity(new Intent(mContext, NoProjectCountActivity.class));
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.fragment_me_rl_barter://以物易物
                // The barter row opens LoginActivity; with no break, control continues into
                // default, which only breaks.
                startActivity(new Intent(mContext, LoginActivity.class));
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
            default:
                break;

        }
    }

    @Override
    protected int getLayout() {
        // Layout must contain every id looked up in initView, or findViewById returns null and the
        // later calls fail.
        return R.layout.fragment_me;
    }
}
