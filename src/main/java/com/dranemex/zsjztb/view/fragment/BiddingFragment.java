/*
 * Shows the logged-in user's bidding and procurement projects as a paged list with pull-to-refresh
 * and load-more. Each tab, type, mode or keyword control changes a view and calls requestNet.
 * requestNet reads those views, builds a signed parameter map and passes it to the presenter. The
 * reply arrives in onSuccess or onError, which fill the adapter and switch the no-data and
 * no-network panels. The shared fields reFresh and pageNo decide whether a reply counts as a first
 * page or as a further page. onResume checks the stored token and either opens the login screen or
 * loads the first page, unless refreshData is 2.
 */
package com.dranemex.zsjztb.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.dranemex.zsjztb.base.BaseFragment;
import com.dranemex.zsjztb.model.beans.BiddingBean;
import com.dranemex.zsjztb.presenter.BiddingPresenter;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.MD5Utils;
import com.dranemex.zsjztb.utils.SortKeyUtils;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.RecyclerViewDivider;
import com.dranemex.zsjztb.view.activity.LoginActivity;
import com.dranemex.zsjztb.view.activity.MyBiddingSearchActivity;
import com.dranemex.zsjztb.view.activity.MyBiddingSituationActivity;
import com.dranemex.zsjztb.view.adapter.MyBiddingRvAdapter;
import com.dranemex.zsjztb.view.iview.BiddingView;

import java.util.HashMap;
import java.util.List;

/**
 * Serves as the view for BiddingPresenter, as the click listener for every control wired in
 * initView, and as the list's refresh and load-more listener.
 */
public class BiddingFragment extends BaseFragment<BiddingPresenter> implements BiddingView, View.OnClickListener, XRecyclerView.LoadingListener {
    private LinearLayout llNodata;
    private LinearLayout llNonet;
    private TextView see;
    private TextView follow;
    private RelativeLayout search;
    private TextView tvType;
    private RelativeLayout type;
    private RelativeLayout mode;
    private TextView tvMode;
    private LinearLayout llTitle;
    private LinearLayout searchLlTitle;
    private EditText etSearch;
    private ImageView iconSearch;
    private Button btnNonetLoad;

    //recyclerView
    private XRecyclerView recyclerView;
    /**
     * Holds the rows shown in recyclerView. onSuccess passes each page to it together with the
     * current reFresh flag.
     */
    private MyBiddingRvAdapter adapter;
    /**
     * Hidden in initView. setFab links its visibility to scrolling and makes a tap on it jump back
     * to the top.
     */
    private FloatingActionButton fab;
    @Override

    protected int getLayout() {
        return R.layout.fragment_bidding;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BiddingPresenter();
    }

    /**
     * True while the next response counts as a first page. onLoadMore sets it false, and a
     * status-200 response, the "no more" reply or a failed load-more sets it back to true.
     */
    private boolean reFresh = true;
    /**
     * One-based page index sent as pageNo. requestNet sets it back to 1 for any request but a
     * load-more, and onLoadMore adds one (taken back if that request fails).
     */
    private int pageNo = 1;
    /**
     * Holds the most recent HUD created by showDialog. Each reply path dismisses it when it is
     * set.
     */
    private KProgressHUD dialog;
    /**
     * 1 means the follow tab and 2 the see tab. requestNet reads it only when roleState is "400".
     */
    private int projectState = 1;//当前选中的标签，传给搜索和详情页面
    /**
     * While it is 1, the next onResume reloads the list. Opening a detail page, or a login result
     * of 1018, sets it to 2, which skips one reload. onResume then sets it back to 1.
     */
    private int refreshData = 1;
    @Override
    protected void initView(View view) {
        //找到标题栏
        RelativeLayout left = (RelativeLayout)view.findViewById( R.id.header_title_left);
        ImageView ivLeftH = (ImageView)view.findViewById(R.id.header_title_back);
        TextView tvMidH = (TextView)view.findViewById(R.id.header_title_content);
        ImageView ivRightH = (ImageView)view.findViewById(R.id.header_title_next);
        RelativeLayout right = (RelativeLayout)view.findViewById(R.id.header_title_right);
        left.setVisibility(View.GONE);
        tvMidH.setText("我的招标采购项目");  //显示内容
        follow = (TextView)view.findViewById(R.id.fragment_myBidding_tv_follow);
        see = (TextView)view.findViewById(R.id.fragment_myBidding_tv_see);
        search = (RelativeLayout)view.findViewById(R.id.fragment_myBidding_rl_search);
        type = (RelativeLayout)view.findViewById(R.id.fragment_myBidding_rl_type);
        mode = (RelativeLayout)view.findViewById(R.id.fragment_myBidding_rl_mode);
        tvType = (TextView)view.findViewById(R.id.fragment_myBidding_tv_type);
        tvMode = (TextView)view.findViewById(R.id.fragment_myBidding_tv_mode);
        llTitle = (LinearLayout)view.findViewById(R.id.fragment_myBidding_ll_title);
        searchLlTitle = (LinearLayout)view.findViewById(R.id.fragment_myBidding_searchLl_title);
        etSearch = (EditText)view.findViewById(R.id.fragment_myBidding_et_search);
        iconSearch = (ImageView)view.findViewById(R.id.fragment_myBidding_belowIcon_search);
        // The cursor stays hidden until the field is touched, and a search hides it again.
        etSearch.setCursorVisible(false);
        llNodata = (LinearLayout) view.findViewById(R.id.fragment_myBidding_llNodata);
        llNonet =  (LinearLayout) view.findViewById(R.id.fragment_myBidding_llNonet);
        btnNonetLoad = (Button) view.findViewById(R.id.fragment_myBidding_btnNonetLoad);

        fab = (FloatingActionButton) view.findViewById(R.id.fragment_myBidding_fab);
        fab.hide(false);

        follow.setOnClickListener(this);
        see.setOnClickListener(this);
        search.setOnClickListener(this);
        type.setOnClickListener(this);
        mode.setOnClickListener(this);
        iconSearch.setOnClickListener(this);
        btnNonetLoad.setOnClickListener(this);
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etSearch.setCursorVisible(true);
                // Returning false passes the touch on to the EditText's own handling, so focus and
                // the keyboard still work.
                return false;
            }
        });

        //recyclerView
        recyclerView = (XRecyclerView) view.findViewById(R.id.fragment_myBidding_xRecyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext,LinearLayoutManager.HORIZONTAL));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setLoadingListener(this);
        // A limit of 0 makes the library call onLoadMore only when the final item comes into view,
        // not some items before it.
        recyclerView.setLimitNumberToCallLoadMore(0);

    }

    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.fragment_myBidding_belowIcon_search:
                // An empty keyword is refused here. requestNet would leave the keyword out and
                // reload the unfiltered list.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    Toast.makeText(mContext, "请输入关键词", Toast.LENGTH_SHORT).show();
                } else {
                    //关闭键盘
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    etSearch.setCursorVisible(false);
                    requestNet();
                    showDialog();
                }
                break;
            case R.id.fragment_myBidding_btnNonetLoad:
                // Retries with the current filters from page 1. The no-network view stays visible
                // until a status-200 response hides it.
                showDialog();
                requestNet();
                break;
            case R.id.fragment_myBidding_rl_mode:
                // A new popup is built on every tap. Its three choices write a label into tvMode,
                // and requestNet maps that label to zbFangShi.
                final PopupWindow popupWindow2 = new PopupWindow(mContext);
                popupWindow2.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow2.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                View popView2 = LayoutInflater.from(mContext).inflate(
                        R.layout.bidding_popupwindow_mode_item, null);
                popupWindow2.setContentView(popView2);
                ColorDrawable dw2 = new ColorDrawable(Color.TRANSPARENT);
                popupWindow2.setBackgroundDrawable(dw2);
                // Outside-touchable together with focusable lets a tap outside close the popup.
                // The transparent background is set because older platform versions need a
                // background for that to work.
                popupWindow2.setOutsideTouchable(true);
                popupWindow2.setFocusable(true);
                popupWindow2.showAsDropDown(type);

                TextView tvAll2 = (TextView)popView2.findViewById(R.id.fragment_bidding_popupwindow_mode_tvAll);
                TextView tvPublic2 = (TextView)popView2.findViewById(R.id.fragment_bidding_popupwindow_mode_tvPublic);
                TextView tvPlease2 = (TextView)popView2.findViewById(R.id.fragment_bidding_popupwindow_mode_tvPlease);
                tvAll2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "全部" matches no branch in requestNet, so the request carries no
                        // zbFangShi key.
                        tvMode.setText("全部");
                        popupWindow2.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                tvPublic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvMode.setText("公开招标");
                        popupWindow2.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                tvPlease2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvMode.setText("邀请招标");
                        popupWindow2.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                break;

            case R.id.fragment_myBidding_rl_search:
                // Search happens on a separate screen, which gets the current tab through
                // projectState.
                Intent intent = new Intent(mActivity, MyBiddingSearchActivity.class);
                intent.putExtra("projectState", projectState);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;

            case R.id.fragment_myBidding_rl_type:
                // Same pattern as the mode popup. Five labels go into tvType, and requestNet maps
                // four of them to xmLeiXing. "全部" sends no xmLeiXing key.
                final PopupWindow popupWindow = new PopupWindow(mContext);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                View popView = LayoutInflater.from(mContext).inflate(
                        R.layout.bidding_popupwindow_type_item, null);
                popupWindow.setContentView(popView);
                ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
                popupWindow.setBackgroundDrawable(dw);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.showAsDropDown(type);

                TextView tvAll1 = (TextView)popView.findViewById(R.id.fragment_bidding_popupwindow_tvAll);
                TextView tvProject1 = (TextView)popView.findViewById(R.id.fragment_bidding_popupwindow_tvProject);
                TextView tvIn1 = (TextView)popView.findViewById(R.id.fragment_bidding_popupwindow_tvIn);
                TextView tvOut1 = (TextView)popView.findViewById(R.id.fragment_bidding_popupwindow_tvOut);
                TextView tvService1 = (TextView)popView.findViewById(R.id.fragment_bidding_popupwindow_tvService);
                tvAll1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText("全部");
                        popupWindow.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                tvProject1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText("工程");
                        popupWindow.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                tvIn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText("国内货物");
                        popupWindow.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                tvOut1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText("国际货物");
                        popupWindow.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                tvService1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tvType.setText("服务");
                        popupWindow.dismiss();
                        showDialog();
                        requestNet();
                    }
                });
                break;

            case R.id.fragment_myBidding_tv_follow:
                // Restyles the two tabs and selects projectState 1. The request changes only for
                // role "400", because requestNet reads projectState for that role alone.
                follow.setBackgroundResource(R.drawable.fragment_mybidding_title_checked_style);
                follow.setTextColor(0xffffffff);
                see.setBackgroundResource(R.drawable.fragment_mybidding_title_nochecked_style);
                see.setTextColor(0xff000000);
                projectState = 1;
                showDialog();
                requestNet();
                break;

            case R.id.fragment_myBidding_tv_see:
                see.setBackgroundResource(R.drawable.fragment_mybidding_title_checked_style);
                see.setTextColor(0xffffffff);
                follow.setBackgroundResource(R.drawable.fragment_mybidding_title_nochecked_style);
                follow.setTextColor(0xff000000);
                projectState = 2;
                showDialog();
                requestNet();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // recyclerView is used here, so initView has to run before this method.
        adapter = new MyBiddingRvAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSuccess(String json) {
        Log.e("BiddingFragment","onSuccess: "+json);
        try {
            //json解析
            BiddingBean bean = JsonUtil.json2Bean(json, BiddingBean.class);
            // The divisor 12 is the pageSize sent by requestNet, and a partial last page counts as
            // a page. Total 25 gives fullPages 2, remainder 1, lastPage 3. Total 24 gives 2. Total
            // 0 gives 0.
            int fullPages = bean.getTotal() / 12;
            int lastPage = 0;
            if (bean.getTotal() % 12 == 0) {
                lastPage = fullPages;
            } else {
                lastPage = fullPages + 1;
            }
            // Only a load-more is checked here. With total 25, onLoadMore has raised pageNo to 4,
            // and 4 > 3, so nothing is appended. The method returns before the rollback at its
            // end, so pageNo keeps the value 4.
            if(!reFresh && (pageNo > lastPage)) {
                if(dialog!=null){
                    dialog.dismiss();
                }
                recyclerView.loadMoreComplete();
                reFresh = true;
                Toast.makeText(mContext, "没有更多啦", Toast.LENGTH_SHORT).show();
                return;
            }
            // Hides both panels so that a good reply clears an earlier no-network or no-data
            // state.
            if(bean.getStatus() == 200){
                llNodata.setVisibility(View.GONE);
                llNonet.setVisibility(View.GONE);
                adapter.setData(bean.getData(), reFresh);
                adapter.notifyDataSetChanged();

                // Only a first page scrolls back to the top. An appended page keeps the scroll
                // position.
                if(reFresh){
                    recyclerView.smoothScrollToPosition(0);
                }
                if(bean.getData().size() == 0){
                    //暂无记录时的提示
                    llNodata.setVisibility(View.VISIBLE);
                }
                // Setting reFresh to true here means the rollback at the end of the method does
                // not undo the page just loaded.
                reFresh = true;
            }  else if(bean.getStatus() == -1){
                Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }

            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();

            //结束进度条
            if(dialog!=null){
                dialog.dismiss();
            }
            Log.e("CollectBiddingFragment", "Json解析成功");
        } catch (Exception e) {
            Log.e("CollectBiddingFragment", "Json解析错误");
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if(dialog!=null){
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

    @Override
    public void onError(String message) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        //结束进度条
        if(dialog!=null){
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
    public void onRefresh() {
        pageNo = 1;
        reFresh = true;
        requestNet();
    }

    @Override
    public void onLoadMore() {
        // The next page is requested first. onSuccess compares it with lastPage once the response
        // arrives. A failed request takes it back.
        pageNo++;
        reFresh = false;
        requestNet();
    }


    //<editor-fold desc="生命週期">
    @Override
    public void onResume() {
        // Runs on every return to this screen. The item listener and the fab setup are reapplied
        // only together with a reload.
        super.onResume();
        if(refreshData == 1){
            ifLogin();
            setRvItemListener();
            setFab();
        }
        // Reset after the check so that each setting to 2 skips only one resume.
        refreshData = 1;
    }
    //</editor-fold>

    //<editor-fold desc="判斷用戶是否登錄">
    private void ifLogin() {
        pageNo = 1;
        // An empty stored token counts as logged out. The login screen's result comes back to
        // onActivityResult under request code 1005.
        if ("".equals(SpUtil.get(mContext, "token", ""))){
            //登录
            Intent loginIntent = new Intent(mContext, LoginActivity.class);
            startActivityForResult(loginIntent, 1005);
            mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
        }else {
            //已经登录
            follow.setBackgroundResource(R.drawable.fragment_mybidding_title_checked_style);
            follow.setTextColor(0xffffffff);
            see.setBackgroundResource(R.drawable.fragment_mybidding_title_nochecked_style);
            see.setTextColor(0xff000000);
            displayData();
            showDialog();
        }
    }
//</editor-fold>

    //<editor-fold desc="setRvItemListener">
    private void setRvItemListener() {
        adapter.setOnItemClickListener(new MyBiddingRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<BiddingBean.DataBean> dataBeans) {

                // Marking refreshData stops the return from the detail screen from reloading page
                // 1 and scrolling the list back to the top.
                refreshData = 2;
                Intent situationIntent = new Intent(mContext, MyBiddingSituationActivity.class);
                situationIntent.putExtra("projectState", projectState);
                situationIntent.putExtra("dataBean", dataBeans.get(position));
                startActivity(situationIntent);
                mActivity.overridePendingTransition(R.anim.translate_in_anim,R.anim.translate_out_anim);
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="setFab">
    private void setFab(){
        //fab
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
                    int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                    // Position 0 in view means the list is at its top, so the button is hidden
                    // there. Past it, the button is shown.
                    if (firstVisible > 0) {
                        fab.show();
                    } else {
                        fab.hide();
                    }
                }
            }
        });
        fab.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Scrolls to the first item and hides the button at the same time, since position
                // 0 is the target.
                recyclerView.smoothScrollToPosition(0);
                fab.hide();
            }
        });
    }
//</editor-fold>

    // <editor-fold desc="登录页面传回来的结果">
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result 1018 skips the next reload. Any other result lets onResume call ifLogin
        // again, and ifLogin reopens the login screen while the token is still empty.
        if(requestCode == 1005) {
            if(resultCode == 1018){
                refreshData = 2;
            }
        }
    }
//</editor-fold>

    //<editor-fold desc="requestNet">
    private void requestNet() {
            // Any request but a load-more (tab, filter, search, refresh) starts again at page 1.
            if (reFresh) pageNo = 1;
            // Token and role are read again on every request, so a new login takes effect without
            // rebuilding the fragment.
            String token = (String)SpUtil.get(mContext, "token","");
            String roleState = (String)SpUtil.get(mContext, "roleState","");
            HashMap<String,String> params = new HashMap<String,String>();
            params.put("authcode", token);
            // An unknown or empty roleState, or role "400" with a projectState other than 1 or 2,
            // sends no type key.
            if ("200".equals(roleState)){
                params.put("type", "jyzx");
            } else if ("300".equals(roleState)){
                params.put("type", "jdr");
            } else if ("400".equals(roleState)){
                if (projectState == 1){
                    //我的关注
                    params.put("type", "xmjl");
                } else if (projectState == 2){
                    //我的查看
                    params.put("type", "zbrJd");
                }
            } else if ("500".equals(roleState)){
                params.put("type", "tbr");
            }
            // pageSize has to stay equal to the divisor in onSuccess, or lastPage will not match
            // the real page count.
            params.put("pageNo", String.valueOf(pageNo));
            params.put("pageSize", "12");
            //按照项目类型进行筛选
            if ("工程".equals(tvType.getText().toString())){
                params.put("xmLeiXing", "0");
            } else if ("国内货物".equals(tvType.getText().toString())){
                params.put("xmLeiXing", "1");
            } else if ("国际货物".equals(tvType.getText().toString())){
                params.put("xmLeiXing", "3");
            } else if ("服务".equals(tvType.getText().toString())){
                params.put("xmLeiXing", "2");
            }
            //按照招标方式進行篩選
            if ("公开招标".equals(tvMode.getText().toString())){
                params.put("zbFangShi", "1");
            } else if ("邀请招标".equals(tvMode.getText().toString())){
                params.put("zbFangShi", "2");
            }
            //按照关键词搜索
            if (!TextUtils.isEmpty(etSearch.getText().toString())){
                params.put("keyword", etSearch.getText().toString());
            }

            // The signature covers only the keys added so far. signstr is added after hashing, so
            // it is not part of the signed string.
            String sign = SortKeyUtils.getSign(params);
            // A fixed suffix is appended to the sorted string before the MD5 digest is taken.
            sign = sign + "YOUR_SIGN_KEY";
            //MD5签名
            String md5Sign = MD5Utils.MD5(sign);

            params.put("signstr",md5Sign);
            mPresenter.getDataFromServer(params);
        }
//</editor-fold>

    //<editor-fold desc="diaplayData">
    public void displayData(){
        String token = (String)SpUtil.get(mContext, "token", "");
        String roleState = (String)SpUtil.get(mContext, "roleState", "");
        if ("400".equals(roleState)){
            projectState = 1;
        } else if ("200".equals(roleState)){
            see.setVisibility(View.GONE);
        } else if ("300".equals(roleState)){
            see.setVisibility(View.GONE);
        } else if ("500".equals(roleState)){
            llTitle.setVisibility(View.GONE);
            searchLlTitle.setVisibility(View.VISIBLE);
        }
        if (!"".equals(token)){
            //已登录
            requestNet();
        }
    }
//</editor-fold>

    //<editor-fold desc="进度条">
    public void showDialog() {
        // Each call creates and shows a new HUD that the user can cancel, and keeps only the
        // newest one in dialog.
        dialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }
//</editor-fold>

}
