/*
 * Verifies a bid-award notice from the code in its QR image, read either live from the camera or
 * from a picture chosen in the gallery. Both paths reject results shorter than 16 characters and
 * pass the rest to requestNet, which sends only the last 16 characters with a timestamp and a
 * signature through the presenter. A status of "200" in the reply opens NoticeCheckActivity with
 * that code and the returned data; any other status shows a message chosen by isScan, the source
 * of the last request. The camera preview is started in initView and onResume and stopped in
 * onPause and onStop.
 */
package com.dranemex.zsjztb.view.activity;

import android.content.Context;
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
import com.dranemex.zsjztb.model.beans.InputBean;
import com.dranemex.zsjztb.presenter.TwoDmsCodePresenter;
import com.dranemex.zsjztb.utils.DateUtil;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.MD5Utils;
import com.dranemex.zsjztb.utils.SortKeyUtils;
import com.dranemex.zsjztb.view.iview.TwoDmsCodeView;

import java.util.HashMap;

/**
 * 通知查验界面
 */

public class TwoDmsCodeActivity extends BaseActivity<TwoDmsCodePresenter> implements TwoDmsCodeView, View.OnClickListener, QRCodeView.Delegate {
    /**
     * Request code that marks the gallery picker's answer in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    private LinearLayout know, input;
    private ZXingView zxingView;

    /**
     * Set just before each request, so onSuccess knows which retry message to show.
     */
    private int isScan = 1;// 二维码来源：1 相机扫描  2 图片识别

    /**
     * Last 16 characters of the most recent code, kept so onSuccess can forward them to
     * NoticeCheckActivity.
     */
    private String subResult;

    private KProgressHUD dialog;// loading样式

    @Override
    public void onSuccess(String json) {
        Log.e("TwoDmsCodeActivity", "onSuccess: " + json);
        try {
            InputBean inputBean = JsonUtil.json2Bean(json, InputBean.class);
            // A reply without a status fails at this comparison and is handled by the catch block
            // as a busy server.
            if (inputBean.getStatus().equals("200")) {
                Intent intent = new Intent(TwoDmsCodeActivity.this, NoticeCheckActivity.class);
                intent.putExtra("subResult", subResult);
                intent.putExtra("dataBean", inputBean.getData());
                startActivity(intent);
                TwoDmsCodeActivity.this.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // For a picked image the camera is not restarted here; the user is asked to pick
                // another image.
                if (1 == isScan) {
                    // 相机扫描时，重新扫描
                    Toast.makeText(this, "二维码不正确,请扫描正确的中标通知书二维码", Toast.LENGTH_SHORT).show();
                    zxingView.startSpot();
                } else if (2 == isScan) {
                    // 图片识别时，让用户重新选择图片
                    Toast.makeText(this, "二维码不正确,请选择正确的中标通知书二维码图片", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Log.e("NoticeCheckActivity", "Json解析错误");
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
            // The catch block and onError restart camera spotting whatever the source of the
            // failed request was.
            zxingView.startSpot();
        }
    }

    @Override
    public void onError(String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        zxingView.startSpot();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new TwoDmsCodePresenter();
    }

    @Override
    protected void initView() {
        // 顶部栏
        RelativeLayout header_title_left = findViewById(R.id.header_title_left);
        ImageView header_title_back = findViewById(R.id.header_title_back);
        TextView header_title_content = findViewById(R.id.header_title_content);
        ImageView header_title_next = findViewById(R.id.header_title_next);
        RelativeLayout header_title_right = findViewById(R.id.header_title_right);
        // The right side of the header is hidden on this screen.
        header_title_right.setVisibility(View.GONE);
        // 标题
        header_title_content.setText("通知书查验");

        header_title_left.setOnClickListener(this);
        know = findViewById(R.id.activity_twodmscode_know);
        input = findViewById(R.id.activity_twodmscode_input);
        know.setOnClickListener(this);
        input.setOnClickListener(this);

        zxingView = findViewById(R.id.activity_twodmscode_zxingView);
        zxingView.setDelegate(this);

        startScan();
    }

    /**
     * Runs from initView and again on every onResume, and each run is paired with stopCamera in
     * onPause and onStop.
     */
    private void startScan() {
        // 开始扫描二维码(包含开启预览)
        zxingView.startCamera();
        // 显示扫描框(没有开启预览)
        zxingView.showScanRect();
        // 立即开始扫描二维码(前提是zxingView已经开启了预览)
        zxingView.startSpot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_left:
                finish();
                break;
            case R.id.activity_twodmscode_know:
                // 调起相册界面从相册获取二维码图片
                startActivityForResult(BGAPhotoPickerActivity.newIntent(this, null, 1, null, false),
                        REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
                break;
            case R.id.activity_twodmscode_input:
                // 跳转至手动输入界面
                Intent intent = new Intent(mContext, InputActivity.class);
                startActivity(intent);
                TwoDmsCodeActivity.this.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.e("TwoDmsCodeActivity", "result:" + result);
        // 震动
        vibrate();

        // requestNet keeps the last 16 characters, so a shorter result is refused here before
        // substring could fail on it.
        if (result.length() < 16) {
            Toast.makeText(TwoDmsCodeActivity.this, "二维码不正确,请扫描正确的中标通知书二维码", Toast.LENGTH_SHORT).show();
            zxingView.startSpot();
            return;
        }
        // Records the camera as the source before the request, so a rejected code restarts
        // scanning.
        isScan = 1;
        showDialog();
        requestNet(result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("TwoDmsCodeActivity", "打开相机出错");
        Toast.makeText(this, "打开相机出错,请检查是否打开权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY) {
                // Only the first selected image path is decoded.
                final String picturePath = BGAPhotoPickerActivity.getSelectedImages(data).get(0);

                // 后台解析图片中的二维码
                new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... voids) {
                        // The file is decoded on the AsyncTask background thread; a null or empty
                        // result means no code was found.
                        return QRCodeDecoder.syncDecodeQRCode(picturePath);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        // onPostExecute runs on the main thread, so toasts and the dialog can be
                        // shown here.
                        if (TextUtils.isEmpty(result)) {
                            Toast.makeText(TwoDmsCodeActivity.this, "未发现二维码", Toast.LENGTH_SHORT).show();
                        } else {
                            // Same 16-character minimum as the camera path, but here no request is
                            // sent and the camera is left as it is.
                            if (result.length() < 16) {
                                Toast.makeText(TwoDmsCodeActivity.this, "二维码不正确,请选择正确的中标通知书二维码图片", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            isScan = 2;
                            showDialog();
                            requestNet(result);
                        }
                    }
                }.execute();
            }
        }
    }

    public void requestNet(String result) {
        // Callers must pass at least 16 characters, which both callers check; for example a
        // 40-character result gives substring(24, 40).
        subResult = result.substring(result.length() - 16, result.length());

        HashMap<String, String> map = new HashMap<>();
        map.put("chaYanMa", subResult);

        // 时间戳与签名
        String timestamp = DateUtil.getDateToString(DateUtil.getCurTimeLong());
        map.put("timestamp", timestamp);
        // The signature covers chaYanMa and timestamp, joined by SortKeyUtils, plus the key;
        // signstr is added afterwards so it is not signed.
        String sign = MD5Utils.MD5(SortKeyUtils.getSign(map) + "YOUR_SIGN_KEY");
        map.put("signstr", sign);

        // 请求服务器数据
        mPresenter.getDataFromServer(map);
    }

    public void showDialog() {
        // Each request gets a new dialog that replaces the field, and onSuccess and onError
        // dismiss the latest one.
        dialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    @Override
    protected void onResume() {
        // Restarts preview and spotting each time the screen comes back to the front.
        startScan();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Releases the camera while another screen, such as the gallery picker, is in front.
        zxingView.stopCamera();
        super.onPause();
    }

    @Override
    protected void onStop() {
        zxingView.stopCamera();// 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingView.onDestroy();// 销毁二维码扫描控件
        super.onDestroy();
    }

    // 震动
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for a scanned code.
        vibrator.vibrate(200);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_twodmscode;
    }

    /**
     * Nothing is loaded when the screen opens; requests start only from a scan or a picked image.
     */
    @Override
    protected void initData() {

    }
}
