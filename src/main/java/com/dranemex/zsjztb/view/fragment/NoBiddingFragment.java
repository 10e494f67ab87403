/*
 * Shows the user's non-tender procurement projects in a paged, pull-to-refresh list, with a
 * follow/see tab, procurement-type and time-range popups, and a keyword box. onResume checks the
 * stored token and permission flag. It then calls displayData, which adapts the tabs to the stored
 * role and calls requestNet. requestNet builds a signed parameter map from the page counter, role,
 * filter labels and keyword, and hands it to the presenter. The presenter answers through
 * onSuccess or onError, which fill the adapter and settle the counter. The fields pageNo, reFresh
 * and isLast together decide between replacing and appending pages, and refreshData lets onResume
 * skip reloading after a detail screen.
 */
package com.dranemex.zsjztb.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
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
import com.dranemex.zsjztb.model.beans.NoBiddingBean;
import com.dranemex.zsjztb.presenter.NoBiddingPresenter;
import com.dranemex.zsjztb.utils.DateUtil;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.MD5Utils;
import com.dranemex.zsjztb.utils.SortKeyUtils;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.RecyclerViewDivider;
import com.dranemex.zsjztb.view.activity.LoginActivity;
import com.dranemex.zsjztb.view.activity.MainActivity;
import com.dranemex.zsjztb.view.activity.MyNoBiddingSearchActivity;
import com.dranemex.zsjztb.view.activity.MyNoBiddingSituationActivity;
import com.dranemex.zsjztb.view.activity.NoticeActivity;
import com.dranemex.zsjztb.view.adapter.MyNoBiddingRvAdapter;
import com.dranemex.zsjztb.view.iview.NoBiddingView;

import java.util.HashMap;
import java.util.List;

/**
 * The fragment serves three roles. It is the view the presenter calls back with results, the
 * single click handler for every header control, and the refresh/load-more listener of the
 * XRecyclerView.
 */
public class NoBiddingFragment extends BaseFragment<NoBiddingPresenter> implements NoBiddingView, View.OnClickListener, XRecyclerView.LoadingListener {

    private EditText input;
    private TextView follow, see, tvType, tvMode;
    private RelativeLayout search, type, mode;
    private ImageView belowSearch;
    private Button btnNonetLoad;
    private XRecyclerView recyclerView;
    //当前请求哪种数据，关注数据还是查看数据
    private int projectState = 2;
    /**
     * The 1-based page number for the next request. requestNet resets it to 1 unless a load-more
     * is in progress.
     */
    private int pageNo = 1;
    //设置加载模式：true为刷新模式，false为加载更多模式
    private boolean reFresh = true;
    private MyNoBiddingRvAdapter adapter;
    private LinearLayout llNodata, llNonet, searchLlTitle, llTitle;
    /**
     * Holds the most recent HUD built by showDialog. The callbacks dismiss whichever HUD this
     * field holds at that moment.
     */
    private KProgressHUD dialog;
    //每次回到页面都会走一次onResume方法，设置这个变量以区别是跳到详情界面返回的还是正常进入的，因为界面返回时不用刷新数据
    private int refreshData = 1;
    private FloatingActionButton fab;
    //是否最后一页
    private int isLast = 0;

    @Override
    public void onResume() {
        super.onResume();

        //refreshData为1时刷新页面，为2时不刷新
        if (refreshData == 1) {
            // ifLogin resets pageNo, shows login or the permission dialog, or else loads the list.
            ifLogin();
            // Re-registers the item click listener on the adapter created in initData, so initData
            // must have run before this.
            setRvItemListener();
            setFab();
        }
        // Resets the flag after the check, so a skip triggered by a detail screen or the login
        // result applies to one resume only.
        refreshData = 1;

    }

    private void ifLogin() {
        pageNo = 1;
        //如果没有登录，弹出登录界面
        String token = (String) SpUtil.get(mContext, "token", "");
        // An empty or missing token sends the user to the login screen with request code 1005.
        // onActivityResult checks that code.
        if ("".equals(token)) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivityForResult(intent, 1005);
            mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);


        } else if ((int) SpUtil.get(mContext, "isPermission", 1) == 1) {
            View layout = mActivity.getLayoutInflater().inflate(R.layout.fragment_nobidding_dialognopermission_item, null);
            TextView noPermissiontv = (TextView) layout.findViewById(R.id.fragment_nobidding_noPermission_ok);
            final AlertDialog dialog = new AlertDialog.Builder(mActivity)
                    .setView(layout)
                    .create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);

            noPermissiontv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    ((MainActivity) getActivity()).backHome();
                }
            });

        } else {
            //登录后显示更多数据
            see.setBackgroundResource(R.drawable.fragment_mybidding_title_checked_style);
            see.setTextColor(Color.WHITE);
            follow.setBackgroundResource(R.drawable.fragment_mybidding_title_nochecked_style);
            follow.setTextColor(Color.BLACK);

            displayData();
            showDialog();
        }

    }


    private void setRvItemListener() {
        //设置监听事件

        adapter.setOnItemClickListener(new MyNoBiddingRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<NoBiddingBean.DataBean> dataBeen) {

                // Marks the coming onResume, on return from the detail screen, as one that must
                // not reload the list.
                refreshData = 2;

                // Items whose caiGouType is 2 open NoticeActivity with state 20 and the bean under
                // "dataBean20". Every other item opens the situation screen with the bean under
                // "dataBean".
                if (dataBeen.get(position).getCaiGouType() == 2) {
                    Intent intent = new Intent(mContext, NoticeActivity.class);
                    intent.putExtra("state", 20);
                    intent.putExtra("dataBean20", dataBeen.get(position));
                    startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                } else {
                    Intent intent = new Intent(mContext, MyNoBiddingSituationActivity.class);
                    intent.putExtra("dataBean", dataBeen.get(position));
                    startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                }

            }
        });
    }

    private void setFab() {
        // The button hides on downward scroll and shows on upward scroll.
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

            // The button also shows whenever the first visible position is past 0, and hides once
            // the list is back at position 0.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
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
                // Tapping the button scrolls smoothly back to the top and hides itself right away,
                // instead of waiting for the scroll callbacks.
                recyclerView.smoothScrollToPosition(0);
                fab.hide();
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new NoBiddingPresenter();
    }

    @Override
    protected void initView(View view) {
        RelativeLayout layoutLeft = (RelativeLayout) view.findViewById(R.id.header_title_left);
        ImageView leftIv = (ImageView) view.findViewById(R.id.header_title_back);
        TextView title = (TextView) view.findViewById(R.id.header_title_content);
        ImageView rightIv = (ImageView) view.findViewById(R.id.header_title_next);
        RelativeLayout layoutRight = (RelativeLayout) view.findViewById(R.id.header_title_right);
        //隐藏返回键
        layoutLeft.setVisibility(View.GONE);
        title.setText("我的非招标采购项目");

        follow = (TextView) view.findViewById(R.id.fragment_myNoBidding_tv_follow);
        see = (TextView) view.findViewById(R.id.fragment_myNoBidding_tv_see);
        search = (RelativeLayout) view.findViewById(R.id.fragment_myNoBidding_rl_search);
        type = (RelativeLayout) view.findViewById(R.id.fragment_myNoBidding_rl_type);
        mode = (RelativeLayout) view.findViewById(R.id.fragment_myNoBidding_rl_mode);

        tvType = (TextView) view.findViewById(R.id.fragment_myNoBidding_tv_type);
        tvMode = (TextView) view.findViewById(R.id.fragment_myNoBidding_tv_mode);

        input = (EditText) view.findViewById(R.id.fragment_myNoBidding_et_search);
        belowSearch = (ImageView) view.findViewById(R.id.fragment_myNoBidding_belowIcon_search);

        llTitle = (LinearLayout) view.findViewById(R.id.fragment_myNoBidding_ll_title);
        searchLlTitle = (LinearLayout) view.findViewById(R.id.fragment_myNoBidding_searchLl_title);

        //光标不闪烁
        input.setCursorVisible(false);

        //无数据界面
        llNodata = (LinearLayout) view.findViewById(R.id.fragment_myNoBidding_llNodata);

        //无网络界面和无网络加载点击按钮
        llNonet = (LinearLayout) view.findViewById(R.id.fragment_myNoBidding_llNonet);
        btnNonetLoad = (Button) view.findViewById(R.id.fragment_myNoBidding_btnNonetLoad);

        fab = (FloatingActionButton) view.findViewById(R.id.fragment_myNoBidding_fab);
        // Starts hidden without animation. setFab's scroll callbacks reveal it later.
        fab.hide(false);

        //设置recyclerView
        recyclerView = (XRecyclerView) view.findViewById(R.id.fragment_myNoBidding_xRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Divider decoration between rows. The orientation passed is the one RecyclerViewDivider
        // expects for a vertical list.
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL));
        recyclerView.setLayoutManager(manager);
        //适配器已经在initdata中就设置好了
        //设置监听事件，接口回调
        recyclerView.setLoadingListener(this);
        recyclerView.setLimitNumberToCallLoadMore(0);
        follow.setOnClickListener(this);
        see.setOnClickListener(this);
        search.setOnClickListener(this);
        type.setOnClickListener(this);
        mode.setOnClickListener(this);
        belowSearch.setOnClickListener(this);
        btnNonetLoad.setOnClickListener(this);

        input.setOnTouchListener(new View.OnTouchListener() {
            // Returning false leaves the touch to the EditText itself, so it still takes focus and
            // opens the keyboard. The listener only turns the cursor back on.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //开启闪烁
                input.setCursorVisible(true);

                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_myNoBidding_belowIcon_search:
                //判断输入框内输入了关键字之后才可以进行搜索
                if (TextUtils.isEmpty(input.getText().toString())) {
                    Toast.makeText(mContext, "请输入关键词", Toast.LENGTH_SHORT).show();
                } else {
                    //隐藏虚拟键盘
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(getContext().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    //输入框停止闪烁
                    input.setCursorVisible(false);

                    //去请求数据
                    requestNet();
                    //显示加载圈
                    showDialog();
                }
                break;
            // The retry button on the no-network view runs the same request with the current
            // filters. reFresh is normally true here, so requestNet starts from page 1.
            case R.id.fragment_myNoBidding_btnNonetLoad:
                showDialog();
                requestNet();
                break;
            case R.id.fragment_myNoBidding_rl_mode:
                //时间的设置
                final PopupWindow popupWindow = new PopupWindow(mContext);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                View viewDate = LayoutInflater.from(mContext).inflate(R.layout.nobidding_popupwindow_date_item, null);
                popupWindow.setContentView(viewDate);

                //弹窗点击空白处可以消失
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
                // Focusable lets the popup take key events, so the back key closes it along with
                // outside taps.
                popupWindow.setFocusable(true);

                //不加下面这一句的话弹出位置在中间,跟着view的末尾显示
                popupWindow.showAsDropDown(type);

                TextView all = (TextView) viewDate.findViewById(R.id.fragment_nobidding_popupwindow_date_tvAll);
                TextView week = (TextView) viewDate.findViewById(R.id.fragment_nobidding_popupwindow_date_tvWeek);
                TextView month = (TextView) viewDate.findViewById(R.id.fragment_nobidding_popupwindow_date_tvMonth);
                TextView hlafyear = (TextView) viewDate.findViewById(R.id.fragment_nobidding_popupwindow_date_tvHlafyear);
                TextView year = (TextView) viewDate.findViewById(R.id.fragment_nobidding_popupwindow_date_tvYear);


                all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "不限" matches no branch in requestNet, so no shaiXuanTimeType key is sent
                        // and the time range is unfiltered.
                        tvMode.setText("不限");
                        popupWindow.dismiss();
                        showDialog();
                        requestNet();
                    }
                });

                week.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvMode.setText("一周");
                        popupWindow.dismiss();
                        showDialog();
                        requestNet();

                    }
                });

                month.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvMode.setText("一月");
                        popupWindow.dismiss();
                        showDialog();
                        requestNet();


                    }
                });

                hlafyear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvMode.setText("半年");
                        popupWindow.dismiss();
                        showDialog();
                        requestNet();

                    }
                });

                year.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvMode.setText("一年");
                        popupWindow.dismiss();
                        showDialog();
                        requestNet();

                    }
                });


                break;

            case R.id.fragment_myNoBidding_rl_search:
                //启动搜索页面
                Intent intent = new Intent(mActivity, MyNoBiddingSearchActivity.class);
                intent.putExtra("projectState", projectState);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.fragment_myNoBidding_rl_type:
                //采购方式pop
                final PopupWindow popupWindowType = new PopupWindow(mContext);
                popupWindowType.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindowType.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                View viewType = LayoutInflater.from(mContext).inflate(R.layout.nobidding_popupwindow_type_item, null);
                popupWindowType.setContentView(viewType);

                //弹窗点击空白处可以消失
                popupWindowType.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindowType.setOutsideTouchable(true);
                popupWindowType.setFocusable(true);

                //不加下面这一句的话弹出位置在中间,跟着view的末尾显示
                popupWindowType.showAsDropDown(type);

                TextView tvAll = (TextView) viewType.findViewById(R.id.fragment_nobidding_popupwindow_type_tvAll);
                TextView tvType1 = (TextView) viewType.findViewById(R.id.fragment_nobidding_popupwindow_type_tv1);
                TextView tvType2 = (TextView) viewType.findViewById(R.id.fragment_nobidding_popupwindow_type_tv2);
                TextView tvType3 = (TextView) viewType.findViewById(R.id.fragment_nobidding_popupwindow_type_tv3);
                TextView tvType4 = (TextView) viewType.findViewById(R.id.fragment_nobidding_popupwindow_type_tv4);
                TextView tvType5 = (TextView) viewType.findViewById(R.id.fragment_nobidding_popupwindow_type_tv5);
                TextView tvType6 = (TextView) viewType.findViewById(R.id.fragment_nobidding_popupwindow_type_tv6);

                tvAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "全部" matches no branch in requestNet, so no caiGouType key is sent.
                        tvType.setText("全部");
                        popupWindowType.dismiss();
                        showDialog();
                        requestNet();
                    }
                });

                tvType1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvType.setText("询价采购");
                        popupWindowType.dismiss();
                        showDialog();
                        requestNet();

                    }
                });

                tvType2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvType.setText("竞价采购");
                        popupWindowType.dismiss();
                        showDialog();
                        requestNet();
                    }
                });

                tvType3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvType.setText("网上竞卖");
                        popupWindowType.dismiss();
                        showDialog();
                        requestNet();
                    }
                });

                tvType4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvType.setText("竞争性谈判");
                        popupWindowType.dismiss();
                        showDialog();
                        requestNet();
                    }
                });

                tvType5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "询价" is matched by exact equality in requestNet, so it stays distinct
                        // from "询价采购" (code 2 against code 1).
                        tvType.setText("询价");
                        popupWindowType.dismiss();
                        showDialog();
                        requestNet();
                    }
                });

                tvType6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tvType.setText("单一来源");
                        popupWindowType.dismiss();
                        showDialog();
                        requestNet();
                    }
                });


                break;

            case R.id.fragment_myNoBidding_tv_follow:
                // Swaps the checked and unchecked styles between the two tabs before the request,
                // so the tab highlight matches projectState.
                follow.setBackgroundResource(R.drawable.fragment_mybidding_title_checked_style);
                follow.setTextColor(Color.WHITE);
                see.setBackgroundResource(R.drawable.fragment_mybidding_title_nochecked_style);
                see.setTextColor(Color.BLACK);
                //数据请求的参数，projectState==1表示关注，等于2表示查看
                projectState = 1;
                //弹出加载圈
                showDialog();
                requestNet();
                break;
            case R.id.fragment_myNoBidding_tv_see:
                see.setBackgroundResource(R.drawable.fragment_mybidding_title_checked_style);
                see.setTextColor(Color.WHITE);
                follow.setBackgroundResource(R.drawable.fragment_mybidding_title_nochecked_style);
                follow.setTextColor(Color.BLACK);
                //数据请求的参数，projectState==1表示关注，等于2表示查看
                projectState = 2;
                //弹出加载圈
                showDialog();
                requestNet();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        //初始化数据，设置适配器
        adapter = new MyNoBiddingRvAdapter(mContext);
        // The adapter must exist before onResume registers the item listener on it.
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_nobidding;
    }


    @Override
    public void onSuccess(String json) {

        Log.e("=====", "onSuccess: " + json);
        try {
            NoBiddingBean bean = JsonUtil.json2Bean(json, NoBiddingBean.class);

            //如果不是刷新并且是最后一页的情况下不走状态码
            if (!reFresh && isLast == 1) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                //当为最后一页时
                recyclerView.loadMoreComplete();
                // Reset here so the page roll-back at the end of this method is skipped. pageNo
                // keeps its increment, which is harmless because the next non-load-more request
                // starts again at page 1.
                reFresh = true;
                Toast.makeText(mContext, "没有更多啦", Toast.LENGTH_SHORT).show();
            } else {
                isLast = bean.getIsLastPage();

                //如果状态码正常
                if (bean.getStatus() == 200) {
                    llNodata.setVisibility(View.GONE);
                    llNonet.setVisibility(View.GONE);
                    // reFresh goes to setData as its second argument, to tell a fresh first page
                    // apart from an appended page. The flag is reset only after this call.
                    adapter.setData(bean.getData(), reFresh);
                    adapter.notifyDataSetChanged();
                    //设置刷新回到顶部
                    if (reFresh) {
                        recyclerView.smoothScrollToPosition(0);
                    }

                    //没有数据的情况
                    if (bean.getData().size() == 0) {
                        // The no-data view appears only when the server returned an empty list.
                        llNodata.setVisibility(View.VISIBLE);
                    }
                    // Only a 200 response confirms the page. For any other status, reFresh stays
                    // false after a load-more, so the roll-back below undoes the increment.
                    // Example: load-more from page 2 asks for page 3, gets status 500, and pageNo
                    // returns to 2.
                    reFresh = true;
                } else if (bean.getStatus() == -1) {
                    Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Both loaders are stopped whichever kind of request this was, so the header or
                // footer spinner never stays on.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
                if (dialog != null) {
                    dialog.dismiss();
                }
                Log.e("CollectBiddingFragment", "Json解析成功");
            }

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


    @Override
    public void onError(String message) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (dialog != null) {
            dialog.dismiss();
        }
        // Any request error replaces the no-data view with the no-network view. Its retry button
        // requests the filters again from page 1.
        llNodata.setVisibility(View.GONE);
        llNonet.setVisibility(View.VISIBLE);
        // Same roll-back as in onSuccess. A failed load-more from page 3 leaves pageNo at 2, so
        // retrying load-more asks for page 3 again.
        if (!reFresh) {
            pageNo--;
            reFresh = true;
        }
    }

    @Override
    public void onRefresh() {
        //当触发刷新机制时，回到第一页，重新加载数据
        pageNo = 1;
        // Setting reFresh makes requestNet reset pageNo, and onSuccess replaces the list and
        // scrolls to the top.
        reFresh = true;
        requestNet();
    }

    @Override
    public void onLoadMore() {
        //加载更多，页码加1（请求失败时再减回去）
        pageNo += 1;
        // False keeps requestNet from resetting pageNo and tells onSuccess to append. The response
        // handlers set it back to true.
        reFresh = false;
        requestNet();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the login screen opened in ifLogin with code 1005 are checked. A
        // result code of 1018 makes the following onResume skip its reload once.
        if (requestCode == 1005) {
            if (resultCode == 1018) {
                refreshData = 2;
            }
        }
    }


    private void requestNet() {
        // Any request but a load-more (tab, filter, search, refresh) starts again at page 1.
        if (reFresh) pageNo = 1;
        String roleState = (String) SpUtil.get(mContext, "roleState", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        //一页里放12条数据
        map.put("pageSize", "12");
        // Each of the four roleState values adds its own specialFlag and a user identifier from
        // stored preferences. An identifier is sent only when it is non-empty. An unknown role
        // adds neither key. Only role "400" sends isDaiLi, which is taken from the current tab.
        if ("400".equals(roleState)) {
            map.put("specialFlag", "1");

            if (!TextUtils.isEmpty((String) SpUtil.get(mContext, "idCard", ""))) {
                map.put("idCard", (String) SpUtil.get(mContext, "idCard", ""));

            }

            //根据projectState判断是请求关注的项目还是查看的项目
            if (projectState == 1) {
                //关注的项目
                map.put("isDaiLi", "true");
            } else if (projectState == 2) {
                //查看的项目
                map.put("isDaiLi", "false");
            }

        } else if ("500".equals(roleState)) {
            map.put("specialFlag", "2");
            if (!TextUtils.isEmpty((String) SpUtil.get(mContext, "userGuid", ""))) {
                map.put("userGuid", (String) SpUtil.get(mContext, "userGuid", ""));
            }
        } else if ("300".equals(roleState)) {
            map.put("specialFlag", "3");
            if (!TextUtils.isEmpty((String) SpUtil.get(mContext, "idCard", ""))) {
                map.put("idCard", (String) SpUtil.get(mContext, "idCard", ""));

            }
        } else if ("200".equals(roleState)) {
            map.put("specialFlag", "16");
            if (!TextUtils.isEmpty((String) SpUtil.get(mContext, "idCard", ""))) {
                map.put("idCard", (String) SpUtil.get(mContext, "idCard", ""));

            }
        }

        //采购方式的选择
        if ("询价采购".equals(tvType.getText().toString())) {
            map.put("caiGouType", "1");
        } else if ("竞价采购".equals(tvType.getText().toString())) {
            map.put("caiGouType", "3");
        } else if ("网上竞卖".equals(tvType.getText().toString())) {
            map.put("caiGouType", "4");
        } else if ("竞争性谈判".equals(tvType.getText().toString())) {
            map.put("caiGouType", "6");
        } else if ("询价".equals(tvType.getText().toString())) {
            map.put("caiGouType", "2");
        } else if ("单一来源".equals(tvType.getText().toString())) {
            map.put("caiGouType", "5");
        }

        //时间选择
        if ("一周".equals(tvMode.getText().toString())) {
            map.put("shaiXuanTimeType", "1");
        } else if ("一月".equals(tvMode.getText().toString())) {
            map.put("shaiXuanTimeType", "2");
        } else if ("半年".equals(tvMode.getText().toString())) {
            map.put("shaiXuanTimeType", "3");
        } else if ("一年".equals(tvMode.getText().toString())) {
            map.put("shaiXuanTimeType", "4");
        }

        // The keyword is read from the box on every request, including refresh and load-more, so a
        // typed keyword keeps filtering until it is cleared.
        if (!TextUtils.isEmpty(input.getText().toString())) {
            map.put("xiangMuName", input.getText().toString());
        }


        map.put("timestamp", DateUtil.getDateToString(DateUtil.getCurTimeLong()));
        // The signature is an MD5 of the key-sorted string of every entry added so far, with a
        // constant suffix appended. Any parameter added after this line would be sent unsigned, so
        // new keys must go above it.
        map.put("signstr", MD5Utils.MD5(SortKeyUtils.getSign(map) + "YOUR_SIGN_KEY"));

        // The presenter reports back through onSuccess or onError.
        mPresenter.getDataFromServer(map);

    }

    //设置进入页面显示的数据
    public void displayData() {
        String roleState = (String) SpUtil.get(mContext, "roleState", "");

        // Every listed role switches to the see tab, with projectState 2. Roles "200" and "300"
        // hide the follow tab and relabel see. Role "500" swaps the whole tab row for the search
        // title. Any other role changes no views and keeps the current projectState.
        if ("400".equals(roleState)) {
            projectState = 2;

        } else if ("200".equals(roleState)) {
            follow.setVisibility(View.GONE);
            see.setBackgroundResource(R.drawable.fragment_mybidding_title_checked_style);
            see.setTextColor(Color.WHITE);
            see.setText("采购中心");

            projectState = 2;
        } else if ("300".equals(roleState)) {
            follow.setVisibility(View.GONE);
            see.setBackgroundResource(R.drawable.fragment_mybidding_title_checked_style);
            see.setTextColor(Color.WHITE);
            see.setText("采购监督");

            projectState = 2;
        } else if ("500".equals(roleState)) {
            llTitle.setVisibility(View.GONE);
            searchLlTitle.setVisibility(View.VISIBLE);
            projectState = 2;
        }

        // displayData is public, so it checks the token itself and does not rely on ifLogin having
        // checked it.
        if (!"".equals(SpUtil.get(mContext, "token", ""))) {
            //加载数据
            requestNet();
        }


    }

    public void showDialog() {

        // Every call builds and shows a new indeterminate HUD with a half-dimmed background.
        // Cancellable lets the user dismiss it with back while a request is still running.
        dialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

}
