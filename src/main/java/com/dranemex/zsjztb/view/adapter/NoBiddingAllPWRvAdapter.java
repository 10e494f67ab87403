/*
 * Backs a list with a fixed first row followed by one row per company entry, each showing a short
 * name. setData only ever appends entries, and getItemCount adds one for the fixed row, so adapter
 * position p maps to data index p - 1. Each row view gets this adapter as its click listener when
 * inflated; binding stores the position in the view's tag, and onClick reads it back and passes
 * it, with the whole list, to the registered listener.
 */
package com.dranemex.zsjztb.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.model.beans.NoInnerCompanyBean;

import java.util.ArrayList;
import java.util.List;

public class NoBiddingAllPWRvAdapter extends RecyclerView.Adapter<NoBiddingAllPWRvAdapter.NoBiddingAllPWViewHolder> implements View.OnClickListener{

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private List<NoInnerCompanyBean.DataBean> data = new ArrayList<>();

    public NoBiddingAllPWRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public NoBiddingAllPWViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(
                R.layout.nobiddingall_pw_rv_item, parent, false);

        NoBiddingAllPWViewHolder viewHolder = new NoBiddingAllPWViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NoBiddingAllPWViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        // Position 0 is the fixed row and reads no data; it is shown even with an empty list,
        // since the count is never below one.
        if(position == 0){
            holder.content.setText("全集团");
        }else{
            holder.content.setText(data.get(position - 1).getErJiGongSiShortName());
        }
        // The tag holds the adapter position, not the data index, so a click on the second row
        // reports 1 for data element 0.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    public void setData(List<NoInnerCompanyBean.DataBean> newData) {
        if (newData != null) {
            // Appends without clearing, so two calls with the same list show each entry twice;
            // null is ignored, and no notify call is made here.
            data.addAll(newData);
        }
    }

    class NoBiddingAllPWViewHolder extends RecyclerView.ViewHolder{
        TextView content;
        public NoBiddingAllPWViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.noBiddingAll_pw_rv_tv);
        }
    }

    /**
     * item点击
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag(), data);
        }
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position , List<NoInnerCompanyBean.DataBean> data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
