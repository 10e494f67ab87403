/*
 * Loads one project's progress and shows it as a header plus a list of stages. initView binds the
 * views and reads the selected project and a projectState number from the fragment arguments.
 * initData then builds a signed request, passes it to the presenter and shows a spinner. onSuccess
 * parses the reply into the header texts and the adapter's stage list. The spinner is dismissed on
 * every path the code handles: status 200, status -1, any other status, a parse exception, or
 * onError. initView must run before initData, because initData uses recyclerView, dataBean and
 * projectState.
 */
package com.dranemex.zsjztb.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseFragment;
import com.dranemex.zsjztb.model.beans.BiddingBean;
import com.dranemex.zsjztb.model.beans.ProjectSituationBean;
import com.dranemex.zsjztb.presenter.ProjectSituationPresenter;
import com.dranemex.zsjztb.utils.JsonUtil;
import com.dranemex.zsjztb.utils.MD5Utils;
import com.dranemex.zsjztb.utils.SortKeyUtils;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.adapter.ProjectSituationRvAdapter;
import com.dranemex.zsjztb.view.iview.ProjectSituationView;

import java.util.HashMap;

public class ProjectSituationFragment extends BaseFragment<ProjectSituationPresenter> implements ProjectSituationView {

    private TextView projectCode;
    private TextView projectName;
    private TextView companyName;
    private TextView title;
    private ProjectSituationRvAdapter adapter;
    private RecyclerView recyclerView;
    private KProgressHUD dialog;
    /**
     * Project picked on the previous screen; it stays null if no arguments were passed.
     */
    private BiddingBean.DataBean dataBean;
    /**
     * 0 when no arguments are given; for role "400" only 1 or 2 adds a "type" parameter.
     */
    private int projectState=0;

    @Override
    public void onSuccess(String json) {
        Log.e("ProjectSituationFragm", "onSuccess: "+json );
        try {
            ProjectSituationBean bean = JsonUtil.json2Bean(json, ProjectSituationBean.class);
            // Status 200 fills the views, status -1 shows the server message, and any other status
            // only closes the spinner.
            if (bean.getStatus() == 200) {
                projectCode.setText(bean.getGcBH());
                projectName.setText(bean.getGcName());
                companyName.setText(bean.getBdName());
                // 1 shows "public tender" and 2 shows "invited tender"; any other value leaves the
                // title text unchanged.
                int zbFangShi = bean.getZbFangShi();
                if (zbFangShi == 1) {
                    title.setText("公开招标");
                } else if(zbFangShi==2){
                    title.setText("邀请招标");
                }
                // The adapter takes the stage list from the reply and is told to redraw the whole
                // list.
                adapter.setData(bean.getHuanJieList());
                adapter.notifyDataSetChanged();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }else if(bean.getStatus()==-1){
                if(dialog!=null){
                    dialog.dismiss();
                }
                Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
            } else if (dialog != null) {
                dialog.dismiss();
            }
            Log.e("ProjectSituationFragm", "Json解析成功");
        } catch (Exception e) {
            Log.e("ProjectSituationFragm", "Json解析错误");
            if (dialog != null) {
                dialog.dismiss();
            }
            Toast.makeText(mContext, "服务器繁忙", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onError(String message) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new ProjectSituationPresenter();
    }

    @Override
    protected void initView(View view) {
        projectCode = (TextView) view.findViewById(R.id.fragment_projectSituation_tv_projectCode);
        projectName = (TextView) view.findViewById(R.id.fragment_projectSituation_tv_projectName);
        companyName = (TextView) view.findViewById(R.id.fragment_projectSituation_tv_companyName);
        title = (TextView) view.findViewById(R.id.fragment_projectSituation_tv_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_projectsituation_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Bundle arguments = getArguments();
        if(arguments!=null){
             // If the "dataBean" key is absent this is null, and the request is sent without
             // zbJinDuGuid.
             dataBean = (BiddingBean.DataBean) arguments.getSerializable("dataBean");
            projectState = arguments.getInt("projectState");
        }
    }

    @Override
    protected void initData() {
        // The adapter is attached before the request is sent, so onSuccess can fill it.
        adapter = new ProjectSituationRvAdapter(mContext);
        recyclerView.setAdapter(adapter);
        HashMap<String, String> params = new HashMap<>();
        String token = (String) SpUtil.get(mContext, "token", "");
        params.put("authcode", token);
        String roleState = (String) SpUtil.get(mContext, "roleState", "");
        // Maps the stored role code to the "type" sent to the server. Role "400" with projectState
        // 1 gives "xmjl"; an unknown role sends no type at all.
        if("200".equals(roleState)){
            params.put("type","jyzx");
        }else if("300".equals(roleState)){
            params.put("type","jdr");
        }else if("400".equals(roleState)){
            if(projectState==1){
                params.put("type","xmjl");
            }else if(projectState==2){
                params.put("type","zbrJd");
            }
        }else if("500".equals(roleState)){
            params.put("type","tbr");
        }

        if (dataBean != null) {
            params.put("zbJinDuGuid",dataBean.getZbJinDuGuid());
        }
        // The signature covers only the parameters added so far. signstr is added after the MD5,
        // so it is not part of the signed string, and any parameter added later would not be
        // signed either.
        String signSrt = SortKeyUtils.getSign(params);
        // The sorted parameter string plus a fixed suffix is hashed with MD5 to make the value
        // sent as "signstr".
        String md5Str = MD5Utils.MD5(signSrt + "YOUR_SIGN_KEY");
        params.put("signstr", md5Str);
        mPresenter.getDataFromServer(params);
        // Each call creates a new HUD and replaces the previous reference; only the latest one is
        // dismissed by the callbacks.
        showDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the adapter along with the view; initData builds a new one when the view is
        // created again.
        adapter=null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_projectsituation;
    }

    public void showDialog() {
        // The spinner can be cancelled by the user and dims the screen behind it by half.
        dialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("加载数据中...")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }
}
