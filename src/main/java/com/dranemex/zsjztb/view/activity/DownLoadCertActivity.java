/*
 * Lets the user look up their certificate orders and have a certificate issued and installed on
 * the device. After an ID or company code and a PIN are entered, a background thread posts them to
 * the order-list endpoint and hands the raw reply to a main-thread Handler as message 101, which
 * swaps the input form for a selectable order list. Picking a row stores its order number and user
 * code. The download button then builds an SM2 CSR with the PIN and posts it to the issuing
 * endpoint on another thread, and message 102 installs the returned certificate and closes the
 * screen. The fields pin, orderNuber, id and certCSR carry state between these steps, and the list
 * has rows only after Next has succeeded.
 */
package com.dranemex.zsjztb.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.esa.topesa.CertApiException;
import cn.esa.topesa.CertStore;
import cn.esa.topesa.Certificate;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.model.beans.LoginCertBean;
import com.dranemex.zsjztb.model.beans.LoginIndentBean;
import com.dranemex.zsjztb.presenter.DownLoadCertPresenter;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.view.adapter.DownLoadCertRvAdapter;
import com.dranemex.zsjztb.view.iview.DownLoadCertView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the header back area, the link that opens the certificate-application screen
 * and the two buttons. Network requests here run on plain threads and report back through
 * mHandler.
 */
public class DownLoadCertActivity extends BaseActivity<DownLoadCertPresenter> implements DownLoadCertView, View.OnClickListener {


    private LinearLayout certInfo;
    private RecyclerView recyclerView;
    private DownLoadCertRvAdapter adapter;
    private LinearLayout requestCert;
    private EditText etId;
    private EditText etPin;
    private TextView transactCert;
    private Button downLoadCert;
    private Button nextStep;
    /**
     * Out_Trade_No of the order row last clicked; null until a row is picked.
     */
    private String orderNuber;
    /**
     * User_Code of the clicked row, not the typed ID; the download button refuses to proceed while
     * it is empty.
     */
    private String id;
    /**
     * Copied from the PIN field only after Next passes its checks, then reused for both CSR
     * generation and the issue request.
     */
    private String pin;
    /**
     * Base64 CSR from the latest download click, read later by the createCert thread; the click
     * handler assigns it before that thread starts.
     */
    private String certCSR = "";
    /**
     * The most recent spinner; the Handler dismisses it when either reply arrives.
     */
    private KProgressHUD waitDialog;

    @Override
    protected void createPresenter() {
        mPresenter = new DownLoadCertPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_downloadcert;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {

        RelativeLayout headTitleLeft = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView headTitleBack = (ImageView) findViewById(R.id.header_title_back);
        TextView headTitleContent = (TextView) findViewById(R.id.header_title_content);
        ImageView headTitleNext = (ImageView) findViewById(R.id.header_title_next);
        RelativeLayout headTitleRight = (RelativeLayout) findViewById(R.id.header_title_right);
        headTitleContent.setText("填写证书信息");
        headTitleLeft.setOnClickListener(this);
        certInfo = (LinearLayout) findViewById(R.id.activity_downLoadCert_llCertInfo);
        recyclerView = (RecyclerView) findViewById(R.id.activity_downLoadCert_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DownLoadCertRvAdapter(mContext);
        recyclerView.setAdapter(adapter);
        requestCert = (LinearLayout) findViewById(R.id.activity_downLoadCert_llRequestCert);
        etId = (EditText) findViewById(R.id.activity_downLoadCert_etId);
        etPin = (EditText) findViewById(R.id.activity_downLoadCert_etPIN);
        transactCert = (TextView) findViewById(R.id.activity_downLoadCert_tvTansactCert);
        downLoadCert = (Button) findViewById(R.id.activity_downLoadCert_btnDownLoadCert);
        nextStep = (Button) findViewById(R.id.activity_downLoadCert_btnNext);
        transactCert.setOnClickListener(this);
        downLoadCert.setOnClickListener(this);
        nextStep.setOnClickListener(this);
        // Needs adapter to be non-null, so it must run after the adapter is created above.
        onRvClick();
    }


    private void onRvClick() {
        adapter.setOnItemClickListener(new DownLoadCertRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<LoginIndentBean.OrderListBean> result) {
                // Records the chosen row in the adapter and redraws all rows so the selection
                // shows.
                adapter.setThisPosition(position);
                adapter.notifyDataSetChanged();
                // result is the adapter's list handed back, and position indexes into it; both
                // values feed the later createCert call.
                orderNuber = result.get(position).getOut_Trade_No();
                id = result.get(position).getUser_Code();
            }
        });
    }


    @Override
    public void onSuccess(String result) {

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
            // Opens the certificate-application screen with a slide transition; this screen stays
            // on the back stack.
            case R.id.activity_downLoadCert_tvTansactCert:
                startActivity(new Intent(mContext, TransactCertActivity.class));
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_downLoadCert_btnDownLoadCert:
                // The CSR is built before the selection check, so a CSR failure is reported even
                // when no row is picked; it uses the store named "default", the SM2 algorithm and
                // the pin saved by Next.
                try {
                    // 生成CSR
                    certCSR = CertStore.byName("default").genCsr("SM2", pin)
                            .toBase64();
                    Log.e("=====", "生成的CSR: " + certCSR);
                } catch (CertApiException e) {
                    e.printStackTrace();
                    Log.e("=====", "生成CSR错误: " + e.getMessage());
                    Toast.makeText(mContext, "生成CSR错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(id)) {
                    Toast.makeText(mContext, "请选择要下载的证书", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The spinner is dismissed in the Handler's 102 branch once the issue reply is
                // posted.
                showDialog();
                createCert(orderNuber, id, pin);
                break;
            case R.id.activity_downLoadCert_btnNext:
                // Only emptiness is checked; the values are not validated further here.
                if (TextUtils.isEmpty(etId.getText().toString())) {
                    Toast.makeText(mContext, "请输入身份证号或企业代码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etPin.getText().toString())) {
                    Toast.makeText(mContext, "请输入PIN码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Saved for the later CSR and issue request, which run after this screen switches
                // to the order list.
                pin = etPin.getText().toString();
                showDialog();
                // Id and PIN are read straight from the fields; the Handler's 101 branch dismisses
                // the spinner.
                getOrderNet(etId.getText().toString(), etPin.getText().toString());
                break;
        }
    }

    /**
     * The parameters are final so the anonymous thread can capture them.
     */
    private void getOrderNet(final String Id, final String Pin) {
        // 网络请求不能在主线程进行，放到子线程中
        new Thread() {
            @Override
            public void run() {
                try {
                    // Request body; PT_Id, ChangShang_Type_Id and Validate_String match the ones
                    // sent by createCert.
                    JSONObject parameterJson = new JSONObject();

                    try {
                        parameterJson.put("PT_Id", "27");
                        parameterJson.put("ChangShang_Type_Id", "1");
                        parameterJson.put("Validate_String", "YOUR_VALIDATE_STRING");
                        parameterJson.put("UserCode", Id);
                        parameterJson.put("Pin", Pin);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpURLConnection connection = null;
                    OutputStream out = null;
                    BufferedReader reader = null;
                    // Starts as an empty string so a failed request still posts "" rather than
                    // null, and msg.obj.toString() in the Handler cannot throw on it.
                    String response = "";
                    try {
                        URL url = new URL("https://cert-platform.example/capt/caapi/api/cert/GetAppOrderList");
                        // String.valueOf on a JSONObject calls its toString, giving compact JSON
                        // text.
                        String content = String.valueOf(parameterJson);
                        connection = (HttpURLConnection) url
                                .openConnection();
                        connection.setConnectTimeout(5000);
                        connection.setDoOutput(true);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("ser-Agent", "Fiddler");
                        // getOutputStream() implicitly calls connect(), so headers must be set before it
                        connection.setRequestProperty("Content-Type", "application/json");
                        out = connection.getOutputStream();
                        // getBytes() uses the platform default charset, which is UTF-8 on Android.
                        out.write(content.getBytes());
                        out.flush();
                        // 取得输入流，并使用Reader读取
                        reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        // Only a 200 reply is read; lines are joined with their line breaks
                        // dropped, which leaves JSON intact.
                        if (connection.getResponseCode() == 200) {
                            String line;
                            while ((line = reader.readLine()) != null) {
                                response += line;
                            }
                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (ProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();

                    } finally {
                        // Closes both streams whatever happened above, output first, each only if
                        // it was opened.
                        try {
                            if (out != null) {
                                out.close();
                            }
                            if (reader != null) {
                                reader.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Posted as 101 whether or not the request worked; the Handler tells success
                    // from failure only by parsing the text.
                    Message msg = new Message();
                    msg.what = 101;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Built with the no-argument constructor while the activity is being created on the main
     * thread, so it binds to the main Looper and handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // 101 carries the order-list reply from getOrderNet.
            if (msg.what == 101) {
                String json = msg.obj.toString();
                Log.e("=====", "请求订单: " + json);
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
                try {
                    // Parse failures, including the empty string from a failed request or a null
                    // bean making a getter throw, fall into the catch below and show the
                    // server-busy toast.
                    LoginIndentBean loginBean = JsonUtil.json2Bean(json, LoginIndentBean.class);
                    // Is_Success is compared as the text "true", not as a boolean.
                    if ("true".equals(loginBean.getIs_Success())) {

                        // A non-empty list hides the ID/PIN form and Next, then shows the list and
                        // the download button; an empty list leaves the form in place and asks for
                        // new input.
                        if (loginBean.getOrder_List().size() != 0) {
                            requestCert.setVisibility(View.GONE);
                            certInfo.setVisibility(View.VISIBLE);
                            nextStep.setVisibility(View.GONE);
                            downLoadCert.setVisibility(View.VISIBLE);
                            adapter.setData(loginBean.getOrder_List());
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(mContext, "当前输入信息无证书，请重新输入", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, loginBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    Log.e("DownLoadCertActivity", "Json解析成功");
                } catch (Exception e) {
                    Log.e("DownLoadCertActivity", "Json解析错误");
                    Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 102) {
                String json = msg.obj.toString();
                Log.e("=====", "申请证书: " + json);
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
                try {
                    LoginCertBean certBean = JsonUtil.json2Bean(json, LoginCertBean.class);
                    if ("true".equals(certBean.getIs_Success())) {
                        // 安装证书
                        Certificate Cert = new Certificate(certBean.getCert_Info().getCertSignBufP7());
                        CertStore.installCert(Cert);
                        Log.e("=====", "安装证书成功" );
                        finish();
                    } else {
                        Toast.makeText(mContext, certBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    Log.e("DownLoadCertActivity", "Json解析成功");
                } catch (CertApiException e) {
                    Toast.makeText(mContext, "证书安装失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    Log.e("=====", "安装证书失败" + e.getMessage());
                } catch (Exception e) {
                    Log.e("DownLoadCertActivity", "Json解析错误");
                    Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
                }
            }

        }
    };

    /**
     * Same request-and-post pattern as getOrderNet, but the order number, user code, PIN and CSR
     * travel inside a nested AppCert_Record object.
     */
    private void createCert(final String orderNumber, final String IdorCompanyId, final String Pin) {
        new Thread() {
            @Override
            public void run() {
                try {
                    JSONObject parameterJson = new JSONObject();
                    // Inner object that becomes the value of AppCert_Record in parameterJson.
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("Out_Trade_No", orderNumber);
                        jsonObject.put("User_Code", IdorCompanyId);
                        jsonObject.put("Pin", Pin);
                        // certCSR is read from the field when this thread runs, after the click
                        // handler has set it.
                        jsonObject.put("CSR", certCSR);

                        parameterJson.put("PT_Id", "27");
                        parameterJson.put("ChangShang_Type_Id", "1");
                        parameterJson.put("Validate_String", "YOUR_VALIDATE_STRING");
                        parameterJson.put("AppCert_Record", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    HttpURLConnection connection = null;
                    OutputStream out = null;
                    BufferedReader reader = null;
                    String response = "";
                    try {
                        URL url = new URL("https://cert-platform.example/capt/caapi/api/cert/AppCertIssue");
                        String content = String.valueOf(parameterJson);
                        connection = (HttpURLConnection) url
                                .openConnection();
                        connection.setConnectTimeout(5000);
                        connection.setDoOutput(true);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("ser-Agent", "Fiddler");
                        // getOutputStream() implicitly calls connect(), so headers must be set before it
                        connection.setRequestProperty("Content-Type", "application/json");
                        out = connection.getOutputStream();
                        out.write(content.getBytes());
                        out.flush();
                        // 取得输入流，并使用Reader读取
                        reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        // As in getOrderNet, only a 200 reply fills response; otherwise "" is
                        // posted and parsing in the Handler fails.
                        if (connection.getResponseCode() == 200) {
                            String line;
                            while ((line = reader.readLine()) != null) {
                                response += line;
                            }
                        }
                    } catch (SocketTimeoutException e) {
                        e.printStackTrace();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (ProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();

                    } finally {
                        try {
                            if (out != null) {
                                out.close();
                            }
                            if (reader != null) {
                                reader.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Posted as 102 even on failure so the Handler always dismisses the spinner
                    // for a completed attempt.
                    Message msg = new Message();
                    msg.what = 102;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Each call builds a new HUD and overwrites waitDialog. Being cancellable, it can be dismissed
     * by the user without stopping the request thread, whose reply is still handled.
     */
    public void showDialog() {
        waitDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }
}
