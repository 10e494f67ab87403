/*
 * Shows per-category project counts, each with a label, the count, its percentage of a total and a
 * progress bar. selectType, default 1, picks which field of an entry names the row: purchase type
 * code, delegated or self purchase, company short name (types 3 and 5), or evaluation method code.
 * The total comes from setnum and is divided into each entry's count during binding, so setData,
 * setselectType and setnum all need to run before the list is drawn. Clicks report the position,
 * the list and the current selectType to the listener.
 */
package com.dranemex.zsjztb.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.model.beans.NoProjectCountBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NoProjectCountRvAdapter extends RecyclerView.Adapter<NoProjectCountRvAdapter.NoProjectCountViewHolder> implements View.OnClickListener{

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private List<NoProjectCountBean.DataBean> data = new ArrayList<>();
    /**
     * Chooses the labelling branch in onBindViewHolder; a value outside 1 to 5 sets no label.
     */
    private int selectType = 1;
    /**
     * Denominator for every row's share; with 0 the float division gives Infinity or NaN instead
     * of throwing.
     */
    private int num = 0;

    public NoProjectCountRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public NoProjectCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(
                R.layout.noprojectcount_rv_item, parent, false);

        NoProjectCountViewHolder viewHolder = new NoProjectCountViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NoProjectCountViewHolder holder, int position) {
        // Kept out of recycling since some branches leave the type label untouched, so a reused
        // holder could keep another row's label.
        holder.setIsRecyclable(false);
        if (selectType == 1){
            // Code 0, or any code above 7, leaves the label as inflated from the layout.
            if (data.get(position).getCaiGouType() == 0){

            }else if(data.get(position).getCaiGouType() == 1){
                holder.type.setText("询价采购");
            }else if(data.get(position).getCaiGouType() == 2){
                holder.type.setText("询价");
            }else if(data.get(position).getCaiGouType() == 3){
                holder.type.setText("竞价采购");
            }else if(data.get(position).getCaiGouType() == 4){
                holder.type.setText("网上竞卖");
            }else if(data.get(position).getCaiGouType() == 5){
                holder.type.setText("单一来源");
            }else if(data.get(position).getCaiGouType() == 6){
                holder.type.setText("竞争性谈判");
            }else if(data.get(position).getCaiGouType() == 7){
                holder.type.setText("项目报备");
            }

        }else if(selectType == 2){
            if (data.get(position).isDaiLi() == true){
                holder.type.setText("委托采购");
            }else if(data.get(position).isDaiLi() == false){
                holder.type.setText("自行采购");
            }
        }else if(selectType == 3){
            holder.type.setText(data.get(position).getErJiGongSiJianCheng());
        }else if(selectType == 4){
            // Evaluation method codes are 10, 20 and 90; 0 and any other value leave the label
            // unchanged.
            if (data.get(position).getPingShenFangFa() == 0){

            }else if(data.get(position).getPingShenFangFa() == 10){
                holder.type.setText("综合评分法");
            }else if(data.get(position).getPingShenFangFa() == 20){
                holder.type.setText("最低价法");
            }else if (data.get(position).getPingShenFangFa() == 90){
                holder.type.setText("其他");
            }
        }else if(selectType == 5){
            holder.type.setText(data.get(position).getErJiGongSiJianCheng());
        }
        holder.count.setText(data.get(position).getCount());
        int total = Integer.valueOf(num);
        // getCount is a string and must parse as an integer, or Integer.valueOf throws
        // NumberFormatException. Example: count "3" with num 400 gives share = 0.0075, label
        // "0.75%", and bar (int)0.75 = 0.
        float share = (float)Integer.valueOf(data.get(position).getCount()) / (float)total;
        DecimalFormat df = new DecimalFormat("0.00");
        String percent = df.format(100*share);
        holder.progressBar.setProgress((int)(100*share));
        // Truncation would draw an empty bar for a non-zero share under 1%, so the bar is raised
        // to 1; the 0.75% example above ends with progress 1.
        if(share > 0 && share < 0.01){
            holder.progressBar.setProgress(1);
        }
        holder.proportion.setText(percent + "%");
        // Only the exact string "0" matches here, and it forces the label to 0.00% whatever the
        // division gave.
        if("0".equals(data.get(position).getCount())){
            holder.proportion.setText("0.00"+"%");
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Always replaces the list; passing null makes addAll throw NullPointerException. No notify
     * call is made here.
     */
    public void setData(List<NoProjectCountBean.DataBean> newData) {
        data.clear();
        data.addAll(newData);
    }

    public void setselectType(int type){
        selectType = type;
    }

    public void setnum(int num){
        this.num = num;
    }

    class NoProjectCountViewHolder extends RecyclerView.ViewHolder{
        ProgressBar progressBar;
        TextView type;
        TextView proportion;
        TextView count;
        public NoProjectCountViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.activity_noProjectcount_rv_progressBar);
            type = (TextView) itemView.findViewById(R.id.activity_noProjectcount_rv_tv_type);
            proportion = (TextView) itemView.findViewById(R.id.activity_noProjectcount_rv_tv_proportion);
            count = (TextView) itemView.findViewById(R.id.activity_noProjectcount_rv_tv_count);
        }
    }

    /**
     * item点击
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // selectType is passed along so the listener can tell which grouping the clicked row
            // belongs to.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(), data, selectType);
        }
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position , List<NoProjectCountBean.DataBean> data, int selectType);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
