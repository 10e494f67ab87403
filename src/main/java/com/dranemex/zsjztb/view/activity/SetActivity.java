/*
 * Settings screen with two actions: opening the about page and logging out. Logging out sends the
 * stored token as "authcode" through SetPresenter. The reply comes back in onSuccess. A status of
 * 200 clears the saved session values and returns to LoginActivity. A status of -1 only shows the
 * server's message.
 */
package com.dranemex.zsjztb.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.model.beans.LoginOutBean;
import com.dranemex.zsjztb.presenter.SetPresenter;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.iview.SetView;

import java.util.HashMap;

public class SetActivity extends BaseActivity<SetPresenter> implements SetView, View.OnClickListener {
    /**
     * Only we is assigned and wired in initView.
     */
    private RelativeLayout we, empty, update, function;
    private Button quit;

    @Override
    public void onSuccess(String json) {
        // The whole parse and handling sits in one try block. A malformed reply is only logged,
        // and no toast is shown.
        try {
            LoginOutBean loginOutBean = JsonUtil.json2Bean(json, LoginOutBean.class);
            // Only 200 and -1 are acted on. Any other status shows nothing, but the success log
            // below is still written.
            if (loginOutBean.getStatus() == 200) {
                Toast.makeText(mContext, loginOutBean.getMessage(), Toast.LENGTH_SHORT).show();

                // Clearing token to "" is what NoticeActivity treats as signed out. The same empty
                // value makes the quit button here ask the user to log in first.
                SpUtil.put(mContext, "token", "");
                SpUtil.put(mContext, "idCard", "");
                SpUtil.put(mContext, "userGuid", "");
                SpUtil.put(mContext, "companyName", "");
                // roleState is reset to the string "0", so it no longer matches the "500" role
                // branch in NoticeActivity.
                SpUtil.put(mContext, "roleState", String.valueOf(0));
                SpUtil.put(mContext, "userName", "");
                // isPermission is stored as an int, unlike the string values around it.
                SpUtil.put(mContext, "isPermission", 1);
                SpUtil.put(mContext, "ID", "");
                SpUtil.put(mContext, "certDate", "");

                // The login screen is started before finish(), so this screen is replaced rather
                // than left on the back stack.
                Intent intent = new Intent(mContext, LoginActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
            } else if (loginOutBean.getStatus() == -1) {
                Toast.makeText(mContext, loginOutBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            Log.e("SetActivity", "Json解析成功");
        } catch (Exception e) {
            Log.e("SetActivity", "Json解析错误");
        }

    }

    @Override
    public void onError(String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new SetPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        RelativeLayout layoutLeft = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView back = (ImageView) findViewById(R.id.header_title_back);
        TextView txtTitle = (TextView) findViewById(R.id.header_title_content);
        ImageView next = (ImageView) findViewById(R.id.header_title_next);
        RelativeLayout layoutRight = (RelativeLayout) findViewById(R.id.header_title_right);
        txtTitle.setText("设置");
        layoutLeft.setOnClickListener(this);

        we = (RelativeLayout) findViewById(R.id.activity_set_rl_we);
        quit = (Button) findViewById(R.id.activity_set_btn_quit);

        we.setOnClickListener(this);
        quit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.header_title_left) {
            finish();
        } else if (id == R.id.activity_set_rl_we) {
            Intent intent = new Intent(mContext, AboutUsActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
        } else if (id == R.id.activity_set_btn_quit) {
            // The fallback is "loginOut", not "". Only a token stored as "" stops the request; a
            // missing key sends "loginOut" as the authcode.
            String authcode = (String) SpUtil.get(mContext, "token", "loginOut");
            if (TextUtils.isEmpty(authcode)) {
                Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("authcode", authcode);
            // The reply arrives asynchronously in onSuccess or onError, depending on the
            // presenter.
            mPresenter.getDataFromServer(params);
        }
    }

    @Override
    protected void initData() {

    }
}
