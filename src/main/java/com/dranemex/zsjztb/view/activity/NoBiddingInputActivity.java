/*
 * Lets the user type a check code and sends it to the server through the presenter. On a valid
 * reply it opens NoBiddingNoticeCheckActivity with the submitted code and the returned data. The
 * Query button checks the field, shows a progress spinner, saves the code in subResult and calls
 * requestNet. The presenter then answers through onSuccess or onError, and every branch in both
 * dismisses the spinner. The keyboard is shown as soon as the screen opens.
 */
package com.dranemex.zsjztb.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.model.beans.NoBiddingInputBean;
import com.dranemex.zsjztb.presenter.NoBiddingInputPresenter;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.view.iview.NoBiddingInputView;

import java.util.HashMap;

public class NoBiddingInputActivity extends BaseActivity<NoBiddingInputPresenter> implements NoBiddingInputView,View.OnClickListener{
    private Button btnCancel,btnQuery;
    private EditText code;
    private KProgressHUD dialog;
    /**
     * Holds the code exactly as it was submitted, so the result screen shows what was sent even if
     * the field is edited while the request is pending.
     */
    private String subResult;
    @Override
    public void onSuccess(String json) {
        Log.e("TwoDmsCodeActivity", "onSuccess: "+json );
        try {
            NoBiddingInputBean noBiddingInputBean = JsonUtil.json2Bean(json, NoBiddingInputBean.class);
            // Only status 200 counts as a valid code, and any other status shows the invalid-code
            // toast. An exception thrown while parsing or reading the reply falls into the catch
            // and shows a server-busy toast.
            if (noBiddingInputBean.getStatus()==200) {
                Intent intent = new Intent(this, NoBiddingNoticeCheckActivity.class);
                intent.putExtra("subResult", subResult);
                // The check screen reads this value back with getSerializableExtra and casts it to
                // NoBiddingInputBean.DataBean.
                intent.putExtra("dataBean", noBiddingInputBean.getData());
                startActivity(intent);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                // dialog is assigned only in showDialog, so it can be null if no query has started
                // a spinner.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }else{
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(this, "查验码无效,请输入正确的查验码", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Log.e("NoticeCheckActivity", "Json解析错误");
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(mContext, "服务器繁忙",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        mPresenter=new NoBiddingInputPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_nobiddinginput;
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
        btnCancel = (Button) findViewById(R.id.activity_noBiddingInput_btn_cancel);
        btnQuery = (Button) findViewById(R.id.activity_noBiddingInput_btn_query);
        code = (EditText) findViewById(R.id.activity_noBiddingInput_et_code);
        btnCancel.setOnClickListener(this);
        btnQuery.setOnClickListener(this);
        setInput();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_title_left:
                finish();
                break;
            case R.id.activity_noBiddingInput_btn_cancel:
                finish();
                break;
            case R.id.activity_noBiddingInput_btn_query:
                // An empty field stops here, before any spinner or request. Input made only of
                // spaces still passes, because isEmpty checks only for length zero.
                if (TextUtils.isEmpty(code.getText().toString())){
                    Toast.makeText(mContext, "请输入查验码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The spinner is shown before the request starts, so it is already visible while
                // the reply is pending.
                showDialog();
                subResult=code.getText().toString();
                requestNet(code.getText().toString());
                break;
        }
    }

    /**
     * 一进来就输入
     */
    private void setInput() {
        code.setFocusable(true);
        code.setFocusableInTouchMode(true);
        code.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the system to show the keyboard whenever this
        // window gets focus, together with the focus request on the code field above.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void initData() {

    }
    /**
     * Sends the code under the parameter name "chaYanMa". The reply arrives later in onSuccess or
     * onError.
     */
    public void requestNet(String chaYanMa) {
        HashMap<String, String> params = new HashMap<>();
        params.put("chaYanMa", chaYanMa);
        mPresenter.getDataFromServer(params);
    }

    /**
     * setCancellable(true) lets the user close the spinner with back, but the request keeps
     * running and its callback still opens the result screen or shows a toast.
     */
    public void showDialog() {
         dialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

}
