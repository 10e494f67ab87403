/*
 * Shows one kind of non-bidding notice (the kind comes from the "state" intent extra) as a paged,
 * filterable list, and opens NoticeActivity for a tapped row. Every request goes through
 * mPresenter.setState with a request built by NoBiddingPublicRequest.netRequest from five shared
 * fields: dataBean (company), inData (type code), rightData (date code), pageNo and the search
 * text. The presenter answers with onSuccess or onError for the list and with onSuccessList for
 * the company list behind the region popup. The reFresh flag tells onSuccess whether a response
 * replaces the list from page 1 or adds a further page. Any filter change, search, retry or
 * pull-to-refresh resets pageNo to 1, and load-more advances it.
 */
package com.dranemex.zsjztb.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.dranemex.zsjztb.model.beans.NoBiddingAllBean;
import com.dranemex.zsjztb.model.beans.NoInnerCompanyBean;
import com.dranemex.zsjztb.model.netrequest.NoBiddingPublicRequest;
import com.dranemex.zsjztb.presenter.NoBiddingAllPresenter;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.ScreenUtil;
import com.dranemex.zsjztb.view.RecyclerViewDivider;
import com.dranemex.zsjztb.view.adapter.NoBiddingAllPWRvAdapter;
import com.dranemex.zsjztb.view.adapter.NoBiddingAllRvAdapter;
import com.dranemex.zsjztb.view.iview.NoBiddingAllView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 非招标公告全部
 */
public class NoBiddingAllActivity extends BaseActivity<NoBiddingAllPresenter>
        implements NoBiddingAllView, View.OnClickListener, XRecyclerView.LoadingListener {

    private EditText edSearch;
    private ImageView iconSearch;
    private RelativeLayout region, type, date;
    private TextView tvRegion, tvType, tvDate;
    private LinearLayout llNodata, llNonet;
    private Button btnNonetLoad;
    private XRecyclerView recyclerView;
    /**
     * Adapter for the region popup, fed by onSuccessList; loadCompany swaps in a new instance each
     * time it runs.
     */
    private NoBiddingAllPWRvAdapter pwRvAdapter;
    private NoBiddingAllRvAdapter adapter;                  //数据适配器
    private KProgressHUD dialog;
    private FloatingActionButton fab;

    //参数
    private int pageNo = 1;
    /**
     * True means the next list response is a first page: it replaces the rows and scrolls to the
     * top. Only onLoadMore sets it to false, and each response path sets it back to true.
     */
    private boolean reFresh = true;
    /**
     * Type filter; it always holds one code: 0 for "全部" (the seed from initData), or 1 to 5 for
     * the other entries of the type popup, in the order shown.
     */
    private List<Integer> inData = new ArrayList<>();
    /**
     * Date filter; it always holds one code: 1 一周, 2 一月, 3 半年, 4 一年, or 0 for "不限", which is also
     * the seed from initData.
     */
    private List<Integer> rightData = new ArrayList<>();
    /**
     * Null means the whole group ("全集团"); otherwise the company picked from the region popup.
     */
    private NoInnerCompanyBean.DataBean dataBean;          //公司区域BEAN
    /**
     * Copied from getIsLastPage of the last accepted page. When it is 1, the next load-more
     * response is dropped and a "no more" toast is shown.
     */
    private int isLast = 0;
    /**
     * Screen width, used as the width of all three filter popups.
     */
    private int width;

    /**
     * Notice kind from the intent: 11, 12 and 13 pick the title. It is also sent with every
     * request and passed on to NoticeActivity.
     */
    private int state;

    @Override
    protected int getLayout() {
        return R.layout.activity_nobiddingall;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new NoBiddingAllPresenter();
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, which sets no title text but is still sent to the presenter.
        state = getIntent().getIntExtra("state", 0);
        RelativeLayout headerTitleLeft = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView headerTitleBack = (ImageView) findViewById(R.id.header_title_back);
        TextView headerTitleContent = (TextView) findViewById(R.id.header_title_content);
        ImageView headerTitleNext = (ImageView) findViewById(R.id.header_title_next);
        RelativeLayout headerTitleRight = (RelativeLayout) findViewById(R.id.header_title_right);
        headerTitleLeft.setOnClickListener(this);
        if (state == 11) {
            headerTitleContent.setText("采购公告");
        } else if (state == 12) {
            headerTitleContent.setText("更正公告");
        } else if (state == 13) {
            headerTitleContent.setText("结果公告");
        }
        edSearch = (EditText) findViewById(R.id.activity_noBiddingAll_et_search);
        iconSearch = (ImageView) findViewById(R.id.activity_noBiddingAll_icon_search);
        region = (RelativeLayout) findViewById(R.id.activity_noBiddingAll_rl_region);
        type = (RelativeLayout) findViewById(R.id.activity_noBiddingAll_rl_type);
        date = (RelativeLayout) findViewById(R.id.activity_noBiddingAll_rl_date);
        tvRegion = (TextView) findViewById(R.id.activity_noBiddingAll_tv_region);
        tvType = (TextView) findViewById(R.id.activity_noBiddingAll_tv_type);
        tvDate = (TextView) findViewById(R.id.activity_noBiddingAll_tv_date);
        llNodata = (LinearLayout) findViewById(R.id.activity_noBiddingAll_llNodata);
        llNonet = (LinearLayout) findViewById(R.id.activity_noBiddingAll_llNonet);
        btnNonetLoad = (Button) findViewById(R.id.activity_noBiddingAll_btnNonetLoad);
        fab = (FloatingActionButton) findViewById(R.id.activity_noBiddingAll_fab);
        // Starts hidden without animation; setFab shows it once the list is scrolled past its
        // first item.
        fab.hide(false);
        recyclerView = (XRecyclerView) findViewById(R.id.activity_noBiddingAll_xRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL));
        recyclerView.setLayoutManager(manager);
        // Sets XRecyclerView's load-more threshold to 0 remaining items.
        recyclerView.setLimitNumberToCallLoadMore(0);

        width = ScreenUtil.getScreenWidth(mContext);

        iconSearch.setOnClickListener(this);
        region.setOnClickListener(this);
        type.setOnClickListener(this);
        date.setOnClickListener(this);
        btnNonetLoad.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Starts the company request and creates pwRvAdapter, so the region popup has an adapter
        // before it is first opened.
        loadCompany();
        // Seeds both filters with code 0 so the first request has no type or date limit; the
        // filter handlers later clear and refill these lists.
        inData.add(0);
        rightData.add(0);
        adapter = new NoBiddingAllRvAdapter(mContext);
        recyclerView.setAdapter(this.adapter);
        // First request: page 1, the empty search text, the whole group. reFresh starts true, so
        // the answer replaces the empty adapter.
        mPresenter.setState(state, NoBiddingPublicRequest.netRequest(dataBean,
                inData, rightData, pageNo, edSearch.getText().toString()));
        showDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers use adapter, recyclerView and fab, so those fields must already be assigned
        // when this runs.
        setOnRvItemListener();
        setFab();
    }

    private void setOnRvItemListener() {
        adapter.setOnItemClickListener(new NoBiddingAllRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View rvItem, int position, List<NoBiddingAllBean.DataBean> list) {
                // Opens the detail screen with the same notice kind and the tapped row's bean,
                // taken from the list the adapter passes in.
                Intent intent = new Intent(NoBiddingAllActivity.this, NoticeActivity.class);
                intent.putExtra("state", state);
                intent.putExtra("dataBean", list.get(position));
                startActivity(intent);
                overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
            }
        });
        // Routes XRecyclerView pull-to-refresh to onRefresh and bottom load-more to onLoadMore.
        recyclerView.setLoadingListener(this);
    }

    private void setFab() {
        // The direction listener hides the button on downward scrolls and shows it on upward ones.
        // The extra scroll listener below also sets it on each scroll event from the first visible
        // position.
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
                    // Any first visible position above 0 means the top of the list is off screen,
                    // so the back-to-top button is shown.
                    if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() > 0) {
                        fab.show();
                    } else {
                        fab.hide();
                    }
                }

            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls back to the first position and hides the button at once instead of
                // waiting for scroll events.
                recyclerView.smoothScrollToPosition(0);
                fab.hide();
            }
        });
    }

    //从服务器获取json成功
    @Override
    public void onSuccess(String result) {
        Log.e("NoBiddingAllActivity", "onSuccess: " + result);
        try {
            // A parse failure, or a null bean or data list further down, throws into the catch
            // block, which stops both spinners and shows "服务器繁忙".
            NoBiddingAllBean bean = JsonUtil.json2Bean(result, NoBiddingAllBean.class);

            // A load-more after a page marked last: the parsed data is ignored and isLast is left
            // as it is. Because reFresh is set back to true here, the page number advanced by
            // onLoadMore is kept.
            if (!reFresh && (isLast == 1)) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                recyclerView.loadMoreComplete();
                reFresh = true;
                Toast.makeText(mContext, "没有更多啦", Toast.LENGTH_SHORT).show();
            } else {
                llNodata.setVisibility(View.GONE);
                llNonet.setVisibility(View.GONE);
                // isLast is only updated from pages that are accepted, so the flag from the first
                // page governs the next load-more.
                isLast = bean.getIsLastPage();
                // reFresh is passed so the adapter can tell a first page from a further page of
                // the same query.
                adapter.setData(bean.getData(), reFresh);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                if (reFresh) {
                    // Only a first page scrolls to the top; an added page leaves the scroll
                    // position where the user was.
                    recyclerView.smoothScrollToPosition(0);
                }

                // An empty first page shows the no-data panel over the cleared list.
                if (bean.getData().size() == 0) {
                    llNodata.setVisibility(View.VISIBLE);
                }
                reFresh = true;
                if (dialog != null) {
                    dialog.dismiss();
                }
                Log.e("BiddingAllActivity", "Json解析成功");
            }
        } catch (Exception e) {
            Log.e("BiddingAllActivity", "Json解析错误");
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
            // Both try branches reset reFresh, so this runs only when parsing failed during a
            // load-more; for example, a failed page 3 puts pageNo back to 2, so the next load-more
            // asks for 3 again.
            pageNo--;
            reFresh = true;
        }
    }

    //从服务器获取集团公司数据json成功
    @Override
    public void onSuccessList(String result) {
        try {
            NoInnerCompanyBean bean = JsonUtil.json2Bean(result, NoInnerCompanyBean.class);
            // Status 200 fills the popup list. Status -1 shows the server's message. Any other
            // status changes nothing and only logs success.
            if (bean.getStatus() == 200) {
                // This updates the current pwRvAdapter, the one loadCompany created after sending
                // the request.
                pwRvAdapter.setData(bean.getData());
                pwRvAdapter.notifyDataSetChanged();
                if (bean.getData().size() == 0) {
                    Toast.makeText(mContext, "没有数据", Toast.LENGTH_SHORT).show();
                }
            } else if (bean.getStatus() == -1) {
                Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            Log.e("BiddingAllActivity", "Json解析成功");
        } catch (Exception e) {
            Log.e("BiddingAllActivity", "Json解析错误");
            Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String msg) {
        // Both spinners and the progress HUD are stopped whatever kind of request failed.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (dialog != null) {
            dialog.dismiss();
        }

        // The no-net panel replaces the no-data panel. Its button reloads the companies and the
        // list from page 1.
        llNodata.setVisibility(View.GONE);
        llNonet.setVisibility(View.VISIBLE);
        // The same undo as in onSuccess: a failed load-more puts pageNo back, so that page is
        // asked for again next time.
        if (!reFresh) {
            pageNo--;
            reFresh = true;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.header_title_left:
                finish();
                break;
            case R.id.activity_noBiddingAll_icon_search:
                // Clearing focus before the check gives the same result whether or not the
                // keyboard is open.
                edSearch.clearFocus();
                // An empty keyword only shows a toast and sends nothing. A non-empty keyword is
                // sent with the current region, type and date filters from page 1. Unlike the
                // popup handlers, this path shows no HUD.
                if (TextUtils.isEmpty(edSearch.getText().toString())) {
                    Toast.makeText(mContext, "请输入关键词", Toast.LENGTH_SHORT).show();
                } else {
                    pageNo = 1;
                    mPresenter.setState(state, NoBiddingPublicRequest.netRequest(dataBean,
                            inData, rightData, pageNo, edSearch.getText().toString()));
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only after a search was actually sent.
                    imm.hideSoftInputFromWindow(edSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏键盘
                }
                break;
            case R.id.activity_noBiddingAll_rl_region:
                // Each tap builds a new popup under the region bar. The transparent background
                // together with outside-touchable lets a tap outside close it.
                PopupWindow popupWindow = new PopupWindow(this);
                popupWindow.setWidth(width);
                popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                View view = LayoutInflater.from(this).inflate(R.layout.nobiddingall_popupwindow_total_item, null);
                popupWindow.setContentView(view);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.showAsDropDown(region);
                XRecyclerView pwXRecyclerView = (XRecyclerView) view.findViewById(R.id.nobiddingAll_pw_xRecyclerView);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(OrientationHelper.VERTICAL);
                pwXRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL));
                pwXRecyclerView.setLayoutManager(manager);
                // The popup list has no pull-to-refresh; its data comes only from loadCompany's
                // request.
                pwXRecyclerView.setPullRefreshEnabled(false);
                pwXRecyclerView.setAdapter(pwRvAdapter);
                // The listener is set again on each opening, so it always closes the popup
                // instance created by this tap. For example, tapping position 2 shows and selects
                // list.get(1), the second company.
                pwRvAdapter.setOnItemClickListener(new NoBiddingAllPWRvAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View rvIteml, int position, List<NoInnerCompanyBean.DataBean> list) {
                        // Row 0 is the fixed "全集团" entry and is not part of the company list. That
                        // is why position p maps to list.get(p - 1). Each choice requests the first
                        // page.
                        pageNo = 1;
                        if (position == 0) {
                            tvRegion.setText("全集团");
                            // A null company tells netRequest to apply no company filter.
                            dataBean = null;
                            showDialog();
                            mPresenter.setState(state, NoBiddingPublicRequest.netRequest(dataBean,
                                    inData, rightData, pageNo, edSearch.getText().toString()));
                        } else {
                            tvRegion.setText(list.get(position - 1).getErJiGongSiShortName());
                            dataBean = list.get(position - 1);
                            showDialog();
                            mPresenter.setState(state, NoBiddingPublicRequest.netRequest(dataBean,
                                    inData, rightData, pageNo, edSearch.getText().toString()));
                        }
                        popupWindow.dismiss();
                    }
                });
                break;
            case R.id.activity_noBiddingAll_rl_type:
                // The type popup reuses the six-row biddingall layout and relabels its rows. Each
                // row writes one code into inData (全部 0, 询价采购 1, 竞价采购 2, 网上竞卖 3, 竞争性谈判 4, 询价 5)
                // and reloads from page 1.
                PopupWindow popupWindowType = new PopupWindow(this);
                popupWindowType.setWidth(width);
                popupWindowType.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                View viewType = LayoutInflater.from(this).inflate(R.layout.biddingall_popupwindow_type_item, null);
                popupWindowType.setContentView(viewType);
                popupWindowType.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindowType.setOutsideTouchable(true);
                popupWindowType.setFocusable(true);
                popupWindowType.showAsDropDown(type);
                TextView tvGroup = (TextView) viewType.findViewById(R.id.activity_qualification_popupwindow_tv_group);
                TextView tvTtotal = (TextView) viewType.findViewById(R.id.activity_qualification_popupwindow_tv_total);
                TextView tvUnLimit = (TextView) viewType.findViewById(R.id.activity_qualification_popupwindow_tv_unLimit);
                TextView tvService = (TextView) viewType.findViewById(R.id.activity_qualification_popupwindow_tv_service);
                TextView tvDueDate = (TextView) viewType.findViewById(R.id.activity_qualification_popupwindow_tv_date);
                TextView tvLast = (TextView) viewType.findViewById(R.id.activity_qualification_popupwindow_tv_last);
                tvGroup.setText("全部");
                tvTtotal.setText("询价采购");
                tvUnLimit.setText("竞价采购");
                tvService.setText("网上竞卖");
                tvDueDate.setText("竞争性谈判");
                tvLast.setText("询价");
                tvGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText("全部");
                        popupWindowType.dismiss();
                        // Clearing before adding keeps exactly one type code in the list.
                        inData.clear();
                        inData.add(0);
                        pageNo = 1;
                        showDialog();
                        mPresenter.setState(state, NoBiddingPublicRequest.netRequest(dataBean,
                                inData, rightData, pageNo, edSearch.getText().toString()));
                    }
                });
                tvTtotal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText("询价采购");
                        popupWindowType.dismiss();
                        inData.clear();
                        inData.add(1);
                        pageNo = 1;
                        showDialog();
                        mPresenter.setState(state, NoBiddingPublicRequest.netRequest(dataBean,
                                inData, rightData, pageNo, edSearch.getText().toString()));
                    }
                });
                tvUnLimit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText("竞价采购");
                        popupWindowType.dismiss();
                        inData.clear();
                        inData.add(2);
                        pageNo = 1;
                        showDialog();
                        mPresenter.setState(state, NoBiddingPublicRequest.netRequest(dataBean,
                                inData, rightData, pageNo, edSearch.getText().toString()));
                    }
                });
                tvService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText("网上竞卖");
                        popupWindowType.dismiss();
                        inData.clear();
                        inData.add(3);
                        pageNo = 1;
                        showDialog();
                        mPresenter.setState(state, NoBiddingPublicRequest.netRequest(dataBean,
                                inData, rightData, pageNo, edSearch.getText().toString()));
                    }
                });
                tvDueDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText("竞争性谈判");
                        popupWindowType.dismiss();
                        inData.clear();
                        inData.add(4);
                        pageNo = 1;
                        showDialog();
                        mPresenter.setState(state, NoBiddingPublicRequest.netRequest(dataBean,
                                inData, rightData, pageNo, edSearch.getText().toString()));
                    }
                });
                tvLast.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText("询价");
                        popupWindowType.dismiss();
                        inData.clear();
                        inData.add(5);
                        pageNo = 1;
                        showDialog();
                        mPresenter.setState(state, NoBiddingPublicRequest.netRequest(dataBean,
                                inData, rightData, pageNo, edSearch.getText().toString()));
                    }
                });
                break;
            case R.id.activity_noBiddingAll_rl_date:
                PopupWindow popupWindowDate = new PopupWindow(this);
                popupWindowDate.setWidth(width);
                popupWindowDate.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                // The date popup uses the same six-row layout but shows only five rows. 不限 maps to
                // 0, and the periods map to 1 through 4 from shortest to longest.
                View viewDate = LayoutInflater.from(this).inflate(R.layout.biddingall_popupwindow_type_item, null);
                popupWindowDate.setContentView(viewDate);
                popupWindowDate.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindowDate.setOutsideTouchable(true);
                popupWindowDate.setFocusable(true);
                popupWindowDate.showAsDropDown(date);
                TextView weekTv = (TextView) viewDate.findViewById(R.id.activity_qualification_popupwindow_tv_group);
                TextView monthTv = (TextView) viewDate.findViewById(R.id.activity_qualification_popupwindow_tv_total);
                TextView halfYearTv = (TextView) viewDate.findViewById(R.id.activity_qualification_popupwindow_tv_unLimit);
                TextView yearTv = (TextView) viewDate.findViewById(R.id.activity_qualification_popupwindow_tv_service);
                TextView unLimitTv = (TextView) viewDate.findViewById(R.id.activity_qualification_popupwindow_tv_date);
                TextView lastTv = (TextView) viewDate.findViewById(R.id.activity_qualification_popupwindow_tv_last);

                weekTv.setText("一周");
                monthTv.setText("一月");
                halfYearTv.setText("半年");
                yearTv.setText("一年");
                unLimitTv.setText("不限");
                // The sixth row has no date choice, so it is hidden and gets no listener.
                lastTv.setVisibility(View.GONE);
                weekTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvDate.setText("一周");
                        popupWindowDate.dismiss();
                        // Clearing before adding keeps exactly one date code in the list.
                        rightData.clear();
                        rightData.add(1);
                        pageNo = 1;
                        showDialog();
                        mPresenter.setState(state, NoBiddingPublicRequest.netRequest(dataBean,
                                inData, rightData, pageNo, edSearch.getText().toString()));
                    }
                });
                monthTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvDate.setText("一月");
                        popupWindowDate.dismiss();
                        rightData.clear();
                        rightData.add(2);
                        pageNo = 1;
                        showDialog();
                        mPresenter.setState(state, NoBiddingPublicRequest.netRequest(dataBean,
                                inData, rightData, pageNo, edSearch.getText().toString()));
                    }
                });
                halfYearTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvDate.setText("半年");
                        popupWindowDate.dismiss();
                        rightData.clear();
                        rightData.add(3);
                        pageNo = 1;
                        showDialog();
                        mPresenter.setState(state, NoBiddingPublicRequest.netRequest(dataBean,
                                inData, rightData, pageNo, edSearch.getText().toString()));
                    }
                });
                yearTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvDate.setText("一年");
                        popupWindowDate.dismiss();
                        rightData.clear();
                        rightData.add(4);
                        pageNo = 1;
                        showDialog();
                        mPresenter.setState(state, NoBiddingPublicRequest.netRequest(dataBean,
                                inData, rightData, pageNo, edSearch.getText().toString()));
                    }
                });
                unLimitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvDate.setText("不限");
                        popupWindowDate.dismiss();
                        rightData.clear();
                        rightData.add(0);
                        pageNo = 1;
                        showDialog();
                        mPresenter.setState(state, NoBiddingPublicRequest.netRequest(dataBean,
                                inData, rightData, pageNo, edSearch.getText().toString()));
                    }
                });
                break;
            case R.id.activity_noBiddingAll_btnNonetLoad:
                // Company data is fetched again too, since the failure may have come from the
                // company request; this also replaces pwRvAdapter.
                loadCompany();
                // A load-more that failed was taken back, so the list is loaded again from page 1.
                pageNo = 1;
                showDialog();
                mPresenter.setState(state, NoBiddingPublicRequest.netRequest(dataBean,
                        inData, rightData, pageNo, edSearch.getText().toString()));
                break;
        }
    }

    //获取集团数据
    private void loadCompany() {
        // The company request is sent with no parameters.
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getInnerCompanyDataFromServer(map);
        pwRvAdapter = new NoBiddingAllPWRvAdapter(mContext);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh keeps every filter and the search text, returns to page 1 and shows no
        // HUD, since XRecyclerView shows its own header.
        pageNo = 1;
        reFresh = true;
        mPresenter.setState(state, NoBiddingPublicRequest.netRequest(dataBean,
                inData, rightData, pageNo, edSearch.getText().toString()));
    }

    @Override
    public void onLoadMore() {
        // This advances even when the last response had isLast == 1. onSuccess then drops that
        // response without undoing the increment; a failed request undoes it.
        pageNo++;
        // false makes onSuccess add the page and skip the scroll to the top. For example, after
        // page 2 is shown, this asks for page 3.
        reFresh = false;
        mPresenter.setState(state, NoBiddingPublicRequest.netRequest(dataBean,
                inData, rightData, pageNo, edSearch.getText().toString()));
    }

    public void showDialog() {
        // Each call makes a new HUD and stores it in dialog. The response handlers dismiss
        // whichever HUD dialog holds when they run. setCancellable lets the user close it without
        // waiting for a response.
        dialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }
}
