/*
 * Shows the user's saved non-bidding collection as a paged list of twelve items per request, with
 * pull-to-refresh and load-more. requestNet builds the page query from pageNo and from the idCard
 * or userGuid saved in preferences, then hands it to the presenter, whose answer comes back
 * through onSuccess or onError. The reFresh flag shared by those paths tells whether a returned
 * page starts the list over or continues it. isLast stops further pages once the server reports
 * the last one. A floating button appears once the list scrolls past its first item and jumps back
 * to the top, and opening an item starts a detail screen whose result can force a reload from page
 * one.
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
import com.dranemex.zsjztb.model.beans.CollectNoBiddingBean;
import com.dranemex.zsjztb.presenter.CollectNoBiddingPresenter;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.RecyclerViewDivider;
import com.dranemex.zsjztb.view.activity.CollectNoticeActivity;
import com.dranemex.zsjztb.view.adapter.CollectNoBiddingRvAdapter;
import com.dranemex.zsjztb.view.iview.CollectNoBiddingView;

import java.util.HashMap;
import java.util.List;

/**
 * 非招标收藏 fragment
 */

public class CollectNoBiddingFragment extends BaseFragment<CollectNoBiddingPresenter> implements CollectNoBiddingView, XRecyclerView.LoadingListener, View.OnClickListener {

    //下拉刷新时用
    private boolean reFresh = true;
    /**
     * Page requested next; refresh and the reload after the detail screen reset it to 1, and only
     * onLoadMore advances it.
     */
    private int pageNo = 1;
    /**
     * Copy of the server's isLastPage from the last accepted page; 1 makes onSuccess drop
     * load-more answers until a refresh brings a new value.
     */
    private int isLast = 0;
    /**
     * Holds the most recent HUD from showDialog; it stays null until the first one is shown, which
     * is why every dismiss is null-checked.
     */
    private KProgressHUD dialog;

    /**
     * Empty-list and no-network placeholders; onSuccess hides both on status 200, while onError
     * shows only the no-network one.
     */
    private LinearLayout llNodata, llNonet;
    private Button btnNonetLoad;

    private XRecyclerView recyclerView;
    private CollectNoBiddingRvAdapter adapter;

    private FloatingActionButton fab;

    @Override
    protected int getLayout() {
        return R.layout.fragment_collect_nobidding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRvItemListener();
        setFab();
    }

    private void setRvItemListener() {
        adapter.setOnItemClickListener(new CollectNoBiddingRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<CollectNoBiddingBean.DataBean> data) {
                Intent intent = new Intent(mContext, CollectNoticeActivity.class);
                intent.putExtra("state", 2);
                intent.putExtra("dataBean2", data.get(position));
                startActivityForResult(intent, 1013);
                // Called right after startActivityForResult so the slide animation applies to this
                // launch.
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
            }
        });
    }

    private void setFab() {
        // Two listeners drive the button: the direction callbacks show it on upward scroll and
        // hide it on downward scroll, and the scroll listener below then decides again from
        // position on every scroll event.
        fab.attachToRecyclerView(recyclerView, new ScrollDirectionListener() {
            @Override
            public void onScrollDown() {
                fab.hide();
            }

            @Override
            public void onScrollUp() {
                fab.show();
            }
            //滑动具体距离监听
        }, new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                //在滑动过程中不停地判断，当recyclerView的第一个可见项索引大于0时显示fab，否则隐藏。
                if (mLayoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItem = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
                    if (firstVisibleItem > 0) {
                        fab.show();
                    } else {
                        fab.hide();
                    }
                }
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden at once instead of waiting for the scroll to reach the top.
                recyclerView.smoothScrollToPosition(0);
                fab.hide();
            }
        });
    }

    @Override
    public void onSuccess(String json) {
        Log.e("=====", "onSuccess: " + json);
        // Any exception in this block, whether from parsing or from a missing data list, lands in
        // the catch, which ends both loading states and shows a busy toast.
        try {
            CollectNoBiddingBean collectNoBiddingBean = JsonUtil.json2Bean(json, CollectNoBiddingBean.class);
            //如果上次最后一页，这次还请求 则不加载
            if (!reFresh && isLast == 1) {
                // Returns before isLast is read again and before reFresh is reset. After page 3
                // came back as last, onLoadMore moves to page 4 once, and every later load-more
                // repeats page 4 and is dropped here until a refresh.
                if (dialog != null) {
                    dialog.dismiss();
                }
                recyclerView.loadMoreComplete();
                Toast.makeText(mContext, "没有更多啦", Toast.LENGTH_SHORT).show();
                return;
            }
            isLast = collectNoBiddingBean.getIsLastPage();
            if (collectNoBiddingBean.getStatus() == 200) {
                llNodata.setVisibility(View.GONE);
                llNonet.setVisibility(View.GONE);
                // reFresh is passed along so the adapter can tell a first page from a page that
                // continues the list.
                adapter.setData(collectNoBiddingBean.getData(), reFresh);
                adapter.notifyDataSetChanged();
                //刷新回到顶部
                if (reFresh) {
                    recyclerView.smoothScrollToPosition(0);
                }
                //没有数据时显示空布局
                if (collectNoBiddingBean.getData().size() == 0) {
                    // Tested on the page just returned, not on everything the adapter holds.
                    llNodata.setVisibility(View.VISIBLE);
                }
                // Set back to true only here, after an accepted page, so the next onLoadMore
                // advances pageNo.
                reFresh = true;
            } else if (collectNoBiddingBean.getStatus() == -1) {
                Toast.makeText(mContext, collectNoBiddingBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Both completions are called whichever kind of request was running, so neither the
            // refresh header nor the load-more footer stays active.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (dialog != null) {
                dialog.dismiss();
            }
            Log.e("CollectNoBiddingFragm", "Json解析成功");
        } catch (Exception e) {
            Log.e("CollectBiddingFragm", "Json解析错误");
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String message) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (dialog != null) {
            dialog.dismiss();
        }
        llNodata.setVisibility(View.GONE);
        // The no-network layout carries the reload button handled in onClick; pageNo and reFresh
        // are left as they were, so a retry repeats the failed request.
        llNonet.setVisibility(View.VISIBLE);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new CollectNoBiddingPresenter();
    }

    @Override
    protected void initView(View view) {
        llNodata = (LinearLayout) view.findViewById(R.id.fragment_collectNoBidding_llNodata);
        llNonet = (LinearLayout) view.findViewById(R.id.fragment_collectNoBidding_llNonet);
        btnNonetLoad = (Button) view.findViewById(R.id.fragment_collectNoBidding_btnNonetLoad);
        fab = (FloatingActionButton) view.findViewById(R.id.fragment_collectNoBidding_fab);
        // Starts hidden without animation, since the list begins at its top.
        fab.hide(false);

        btnNonetLoad.setOnClickListener(this);

        recyclerView = (XRecyclerView) view.findViewById(R.id.fragment_collectNoBidding_xRecyclerView);
        //布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL));
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.setLimitNumberToCallLoadMore(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_collectNoBidding_btnNonetLoad:
                //重新加载
                showDialog();
                requestNet();
                break;
        }
    }

    @Override
    protected void initData() {
        // The adapter is created and attached before the first request, so onSuccess always has an
        // adapter to fill.
        adapter = new CollectNoBiddingRvAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // The first request uses pageNo 1 and reFresh true from the field defaults.
        requestNet();
        showDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从详情页返回
        if (requestCode == 1013 && resultCode == 1012) {
            pageNo = 1;
            reFresh = true;
            requestNet();
            showDialog();
        }
    }

    @Override
    public void onRefresh() {
        // Unlike the reload paths, no HUD is shown here; the pull header is ended by
        // refreshComplete in the callbacks.
        pageNo = 1;
        reFresh = true;
        requestNet();
    }

    @Override
    public void onLoadMore() {
        // Move to the next page and mark the result to be appended rather than replaced. After a
        // failed load-more reFresh is still false, and the same page is asked for again.
        if (reFresh) pageNo++;
        reFresh = false;
        requestNet();
    }

    private void requestNet() {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pageNo", String.valueOf(pageNo));
        // Page size is fixed at 12, and pageNo is sent as text.
        hashMap.put("pageSize", "12");
        String idCard = (String) SpUtil.get(mContext, "idCard", "");
        String userGuid = (String) SpUtil.get(mContext, "userGuid", "");
        // idCard wins when both are saved; when neither is, the query goes out with only the
        // paging fields.
        if (!"".equals(idCard)) {
            hashMap.put("idCard", idCard);
        } else if (!"".equals(userGuid)) {
            hashMap.put("userGuid", userGuid);
        }
        mPresenter.getDataFromServer(hashMap);
    }

    /**
     * 出现加载动画
     */
    public void showDialog() {
        // Each call builds and shows a new cancellable HUD and stores it in dialog, where the
        // callbacks dismiss it.
        dialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }


}
