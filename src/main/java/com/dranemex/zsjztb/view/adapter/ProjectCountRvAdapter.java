/*
 * Shows one row per category title with its count, its share of a total given as a string, and a
 * progress bar for that share. setNum and setData both need to be called before the rows are
 * bound, since binding parses the total and each count as integers. Clicks report the bound
 * position and the full list to the registered listener.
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
import com.dranemex.zsjztb.model.beans.ProjectCountBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProjectCountRvAdapter extends RecyclerView.Adapter<ProjectCountRvAdapter.ProjectCountViewHolder> implements View.OnClickListener{

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private List<ProjectCountBean.DataBean> data = new ArrayList<>();
    /**
     * Total as text; it stays null until setNum is called, and Integer.valueOf on null throws
     * NumberFormatException during binding.
     */
    private String num;
    public ProjectCountRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ProjectCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(
                R.layout.projectcount_rv_item, parent, false);

        ProjectCountViewHolder viewHolder = new ProjectCountViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProjectCountViewHolder holder, int position) {
        holder.setIsRecyclable(false);
        holder.type.setText(data.get(position).getTitle());
        holder.count.setText(data.get(position).getCount());
        // A total of "0" makes every share Infinity or NaN in the float division rather than an
        // exception.
        int total = Integer.valueOf(num);
        // Example: count "1" with num "150" gives share ≈ 0.00667, label "0.67%", and bar
        // (int)0.667 = 0.
        float share = (float)Integer.valueOf(data.get(position).getCount()) / (float)total;
        DecimalFormat df = new DecimalFormat("0.00");
        String percent = df.format(100*share);
        holder.progressBar.setProgress((int)(100*share));
        // Shares between 0 and 1% would truncate to an empty bar, so they get progress 1; the
        // 0.67% example above ends at 1.
        if(share > 0 && share < 0.01){
            holder.progressBar.setProgress(1);
        }
        holder.proportion.setText(percent + "%");
        // Here the count is parsed, so "0" and "00" both force the label to 0.00%.
        if(Integer.valueOf(data.get(position).getCount()) == 0){
            holder.proportion.setText("0.00"+"%");
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setNum(String num){
        this.num = num;
    }
    /**
     * Replaces the whole list each call; null throws from addAll, and the adapter is not notified
     * here.
     */
    public void setData(List<ProjectCountBean.DataBean> newData) {
        data.clear();
        data.addAll(newData);
    }

    class ProjectCountViewHolder extends RecyclerView.ViewHolder{
        ProgressBar progressBar;
        TextView type;
        TextView proportion;
        TextView count;
        public ProjectCountViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.activity_projectcount_rv_progressBar);
            type = (TextView) itemView.findViewById(R.id.activity_projectcount_rv_tv_type);
            proportion = (TextView) itemView.findViewById(R.id.activity_projectcount_rv_tv_proportion);
            count = (TextView) itemView.findViewById(R.id.activity_projectcount_rv_tv_count);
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
        void onItemClick(View view, int position , List<ProjectCountBean.DataBean> data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
