/*
 * Searches and lists the user's non-bidding purchase projects page by page, and opens a detail
 * screen for a tapped row. Each request goes through requestNet, which builds the query from the
 * chosen type and time labels, the keyword, the role stored in preferences and the projectState
 * extra, signs it, and hands it to the presenter. The answer comes back through onSuccess or
 * onError. The fields pageNo and reFresh are shared by all of these: requestNet starts at page 1
 * whenever reFresh is set, and onLoadMore clears reFresh and advances one page, which the
 * callbacks step back if that page does not arrive. A floating button scrolls the list back to its
 * top.
 */
package com.dranemex.zsjztb.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ScrollDirectionListener;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.model.beans.NoBiddingBean;
import com.dranemex.zsjztb.presenter.MyNoBiddingSearchPresenter;
import com.dranemex.zsjztb.utils.DateUtil;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.MD5Utils;
import com.dranemex.zsjztb.utils.SortKeyUtils;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.RecyclerViewDivider;
import com.dranemex.zsjztb.view.adapter.MyNoBiddingRvAdapter;
import com.dranemex.zsjztb.view.iview.MyNoBiddingSearchView;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the presenter's view and as click listener for the header, search icon, filter rows and
 * retry button. It is also the pull-to-refresh and load-more listener for the list.
 */
public class MyNoBiddingSearchActivity extends BaseActivity<MyNoBiddingSearchPresenter> implements MyNoBiddingSearchView,View.OnClickListener,XRecyclerView.LoadingListener {
    /**
     * Progress HUD of the latest request started with showDialog, which onSuccess and onError
     * dismiss. It stays null until showDialog has run once.
     */
    private KProgressHUD dialog;
    private RelativeLayout headerLeft, mode, type;
    private ImageView headerBack, search, headerNext;
    private TextView headerContent, tvType, tvMode;
    private EditText input;
    private XRecyclerView recyclerView;
    private FloatingActionButton fab;
    private LinearLayout llNodata, llNonet;
    private Button btnNonetLoad;
    private MyNoBiddingRvAdapter adapter;

    /**
     * True while the pending or next request is for a first page. Only onLoadMore sets it false,
     * and every path through onSuccess and onError sets it back to true.
     */
    private boolean reFresh = true;
    /**
     * Page number sent to the server. requestNet resets it to 1 for any first-page request, and
     * onLoadMore raises it by one.
     */
    private int pageNo = 1;//默认分页都是从1开始的
    /**
     * Read from the projectState extra, defaulting to 1. requestNet sends isDaiLi true for 1,
     * false for 2, and leaves it out for any other value.
     */
    private int projectState;

    @Override
    public void onSuccess(String result) {
        Log.e("=====", "onSuccess: " + result);
        try {
            NoBiddingBean bean = JsonUtil.json2Bean(result, NoBiddingBean.class);
            // Status 200 hides both empty-state views and hands the rows to the adapter, with
            // reFresh telling it whether this is a first page or a following one. Status -1 shows
            // the server's message, and any other status changes no rows.
            if (bean.getStatus() == 200) {
                llNodata.setVisibility(View.GONE);
                llNonet.setVisibility(View.GONE);
                adapter.setData(bean.getData(), reFresh);
                adapter.notifyDataSetChanged();
                if (reFresh) {
                    // A new first page is scrolled back to the top.
                    recyclerView.smoothScrollToPosition(0);
                }
                // An empty first page shows the no-data view after the adapter has been updated.
                // An empty load-more page leaves the rows already loaded.
                if (reFresh && bean.getData().size() == 0) {
                    llNodata.setVisibility(View.VISIBLE);
                }
                // Marks the page as received, so the step-back at the end of this method does not
                // undo a load-more that succeeded.
                reFresh = true;
            } else if (bean.getStatus() == -1) {
                Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Both indicators are stopped, since this callback does not know whether a refresh or
            // a load-more started the request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            // dialog is still null if showDialog has never run, for example when the first request
            // came from pull-to-refresh.
            if (dialog != null) {
                dialog.dismiss();
            }
            Log.e("CollectBiddingFragment", "Json解析成功");
        } catch (Exception e) {
            Log.e("CollectBiddingFragment", "Json解析错误");
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }
        // A load-more that brought no page is asked for again by the next load-more, and any other
        // request starts at page 1 again.
        if (!reFresh) {
            // Example: a load-more for page 3 that answers with status -1 keeps reFresh false, so
            // pageNo drops back to 2 and the next load-more asks for page 3 again.
            pageNo--;
            reFresh = true;
        }
    }

    @Override
    public void onError(String result) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (dialog != null) {
            dialog.dismiss();
        }
        llNodata.setVisibility(View.GONE);
        llNonet.setVisibility(View.VISIBLE);
        // Same step-back as in onSuccess: a failed load-more for page 2 returns pageNo to 1.
        if (!reFresh) {
            pageNo--;
            reFresh = true;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setRvItemListener and setFab dereference adapter, fab and recyclerView, so initView and
        // initData must already have set these when this line has run.
        super.onCreate(savedInstanceState);
        setRvItemListener();
        setFab();
    }

    private void setRvItemListener() {
        // Routes a tapped row by its caiGouType. Type 2 opens NoticeActivity with state 20 and the
        // row under the dataBean20 extra, and every other type opens MyNoBiddingSituationActivity
        // with the row under dataBean. The row is passed whole as an extra, so its class must be
        // Parcelable or Serializable.
        adapter.setOnItemClickListener(new MyNoBiddingRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<NoBiddingBean.DataBean> data) {
                if(data.get(position).getCaiGouType() == 2){
                    Intent intent = new Intent(mContext, NoticeActivity.class);
                    intent.putExtra("state", 20);
                    intent.putExtra("dataBean20", data.get(position));
                    startActivity(intent);
                    overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                }else {
                    Intent intent = new Intent(mContext, MyNoBiddingSituationActivity.class);
                    intent.putExtra("dataBean", data.get(position));
                    startActivity(intent);
                    overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                }
            }
        });
    }

    private void setFab() {
        // Two listeners drive the button. The direction listener shows it on an upward scroll and
        // hides it on a downward one, and the scroll listener below shows it only while the first
        // visible position is past 0.
        fab.attachToRecyclerView(
                recyclerView,
                new ScrollDirectionListener() {
                    @Override
                    public void onScrollDown() {
                        fab.hide();
                    }

                    @Override
                    public void onScrollUp() {
                        fab.show();
                    }
                },
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            // Example: with rows 0 to 5 on screen the button hides, and once the
                            // list has scrolled so that row 3 is first, it shows.
                            if (firstVisibleItemPosition > 0) {
                                fab.show();
                            } else {
                                fab.hide();
                            }
                        }
                    }
                }
        );
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the button scrolls back to position 0 and hides it at once, rather than
                // waiting for the scroll listener.
                recyclerView.smoothScrollToPosition(0);
                fab.hide();
            }
        });
    }

    @Override
    protected void createPresenter() {
        // Supplies the presenter that requestNet reaches through mPresenter.
        mPresenter = new MyNoBiddingSearchPresenter();
    }

    @Override
    protected void initView() {
        headerLeft = (RelativeLayout) findViewById(R.id.header_title_left);
        headerBack = (ImageView) findViewById(R.id.header_title_back);
        headerContent = (TextView) findViewById(R.id.header_title_content);
        headerNext = (ImageView) findViewById(R.id.header_title_next);

        headerContent.setText("我的非招标采购项目");
        headerLeft.setOnClickListener(this);

        input = (EditText) findViewById(R.id.activity_myNoBiddingSearch_et_search);
        search = (ImageView) findViewById(R.id.activity_myNoBiddingSearch_icon_search);
        type = (RelativeLayout) findViewById(R.id.activity_myNoBiddingSearch_rl_type);
        mode = (RelativeLayout) findViewById(R.id.activity_myNoBiddingSearch_rl_mode);
        tvType = (TextView) findViewById(R.id.activity_myNoBiddingSearch_tv_type);
        tvMode = (TextView) findViewById(R.id.activity_myNoBiddingSearch_tv_mode);

        llNodata = (LinearLayout) findViewById(R.id.activity_myNoBiddingSearch_llNodata);
        llNonet = (LinearLayout) findViewById(R.id.activity_myNoBiddingSearch_llNonet);
        btnNonetLoad = (Button) findViewById(R.id.activity_myNoBiddingSearch_btnNonetLoad);

        fab = (FloatingActionButton)findViewById(R.id.activity_myNoBiddingSearch_fab);
        // The button starts hidden without animation and first appears once the list is scrolled.
        fab.hide(false);
        recyclerView = (XRecyclerView) findViewById(R.id.activity_myNoBiddingSearch_xRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL));
        recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh goes to onRefresh and scrolling to the end goes to onLoadMore.
        recyclerView.setLoadingListener(this);

        search.setOnClickListener(this);
        type.setOnClickListener(this);
        mode.setOnClickListener(this);
        btnNonetLoad.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered in initView by view id.
        switch (v.getId()) {
            case R.id.header_title_left:
                finish();
                break;
            case R.id.activity_myNoBiddingSearch_icon_search:
                // An empty keyword stops the search here with a toast and sends no request.
                if (TextUtils.isEmpty(input.getText().toString())) {
                    Toast.makeText(mContext, "请输入关键词", Toast.LENGTH_SHORT).show();
                    return;
                }
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Closes the soft keyboard before the request so it does not cover the results.
                inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                requestNet();
                showDialog();
                break;
            case R.id.activity_myNoBiddingSearch_rl_mode:
                // The time filter popup writes the chosen label into tvMode and requests again.
                // requestNet later turns that label back into shaiXuanTimeType, so each label here
                // must match the text compared there exactly.
                final PopupWindow popupWindow_mode = new PopupWindow(mContext);
                popupWindow_mode.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_mode.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                View view_mode = LayoutInflater.from(mContext).inflate(R.layout.nobidding_popupwindow_date_item, null);
                popupWindow_mode.setContentView(view_mode);
                popupWindow_mode.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Outside touch, focus and the transparent background let a tap outside the popup
                // or the back key close it.
                popupWindow_mode.setOutsideTouchable(true);
                popupWindow_mode.setFocusable(true);
                popupWindow_mode.showAsDropDown(type);
                TextView all = (TextView) view_mode.findViewById(R.id.fragment_nobidding_popupwindow_date_tvAll);
                TextView week = (TextView) view_mode.findViewById(R.id.fragment_nobidding_popupwindow_date_tvWeek);
                TextView month = (TextView) view_mode.findViewById(R.id.fragment_nobidding_popupwindow_date_tvMonth);
                TextView half = (TextView) view_mode.findViewById(R.id.fragment_nobidding_popupwindow_date_tvHlafyear);
                TextView year = (TextView) view_mode.findViewById(R.id.fragment_nobidding_popupwindow_date_tvYear);

                all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 不限 matches none of the labels compared in requestNet, so no time filter
                        // is sent.
                        tvMode.setText("不限");
                        popupWindow_mode.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                week.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvMode.setText("一周");
                        popupWindow_mode.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                month.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvMode.setText("一月");
                        popupWindow_mode.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                half.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvMode.setText("半年");
                        popupWindow_mode.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                year.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvMode.setText("一年");
                        popupWindow_mode.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                break;
            case R.id.activity_myNoBiddingSearch_rl_type:
                // The type filter popup works the same way, through tvType and caiGouType.
                final PopupWindow popupWindow_type = new PopupWindow(mContext);
                popupWindow_type.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow_type.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                View view_type = LayoutInflater.from(mContext).inflate(R.layout.nobidding_popupwindow_type_item, null);
                popupWindow_type.setContentView(view_type);
                popupWindow_type.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow_type.setOutsideTouchable(true);
                popupWindow_type.setFocusable(true);
                popupWindow_type.showAsDropDown(type);
                TextView typeAll = (TextView) view_type.findViewById(R.id.fragment_nobidding_popupwindow_type_tvAll);
                TextView typeQAC = (TextView) view_type.findViewById(R.id.fragment_nobidding_popupwindow_type_tv1);
                TextView typeJPC = (TextView) view_type.findViewById(R.id.fragment_nobidding_popupwindow_type_tv2);
                TextView typeOnlineAuction = (TextView) view_type.findViewById(R.id.fragment_nobidding_popupwindow_type_tv3);
                TextView typeCompetitiveNegotiation = (TextView) view_type.findViewById(R.id.fragment_nobidding_popupwindow_type_tv4);

                typeAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 全部 likewise sends no caiGouType.
                        tvType.setText("全部");
                        popupWindow_type.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                typeQAC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: this label makes requestNet send caiGouType 1.
                        tvType.setText("询价采购");
                        popupWindow_type.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                typeJPC.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText("竞价采购");
                        popupWindow_type.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                typeOnlineAuction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText("网上竞卖");
                        popupWindow_type.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                typeCompetitiveNegotiation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText("竞争性谈判");
                        popupWindow_type.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                break;
            case R.id.activity_myNoBiddingSearch_btnNonetLoad:
                // A retry repeats the current filters and keyword, from page 1.
                showDialog();
                requestNet();
                break;
        }
    }

    @Override
    protected void initData() {
        // projectState defaults to 1 when the extra is missing, which makes requestNet send
        // isDaiLi true.
        projectState = getIntent().getIntExtra("projectState",1);
        // The adapter is created and attached here, before any request can deliver rows to it.
        adapter = new MyNoBiddingRvAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mynobiddingsearch;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again from the first page. No HUD is shown for it.
        pageNo = 1;
        reFresh = true;
        requestNet();
    }


    @Override
    public void onLoadMore() {
        // The page number is advanced before the request, so the request asks for the next page.
        // Example: after page 1 has loaded, this asks for page 2. A failed request takes it back.
        pageNo++;
        reFresh = false;
        requestNet();
    }

    /**
     * Builds the full parameter map from the current state each time, so nothing from an earlier
     * request carries over except pageNo.
     */
    private void requestNet() {
        // Any request but a load-more (filter, search, refresh) starts again at page 1.
        if (reFresh) pageNo = 1;
        // The stored role picks specialFlag and the id sent with it. Role 400 gives 1, 300 gives 3
        // and 200 gives 16, each with the stored idCard, while 500 gives 2 with the stored
        // userGuid. The id is sent only when it is stored non-empty, and any other role sends
        // neither.
        String roleState = (String)SpUtil.get(mContext,"roleState","");
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        // Twelve rows per page, so with load-more, page 2 holds rows 13 to 24.
        params.put("pageSize", "12");
        if("400".equals(roleState)){
            params.put("specialFlag", "1");
            if(!TextUtils.isEmpty((String)SpUtil.get(mContext,"idCard",""))){
                params.put("idCard", (String)SpUtil.get(mContext,"idCard",""));
            }
        }else if("500".equals(roleState)){
            params.put("specialFlag", "2");
            if(!TextUtils.isEmpty((String)SpUtil.get(mContext,"userGuid",""))){
                params.put("userGuid", (String)SpUtil.get(mContext,"userGuid",""));
            }
        }else if("300".equals(roleState)){
            params.put("specialFlag", "3");
            if(!TextUtils.isEmpty((String)SpUtil.get(mContext,"idCard",""))){
                params.put("idCard", (String)SpUtil.get(mContext,"idCard",""));
            }
        }else if("200".equals(roleState)){
            params.put("specialFlag", "16");
            if(!TextUtils.isEmpty((String)SpUtil.get(mContext,"idCard",""))){
                params.put("idCard", (String)SpUtil.get(mContext,"idCard",""));
            }
        }
        // The filters are read back from the label text, so a label not listed here, such as 全部 or
        // 不限, leaves the parameter out.
        if ("询价采购".equals(tvType.getText().toString())) {
            params.put("caiGouType", "1");
        } else if ("竞价采购".equals(tvType.getText().toString())) {
            params.put("caiGouType", "3");
        } else if ("网上竞卖".equals(tvType.getText().toString())) {
            params.put("caiGouType", "4");
        } else if ("竞争性谈判".equals(tvType.getText().toString())) {
            params.put("caiGouType", "6");
        }
        if ("一周".equals(tvMode.getText().toString())) {
            params.put("shaiXuanTimeType", "1");
        } else if ("一月".equals(tvMode.getText().toString())) {
            params.put("shaiXuanTimeType", "2");
        } else if ("半年".equals(tvMode.getText().toString())) {
            params.put("shaiXuanTimeType", "3");
        } else if ("一年".equals(tvMode.getText().toString())) {
            params.put("shaiXuanTimeType", "4");
        }
        if(projectState == 1){
            params.put("isDaiLi", "true");
        }else if (projectState == 2){
            params.put("isDaiLi", "false");
        }
        // The keyword is taken from the box as it stands. A refresh or load-more therefore filters
        // by whatever is typed, even if search was never tapped.
        if(!TextUtils.isEmpty(input.getText().toString())){
            params.put("xiangMuName",input.getText().toString());
        }
        // The timestamp is put in before signing, so the signature covers it.
        params.put("timestamp", DateUtil.getDateToString(DateUtil.getCurTimeLong()));
        // sorted parameters plus the app key, hashed as the request signature
        String sign = SortKeyUtils.getSign(params) + "YOUR_APP_KEY";
        // signstr is added after the hash is taken, so it is not part of the signed text.
        params.put("signstr", MD5Utils.MD5(sign));
        // The presenter's answer returns through onSuccess or onError.
        mPresenter.getDataFromServer(params);
    }

    public void showDialog() {
        // Creates and shows a new spinning HUD on each call and keeps only the newest one in
        // dialog. The user can cancel it, and onSuccess or onError dismiss it.
        this.dialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }
}
