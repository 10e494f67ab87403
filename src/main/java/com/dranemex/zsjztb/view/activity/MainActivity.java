package com.dranemex.zsjztb.view.activity;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.application.App;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.model.beans.MessageBean;
import com.dranemex.zsjztb.model.beans.MessageTwoBean;
import com.dranemex.zsjztb.presenter.MainPresenter;
import com.dranemex.zsjztb.utils.DateUtil;
import com.dranemex.zsjztb.utils.FragmentUtil;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.MD5Utils;
import com.dranemex.zsjztb.utils.SortKeyUtils;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.fragment.BiddingFragment;
import com.dranemex.zsjztb.view.fragment.HomeFragment;
import com.dranemex.zsjztb.view.fragment.MeFragment;
import com.dranemex.zsjztb.view.fragment.NoBiddingFragment;
import com.dranemex.zsjztb.view.iview.MainView;

import java.util.HashMap;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MainActivity extends BaseActivity<MainPresenter> implements MainView, RadioGroup.OnCheckedChangeListener {


    private RadioGroup radioGroup;
    private RadioButton rbHome;
    private long exitTime = 2000;
    private HomeFragment homeFragment = new HomeFragment();
    private BiddingFragment biddingFragment = new BiddingFragment();
    private NoBiddingFragment nobiddingFragment = new NoBiddingFragment();
    private MeFragment meFragment = new MeFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultFragment();
    }

    private void setDefaultFragment() {
        FragmentUtil.replaceFragment(R.id.activity_main_framelayout, homeFragment, this);

    }

    @Override
    protected void createPresenter() {
        mPresenter = new MainPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        String token = (String) SpUtil.get(mContext, "token", "");
        if ("".equals(token)) {
            FragmentUtil.replaceFragment(R.id.activity_main_framelayout, homeFragment, this);
            rbHome.setChecked(true);
        }
    }

    private void setNotification(int num) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle("您有" + num + "条未读消息")
                .setContentIntent(getDefalutIntent(Notification.FLAG_AUTO_CANCEL))
                .setTicker("您有" + num + "条未读消息")
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.start);
        Notification notification = builder.build();
        manager.notify(0, notification);
    }

    private PendingIntent getDefalutIntent(int flags) {
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MessageActivity.class), 0);
        return pendingIntent;
    }

    @Override
    protected void initView() {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.activity_main_framelayout);
        radioGroup = (RadioGroup) findViewById(R.id.activity_main_radiogroup);
        rbHome = (RadioButton) findViewById(R.id.activity_main_rbHome);
        RadioButton rbBidding = (RadioButton) findViewById(R.id.activity_main_rbBidding);
        RadioButton rbNoBidding = (RadioButton) findViewById(R.id.activity_main_rbNoBidding);
        RadioButton rbMe = (RadioButton) findViewById(R.id.activity_main_rbMe);
        radioGroup.setOnCheckedChangeListener(this);
        MainActivityPermissionsDispatcher.showCameraWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showCamera() {
        Log.e("=====", "showCamera: 可以扫描啦");

    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForCamera(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("是否打开权限")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showDeniedForCamera() {
        Toast.makeText(this, "获取权限失败", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showNeverAskForCamera() {
        Toast.makeText(this, "再次获取权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.activity_main_rbHome:
                FragmentUtil.replaceFragment(R.id.activity_main_framelayout, homeFragment, this);
                break;
            case R.id.activity_main_rbBidding:
                FragmentUtil.replaceFragment(R.id.activity_main_framelayout, biddingFragment, this);
                break;
            case R.id.activity_main_rbNoBidding:
                FragmentUtil.replaceFragment(R.id.activity_main_framelayout, nobiddingFragment, this);
                break;
            case R.id.activity_main_rbMe:
                FragmentUtil.replaceFragment(R.id.activity_main_framelayout, meFragment, this);
                break;
        }
    }

    public void backHome() {
        FragmentUtil.replaceFragment(R.id.activity_main_framelayout, homeFragment, this);
        rbHome.setChecked(true);
    }

    @Override
    protected void initData() {
        requestNet();
    }

    private void requestNet() {
        String token = (String) SpUtil.get(mContext, "token", "");
        String roleState = (String) SpUtil.get(mContext, "roleState", "");
        if (!"".equals(token)) {
            if ("200".equals(roleState)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("authcode", token);
                map.put("roleType", roleState);
                map.put("timestamp", DateUtil.getDateToString(DateUtil.getCurTimeLong()));
                String sortStr = SortKeyUtils.getSign(map);
                String sign = MD5Utils.MD5(sortStr + "YOUR_SIGN_SECRET");
                map.put("signstr", sign);
                mPresenter.getDataFromServerOne(map);
            } else if ("400".equals(roleState)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("authcode", token);
                map.put("roleType", roleState);
                map.put("timestamp", DateUtil.getDateToString(DateUtil.getCurTimeLong()));
                String sortStr = SortKeyUtils.getSign(map);
                String sign = MD5Utils.MD5(sortStr + "YOUR_SIGN_SECRET");
                map.put("signstr", sign);
                mPresenter.getDataFromServerTwo(map);
            } else if ("500".equals(roleState)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("authcode", token);
                map.put("roleType", roleState);
                map.put("timestamp", DateUtil.getDateToString(DateUtil.getCurTimeLong()));
                String sortStr = SortKeyUtils.getSign(map);
                String sign = MD5Utils.MD5(sortStr + "YOUR_SIGN_SECRET");
                map.put("signstr", sign);
                mPresenter.getDataFromServerThree(map);
            } else if ("300".equals(roleState)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("authcode", token);
                map.put("roleType", roleState);
                map.put("timestamp", DateUtil.getDateToString(DateUtil.getCurTimeLong()));
                String sortStr = SortKeyUtils.getSign(map);
                String sign = MD5Utils.MD5(sortStr + "YOUR_SIGN_SECRET");
                map.put("signstr", sign);
                mPresenter.getDataFromServerFour(map);
            }
        }
    }

    @Override
    public void onSuccess(String data) {
        Log.e("=====", "onSuccess: " + data);
    }

    @Override
    public void onSuccessOne(String data) {
        Log.e("=====", "onSuccessOne: " + data);
        try {
            MessageBean bean = JsonUtil.json2Bean(data, MessageBean.class);
            if ("200".equals(bean.getStatus())) {
                setNotification(bean.getHuiYiYuYueNum() + bean.getZbGongGaoNum() + bean.getZgysWenJianNum()
                        + bean.getYswjBianGengBuYiNum() + bean.getZgscJieGuoNum() + bean.getZbWenJianNum()
                        + bean.getZbwjBianGengBuYiNum() + bean.getZbQingDanNum() + bean.getDyJiYaoNum()
                        + bean.getZbKongZhiJiaNum() + bean.getZbHouXuanRenNum() + bean.getDingBiaoJieGuoNum()
                        + bean.getZbJieGuoNum() + bean.getZbjgTongZhiShuNum() + bean.getFaPiaoGuanLiNum()
                        + bean.getPingTaiFuWuFeiNum() + bean.getZgysWenJianFeiNum() + bean.getZbWenJianFeiNum()
                        + bean.getFuWuFeiNum() + bean.getBzjsize() + bean.getBzjycsize() + bean.getBzjtksqsize()
                        + bean.getWzzhtksqsize());

            } else if ("-1".equals(bean.getStatus())) {
                Log.e("MainActivity", bean.getMessage());
            }
            Log.e("MainActivity", "Json解析成功");
        } catch (Exception e) {
            Log.e("MainActivity", "Json解析错误");
        }
    }

    @Override
    public void onSuccessTwo(String data) {
        Log.e("=====", "onSuccessTwo: " + data);
        try {
            MessageTwoBean bean = JsonUtil.json2Bean(data, MessageTwoBean.class);
            if ("200".equals(bean.getStatus())) {
                setNotification(bean.getGbcount() + bean.getXwcount() + bean.getYycount() + bean.getFwfcount()
                        + bean.getZdcqcount() + bean.getYcyjcount() + bean.getBzjycsize() + bean.getBzjtksqsize()
                        + bean.getWzzhtksqsize() + bean.getTbyqhsize());

            } else if ("-1".equals(bean.getStatus())) {
                Log.e("MainActivity", bean.getMessage());
            }
            Log.e("MainActivity", "Json解析成功");
        } catch (Exception e) {
            Log.e("MainActivity", "Json解析错误");
        }
    }

    @Override
    public void onSuccessThree(String data) {
        Log.e("=====", "onSuccessThree: " + data);
        try {
            MessageTwoBean bean = JsonUtil.json2Bean(data, MessageTwoBean.class);
            if ("200".equals(bean.getStatus())) {
                setNotification(bean.getGbcount() + bean.getXwcount() + bean.getYycount() + bean.getFwfcount()
                        + bean.getZdcqcount() + bean.getYcyjcount() + bean.getBzjycsize() + bean.getBzjtksqsize()
                        + bean.getWzzhtksqsize() + bean.getTbyqhsize());

            } else if ("-1".equals(bean.getStatus())) {
                Log.e("MainActivity", bean.getMessage());
            }
            Log.e("MainActivity", "Json解析成功");
        } catch (Exception e) {
            Log.e("MainActivity", "Json解析错误");
        }
    }

    @Override
    public void onSuccessFour(String data) {
        Log.e("=====", "onSuccessFour: " + data);
        try {
            MessageTwoBean bean = JsonUtil.json2Bean(data, MessageTwoBean.class);
            if ("200".equals(bean.getStatus())) {
                setNotification(bean.getGbcount() + bean.getXwcount() + bean.getYycount() + bean.getFwfcount()
                        + bean.getZdcqcount() + bean.getYcyjcount() + bean.getBzjycsize() + bean.getBzjtksqsize()
                        + bean.getWzzhtksqsize() + bean.getTbyqhsize());

            } else if ("-1".equals(bean.getStatus())) {
                Log.e("MainActivity", bean.getMessage());
            }
            Log.e("MainActivity", "Json解析成功");
        } catch (Exception e) {
            Log.e("MainActivity", "Json解析错误");
        }
    }

    @Override
    public void onError(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1006) {
            requestNet();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                App.getInstance().exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
