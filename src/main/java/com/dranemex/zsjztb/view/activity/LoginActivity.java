package com.dranemex.zsjztb.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.presenter.LoginPresenter;
import com.dranemex.zsjztb.view.adapter.LoginRvAdapter;
import com.dranemex.zsjztb.view.iview.LoginView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：登录页
 */

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, View.OnClickListener {
    private RelativeLayout right;
    private RelativeLayout rlNoCert;
    private Button addCert; //转至下载证书
    private Button login; //登录
    private TextView transactCert; //办理证书
    private RecyclerView recyclerView; //证书列表
    private LoginRvAdapter adapter; //RV适配器
    private List<String> certData = new ArrayList<>(); //证书列表数据

    private String certType;
    private String certNumber;
    private int certIndex;
    private String certUserBh;
    private String name;
    private String id;
    private String companyName;
    private String certDate;
    private int roleState = 400;

    @Override
    public void onSuccess(String data) {
        Log.e("=====", "onSuccess: " + data);
        mPresenter.handleData(data, mContext, companyName, name, id, certDate, roleState);
    }

    @Override
    public void onError(String msg) {
        mPresenter.handleError(mContext, msg);
    }

    @Override
    public void onBackData(String certType, String certNumber, int certIndex,
                           String certUserBh, String name, String id,
                           String companyName, String certDate) {
        this.certType = certType;
        this.certNumber = certNumber;
        this.certIndex = certIndex;
        this.certUserBh = certUserBh;
        this.name = name;
        this.id = id;
        this.companyName = companyName;
        this.certDate = certDate;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new LoginPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        RelativeLayout headerTitleLeft = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView headerTitleBack = (ImageView) findViewById(R.id.header_title_back);
        TextView headerTitleContent = (TextView) findViewById(R.id.header_title_content);
        ImageView headerTitleNext = (ImageView) findViewById(R.id.header_title_next);
        right = (RelativeLayout) findViewById(R.id.header_title_right);
        TextView headerRight = (TextView) findViewById(R.id.header_title_tvRight);
        headerRight.setVisibility(View.VISIBLE);
        headerTitleContent.setText("登录");
        headerTitleLeft.setOnClickListener(this);
        right.setOnClickListener(this);

        rlNoCert = (RelativeLayout) findViewById(R.id.activity_login_rlNoCert);
        login = (Button) findViewById(R.id.activity_login_btnLogin);
        addCert = (Button) findViewById(R.id.activity_login_btnAddCert);
        transactCert = (TextView) findViewById(R.id.activity_login_tvTransactCert);
        login.setOnClickListener(this);
        addCert.setOnClickListener(this);
        transactCert.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.activity_login_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LoginRvAdapter(mContext);
        recyclerView.setAdapter(adapter);

        adapter.setData(certData);
        mPresenter.onRvItemClick(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.refreshCertList(certData, recyclerView, rlNoCert
                , login, addCert, right, adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_left:
                setResult(1018, new Intent());
                finish();
                break;
            case R.id.activity_login_btnAddCert:
                startActivity(new Intent(mContext, DownLoadCertActivity.class));
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.header_title_right:
                startActivity(new Intent(mContext, DownLoadCertActivity.class));
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;

            case R.id.activity_login_tvTransactCert:
                startActivity(new Intent(mContext, TransactCertActivity.class));
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_login_btnLogin:
                mPresenter.login(certType, certUserBh, certNumber, certIndex, mContext);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(1018, new Intent());
        finish();
    }
}
