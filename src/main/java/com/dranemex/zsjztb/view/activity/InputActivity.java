package com.dranemex.zsjztb.view.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.presenter.InputPresenter;
import com.dranemex.zsjztb.utils.DateUtil;
import com.dranemex.zsjztb.utils.MD5Utils;
import com.dranemex.zsjztb.utils.SortKeyUtils;
import com.dranemex.zsjztb.view.iview.InputView;

import java.util.HashMap;

/**
 * 功能：通知书查验
 */

public class InputActivity extends BaseActivity<InputPresenter> implements InputView, View.OnClickListener {
    private EditText code;
    private Button btnCancel;
    private Button btnQuery;
    private String subResult;

    @Override
    public void onSuccess(String data) {
        Log.e("TwoDmsCodeActivity", "onSuccess: " + data);
        mPresenter.HandleData(data, mContext, subResult);
    }

    @Override
    public void onError(String msg) {
        mPresenter.hangdleError(mContext,msg);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new InputPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_input;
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
        RelativeLayout headerTitleRight = (RelativeLayout) findViewById(R.id.header_title_right);
        headerTitleContent.setText("通知书查验");
        headerTitleLeft.setOnClickListener(this);
        btnCancel = (Button) findViewById(R.id.activity_input_btn_cancel);
        btnQuery = (Button) findViewById(R.id.activity_input_btn_query);
        code = (EditText) findViewById(R.id.activity_input_et_code);
        btnCancel.setOnClickListener(this);
        btnQuery.setOnClickListener(this);
        mPresenter.setInput(code,mContext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_left:
                finish();
                break;
            case R.id.activity_input_btn_cancel:
                finish();
                break;
            case R.id.activity_input_btn_query:
                if (TextUtils.isEmpty(code.getText().toString())) {
                    Toast.makeText(mContext,"请输入查验码",Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.showDialog(mContext);
                subResult=code.getText().toString();
                requestNet(code.getText().toString());
                break;
        }
    }
    public void requestNet(String chaYanMa){
        //签名
        HashMap<String,String> map=new HashMap<>();
        map.put("chaYanMa",chaYanMa);
        map.put("timestamp", DateUtil.getDateToString(DateUtil.getCurTimeLong()));
        String sortStr=SortKeyUtils.getSign(map);
        String sign= MD5Utils.MD5(sortStr+"YOUR_SIGN_SECRET");
        map.put("signstr",sign);
        mPresenter.getDataFromServer(map);
    }
}
