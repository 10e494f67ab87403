/*
 * Shows tendering project counts grouped by one of five categories and filtered by a date choice,
 * and opens SituationCountActivity for a tapped row. initData builds the adapter, asks the
 * presenter for the 二级单位 list, restores a remembered category from SpUtil and sends the first
 * count request. Each later change of category, date or remembered state goes through requestNet.
 * requestNet builds its parameters from the shared field selectColor and from the text of the date
 * label, so that label doubles as the date-filter state. The presenter's replies come back through
 * onSuccess, onSuccessList or onError, which update the views.
 */
package com.dranemex.zsjztb.view.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.model.beans.InnerCompanyBean;
import com.dranemex.zsjztb.model.beans.ProjectCountAdapterBean;
import com.dranemex.zsjztb.model.beans.ProjectCountBean;
import com.dranemex.zsjztb.presenter.ProjectCountPresenter;
import com.dranemex.zsjztb.utils.DateUtil;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.MD5Utils;
import com.dranemex.zsjztb.utils.SortKeyUtils;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.adapter.ProjectCountRvAdapter;
import com.dranemex.zsjztb.view.iview.ProjectCountView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ProjectCountActivity extends BaseActivity<ProjectCountPresenter> implements ProjectCountView, View.OnClickListener {

    /**
     * title anchors the category drop-down and rlTitle anchors the date drop-down, so each popup
     * opens directly below its own bar.
     */
    private RelativeLayout title, rlTitle;
    /**
     * content shows the category name, count shows the total, and date shows the date filter as
     * text that requestNet later parses back into request parameters.
     */
    private TextView content, date, count;
    private RecyclerView recyclerView;
    private ProjectCountRvAdapter adapter;
    /**
     * Counts taps on the custom-date switch. Only its parity matters: odd means custom range on,
     * even means off. setDate and setCustomDate both test openOrclose % 2, so it must stay in step
     * with what the popup shows.
     */
    private int openOrclose = 0;
    /**
     * Preset date choice: 1 全部, 2 本月, 3 本季, 4 本年. It outlives each date popup, so a reopened popup
     * ticks the same row.
     */
    private int selectDate = 1;
    /**
     * Current category, 1 to 5, matching the five rows of the title popup. It drives the row
     * highlight, the title text and, through requestNet, the saiXuanType parameter.
     */
    private int selectColor = 1;
    /**
     * 2 when the custom range was left open, 1 otherwise. The date popup is rebuilt on each tap,
     * and this lets the new views start in the same mode.
     */
    private int customDate = 1;
    /**
     * Passed to SituationCountActivity on a row tap. It is 2 only after the fifth title row was
     * chosen and 1 after any other row.
     */
    private int selectProject = 1;
    /**
     * The 二级单位 list from onSuccessList. A unit row's drill-down hands on the unit whose key it
     * names.
     */
    private List<InnerCompanyBean.DataBean> innerCompanyList = new ArrayList<>();
    /**
     * Placeholders for empty data and for a failed request. onSuccess hides both and onError shows
     * only llNonet.
     */
    private LinearLayout llNodata, llNonet;
    private Button btnNonetLoad;
    /**
     * Null until showDialog first runs, which is why every reply path checks it before calling
     * dismiss.
     */
    private KProgressHUD dialog;
    /**
     * Date last picked in the picker, first seeded with today by getDatePickerDialog.
     */
    private int mYear, mMonth, mDay;
    /**
     * Which end the shared date picker writes: 1 start, 2 end. Any other value, including the
     * initial 0, makes the picker reset both ends to today.
     */
    private int showDate;


    @Override
    protected int getLayout() {
        return R.layout.activity_projectcount;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new ProjectCountPresenter();
    }

    @Override
    public void onSuccess(String result) {
        // Count reply: parse it into ProjectCountBean, then act on its status string.
        Log.e("=====", "onSuccess: " + result);
        try {
            ProjectCountBean responseData = JsonUtil.json2Bean(result, ProjectCountBean.class);
            // Status "200" hides both placeholders and shows the total. Status "-1" closes the
            // dialog and toasts the server message. Any other status only reaches the log, so the
            // dialog stays open.
            if ("200".equals(responseData.getStatus())) {
                llNodata.setVisibility(View.GONE);
                llNonet.setVisibility(View.GONE);
                //项目总数
                String xiangMuZongShu = responseData.getXiangMuZongShu();
                count.setText(xiangMuZongShu);
                // The adapter gets the total as well as the rows.
                adapter.setNum(xiangMuZongShu);

                List<ProjectCountBean.DataBean> data = responseData.getData();
                adapter.setData(data);
                // A full refresh, because the whole list may have changed with the new filter.
                adapter.notifyDataSetChanged();
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if ("-1".equals(responseData.getStatus())) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(mContext, responseData.getMessage(), Toast.LENGTH_SHORT).show();
            }
            Log.e("ProjectCountActivity", "Json解析成功");
        } catch (Exception e) {
            Log.e("ProjectCountActivity", "Json解析错误");
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the parsed 二级单位 list for the unit rows' drill-down, closes the progress dialog and
     * reports a "-1" message.
     */
    @Override
    public void onSuccessList(String result) {
        Log.e("=====", "onSuccessList: " + result);
        try {
            InnerCompanyBean responseData = JsonUtil.json2Bean(result, InnerCompanyBean.class);
            if ("200".equals(responseData.getStatus())) {
                // The field is replaced, not merged. The drill-down reads it at tap time, so a tap
                // before this reply arrives finds the empty initial list and adds no innerCompany
                // extra.
                innerCompanyList = responseData.getData();
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if ("-1".equals(responseData.getStatus())) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(mContext, responseData.getMessage(), Toast.LENGTH_SHORT).show();
            }
            Log.e("ProjectCountActivity", "Json解析成功");
        } catch (Exception e) {
            Log.e("ProjectCountActivity", "Json解析错误");
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Only the no-network view is shown; its retry button sends both requests again.
        llNodata.setVisibility(View.GONE);
        llNonet.setVisibility(View.VISIBLE);
    }

    /**
     * adapter is assigned only in initData, so the row listener below, which opens the tapped
     * row's SituationCountActivity, can only be registered after super.onCreate has led to
     * initData. Otherwise this throws a NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //条目的点击事件
        onItewClick();
    }

    /**
     * Registers the row tap handler that builds the Intent for SituationCountActivity from the
     * tapped row, the current selectProject and the date label.
     */
    private void onItewClick() {
        adapter.setOnItemClickListener(new ProjectCountRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<ProjectCountBean.DataBean> list) {
                // Only the row's name is copied into the bean that is passed on.
                ProjectCountAdapterBean dataBean = new ProjectCountAdapterBean();
                dataBean.setName(list.get(position).getName());
                Intent intent = new Intent(mContext, SituationCountActivity.class);
                intent.putExtra("selectProject", selectProject);
                intent.putExtra("dataBean", dataBean);
                // Compares each unit's key with the row name. There is no break, so if several
                // units match, the last one's putExtra overwrites the earlier ones under the same
                // key. If none match, no innerCompany extra is sent.
                for (InnerCompanyBean.DataBean innerCompany : innerCompanyList) {
                    if (innerCompany.getDanWeiKey().equals(dataBean.getName())) {
                        intent.putExtra("innerCompany", innerCompany);
                    }
                }
                // The label text is passed as shown, so the receiver gets either a preset word
                // such as 全部 or a "start-end" range string.
                intent.putExtra("date", date.getText().toString());
                startActivity(intent);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
            }
        });
    }

    @Override
    protected void initView() {
        // Finds the title bar and the views below it. back, next and title_content are taken only
        // as the parent layouts that receive the clicks.
        title = (RelativeLayout) findViewById(R.id.activity_projectcount_rl_title);
        RelativeLayout title_left = (RelativeLayout) findViewById(R.id.activity_projectcount_rl_title_left);
        ImageView back = (ImageView) findViewById(R.id.activity_projectcount_title_back);
        content = (TextView) findViewById(R.id.activity_projectcount_title_content);
        ImageView next = (ImageView) findViewById(R.id.activity_projectcount_title_next);
        RelativeLayout title_right = (RelativeLayout) findViewById(R.id.activity_projectcount_rl_title_right);
        RelativeLayout title_content = (RelativeLayout) findViewById(R.id.activity_projectcount_rl_content);
        //点击事件
        title_left.setOnClickListener(this);
        title_content.setOnClickListener(this);
        title_right.setOnClickListener(this);
        date = (TextView) findViewById(R.id.activity_projectcount_tv_date);
        rlTitle = (RelativeLayout) findViewById(R.id.activity_projectcount_rl_belowTitle);
        llNodata = (LinearLayout) findViewById(R.id.activity_projectcount_llNodata);
        llNonet = (LinearLayout) findViewById(R.id.activity_projectcount_llNonet);
        btnNonetLoad = (Button) findViewById(R.id.activity_projectcount_btnNonetLoad);
        date.setOnClickListener(this);
        btnNonetLoad.setOnClickListener(this);
        count = (TextView) findViewById(R.id.activity_projectcount_tv_count);
        recyclerView = (RecyclerView) findViewById(R.id.activity_projectcount_recyclerView);
        // Vertical list; the adapter is attached later in initData.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void onClick(View v) {
        // One handler for the title bar, the date label and the retry button, chosen by view id.
        switch (v.getId()) {
            //标题的左侧
            case R.id.activity_projectcount_rl_title_left:
                this.finish();
                break;
            //没网重试
            case R.id.activity_projectcount_btnNonetLoad:
                // Retry sends both the unit-list and the count requests. The progress dialog is
                // created only on this path, so the first load in initData shows none.
                HashMap<String, String> hashMap = new HashMap<>();
                mPresenter.getDataFromServerList(hashMap);
                showDialog();
                requestNet();
                break;
            //标题的内容
            case R.id.activity_projectcount_rl_content:
                // A new full-screen popup is built on each tap. The transparent background,
                // outside-touchable and focusable settings let a touch outside the rows or the
                // back key close it.
                final PopupWindow popTitle = new PopupWindow(this);
                popTitle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popTitle.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                View contentView = LayoutInflater.from(this).inflate(R.layout.projectcount_popupwindow_type_item, null);
                popTitle.setContentView(contentView);
                popTitle.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popTitle.setOutsideTouchable(true);
                popTitle.setFocusable(true);
                popTitle.setAnimationStyle(R.style.popupwindow_anim_style);
                popTitle.showAsDropDown(title);

                RelativeLayout rl_one = (RelativeLayout) contentView.findViewById(R.id.projectcount_popupwindow_type_rl1);
                final ImageView iv_one = (ImageView) contentView.findViewById(R.id.projectcount_popupwindow_type_icon1);
                final TextView tv_one = (TextView) contentView.findViewById(R.id.projectcount_popupwindow_type_tv1);
                RelativeLayout rl_two = (RelativeLayout) contentView.findViewById(R.id.projectcount_popupwindow_type_rl2);
                final ImageView iv_two = (ImageView) contentView.findViewById(R.id.projectcount_popupwindow_type_icon2);
                final TextView tv_two = (TextView) contentView.findViewById(R.id.projectcount_popupwindow_type_tv2);
                RelativeLayout rl_three = (RelativeLayout) contentView.findViewById(R.id.projectcount_popupwindow_type_rl3);
                final ImageView iv_three = (ImageView) contentView.findViewById(R.id.projectcount_popupwindow_type_icon3);
                final TextView tv_three = (TextView) contentView.findViewById(R.id.projectcount_popupwindow_type_tv3);
                RelativeLayout rl_four = (RelativeLayout) contentView.findViewById(R.id.projectcount_popupwindow_type_rl4);
                final ImageView iv_four = (ImageView) contentView.findViewById(R.id.projectcount_popupwindow_type_icon4);
                final TextView tv_four = (TextView) contentView.findViewById(R.id.projectcount_popupwindow_type_tv4);
                RelativeLayout rl_five = (RelativeLayout) contentView.findViewById(R.id.projectcount_popupwindow_type_rl5);
                final ImageView iv_five = (ImageView) contentView.findViewById(R.id.projectcount_popupwindow_type_icon5);
                final TextView tv_five = (TextView) contentView.findViewById(R.id.projectcount_popupwindow_type_tv5);
                View bottom = contentView.findViewById(R.id.projectcount_popupwindow_view_bottom);
                //设置选中颜色
                setSelectColor(iv_one, tv_one, iv_two, tv_two, iv_three, tv_three, iv_four, tv_four, iv_five, tv_five);
                //点击监听
                rl_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        content.setText("招标项目类型");
                        selectColor = 1;
                        setSelectColor(iv_one, tv_one, iv_two, tv_two, iv_three, tv_three, iv_four, tv_four, iv_five, tv_five);
                        popTitle.dismiss();
                        requestNet();
                        selectProject = 1;
                    }
                });
                rl_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        content.setText("招标方式");
                        selectColor = 2;
                        setSelectColor(iv_one, tv_one, iv_two, tv_two, iv_three, tv_three, iv_four, tv_four, iv_five, tv_five);
                        popTitle.dismiss();
                        requestNet();
                        selectProject = 1;
                    }
                });
                rl_three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        content.setText("所属二级单位");
                        selectColor = 3;
                        setSelectColor(iv_one, tv_one, iv_two, tv_two, iv_three, tv_three, iv_four, tv_four, iv_five, tv_five);
                        popTitle.dismiss();
                        requestNet();
                        selectProject = 1;
                    }
                });
                rl_four.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        content.setText("资格预审方式");
                        selectColor = 4;
                        setSelectColor(iv_one, tv_one, iv_two, tv_two, iv_three, tv_three, iv_four, tv_four, iv_five, tv_five);
                        popTitle.dismiss();
                        requestNet();
                        selectProject = 1;
                    }
                });
                // Row five shows the same title text as row three, and requestNet maps both to
                // saiXuanType "4". They differ in the highlight and in setting selectProject to 2.
                rl_five.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        content.setText("所属二级单位");
                        selectColor = 5;
                        setSelectColor(iv_one, tv_one, iv_two, tv_two, iv_three, tv_three, iv_four, tv_four, iv_five, tv_five);
                        popTitle.dismiss();
                        requestNet();
                        selectProject = 2;
                    }
                });
                // The empty area below the rows closes the popup and leaves the category
                // unchanged.
                bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popTitle.dismiss();
                    }
                });
                break;
            //标题的右侧
            case R.id.activity_projectcount_rl_title_right:
                // Request code 1007. onActivityResult acts only when this screen returns result
                // code 1008.
                startActivityForResult(new Intent(this, CountRightActivity.class), 1007);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            //点击日期
            case R.id.activity_projectcount_tv_date:
                // The date popup is also rebuilt on each tap and anchored below rlTitle.
                final PopupWindow popDate = new PopupWindow(this);
                popDate.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popDate.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                View contentViewDate = LayoutInflater.from(this).inflate(R.layout.projectcount_popupwindow_date_item, null);
                popDate.setContentView(contentViewDate);
                popDate.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popDate.setOutsideTouchable(true);
                popDate.setFocusable(true);
                popDate.setAnimationStyle(R.style.popupwindow_anim_style);
                popDate.showAsDropDown(rlTitle);

                final RelativeLayout rl_all = (RelativeLayout) contentViewDate.findViewById(R.id.projectcount_popupwindow_rl_all);
                final ImageView iv_all = (ImageView) contentViewDate.findViewById(R.id.projectcount_popupwindow_icon_all);
                final RelativeLayout rl_month = (RelativeLayout) contentViewDate.findViewById(R.id.projectcount_popupwindow_rl_month);
                final ImageView iv_month = (ImageView) contentViewDate.findViewById(R.id.projectcount_popupwindow_icon_month);
                final RelativeLayout rl_season = (RelativeLayout) contentViewDate.findViewById(R.id.projectcount_popupwindow_rl_season);
                final ImageView iv_season = (ImageView) contentViewDate.findViewById(R.id.projectcount_popupwindow_icon_season);
                final RelativeLayout rl_year = (RelativeLayout) contentViewDate.findViewById(R.id.projectcount_popupwindow_rl_year);
                final ImageView iv_year = (ImageView) contentViewDate.findViewById(R.id.projectcount_popupwindow_icon_year);
                final ImageView iv_custom = (ImageView) contentViewDate.findViewById(R.id.projectcount_popupwindow_icon_custom);
                final LinearLayout ll_date = (LinearLayout) contentViewDate.findViewById(R.id.projectcount_popupwindow_ll_date);
                LinearLayout ll_startdate = (LinearLayout) contentViewDate.findViewById(R.id.projectcount_popupwindow_ll_startDate);
                final TextView tv_startdate = (TextView) contentViewDate.findViewById(R.id.projectcount_popupwindow_tv_startDate);
                LinearLayout ll_enddate = (LinearLayout) contentViewDate.findViewById(R.id.projectcount_popupwindow_ll_endDate);
                final TextView tv_enddate = (TextView) contentViewDate.findViewById(R.id.projectcount_popupwindow_tv_endDate);
                Button btn_okey = (Button) contentViewDate.findViewById(R.id.projectcount_popupwindow_btn_okey);
                //设置默认时间
                String curTimeString = DateUtil.getDateToPatternString(DateUtil.getCurTimeLong(), "yyyy年MM月dd日");
                tv_startdate.setText(curTimeString);
                tv_enddate.setText(curTimeString);
                // One picker serves both fields. Each field's click handler sets showDate first,
                // so the callback knows which field to write.
                final DatePickerDialog datePickerDialog = getDatePickerDialog(tv_startdate, tv_enddate);

                // The four preset rows only move the tick through selectDate. Nothing is applied
                // until the confirm button is pressed.
                rl_all.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        selectDate = 1;
                        setSelectIcon(iv_all, iv_month, iv_season, iv_year);
                    }
                });
                rl_month.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDate = 2;
                        setSelectIcon(iv_all, iv_month, iv_season, iv_year);
                    }
                });
                rl_season.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDate = 3;
                        setSelectIcon(iv_all, iv_month, iv_season, iv_year);
                    }
                });
                rl_year.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDate = 4;
                        setSelectIcon(iv_all, iv_month, iv_season, iv_year);
                    }
                });
                // Each tap flips custom mode by incrementing openOrclose. setCustomDate then reads
                // its parity to lay out the popup.
                iv_custom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openOrclose++;
                        setCustomDate(iv_custom, rl_all, rl_month, rl_season, rl_year, iv_all, iv_month, iv_season, iv_year, ll_date);
                    }
                });
                ll_startdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDate = 1;
                        datePickerDialog.show();

                    }
                });
                ll_enddate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDate = 2;
                        datePickerDialog.show();
                    }
                });
                btn_okey.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order matters: setDate writes the label first, and requestNet then
                        // parses that label.
                        setDate(tv_startdate, tv_enddate);
                        popDate.dismiss();
                        requestNet();
                    }
                });
                // Brings the rebuilt popup back to the last mode. The customDate == 2 branch
                // repeats the custom-on layout of setCustomDate without changing openOrclose.
                if (customDate == 1) {
                    setSelectIcon(iv_all, iv_month, iv_season, iv_year);
                } else if (customDate == 2) {
                    iv_custom.setImageResource(R.mipmap.open);
                    rl_all.setClickable(false);
                    rl_month.setClickable(false);
                    rl_season.setClickable(false);
                    rl_year.setClickable(false);
                    iv_all.setVisibility(View.GONE);
                    iv_month.setVisibility(View.GONE);
                    iv_season.setVisibility(View.GONE);
                    iv_year.setVisibility(View.GONE);
                    ll_date.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 设置选中颜色
     */
    private void setSelectColor(ImageView iv_one, TextView tv_one, ImageView iv_two, TextView tv_two, ImageView iv_three, TextView tv_three, ImageView iv_four, TextView tv_four, ImageView iv_five, TextView tv_five) {
        // The selected row gets its projectcount_N icon and #18a9fa text, and the rest get
        // noprojectcount icons and #616161 text. Row five uses the _3 icons, like row three. A
        // value outside 1 to 5 leaves the views as inflated.
        if (selectColor == 1) {
            iv_one.setImageResource(R.mipmap.projectcount_1);
            tv_one.setTextColor(Color.parseColor("#18a9fa"));
            iv_two.setImageResource(R.mipmap.noprojectcount_2);
            tv_two.setTextColor(Color.parseColor("#616161"));
            iv_three.setImageResource(R.mipmap.noprojectcount_3);
            tv_three.setTextColor(Color.parseColor("#616161"));
            iv_four.setImageResource(R.mipmap.noprojectcount_4);
            tv_four.setTextColor(Color.parseColor("#616161"));
            iv_five.setImageResource(R.mipmap.noprojectcount_3);
            tv_five.setTextColor(Color.parseColor("#616161"));
        } else if (selectColor == 2) {
            iv_one.setImageResource(R.mipmap.noprojectcount_1);
            tv_one.setTextColor(Color.parseColor("#616161"));
            iv_two.setImageResource(R.mipmap.projectcount_2);
            tv_two.setTextColor(Color.parseColor("#18a9fa"));
            iv_three.setImageResource(R.mipmap.noprojectcount_3);
            tv_three.setTextColor(Color.parseColor("#616161"));
            iv_four.setImageResource(R.mipmap.noprojectcount_4);
            tv_four.setTextColor(Color.parseColor("#616161"));
            iv_five.setImageResource(R.mipmap.noprojectcount_3);
            tv_five.setTextColor(Color.parseColor("#616161"));
        } else if (selectColor == 3) {
            iv_one.setImageResource(R.mipmap.noprojectcount_1);
            tv_one.setTextColor(Color.parseColor("#616161"));
            iv_two.setImageResource(R.mipmap.noprojectcount_2);
            tv_two.setTextColor(Color.parseColor("#616161"));
            iv_three.setImageResource(R.mipmap.projectcount_3);
            tv_three.setTextColor(Color.parseColor("#18a9fa"));
            iv_four.setImageResource(R.mipmap.noprojectcount_4);
            tv_four.setTextColor(Color.parseColor("#616161"));
            iv_five.setImageResource(R.mipmap.noprojectcount_3);
            tv_five.setTextColor(Color.parseColor("#616161"));
        } else if (selectColor == 4) {
            iv_one.setImageResource(R.mipmap.noprojectcount_1);
            tv_one.setTextColor(Color.parseColor("#616161"));
            iv_two.setImageResource(R.mipmap.noprojectcount_2);
            tv_two.setTextColor(Color.parseColor("#616161"));
            iv_three.setImageResource(R.mipmap.noprojectcount_3);
            tv_three.setTextColor(Color.parseColor("#616161"));
            iv_four.setImageResource(R.mipmap.projectcount_4);
            tv_four.setTextColor(Color.parseColor("#18a9fa"));
            iv_five.setImageResource(R.mipmap.noprojectcount_3);
            tv_five.setTextColor(Color.parseColor("#616161"));
        } else if (selectColor == 5) {
            iv_one.setImageResource(R.mipmap.noprojectcount_1);
            tv_one.setTextColor(Color.parseColor("#616161"));
            iv_two.setImageResource(R.mipmap.noprojectcount_2);
            tv_two.setTextColor(Color.parseColor("#616161"));
            iv_three.setImageResource(R.mipmap.noprojectcount_3);
            tv_three.setTextColor(Color.parseColor("#616161"));
            iv_four.setImageResource(R.mipmap.noprojectcount_4);
            tv_four.setTextColor(Color.parseColor("#616161"));
            iv_five.setImageResource(R.mipmap.projectcount_3);
            tv_five.setTextColor(Color.parseColor("#18a9fa"));
        }
    }

    /**
     * 设置日期
     */
    private void setDate(TextView tv_startdate, TextView tv_enddate) {
        // In custom mode, whichever end was edited last, the label becomes the start text, "-",
        // then the end text. The 年月日 pattern holds no "-", so requestNet's split yields exactly
        // two parts.
        if (openOrclose % 2 == 1) {
            if (showDate == 1) {
                date.setText(tv_startdate.getText().toString() + "-" + tv_enddate.getText().toString());
            } else if (showDate == 2) {
                date.setText(tv_startdate.getText().toString() + "-" + tv_enddate.getText().toString());
            } else {
                date.setText(tv_startdate.getText().toString() + "-" + tv_enddate.getText().toString());
            }
        } else {
            // With custom mode off, the preset becomes one of the four words that requestNet
            // recognises. A selectDate outside 1 to 4 leaves the label unchanged.
            if (selectDate == 1) {
                date.setText("全部");
            } else if (selectDate == 2) {
                date.setText("本月");
            } else if (selectDate == 3) {
                date.setText("本季");
            } else if (selectDate == 4) {
                date.setText("本年");
            }
        }
    }

    /**
     * 自定义日期
     */
    private void setCustomDate(ImageView iv_custom, RelativeLayout rl_all, RelativeLayout rl_month, RelativeLayout rl_season, RelativeLayout rl_year, ImageView iv_all, ImageView iv_month, ImageView iv_season, ImageView iv_year, LinearLayout ll_date) {
        // Odd count turns custom mode on: the presets stop taking clicks, their ticks hide, the
        // range row shows and customDate becomes 2. Even count undoes this and restores the tick
        // from selectDate.
        if (openOrclose % 2 == 1) {
            iv_custom.setImageResource(R.mipmap.open);
            rl_all.setClickable(false);
            rl_month.setClickable(false);
            rl_season.setClickable(false);
            rl_year.setClickable(false);
            iv_all.setVisibility(View.GONE);
            iv_month.setVisibility(View.GONE);
            iv_season.setVisibility(View.GONE);
            iv_year.setVisibility(View.GONE);
            ll_date.setVisibility(View.VISIBLE);
            customDate = 2;
        } else {
            iv_custom.setImageResource(R.mipmap.close);
            rl_all.setClickable(true);
            rl_month.setClickable(true);
            rl_season.setClickable(true);
            rl_year.setClickable(true);

            setSelectIcon(iv_all, iv_month, iv_season, iv_year);

            ll_date.setVisibility(View.GONE);
            customDate = 1;
        }
    }

    /**
     * 换图标
     */
    private void setSelectIcon(ImageView iv_all, ImageView iv_month, ImageView iv_season, ImageView iv_year) {
        // Shows exactly one tick for selectDate 1 to 4; any other value leaves the ticks as they
        // were.
        if (selectDate == 1) {
            iv_all.setVisibility(View.VISIBLE);
            iv_month.setVisibility(View.GONE);
            iv_season.setVisibility(View.GONE);
            iv_year.setVisibility(View.GONE);
        } else if (selectDate == 2) {
            iv_all.setVisibility(View.GONE);
            iv_month.setVisibility(View.VISIBLE);
            iv_season.setVisibility(View.GONE);
            iv_year.setVisibility(View.GONE);
        } else if (selectDate == 3) {
            iv_all.setVisibility(View.GONE);
            iv_month.setVisibility(View.GONE);
            iv_season.setVisibility(View.VISIBLE);
            iv_year.setVisibility(View.GONE);
        } else if (selectDate == 4) {
            iv_all.setVisibility(View.GONE);
            iv_month.setVisibility(View.GONE);
            iv_season.setVisibility(View.GONE);
            iv_year.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    private DatePickerDialog getDatePickerDialog(final TextView tv_startdate, final TextView tv_enddate) {
        // Seeds the picker with today's date, so it first opens on the current day.
        final Calendar ca = Calendar.getInstance();
        // 获取当前年
        mYear = ca.get(Calendar.YEAR);
        // 获取当前月
        mMonth = ca.get(Calendar.MONTH);
        // 获取当前天
        mDay = ca.get(Calendar.DAY_OF_MONTH);
        // 创建一个DatePickerDialog实例，并指定该对话框的回调函数
        return new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                mYear = year;
                mMonth = month;
                mDay = dayOfMonth;
                StringBuffer sb = new StringBuffer();
                // DatePicker months start at 0, hence the + 1. For example, month 2 and dayOfMonth
                // 5 give "...年3月5日", without the zero padding of the default text.
                sb.append(mYear).append("年").append(mMonth + 1).append("月").append(mDay).append("日");
                if (showDate == 1) {
                    tv_startdate.setText(sb);
                } else if (showDate == 2) {
                    tv_enddate.setText(sb);
                } else {
                    // Reached only when showDate is neither 1 nor 2; both fields are then reset to
                    // today.
                    tv_startdate.setText(DateUtil.getDateToPatternString(DateUtil.getCurTimeLong(), "yyyy年MM月dd日"));
                    tv_enddate.setText(DateUtil.getDateToPatternString(DateUtil.getCurTimeLong(), "yyyy年MM月dd日"));
                }
            }
        }, mYear, mMonth, mDay);
    }

    @Override
    protected void initData() {
        // The adapter exists only from here on, which onCreate relies on when it registers the row
        // listener.
        adapter = new ProjectCountRvAdapter(mContext);
        recyclerView.setAdapter(adapter);
        HashMap<String, String> hashMap = new HashMap<>();
        // The unit list is requested here, alongside the count request sent at the end of this
        // method.
        mPresenter.getDataFromServerList(hashMap);

        //获取三点的状态
        int isRemember = (int) SpUtil.get(mContext, "isRemember", 0);
        if (isRemember == 1) {
            selectColor = (int) SpUtil.get(mContext, "hintProjectCountState", 1);
            //设置选中颜色
            if (selectColor == 1) {
                content.setText("招标项目类型");
            } else if (selectColor == 2) {
                content.setText("招标方式");
            } else if (selectColor == 3) {
                content.setText("所属二级单位");
            } else if (selectColor == 4) {
                content.setText("资格预审方式");
            } else if (selectColor == 5) {
                content.setText("所属二级单位");
            }
        } else if (isRemember == 2) {
            selectColor = (int) SpUtil.get(mContext, "nextProjectCountState", 1);
            if (selectColor == 1) {
                content.setText("招标项目类型");
            } else if (selectColor == 2) {
                content.setText("招标方式");
            } else if (selectColor == 3) {
                content.setText("所属二级单位");
            } else if (selectColor == 4) {
                content.setText("资格预审方式");
            } else if (selectColor == 5) {
                content.setText("所属二级单位");
            }
        }
        // First count request, built from the restored selectColor and the date label's initial
        // text.
        requestNet();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code first, so only result 1008 for request 1007 is handled.
        switch (resultCode) {
            case 1008:
                if (requestCode == 1007) {
                    // selectState 1 to 5 applies that category, saves it as nextProjectCountState
                    // and requests again. 0 does nothing. 6 saves the current selectColor as
                    // hintProjectCountState without a new request. Unlike the title popup, this
                    // path leaves selectProject unchanged.
                    int selectState = data.getIntExtra("selectState", 0);
                    switch (selectState) {
                        case 0:

                            break;
                        case 1:
                            selectColor = 1;
                            content.setText("招标项目类型");
                            SpUtil.put(mContext, "nextProjectCountState", 1);
                            requestNet();
                            break;
                        case 2:
                            selectColor = 2;
                            content.setText("招标方式");
                            SpUtil.put(mContext, "nextProjectCountState", 2);

                            requestNet();
                            break;
                        case 3:
                            selectColor = 3;
                            content.setText("所属二级单位");
                            SpUtil.put(mContext, "nextProjectCountState", 3);

                            requestNet();
                            break;
                        case 4:
                            selectColor = 4;
                            content.setText("资格预审方式");
                            SpUtil.put(mContext, "nextProjectCountState", 4);
                            requestNet();
                            break;
                        case 5:
                            selectColor = 5;
                            content.setText("所属二级单位");
                            SpUtil.put(mContext, "nextProjectCountState", 5);
                            requestNet();
                            break;
                        case 6:
                            SpUtil.put(mContext, "hintProjectCountState", selectColor);
                            break;
                    }
                }
                break;
        }
    }

    private void requestNet() {
        HashMap<String, String> map = new HashMap<>();
        // authcode comes from the saved token. roleType is added only when the saved roleState is
        // exactly "200" or "300".
        map.put("authcode", (String) SpUtil.get(mContext, "token", ""));
        if ("200".equals(SpUtil.get(mContext, "roleState", ""))) {
            map.put("roleType", "200");
        } else if ("300".equals(SpUtil.get(mContext, "roleState", ""))) {
            map.put("roleType", "300");
        }

        // Date label to parameters: 本月 gives saiXuanTimeType 1, 本季 gives 2, 本年 gives 3, and 全部
        // adds no time key. Any other text is treated as a "start-end" range and split into
        // saiXuanStartTime and saiXuanEndTime, parsed with the same pattern the popup writes.
        if ("本月".equals(date.getText().toString())) {
            map.put("saiXuanTimeType", "1");
        } else if ("本季".equals(date.getText().toString())) {
            map.put("saiXuanTimeType", "2");
        } else if ("本年".equals(date.getText().toString())) {
            map.put("saiXuanTimeType", "3");
        } else if (!"全部".equals(date.getText().toString())) {
            String text = date.getText().toString();
            String[] split = text.split("-");
            map.put("saiXuanStartTime", DateUtil.getStringToDate(split[0], "yyyy年MM月dd日") + "");
            map.put("saiXuanEndTime", DateUtil.getStringToDate(split[1], "yyyy年MM月dd日") + "");
        }

        // The category codes are not the row order: 1 gives "1", 2 gives "2", 3 and 5 give "4",
        // and 4 gives "3". Choosing 资格预审方式 (selectColor 4) therefore sends saiXuanType "3".
        if (selectColor == 1) {
            map.put("saiXuanType", "1");
        } else if (selectColor == 2) {
            map.put("saiXuanType", "2");
        } else if (selectColor == 3) {
            map.put("saiXuanType", "4");
        } else if (selectColor == 4) {
            map.put("saiXuanType", "3");
        } else if (selectColor == 5) {
            map.put("saiXuanType", "4");
        }
        //公共参数
        map.put("timestamp", DateUtil.getDateToString(DateUtil.getCurTimeLong()));
        //加密
        String sign = SortKeyUtils.getSign(map);
        String signstr = MD5Utils.MD5(sign + "YOUR_SIGN_SECRET");
        map.put("signstr", signstr);

        //联网
        mPresenter.getDataFromServer(map);
    }

    /**
     * Creates a new cancellable spinner each time; the field keeps only the latest one for the
     * reply handlers to dismiss.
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
