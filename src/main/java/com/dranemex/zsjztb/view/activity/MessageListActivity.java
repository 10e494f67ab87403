/*
 * Shows one paged list of pending items for the signed-in role, chosen by the intent's state
 * extra. initView reads the extras and wires the views, initData creates the adapter and sends the
 * first request, and requestNet builds a signed parameter map whose shape and presenter method
 * depend on the stored roleState. Replies arrive in the onSuccess callbacks, which parse the JSON,
 * feed the adapter and close the refresh, load-more and dialog indicators; onError shows the retry
 * panel instead. pageNo, reFresh and isLast are shared by the refresh, load-more and reply
 * handlers, and together decide which page is asked for and whether a reply is used or dropped.
 */
package com.dranemex.zsjztb.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ScrollDirectionListener;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.model.beans.MessageListBean;
import com.dranemex.zsjztb.model.beans.MessageListTwoBean;
import com.dranemex.zsjztb.presenter.MessageListPresenter;
import com.dranemex.zsjztb.utils.DateUtil;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.MD5Utils;
import com.dranemex.zsjztb.utils.SortKeyUtils;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.RecyclerViewDivider;
import com.dranemex.zsjztb.view.adapter.MessageListRvAdapter;
import com.dranemex.zsjztb.view.iview.MessageListView;

import java.util.HashMap;

/**
 * Acts as its own view callback, click listener and XRecyclerView loading listener, so all three
 * kinds of events share the fields below.
 */
public class MessageListActivity extends BaseActivity<MessageListPresenter> implements MessageListView, View.OnClickListener, XRecyclerView.LoadingListener {

    /**
     * Empty-result panel. It is hidden whenever a status 200 reply arrives and shown again if that
     * reply has no items.
     */
    private LinearLayout llNodata;
    /**
     * No-network panel holding the retry button. Only onError shows it.
     */
    private LinearLayout llNonet;
    private Button btnNonetLoad;
    /**
     * 1-based page number sent as pageNo. onRefresh resets it to 1 and onLoadMore advances it.
     */
    private int pageNo = 1;
    /**
     * Latest progress HUD. Each showDialog call replaces it, and every reply or error path
     * dismisses it if it is set.
     */
    private KProgressHUD dialog;
    /**
     * True for the initial load and pull-to-refresh. False while a load-more is outstanding or
     * after one has failed. Only a status 200 reply or onRefresh sets it back to true.
     */
    private boolean reFresh = true;
    private MessageListRvAdapter adapter;
    private XRecyclerView recyclerView;
    private FloatingActionButton fab;

    /**
     * Both helpers use adapter, fab and recyclerView, which are assigned only in initView and
     * initData. Those must already have run inside super.onCreate, or these calls hit null fields.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRvItemListener();
        setFab();
    }

    //recycleView的item点击事件
    private void setRvItemListener() {
        //RecycleView的点击事件
        adapter.setOnItemClickListener(new MessageListRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    /**
     * Intent extra that is passed unchanged to adapter.setState with each page.
     */
    private int selectLoginMan = 0;
    /**
     * Intent extra that selects both the header title and the list type requested. Its meaning
     * depends on roleState: state 1 is a different list for role 200 than for role 400.
     */
    private int state = 0;
    /**
     * Last-page flag from the most recent handled reply; 1 means the server reported the last
     * page. The handlers read it before overwriting it, so it governs the next load-more rather
     * than the current one.
     */
    private int isLast = 0;

    /**
     * Ties the floating button to scrolling in two ways. The direction listener hides it on
     * downward scroll and shows it on upward scroll. The extra scroll listener then shows it only
     * while the first visible position is above 0.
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
                // Only a LinearLayoutManager can report the first visible position. initView
                // installs one, so this branch is the normal path.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                    int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
                    // Example: with item 3 at the top, firstVisibleItemPosition is 3 and the
                    // button shows. Back at the top it is 0 and the button hides, so it does not
                    // stay visible at the start of the list.
                    if (firstVisibleItemPosition > 0) {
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
                // Scrolls back to the first position and hides the button at once rather than
                // waiting for the scroll listener.
                recyclerView.smoothScrollToPosition(0);
                fab.hide();
            }
        });
    }

    /**
     * Handles a reply parsed as MessageListBean. A load-more that follows a reply flagged as the
     * last page gets a toast and is dropped without touching the list or isLast. Otherwise, status
     * 200 hands the items to the adapter and -1 shows the server's message. In every case,
     * including other statuses, the refresh and load-more indicators and the dialog are closed.
     * Any exception takes the catch path and shows a busy toast.
     */
    @Override
    public void onSuccess(String message) {
        Log.e("MessageListActivity", "onSuccess: " + message);
        try {
            MessageListBean messageListBean = JsonUtil.json2Bean(message, MessageListBean.class);
            // isLast still holds the previous reply's flag here. Example: page 3 came back with
            // isLastPage 1; the next onLoadMore asks for page 4, and its reply is discarded here.
            // reFresh stays false, so later load-mores keep asking for page 4.
            if (reFresh == false && isLast == 1) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                recyclerView.loadMoreComplete();
                Toast.makeText(mContext, "没有更多啦", Toast.LENGTH_SHORT).show();
                return;
            }
            isLast = messageListBean.getIsLastPage();
            String status = messageListBean.getStatus();
            if ("200".equals(status)) {
                llNodata.setVisibility(View.GONE);
                llNonet.setVisibility(View.GONE);
                // Passes reFresh so the adapter knows whether this page follows a refresh or a
                // load-more. setState is reapplied after every page.
                adapter.setData(messageListBean.getData(), reFresh);
                adapter.setState(selectLoginMan, state);
                adapter.notifyDataSetChanged();
                // After a first page the list jumps back to the top; a load-more keeps the current
                // scroll position.
                if (reFresh) {
                    recyclerView.smoothScrollToPosition(0);
                }
                // This check also runs on a load-more, so an empty later page shows the panel too.
                // A null list throws here at the latest and ends in the catch block.
                if (messageListBean.getData().size() == 0) {
                    llNodata.setVisibility(View.VISIBLE);
                }
                // Marks the request as done so the next onLoadMore advances pageNo. Without this,
                // a page that succeeded would be requested again.
                reFresh = true;
            } else if ("-1".equals(status)) {
                Toast.makeText(mContext, messageListBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Both completions are called whatever started the request, since either the pull
            // header or the load-more footer may be spinning.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (dialog != null) {
                dialog.dismiss();
            }
            Log.e("MessageActivity", "Json解析成功");
        } catch (Exception e) {
            // Also reached when parsing fails before isLast is updated. Paging state is then left
            // as it was, so the same page can be retried.
            Log.e("MessageActivity", "Json解析错误");
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as onSuccess, but it parses MessageListTwoBean and feeds adapter.setDataTwo. Any
     * change to the paging rules must be made in all four onSuccess variants.
     */
    @Override
    public void onSuccessTwo(String message) {
        Log.e("MessageListActivity", "onSuccessTwo: " + message);
        try {
            MessageListTwoBean messageListTwoBean = JsonUtil.json2Bean(message, MessageListTwoBean.class);
            // Same previous-reply last-page check as in onSuccess; the reply is dropped before
            // isLast is updated.
            if (reFresh == false && isLast == 1) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                recyclerView.loadMoreComplete();
                Toast.makeText(mContext, "没有更多啦", Toast.LENGTH_SHORT).show();
                return;
            }
            isLast = messageListTwoBean.getIsLastPage();
            String status = messageListTwoBean.getStatus();
            if ("200".equals(status)) {
                llNodata.setVisibility(View.GONE);
                llNonet.setVisibility(View.GONE);
                adapter.setDataTwo(messageListTwoBean.getData(), reFresh);
                adapter.setState(selectLoginMan, state);
                adapter.notifyDataSetChanged();
                if (reFresh) {
                    recyclerView.smoothScrollToPosition(0);
                }
                if (messageListTwoBean.getData().size() == 0) {
                    llNodata.setVisibility(View.VISIBLE);
                }
                // Lets the next onLoadMore move to the following page.
                reFresh = true;
            } else if ("-1".equals(status)) {
                Toast.makeText(mContext, messageListTwoBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (dialog != null) {
                dialog.dismiss();
            }
            Log.e("MessageActivity", "Json解析成功");
        } catch (Exception e) {
            Log.e("MessageActivity", "Json解析错误");
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Identical to onSuccessTwo, including the bean type and setDataTwo; only the logged prefix
     * differs.
     */
    @Override
    public void onSuccessThree(String message) {
        Log.e("MessageListActivity", "onSuccessThree: " + message);
        try {
            MessageListTwoBean messageListTwoBean = JsonUtil.json2Bean(message, MessageListTwoBean.class);
            if (reFresh == false && isLast == 1) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                recyclerView.loadMoreComplete();
                Toast.makeText(mContext, "没有更多啦", Toast.LENGTH_SHORT).show();
                return;
            }
            isLast = messageListTwoBean.getIsLastPage();
            String status = messageListTwoBean.getStatus();
            if ("200".equals(status)) {
                llNodata.setVisibility(View.GONE);
                llNonet.setVisibility(View.GONE);
                adapter.setDataTwo(messageListTwoBean.getData(), reFresh);
                adapter.setState(selectLoginMan, state);
                adapter.notifyDataSetChanged();
                if (reFresh) {
                    recyclerView.smoothScrollToPosition(0);
                }
                if (messageListTwoBean.getData().size() == 0) {
                    llNodata.setVisibility(View.VISIBLE);
                }
                reFresh = true;
            } else if ("-1".equals(status)) {
                Toast.makeText(mContext, messageListTwoBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (dialog != null) {
                dialog.dismiss();
            }
            Log.e("MessageActivity", "Json解析成功");
        } catch (Exception e) {
            Log.e("MessageActivity", "Json解析错误");
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Identical to onSuccessTwo as well; only the logged prefix differs.
     */
    @Override
    public void onSuccessFour(String message) {
        Log.e("MessageListActivity", "onSuccessFour: " + message);
        try {
            MessageListTwoBean messageListTwoBean = JsonUtil.json2Bean(message, MessageListTwoBean.class);
            if (reFresh == false && isLast == 1) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                recyclerView.loadMoreComplete();
                Toast.makeText(mContext, "没有更多啦", Toast.LENGTH_SHORT).show();
                return;
            }
            isLast = messageListTwoBean.getIsLastPage();
            String status = messageListTwoBean.getStatus();
            if ("200".equals(status)) {
                llNodata.setVisibility(View.GONE);
                llNonet.setVisibility(View.GONE);
                adapter.setDataTwo(messageListTwoBean.getData(), reFresh);
                adapter.setState(selectLoginMan, state);
                adapter.notifyDataSetChanged();
                if (reFresh) {
                    recyclerView.smoothScrollToPosition(0);
                }
                if (messageListTwoBean.getData().size() == 0) {
                    llNodata.setVisibility(View.VISIBLE);
                }
                reFresh = true;
            } else if ("-1".equals(status)) {
                Toast.makeText(mContext, messageListTwoBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (dialog != null) {
                dialog.dismiss();
            }
            Log.e("MessageActivity", "Json解析成功");
        } catch (Exception e) {
            Log.e("MessageActivity", "Json解析错误");
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes every loading indicator and swaps the no-data panel for the no-network panel. pageNo
     * and reFresh are left untouched, so the retry button repeats the same request. After a failed
     * load-more, reFresh is false and the retried page is still treated as a load-more.
     */
    @Override
    public void onError(String message) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (dialog != null) {
            dialog.dismiss();
        }
        llNodata.setVisibility(View.GONE);
        llNonet.setVisibility(View.VISIBLE);
    }

    @Override
    protected void createPresenter() {
        // Supplies the presenter that requestNet reaches through mPresenter.
        mPresenter = new MessageListPresenter();
    }

    @Override
    protected void initView() {
        // Both extras default to 0, which matches no branch in setContent or requestNet. The title
        // then stays as laid out, and the request carries no type key.
        selectLoginMan = getIntent().getIntExtra("selectLoginMan", 0);
        state = getIntent().getIntExtra("state", 0);
        RelativeLayout headerTitleLeft = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView headerTitleBack = (ImageView) findViewById(R.id.header_title_back);
        TextView headerTitleContent = (TextView) findViewById(R.id.header_title_content);
        ImageView headerTitleNext = (ImageView) findViewById(R.id.header_title_next);
        RelativeLayout headerTitleRight = (RelativeLayout) findViewById(R.id.header_title_right);
        headerTitleLeft.setOnClickListener(this);
        // Needs the state read just above, so it must stay after the extras are read.
        setContent(headerTitleContent);
        llNodata = (LinearLayout) findViewById(R.id.activity_messageList_llNodata);
        llNonet = (LinearLayout) findViewById(R.id.activity_messageList_llNonet);
        btnNonetLoad = (Button) findViewById(R.id.activity_messageList_btnNonetLoad);
        fab = (FloatingActionButton) findViewById(R.id.activity_messageList_fab);
        // Hidden without animation so the button is not seen before the first scroll.
        fab.hide(false);
        btnNonetLoad.setOnClickListener(this);
        recyclerView = (XRecyclerView) findViewById(R.id.activity_messageList_xRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new RecyclerViewDivider(MessageListActivity.this, LinearLayoutManager.HORIZONTAL));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(this);
        // Sets the load-more threshold to 0 items from the end of the list.
        recyclerView.setLimitNumberToCallLoadMore(0);
    }

    /**
     * Picks the header title from the stored roleState and state. Roles 200, 400, 500 and 300 each
     * use their own numbering (1 to 23, 1 to 8, 1 to 5, and 1 only), and any other pair leaves the
     * title unchanged. The same numbering drives requestNet, so a new state needs a branch in
     * both.
     */
    private void setContent(TextView headerTitleContent) {
        // Read with an empty default, which matches no role branch.
        String roleState = (String) SpUtil.get(mContext, "roleState", "");
        if ("200".equals(roleState)) {
            if (state == 1) {
                headerTitleContent.setText("会议预约待审");
            } else if (state == 2) {
                headerTitleContent.setText("招标公告待审");
            } else if (state == 3) {
                headerTitleContent.setText("资格预审文件待审");
            } else if (state == 4) {
                headerTitleContent.setText("预审文件变更补遗待审");
            } else if (state == 5) {
                headerTitleContent.setText("资格审查结果待审");
            } else if (state == 6) {
                headerTitleContent.setText("招标文件待审");
            } else if (state == 7) {
                headerTitleContent.setText("招标文件变更补遗待审");
            } else if (state == 8) {
                headerTitleContent.setText("招标清单待审");
            } else if (state == 9) {
                headerTitleContent.setText("答疑纪要待审");
            } else if (state == 10) {
                headerTitleContent.setText("招标控制价待审");
            } else if (state == 11) {
                headerTitleContent.setText("中标候选人公示待审");
            } else if (state == 12) {
                headerTitleContent.setText("定标结果公示待审");
            } else if (state == 13) {
                headerTitleContent.setText("中标结果公告待审");
            } else if (state == 14) {
                headerTitleContent.setText("中标结果通知书待审");
            } else if (state == 15) {
                headerTitleContent.setText("发票管理待审");
            } else if (state == 16) {
                headerTitleContent.setText("平台服务费确认");
            } else if (state == 17) {
                headerTitleContent.setText("资格预审文件费用确认");
            } else if (state == 18) {
                headerTitleContent.setText("招标文件费用确认");
            } else if (state == 19) {
                headerTitleContent.setText("服务费确认");
            } else if (state == 20) {
                headerTitleContent.setText("退还投标保证金审批待审");
            } else if (state == 21) {
                headerTitleContent.setText("投标保证金异常处理待审");
            } else if (state == 22) {
                headerTitleContent.setText("投标保证金退款申请处理待审");
            } else if (state == 23) {
                headerTitleContent.setText("未知账户退款申请处理待审");
            }
        } else if ("400".equals(roleState)) {
            if (state == 1) {
                headerTitleContent.setText("待缴纳服务费");
            } else if (state == 2) {
                headerTitleContent.setText("询问待查看");
            } else if (state == 3) {
                headerTitleContent.setText("异议待受理");
            } else if (state == 4) {
                headerTitleContent.setText("购标资料待确认");
            } else if (state == 5) {
                headerTitleContent.setText("异常预警");
            } else if (state == 6) {
                headerTitleContent.setText("保证金异常申请待处理");
            } else if (state == 7) {
                headerTitleContent.setText("保证金退款申请待处理");
            } else if (state == 8) {
                headerTitleContent.setText("未知来款待处理");
            }
        } else if ("500".equals(roleState)) {
            if (state == 1) {
                headerTitleContent.setText("待查看询问回复");
            } else if (state == 2) {
                headerTitleContent.setText("主动澄清");
            } else if (state == 3) {
                headerTitleContent.setText("待查看异议答复");
            } else if (state == 4) {
                headerTitleContent.setText("待缴纳服务费");
            } else if (state == 5) {
                headerTitleContent.setText("待回复投标邀请函");
            }
        } else if ("300".equals(roleState)) {
            if (state == 1) {
                headerTitleContent.setText("异常预警");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_title_left:
                finish();
                break;
            case R.id.activity_messageList_btnNonetLoad:
                // The retry path shows a dialog before requesting, as initData does, and reuses
                // pageNo as it stands rather than resetting it.
                showDialog();
                //request net
                String token = (String) SpUtil.get(mContext, "token", "");
                String roleState = (String) SpUtil.get(mContext, "roleState", "");
                requestNet(token, roleState);
                break;
        }
    }

    @Override
    protected void initData() {
        // recyclerView is assigned in initView, so that method must have run before this one.
        adapter = new MessageListRvAdapter(mContext);
        recyclerView.setAdapter(adapter);

        //网络请求
        showDialog();
        // Token and roleState are read again from SpUtil on every request rather than cached in
        // fields.
        String token = (String) SpUtil.get(mContext, "token", "");
        String roleState = (String) SpUtil.get(mContext, "roleState", "");
        requestNet(token, roleState);
    }



    //下拉刷新监听
    @Override
    public void onRefresh() {
        // Starts again from page 1 without a dialog, since the pull header already shows progress.
        // The reply is then handled as a first page.
        pageNo = 1;
        reFresh = true;
        String token = (String) SpUtil.get(mContext, "token", "");
        String roleState = (String) SpUtil.get(mContext, "roleState", "");
        requestNet(token, roleState);
    }

    //上拉加载监听
    @Override
    public void onLoadMore() {
        // After a failed load-more reFresh is still false, and the same page is asked for again.
        if (reFresh) pageNo = pageNo + 1;
        // Example: after page 2 succeeds, reFresh is true, so pageNo becomes 3. Setting reFresh to
        // false here marks the reply as a load-more and holds pageNo until a 200 reply sets it
        // back to true.
        reFresh = false;
        String token = (String) SpUtil.get(mContext, "token", "");
        String roleState = (String) SpUtil.get(mContext, "roleState", "");
        requestNet(token, roleState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_messagelist;
    }

    //加载数据dialog
    public void showDialog() {
        // Builds and shows a new cancellable HUD on each call and keeps only the latest one in
        // dialog, which is the one the reply handlers dismiss.
        dialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    /**
     * Builds the request map for the stored role and passes it to one presenter method: 200 goes
     * to getDataFromServer, 400 to getDataFromServerTwo, 500 to getDataFromServerThree and 300 to
     * getDataFromServerFour. Each map carries authcode, roleType, the current pageNo, a fixed page
     * size of 12 and one type key chosen from state. Any other roleState sends no request.
     */
    public void requestNet(String token, String roleState) {
        if ("200".equals(roleState)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("authcode", token);
            map.put("roleType", roleState);
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", "12");
            // States 1 to 23 map to a messageType code. A state outside that range leaves the key
            // out, but the request is still sent.
            if (state == 1) {
                map.put("messageType", "hyyy");
            } else if (state == 2) {
                map.put("messageType", "zbgg");
            } else if (state == 3) {
                map.put("messageType", "zgyswj");
            } else if (state == 4) {
                map.put("messageType", "yswjbgby");
            } else if (state == 5) {
                map.put("messageType", "zgscjg");
            } else if (state == 6) {
                map.put("messageType", "zbwj");
            } else if (state == 7) {
                map.put("messageType", "zbwjbgby");
            } else if (state == 8) {
                map.put("messageType", "zbqd");
            } else if (state == 9) {
                map.put("messageType", "dyjy");
            } else if (state == 10) {
                map.put("messageType", "zbkzj");
            } else if (state == 11) {
                map.put("messageType", "zbhxrgs");
            } else if (state == 12) {
                map.put("messageType", "dbjggs");
            } else if (state == 13) {
                map.put("messageType", "zbjggg");
            } else if (state == 14) {
                map.put("messageType", "zbjgtzs");
            } else if (state == 15) {
                map.put("messageType", "fpgl");
            } else if (state == 16) {
                map.put("messageType", "ptfwfqr");
            } else if (state == 17) {
                map.put("messageType", "zgyswjfyqr");
            } else if (state == 18) {
                map.put("messageType", "zbwjfyqr");
            } else if (state == 19) {
                map.put("messageType", "fwfqr");
            } else if (state == 20) {
                map.put("messageType", "bzj");
            } else if (state == 21) {
                map.put("messageType", "bzjyc");
            } else if (state == 22) {
                map.put("messageType", "bzjtksq");
            } else if (state == 23) {
                map.put("messageType", "wzzhtksq");
            }
            map.put("timestamp", DateUtil.getDateToString(DateUtil.getCurTimeLong()));
            // The signature is built from every entry added so far, and signstr is put in only
            // afterwards, so it is not part of its own input. Any new parameter must be added
            // before this call to be covered.
            String sign = SortKeyUtils.getSign(map);
            // signstr is the MD5 of the sign string followed by a fixed suffix.
            map.put("signstr", MD5Utils.MD5(sign + "YOUR_SIGN_SECRET"));
            mPresenter.getDataFromServer(map);
        } else if ("400".equals(roleState)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("authcode", token);
            map.put("roleType", roleState);
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", "12");
            // state to sxType is not one-to-one here. States 6, 7 and 8 send 7, 8 and 9, so sxType
            // 6 is never sent for this role.
            if (state == 1) {
                map.put("sxType", "1");
            } else if (state == 2) {
                map.put("sxType", "2");
            } else if (state == 3) {
                map.put("sxType", "3");
            } else if (state == 4) {
                map.put("sxType", "4");
            } else if (state == 5) {
                map.put("sxType", "5");
            } else if (state == 6) {
                map.put("sxType", "7");
            } else if (state == 7) {
                map.put("sxType", "8");
            } else if (state == 8) {
                map.put("sxType", "9");
            }
            map.put("timestamp", DateUtil.getDateToString(DateUtil.getCurTimeLong()));
            String sign = SortKeyUtils.getSign(map);
            map.put("signstr", MD5Utils.MD5(sign + "YOUR_SIGN_SECRET"));
            mPresenter.getDataFromServerTwo(map);
        } else if ("500".equals(roleState)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("authcode", token);
            map.put("roleType", roleState);
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", "12");
            // For this role the order is shuffled: state 1 sends 2, 2 sends 5, 3 sends 3, 4 sends
            // 1 and 5 sends 6.
            if (state == 1) {
                map.put("sxType", "2");
            } else if (state == 2) {
                map.put("sxType", "5");
            } else if (state == 3) {
                map.put("sxType", "3");
            } else if (state == 4) {
                map.put("sxType", "1");
            } else if (state == 5) {
                map.put("sxType", "6");
            }
            map.put("timestamp", DateUtil.getDateToString(DateUtil.getCurTimeLong()));
            String sign = SortKeyUtils.getSign(map);
            map.put("signstr", MD5Utils.MD5(sign + "YOUR_SIGN_SECRET"));
            mPresenter.getDataFromServerThree(map);
        } else if ("300".equals(roleState)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("authcode", token);
            map.put("roleType", roleState);
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", "12");
            // Only state 1 is mapped, to sxType 5. This map is signed without a timestamp entry.
            if (state == 1) {
                map.put("sxType", "5");
            }
            String sign = SortKeyUtils.getSign(map);
            map.put("signstr", MD5Utils.MD5(sign + "YOUR_SIGN_SECRET"));
            // getDataFromServerFour is the only presenter method used for role 300.
            mPresenter.getDataFromServerFour(map);
        }
    }
}
