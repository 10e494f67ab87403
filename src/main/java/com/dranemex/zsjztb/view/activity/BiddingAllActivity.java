/*
 * Paged, filterable list of bidding items whose kind comes from the launching intent's "state"
 * extra. Search, pull-to-refresh, load-more, retry and the region, type and date filters each
 * adjust pageNo and reFresh, then send netRequest's parameters through the presenter's setState.
 * The presenter replies through the view callbacks. onSuccess and onError hand the result back to
 * it with the list and empty/no-network views. onBackReFresh, onBackIsLast and onBackDataBean
 * write into the fields that later requests read.
 */
package com.dranemex.zsjztb.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melnykov.fab.FloatingActionButton;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.model.beans.InnerCompanyBean;
import com.dranemex.zsjztb.model.netrequest.BiddingPublicRequest;
import com.dranemex.zsjztb.presenter.BiddingAllPresenter;
import com.dranemex.zsjztb.utils.ScreenUtil;
import com.dranemex.zsjztb.view.adapter.BiddingAllPWRvAdapter;
import com.dranemex.zsjztb.view.adapter.BiddingAllRvAdapter;
import com.dranemex.zsjztb.view.iview.BiddingAllView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 所有招标
 */
public class BiddingAllActivity extends BaseActivity<BiddingAllPresenter> implements BiddingAllView,
		View.OnClickListener, XRecyclerView.LoadingListener {

	private XRecyclerView recyclerView;
	/**
	 * 1-based page sent with every request. Refresh, search and each filter tap reset it to 1.
	 */
	private int pageNo = 1;
	/**
	 * True on pull-to-refresh, search and filter changes, false on load more; the presenter can
	 * also change it through onBackReFresh.
	 */
	private boolean reFresh = true;

	private EditText edSearch;
	private ImageView iconSearch;
	private RelativeLayout region;
	private RelativeLayout type;
	private RelativeLayout date;
	/**
	 * Read from the intent with default 0 and passed to the presenter for the title, list setup,
	 * item clicks and every request.
	 */
	private int state;
	/**
	 * Screen width from ScreenUtil, handed to the three filter popups.
	 */
	private int width;
	private LinearLayout llNodata;
	private LinearLayout llNonet;
	private Button btnNonetLoad;
	private BiddingAllPWRvAdapter pwRvAdapter;
	private TextView tvRegion, tvType, tvDate;
	private BiddingAllRvAdapter adapter;

	/**
	 * inData and rightData hold filter selections. initData seeds each with a single 0 before the
	 * first request, and both are passed to netRequest and to every select method.
	 */
	private List<Integer> inData = new ArrayList<>();
	private List<Integer> rightData = new ArrayList<>();
	private FloatingActionButton fab;
	/**
	 * Inner-company data that arrives through onBackDataBean. It is null until then, but is still
	 * passed into requests and the type and date filters.
	 */
	private InnerCompanyBean.DataBean dataBean;
	/**
	 * Last-page flag set through onBackIsLast. onSuccess passes it back into handleData.
	 */
	private int isLast = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The presenter, adapter, recyclerView and fab must already exist after super.onCreate,
		// because they are only assigned in createPresenter, initView and initData.
		super.onCreate(savedInstanceState);

		//recycleView item点击
		mPresenter.setRvItemClick(adapter, mContext, state, recyclerView);
		//设置fab是否显示
		mPresenter.setFab(recyclerView, fab);
	}

	@Override
	public void onSuccess(String msg) {			//adapter
		// Passes the current reFresh and isLast along so handleData can update the list, no-data
		// and no-network views for this response.
		mPresenter.handleData(msg, reFresh, isLast, recyclerView, mContext, llNodata, llNonet, adapter);
	}

	@Override
	public void onSuccessList(String msg) {			//popupWindow
		mPresenter.handleListData(msg, pwRvAdapter, mContext);
	}

	@Override
	public void onError(String msg) {			//adapter
		mPresenter.handleError(recyclerView, llNodata, llNonet);
	}

	@Override
	public void onBackReFresh(boolean reFresh) {			//刷新状态
		this.reFresh = reFresh;
	}

	@Override
	public void onBackIsLast(int isLast) {			//是否是最后一页
		this.isLast = isLast;
	}

	/**
	 * 内部单位名称
	 */
	@Override
	public void onBackDataBean(InnerCompanyBean.DataBean dataBean) {
		this.dataBean = dataBean;
	}

	@Override
	protected void createPresenter() {
		mPresenter = new BiddingAllPresenter();
	}

	@Override
	protected void initView() {
		// Read first, because setTitleAndRecyclerView below needs it.
		state = getIntent().getIntExtra("state", 0);
		RelativeLayout left = (RelativeLayout) findViewById(R.id.header_title_left);
		ImageView back = (ImageView) findViewById(R.id.header_title_back);
		TextView title = (TextView) findViewById(R.id.header_title_content);
		ImageView next = (ImageView) findViewById(R.id.header_title_next);
		RelativeLayout right = (RelativeLayout) findViewById(R.id.header_title_right);
		left.setOnClickListener(this);

		edSearch = (EditText) findViewById(R.id.activity_qualification_et_search);
		iconSearch = (ImageView) findViewById(R.id.activity_qualification_icon_search);
		region = (RelativeLayout) findViewById(R.id.activity_qualification_rl_region);
		type = (RelativeLayout) findViewById(R.id.activity_qualification_rl_type);
		date = (RelativeLayout) findViewById(R.id.activity_qualification_rl_date);
		llNodata = (LinearLayout) findViewById(R.id.activity_qualification_llNodata);
		llNonet = (LinearLayout) findViewById(R.id.activity_qualification_llNonet);
		btnNonetLoad = (Button) findViewById(R.id.activity_qualification_btnNonetLoad);
		tvRegion = (TextView) findViewById(R.id.activity_qualification_tv_region);
		tvType = (TextView) findViewById(R.id.activity_qualification_tv_type);
		tvDate = (TextView) findViewById(R.id.activity_qualification_tv_date);

		fab = (FloatingActionButton) findViewById(R.id.activity_qualification_fab);
		// Starts hidden, without animation. setFab in onCreate later controls its visibility from
		// the list.
		fab.hide(false);

		recyclerView = (XRecyclerView) findViewById(R.id.activity_qualification_xRecyclerView);

		//设置标题、列表
		mPresenter.setTitleAndRecyclerView(state, title, mContext, recyclerView);

		width = ScreenUtil.getScreenWidth(mContext);
		iconSearch.setOnClickListener(this);
		region.setOnClickListener(this);
		type.setOnClickListener(this);
		date.setOnClickListener(this);
		btnNonetLoad.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_title_left:			//返回
				finish();
				break;
			case R.id.activity_qualification_icon_search:			//搜索
				// An empty keyword only shows a toast and returns, leaving the keyboard open.
				edSearch.clearFocus();
				if (TextUtils.isEmpty(edSearch.getText().toString())) {
					Toast.makeText(mContext, "请输入关键词", Toast.LENGTH_SHORT).show();
					return;
				}
				// A new search restarts from page 1 in refresh mode, keeping the current filters.
				pageNo = 1;
				reFresh = true;
				mPresenter.setState(state, netRequest());
				//隐藏键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(edSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

				break;
			case R.id.activity_qualification_btnNonetLoad:			//加载
				// The retry button reloads the company list, which also replaces pwRvAdapter,
				// before showing the dialog and requesting the list again.
				loadCompany();
				mPresenter.showDialog(mContext);
				mPresenter.setState(state, netRequest());
				break;
			case R.id.activity_qualification_rl_region:			//行政区域
				pageNo = 1;
				reFresh = true;
				// Each filter tap resets paging to page 1 and refresh mode. The presenter receives
				// pageNo, the filter lists and the search box to build its own request.
				mPresenter.selectRegion(mContext, width, region, pwRvAdapter, tvRegion, state, inData, rightData, pageNo,
						edSearch);
				break;
			case R.id.activity_qualification_rl_type:			//类型
				pageNo = 1;
				reFresh = true;
				mPresenter.selectType(mContext, width, type, tvType, inData, state, dataBean, rightData, pageNo,
						edSearch);
				break;
			case R.id.activity_qualification_rl_date:			//日期
				pageNo = 1;
				reFresh = true;
				mPresenter.selectDate(mContext, width, date, tvDate, rightData, state, dataBean, inData, pageNo,
						edSearch);
				break;
		}
	}

	@Override
	protected void initData() {
		loadCompany();

		// Seeded before setState below, because netRequest reads both lists.
		inData.add(0);
		rightData.add(0);

		// Created here rather than in initView. onCreate's setRvItemClick receives this instance.
		adapter = new BiddingAllRvAdapter(mContext);
		recyclerView.setAdapter(adapter);

		mPresenter.setState(state, netRequest());
		mPresenter.showDialog(mContext);
	}

	/**
	 * 加载内部单位名称
	 */
	private void loadCompany() {
		// Sends an empty parameter map. The reply arrives through onBackDataBean.
		HashMap<String, String> params = new HashMap<>();
		mPresenter.getInnerCompanyDataFromServer(params);
		// Each call builds a new popup adapter, so selectRegion and onSuccessList use the newest
		// one.
		pwRvAdapter = new BiddingAllPWRvAdapter(mContext);
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// Refresh always goes back to page 1 with the current filters and search text.
		pageNo = 1;
		reFresh = true;
		mPresenter.setState(state, netRequest());
	}

	/**
	 * 加载
	 */
	@Override
	public void onLoadMore() {
		// Incremented before the request, with no check against isLast here. After a failed
		// load-more reFresh is still false, and the same page is asked for again.
		if (reFresh) pageNo++;
		reFresh = false;
		mPresenter.setState(state, netRequest());
	}

	/**
	 * 发送请求
	 */
	@NonNull
	private HashMap<String, String> netRequest() {
		// Built fresh on every call, so each request reflects the current company data, filters,
		// page and raw search text, including an empty string.
		return BiddingPublicRequest.netRequest(dataBean, inData, rightData, pageNo, edSearch.getText().toString());
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_biddingall;
	}
}
