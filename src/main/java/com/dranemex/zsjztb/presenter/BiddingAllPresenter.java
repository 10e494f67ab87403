/*
 * Fetches pages of bidding notices and the unit list from the remote API, and hands the screen's
 * other work to BiddingAllModel. setState turns a state number into one of seven paged notice
 * endpoints. Every request posts the caller's params without adding keys, and the reply goes back
 * through the attached view. Page results go to onSuccess and the unit list goes to onSuccessList,
 * while failures all go to onError. The lower methods pass their arguments straight to one shared
 * model instance. Some of them add this presenter, and some add the current view.
 */
package com.dranemex.zsjztb.presenter;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melnykov.fab.FloatingActionButton;
import com.dranemex.zsjztb.base.BasePresenter;
import com.dranemex.zsjztb.model.BiddingAllModel;
import com.dranemex.zsjztb.model.beans.InnerCompanyBean;
import com.dranemex.zsjztb.model.http.HttpObserver;
import com.dranemex.zsjztb.model.http.HttpUtil;
import com.dranemex.zsjztb.view.adapter.BiddingAllPWRvAdapter;
import com.dranemex.zsjztb.view.adapter.BiddingAllRvAdapter;
import com.dranemex.zsjztb.view.iview.BiddingAllView;

import java.util.HashMap;
import java.util.List;

public class BiddingAllPresenter extends BasePresenter<BiddingAllView> {
    /**
     * Created once in the constructor and used by every delegating method, so any state the model
     * keeps lasts as long as this presenter.
     */
    private BiddingAllModel allModel;

    public BiddingAllPresenter() {
        allModel = new BiddingAllModel();
    }

    /**
     * States 1 to 7 map, in branch order, onto the seven notice fetches below. Any other value,
     * including 0 or 8, sends nothing and never calls the view. For example, state 4 posts params
     * to getZbhxrgsPage.
     */
    public void setState(int state, HashMap<String, String> params) {
        if (state == 1) {  //资格预审公告
            getZGYSDataFromServer(params);
        } else if (state == 2) {  //招标公告
            getZBGGDataFromServer(params);
        } else if (state == 3) {  //更正公告
            getGZGGDataFromServer(params);
        } else if (state == 4) {  //中标候选人公示
            getHXRGSDataFromServer(params);
        } else if (state == 5) {  //定标结果公示
            getDBJGDataFromServer(params);
        } else if (state == 6) {  //中标公告
            getZOBGGDataFromServer(params);
        } else if (state == 7) {  //流标公告
            getLBGGDataFromServer(params);
        }
    }

    /**
     * Only this fetch reports success through onSuccessList. That lets the view tell the unit list
     * apart from notice pages, which all arrive through onSuccess.
     */
    public void getInnerCompanyDataFromServer(HashMap<String, String> params) {
        HttpUtil.postRequestData("https://api.bidding.example/", "m/api/getErJiDanWeiList", params, new HttpObserver() {
            @Override
            protected void success(String data) {
                // mView is read when the reply arrives, not when the request is sent, so a reply
                // that comes back while no view is set is dropped.
                if (mView != null) {
                    mView.onSuccessList(data);
                }
            }

            @Override
            protected void error(String errorMsg) {
                if (mView != null) {
                    mView.onError(errorMsg);
                }
            }
        });
    }

    //资格预审公告
    private void getZGYSDataFromServer(HashMap<String, String> params) {
        // Reached for state 1. The map is posted as given, with no keys added or re-signed here.
        HttpUtil.postRequestData("https://api.bidding.example/", "m/api/getZgysggPage", params, new HttpObserver() {
            @Override
            protected void success(String data) {
                if (mView != null) {
                    mView.onSuccess(data);
                }
            }

            @Override
            protected void error(String errorMsg) {
                if (mView != null) {
                    mView.onError(errorMsg);
                }
            }
        });
    }

    //招标公告
    private void getZBGGDataFromServer(HashMap<String, String> params) {
        // Reached for state 2. This is the same endpoint used by BiddingNoticePresenter and
        // BuyNoticePresenter.
        HttpUtil.postRequestData("https://api.bidding.example/", "m/api/getZbggPage", params, new HttpObserver() {
            @Override
            protected void success(String data) {
                if (mView != null) {
                    mView.onSuccess(data);

                }
            }

            @Override
            protected void error(String errorMsg) {
                if (mView != null) {
                    mView.onError(errorMsg);
                }
            }
        });
    }

    //更正公告
    private void getGZGGDataFromServer(HashMap<String, String> params) {
        // Reached for state 3.
        HttpUtil.postRequestData("https://api.bidding.example/", "m/api/getGgbgPage", params, new HttpObserver() {
            @Override
            protected void success(String data) {
                if (mView != null) {
                    mView.onSuccess(data);
                }

            }

            @Override
            protected void error(String errorMsg) {
                if (mView != null) {
                    mView.onError(errorMsg);
                }
            }
        });
    }

    //中标候选人公示
    private void getHXRGSDataFromServer(HashMap<String, String> params) {
        // Reached for state 4.
        HttpUtil.postRequestData("https://api.bidding.example/", "m/api/getZbhxrgsPage", params, new HttpObserver() {
            @Override
            protected void success(String data) {
                if (mView != null) {
                    mView.onSuccess(data);
                }

            }

            @Override
            protected void error(String errorMsg) {
                if (mView != null) {
                    mView.onError(errorMsg);
                }
            }
        });
    }

    //定标结果公示
    private void getDBJGDataFromServer(HashMap<String, String> params) {
        // Reached for state 5.
        HttpUtil.postRequestData("https://api.bidding.example/", "m/api/getDbjggsPage", params, new HttpObserver() {
            @Override
            protected void success(String data) {
                if (mView != null) {
                    mView.onSuccess(data);
                }

            }

            @Override
            protected void error(String errorMsg) {
                if (mView != null) {
                    mView.onError(errorMsg);
                }
            }
        });
    }

    //中标公告
    private void getZOBGGDataFromServer(HashMap<String, String> params) {
        // Reached for state 6.
        HttpUtil.postRequestData("https://api.bidding.example/", "m/api/getZhongBiaoGgPage", params, new HttpObserver() {
            @Override
            protected void success(String data) {
                if (mView != null) {
                    mView.onSuccess(data);
                }

            }

            @Override
            protected void error(String errorMsg) {
                if (mView != null) {
                    mView.onError(errorMsg);
                }
            }
        });
    }

    //流标公告
    private void getLBGGDataFromServer(HashMap<String, String> params) {
        // Reached for state 7, the last state setState accepts.
        HttpUtil.postRequestData("https://api.bidding.example/", "m/api/getLiuBiaoGgPage", params, new HttpObserver() {
            @Override
            protected void success(String data) {
                if (mView != null) {
                    mView.onSuccess(data);
                }

            }

            @Override
            protected void error(String errorMsg) {
                if (mView != null) {
                    mView.onError(errorMsg);
                }
            }
        });
    }

    public void setRvItemClick(BiddingAllRvAdapter adapter, final Context context,
                               final int state, XRecyclerView recyclerView) {
        // Passes straight to the model; this presenter keeps no reference to the adapter, context
        // or state.
        allModel.setRvItemClick(adapter, context, state, recyclerView);
    }

    public void setFab(XRecyclerView recyclerView, FloatingActionButton fab) {
        allModel.setFab(recyclerView, fab);
    }

    public void handleData(String result, boolean isRefresh, int isLast, XRecyclerView recyclerView,
                           Context context, LinearLayout emptyLayout, LinearLayout errorLayout,
                           BiddingAllRvAdapter rvAdapter) {
        // Adds the current view from getView() to the caller's arguments, so the model can report
        // back to the view without going through this presenter.
        allModel.handleData(result, isRefresh, isLast, recyclerView,
                context, emptyLayout, errorLayout, rvAdapter, getView());
    }

    public void handleListData(String result, final BiddingAllPWRvAdapter biddingPWRvAdapter, final Context context) {
        // Used for the reply that getInnerCompanyDataFromServer delivers through onSuccessList.
        allModel.handleListData(result, biddingPWRvAdapter, context);
    }

    public void handleError(XRecyclerView recyclerView, LinearLayout emptyLayout, LinearLayout errorLayout) {
        allModel.handleError(recyclerView, emptyLayout, errorLayout);
    }

    public void setTitleAndRecyclerView(int state, final TextView textView, Context context, XRecyclerView recyclerView) {
        allModel.setTitleAndRecyclerView(state, textView, context, recyclerView);
    }

    public void selectRegion(final Context context, final int width, RelativeLayout anchor, BiddingAllPWRvAdapter biddingPWRvAdapter,
                             TextView textView_left, final int state, final List<Integer> typeList, final List<Integer> timeList,
                             final int pageNo, EditText editText) {
        // Along with its own arguments, this passes the presenter itself and the current view.
        // selectType and selectDate below pass the presenter but no view. They also take a unit
        // bean, which selectRegion does not.
        allModel.selectRegion(context, width, anchor, biddingPWRvAdapter, textView_left, this, state,
                typeList, timeList, pageNo, editText, getView());
    }

    public void selectType(final Context context, final int width, RelativeLayout anchor, TextView textView_left,
                           final List<Integer> typeList, final int state, final InnerCompanyBean.DataBean danWeiBean,
                           final List<Integer> timeList, final int pageNo, EditText editText) {

        // The presenter is passed as well, so the model can issue requests through it using the
        // chosen type and the other current filters.
        allModel.selectType(context, width, anchor, textView_left, typeList, this, state,
                danWeiBean, timeList, pageNo, editText);
    }

    public void selectDate(final Context context, final int width, RelativeLayout anchor, TextView textView_right,
                           final List<Integer> timeList, final int state, final InnerCompanyBean.DataBean danWeiBean,
                           final List<Integer> typeList, final int pageNo, EditText editText) {
        // Same shape as selectType, except the time list is the one being changed and the type
        // list rides along.
        allModel.selectDate(context, width, anchor, textView_right, timeList, this, state,
                danWeiBean, typeList, pageNo, editText);
    }

    public void showDialog(Context context) {
        allModel.showDialog(context);
    }
}
