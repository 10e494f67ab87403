/*
 * Lets the user search and filter their own bidding projects in a paged, pull-to-refresh list, and
 * open one of them for details. Every trigger ends in requestNet: the search icon, a type or mode
 * choice in a popup, the retry button, pull-down and scroll-to-end. requestNet builds a signed
 * parameter map from stored preferences, the filter labels and the keyword, and hands it to the
 * presenter. The presenter answers through onSuccess or onError, which fill the adapter and switch
 * the empty and offline views. The reFresh flag and pageNo are shared by these paths: onLoadMore
 * sets them, and requestNet and the callbacks read and reset them.
 */
package com.dranemex.zsjztb.view.activity;

import android.content.Context;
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
import com.dranemex.zsjztb.model.beans.BiddingBean;
import com.dranemex.zsjztb.presenter.MyBiddingSearchPresenter;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.MD5Utils;
import com.dranemex.zsjztb.utils.SortKeyUtils;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.RecyclerViewDivider;
import com.dranemex.zsjztb.view.adapter.MyBiddingRvAdapter;
import com.dranemex.zsjztb.view.iview.MyBiddingSearchView;

import java.util.HashMap;
import java.util.List;

/**
 * Serves as the view for its presenter, as the click listener for every button and filter row
 * wired in initView, and as the XRecyclerView loading listener for pull-down and load-more.
 */
public class MyBiddingSearchActivity extends BaseActivity<MyBiddingSearchPresenter> implements MyBiddingSearchView, View.OnClickListener, XRecyclerView.LoadingListener {

    private EditText input;
    private ImageView search;
    private TextView tvType;
    private TextView tvMode;
    private LinearLayout llNodata;
    private LinearLayout llNonet;
    private RelativeLayout type;
    private RelativeLayout mode;
    private XRecyclerView recyclerView;
    private MyBiddingRvAdapter adapter;
    /**
     * True when the next response should replace the list. It is false only between onLoadMore and
     * the handling of its response.
     */
    private boolean reFresh = true;
    private FloatingActionButton fab;
    /**
     * The HUD most recently shown by showDialog. It stays null until the first one is shown, which
     * is why the callbacks check it before dismissing.
     */
    private KProgressHUD dialog;
    /**
     * The 1-based page number sent with each request. onLoadMore advances it, and it is stepped
     * back when that load-more brings no page.
     */
    private int pageNo = 1;
    /**
     * Read from the launching intent, defaulting to 1. It chooses the type parameter for role
     * "400" and is passed on to the detail screen.
     */
    private int projectState;
    private Button btnNonetLoad;

    /**
     * Parses the presenter's JSON reply. Status 200 fills the list, status -1 only shows the
     * server message, and any other status only ends the loading indicators. Example: with pageNo
     * 2, a load-more raises it to 3 and the reply has status -1; reFresh is still false at the
     * end, so pageNo returns to 2.
     */
    @Override
    public void onSuccess(String data) {
        Log.e("=====", "onSuccess: " + data);
        try {
            BiddingBean dataBean = JsonUtil.json2Bean(data, BiddingBean.class);
            if (dataBean.getStatus() == 200) {
                llNodata.setVisibility(View.GONE);
                llNonet.setVisibility(View.GONE);
                // reFresh still holds this request's kind here, so the adapter can tell a first
                // page from a following one. It is reset only a few lines below.
                adapter.setData(dataBean.getData(), reFresh);
                adapter.notifyDataSetChanged();
                if (reFresh) {
                    // Only a replacing result jumps back to the top; a load-more keeps the scroll
                    // position.
                    recyclerView.smoothScrollToPosition(0);
                }
                // Only a first page that is empty shows the no-data view; an empty load-more page
                // leaves the rows already loaded.
                if (reFresh && dataBean.getData().size() == 0) {
                    llNodata.setVisibility(View.VISIBLE);
                }
                // Reset on a 200 status (and after a failed load-more), so the next request
                // replaces the list unless onLoadMore sets it again.
                reFresh = true;
            } else if (dataBean.getStatus() == -1) {
                Toast.makeText(mContext, dataBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Both indicators are ended whatever the status, because one reply may answer either a
            // pull-down or a load-more.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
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
            pageNo--;
            reFresh = true;
        }
    }

    /**
     * A failed request hides the no-data view and shows the offline view with its retry button.
     * The rows already loaded are left in place.
     */
    @Override
    public void onError(String error) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (dialog != null) {
            dialog.dismiss();
        }
        llNodata.setVisibility(View.GONE);
        llNonet.setVisibility(View.VISIBLE);
        if (!reFresh) {
            pageNo--;
            reFresh = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both setup calls read adapter, fab and recyclerView, which initView and initData assign,
        // so those must have run by this point.
        setRvItemListener();
        setFab();
    }

    /**
     * Each tapped row opens the detail screen with this screen's projectState and that row's bean.
     * The bean travels as a Serializable extra, which MyBiddingSituationActivity reads back.
     */
    private void setRvItemListener() {
        adapter.setOnItemClickListener(new MyBiddingRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, List<BiddingBean.DataBean> dataBeans) {
                Intent intent = new Intent(mContext, MyBiddingSituationActivity.class);
                intent.putExtra("projectState", projectState);
                intent.putExtra("dataBean", dataBeans.get(postion));
                startActivity(intent);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
            }
        });
    }

    /**
     * Two listeners drive the button: direction changes show or hide it, and onScrolled also shows
     * or hides it by position. For example, a first visible position of 0 hides it and a position
     * of 3 shows it.
     */
    private void setFab() {
        fab.attachToRecyclerView(recyclerView, new ScrollDirectionListener() {
            @Override
            public void onScrollDown() {
                fab.hide();
            }

            @Override
            public void onScrollUp() {
                fab.show();
            }
        }, new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition > 0) {
                        fab.show();
                    } else {
                        fab.hide();
                    }
                }
            }
        });
        // A tap scrolls to the top and hides the button at once, without waiting for a scroll
        // callback.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
                fab.hide();
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MyBiddingSearchPresenter();
    }

    @Override
    protected void initView() {
        RelativeLayout leftLrl = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView leftIv = (ImageView) findViewById(R.id.header_title_back);
        TextView text = (TextView) findViewById(R.id.header_title_content);
        ImageView nextIv = (ImageView) findViewById(R.id.header_title_next);
        RelativeLayout nextRl = (RelativeLayout) findViewById(R.id.header_title_right);
        text.setText("我的招标采购项目");
        leftLrl.setOnClickListener(this);

        input = (EditText) findViewById(R.id.activity_myBiddingSearch_et_search);
        search = (ImageView) findViewById(R.id.activity_myBiddingSearch_icon_search);
        type = (RelativeLayout) findViewById(R.id.activity_myBiddingSearch_rl_type);
        mode = (RelativeLayout) findViewById(R.id.activity_myBiddingSearch_rl_mode);
        tvType = (TextView) findViewById(R.id.activity_myBiddingSearch_tv_type);
        tvMode = (TextView) findViewById(R.id.activity_myBiddingSearch_tv_mode);
        llNodata = (LinearLayout) findViewById(R.id.activity_myBiddingSearch_llNodata);
        llNonet = (LinearLayout) findViewById(R.id.activity_myBiddingSearch_llNonet);
        btnNonetLoad = (Button) findViewById(R.id.activity_myBiddingSearch_btnNonetLoad);
        fab = (FloatingActionButton) findViewById(R.id.activity_myBiddingSearch_fab);
        // Starts hidden and without animation, because the list begins at its top.
        fab.hide(false);
        recyclerView = (XRecyclerView) findViewById(R.id.activity_myBiddingSearch_xRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL));
        recyclerView.setLayoutManager(linearLayoutManager);
        // Pull-down calls onRefresh, and reaching the end of the list calls onLoadMore.
        recyclerView.setLoadingListener(this);
        search.setOnClickListener(this);
        type.setOnClickListener(this);
        mode.setOnClickListener(this);
        btnNonetLoad.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_left:
                finish();
                break;
            case R.id.activity_myBiddingSearch_icon_search:
                // An empty keyword only shows a prompt. No request is sent and no HUD appears.
                if (TextUtils.isEmpty(input.getText().toString())) {
                    Toast.makeText(mContext, "请输入关键词", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The keyboard is hidden before the request so the results are not covered.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    requestNet();
                    showDialog();
                }
                break;
            case R.id.activity_myBiddingSearch_rl_type:
                // A new popup is inflated on every tap of the type row. Its choices write their
                // label into tvType, and requestNet later reads that label text as the type
                // filter.
                final PopupWindow popupWindow = new PopupWindow(mContext);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                View view = LayoutInflater.from(mContext).inflate(R.layout.bidding_popupwindow_type_item, null);
                popupWindow.setContentView(view);
                // The transparent background, together with outside-touchable and focusable, lets
                // a tap outside the popup close it.
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.showAsDropDown(type);
                TextView tvAll = (TextView) view.findViewById(R.id.fragment_bidding_popupwindow_tvAll);
                TextView tvProject = (TextView) view.findViewById(R.id.fragment_bidding_popupwindow_tvProject);
                TextView tvIn = (TextView) view.findViewById(R.id.fragment_bidding_popupwindow_tvIn);
                TextView tvOut = (TextView) view.findViewById(R.id.fragment_bidding_popupwindow_tvOut);
                TextView tvService = (TextView) view.findViewById(R.id.fragment_bidding_popupwindow_tvService);
                tvAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each choice follows the same order: set the label, close the popup, show
                        // the HUD, then request. This order means requestNet already sees the new
                        // label.
                        tvType.setText("全部");
                        popupWindow.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                tvProject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText("工程");
                        popupWindow.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                tvIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText("国内货物");
                        popupWindow.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                tvOut.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText("国际货物");
                        popupWindow.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                tvService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText("服务");
                        popupWindow.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                break;

            case R.id.activity_myBiddingSearch_rl_mode:
                // Follows the same pattern as the type popup but writes tvMode, which requestNet
                // turns into zbFangShi.
                final PopupWindow popupWindowQ = new PopupWindow(mContext);
                popupWindowQ.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindowQ.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.bidding_popupwindow_mode_item, null);
                popupWindowQ.setContentView(view1);
                popupWindowQ.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindowQ.setOutsideTouchable(true);
                popupWindowQ.setFocusable(true);
                popupWindowQ.showAsDropDown(type);
                TextView tvAllQ = (TextView) view1.findViewById(R.id.fragment_bidding_popupwindow_mode_tvAll);
                TextView tvPublic = (TextView) view1.findViewById(R.id.fragment_bidding_popupwindow_mode_tvPublic);
                TextView tvPlease = (TextView) view1.findViewById(R.id.fragment_bidding_popupwindow_mode_tvPlease);
                tvAllQ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvMode.setText("全部");
                        popupWindowQ.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                tvPublic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvMode.setText("公开招标");
                        popupWindowQ.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                tvPlease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvMode.setText("邀请招标");
                        popupWindowQ.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                break;

            // Retry repeats the request with the current filters and keyword.
            case R.id.activity_myBiddingSearch_btnNonetLoad:
                showDialog();
                requestNet();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mybiddingsearch;
    }

    @Override
    protected void initData() {
        // Defaults to 1 when the intent lacks the extra, which selects the first branch for role
        // "400" in requestNet.
        projectState = getIntent().getIntExtra("projectState", 1);
        adapter = new MyBiddingRvAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Pull-down shows no HUD; refreshComplete in the callbacks ends the list's own indicator.
        pageNo = 1;
        reFresh = true;
        requestNet();
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request goes out, and taken back if it fails.
        pageNo++;
        reFresh = false;
        requestNet();
    }

    private void requestNet() {
        // Any request but a load-more (filter, search, refresh) starts again at page 1.
        if (reFresh) pageNo = 1;
        HashMap<String, String> map = new HashMap<>();
        // Token and role come from SpUtil with empty-string defaults. A missing role therefore
        // matches no branch, and no type is sent.
        map.put("authcode", (String) SpUtil.get(mContext, "token", ""));
        String roleState = (String) SpUtil.get(mContext, "roleState", "");
        if ("200".equals(roleState)) {
            map.put("type", "jyzx");
        } else if ("300".equals(roleState)) {
            map.put("type", "jdr");
        } else if ("400".equals(roleState)) {
            // For role "400", projectState chooses the type; any value other than 1 or 2 leaves
            // the type out.
            if (projectState == 1) {
                map.put("type", "xmjl");
            } else if (projectState == 2) {
                map.put("type", "zbrJd");
            }
        } else if ("500".equals(roleState)) {
            map.put("type", "tbr");
        }
        map.put("pageNo", String.valueOf(pageNo));
        // Fixed page size: pageNo 3 asks for page 3 with 12 items per page.
        map.put("pageSize", "12");
        // The filters come from the label text, not from stored state, so a label that matches no
        // branch, such as the all choice, sends no xmLeiXing. Example: the tvOut choice sets the
        // label that maps to "3".
        if ("工程".equals(tvType.getText().toString())) {
            map.put("xmLeiXing", "0");
        } else if ("国内货物".equals(tvType.getText().toString())) {
            map.put("xmLeiXing", "1");
        } else if ("国际货物".equals(tvType.getText().toString())) {
            map.put("xmLeiXing", "3");
        } else if ("服务".equals(tvType.getText().toString())) {
            map.put("xmLeiXing", "2");
        }
        if ("公开招标".equals(tvMode.getText().toString())) {
            map.put("zbFangShi", "1");
        } else if ("邀请招标".equals(tvMode.getText().toString())) {
            map.put("zbFangShi", "2");
        }
        // The keyword is read again here, so filter, retry and paging requests also carry whatever
        // is in the box.
        if (!TextUtils.isEmpty(input.getText().toString())) {
            map.put("keyword", input.getText().toString());
        }
        // signstr is added last, so it is computed over every other entry. SortKeyUtils.getSign
        // builds a string from the map, a fixed key is appended, and MD5Utils hashes the result.
        map.put("signstr", MD5Utils.MD5(SortKeyUtils.getSign(map) + "YOUR_SIGN_KEY"));
        mPresenter.getDataFromServer(map);
    }

    /**
     * Each call creates and shows a new cancellable HUD and overwrites dialog, so the callbacks
     * dismiss only the latest one.
     */
    public void showDialog() {
        dialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

}
