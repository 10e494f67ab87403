/*
 * Shows one row per tendering project with its name, a status label and an announcement date, and
 * reports row clicks to a listener. setData either replaces the list or appends a page to it, and
 * the row count follows the list size. Each row view gets this adapter as its click listener when
 * inflated; binding puts the position in the view's tag, which onClick casts back to int and
 * passes on with the full list.
 */
package com.dranemex.zsjztb.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.model.beans.NoBiddingAllBean;
import com.dranemex.zsjztb.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class NoBiddingAllRvAdapter extends RecyclerView.Adapter<NoBiddingAllRvAdapter.QualificationViewHolder> implements View.OnClickListener{

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private List<NoBiddingAllBean.DataBean> data = new ArrayList<>();

    public NoBiddingAllRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public QualificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(
                R.layout.nobiddingall_rv_item, parent, false);

        QualificationViewHolder viewHolder = new QualificationViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(QualificationViewHolder holder, int position) {
        holder.content.setText(data.get(position).getXiangMuName());
        // Holders are kept out of recycling because binding hides views and changes the text
        // colour and icon without setting them back, so a reused holder would carry those changes
        // to another row.
        holder.setIsRecyclable(false);
        // Status 1 only sets the label, status 2 also turns it red and swaps the icon, and any
        // other value hides the whole status block.
        if (data.get(position).getStatus() == 1){
            holder.type.setText("进行中");
        }else if(data.get(position).getStatus() == 2){
            holder.type.setTextColor(Color.RED);
            holder.iconType.setImageResource(R.mipmap.end_h);
            holder.type.setText("已结束");

        }else{
            holder.rl.setVisibility(View.GONE);
        }
        // A time of 0 hides the date; any other value is formatted by DateUtil with the pattern
        // yyyy-MM-dd.
        if (data.get(position).getGongGaoTime() == 0){
            holder.date.setVisibility(View.GONE);
        }else{
            holder.date.setText(DateUtil.getDateToPatternString(data.get(position).getGongGaoTime(),"yyyy-MM-dd"));
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<NoBiddingAllBean.DataBean> newData, boolean isRefresh) {
        if (newData != null) {
            // A refresh replaces the contents; otherwise the new page is appended after the rows
            // already held. A null list leaves the data as it was, and no notify call is made
            // here.
            if (isRefresh) {
                data.clear();
                data.addAll(newData);

            }else{
                data.addAll(newData);
            }

        }
    }

    class QualificationViewHolder extends RecyclerView.ViewHolder{
        TextView content;
        TextView type;
        TextView date;
        RelativeLayout rl;
        ImageView iconType;
        public QualificationViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.activity_noBiddingAll_rv_tv_content);
            type = (TextView) itemView.findViewById(R.id.activity_noBiddingAll_rv_tv_type);
            date = (TextView) itemView.findViewById(R.id.activity_noBiddingAll_rv_tv_date);
            rl   = (RelativeLayout) itemView.findViewById(R.id.activity_noBiddingAll_rv_rl);
            iconType = (ImageView) itemView.findViewById(R.id.activity_noBiddingAll_rv_icon_type);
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
        void onItemClick(View view, int position , List<NoBiddingAllBean.DataBean> data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
