/*
 * Reads a check code from a QR code, either scanned live with the camera or decoded from a gallery
 * image, and sends the last 29 characters to the server through the presenter. On status 200 it
 * opens NoBiddingNoticeCheckActivity, and otherwise it shows a message that depends on where the
 * code came from. isScan records that source (1 for camera, 2 for gallery), and the reply handlers
 * use it to pick the message and to decide whether to restart live recognition. The camera is
 * started in initView and onResume, stopped in onPause and onStop, and released in onDestroy. A
 * separate button opens NoBiddingInputActivity for typing the code by hand.
 */
package com.dranemex.zsjztb.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.model.beans.NoBiddingInputBean;
import com.dranemex.zsjztb.presenter.NoBiddingNoticePresenter;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.view.iview.NoBiddingNoticeView;

import java.util.HashMap;

public class NoBiddingNoticeActivity extends BaseActivity<NoBiddingNoticePresenter> implements NoBiddingNoticeView, View.OnClickListener, QRCodeView.Delegate{
    private LinearLayout know, input;
    private ZXingView zxingView;
    private KProgressHUD dialog;
    /**
     * Matches the gallery picker's result in onActivityResult to the request that opened it.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private String subResult;
    //1是扫描的,2是相册里选择
    private int isScan=1;
    @Override
    public void onSuccess(String json) {
        Log.e("NoBiddingNoticeActivity", "onSuccess: "+json );
        try {
            NoBiddingInputBean noBiddingInputBean = JsonUtil.json2Bean(json, NoBiddingInputBean.class);
            // A non-200 status from a camera scan calls startSpot to resume recognition so the
            // user can scan again. A gallery failure only shows a toast, because that path does
            // not depend on the live scanner.
            if (noBiddingInputBean.getStatus()==200) {
                Intent intent = new Intent(this, NoBiddingNoticeCheckActivity.class);
                intent.putExtra("subResult", subResult);
                intent.putExtra("dataBean", noBiddingInputBean.getData());
                startActivity(intent);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }else{
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (isScan==1){
                    Toast.makeText(this, "二维码不正确,请扫描正确的中标通知书二维码", Toast.LENGTH_SHORT).show();
                    zxingView.startSpot();
                }else if (isScan==2){
                    Toast.makeText(this, "二维码不正确,请选择正确的中标通知书二维码图片", Toast.LENGTH_SHORT).show();
                }

            }
        }catch (Exception e){
            Log.e("NoBiddingNoticeActivity", "Json解析错误");
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(mContext, "服务器繁忙",Toast.LENGTH_SHORT).show();
            // On a parse failure recognition is restarted whatever the source, including when the
            // code came from the gallery.
            zxingView.startSpot();
        }
    }

    @Override
    public void onError(String error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        zxingView.startSpot();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new NoBiddingNoticePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_nobiddingnotice;
    }

    @Override
    protected void initView() {
        RelativeLayout headerTitleLeft = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView headerTitleBack = (ImageView) findViewById(R.id.header_title_back);
        TextView headerTitleContent = (TextView) findViewById(R.id.header_title_content);
        ImageView headerTitleNext = (ImageView) findViewById(R.id.header_title_next);
        RelativeLayout headerTitleRight = (RelativeLayout) findViewById(R.id.header_title_right);
        headerTitleRight.setVisibility(View.GONE);
        headerTitleContent.setText("通知书查验");

        headerTitleLeft.setOnClickListener(this);
        know = (LinearLayout) findViewById(R.id.activity_noBiddingNotice_know);
        input = (LinearLayout) findViewById(R.id.activity_noBiddingNotice_input);
        know.setOnClickListener(this);
        input.setOnClickListener(this);
        zxingView = (ZXingView) findViewById(R.id.activity_noBiddingNotice_zxingView);
        zxingView.setDelegate(this);
        startScan();
    }

    /**
     * Used both at setup and in onResume, to bring the preview and recognition back after onPause
     * or onStop stopped the camera.
     */
    private void startScan() {
        zxingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        zxingView.showScanRect();
        zxingView.startSpot(); // 显示扫描框，并开始识别
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_title_left:
                finish();
                break;
            case R.id.activity_noBiddingNotice_know:
                // The picked image comes back in onActivityResult under
                // REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY, and only the first selected path is
                // decoded there.
                startActivityForResult(BGAPhotoPickerActivity.newIntent(this, null, 1, null, false), REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
                break;
            case R.id.activity_noBiddingNotice_input:
                startActivity(new Intent(mContext, NoBiddingInputActivity.class));
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.e("NoBiddingNoticeActivity", "result:" + result);
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for every decoded code, before its length is
        // checked.
        vibrator.vibrate(200);
        // requestNet keeps the last 29 characters, so a shorter result is rejected here before a
        // substring with a negative start index could be taken. After a rejection, startSpot
        // resumes scanning.
        if (result.length()<29){
            Toast.makeText(this, "二维码不正确,请扫描正确的中标通知书二维码", Toast.LENGTH_SHORT).show();
            zxingView.startSpot();
            return;
        }
        // The source is recorded before the request so that onSuccess, which runs later, picks the
        // camera message and restarts the scanner.
        isScan=1;
        showDialog();
        requestNet(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("NoBiddingNoticeActivity", "打开相机出错");
        Toast.makeText(this, "打开相机出错,请检查是否打开权限",Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for any other request code, is ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
            final String picturePath = BGAPhotoPickerActivity.getSelectedImages(data).get(0);
            // QR decoding of the image runs in doInBackground, away from the main thread.
            // onPostExecute runs on the main thread, so it can show toasts and the spinner and
            // start the request.
            new AsyncTask<Void, Void, String>() {
                protected String doInBackground(Void... params) {
                    return QRCodeDecoder.syncDecodeQRCode(picturePath);
                }

                protected void onPostExecute(String result) {
                    // A null or empty decode result means no QR code was found in the image, so no
                    // request is made.
                    if (TextUtils.isEmpty(result)) {
                        Toast.makeText(NoBiddingNoticeActivity.this, "未发现二维码", Toast.LENGTH_SHORT).show();
                    } else {
                        if (result.length()<29){
                            Toast.makeText(NoBiddingNoticeActivity.this, "二维码不正确,请选择正确的中标通知书二维码图片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Marks the gallery as the source, so a non-200 reply shows the image
                        // message and does not restart the camera scanner.
                        isScan=2;
                        showDialog();
                        requestNet(result);
                    }
                }
            }.execute();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        // Restarts the camera and recognition every time the screen comes back to the foreground,
        // matching the stopCamera calls in onPause and onStop.
        startScan();
        super.onResume();
    }

    @Override
    protected void onPause() {
        zxingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onPause();
    }

    @Override
    protected void onStop() {
        // This repeats the stop from onPause, because onStop follows onPause.
        zxingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Lets the scanner view release what it holds once the activity is destroyed.
        zxingView.onDestroy();
        super.onDestroy();
    }

    public void requestNet(String result) {
        // Keeps the final 29 characters of the decoded text. For example, a 40-character result
        // gives substring(11, 40), which is characters 11 to 39. Both callers guarantee a length
        // of at least 29, and the same value is stored in subResult for the result screen.
        subResult=result.substring(result.length()-29,result.length());
        HashMap<String, String> params = new HashMap<>();
        params.put("chaYanMa", subResult);
        mPresenter.getDataFromServer(params);
    }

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
