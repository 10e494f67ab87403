/*
 * Shows a user profile by reading stored strings through SpUtil and copying them into six text
 * views, under a header whose left area closes the screen. initView must run before initData,
 * because initData writes into the views that initView looks up. The displayed values come only
 * from the stored strings, since onSuccess and onError leave the screen unchanged.
 */
package com.dranemex.zsjztb.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.presenter.UserPresenter;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.iview.UserView;

public class UserActivity extends BaseActivity<UserPresenter> implements UserView, View.OnClickListener {
    private TextView name;
    private TextView companyName;
    private TextView certName;
    private TextView certCompanyName;
    private TextView certID;
    private TextView certDate;

    @Override
    protected int getLayout() {
        return R.layout.activity_user;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new UserPresenter();
    }

    @Override
    protected void initView() {
        // Only the left header area gets a click listener, and tapping it reaches onClick, which
        // finishes the activity.
        RelativeLayout headerTitleLeft = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView headerTitleBack = (ImageView) findViewById(R.id.header_title_back);
        TextView headerTitleContent = (TextView) findViewById(R.id.header_title_content);
        ImageView headerTitleNext = (ImageView) findViewById(R.id.header_title_next);
        RelativeLayout headerTitleRight = (RelativeLayout) findViewById(R.id.header_title_right);
        headerTitleContent.setText("个人中心");
        headerTitleLeft.setOnClickListener(this);

        // These fields are filled later by initData, so they must be assigned before it runs.
        name = (TextView) findViewById(R.id.activity_user_tvName);
        companyName = (TextView) findViewById(R.id.activity_user_tvCompanyName);
        certName = (TextView) findViewById(R.id.activity_user_tvNameBelow);
        certCompanyName = (TextView) findViewById(R.id.activity_user_tvCompanyNameBelow);
        certID = (TextView) findViewById(R.id.activity_user_tvID);
        certDate = (TextView) findViewById(R.id.activity_user_tvDate);

    }

    @Override
    protected void initData() {
        // Each value is read with an empty-string default and cast to String, so an entry stored
        // under these keys must be a string or the cast fails.
        String userName = (String) SpUtil.get(mContext, "userName", "");
        String companyName = (String) SpUtil.get(mContext, "companyName", "");
        String ID = (String) SpUtil.get(mContext, "ID", "");
        String certDate = (String) SpUtil.get(mContext, "certDate", "");
        name.setText(userName);
        this.companyName.setText(companyName);
        // The certificate section repeats the same name and company, so each of those stored
        // values feeds two views.
        certName.setText(userName);
        certCompanyName.setText(companyName);
        certID.setText(ID);
        this.certDate.setText(certDate);

    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_left:
                finish();
                break;
        }
    }
}
