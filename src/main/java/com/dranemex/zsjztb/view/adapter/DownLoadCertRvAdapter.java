/*
 * Lists LoginIndentBean.OrderListBean records as certificate rows built from login_rv_item. Any
 * one row can be highlighted, and each row has a more button that opens a detail dialog. Selection
 * is set from outside: the owner writes thisPosition through setThisPosition and must have rows
 * rebound before the highlight changes, since onBindViewHolder is the only place colors are
 * applied. setData always replaces the whole list. Whole-row clicks store the bound position as
 * the view tag; onClick reads it back and passes it, with the backing list, to
 * OnItemClickListener.
 */
package com.dranemex.zsjztb.view.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.model.beans.LoginIndentBean;

import java.util.ArrayList;
import java.util.List;

public class DownLoadCertRvAdapter extends RecyclerView.Adapter<DownLoadCertRvAdapter.DownLoadCertViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<LoginIndentBean.OrderListBean> data = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called; whole-row clicks do nothing while it is null.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the highlighted row. Starting at -1 leaves every row white until one is chosen.
     */
    private int thisPosition = -1;

    /**
     * mContext must be an Activity, because the more-button handler casts it to Activity to get a
     * LayoutInflater for the dialog.
     */
    public DownLoadCertRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public int getThisPosition() {
        return thisPosition;
    }

    /**
     * Only stores the index; no row changes color until the RecyclerView rebinds it.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    @Override
    public DownLoadCertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.login_rv_item , parent,false);
        DownLoadCertViewHolder viewHolder = new DownLoadCertViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final DownLoadCertViewHolder viewHolder, final int position) {
        viewHolder.setIsRecyclable(false);

        // TextUtils.isEmpty treats null and "" alike. Either way the first label, User_Name as
        // companyName and the company icon are used; a non-empty QiYe_Name selects the second
        // label, QiYe_Name and the user icon.
        if (TextUtils.isEmpty(data.get(position).getQiYe_Name())) {
            viewHolder.certType.setText("企业证书");
            viewHolder.companyName.setText(data.get(position).getUser_Name());
            viewHolder.hand.setImageResource(R.mipmap.company);
        }else {
            viewHolder.certType.setText("个人证书");
            viewHolder.companyName.setText(data.get(position).getQiYe_Name());
            viewHolder.hand.setImageResource(R.mipmap.user);
        }
        // name and id take the same fields whichever branch ran above.
        viewHolder.name.setText(data.get(position).getUser_Name());

        viewHolder.id.setText(data.get(position).getUser_Code());


        //更多按钮点击
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            // Runs on each tap of the more button. Texts are copied from this holder's views at
            // tap time, while ShenQing_Time is read from data at the bound position, so that index
            // must still hold the same record.
            @Override
            public void onClick(View view) {
                // The null parent is fine here because AlertDialog.setView attaches the view
                // itself.
                final View dialog = ((Activity)mContext).getLayoutInflater().inflate(R.layout.login_rvcert_item , null);
                TextView certType = dialog.findViewById(R.id.login_rvCert_tvCertType);
                TextView name = dialog.findViewById(R.id.login_rvCert_tvName);
                TextView id = dialog.findViewById(R.id.login_rvCert_tvID);
                TextView companyName = dialog.findViewById(R.id.login_rvCert_tvCompanyName);
                TextView date=dialog.findViewById(R.id.login_rvCert_tvDate);

                certType.setText(viewHolder.certType.getText());
                name.setText(viewHolder.name.getText());
                id.setText(viewHolder.id.getText());
                companyName.setText(viewHolder.companyName.getText());
                date.setText(data.get(position).getShenQing_Time());


                // A new dialog is built on every tap, and no reference to it is kept.
                AlertDialog alertDialog = new AlertDialog.Builder(mContext).setView(dialog).create();
                alertDialog.show();
            }
        });
        // The selected index gets #18a9fa and every other row #ffffff. The else branch is what
        // clears an old highlight when a row is rebound after the selection moves.
        if (position == getThisPosition()){
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#18a9fa"));
        }else {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // onClick casts this tag to int to get the clicked position.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null list keeps the old data; thisPosition stays unchanged when the list is replaced.
     */
    public void setData(List<LoginIndentBean.OrderListBean> list){
        if (list != null){
            this.data.clear();
            this.data.addAll(list);
        }
    }

    class DownLoadCertViewHolder extends RecyclerView.ViewHolder{
        ImageView hand;
        RelativeLayout more;
        TextView certType;
        TextView name;
        TextView id;
        TextView companyName;


        public DownLoadCertViewHolder(View itemView) {
            super(itemView);
            hand=itemView.findViewById(R.id.login_rv_iconHand);
            more=itemView.findViewById(R.id.login_rv_rlMore);
            certType=itemView.findViewById(R.id.login_rv_tvCertType);
            name=itemView.findViewById(R.id.login_rv_tvName);
            id=itemView.findViewById(R.id.login_rv_tvId);
            companyName=itemView.findViewById(R.id.login_rv_tvCompanyName);
        }
    }

    //************* 点击相关 **************

    @Override
    public void onClick(View view) {

        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag(), data);
        }

    }

    //创建一个回调接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position, List<LoginIndentBean.OrderListBean> data);
    }

    //在Activity里面添加条目监听时调用的方法
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
