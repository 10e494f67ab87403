/*
 * Shows one card per project with its name, purchase type, purchase mode, status, buyer, winning
 * supplier, bid count and deal amount, and reports card clicks to a listener. Optional parts of a
 * card are hidden with GONE when their value is missing or unknown, so the card shrinks to the
 * fields the entry has. setData replaces or appends the list, and the tag set at bind time carries
 * the position into onClick.
 */
package com.dranemex.zsjztb.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.model.beans.NoSituationCountBean;

import java.util.ArrayList;
import java.util.List;

public class NoSituationCountRvAdapter extends RecyclerView.Adapter<NoSituationCountRvAdapter.NoSituationCountViewHolder> implements View.OnClickListener{

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private List<NoSituationCountBean.DataBean> data = new ArrayList<>();

    public NoSituationCountRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public NoSituationCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(
                R.layout.nosituationcount_rv_item, parent, false);

        NoSituationCountViewHolder viewHolder = new NoSituationCountViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NoSituationCountViewHolder holder, int position) {
        // Holders are not recycled because hidden views are never made visible again during
        // binding; reuse would drop fields from a later card.
        holder.setIsRecyclable(false);
        holder.content.setText(data.get(position).getXiangMuName());
        // Codes 1 to 7 each get a fixed label; any other code, 0 included, hides the purchase type
        // view.
        if(data.get(position).getCaiGouType() == 1){
            holder.tv1.setText("询价采购");
        }else if(data.get(position).getCaiGouType() == 2){
            holder.tv1.setText("询价");
        }else if(data.get(position).getCaiGouType() == 3){
            holder.tv1.setText("竞价采购");
        }else if(data.get(position).getCaiGouType() == 4){
            holder.tv1.setText("网上竞卖");
        }else if(data.get(position).getCaiGouType() == 5){
            holder.tv1.setText("单一来源");
        }else if(data.get(position).getCaiGouType() == 6){
            holder.tv1.setText("竞争性谈判");
        }else if(data.get(position).getCaiGouType() == 7){
            holder.tv1.setText("项目报备");
        }else{
            holder.tv1.setVisibility(View.GONE);
        }
        if (data.get(position).isDaiLi() == true){
            holder.tv2.setText("委托采购");
        }else if(data.get(position).isDaiLi() == false){
            holder.tv2.setText("自行采购");
        }else{
            holder.tv2.setVisibility(View.GONE);
        }
        // A null or empty status string hides the status view rather than showing blank text.
        if(!TextUtils.isEmpty(data.get(position).getXiangMuStatus())){
            holder.tv3.setText(data.get(position).getXiangMuStatus());
        }else{
            holder.tv3.setVisibility(View.GONE);
        }
        // These two lines are always shown; a null name is printed as the text "null" by string
        // concatenation.
        holder.name.setText("单位名称: " + data.get(position).getCaiGouRenName());
        holder.man.setText("成交供应商名称: " + data.get(position).getChengJiaoGYSName());
        // A bid count of 0 hides the line, so a project with no bids shows no count at all.
        if (data.get(position).getBaoJiaRenShu() != 0){
            holder.tv4.setText("报价家数: " + data.get(position).getBaoJiaRenShu());
        }else{
            holder.tv4.setVisibility(View.GONE);
        }
        // Only a null amount hides the line; any non-null value is shown after the prefix.
        if (data.get(position).getChengJiaoJia() != null){
            holder.tv5.setText("成交金额: " + data.get(position).getChengJiaoJia());
        }else{
            holder.tv5.setVisibility(View.GONE);
        }

        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<NoSituationCountBean.DataBean> newData, boolean isRefresh) {
        if (newData != null) {
            // A refresh clears the old rows before adding; otherwise the page is appended. A null
            // list changes nothing, and no notify call is made here.
            if (isRefresh) {
                data.clear();
                data.addAll(newData);

            }else{
                data.addAll(newData);
            }
        }
    }

    class NoSituationCountViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView content;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView name;
        TextView man;
        TextView tv4;
        TextView tv5;
        public NoSituationCountViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.activity_noSituationcount_rv_tvContent);
            tv1 = (TextView) itemView.findViewById(R.id.activity_noSituationcount_rv_tv1);
            tv2 = (TextView) itemView.findViewById(R.id.activity_noSituationcount_rv_tv2);
            tv3 = (TextView) itemView.findViewById(R.id.activity_noSituationcount_rv_tv3);
            name = (TextView) itemView.findViewById(R.id.activity_noSituationcount_rv_tvName);
            man = (TextView) itemView.findViewById(R.id.activity_noSituationcount_rv_tvMan);
            tv4 = (TextView) itemView.findViewById(R.id.activity_noSituationcount_rv_tv4);
            tv5 = (TextView) itemView.findViewById(R.id.activity_noSituationcount_rv_tv5);
        }
    }

    /**
     * item点击
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Passes the bound position and the whole list, so the listener picks the clicked
            // entry by index.
            mOnItemClickListener.onItemClick(v, (int) v.getTag(), data);
        }
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position , List<NoSituationCountBean.DataBean> data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
