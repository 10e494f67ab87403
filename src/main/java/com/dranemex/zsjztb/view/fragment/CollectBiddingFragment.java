/*
 * Lists collected tender items in an XRecyclerView, twelve per page, with pull-to-refresh,
 * load-more, a scroll-to-top button and no-data and no-network panels. Every load goes through
 * requestNet, which signs the paging parameters and hands them to CollectBiddingPresenter; replies
 * come back in onSuccess or onError. The fields reFresh, pageNo and isLast together decide which
 * page is requested and whether a reply replaces the list or is dropped as past the end. Tapping
 * an item opens CollectNoticeActivity, and a result of 1012 from it reloads page 1.
 */
package com.dranemex.zsjztb.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ScrollDirectionListener;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseFragment;
import com.dranemex.zsjztb.model.beans.CollectBiddingBean;
import com.dranemex.zsjztb.presenter.CollectBiddingPresenter;
import com.dranemex.zsjztb.utils.DateUtil;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.MD5Utils;
import com.dranemex.zsjztb.utils.SortKeyUtils;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.RecyclerViewDivider;
import com.dranemex.zsjztb.view.activity.CollectNoticeActivity;
import com.dranemex.zsjztb.view.adapter.CollectBiddingRvAdapter;
import com.dranemex.zsjztb.view.iview.CollectBiddingView;

import java.util.HashMap;
import java.util.List;

/**
 * 招投标采集
 */

public class CollectBiddingFragment extends BaseFragment<CollectBiddingPresenter> implements CollectBiddingView, XRecyclerView.LoadingListener, View.OnClickListener {

    /**
     * False only while a load-more is pending. onLoadMore clears it; onSuccess restores it on
     * status 200 or when the end is reached, and refresh and the return from the notice page also
     * set it.
     */
    private boolean reFresh = true;
    /**
     * Page number sent as pageNo. It starts at 1 and is bumped by onLoadMore.
     */
    private int pageNo = 1;
    private XRecyclerView recyclerView;
    private CollectBiddingRvAdapter adapter;
    private FloatingActionButton fab;
    private KProgressHUD dialog;
    private LinearLayout llNodata;
    private LinearLayout llNonet;
    private Button btnNonetLoad;
    /**
     * The isLastPage value of the last parsed reply. When it is 1, the reply to the next load-more
     * is dropped.
     */
    private int isLast = 0;


    /**
     * adapter and fab must already exist here, since both listeners are attached to them; they are
     * created in initData and initView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRvItemListener();
        setFab();
    }

    private void setRvItemListener() {
        adapter.setOnItemClickListener(new CollectBiddingRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<CollectBiddingBean.DataBean> mDatas) {
                Intent intent = new Intent(mContext, CollectNoticeActivity.class);
                intent.putExtra("state", 1);
                // The tapped item goes to the notice page with state 1. Request code 1011 is what
                // onActivityResult checks on return.
                intent.putExtra("dataBean", mDatas.get(position));
                startActivityForResult(intent, 1011);
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
            }
        });
    }

    //fab监听事件
    private void setFab() {
        //RecyclerView的滑动监听事件
        fab.attachToRecyclerView(recyclerView, new ScrollDirectionListener() {
                    @Override
                    public void onScrollDown() {
                        fab.hide();
                    }

                    @Override
                    public void onScrollUp() {
                        fab.show();
                    }
                }
                , new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        RecyclerView.LayoutManager llm = recyclerView.getLayoutManager();
                        if (llm instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) llm;
                            // Shows the button whenever the first visible row is past position 0,
                            // for example after scrolling down two rows, and hides it at the top.
                            // This runs on every scroll step, alongside the direction callbacks
                            // above.
                            if (linearLayoutManager.findFirstVisibleItemPosition() > 0) {
                                fab.show();
                            } else {
                                fab.hide();
                            }
                        }
                    }
                });
        //fab set click
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls back to row 0 and hides the button at once, without waiting for
                // onScrolled.
                recyclerView.smoothScrollToPosition(0);
                fab.hide();
            }
        });
    }

    @Override
    public void onSuccess(String json) {

        Log.e("=====", "onSuccess: " + json);
        try {
            CollectBiddingBean collectBiddingBean = JsonUtil.json2Bean(json, CollectBiddingBean.class);
            // On a load-more, if the previous reply was marked as the last page, this reply is
            // discarded: the footer and spinner are closed and a "no more" toast is shown.
            // Example: page 3 arrives with isLastPage 1, the next load-more asks for page 4, and
            // its reply returns here without touching the list.
            if (!reFresh) {
                if (isLast == 1) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    recyclerView.loadMoreComplete();
                    reFresh = true;
                    Toast.makeText(mContext, "没有更多啦", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Stored before the status check, so every parsed reply updates the end-of-list flag.
            isLast = collectBiddingBean.getIsLastPage();
            if ("200".equals(collectBiddingBean.getStatus())) {
                //收到数据
                llNodata.setVisibility(View.GONE);
                llNonet.setVisibility(View.GONE);
                // Passes reFresh so the adapter can tell whether this reply answers a refresh or a
                // load-more. After a refresh the list also scrolls back to the top.
                adapter.setData(collectBiddingBean.getData(), reFresh);
                adapter.notifyDataSetChanged();
                if (reFresh) {
                    recyclerView.smoothScrollToPosition(0);
                }
                // An empty page shows the no-data panel after the adapter has been given the empty
                // list.
                if (collectBiddingBean.getData().size() == 0) {
                    llNodata.setVisibility(View.VISIBLE);
                }
                reFresh = true;
            } else if ("-1".equals(collectBiddingBean.getStatus())) {
                Toast.makeText(mContext, collectBiddingBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Both the refresh and load-more indicators are closed after any parsed reply, so
            // neither keeps spinning; the catch and onError do the same.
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
    }

    @Override
    public void onError(String msg) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (dialog != null) {
            dialog.dismiss();
        }
        llNodata.setVisibility(View.GONE);
        // A network error hides the no-data panel and shows the retry panel, whose button reloads
        // the current pageNo with a spinner.
        llNonet.setVisibility(View.VISIBLE);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new CollectBiddingPresenter();
    }

    @Override
    protected void initView(View view) {

        llNodata = (LinearLayout) view.findViewById(R.id.fragment_collectBidding_llNodata);
        llNonet = (LinearLayout) view.findViewById(R.id.fragment_collectBidding_llNonet);
        btnNonetLoad = (Button) view.findViewById(R.id.fragment_collectBidding_btnNonetLoad);
        fab = (FloatingActionButton) view.findViewById(R.id.fragment_collectBidding_fab);
        // Hidden without animation until the list is scrolled.
        fab.hide(false);
        btnNonetLoad.setOnClickListener(this);
        recyclerView = (XRecyclerView) view.findViewById(R.id.fragment_collectBidding_xRecyclerView);
        //创建布局管理者
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //添加分隔线
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setLimitNumberToCallLoadMore(0);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.fragment_collectBidding_btnNonetLoad:
                showDialog();
                requestNet();
                break;
        }
    }

    @Override
    protected void initData() {

        //创建适配器
        adapter = new CollectBiddingRvAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // The first load uses pageNo 1 and reFresh true from the field defaults.
        requestNet();
        showDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        //公告页面返回后刷新列表
        if (requestCode == 1011 && resultCode == 1012) {

            // A result of 1012 for request 1011 reloads from page 1 as a refresh, with the spinner
            // shown.
            pageNo = 1;
            reFresh = true;
            requestNet();
            showDialog();
        }
    }

    /**
     * Pull-to-refresh shows no HUD; refreshComplete in the callbacks ends the header's loading
     * state.
     */
    @Override
    public void onRefresh() {

        //下拉刷新
        pageNo = 1;
        reFresh = true;
        requestNet();
    }

    @Override
    public void onLoadMore() {

        // pageNo advances before the request is sent and is reset to 1 only by a refresh or by a
        // return from the notice page. After a failed load-more reFresh is still false, and the
        // same page is asked for again.
        if (reFresh) pageNo++;
        reFresh = false;
        requestNet();

    }

    private void requestNet() {

        // The same set of parameters is built for every page; only pageNo and the timestamp vary
        // between calls.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", "12");
        map.put("authcode", (String) SpUtil.get(mContext, "token", ""));
        map.put("roleType", (String) SpUtil.get(mContext, "roleState", ""));
        map.put("timestamp", DateUtil.getDateToString(DateUtil.getCurTimeLong()));
        // The signature is added last. SortKeyUtils.getSign runs over the five entries already in
        // the map, a fixed suffix is appended, and the result is MD5-hashed, so signstr never
        // feeds into its own input. Any new parameter must be put before this line to be signed.
        map.put("signstr", MD5Utils.MD5(SortKeyUtils.getSign(map) + "YOUR_SIGN_SECRET"));
        mPresenter.getDataFromServer(map);
    }

    //创建进度条
    public void showDialog() {
        // Each call replaces dialog, so the callbacks dismiss only the most recent HUD; the user
        // can also cancel it.
        dialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_collect_bidding;
    }
}
