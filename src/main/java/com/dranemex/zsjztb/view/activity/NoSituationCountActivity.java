/*
 * Shows project statistics for one group chosen on an earlier screen. They appear either as a
 * paged list fetched from the server or, when selectProject is 2, as a web page. initData reads
 * the filter (selectType, dataBean, date) from the intent. requestNet turns the filter into
 * request parameters with time bounds, signs them with an MD5 and hands them to the presenter,
 * whose reply comes back through onSuccess or onError. pageNo, reFresh and isLast together drive
 * pull-to-refresh and load-more. Tapping a row opens SituationActivity with that row's data.
 */
package com.dranemex.zsjztb.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.just.library.AgentWeb;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.model.beans.NoProjectCountBean;
import com.dranemex.zsjztb.model.beans.NoSituationCountBean;
import com.dranemex.zsjztb.presenter.NoSituationCountPresenter;
import com.dranemex.zsjztb.utils.DateUtil;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.MD5Utils;
import com.dranemex.zsjztb.utils.SortKeyUtils;
import com.dranemex.zsjztb.view.RecyclerViewDivider;
import com.dranemex.zsjztb.view.adapter.NoSituationCountRvAdapter;
import com.dranemex.zsjztb.view.iview.NoSituationCountView;

import java.util.HashMap;
import java.util.List;

public class NoSituationCountActivity extends BaseActivity<NoSituationCountPresenter> implements NoSituationCountView, View.OnClickListener, XRecyclerView.LoadingListener {

    private LinearLayout ll;
    /**
     * Page to request next. It starts at 1, is reset to 1 on refresh, and is raised in onLoadMore.
     */
    private int pageNo = 1;
    private XRecyclerView recyclerView;
    private NoSituationCountRvAdapter adapter;
    /**
     * True when the next reply should replace the list, false when it should be appended.
     * onSuccess sets it back to true after each reply it applies.
     */
    private boolean reFresh = true;
    /**
     * Last-page flag from the previous applied reply. While it is 1, load-more replies are
     * dropped.
     */
    private int isLast = 0;
    private int selectProject;
    private int selectType;
    /**
     * Time-range label from the intent: this month, this quarter, this year, all, or a custom
     * range of two yyyy年MM月dd日 dates joined by a hyphen. It must not be null, because any value
     * other than the four labels is split.
     */
    private String date;
    private NoProjectCountBean.DataBean dataBean;
    /**
     * Loading spinner. It stays null in web mode, which is why every dismiss is guarded.
     */
    private KProgressHUD dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // adapter is assigned only in initData, so initData must have run before this call.
        setRvItemListener();
    }

    private void setRvItemListener() {
        adapter.setOnItemClickListener(new NoSituationCountRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<NoSituationCountBean.DataBean> data) {
                // Opens the detail screen with state 2 and the tapped row's bean under
                // "dataBean2".
                Intent intent = new Intent(mContext, SituationActivity.class);
                intent.putExtra("state", 2);
                intent.putExtra("dataBean2", data.get(position));
                startActivity(intent);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
            }
        });
    }

    @Override
    public void onSuccess(String json) {
        Log.e("=====", "onSuccess: " + json);
        try {
            NoSituationCountBean bean = JsonUtil.json2Bean(json, NoSituationCountBean.class);
            // A load-more reply after the last page is dropped: the list is left as is and a "no
            // more" toast is shown. reFresh stays false, so the next load-more asks for the same
            // pageNo.
            if (!reFresh && isLast == 1) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                recyclerView.loadMoreComplete();
                Toast.makeText(mContext, "没有更多啦", Toast.LENGTH_SHORT).show();
            } else {
                // isLast is updated from every applied reply. The list scrolls to the top only
                // when a refresh replaced it.
                isLast = bean.getIsLastPage();
                adapter.setData(bean.getData(), reFresh);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                if (reFresh) {
                    recyclerView.smoothScrollToPosition(0);
                }
                // An empty page still counts as applied; a toast says there is no data.
                if (bean.getData().size() == 0) {
                    Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
                }
                reFresh = true;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Log.e("SituationCountActivity", "Json解析成功");
            }

        } catch (Exception e) {
            // Any failure while parsing or applying the reply ends both loading states and the
            // spinner, then shows a server-busy toast. reFresh is not reset on this path.
            Log.e("SituationCountActivity", "Json解析错误");
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String error) {
        // Both the refresh and load-more states are ended, because either may be in progress.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (dialog != null) {
            dialog.dismiss();
        }
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new NoSituationCountPresenter();
    }

    @Override
    protected void initView() {
        //标题栏
        RelativeLayout rl_left = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView back = (ImageView) findViewById(R.id.header_title_back);
        TextView title = (TextView) findViewById(R.id.header_title_content);
        ImageView next = (ImageView) findViewById(R.id.header_title_next);
        RelativeLayout rl_right = (RelativeLayout) findViewById(R.id.header_title_right);

        title.setText("项目情况统计");
        rl_left.setOnClickListener(this);

        ll = (LinearLayout) findViewById(R.id.activity_noSituationCount_ll);
        recyclerView = (XRecyclerView) findViewById(R.id.activity_noSituationCount_xRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL));
        recyclerView.setLayoutManager(manager);
        // Pull-down and reaching the end call onRefresh and onLoadMore on this activity.
        recyclerView.setLoadingListener(this);
        recyclerView.setLimitNumberToCallLoadMore(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        // selectProject and selectType default to 1. dataBean must be present in both modes, since
        // requestNet and loadWebView both read from it.
        selectProject = getIntent().getIntExtra("selectProject", 1);
        selectType = getIntent().getIntExtra("selectType", 1);
        dataBean = (NoProjectCountBean.DataBean) getIntent().getSerializableExtra("dataBean");
        date = getIntent().getStringExtra("date");
        // Web mode hides the list and makes no request. The adapter is still created below, so
        // setRvItemListener has one to wire.
        if (selectProject == 2) {
            recyclerView.setVisibility(View.GONE);
            loadWebView();
        } else {
            requestNet();
            showDialog();
        }
        adapter = new NoSituationCountRvAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Refresh asks for page 1 again, and onSuccess replaces the list because reFresh is true.
        pageNo = 1;
        reFresh = true;
        requestNet();
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request. If that page was past the last one, the
        // response is dropped in onSuccess. After a failed load-more reFresh is still false, and
        // the same page is asked for again.
        if (reFresh) pageNo++;
        reFresh = false;
        requestNet();
    }

    private void loadWebView() {
        // The page is keyed by dataBean's erJiGongSiBianMa, and time bounds are appended the same
        // way requestNet builds them. "全部" adds no bounds.
        String url = "https://tender.example/xunjia-app/gonggaoxinxi/xmhz.html?erJiGongSiBianMa=" + dataBean.getErJiGongSiBianMa();
        if ("本月".equals(date)) {
            long startTime = DateUtil.getCurrentMonthStartTime();
            long endTime = DateUtil.getCurTimeLong();
            url = url + "&startTime=" + startTime + "&endTime=" + endTime;
        } else if ("本季".equals(date)) {
            long startTime = DateUtil.getCurrentQuarterStartTime();
            long endTime = DateUtil.getCurTimeLong();
            url = url + "&startTime=" + startTime + "&endTime=" + endTime;
        } else if ("本年".equals(date)) {
            long startTime = DateUtil.getCurrentYearStartTime();
            long endTime = DateUtil.getCurTimeLong();
            url = url + "&startTime=" + startTime + "&endTime=" + endTime;
        } else if (!"全部".equals(date)) {
            // A custom range splits on the hyphen into two dates, which the pattern contains no
            // hyphen of its own. The first half becomes startTime and the second becomes endTime.
            String[] split = date.split("-");
            long startTime = DateUtil.getStringToDate(split[0], "yyyy年MM月dd日");
            long endTime = DateUtil.getStringToDate(split[1], "yyyy年MM月dd日");
            url = url + "&startTime=" + startTime + "&endTime=" + endTime;
        }

        // The page fills ll in both directions.
        AgentWeb.with(this)
                .setAgentWebParent(ll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    private void requestNet() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        // Each page holds 12 rows.
        params.put("pageSize", "12");
        // selectType picks a single dataBean field as the filter: 1 caiGouType, 2 isDaiLi, 3
        // erJiGongSiBianMa, 4 pingShenFangFa. Any other value sends no filter.
        if (selectType == 1) {
            params.put("caiGouType", "" + dataBean.getCaiGouType());
        } else if (selectType == 2) {
            params.put("isDaiLi", "" + dataBean.isDaiLi());
        } else if (selectType == 3) {
            params.put("erJiGongSiBianMa", dataBean.getErJiGongSiBianMa());
        } else if (selectType == 4) {
            params.put("pingShenFangFa", "" + dataBean.getPingShenFangFa());
        }
        // Month, quarter and year ranges run from the start of the current period up to now; "全部"
        // sends no startTime or endTime.
        if ("本月".equals(date)) {
            long startTime = DateUtil.getCurrentMonthStartTime();
            long endTime = DateUtil.getCurTimeLong();
            params.put("startTime", "" + startTime);
            params.put("endTime", "" + endTime);
        } else if ("本季".equals(date)) {
            long startTime = DateUtil.getCurrentQuarterStartTime();
            long endTime = DateUtil.getCurTimeLong();
            params.put("startTime", "" + startTime);
            params.put("endTime", "" + endTime);
        } else if ("本年".equals(date)) {
            long startTime = DateUtil.getCurrentYearStartTime();
            long endTime = DateUtil.getCurTimeLong();
            params.put("startTime", "" + startTime);
            params.put("endTime", "" + endTime);
        } else if (!"全部".equals(date)) {
            String[] split = date.split("-");
            params.put("startTime", "" + DateUtil.getStringToDate(split[0], "yyyy年MM月dd日"));
            params.put("endTime", "" + DateUtil.getStringToDate(split[1], "yyyy年MM月dd日"));
        }

        //MD5签名
        String keyCode = SortKeyUtils.getSign(params) + "YOUR_SIGN_KEY";
        String md5Result = MD5Utils.MD5(keyCode);
        params.put("signstr", md5Result);
        // The presenter's reply arrives through onSuccess or onError.
        mPresenter.getDataFromServer(params);
    }

    public void showDialog() {
        // The spinner is cancellable by the user. The field keeps the latest instance so that the
        // reply handlers can dismiss it.
        dialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_nosituationcount;
    }
}
