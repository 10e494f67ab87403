/*
 * Shows a dashboard of pending-item counters, one clickable row per counter, and picks which rows
 * and labels appear from the role saved in SpUtil. initData shows a progress HUD, relabels the
 * first rows for the role and sends a signed request through one of four MessagePresenter methods.
 * The replies arrive through the MessageView callbacks: onSuccess through onSuccessFour, or
 * onError. Each success callback parses the JSON into MessageBean or MessageTwoBean, writes
 * non-zero counts, hides rows whose count is zero, switches the no-data and no-network panels and
 * dismisses the HUD. Tapping a row opens MessageListActivity with the role code held in
 * selectLoginMan and the row's number.
 */
package com.dranemex.zsjztb.view.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.model.beans.MessageBean;
import com.dranemex.zsjztb.model.beans.MessageTwoBean;
import com.dranemex.zsjztb.presenter.MessagePresenter;
import com.dranemex.zsjztb.utils.DateUtil;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.MD5Utils;
import com.dranemex.zsjztb.utils.SortKeyUtils;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.iview.MessageView;

import java.util.HashMap;

/**
 * Presenter-backed screen: createPresenter, getLayout, initView and initData are the hooks
 * BaseActivity is given, and initData together with every callback relies on the view fields that
 * initView binds.
 */
public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageView, View.OnClickListener {

    /**
     * Counter rows, numbered 1 to 23. The number N matches countN and the "state" extra sent from
     * onClick, but what each row counts depends on which callback filled it, so row 1 means a
     * different item for each role.
     */
    private RelativeLayout rl1;
    private RelativeLayout rl2;
    private RelativeLayout rl3;
    private RelativeLayout rl4;
    private RelativeLayout rl5;
    private RelativeLayout rl6;
    private RelativeLayout rl7;
    private RelativeLayout rl8;
    private RelativeLayout rl9;
    private RelativeLayout rl10;
    private RelativeLayout rl11;
    private RelativeLayout rl12;
    private RelativeLayout rl13;
    private RelativeLayout rl14;
    private RelativeLayout rl15;
    private RelativeLayout rl16;
    private RelativeLayout rl17;
    private RelativeLayout rl18;
    private RelativeLayout rl19;
    private RelativeLayout rl20;
    private RelativeLayout rl21;
    private RelativeLayout rl22;
    private RelativeLayout rl23;
    /**
     * Role code passed to MessageListActivity. initData sets 1 for role "200", 4 for "300", 2 for
     * "400" and 3 for "500"; it stays 0 if no role matched.
     */
    private int selectLoginMan = 0;
    /**
     * Stays null until showDialog runs, which is why every dismiss is guarded by a null check.
     */
    private KProgressHUD dialog;
    /**
     * Number labels inside the rows. A label is written only when its count is non-zero; otherwise
     * the whole row is hidden instead.
     */
    private TextView count1;
    private TextView count2;
    private TextView count3;
    private TextView count4;
    private TextView count5;
    private TextView count6;
    private TextView count7;
    private TextView count8;
    private TextView count9;
    private TextView count10;
    private TextView count11;
    private TextView count12;
    private TextView count13;
    private TextView count14;
    private TextView count15;
    private TextView count16;
    private TextView count17;
    private TextView count18;
    private TextView count19;
    private TextView count20;
    private TextView count21;
    private TextView count22;
    private TextView count23;
    /**
     * Row titles for rows 1 to 8. initData rewrites them for roles "300", "400" and "500"; role
     * "200" keeps whatever the layout defines.
     */
    private TextView name1;
    private TextView name2;
    private TextView name3;
    private TextView name4;
    private TextView name5;
    private TextView name6;
    private TextView name7;
    private TextView name8;
    /**
     * Unit text shown after each count in rows 1 to 8, rewritten per role together with the
     * titles.
     */
    private TextView hint1;
    private TextView hint2;
    private TextView hint3;
    private TextView hint4;
    private TextView hint5;
    private TextView hint6;
    private TextView hint7;
    private TextView hint8;
    /**
     * Panel shown when every counter the reply carries is zero.
     */
    private LinearLayout llNodata;
    /**
     * Panel shown by onError; its button reruns initData.
     */
    private LinearLayout llNonet;
    private Button btnNonetLoad;

    /**
     * Handles the role "200" reply, which fills all 23 rows from MessageBean.
     */
    @Override
    public void onSuccess(String data) {
        // Logs the whole raw response body at error level before anything is parsed.
        Log.e("MessageActivity", "onSuccess: " + data);
        // Any exception from parsing or from the view updates below lands in the catch, which
        // dismisses the HUD and shows a generic toast.
        try {
            MessageBean messageBean = JsonUtil.json2Bean(data, MessageBean.class);
            // The literal comes first, so a null status simply fails the check instead of
            // throwing. Only "200" and "-1" are acted on; any other status changes no view and
            // does not dismiss the HUD.
            if ("200".equals(messageBean.getStatus())) {
                // Both panels are cleared before the counts are read, so a successful retry after
                // onError removes the no-network panel.
                llNodata.setVisibility(View.GONE);
                llNonet.setVisibility(View.GONE);
                // Each row follows the same rule. For example, a count of 3 makes count1 show "3"
                // (the + "" turns the number into text), while a count of 0 sets rl1 to GONE and
                // leaves count1 as it was.
                if (messageBean.getHuiYiYuYueNum() != 0) {
                    count1.setText(messageBean.getHuiYiYuYueNum() + "");

                } else {
                    rl1.setVisibility(View.GONE);
                }
                if (messageBean.getZbGongGaoNum() != 0) {
                    count2.setText(messageBean.getZbGongGaoNum() + "");
                } else {
                    rl2.setVisibility(View.GONE);
                }
                if (messageBean.getZgysWenJianNum() != 0) {
                    count3.setText(messageBean.getZgysWenJianNum() + "");
                } else {
                    rl3.setVisibility(View.GONE);
                }
                if (messageBean.getYswjBianGengBuYiNum() != 0) {
                    count4.setText(messageBean.getYswjBianGengBuYiNum() + "");
                } else {
                    rl4.setVisibility(View.GONE);
                }
                if (messageBean.getZgscJieGuoNum() != 0) {
                    count5.setText(messageBean.getZgscJieGuoNum() + "");
                } else {
                    rl5.setVisibility(View.GONE);
                }
                if (messageBean.getZbWenJianNum() != 0) {
                    count6.setText(messageBean.getZbWenJianNum() + "");
                } else {
                    rl6.setVisibility(View.GONE);
                }
                if (messageBean.getZbwjBianGengBuYiNum() != 0) {
                    count7.setText(messageBean.getZbwjBianGengBuYiNum() + "");
                } else {
                    rl7.setVisibility(View.GONE);
                }
                if (messageBean.getZbQingDanNum() != 0) {
                    count8.setText(messageBean.getZbQingDanNum() + "");
                } else {
                    rl8.setVisibility(View.GONE);
                }
                if (messageBean.getDyJiYaoNum() != 0) {
                    count9.setText(messageBean.getDyJiYaoNum() + "");
                } else {
                    rl9.setVisibility(View.GONE);
                }
                if (messageBean.getZbKongZhiJiaNum() != 0) {
                    count10.setText(messageBean.getZbKongZhiJiaNum() + "");
                } else {
                    rl10.setVisibility(View.GONE);
                }
                if (messageBean.getZbHouXuanRenNum() != 0) {
                    count11.setText(messageBean.getZbHouXuanRenNum() + "");
                } else {
                    rl11.setVisibility(View.GONE);
                }
                if (messageBean.getDingBiaoJieGuoNum() != 0) {
                    count12.setText(messageBean.getDingBiaoJieGuoNum() + "");
                } else {
                    rl12.setVisibility(View.GONE);
                }
                if (messageBean.getZbJieGuoNum() != 0) {
                    count13.setText(messageBean.getZbJieGuoNum() + "");
                } else {
                    rl13.setVisibility(View.GONE);
                }
                if (messageBean.getZbjgTongZhiShuNum() != 0) {
                    count14.setText(messageBean.getZbjgTongZhiShuNum() + "");
                } else {
                    rl14.setVisibility(View.GONE);
                }
                if (messageBean.getFaPiaoGuanLiNum() != 0) {
                    count15.setText(messageBean.getFaPiaoGuanLiNum() + "");
                } else {
                    rl15.setVisibility(View.GONE);
                }
                if (messageBean.getPingTaiFuWuFeiNum() != 0) {
                    count16.setText(messageBean.getPingTaiFuWuFeiNum() + "");
                } else {
                    rl16.setVisibility(View.GONE);
                }
                if (messageBean.getZgysWenJianFeiNum() != 0) {
                    count17.setText(messageBean.getZgysWenJianFeiNum() + "");
                } else {
                    rl17.setVisibility(View.GONE);
                }
                if (messageBean.getZbWenJianFeiNum() != 0) {
                    count18.setText(messageBean.getZbWenJianFeiNum() + "");
                } else {
                    rl18.setVisibility(View.GONE);
                }
                if (messageBean.getFuWuFeiNum() != 0) {
                    count19.setText(messageBean.getFuWuFeiNum() + "");
                } else {
                    rl19.setVisibility(View.GONE);
                }
                // Rows 20 to 23 use the size getters. The last three of them read the same fields
                // that onSuccessTwo puts on rows 6 to 8.
                if (messageBean.getBzjsize() != 0) {
                    count20.setText(messageBean.getBzjsize() + "");
                } else {
                    rl20.setVisibility(View.GONE);
                }
                if (messageBean.getBzjycsize() != 0) {
                    count21.setText(messageBean.getBzjycsize() + "");
                } else {
                    rl21.setVisibility(View.GONE);
                }
                if (messageBean.getBzjtksqsize() != 0) {
                    count22.setText(messageBean.getBzjtksqsize() + "");
                } else {
                    rl22.setVisibility(View.GONE);
                }
                if (messageBean.getWzzhtksqsize() != 0) {
                    count23.setText(messageBean.getWzzhtksqsize() + "");
                } else {
                    rl23.setVisibility(View.GONE);
                }
                // Repeats all 23 zero checks, so the no-data panel appears only when every row was
                // hidden above. For example, if every count is 0 except a count of 2 in row 5, the
                // panel stays hidden.
                if (messageBean.getHuiYiYuYueNum()==0&&messageBean.getZbGongGaoNum()==0&&messageBean.getZgysWenJianNum()==0&&messageBean.getYswjBianGengBuYiNum()==0&&messageBean.getZgscJieGuoNum()==0&&
                        messageBean.getZbWenJianNum()==0&&messageBean.getZbwjBianGengBuYiNum()==0&&messageBean.getZbQingDanNum()==0&&messageBean.getDyJiYaoNum()==0&&messageBean.getZbKongZhiJiaNum()==0&&
                        messageBean.getZbHouXuanRenNum()==0&&messageBean.getDingBiaoJieGuoNum()==0&&messageBean.getZbJieGuoNum()==0&&messageBean.getZbjgTongZhiShuNum()==0&&messageBean.getFaPiaoGuanLiNum()==0&&
                        messageBean.getPingTaiFuWuFeiNum()==0&&messageBean.getZgysWenJianFeiNum()==0&&messageBean.getZbWenJianFeiNum()==0&&messageBean.getFuWuFeiNum()==0&&messageBean.getBzjsize()==0&&
                        messageBean.getBzjycsize()==0&&messageBean.getBzjtksqsize()==0&&messageBean.getWzzhtksqsize()==0){
                    llNodata.setVisibility(View.VISIBLE);
                    llNonet.setVisibility(View.GONE);
                }
                // The HUD is dismissed only after the views are updated, so the spinner covers the
                // whole update.
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if ("-1".equals(messageBean.getStatus())) {
                // Status "-1" changes no row. It dismisses the HUD and shows the server's own
                // message text.
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(mContext, messageBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Runs for any status that parsed without an exception, not only "200".
            Log.e("MessageActivity", "Json解析成功");
        } catch (Exception e) {
            // Reached when parsing fails or when something in the try body throws, for example a
            // getter on a bean that did not come back.
            Log.e("MessageActivity", "Json解析错误");
            if (dialog != null) {
                dialog.dismiss();
            }
            // Uses a fixed busy-server message and leaves the rows and panels as they were.
            Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the role "400" reply and fills only rows 1 to 8 from MessageTwoBean. Rows 9 to 23
     * were already hidden by requestNetTwo, so this method never has to touch them.
     */
    @Override
    public void onSuccessTwo(String data) {
        Log.e("MessageActivity", "onSuccessTwo: " + data);
        try {
            MessageTwoBean messageTwoBean = JsonUtil.json2Bean(data, MessageTwoBean.class);
            if ("200".equals(messageTwoBean.getStatus())) {
                llNodata.setVisibility(View.GONE);
                llNonet.setVisibility(View.GONE);
                // The row order follows the titles initData set for role "400". Row 1 takes
                // fwfcount, row 2 xwcount, row 3 yycount, row 4 gbcount, row 5 ycyjcount and rows
                // 6 to 8 the three size fields.
                if (messageTwoBean.getFwfcount() != 0) {
                    count1.setText(messageTwoBean.getFwfcount() + "");
                } else {
                    rl1.setVisibility(View.GONE);
                }
                if (messageTwoBean.getXwcount() != 0) {
                    count2.setText(messageTwoBean.getXwcount() + "");
                } else {
                    rl2.setVisibility(View.GONE);
                }
                if (messageTwoBean.getYycount() != 0) {
                    count3.setText(messageTwoBean.getYycount() + "");
                } else {
                    rl3.setVisibility(View.GONE);
                }
                if (messageTwoBean.getGbcount() != 0) {
                    count4.setText(messageTwoBean.getGbcount() + "");
                } else {
                    rl4.setVisibility(View.GONE);
                }
                if (messageTwoBean.getYcyjcount() != 0) {
                    count5.setText(messageTwoBean.getYcyjcount() + "");
                } else {
                    rl5.setVisibility(View.GONE);
                }
                if (messageTwoBean.getBzjycsize() != 0) {
                    count6.setText(messageTwoBean.getBzjycsize() + "");
                } else {
                    rl6.setVisibility(View.GONE);
                }
                if (messageTwoBean.getBzjtksqsize() != 0) {
                    count7.setText(messageTwoBean.getBzjtksqsize() + "");
                } else {
                    rl7.setVisibility(View.GONE);
                }
                if (messageTwoBean.getWzzhtksqsize() != 0) {
                    count8.setText(messageTwoBean.getWzzhtksqsize() + "");
                } else {
                    rl8.setVisibility(View.GONE);
                }
                // The no-data panel shows only when all eight counters are zero. Rows 9 to 23 are
                // not counted because they are hidden for this role anyway.
                if (messageTwoBean.getFwfcount() == 0 && messageTwoBean.getXwcount() == 0 && messageTwoBean.getYycount() == 0 && messageTwoBean.getGbcount() == 0 &&
                        messageTwoBean.getYcyjcount() == 0 && messageTwoBean.getBzjycsize() == 0 && messageTwoBean.getBzjtksqsize() == 0 && messageTwoBean.getWzzhtksqsize() == 0) {
                    llNodata.setVisibility(View.VISIBLE);
                    llNonet.setVisibility(View.GONE);
                }
                // Dismissed after the views change, as in the other success callbacks.
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if ("-1".equals(messageTwoBean.getStatus())) {
                // Server error status: only a toast with the returned message, and the rows are
                // left alone.
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(mContext, messageTwoBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            Log.e("MessageActivity", "Json解析成功");
        } catch (Exception e) {
            // Parse or view failure falls back to the busy toast, the same as in onSuccess.
            Log.e("MessageActivity", "Json解析错误");
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Handles the role "500" reply, which fills rows 1 to 5 from the same MessageTwoBean type that
     * role "400" uses.
     */
    @Override
    public void onSuccessThree(String data) {
        Log.e("MessageActivity", "onSuccessThree: " + data);
        try {
            MessageTwoBean messageTwoBean = JsonUtil.json2Bean(data, MessageTwoBean.class);
            if ("200".equals(messageTwoBean.getStatus())) {
                llNodata.setVisibility(View.GONE);
                llNonet.setVisibility(View.GONE);
                // The order differs from onSuccessTwo: xwcount goes on row 1 here but on row 2
                // there, matching the titles initData sets for role "500".
                if (messageTwoBean.getXwcount() != 0) {
                    count1.setText(messageTwoBean.getXwcount() + "");
                } else {
                    rl1.setVisibility(View.GONE);
                }
                // zdcqcount and tbyqhsize are read only by this callback.
                if (messageTwoBean.getZdcqcount() != 0) {
                    count2.setText(messageTwoBean.getZdcqcount() + "");
                } else {
                    rl2.setVisibility(View.GONE);
                }
                if (messageTwoBean.getYycount() != 0) {
                    count3.setText(messageTwoBean.getYycount() + "");
                } else {
                    rl3.setVisibility(View.GONE);
                }
                if (messageTwoBean.getFwfcount() != 0) {
                    count4.setText(messageTwoBean.getFwfcount() + "");
                } else {
                    rl4.setVisibility(View.GONE);
                }
                // Row 5 takes tbyqhsize, which onSuccessTwo does not read at all.
                if (messageTwoBean.getTbyqhsize() != 0) {
                    count5.setText(messageTwoBean.getTbyqhsize() + "");
                } else {
                    rl5.setVisibility(View.GONE);
                }
                // The no-data panel shows only when all five counters are zero. Rows 6 to 23 were
                // hidden beforehand by requestNetThree.
                if (messageTwoBean.getXwcount() == 0 && messageTwoBean.getZdcqcount() == 0 && messageTwoBean.getYycount() == 0 && messageTwoBean.getFwfcount() == 0 &&
                        messageTwoBean.getTbyqhsize() == 0) {
                    llNodata.setVisibility(View.VISIBLE);
                    llNonet.setVisibility(View.GONE);
                }
                // The HUD is dismissed only on the "200" path here, and on the "-1" path below.
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if ("-1".equals(messageTwoBean.getStatus())) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The server's message is shown unchanged as the toast text.
                Toast.makeText(mContext, messageTwoBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            Log.e("MessageActivity", "Json解析成功");
        } catch (Exception e) {
            // The same parse-failure handling as in the other callbacks.
            Log.e("MessageActivity", "Json解析错误");
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Handles the role "300" reply. A single counter drives row 1, and requestNetFour hides every
     * other row.
     */
    @Override
    public void onSuccessFour(String data) {
        Log.e("MessageActivity", "onSuccessFour: " + data);
        try {
            MessageTwoBean messageTwoBean = JsonUtil.json2Bean(data, MessageTwoBean.class);
            if ("200".equals(messageTwoBean.getStatus())) {
                llNodata.setVisibility(View.GONE);
                llNonet.setVisibility(View.GONE);
                // For example, a ycyjcount of 4 shows "4" in row 1, which initData titled as the
                // warning item with a pending-handling hint.
                if (messageTwoBean.getYcyjcount() != 0) {
                    count1.setText(messageTwoBean.getYcyjcount() + "");
                } else {
                    rl1.setVisibility(View.GONE);
                }
                // The same value that hides row 1 also decides the no-data panel, so with this
                // role a zero count always leaves a screen that shows only that panel.
                if (messageTwoBean.getYcyjcount() == 0) {
                    llNodata.setVisibility(View.VISIBLE);
                    llNonet.setVisibility(View.GONE);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if ("-1".equals(messageTwoBean.getStatus())) {
                // The "-1" path only reports the server's message.
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(mContext, messageTwoBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            Log.e("MessageActivity", "Json解析成功");
        } catch (Exception e) {
            // Any exception leaves row 1 as the layout defined it and shows the busy toast.
            Log.e("MessageActivity", "Json解析错误");
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Called for a failed request. It swaps to the no-network panel, whose button calls initData
     * again.
     */
    @Override
    public void onError(String error) {
        // Guarded because an error could in principle arrive before showDialog ever assigned the
        // field.
        if (dialog != null) {
            dialog.dismiss();
        }
        // The no-data panel is hidden so that the two panels never show together.
        llNodata.setVisibility(View.GONE);
        llNonet.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the presenter that initData and the requestNet methods call; it has to exist before
     * initData runs.
     */
    @Override
    protected void createPresenter() {
        mPresenter = new MessagePresenter();
    }

    /**
     * Binds every view field and registers this activity as the click handler. The success
     * callbacks and initData dereference these fields without null checks.
     */
    @Override
    protected void initView() {
        // Of the header views, only the left area (click target for going back) and the title text
        // are used.
        RelativeLayout header_title_left = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView header_title_back = (ImageView) findViewById(R.id.header_title_back);
        TextView header_title_content = (TextView) findViewById(R.id.header_title_content);
        ImageView header_title_next = (ImageView) findViewById(R.id.header_title_next);
        RelativeLayout header_title_right = (RelativeLayout) findViewById(R.id.header_title_right);
        // Fixed header title for the notification screen.
        header_title_content.setText("通知消息");
        header_title_left.setOnClickListener(this);

        // Row ids end in the same number as the field, which onClick relies on when it maps a
        // tapped row to its "state" value.
        rl1 = (RelativeLayout) findViewById(R.id.activity_message_rl_1);
        rl2 = (RelativeLayout) findViewById(R.id.activity_message_rl_2);
        rl3 = (RelativeLayout) findViewById(R.id.activity_message_rl_3);
        rl4 = (RelativeLayout) findViewById(R.id.activity_message_rl_4);
        rl5 = (RelativeLayout) findViewById(R.id.activity_message_rl_5);
        rl6 = (RelativeLayout) findViewById(R.id.activity_message_rl_6);
        rl7 = (RelativeLayout) findViewById(R.id.activity_message_rl_7);
        rl8 = (RelativeLayout) findViewById(R.id.activity_message_rl_8);
        rl9 = (RelativeLayout) findViewById(R.id.activity_message_rl_9);
        rl10 = (RelativeLayout) findViewById(R.id.activity_message_rl_10);
        rl11 = (RelativeLayout) findViewById(R.id.activity_message_rl_11);
        rl12 = (RelativeLayout) findViewById(R.id.activity_message_rl_12);
        rl13 = (RelativeLayout) findViewById(R.id.activity_message_rl_13);
        rl14 = (RelativeLayout) findViewById(R.id.activity_message_rl_14);
        rl15 = (RelativeLayout) findViewById(R.id.activity_message_rl_15);
        rl16 = (RelativeLayout) findViewById(R.id.activity_message_rl_16);
        rl17 = (RelativeLayout) findViewById(R.id.activity_message_rl_17);
        rl18 = (RelativeLayout) findViewById(R.id.activity_message_rl_18);
        rl19 = (RelativeLayout) findViewById(R.id.activity_message_rl_19);
        rl20 = (RelativeLayout) findViewById(R.id.activity_message_rl_20);
        rl21 = (RelativeLayout) findViewById(R.id.activity_message_rl_21);
        rl22 = (RelativeLayout) findViewById(R.id.activity_message_rl_22);
        rl23 = (RelativeLayout) findViewById(R.id.activity_message_rl_23);

        // The count labels follow the same numbering as the rows they sit in.
        count1 = (TextView) findViewById(R.id.activity_message_tv_count1);
        count2 = (TextView) findViewById(R.id.activity_message_tv_count2);
        count3 = (TextView) findViewById(R.id.activity_message_tv_count3);
        count4 = (TextView) findViewById(R.id.activity_message_tv_count4);
        count5 = (TextView) findViewById(R.id.activity_message_tv_count5);
        count6 = (TextView) findViewById(R.id.activity_message_tv_count6);
        count7 = (TextView) findViewById(R.id.activity_message_tv_count7);
        count8 = (TextView) findViewById(R.id.activity_message_tv_count8);
        count9 = (TextView) findViewById(R.id.activity_message_tv_count9);
        count10 = (TextView) findViewById(R.id.activity_message_tv_count10);
        count11 = (TextView) findViewById(R.id.activity_message_tv_count11);
        count12 = (TextView) findViewById(R.id.activity_message_tv_count12);
        count13 = (TextView) findViewById(R.id.activity_message_tv_count13);
        count14 = (TextView) findViewById(R.id.activity_message_tv_count14);
        count15 = (TextView) findViewById(R.id.activity_message_tv_count15);
        count16 = (TextView) findViewById(R.id.activity_message_tv_count16);
        count17 = (TextView) findViewById(R.id.activity_message_tv_count17);
        count18 = (TextView) findViewById(R.id.activity_message_tv_count18);
        count19 = (TextView) findViewById(R.id.activity_message_tv_count19);
        count20 = (TextView) findViewById(R.id.activity_message_tv_count20);
        count21 = (TextView) findViewById(R.id.activity_message_tv_count21);
        count22 = (TextView) findViewById(R.id.activity_message_tv_count22);
        count23 = (TextView) findViewById(R.id.activity_message_tv_count23);

        // Only eight title and hint labels exist, because no role other than "200" shows more than
        // eight rows.
        name1 = (TextView) findViewById(R.id.activity_message_tv_name1);
        name2 = (TextView) findViewById(R.id.activity_message_tv_name2);
        name3 = (TextView) findViewById(R.id.activity_message_tv_name3);
        name4 = (TextView) findViewById(R.id.activity_message_tv_name4);
        name5 = (TextView) findViewById(R.id.activity_message_tv_name5);
        name6 = (TextView) findViewById(R.id.activity_message_tv_name6);
        name7 = (TextView) findViewById(R.id.activity_message_tv_name7);
        name8 = (TextView) findViewById(R.id.activity_message_tv_name8);

        hint1 = (TextView) findViewById(R.id.activity_message_tv_hint1);
        hint2 = (TextView) findViewById(R.id.activity_message_tv_hint2);
        hint3 = (TextView) findViewById(R.id.activity_message_tv_hint3);
        hint4 = (TextView) findViewById(R.id.activity_message_tv_hint4);
        hint5 = (TextView) findViewById(R.id.activity_message_tv_hint5);
        hint6 = (TextView) findViewById(R.id.activity_message_tv_hint6);
        hint7 = (TextView) findViewById(R.id.activity_message_tv_hint7);
        hint8 = (TextView) findViewById(R.id.activity_message_tv_hint8);

        // The two mutually exclusive status panels and the retry button inside the no-network
        // panel.
        llNodata = (LinearLayout) findViewById(R.id.activity_message_llNodata);
        llNonet = (LinearLayout) findViewById(R.id.activity_message_llNonet);
        btnNonetLoad = (Button) findViewById(R.id.activity_message_btnNonetLoad);
        // All 23 rows get the click listener, even those that the role later hides; a hidden row
        // cannot be tapped, so this does no harm.
        rl1.setOnClickListener(this);
        rl2.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl4.setOnClickListener(this);
        rl5.setOnClickListener(this);
        rl6.setOnClickListener(this);
        rl7.setOnClickListener(this);
        rl8.setOnClickListener(this);
        rl9.setOnClickListener(this);
        rl10.setOnClickListener(this);
        rl11.setOnClickListener(this);
        rl12.setOnClickListener(this);
        rl13.setOnClickListener(this);
        rl14.setOnClickListener(this);
        rl15.setOnClickListener(this);
        rl16.setOnClickListener(this);
        rl17.setOnClickListener(this);
        rl18.setOnClickListener(this);
        rl19.setOnClickListener(this);
        rl20.setOnClickListener(this);
        rl21.setOnClickListener(this);
        rl22.setOnClickListener(this);
        rl23.setOnClickListener(this);
        // The retry button is routed through onClick to initData.
        btnNonetLoad.setOnClickListener(this);
    }

    /**
     * Dispatches on the view id. The header area closes the screen, each row opens the list
     * screen, and the retry button reloads.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_left:
                // Closes this screen.
                finish();
                break;
            // Every row case follows one pattern. For example, a tap on row 3 while the role is
            // "500" sends selectLoginMan 3 and state 3, so the list screen receives both the role
            // code and which counter was chosen.
            case R.id.activity_message_rl_1:
                Intent intent1 = new Intent(this, MessageListActivity.class);
                intent1.putExtra("selectLoginMan", selectLoginMan);
                intent1.putExtra("state", 1);
                startActivity(intent1);
                // The slide animation is applied right after startActivity so that it belongs to
                // this transition.
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_2:
                Intent intent2 = new Intent(this, MessageListActivity.class);
                intent2.putExtra("selectLoginMan", selectLoginMan);
                intent2.putExtra("state", 2);
                startActivity(intent2);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_3:
                Intent intent3 = new Intent(this, MessageListActivity.class);
                intent3.putExtra("selectLoginMan", selectLoginMan);
                intent3.putExtra("state", 3);
                startActivity(intent3);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_4:
                Intent intent4 = new Intent(this, MessageListActivity.class);
                intent4.putExtra("selectLoginMan", selectLoginMan);
                intent4.putExtra("state", 4);
                startActivity(intent4);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_5:
                Intent intent5 = new Intent(this, MessageListActivity.class);
                intent5.putExtra("selectLoginMan", selectLoginMan);
                intent5.putExtra("state", 5);
                startActivity(intent5);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_6:
                Intent intent6 = new Intent(this, MessageListActivity.class);
                intent6.putExtra("selectLoginMan", selectLoginMan);
                intent6.putExtra("state", 6);
                startActivity(intent6);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_7:
                Intent intent7 = new Intent(this, MessageListActivity.class);
                intent7.putExtra("selectLoginMan", selectLoginMan);
                intent7.putExtra("state", 7);
                startActivity(intent7);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_8:
                Intent intent8 = new Intent(this, MessageListActivity.class);
                intent8.putExtra("selectLoginMan", selectLoginMan);
                intent8.putExtra("state", 8);
                startActivity(intent8);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_9:
                Intent intent9 = new Intent(this, MessageListActivity.class);
                intent9.putExtra("selectLoginMan", selectLoginMan);
                intent9.putExtra("state", 9);
                startActivity(intent9);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_10:
                Intent intent10 = new Intent(this, MessageListActivity.class);
                intent10.putExtra("selectLoginMan", selectLoginMan);
                intent10.putExtra("state", 10);
                startActivity(intent10);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_11:
                Intent intent11 = new Intent(this, MessageListActivity.class);
                intent11.putExtra("selectLoginMan", selectLoginMan);
                intent11.putExtra("state", 11);
                startActivity(intent11);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_12:
                Intent intent12 = new Intent(this, MessageListActivity.class);
                intent12.putExtra("selectLoginMan", selectLoginMan);
                intent12.putExtra("state", 12);
                startActivity(intent12);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_13:
                Intent intent13 = new Intent(this, MessageListActivity.class);
                intent13.putExtra("selectLoginMan", selectLoginMan);
                intent13.putExtra("state", 13);
                startActivity(intent13);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_14:
                Intent intent14 = new Intent(this, MessageListActivity.class);
                intent14.putExtra("selectLoginMan", selectLoginMan);
                intent14.putExtra("state", 14);
                startActivity(intent14);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_15:
                Intent intent15 = new Intent(this, MessageListActivity.class);
                intent15.putExtra("selectLoginMan", selectLoginMan);
                intent15.putExtra("state", 15);
                startActivity(intent15);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_16:
                Intent intent16 = new Intent(this, MessageListActivity.class);
                intent16.putExtra("selectLoginMan", selectLoginMan);
                intent16.putExtra("state", 16);
                startActivity(intent16);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_17:
                Intent intent17 = new Intent(this, MessageListActivity.class);
                intent17.putExtra("selectLoginMan", selectLoginMan);
                intent17.putExtra("state", 17);
                startActivity(intent17);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_18:
                Intent intent18 = new Intent(this, MessageListActivity.class);
                intent18.putExtra("selectLoginMan", selectLoginMan);
                intent18.putExtra("state", 18);
                startActivity(intent18);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_19:
                Intent intent19 = new Intent(this, MessageListActivity.class);
                intent19.putExtra("selectLoginMan", selectLoginMan);
                intent19.putExtra("state", 19);
                startActivity(intent19);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_20:
                Intent intent20 = new Intent(this, MessageListActivity.class);
                intent20.putExtra("selectLoginMan", selectLoginMan);
                intent20.putExtra("state", 20);
                startActivity(intent20);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_21:
                Intent intent21 = new Intent(this, MessageListActivity.class);
                intent21.putExtra("selectLoginMan", selectLoginMan);
                intent21.putExtra("state", 21);
                startActivity(intent21);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_22:
                Intent intent22 = new Intent(this, MessageListActivity.class);
                intent22.putExtra("selectLoginMan", selectLoginMan);
                intent22.putExtra("state", 22);
                startActivity(intent22);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_message_rl_23:
                Intent intent23 = new Intent(this, MessageListActivity.class);
                intent23.putExtra("selectLoginMan", selectLoginMan);
                intent23.putExtra("state", 23);
                startActivity(intent23);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            // Reload after a network error. initData opens a new HUD, signs a fresh request and
            // reapplies the role labels.
            case R.id.activity_message_btnNonetLoad:
                initData();
                //dialog加载中
                break;
        }
    }

    /**
     * Chooses the request from the role string stored in preferences under "roleState". The
     * session token is read from "token", and an empty default is used when it is missing.
     */
    @Override
    protected void initData() {
        // The HUD goes up before the role is checked, so it shows for every branch. Only a
        // callback dismisses it, or the user cancels it.
        showDialog();
        String authcode = (String) SpUtil.get(mContext, "token", "");
        String roleType = (String) SpUtil.get(mContext, "roleState", "");
        // the stored role decides which counters are requested and shown
        if ("200".equals(roleType)) {
            // Role "200" is the only branch that builds its request inline. It shows all 23 rows
            // with the layout's own titles, and its reply goes to onSuccess.
            selectLoginMan = 1;
            // The signed parameters are authcode, roleType and timestamp. These three entries are
            // everything that goes into the signature string.
            HashMap<String, String> map = new HashMap<>();
            map.put("authcode", authcode);
            map.put("roleType", roleType);
            // The current time is formatted by DateUtil, so each request carries a fresh timestamp
            // and therefore a different signature.
            String timestamp = DateUtil.getDateToString(DateUtil.getCurTimeLong());
            map.put("timestamp", timestamp);
            // SortKeyUtils builds one string from the three map entries, and that string is the
            // input that gets hashed.
            String sortStr = SortKeyUtils.getSign(map);
            // A fixed suffix is appended before the MD5 hash. Changing either the suffix or the
            // set of entries changes every signature the server receives.
            String sign = MD5Utils.MD5(sortStr + "SIGN_KEY_PLACEHOLDER");
            // signstr is added only after signing, so it is not part of its own input. Adding it
            // earlier would change the string getSign returns.
            map.put("signstr", sign);
            // Sends the signed map; the role "200" reply is handled by onSuccess.
            mPresenter.getDataFromServer(map);

        } else if ("300".equals(roleType)) {
            // Role "300" uses a single row. Only its title and hint are set before requestNetFour
            // hides the rest.
            selectLoginMan = 4;
            name1.setText("异常预警");
            hint1.setText("个待处理");

            // The request and the row hiding both happen inside requestNetFour.
            requestNetFour(authcode, roleType);
        } else if ("400".equals(roleType)) {
            // Role "400" uses eight rows. All eight titles and hints are set here so they match
            // the order in which onSuccessTwo fills the counts.
            selectLoginMan = 2;
            name1.setText("待缴纳服务费");
            name2.setText("询问待查看");
            name3.setText("异议待受理");
            name4.setText("购标资料待确认");
            name5.setText("异常预警");
            name6.setText("保证金异常申请待处理");
            name7.setText("保证金退款申请待处理");
            name8.setText("未知来款待处理");
            hint1.setText("个待缴纳");
            hint2.setText("个待查看");
            hint3.setText("个待受理");
            hint4.setText("个待确认");
            hint5.setText("个待处理");
            hint6.setText("个待处理");
            hint7.setText("个待处理");
            hint8.setText("个待处理");

            // Its reply is parsed by onSuccessTwo, and rows 9 to 23 are hidden by this call.
            requestNetTwo(authcode, roleType);
        } else if ("500".equals(roleType)) {
            // Role "500" uses five rows. The titles follow the order onSuccessThree uses: inquiry
            // replies first, then clarification, objection replies, service fee and invitation
            // replies.
            selectLoginMan = 3;
            name1.setText("待查看询问回复");
            name2.setText("主动澄清");
            name3.setText("待查看异议答复");
            name4.setText("待缴纳服务费");
            name5.setText("待回复投标邀请函");
            hint1.setText("个待查看");
            hint2.setText("个待查看");
            hint3.setText("个待查看");
            hint4.setText("个待缴纳");
            hint5.setText("个待回复");

            // Its reply is parsed by onSuccessThree, and rows 6 to 23 are hidden by this call.
            requestNetThree(authcode, roleType);
        }
    }

    /**
     * 显示转圈圈动条
     */
    public void showDialog() {
        // Each call creates a new cancellable, dimmed and indeterminate HUD and stores it in the
        // field, so the callbacks always dismiss the most recent one.
        dialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    /**
     * Signs the role "400" request the same way as the inline role "200" branch, sends it, and
     * then hides the rows this role never fills.
     */
    public void requestNetTwo(String authcode, String roleType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authcode", authcode);
        map.put("roleType", roleType);
        String timestamp = DateUtil.getDateToString(DateUtil.getCurTimeLong());
        map.put("timestamp", timestamp);
        String sortStr = SortKeyUtils.getSign(map);
        String sign = MD5Utils.MD5(sortStr + "SIGN_KEY_PLACEHOLDER");
        map.put("signstr", sign);
        // The reply arrives through onSuccessTwo or onError.
        mPresenter.getDataFromServerTwo(map);
        // onSuccessTwo touches only rows 1 to 8, so rows 9 to 23 would otherwise keep their layout
        // state. Hiding them here means those rows never appear for this role, whatever the reply.
        rl9.setVisibility(View.GONE);
        rl10.setVisibility(View.GONE);
        rl11.setVisibility(View.GONE);
        rl12.setVisibility(View.GONE);
        rl13.setVisibility(View.GONE);
        rl14.setVisibility(View.GONE);
        rl15.setVisibility(View.GONE);
        rl16.setVisibility(View.GONE);
        rl17.setVisibility(View.GONE);
        rl18.setVisibility(View.GONE);
        rl19.setVisibility(View.GONE);
        rl20.setVisibility(View.GONE);
        rl21.setVisibility(View.GONE);
        rl22.setVisibility(View.GONE);
        rl23.setVisibility(View.GONE);
    }

    /**
     * Builds the same signed map for role "500" and sends it through the presenter's third request
     * method.
     */
    public void requestNetThree(String authcode, String roleType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authcode", authcode);
        map.put("roleType", roleType);
        String timestamp = DateUtil.getDateToString(DateUtil.getCurTimeLong());
        map.put("timestamp", timestamp);
        String sortStr = SortKeyUtils.getSign(map);
        String sign = MD5Utils.MD5(sortStr + "SIGN_KEY_PLACEHOLDER");
        map.put("signstr", sign);
        // The reply arrives through onSuccessThree or onError.
        mPresenter.getDataFromServerThree(map);
        // onSuccessThree sets only rows 1 to 5, so rows 6 to 23 are hidden here.
        rl6.setVisibility(View.GONE);
        rl7.setVisibility(View.GONE);
        rl8.setVisibility(View.GONE);
        rl9.setVisibility(View.GONE);
        rl10.setVisibility(View.GONE);
        rl11.setVisibility(View.GONE);
        rl12.setVisibility(View.GONE);
        rl13.setVisibility(View.GONE);
        rl14.setVisibility(View.GONE);
        rl15.setVisibility(View.GONE);
        rl16.setVisibility(View.GONE);
        rl17.setVisibility(View.GONE);
        rl18.setVisibility(View.GONE);
        rl19.setVisibility(View.GONE);
        rl20.setVisibility(View.GONE);
        rl21.setVisibility(View.GONE);
        rl22.setVisibility(View.GONE);
        rl23.setVisibility(View.GONE);
    }

    /**
     * Builds the same signed map for role "300" and sends it through the presenter's fourth
     * request method.
     */
    public void requestNetFour(String authcode, String roleType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("authcode", authcode);
        map.put("roleType", roleType);
        String timestamp = DateUtil.getDateToString(DateUtil.getCurTimeLong());
        map.put("timestamp", timestamp);
        String sortStr = SortKeyUtils.getSign(map);
        String sign = MD5Utils.MD5(sortStr + "SIGN_KEY_PLACEHOLDER");
        map.put("signstr", sign);
        // The reply arrives through onSuccessFour or onError.
        mPresenter.getDataFromServerFour(map);
        // Everything except row 1 is hidden, which leaves one visible counter at most for this
        // role.
        rl2.setVisibility(View.GONE);
        rl3.setVisibility(View.GONE);
        rl4.setVisibility(View.GONE);
        rl5.setVisibility(View.GONE);
        rl6.setVisibility(View.GONE);
        rl7.setVisibility(View.GONE);
        rl8.setVisibility(View.GONE);
        rl9.setVisibility(View.GONE);
        rl10.setVisibility(View.GONE);
        rl11.setVisibility(View.GONE);
        rl12.setVisibility(View.GONE);
        rl13.setVisibility(View.GONE);
        rl14.setVisibility(View.GONE);
        rl15.setVisibility(View.GONE);
        rl16.setVisibility(View.GONE);
        rl17.setVisibility(View.GONE);
        rl18.setVisibility(View.GONE);
        rl19.setVisibility(View.GONE);
        rl20.setVisibility(View.GONE);
        rl21.setVisibility(View.GONE);
        rl22.setVisibility(View.GONE);
        rl23.setVisibility(View.GONE);
    }

    /**
     * Supplies the content layout that holds every id bound in initView.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }
}
