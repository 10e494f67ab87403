/*
 * Helper for the notice-list screen that holds no list data of its own. It wires item taps to
 * NoticeActivity, sets up a scroll-to-top button, and builds the unit, type and time filter
 * popups. Each filter choice updates the caller's label, shows the progress HUD through
 * showDialog, rebuilds the request with BiddingPublicRequest.netRequest, and hands it to
 * presenter.setState along with the screen's state. handleData, handleListData and handleError
 * parse responses, feed the adapters and switch the empty and error layouts; handleData and
 * handleError also dismiss the HUD kept in the dialog field. The type and time lists belong to the
 * caller and are rewritten in place.
 */
package com.dranemex.zsjztb.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.dranemex.zsjztb.model.beans.BiddingAllBean;
import com.dranemex.zsjztb.model.beans.InnerCompanyBean;
import com.dranemex.zsjztb.model.netrequest.BiddingPublicRequest;
import com.dranemex.zsjztb.presenter.BiddingAllPresenter;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.view.RecyclerViewDivider;
import com.dranemex.zsjztb.view.activity.BiddingAllActivity;
import com.dranemex.zsjztb.view.activity.NoticeActivity;
import com.dranemex.zsjztb.view.adapter.BiddingAllPWRvAdapter;
import com.dranemex.zsjztb.view.adapter.BiddingAllRvAdapter;
import com.dranemex.zsjztb.view.iview.BiddingAllView;

import java.util.List;

/**
 * 公告列表页model
 */


public class BiddingAllModel {
    /**
     * Progress HUD most recently created by showDialog, and dismissed by handleData and
     * handleError. It stays null until the first showDialog call, which is why both methods check
     * for null.
     */
    private KProgressHUD dialog;

    //RecyclerView的Item点击事件
    public void setRvItemClick(final BiddingAllRvAdapter adapter, final Context mContxet, final int state, final XRecyclerView recyclerView) {
        // mContxet must be a BiddingAllActivity. It is cast on each tap for the transition
        // animation, and it is cast right away for the load listener, so any other Context throws
        // ClassCastException.
        adapter.setOnItemClickListener(new BiddingAllRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, List<BiddingAllBean.DataBean> dataList) {
                Intent intent = new Intent(mContxet, NoticeActivity.class);
                intent.putExtra("state", state);
                // NoticeActivity receives the screen's state and the tapped bean. position is used
                // directly as an index into the list the adapter passes back.
                intent.putExtra("dataBean", dataList.get(position));
                mContxet.startActivity(intent);
                ((BiddingAllActivity) mContxet).overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
            }
        });
        // Pull-to-refresh and load-more gestures are reported to the activity itself, not to this
        // model.
        recyclerView.setLoadingListener((BiddingAllActivity) mContxet);
    }

    //FloatingActionButton点击回顶
    public void setFab(final XRecyclerView recyclerView, final FloatingActionButton fab) {
        // Both listeners show or hide the button. The direction listener shows it on upward
        // scrolls and hides it on downward ones, and onScrolled also decides by the first visible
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
                // Only a LinearLayoutManager reports the first visible position. With any other
                // manager, only the direction listener moves the button.
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Position 0 is the top of the list. For example, a first visible row of 3
                    // shows the button and a first visible row of 0 hides it, so it only appears
                    // once a row has scrolled past.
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
            public void onClick(View v) {
                // The button is hidden at once rather than when the scroll reaches the top.
                recyclerView.smoothScrollToPosition(0);
                fab.hide();
            }
        });
    }

    //处理数据
    public void handleData(String result, boolean isRefresh, int isLast, XRecyclerView refreshView, Context context,
                           LinearLayout emptyLayout, LinearLayout errorLayout,
                           BiddingAllRvAdapter rvAdapter, BiddingAllView viewIn) {
        // Dismissed before parsing, so the HUD closes on every path below, including the catch.
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            // A malformed body throws here and goes to the catch. The catch stops both spinners
            // and shows 服务器繁忙 but leaves the empty and error layouts as they were.
            BiddingAllBean allBean = JsonUtil.json2Bean(result, BiddingAllBean.class);
            // A load-more call that arrives with isLast 1 ends here. The load-more spinner stops
            // and "没有更多啦" is shown, but the response body is ignored and the list is left
            // untouched.
            if (!isRefresh && isLast == 1) {
                refreshView.loadMoreComplete();
                viewIn.onBackReFresh(true);
                Toast.makeText(context, "没有更多啦", Toast.LENGTH_SHORT).show();
                return;
            }
            // The last-page flag is passed back before the status check, so the view gets it for
            // every parsed response, including status -1.
            viewIn.onBackIsLast(allBean.getIsLastPage());
            // Status is compared as a string. Only "200" updates the list, "-1" shows the server's
            // message, and any other value only stops the spinners.
            if ("200".equals(allBean.getStatus())) {
                emptyLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                // isRefresh goes to the adapter along with the new page. The scroll back to the
                // top follows only when isRefresh is true.
                rvAdapter.setData(allBean.getData(), isRefresh);
                rvAdapter.notifyDataSetChanged();
                if (isRefresh) {
                    refreshView.smoothScrollToPosition(0);
                }
                // The empty layout is shown after being hidden above, so a 200 response with zero
                // rows clears the error layout and shows the empty one.
                if (allBean.getData().size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                viewIn.onBackReFresh(true);
            } else if ("-1".equals(allBean.getStatus())) {
                Toast.makeText(context, allBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // Both spinners are stopped whichever gesture started the load, because this method is
            // not told whether a pull or a load-more is pending.
            refreshView.refreshComplete();
            refreshView.loadMoreComplete();
            Log.e("BiddingAllModel", "Json解析成功");
        } catch (Exception e) {
            Log.e("BiddingAllModel", "Json解析错误");
            refreshView.refreshComplete();
            refreshView.loadMoreComplete();
            Toast.makeText(context, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }

    }

    //处理类别数据
    public void handleListData(String result, BiddingAllPWRvAdapter rvAdapter, Context context) {
        // Fills the unit popup's adapter. Unlike handleData, it does not touch the HUD or any list
        // spinner, and a parse failure only shows 服务器繁忙.
        try {
            InnerCompanyBean innerCompanyBean = JsonUtil.json2Bean(result, InnerCompanyBean.class);
            if ("200".equals(innerCompanyBean.getStatus())) {
                rvAdapter.setData(innerCompanyBean.getData());
                rvAdapter.notifyDataSetChanged();
                // A 200 response with no units still replaces the adapter's data first, and then
                // warns 没有数据.
                if (innerCompanyBean.getData().size() == 0) {
                    Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
                }
            } else if ("-1".equals(innerCompanyBean.getStatus())) {
                Toast.makeText(context, innerCompanyBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            Log.e("BiddingAllModel", "Json解析成功");
        } catch (Exception e) {
            Log.e("BiddingAllModel", "Json解析错误");
            Toast.makeText(context, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }

    }

    //处理请求错误
    public void handleError(XRecyclerView refreshView, LinearLayout emptyLayout, LinearLayout errorLayout) {
        // Failed-request path: the spinners stop, the HUD closes, and the error layout takes the
        // place of the empty layout, whatever rows the list currently holds.
        refreshView.refreshComplete();
        refreshView.loadMoreComplete();
        if (dialog != null) {
            dialog.dismiss();
        }
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    //设置每个不同公告的页面（Title/分割线/样式）
    public void setTitleAndRecyclerView(int state, TextView view, Context mContext, XRecyclerView recyclerView) {
        // state picks the title, from 1 资格预审公告 through 7 流标公告. Any other value leaves the
        // TextView's text as it was.
        if (state == 1) {
            view.setText("资格预审公告");
        } else if (state == 2) {
            view.setText("招标公告");
        } else if (state == 3) {
            view.setText("更正公告");
        } else if (state == 4) {
            view.setText("候选人公示");
        } else if (state == 5) {
            view.setText("定标结果公示");
        } else if (state == 6) {
            view.setText("中标公告");
        } else if (state == 7) {
            view.setText("流标公告");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // addItemDecoration adds rather than replaces, so calling this method twice on one list
        // draws two dividers per row. Call it once per list.
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLimitNumberToCallLoadMore(0);
    }

    //选择单位
    public void selectRegion(final Context mContext, int width, RelativeLayout anchor, BiddingAllPWRvAdapter rvAdapter,
                             final TextView textView, final BiddingAllPresenter presenter, final int state,
                             final List<Integer> typeList, final List<Integer> timeList, final int pageNo,
                             final EditText editText, final BiddingAllView view) {
        final PopupWindow pw_partition = new PopupWindow(mContext);
        pw_partition.setWidth(width);
        pw_partition.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view_partition = LayoutInflater.from(mContext).inflate(R.layout.biddingall_popupwindow_total_item, null);
        pw_partition.setContentView(view_partition);
        // A background drawable, even a transparent one, is needed on older Android versions for
        // the outside-touch and focus settings to close the popup on a tap outside it or on Back.
        pw_partition.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw_partition.setOutsideTouchable(true);
        pw_partition.setFocusable(true);
        pw_partition.showAsDropDown(anchor);
        XRecyclerView xRecyclerView = (XRecyclerView) view_partition.findViewById(R.id.biddingAll_pw_xRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL));
        xRecyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is turned off; the popup only shows what the passed adapter holds.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setAdapter(rvAdapter);

        rvAdapter.setOnItemClickListener(new BiddingAllPWRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position, List<InnerCompanyBean.DataBean> dataList) {
                // Adapter row 0 is the 全集团 entry and has no bean, so units are offset by one.
                // Tapping row 3 selects dataList.get(2). Choosing 全集团 sends null as the unit.
                if (position == 0) {
                    textView.setText("全集团");
                    // The view is told the chosen unit, or null for 全集团, so it can pass it as
                    // dataBean to later selectType and selectDate calls.
                    view.onBackDataBean(null);
                    showDialog(mContext);
                    // The request is built from the current type and time lists, from pageNo as it
                    // was when the popup opened, and from the search box text read at tap time.
                    presenter.setState(state, BiddingPublicRequest.netRequest(null, typeList, timeList, pageNo, editText.getText().toString()));
                } else {
                    textView.setText(dataList.get(position - 1).getDanWeiShortName());
                    view.onBackDataBean(dataList.get(position - 1));
                    showDialog(mContext);
                    presenter.setState(state, BiddingPublicRequest.netRequest(dataList.get(position - 1), typeList, timeList, pageNo, editText.getText().toString()));
                }
                pw_partition.dismiss();
            }
        });
    }

    //选择类别
    public void selectType(final Context mContext, int width, RelativeLayout anchor, final TextView textView,
                           final List<Integer> typeList, final BiddingAllPresenter presenter, final int state,
                           final InnerCompanyBean.DataBean dataBean, final List<Integer> timeList, final int pageNo,
                           final EditText editText) {
        final PopupWindow pw_partition = new PopupWindow(mContext);
        pw_partition.setWidth(width);
        pw_partition.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view_partition = LayoutInflater.from(mContext).inflate(R.layout.biddingall_popupwindow_type_item, null);
        pw_partition.setContentView(view_partition);
        pw_partition.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw_partition.setOutsideTouchable(true);
        pw_partition.setFocusable(true);
        pw_partition.showAsDropDown(anchor);
        // This layout is shared with selectDate, and its view ids are reused under different
        // labels here. The date and last slots are hidden, which leaves four choices.
        TextView allTv = (TextView) view_partition.findViewById(R.id.activity_qualification_popupwindow_tv_group);
        TextView engineeringTv = (TextView) view_partition.findViewById(R.id.activity_qualification_popupwindow_tv_total);
        TextView goodsTv = (TextView) view_partition.findViewById(R.id.activity_qualification_popupwindow_tv_unLimit);
        TextView serviceTv = (TextView) view_partition.findViewById(R.id.activity_qualification_popupwindow_tv_service);
        TextView dateTv = (TextView) view_partition.findViewById(R.id.activity_qualification_popupwindow_tv_date);
        TextView lastTv = (TextView) view_partition.findViewById(R.id.activity_qualification_popupwindow_tv_last);
        dateTv.setVisibility(View.GONE);
        allTv.setText("全部");
        engineeringTv.setText("工程");
        goodsTv.setText("货物");
        serviceTv.setText("服务");
        lastTv.setVisibility(View.GONE);
        allTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText("全部");
                pw_partition.dismiss();
                // typeList belongs to the caller and is changed in place, so later requests built by
                // the caller carry this choice. The codes are 0 全部, 1 工程, 2 货物, 3 服务.
                typeList.clear();
                typeList.add(0);
                showDialog(mContext);
                // Each choice rebuilds the whole request from every current filter and pageNo, and
                // the presenter loads it under the same state. The HUD shown just before is
                // dismissed by handleData or handleError.
                presenter.setState(state, BiddingPublicRequest.netRequest(dataBean, typeList, timeList, pageNo, editText.getText().toString()));
            }
        });
        engineeringTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText("工程");
                pw_partition.dismiss();
                typeList.clear();
                typeList.add(1);
                showDialog(mContext);
                presenter.setState(state, BiddingPublicRequest.netRequest(dataBean, typeList, timeList, pageNo, editText.getText().toString()));
            }
        });
        goodsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText("货物");
                pw_partition.dismiss();
                typeList.clear();
                typeList.add(2);
                showDialog(mContext);
                presenter.setState(state, BiddingPublicRequest.netRequest(dataBean, typeList, timeList, pageNo, editText.getText().toString()));
            }
        });
        serviceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText("服务");
                pw_partition.dismiss();
                typeList.clear();
                typeList.add(3);
                showDialog(mContext);
                presenter.setState(state, BiddingPublicRequest.netRequest(dataBean, typeList, timeList, pageNo, editText.getText().toString()));
            }
        });
    }

    //选择日期
    public void selectDate(final Context mContext, int width, RelativeLayout anchor, final TextView textView,
                           final List<Integer> timeList, final BiddingAllPresenter presenter, final int state,
                           final InnerCompanyBean.DataBean dataBean, final List<Integer> typeList, final int pageNo,
                           final EditText editText) {
        final PopupWindow pw_partition = new PopupWindow(mContext);
        pw_partition.setWidth(width);
        pw_partition.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view_partition = LayoutInflater.from(mContext).inflate(R.layout.biddingall_popupwindow_type_item, null);
        pw_partition.setContentView(view_partition);
        pw_partition.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw_partition.setOutsideTouchable(true);
        pw_partition.setFocusable(true);
        pw_partition.showAsDropDown(anchor);
        // Same layout as selectType, but five slots are used. The slot whose id ends in date
        // carries 不限, and only the last slot is hidden.
        TextView weekTv = (TextView) view_partition.findViewById(R.id.activity_qualification_popupwindow_tv_group);
        TextView monthTv = (TextView) view_partition.findViewById(R.id.activity_qualification_popupwindow_tv_total);
        TextView halfYearTv = (TextView) view_partition.findViewById(R.id.activity_qualification_popupwindow_tv_unLimit);
        TextView yearTv = (TextView) view_partition.findViewById(R.id.activity_qualification_popupwindow_tv_service);
        TextView unLimitTv = (TextView) view_partition.findViewById(R.id.activity_qualification_popupwindow_tv_date);
        TextView lastTv = (TextView) view_partition.findViewById(R.id.activity_qualification_popupwindow_tv_last);
        weekTv.setText("一周");
        monthTv.setText("一月");
        halfYearTv.setText("半年");
        yearTv.setText("一年");
        unLimitTv.setText("不限");
        lastTv.setVisibility(View.GONE);
        weekTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText("一周");
                pw_partition.dismiss();
                // timeList is the caller's list and is changed in place. The codes are 1 一周, 2 一月, 3
                // 半年, 4 一年, and 0 不限, even though 不限 is listed last.
                timeList.clear();
                timeList.add(1);
                showDialog(mContext);
                presenter.setState(state, BiddingPublicRequest.netRequest(dataBean, typeList, timeList, pageNo, editText.getText().toString()));
            }
        });
        monthTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText("一月");
                pw_partition.dismiss();
                timeList.clear();
                timeList.add(2);
                showDialog(mContext);
                presenter.setState(state, BiddingPublicRequest.netRequest(dataBean, typeList, timeList, pageNo, editText.getText().toString()));
            }
        });
        halfYearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText("半年");
                pw_partition.dismiss();
                timeList.clear();
                timeList.add(3);
                showDialog(mContext);
                presenter.setState(state, BiddingPublicRequest.netRequest(dataBean, typeList, timeList, pageNo, editText.getText().toString()));
            }
        });
        yearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText("一年");
                pw_partition.dismiss();
                timeList.clear();
                timeList.add(4);
                showDialog(mContext);
                presenter.setState(state, BiddingPublicRequest.netRequest(dataBean, typeList, timeList, pageNo, editText.getText().toString()));
            }
        });
        unLimitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText("不限");
                pw_partition.dismiss();
                timeList.clear();
                timeList.add(0);
                showDialog(mContext);
                presenter.setState(state, BiddingPublicRequest.netRequest(dataBean, typeList, timeList, pageNo, editText.getText().toString()));
            }
        });
    }

    //显示dialog
    public void showDialog(Context context) {
        // Each call builds and shows a new HUD and stores it in dialog. Being cancellable lets
        // Back close it, and a dim amount of 0.5 darkens the screen behind it by half.
        dialog = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }
}
