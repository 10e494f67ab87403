/*
 * Shows project counts grouped by one of five categories and filtered by a date range, fetched
 * through NoProjectCountPresenter and listed by NoProjectCountRvAdapter. The state lives in
 * activity fields. selectColor picks the grouping, and selectDate together with the parity of
 * openOrclose picks the date mode. The date TextView's text is itself the filter that requestNet
 * parses. Each change from the category popup, the date popup, the retry button or
 * NoCountRightActivity's result updates these fields or that text and then calls requestNet, which
 * builds the query map, calls the presenter and shows a progress HUD. The presenter answers
 * through onSuccess or onError, which fill the list or show the empty or no-network layouts and
 * dismiss the HUD.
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
import android.text.TextUtils;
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
import com.dranemex.zsjztb.model.beans.NoProjectCountBean;
import com.dranemex.zsjztb.presenter.NoProjectCountPresenter;
import com.dranemex.zsjztb.utils.DateUtil;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.adapter.NoProjectCountRvAdapter;
import com.dranemex.zsjztb.view.iview.NoProjectCountView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the NoProjectCountView callback target for its presenter and as the single click
 * listener for the title, date and retry views, dispatching in onClick by view id.
 */
public class NoProjectCountActivity extends BaseActivity<NoProjectCountPresenter> implements NoProjectCountView, View.OnClickListener {

    private LinearLayout llNodata;
    private LinearLayout llNonet;
    private RecyclerView recyclerView;
    private NoProjectCountRvAdapter adapter;
    /**
     * Counts taps on the custom-date toggle, and only its parity matters: odd means the custom
     * range is on, so 3 taps leave it on and 4 turn it off.
     */
    private int openOrclose = 0;
    /**
     * Preset range chosen in the date popup: 1 all, 2 this month, 3 this quarter, 4 this year;
     * read by setSelectIcon and setDate.
     */
    private int selectDate = 1;
    /**
     * Current grouping, 1 to 5; it drives the title label, the popup highlight, the searchType
     * that requestNet sends and the select type handed to the adapter.
     */
    private int selectColor = 1;
    /**
     * Its text is both the displayed filter and the value requestNet parses, so it holds either
     * one of the four preset labels or a "start-end" pair of dates.
     */
    private TextView date;
    private RelativeLayout title;
    private RelativeLayout rlTitle;
    private Button btnNonetLoad;
    /**
     * Shows the sum of all row counts from the last successful response.
     */
    private TextView count;
    /**
     * Remembers whether the custom-range panel was open (2) or closed (1), so a newly inflated
     * date popup can restore that state.
     */
    private int customDate = 1;
    /**
     * Passed to NoSituationCountActivity; only the fifth category row sets it to 2, and the other
     * rows set it to 1.
     */
    private int selectProject = 1;
    private TextView content;
    /**
     * Holds the HUD from the latest showDialog call; the callbacks dismiss only this one.
     */
    private KProgressHUD dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onItewClick();
    }

    /**
     * Attaches the item-click listener that opens the tapped row's NoSituationCountActivity. It
     * only registers if the adapter already exists when onCreate reaches this call; otherwise
     * nothing is attached.
     */
    private void onItewClick() {
        if (adapter != null) {

            adapter.setOnItemClickListener(new NoProjectCountRvAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, List<NoProjectCountBean.DataBean> list, int selectId) {
                    Intent intent = new Intent(mContext, NoSituationCountActivity.class);
                    // selectType is the id the adapter passes back, and the date text is sent as
                    // displayed, either a preset label or a start-end range.
                    intent.putExtra("selectProject", selectProject);
                    intent.putExtra("selectType", selectId);
                    // The row bean travels as an intent extra, so DataBean must be Serializable or
                    // Parcelable for this overload to apply.
                    intent.putExtra("dataBean", list.get(position));
                    intent.putExtra("date", date.getText().toString());
                    startActivity(intent);
                    overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                }

            });
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter = new NoProjectCountPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_noprojectcount;
    }

    @Override
    protected void initView() {

        title = (RelativeLayout) findViewById(R.id.activity_noProjectcount_rl_title);
        RelativeLayout rlTitleLeft = (RelativeLayout) findViewById(R.id.activity_noProjectcount_rl_title_left);
        ImageView ivTitleBack = (ImageView) findViewById(R.id.activity_noProjectcount_title_back);
        content = (TextView) findViewById(R.id.activity_noProjectcount_title_content);
        ImageView ivNext = (ImageView) findViewById(R.id.activity_noProjectcount_title_next);
        RelativeLayout rlTitleRight = (RelativeLayout) findViewById(R.id.activity_noProjectcount_rl_title_right);
        RelativeLayout rlContent = (RelativeLayout) findViewById(R.id.activity_noProjectcount_rl_content);
        // The back area, the category label and the right-side area all go to onClick, which
        // switches on the view id.
        rlTitleLeft.setOnClickListener(this);
        rlContent.setOnClickListener(this);
        rlTitleRight.setOnClickListener(this);
        date = (TextView) findViewById(R.id.activity_noProjectcount_tv_date);
        rlTitle = (RelativeLayout) findViewById(R.id.activity_noProjectcount_rl_belowTitle);
        llNodata = (LinearLayout) findViewById(R.id.activity_noProjectcount_llNodata);
        llNonet = (LinearLayout) findViewById(R.id.activity_noProjectcount_llNonet);
        btnNonetLoad = (Button) findViewById(R.id.activity_noProjectcount_btnNonetLoad);
        date.setOnClickListener(this);
        btnNonetLoad.setOnClickListener(this);
        count = (TextView) findViewById(R.id.activity_noProjectcount_tv_count);
        recyclerView = (RecyclerView) findViewById(R.id.activity_noProjectcount_recyclerView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        // The adapter is built here, after initView has created the RecyclerView, and the first
        // request follows at the end of this method.
        adapter = new NoProjectCountRvAdapter(mContext);
        recyclerView.setAdapter(adapter);

        // no_isRemember selects which saved grouping to restore. Value 1 reads the key written by
        // selectState 6 in onActivityResult, and 2 reads the key written whenever
        // NoCountRightActivity picks a grouping. Any other value keeps grouping 1 and leaves the
        // label as inflated.
        int isRemember = (int) SpUtil.get(mContext, "no_isRemember", 0);
        if (isRemember == 1) {
            selectColor = (int) SpUtil.get(mContext, "no_hintProjectCountState", 1);
            if (selectColor == 1) {
                // These labels mirror the popup rows; groupings 3 and 5 share the same text, so
                // only selectColor tells them apart.
                content.setText("项目类型");
            } else if (selectColor == 2) {
                content.setText("采购方式");
            } else if (selectColor == 3) {
                content.setText("所属二级单位");
            } else if (selectColor == 4) {
                content.setText("评审方式");
            } else if (selectColor == 5) {
                content.setText("所属二级单位");
            }
        } else if (isRemember == 2) {
            selectColor = (int) SpUtil.get(mContext, "no_nextProjectCountState", 1);
            if (selectColor == 1) {
                content.setText("项目类型");
            } else if (selectColor == 2) {
                content.setText("采购方式");
            } else if (selectColor == 3) {
                content.setText("所属二级单位");
            } else if (selectColor == 4) {
                content.setText("评审方式");
            } else if (selectColor == 5) {
                content.setText("所属二级单位");
            }
        }
        // The first request uses whatever text the date view was inflated with, parsed by
        // requestNet like any later filter.
        requestNet();
    }

    /**
     * Last date picked in the picker; seeded with today each time getDatePickerDialog builds a
     * dialog.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.activity_noProjectcount_rl_title_left:
                finish();
                break;
            case R.id.activity_noProjectcount_rl_content:
                // A new popup is inflated on every tap, so its row highlight is rebuilt from
                // selectColor rather than kept between openings.
                final PopupWindow popupWindow = new PopupWindow(this);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                View contentView = LayoutInflater.from(this).inflate(R.layout.noprojectcount_popupwindow_type_item, null);
                popupWindow.setContentView(contentView);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
                // With a background drawable set, focusable plus outside-touchable lets a tap
                // outside or the back key dismiss the popup.
                popupWindow.setFocusable(true);
                popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
                popupWindow.showAsDropDown(title);
                RelativeLayout rl1 = (RelativeLayout) contentView.findViewById(R.id.noProjectcount_popupwindow_type_rl1);
                final ImageView icon1 = (ImageView) contentView.findViewById(R.id.noProjectcount_popupwindow_type_icon1);
                final TextView tv1 = (TextView) contentView.findViewById(R.id.noProjectcount_popupwindow_type_tv1);
                RelativeLayout rl2 = (RelativeLayout) contentView.findViewById(R.id.noProjectcount_popupwindow_type_rl2);
                final ImageView icon2 = (ImageView) contentView.findViewById(R.id.noProjectcount_popupwindow_type_icon2);
                final TextView tv2 = (TextView) contentView.findViewById(R.id.noProjectcount_popupwindow_type_tv2);
                RelativeLayout rl3 = (RelativeLayout) contentView.findViewById(R.id.noProjectcount_popupwindow_type_rl3);
                final ImageView icon3 = (ImageView) contentView.findViewById(R.id.noProjectcount_popupwindow_type_icon3);
                final TextView tv3 = (TextView) contentView.findViewById(R.id.noProjectcount_popupwindow_type_tv3);
                RelativeLayout rl4 = (RelativeLayout) contentView.findViewById(R.id.noProjectcount_popupwindow_type_rl4);
                final ImageView icon4 = (ImageView) contentView.findViewById(R.id.noProjectcount_popupwindow_type_icon4);
                final TextView tv4 = (TextView) contentView.findViewById(R.id.noProjectcount_popupwindow_type_tv4);
                RelativeLayout rl5 = (RelativeLayout) contentView.findViewById(R.id.noProjectcount_popupwindow_type_rl5);
                final ImageView icon5 = (ImageView) contentView.findViewById(R.id.noProjectcount_popupwindow_type_icon5);
                final TextView tv5 = (TextView) contentView.findViewById(R.id.noProjectcount_popupwindow_type_tv5);
                View bottom = contentView.findViewById(R.id.noProjectcount_popupwindow_view_bottom);
                // Highlights the currently active grouping before any row is tapped.
                setSelectColor(icon1, tv1, icon2, tv2, icon3, tv3, icon4, tv4, icon5, tv5);
                rl1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row sets the label and selectColor before requestNet, because
                        // requestNet reads selectColor to choose searchType; selectProject is set
                        // afterwards since only the row-tap intent reads it.
                        content.setText("项目类型");
                        selectColor = 1;
                        setSelectColor(icon1, tv1, icon2, tv2, icon3, tv3, icon4, tv4, icon5, tv5);
                        popupWindow.dismiss();
                        requestNet();
                        selectProject = 1;
                    }
                });
                rl2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        content.setText("采购方式");
                        selectColor = 2;
                        setSelectColor(icon1, tv1, icon2, tv2, icon3, tv3, icon4, tv4, icon5, tv5);
                        popupWindow.dismiss();
                        requestNet();
                        selectProject = 1;
                    }
                });
                rl3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        content.setText("所属二级单位");
                        selectColor = 3;
                        setSelectColor(icon1, tv1, icon2, tv2, icon3, tv3, icon4, tv4, icon5, tv5);
                        popupWindow.dismiss();
                        requestNet();
                        selectProject = 1;
                    }
                });
                rl4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        content.setText("评审方式");
                        selectColor = 4;
                        setSelectColor(icon1, tv1, icon2, tv2, icon3, tv3, icon4, tv4, icon5, tv5);
                        popupWindow.dismiss();
                        requestNet();
                        selectProject = 1;
                    }
                });
                rl5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        content.setText("所属二级单位");
                        selectColor = 5;
                        setSelectColor(icon1, tv1, icon2, tv2, icon3, tv3, icon4, tv4, icon5, tv5);
                        popupWindow.dismiss();
                        requestNet();
                        selectProject = 2;
                    }
                });
                // bottom is a tappable area under the rows that only closes the popup.
                bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                break;
            case R.id.activity_noProjectcount_rl_title_right:
                // Request code 1009 is the one onActivityResult checks.
                startActivityForResult(new Intent(this, NoCountRightActivity.class), 1009);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.activity_noProjectcount_btnNonetLoad:
                requestNet();
                break;
            case R.id.activity_noProjectcount_tv_date:
                // Matches the parent height so the popup covers the list below rlTitle.
                final PopupWindow popup = new PopupWindow(this);
                popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                View contentViewDate = LayoutInflater.from(this).inflate(R.layout.projectcount_popupwindow_date_item, null);
                popup.setContentView(contentViewDate);
                popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popup.setOutsideTouchable(true);
                popup.setFocusable(true);
                popup.setAnimationStyle(R.style.popupwindow_anim_style);
                popup.showAsDropDown(rlTitle);
                final RelativeLayout rlDateAll = (RelativeLayout) contentViewDate.findViewById(R.id.projectcount_popupwindow_rl_all);
                final ImageView ivDateAll = (ImageView) contentViewDate.findViewById(R.id.projectcount_popupwindow_icon_all);
                RelativeLayout rlDateMonth = (RelativeLayout) contentViewDate.findViewById(R.id.projectcount_popupwindow_rl_month);
                final ImageView ivDateMonth = (ImageView) contentViewDate.findViewById(R.id.projectcount_popupwindow_icon_month);
                RelativeLayout rlDateSeason = (RelativeLayout) contentViewDate.findViewById(R.id.projectcount_popupwindow_rl_season);
                final ImageView ivDateSeason = (ImageView) contentViewDate.findViewById(R.id.projectcount_popupwindow_icon_season);
                RelativeLayout rlDateYear = (RelativeLayout) contentViewDate.findViewById(R.id.projectcount_popupwindow_rl_year);
                final ImageView ivDateYear = (ImageView) contentViewDate.findViewById(R.id.projectcount_popupwindow_icon_year);
                final ImageView ivDateCustom = (ImageView) contentViewDate.findViewById(R.id.projectcount_popupwindow_icon_custom);
                final LinearLayout llDate = (LinearLayout) contentViewDate.findViewById(R.id.projectcount_popupwindow_ll_date);
                LinearLayout llStartDate = (LinearLayout) contentViewDate.findViewById(R.id.projectcount_popupwindow_ll_startDate);
                final TextView tvStartDate = (TextView) contentViewDate.findViewById(R.id.projectcount_popupwindow_tv_startDate);
                LinearLayout llEndDate = (LinearLayout) contentViewDate.findViewById(R.id.projectcount_popupwindow_ll_endDate);
                final TextView tvEndDate = (TextView) contentViewDate.findViewById(R.id.projectcount_popupwindow_tv_endDate);
                Button btnOkey = (Button) contentViewDate.findViewById(R.id.projectcount_popupwindow_btn_okey);
                // Both range labels reset to today on every opening; the date view keeps the
                // previous range until OK is pressed.
                tvStartDate.setText(DateUtil.getDateToPatternString(DateUtil.getCurTimeLong(), "yyyy年MM月dd日"));
                tvEndDate.setText(DateUtil.getDateToPatternString(DateUtil.getCurTimeLong(), "yyyy年MM月dd日"));
                // One picker serves both fields; showDate, set just before show(), tells onDateSet
                // which label to write.
                final DatePickerDialog datePickerDialog = getDatePickerDialog(tvStartDate, tvEndDate);
                rlDateAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Preset taps only change selectDate and the check icons; the date text
                        // and the request change only when OK is pressed.
                        selectDate = 1;
                        setSelectIcon(ivDateAll, ivDateMonth, ivDateSeason, ivDateYear);
                    }
                });
                rlDateMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDate = 2;
                        setSelectIcon(ivDateAll, ivDateMonth, ivDateSeason, ivDateYear);
                    }
                });
                rlDateSeason.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDate = 3;
                        setSelectIcon(ivDateAll, ivDateMonth, ivDateSeason, ivDateYear);
                    }
                });
                rlDateYear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDate = 4;
                        setSelectIcon(ivDateAll, ivDateMonth, ivDateSeason, ivDateYear);
                    }
                });
                ivDateCustom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap flips custom mode by incrementing the counter; setCustomDate
                        // reads its parity.
                        openOrclose++;
                        setCustomDate(ivDateCustom, rlDateAll, rlDateMonth, rlDateSeason, rlDateYear, ivDateAll, ivDateMonth, ivDateSeason, ivDateYear, llDate);
                    }
                });
                llStartDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDate = 1;
                        datePickerDialog.show();
                    }
                });
                llEndDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDate = 2;
                        datePickerDialog.show();
                    }
                });
                btnOkey.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setDate must run before requestNet, because requestNet builds its time
                        // range from the date view's text.
                        setDate(tvStartDate, tvEndDate);
                        popup.dismiss();
                        requestNet();
                    }
                });
                // Restores the panel state from customDate on the freshly inflated views. This has
                // to come after the listeners above, since setOnClickListener makes a view
                // clickable again and would undo setClickable(false).
                if (customDate == 1) {
                    setSelectIcon(ivDateAll, ivDateMonth, ivDateSeason, ivDateYear);
                } else if (customDate == 2) {
                    ivDateCustom.setImageResource(R.mipmap.open);
                    rlDateAll.setClickable(false);
                    rlDateMonth.setClickable(false);
                    rlDateSeason.setClickable(false);
                    rlDateYear.setClickable(false);
                    ivDateAll.setVisibility(View.GONE);
                    ivDateMonth.setVisibility(View.GONE);
                    ivDateSeason.setVisibility(View.GONE);
                    ivDateYear.setVisibility(View.GONE);
                    llDate.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Highlights row selectColor with its projectcount_ icon and color #18a9fa and resets the
     * others to their noprojectcount_ icon and #616161; rows 3 and 5 share icon pair 3. A value
     * outside 1 to 5 leaves the views as inflated.
     */
    private void setSelectColor(ImageView icon1, TextView tv1, ImageView icon2, TextView tv2, ImageView icon3, TextView tv3, ImageView icon4, TextView tv4, ImageView icon5, TextView tv5) {
        if (selectColor == 1) {
            icon1.setImageResource(R.mipmap.projectcount_1);
            tv1.setTextColor(Color.parseColor("#18a9fa"));
            icon2.setImageResource(R.mipmap.noprojectcount_2);
            tv2.setTextColor(Color.parseColor("#616161"));
            icon3.setImageResource(R.mipmap.noprojectcount_3);
            tv3.setTextColor(Color.parseColor("#616161"));
            icon4.setImageResource(R.mipmap.noprojectcount_4);
            tv4.setTextColor(Color.parseColor("#616161"));
            icon5.setImageResource(R.mipmap.noprojectcount_3);
            tv5.setTextColor(Color.parseColor("#616161"));
        } else if (selectColor == 2) {
            icon1.setImageResource(R.mipmap.noprojectcount_1);
            tv1.setTextColor(Color.parseColor("#616161"));
            icon2.setImageResource(R.mipmap.projectcount_2);
            tv2.setTextColor(Color.parseColor("#18a9fa"));
            icon3.setImageResource(R.mipmap.noprojectcount_3);
            tv3.setTextColor(Color.parseColor("#616161"));
            icon4.setImageResource(R.mipmap.noprojectcount_4);
            tv4.setTextColor(Color.parseColor("#616161"));
            icon5.setImageResource(R.mipmap.noprojectcount_3);
            tv5.setTextColor(Color.parseColor("#616161"));
        } else if (selectColor == 3) {
            icon1.setImageResource(R.mipmap.noprojectcount_1);
            tv1.setTextColor(Color.parseColor("#616161"));
            icon2.setImageResource(R.mipmap.noprojectcount_2);
            tv2.setTextColor(Color.parseColor("#616161"));
            icon3.setImageResource(R.mipmap.projectcount_3);
            tv3.setTextColor(Color.parseColor("#18a9fa"));
            icon4.setImageResource(R.mipmap.noprojectcount_4);
            tv4.setTextColor(Color.parseColor("#616161"));
            icon5.setImageResource(R.mipmap.noprojectcount_3);
            tv5.setTextColor(Color.parseColor("#616161"));
        } else if (selectColor == 4) {
            icon1.setImageResource(R.mipmap.noprojectcount_1);
            tv1.setTextColor(Color.parseColor("#616161"));
            icon2.setImageResource(R.mipmap.noprojectcount_2);
            tv2.setTextColor(Color.parseColor("#616161"));
            icon3.setImageResource(R.mipmap.noprojectcount_3);
            tv3.setTextColor(Color.parseColor("#616161"));
            icon4.setImageResource(R.mipmap.projectcount_4);
            tv4.setTextColor(Color.parseColor("#18a9fa"));
            icon5.setImageResource(R.mipmap.noprojectcount_3);
            tv5.setTextColor(Color.parseColor("#616161"));
        } else if (selectColor == 5) {
            icon1.setImageResource(R.mipmap.noprojectcount_1);
            tv1.setTextColor(Color.parseColor("#616161"));
            icon2.setImageResource(R.mipmap.noprojectcount_2);
            tv2.setTextColor(Color.parseColor("#616161"));
            icon3.setImageResource(R.mipmap.noprojectcount_3);
            tv3.setTextColor(Color.parseColor("#616161"));
            icon4.setImageResource(R.mipmap.noprojectcount_4);
            tv4.setTextColor(Color.parseColor("#616161"));
            icon5.setImageResource(R.mipmap.projectcount_3);
            tv5.setTextColor(Color.parseColor("#18a9fa"));
        }
    }

    /**
     * Which range field the shared picker writes: 1 start, 2 end; it is 0 until a field is tapped.
     */
    private int showDate;

    /**
     * In custom mode (odd openOrclose) the result is always "start-end" built from the two labels,
     * whatever showDate holds. Otherwise it writes the preset label for selectDate and leaves the
     * text unchanged if selectDate is outside 1 to 4.
     */
    private void setDate(TextView startDate, TextView endDate) {
        if (openOrclose % 2 == 1) {
            if (showDate == 1) {
                date.setText(startDate.getText().toString() + "-" + endDate.getText().toString());
            } else if (showDate == 2) {
                date.setText(startDate.getText().toString() + "-" + endDate.getText().toString());
            } else {
                date.setText(startDate.getText().toString() + "-" + endDate.getText().toString());
            }
        } else {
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
     * Odd parity opens custom mode: the preset rows stop responding, their check icons hide and
     * the start/end panel shows. Even parity re-enables the rows and re-shows the check icon for
     * selectDate. customDate records the result so a reopened popup matches.
     */
    private void setCustomDate(ImageView ivDateCustom, RelativeLayout rlDateAll, RelativeLayout rlDateMonth, RelativeLayout rlDateSeason, RelativeLayout rlDateYear, ImageView ivDateAll, ImageView ivDateMonth, ImageView ivDateSeason, ImageView ivDateYear, LinearLayout llDate) {
        if (openOrclose % 2 == 1) {
            ivDateCustom.setImageResource(R.mipmap.open);
            rlDateAll.setClickable(false);
            rlDateMonth.setClickable(false);
            rlDateSeason.setClickable(false);
            rlDateYear.setClickable(false);
            ivDateAll.setVisibility(View.GONE);
            ivDateMonth.setVisibility(View.GONE);
            ivDateSeason.setVisibility(View.GONE);
            ivDateYear.setVisibility(View.GONE);
            llDate.setVisibility(View.VISIBLE);
            customDate = 2;
        } else {
            ivDateCustom.setImageResource(R.mipmap.close);
            rlDateAll.setClickable(true);
            rlDateMonth.setClickable(true);
            rlDateSeason.setClickable(true);
            rlDateYear.setClickable(true);
            setSelectIcon(ivDateAll, ivDateMonth, ivDateSeason, ivDateYear);
            llDate.setVisibility(View.GONE);
            customDate = 1;
        }
    }

    /**
     * Shows only the check icon that matches selectDate; a value outside 1 to 4 leaves visibility
     * as it was.
     */
    private void setSelectIcon(ImageView ivDateAll, ImageView ivDateMonth, ImageView ivDateSeason, ImageView ivDateYear) {
        if (selectDate == 1) {
            ivDateAll.setVisibility(View.VISIBLE);
            ivDateMonth.setVisibility(View.GONE);
            ivDateSeason.setVisibility(View.GONE);
            ivDateYear.setVisibility(View.GONE);
        } else if (selectDate == 2) {
            ivDateAll.setVisibility(View.GONE);
            ivDateMonth.setVisibility(View.VISIBLE);
            ivDateSeason.setVisibility(View.GONE);
            ivDateYear.setVisibility(View.GONE);
        } else if (selectDate == 3) {
            ivDateAll.setVisibility(View.GONE);
            ivDateMonth.setVisibility(View.GONE);
            ivDateSeason.setVisibility(View.VISIBLE);
            ivDateYear.setVisibility(View.GONE);
        } else if (selectDate == 4) {
            ivDateAll.setVisibility(View.GONE);
            ivDateMonth.setVisibility(View.GONE);
            ivDateSeason.setVisibility(View.GONE);
            ivDateYear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 日期
     *
     * @param tvStartDate
     * @param tvEndDate
     * @return
     */
    @NonNull
    private DatePickerDialog getDatePickerDialog(final TextView tvStartDate, final TextView tvEndDate) {
        final DatePickerDialog dialog;//初始化日期
        // The dialog opens on today's date; the ints are passed by value, so later changes to
        // mYear, mMonth and mDay do not move the dialog.
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mYear = year;
                mMonth = month;
                mDay = dayOfMonth;
                StringBuffer sb = new StringBuffer();
                sb.append(mYear).append("年");
                // DatePicker months are zero-based, so month 0 is written as 1月, giving the
                // year-month-day shape that requestNet splits and parses.
                sb.append(mMonth + 1).append("月");
                sb.append(mDay).append("日");
                if (showDate == 1) {
                    tvStartDate.setText(sb);
                } else if (showDate == 2) {
                    tvEndDate.setText(sb);
                } else {
                    tvStartDate.setText(DateUtil.getDateToPatternString(DateUtil.getCurTimeLong(), "yyyy年MM月dd日"));
                    tvEndDate.setText(DateUtil.getDateToPatternString(DateUtil.getCurTimeLong(), "yyyy年MM月dd日"));
                }
            }
        }, mYear, mMonth, mDay);
        return dialog;
    }

    @Override
    public void onSuccess(String result) {
        Log.e("=====", "onSuccess: " + result);
        try {
            // A parse failure, a null bean or data list, or a non-numeric count all land in the
            // catch, which dismisses the HUD and shows the server-busy toast.
            NoProjectCountBean bean = JsonUtil.json2Bean(result, NoProjectCountBean.class);
            if (bean.getStatus() == 200) {
                llNodata.setVisibility(View.GONE);
                llNonet.setVisibility(View.GONE);
                // The total is the sum of every row's count string, so counts "3" and "5" show 8;
                // the same total goes to the adapter along with selectColor, so rows render for
                // the current grouping.
                int num = 0;
                for (int i = 0; i < bean.getData().size(); i++) {
                    num += Integer.valueOf(bean.getData().get(i).getCount());
                }
                count.setText(num + "");
                adapter.setData(bean.getData());
                adapter.setselectType(selectColor);
                adapter.setnum(num);
                adapter.notifyDataSetChanged();
                // An empty list still reaches the adapter, clearing old rows, and the total shows
                // 0 before the no-data layout appears.
                if (bean.getData().size() == 0) {
                    llNodata.setVisibility(View.VISIBLE);
                }
            } else if (bean.getStatus() == -1) {
                Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            Log.e("NoProjectCountActivity", "Json解析成功");
        } catch (Exception e) {
            Log.e("NoProjectCountActivity", "Json解析错误");
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String error) {
        // Keeps the last list on screen but shows the no-network layout, whose button calls
        // requestNet again.
        if (dialog != null) {
            dialog.dismiss();
        }
        llNodata.setVisibility(View.GONE);
        llNonet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1009 with result code 1010 is handled. selectState 0 does nothing, 1 to 5
        // switch the grouping, save it under no_nextProjectCountState and reload, and 6 saves the
        // current grouping under no_hintProjectCountState without reloading. These are the keys
        // initData reads, depending on no_isRemember.
        if (requestCode == 1009 && resultCode == 1010) {
            int selectState = data.getIntExtra("selectState", 0);
            if (selectState == 0) {
            } else if (selectState == 1) {
                selectColor = 1;
                content.setText("项目类型");
                SpUtil.put(mContext, "no_nextProjectCountState", 1);
                requestNet();
            } else if (selectState == 2) {
                selectColor = 2;
                content.setText("采购方式");
                SpUtil.put(mContext, "no_nextProjectCountState", 2);
                requestNet();
            } else if (selectState == 3) {
                selectColor = 3;
                content.setText("所属二级单位");
                SpUtil.put(mContext, "no_nextProjectCountState", 3);
                requestNet();
            } else if (selectState == 4) {
                selectColor = 4;
                content.setText("评审方式");
                SpUtil.put(mContext, "no_nextProjectCountState", 4);
                requestNet();
            } else if (selectState == 5) {
                selectColor = 5;
                content.setText("所属二级单位");
                SpUtil.put(mContext, "no_nextProjectCountState", 5);
                requestNet();
            } else if (selectState == 6) {
                SpUtil.put(mContext, "no_hintProjectCountState", selectColor);
            }
        }
    }

    /**
     * Builds the query from three sources: the date view's text for startTime and endTime,
     * selectColor for searchType, and the stored roleState and idCard; every value is sent as a
     * string.
     */
    private void requestNet() {
        String userRole = (String) SpUtil.get(mContext, "roleState", "");
        HashMap<String, String> map = new HashMap<>();
        // Presets send a window from the start of the current month, quarter or year up to now, as
        // the longs DateUtil returns; 全部 sends no time keys at all.
        if ("本月".equals(date.getText().toString())) {
            long currentMonthStartTime = DateUtil.getCurrentMonthStartTime();
            long curTimeLong = DateUtil.getCurTimeLong();
            map.put("startTime", currentMonthStartTime + "");
            map.put("endTime", curTimeLong + "");
        } else if ("本季".equals(date.getText().toString())) {
            long currentQuarterStartTime = DateUtil.getCurrentQuarterStartTime();
            long curTimeLong = DateUtil.getCurTimeLong();
            map.put("startTime", currentQuarterStartTime + "");
            map.put("endTime", curTimeLong + "");
        } else if ("本年".equals(date.getText().toString())) {
            long currentYearStartTime = DateUtil.getCurrentYearStartTime();
            long curTimeLong = DateUtil.getCurTimeLong();
            map.put("startTime", currentYearStartTime + "");
            map.put("endTime", curTimeLong + "");
        } else if ("全部".equals(date.getText().toString())) {
        } else {
            // Any other text counts as a custom range: it is split on "-", and each half is parsed
            // with the same year-month-day pattern that setDate and the picker produce.
            String[] dates = date.getText().toString().split("-");
            map.put("startTime", DateUtil.getStringToDate(dates[0], "yyyy年MM月dd日") + "");
            map.put("endTime", DateUtil.getStringToDate(dates[1], "yyyy年MM月dd日") + "");
        }
        // searchType does not equal selectColor: groupings 3 and 5 both send 4, grouping 4 sends
        // 3, and any other selectColor sends no searchType.
        if (selectColor == 1) {
            map.put("searchType", "1");
        } else if (selectColor == 2) {
            map.put("searchType", "2");
        } else if (selectColor == 3) {
            map.put("searchType", "4");
        } else if (selectColor == 4) {
            map.put("searchType", "3");
        } else if (selectColor == 5) {
            map.put("searchType", "4");
        }
        // Role 300 sends specialFlag 3 and role 200 sends 16, each adding idCard only when a
        // non-empty one is stored; other roles send neither key.
        if ("300".equals(userRole)) {
            map.put("specialFlag", "3");
            if (!TextUtils.isEmpty((String) SpUtil.get(mContext, "idCard", ""))) {
                map.put("idCard", (String) SpUtil.get(mContext, "idCard", ""));
            }
        } else if ("200".equals(userRole)) {
            map.put("specialFlag", "16");
            if (!TextUtils.isEmpty((String) SpUtil.get(mContext, "idCard", ""))) {
                map.put("idCard", (String) SpUtil.get(mContext, "idCard", ""));
            }
        }
        mPresenter.getDataFromServer(map);
        // The HUD is shown after the presenter call; the callbacks dismiss whichever HUD the
        // dialog field holds when they run.
        showDialog();
    }

    /**
     * Each call replaces the dialog field with a new cancellable spinner HUD, which onSuccess and
     * onError dismiss.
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
