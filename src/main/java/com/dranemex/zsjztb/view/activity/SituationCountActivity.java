/*
 * Lists project statistics page by page or, when the launching intent asks for web mode, shows the
 * same statistics as a web page inside the screen. initData reads the intent extras and then
 * either starts the first list request with a loading dialog or builds the web URL.
 * Pull-to-refresh and load-more go through onRefresh and onLoadMore, which set pageNo and reFresh
 * before requestNet signs the parameters and hands them to the presenter. The presenter's answer
 * comes back through onSuccess or onError, which read the same reFresh and isLast fields to decide
 * how to update the list and stop the loading indicators.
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
import com.dranemex.zsjztb.model.beans.InnerCompanyBean;
import com.dranemex.zsjztb.model.beans.ProjectCountAdapterBean;
import com.dranemex.zsjztb.model.beans.SituationCountBean;
import com.dranemex.zsjztb.presenter.SituationCountPresenter;
import com.dranemex.zsjztb.utils.DateUtil;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.MD5Utils;
import com.dranemex.zsjztb.utils.SortKeyUtils;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.RecyclerViewDivider;
import com.dranemex.zsjztb.view.adapter.SituationCountRvAdapter;
import com.dranemex.zsjztb.view.iview.SituationCountView;

import java.util.HashMap;
import java.util.List;

/**
 * 项目情况统计Activity
 */

public class SituationCountActivity extends BaseActivity<SituationCountPresenter> implements SituationCountView, View.OnClickListener, XRecyclerView.LoadingListener {
    private XRecyclerView recyclerView;
    private SituationCountRvAdapter adapter;

    private int selectProject;// 项目情况：1 列表显示， 2 Web显示

    /**
     * Company chosen by the caller; its key is sent as erJiDanWeiKey in the web URL, and in the
     * list request when no statistic name matches.
     */
    private InnerCompanyBean.DataBean dataInnerCompany;

    /**
     * Page to request next; onRefresh resets it to 1, and onLoadMore advances it only after a
     * successful page.
     */
    private int pageNo = 1;
    private String date;

    private boolean reFresh = true;// 是否是刷新
    /**
     * Set from each successful response; 1 means the last page received was the final one, and the
     * next load-more result is then dropped.
     */
    private int isLast = 0;// 是否加载到最后一页

    /**
     * Its name decides which single category filter requestNet sends.
     */
    private ProjectCountAdapterBean dataBean;// 标题名

    private KProgressHUD dialog;// loading样式

    private LinearLayout ll;// agenWeb容器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // adapter is only created in initData, so initData must have run before this call or the
        // listener is attached to a null adapter.
        setRvItemListener();
    }

    // RecyclerView的item点击监听器
    private void setRvItemListener() {
        adapter.setOnItemClickListener(new SituationCountRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<SituationCountBean.DataBean> list) {
                // Opens the detail screen with state 1 and the clicked row's bean, taken from the
                // list the adapter passes in.
                Intent intent = new Intent(mContext, SituationActivity.class);
                intent.putExtra("state", 1);
                intent.putExtra("dataBean1", list.get(position));
                startActivity(intent);
                SituationCountActivity.this.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
            }
        });
    }

    @Override
    public void onSuccess(String json) {
        Log.e("=====", "onSuccess: " + json);
        try {
            SituationCountBean situationCountBean = JsonUtil.json2Bean(json, SituationCountBean.class);
            // isLast still holds the flag from the previous page here, so a load-more sent after
            // the final page gets a notice and its data is dropped; reFresh stays false, so the
            // next load-more asks for the same page number again.
            if (!reFresh && 1 == isLast) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                recyclerView.loadMoreComplete();
                Toast.makeText(mContext, "没有更多啦", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only now is the flag replaced by this response's value.
            isLast = situationCountBean.getIsLastPage();
            // reFresh tells the adapter whether this page came from a refresh or from a load-more.
            adapter.setData(situationCountBean.getData(), reFresh);
            adapter.notifyDataSetChanged();

            // 停止刷新
            recyclerView.refreshComplete();
            // The load-more indicator needs its own completion call, because this handler serves
            // both kinds of request.
            recyclerView.loadMoreComplete();

            if (reFresh) {
                // 刷新时调到顶部
                recyclerView.smoothScrollToPosition(0);
            }
            // An empty page has already been passed to the adapter before this notice is shown.
            if (situationCountBean.getData().size() == 0) {
                Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
            }

            // Resetting to true makes the next onLoadMore advance pageNo; the catch block and
            // onError leave the flag unchanged.
            reFresh = true;

            if (dialog != null) {
                dialog.dismiss();
            }

            Log.e("SituationCountActivity", "Json解析成功");
        } catch (Exception e) {
            // Any failure in parsing or applying the reply, including a reply without a data list,
            // ends both indicators and leaves pageNo and reFresh as they were.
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
    public void onError(String msg) {
        // Both indicators are stopped because the failed request could have been either a refresh
        // or a load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (dialog != null) {
            dialog.dismiss();
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new SituationCountPresenter();
    }

    @Override
    protected void initView() {
        // 顶部栏
        RelativeLayout header_title_left = findViewById(R.id.header_title_left);
        ImageView header_title_back = findViewById(R.id.header_title_back);
        TextView header_title_content = findViewById(R.id.header_title_content);
        ImageView header_title_next = findViewById(R.id.header_title_next);
        RelativeLayout header_title_right = findViewById(R.id.header_title_right);
        // 标题
        header_title_content.setText("项目情况统计");

        header_title_left.setOnClickListener(this);

        // Holder for the web view that loadWebView builds.
        ll = findViewById(R.id.activity_situationCount_ll);

        recyclerView = findViewById(R.id.activity_situationCount_xRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL));
        recyclerView.setLayoutManager(layoutManager);
        // Routes pull-down and scroll-to-end gestures to onRefresh and onLoadMore.
        recyclerView.setLoadingListener(this);
        recyclerView.setLimitNumberToCallLoadMore(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Defaults to 1, list mode, when the extra is missing; only 2 switches to the web page.
        selectProject = getIntent().getIntExtra("selectProject", 1);
        dataInnerCompany = (InnerCompanyBean.DataBean) getIntent().getSerializableExtra("innerCompany");
        // requestNet reads dataBean on every call and innerCompany when no name matches, and
        // loadWebView reads innerCompany, so the caller must supply both.
        dataBean = (ProjectCountAdapterBean) getIntent().getSerializableExtra("dataBean");
        // Either one of the keywords 本月, 本季, 本年 and 全部, or a range of two dates joined by '-'.
        date = getIntent().getStringExtra("date");
        if (2 == selectProject) {
            // 只显示Web
            recyclerView.setVisibility(View.GONE);
            loadWebView();
        } else {
            requestNet();

            showDialog();
        }

        // The adapter is created in both modes, after the first request has been issued.
        adapter = new SituationCountRvAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_situationcount;
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from the first page.
        pageNo = 1;
        reFresh = true;
        requestNet();
    }

    @Override
    public void onLoadMore() {
        // After a failed load-more reFresh is still false, and the same page is asked for again.
        if (reFresh) pageNo++;
        // Marks the pending request as a load-more, which turns on the last-page check in
        // onSuccess and skips its scroll to the top.
        reFresh = false;
        requestNet();
    }

    // 加载Web显示页面
    private void loadWebView() {
        // Every part of the query ends with '&' so that erJiDanWeiKey can be appended last without
        // a separator check.
        String url = "https://api.portal.example/m-html/xmhz.html?authcode=" + SpUtil.get(mContext, "token", "") + "&";

        // Only roles 200 and 300 add roleType; any other stored role sends none.
        if ("200".equals(SpUtil.get(mContext, "roleState", ""))) {
            url += "roleType=200&";
        } else if ("300".equals(SpUtil.get(mContext, "roleState", ""))) {
            url += "roleType=300&";
        }

        // 本月, 本季 and 本年 map to saiXuanTimeType 1, 2 and 3, and 全部 adds no time filter.
        if ("本月".equals(date)) {
            url += "saiXuanTimeType=1&";
        } else if ("本季".equals(date)) {
            url += "saiXuanTimeType=2&";
        } else if ("本年".equals(date)) {
            url += "saiXuanTimeType=3&";
        } else if ("全部".equals(date)) {

        } else {
            // Any other value is read as two dates in the yyyy年MM月dd日 pattern, which itself has no
            // '-', so the split yields a start and an end that DateUtil turns into longs.
            String[] split = date.split("-");
            long startTime = DateUtil.getStringToDate(split[0], "yyyy年MM月dd日");
            long endTime = DateUtil.getStringToDate(split[1], "yyyy年MM月dd日");
            url += "saiXuanStartTime=" + startTime + "&";
            url += "saiXuanEndTime=" + endTime + "&";
        }

        url += "erJiDanWeiKey=" + dataInnerCompany.getDanWeiKey();

        // AgentWeb places its web view inside ll at full size and loads the finished URL.
        AgentWeb.with(this)//
                .setAgentWebParent(ll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//
                .useDefaultIndicator()
                .defaultProgressBarColor() // 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url);
    }

    // 请求网络数据
    private void requestNet() {
        // All parameters go into one map so they can be signed together at the end.
        HashMap<String, String> map = new HashMap<>();
        String token = (String) SpUtil.get(mContext, "token", "");
        map.put("authcode", token);
        map.put("pageNo", pageNo + "");
        map.put("pageSize", "12"); //一页请求12条

        if ("200".equals(SpUtil.get(mContext, "roleState", ""))) {
            map.put("roleType", "200");
        } else if ("300".equals(SpUtil.get(mContext, "roleState", ""))) {
            map.put("roleType", "300");
        }

        // The time filters follow the same rules as in loadWebView, here as form fields.
        if ("本月".equals(date)) {
            map.put("saiXuanTimeType", "1");
        } else if ("本季".equals(date)) {
            map.put("saiXuanTimeType", "2");
        } else if ("本年".equals(date)) {
            map.put("saiXuanTimeType", "3");
        } else if ("全部".equals(date)) {

        } else {
            String[] split = date.split("-");
            long startTime = DateUtil.getStringToDate(split[0], "yyyy年MM月dd日");
            long endTime = DateUtil.getStringToDate(split[1], "yyyy年MM月dd日");
            map.put("saiXuanStartTime", startTime + "");
            map.put("saiXuanEndTime", endTime + "");
        }

        // Only one category filter is sent, chosen by the tapped statistic's name; for example
        // xiangMuZongShu_FW sends zbxmType=2, and the company key is sent only when no name
        // matches.
        if ("xiangMuZongShu_GC".equals(dataBean.getName())) {
            map.put("zbxmType", "0");
        } else if ("xiangMuZongShu_GNHW".equals(dataBean.getName())) {
            map.put("zbxmType", "1");
        } else if ("xiangMuZongShu_GWHW".equals(dataBean.getName())) {
            map.put("zbxmType", "3");
        } else if ("xiangMuZongShu_FW".equals(dataBean.getName())) {
            map.put("zbxmType", "2");
        } else if ("xiangMuZongShu_GKZB".equals(dataBean.getName())) {
            map.put("zbFangShi", "1");
        } else if ("xiangMuZongShu_YQZB".equals(dataBean.getName())) {
            map.put("zbFangShi", "2");
        } else if ("xiangMuZongShu_ZGYS".equals(dataBean.getName())) {
            map.put("zgscFangShi", "2");
        } else if ("xiangMuZongShu_ZGHS".equals(dataBean.getName())) {
            map.put("zgscFangShi", "3");
        } else {
            map.put("erJiDanWeiKey", dataInnerCompany.getDanWeiKey());
        }

        // 时间戳与签名
        String timestamp = DateUtil.getDateToString(DateUtil.getCurTimeLong());
        map.put("timestamp", timestamp);
        // The signature covers every entry added so far, timestamp included, through SortKeyUtils
        // plus the key, so an entry put into the map after this line would not be signed.
        String sign = MD5Utils.MD5(SortKeyUtils.getSign(map) + "YOUR_SIGN_KEY");
        // signstr is added after signing so it is not part of its own input.
        map.put("signstr", sign);

        // 请求服务器数据
        mPresenter.getDataFromServer(map);
    }

    public void showDialog() {
        // Each call builds a new dialog and replaces the field; within this class only initData
        // calls it, so refresh and load-more requests run without a dialog.
        dialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }
}
