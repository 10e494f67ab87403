/*
 * Shows the purchase details of one project, chosen by the "dataBean" argument, and lists its
 * stages in a RecyclerView. initView binds the views and reads the argument. initData then either
 * loads a web page for the stored role "500" or asks BuyMessagePresenter for the data and shows a
 * spinner. The presenter answers through onSuccess or onError, which fill the text views and the
 * adapter or report the failure. The adapter is created in initData, so a reply must not be
 * handled before initData has run.
 */
package com.dranemex.zsjztb.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.just.library.AgentWeb;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseFragment;
import com.dranemex.zsjztb.model.beans.BuyMessageBean;
import com.dranemex.zsjztb.model.beans.NoBiddingBean;
import com.dranemex.zsjztb.presenter.BuyMessagePresenter;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.adapter.BuyMessageRvAdapter;
import com.dranemex.zsjztb.view.iview.BuyMessageView;

import java.util.HashMap;

public class BuyMessageFragment extends BaseFragment<BuyMessagePresenter> implements BuyMessageView {

    private TextView projectCode, projectName;
    private TextView man, isAgent, company, type;
    private RecyclerView recyclerView;
    private BuyMessageRvAdapter adapter;
    private KProgressHUD dialog;
    /**
     * Item passed in the arguments under "dataBean". Its guid selects the project in both the web
     * path and the presenter path, so initData needs it set.
     */
    private NoBiddingBean.DataBean dataBean;
    private LinearLayout ll;
    private LinearLayout llBottom;

    /**
     * Parses the reply into BuyMessageBean. Any exception, including one from missing data in a
     * 200 reply, lands in the catch, which hides the spinner and shows a generic busy message.
     */
    @Override
    public void onSuccess(String json) {

        Log.e("BuyMessageFragment", "onSuccess: " + json);
        try {
            BuyMessageBean buyMessageBean = JsonUtil.json2Bean(json, BuyMessageBean.class);

            if ("200".equals(buyMessageBean.getStatus())) {

                projectName.setText(buyMessageBean.getData().getXiangMuName());
                man.setText(buyMessageBean.getData().getCaiGouRenName());
                // The second test is the negation of the first, so exactly one of the two labels
                // is set.
                if (buyMessageBean.getData().isIsDaiLi()) {
                    //代理
                    isAgent.setText("是");
                } else if (!buyMessageBean.getData().isIsDaiLi()) {
                    isAgent.setText("否");
                }
                // Falls back to the project name when there is no package list or the list is
                // empty. Otherwise only the first package's name is shown; a list of three
                // packages shows element 0.
                if (buyMessageBean.getData().getBaoJianList() != null) {
                    if (buyMessageBean.getData().getBaoJianList().size() != 0) {
                        company.setText(buyMessageBean.getData().getBaoJianList().get(0).getBaoJianName());
                    } else {
                        company.setText(buyMessageBean.getData().getXiangMuName());
                    }
                } else {
                    company.setText(buyMessageBean.getData().getXiangMuName());
                }
                // An empty code leaves whatever text the layout already holds.
                if (!TextUtils.isEmpty(buyMessageBean.getData().getXiangMuBianHao())) {
                    projectCode.setText(buyMessageBean.getData().getXiangMuBianHao());
                }

                // Codes 1 to 6 each map to one label; any other value leaves the type text
                // unchanged.
                if (buyMessageBean.getData().getCaiGouType() == 1) {
                    //询价采购
                    type.setText("询价采购");
                } else if (buyMessageBean.getData().getCaiGouType() == 2) {
                    //询价报价
                    type.setText("询价报价");
                } else if (buyMessageBean.getData().getCaiGouType() == 3) {
                    //竞价采购
                    type.setText("竞价采购");
                } else if (buyMessageBean.getData().getCaiGouType() == 4) {
                    //网上竞卖
                    type.setText("网上竞卖");
                } else if (buyMessageBean.getData().getCaiGouType() == 5) {
                    //单一来源
                    type.setText("单一来源");
                } else if (buyMessageBean.getData().getCaiGouType() == 6) {
                    //竞争性谈判
                    type.setText("竞争性谈判");
                }

                //第一个包件的环节列表
                if (buyMessageBean.getData().getBaoJianList() != null && buyMessageBean.getData().getBaoJianList().size() != 0) {
                    // Both lists can reach the adapter: the first package's stages go through
                    // setData and the project's own stages through setData2, each followed by a
                    // redraw.
                    adapter.setData(buyMessageBean.getData().getBaoJianList().get(0).getHuanJieList());
                    adapter.notifyDataSetChanged();
                }
                //项目自身的环节列表
                if (buyMessageBean.getData().getHuanJieList() != null && buyMessageBean.getData().getHuanJieList().size() != 0) {
                    adapter.setData2(buyMessageBean.getData().getHuanJieList());
                    adapter.notifyDataSetChanged();
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
            } else if ("-1".equals(buyMessageBean.getStatus())) {
                // Status "-1" shows the server's own message. Statuses other than 200 and -1
                // change no view.
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(mContext, buyMessageBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
            Log.e("BuyMessageFragment", "Json解析成功");
        } catch (Exception e) {
            Log.e("BuyMessageFragment", "Json解析错误");
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BuyMessagePresenter();
    }

    @Override
    protected void initView(View view) {
        ll = (LinearLayout) view.findViewById(R.id.fragment_buyMessage_ll);
        llBottom = (LinearLayout) view.findViewById(R.id.fragment_buyMessage_ll_bottom);
        projectCode = (TextView) view.findViewById(R.id.fragment_buyMessage_tv_ProjectCode);
        projectName = (TextView) view.findViewById(R.id.fragment_buyMessage_tv_ProjectName);
        man = (TextView) view.findViewById(R.id.fragment_buyMessage_tv_man);
        isAgent = (TextView) view.findViewById(R.id.fragment_buyMessage_tv_isAgent);
        company = (TextView) view.findViewById(R.id.fragment_buyMessage_tv_company);
        type = (TextView) view.findViewById(R.id.fragment_buyMessage_tv_type);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_buyMessage_recyclerView);

        //创建布局管理者
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);


        // Without arguments, dataBean stays null.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            dataBean = (NoBiddingBean.DataBean) bundle.getSerializable("dataBean");
        }
    }

    /**
     * The adapter is attached before the role branch, so the list is set up in both modes.
     */
    @Override
    protected void initData() {
        //创建适配器
        adapter = new BuyMessageRvAdapter(mContext);
        recyclerView.setAdapter(adapter);
        //判断用户权限 是否是供应商
        if ("500".equals(SpUtil.get(mContext, "roleState", ""))) {
            // For role "500" the bottom bar is hidden, and a web page built from the project guid
            // and the stored userGuid replaces the native data load. No presenter request is made
            // and no spinner is shown on this path.
            llBottom.setVisibility(View.GONE);
            String userGuid = (String) SpUtil.get(mContext, "userGuid", "");
            String url = "https://common.tender-portal.example/xunjia-app/gonggaoxinxi/xmxq_gys.html?guid=" + dataBean.getGuid() + "&userGuid=" + userGuid;
            AgentWeb.with(this)
                    .setAgentWebParent(ll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .createAgentWeb()
                    .ready()
                    .go(url);
        } else {
            // Every other role requests the project by its guid and shows the spinner that
            // onSuccess or onError dismisses.
            HashMap<String, String> map = new HashMap<>();
            map.put("guid", dataBean.getGuid());
            mPresenter.getDataFromServer(map);
            showDialog();
        }
    }

    //创建进度条
    public void showDialog() {
        // Each call stores a new HUD in dialog, so the callbacks dismiss only the latest one; the
        // user can also cancel it.
        dialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_buymessage;
    }
}
