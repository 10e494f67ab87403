/*
 * Handles the result of a check-code lookup. showDialog puts up a spinner before the request, and
 * HandleData or hangdleError dismisses it when the response or error arrives. On a "200" status,
 * HandleData opens the notice-check screen with the code and the parsed data; any other status
 * gives a toast. setInput forces focus and the soft keyboard onto the code field. The dialog field
 * is the only state the methods share.
 */
package com.dranemex.zsjztb.model;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.model.beans.InputBean;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.view.activity.InputActivity;
import com.dranemex.zsjztb.view.activity.NoticeCheckActivity;

public class InputModel {
    /**
     * Set by showDialog and dismissed by both result handlers; it stays null until showDialog has
     * run, which is why each handler checks it first.
     */
    private KProgressHUD dialog;

    /**
     * checkCode is passed on as "subResult". A parse failure or a missing status lands in the catch and
     * shows a busy toast. The context must be an InputActivity for the transition cast.
     */
    public void HandleData(String response, Context context, String checkCode) {
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            InputBean inputBean = JsonUtil.json2Bean(response, InputBean.class);
            // The status is compared as a string, so any other value such as "404" falls through
            // to the invalid-code toast.
            if (inputBean.getStatus().equals("200")) {
                Intent intent = new Intent(context, NoticeCheckActivity.class);
                intent.putExtra("subResult", checkCode);
                intent.putExtra("dataBean", inputBean.getData());
                // The transition override is made right after startActivity so that it applies to
                // this launch.
                context.startActivity(intent);
                ((InputActivity) context).overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
            } else {
                Toast.makeText(context, "查验码无效,请输入正确的查验码", Toast.LENGTH_SHORT).show();
            }

            // Reached on both branches once parsing succeeds, including the invalid-code case.
            Log.e("InputModel", "Json解析成功");
        } catch (Exception e) {
            Log.e("InputModel", "Json解析错误");
            Toast.makeText(context, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismisses the spinner the same way HandleData does for a failed request, then shows errorMsg
     * as given.
     */
    public void hangdleError(Context context, String errorMsg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
    }



    /**
     * Both focusable flags are set before requestFocus, because a view that cannot take focus
     * ignores the request; the window cast again needs an InputActivity context.
     */
    public void setInput(EditText checkEdit, Context context) {
        checkEdit.setFocusable(true);
        checkEdit.setFocusableInTouchMode(true);
        //请求获得焦点
        checkEdit.requestFocus();
        ((InputActivity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void showDialog(Context context) {
        dialog = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }
}
