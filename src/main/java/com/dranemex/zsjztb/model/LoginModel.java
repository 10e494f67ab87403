/*
 * Drives certificate-based login. refreshCertList fills a list from the device certificate store,
 * and onRvItemClick parses the tapped entry into fields passed to LoginView.onBackData. login asks
 * for a PIN in a dialog, then requestLogin verifies the PIN on the chosen certificate, signs a
 * random six-letter string, adds an MD5 sign over the sorted parameters and hands the map to
 * LoginPresenter.certLogin while a spinner shows. handleData or handleError later dismisses that
 * spinner. On success, handleData stores session values in shared preferences and finishes
 * LoginActivity with result 1006. The selected position must match the certificate order in
 * CertStore.listAllCerts.
 */
package com.dranemex.zsjztb.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.esa.topesa.CertApiException;
import cn.esa.topesa.CertSet;
import cn.esa.topesa.CertStore;
import cn.esa.topesa.Certificate;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.model.beans.LoginBean;
import com.dranemex.zsjztb.presenter.LoginPresenter;
import com.dranemex.zsjztb.utils.DateUtil;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.MD5Utils;
import com.dranemex.zsjztb.utils.SortKeyUtils;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.activity.LoginActivity;
import com.dranemex.zsjztb.view.adapter.LoginRvAdapter;
import com.dranemex.zsjztb.view.iview.LoginView;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginModel {
    private KProgressHUD waitDialog;

    /**
     * Company name, user name, ID and date come from the caller, not the response, and are saved
     * only on success and only when non-empty; roleState is saved in its string form.
     */
    public void handleData(String response, Context context, String companyName, String userName, String ID, String certDate,
            int roleState) {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        try {
            LoginBean loginBean = JsonUtil.json2Bean(response, LoginBean.class);
            // Success is judged by a non-empty authcode, not by status; with no authcode and a
            // status other than "-1", nothing is shown but the success log still runs.
            if (!TextUtils.isEmpty(loginBean.getAuthcode())) {
                Toast.makeText(context, loginBean.getMessage(), Toast.LENGTH_SHORT).show();
                if (!TextUtils.isEmpty(loginBean.getAuthcode())) {
                    SpUtil.put(context, "token", loginBean.getAuthcode());
                }
                if (!TextUtils.isEmpty(loginBean.getIdCard())) {
                    SpUtil.put(context, "idCard", loginBean.getIdCard());
                }
                if (!TextUtils.isEmpty(loginBean.getUserGuid())) {
                    SpUtil.put(context, "userGuid", loginBean.getUserGuid());
                }
                if (!TextUtils.isEmpty(companyName)) {
                    SpUtil.put(context, "companyName", companyName);
                }
                if (!TextUtils.isEmpty(userName)) {
                    SpUtil.put(context, "userName", userName);
                }
                if (!TextUtils.isEmpty(ID)) {
                    SpUtil.put(context, "ID", ID);
                }
                if (!TextUtils.isEmpty(certDate)) {
                    SpUtil.put(context, "certDate", certDate);
                }

                // Written without the emptiness guard the keys above use.
                SpUtil.put(context, "isPermission", loginBean.getIsNotHaveFzcAuth());
                SpUtil.put(context, "roleState", String.valueOf(roleState));
                // The caller receives result code 1006 only on this success path; context must be
                // a LoginActivity for the casts.
                Intent intent = new Intent();
                ((LoginActivity) context).setResult(1006, intent);
                ((LoginActivity) context).finish();
            } else if ("-1".equals(loginBean.getStatus())) {
                Toast.makeText(context, loginBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            Log.e("LoginModel", "Json解析成功");
        } catch (Exception e) {
            Log.e("LoginModel", "Json解析错误");
            Toast.makeText(context, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }
    }

    public void handleError(Context context, String errorMsg) {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each tap marks the row as selected and redraws it, then removes all spaces and splits the
     * entry on commas. Each part keeps the text after its first '=', or after its first ':' if
     * that text still has a colon; for example "OU=x:y" gives "x:y" and then "y".
     */
    public void onRvItemClick(final LoginRvAdapter adapter, final LoginView loginView) {
        adapter.setOnItemClickListener(new LoginRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int positon, List<String> certList) {
                adapter.setThisPosition(positon);
                adapter.notifyDataSetChanged();
                String strCert = certList.get(positon);
                String[] Cert = strCert.replace(" ", "").split(",");
                List<String> list = Arrays.asList(Cert);
                List<String> certInfo = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    String Info = list.get(i).substring(list.get(i).indexOf("=") + 1, list.get(i).length());
                    if (Info.contains(":")) {
                        Info = list.get(i).substring(list.get(i).indexOf(":") + 1, list.get(i).length());
                    }
                    certInfo.add(Info);
                }
                // At least six parts are needed because index 5 is read. The type is "2" when the
                // first two parts match and "1" otherwise; the last part (serial number) and
                // second-to-last part (formatted start date), as built in refreshCertList, are
                // passed along with parts 0, 5 and 2.
                if (certInfo.get(0).equals(certInfo.get(1))) {
                    loginView.onBackData("2", certInfo.get(certInfo.size() - 1), positon, certInfo.get(0), certInfo.get(5), certInfo.get(0), certInfo.get(2), certInfo.get(certInfo.size() - 2));
                } else {
                    loginView.onBackData("1", certInfo.get(certInfo.size() - 1), positon, certInfo.get(0), certInfo.get(5), certInfo.get(0), certInfo.get(2), certInfo.get(certInfo.size() - 2));
                }

            }
        });
    }

    /**
     * certList is cleared and rebuilt so that its indexes line up with the store order. An empty
     * store hides the list, login button and content area and shows the refresh button. On
     * CertApiException the list stays cleared, and neither the views nor the adapter are updated.
     */
    public void refreshCertList(List<String> certList, RecyclerView recyclerView, RelativeLayout contentVoid, Button btnlogin, Button
            btnRefresh, RelativeLayout contentArea, LoginRvAdapter adapter) {
        try {
            certList.clear();
            CertSet pCs = CertStore.listAllCerts();
            int i = 0;
            if (pCs.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                contentVoid.setVisibility(View.VISIBLE);
                btnlogin.setVisibility(View.GONE);
                btnRefresh.setVisibility(View.VISIBLE);
                contentArea.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                contentVoid.setVisibility(View.GONE);
                contentArea.setVisibility(View.VISIBLE);
                btnlogin.setVisibility(View.VISIBLE);
                btnRefresh.setVisibility(View.GONE);
            }
            for (; i < pCs.size(); i++) {
                // Each entry is "subject,yyyy-MM-dd start date,serial number", the format
                // onRvItemClick splits.
                certList.add(pCs.get(i).subject() + "," + DateUtil.getGMTToPatternString(pCs.get(i).notBefore().toString(), "yyyy-MM-dd") + "," +
                        pCs.get(i).serialNumber());

            }
            adapter.setData(certList);
            adapter.notifyDataSetChanged();
        } catch (CertApiException e) {
            Log.e("=====", "刷新证书列表失败,错误码: " + e.getMessage());
        }
    }

    /**
     * Describes the first stored certificate (subject, issuer, serial, validity window, key
     * algorithm, size and usages) and logs its subject; an API failure is logged instead.
     */
    public void showCertInfo() {
        String strInfo = "";
        try {
            CertSet pCs = CertStore.listAllCerts();
            Certificate pOneCert = pCs.get(0);
            strInfo = "证书主题:" + pOneCert.subject() + "\n\n" + "证书颁发者:" + pOneCert.issuer() + "\n\n" + "证书序列号:" +
                    pOneCert.serialNumber() + "\n\n" +
                    "证书起始时间:" + DateUtil.getGMTToPatternString(pOneCert.notBefore().toString(), "yyyy-MM-dd HH:mm:ss") + "\n\n" +
                    "证书结束时间:" + DateUtil.getGMTToPatternString(pOneCert.notAfter().toString(), "yyyy-MM-dd HH:mm:ss") + "\n\n" +
                    "公钥算法:" + pOneCert.publicKeyAlg() + "\n\n" + "公钥长度:" + pOneCert.publicKeySize() + "\n\n" + "密钥用法:";
            // Each key usage is appended with a trailing space.
            for (String usage : pOneCert.keyUsage()) {
                strInfo += (usage + " ");
            }

            Log.e("=====", "证书主题: " + pOneCert.subject());
        } catch (CertApiException e) {
            e.printStackTrace();
            Log.e("=====", "证书信息获取失败" + e.getMessage());
        }
    }

    /**
     * An empty certNumber means no certificate was chosen, so only a toast is shown. The inflater
     * comes from a LoginActivity cast.
     */
    public void login(final String certType, final String certUserBh, final String certNumber, final int mPosition,
            final Context mContext, final LoginPresenter loginPresenter) {
        if (TextUtils.isEmpty(certNumber)) {
            Toast.makeText(mContext, "请选择证书", Toast.LENGTH_SHORT).show();
            return;
        }
        LayoutInflater inflater = ((LoginActivity) mContext).getLayoutInflater();
        View layout = inflater.inflate(R.layout.login_dialogpin_item, null);
        final EditText pin = (EditText) layout.findViewById(R.id.login_dialogPIN_etPIN);
        Button button_cancel = (Button) layout.findViewById(R.id.login_dialogPIN_btnCancel);
        Button button_sure = (Button) layout.findViewById(R.id.login_dialogPIN_btnOk);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(layout).create();
        // Outside taps do not close the dialog, so it is left only through its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty PIN keeps the dialog open.
                if (TextUtils.isEmpty(pin.getText().toString())) {
                    Toast.makeText(mContext, "请输入PIN码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // requestLogin runs before the dismiss, so a failed PIN check shows its toast as
                // the dialog closes.
                requestLogin(pin.getText().toString(), certType, certUserBh, certNumber, mPosition, mContext, loginPresenter);
                dialog.dismiss();
            }
        });
    }

    private void requestLogin(String PIN, String certType, String certUserBh, String certNumber, int mPosition, Context context, LoginPresenter loginPresenter) {
        String strRandom = "";
        SecureRandom secureRandom = new SecureRandom();
        // Builds six lowercase letters; nextInt(26) gives 0 to 25, which added to 'a' covers 'a'
        // to 'z'.
        for (int i = 0; i < 6; i++) {
            char c = (char) (secureRandom.nextInt(26) + 'a');
            strRandom += c;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("roleType", "400");
        map.put("certType", certType);
        map.put("certUserBh", certUserBh);
        map.put("certBh", certNumber);
        map.put("timestamp", DateUtil.getDateToString(DateUtil.getCurTimeLong()));
        // The sign covers only roleType, certType, certUserBh, certBh and timestamp, which are in
        // the map at this point. It is the MD5 of the SortKeyUtils result with a constant
        // appended; encData and srcData are added later and are not part of it.
        map.put("signstr", MD5Utils.MD5(SortKeyUtils.getSign(map) + "YOUR_SIGN_KEY"));
        try {
            byte[] bytes = strRandom.getBytes("UTF-8");
            CertSet pCs = CertStore.listAllCerts();
            // mPosition indexes the store in the same order refreshCertList used.
            Certificate pOneCert = pCs.get(mPosition);
            // A wrong PIN returns before any request is made or spinner shown.
            if (!pOneCert.verifyPin(PIN)) {
                Toast.makeText(context, "证书PIN码验证失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // The random string's UTF-8 bytes are signed with signP7, and the result is
            // Base64-encoded with NO_WRAP so it has no line breaks.
            map.put("encData", Base64.encodeToString(pOneCert.signP7(
                    bytes, true), Base64.NO_WRAP));
            Log.e("=====", "签名成功");
        } catch (CertApiException e) {
            Toast.makeText(context, "证书PIN码验证失败", Toast.LENGTH_SHORT).show();
            Log.e("=====", "签名失败" + e.getMessage());
            return;
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(context, "证书PIN码验证失败", Toast.LENGTH_SHORT).show();
            Log.e("=====", "签名失败  编解码异常");
            return;
        }
        // The unsigned random string is sent alongside its signature.
        map.put("srcData", strRandom);
        loginPresenter.certLogin(map);
        // The spinner appears after the request is issued; handleData or handleError dismisses it.
        showDialog(context);
    }

    public void showDialog(Context context) {
        // Each call replaces the field, so the handlers dismiss only the most recent spinner.
        waitDialog = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

}
