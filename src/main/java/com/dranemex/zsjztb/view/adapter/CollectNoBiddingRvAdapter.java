/*
 * Turns a list of CollectNoBiddingBean.DataBean records into RecyclerView rows built from
 * collectnobidding_rv_item. Each row shows the record's XiangMuName, a status label, a text for
 * its CaiGouType code and a GongGaoTime date. The owner fills the list through setData, either
 * replacing it or appending to it, and must then notify the RecyclerView itself, because setData
 * does not. Every row uses the adapter as its click listener. onBindViewHolder stores the row
 * position as the view's tag, and onClick reads that tag back to hand the position and the whole
 * backing list to the registered OnItemClickListener.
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
import com.dranemex.zsjztb.model.beans.CollectNoBiddingBean;
import com.dranemex.zsjztb.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectNoBiddingRvAdapter extends RecyclerView.Adapter<CollectNoBiddingRvAdapter.CollectViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Owned by the adapter: setData copies the caller's elements into it rather than keeping the
     * caller's list.
     */
    private List<CollectNoBiddingBean.DataBean> data = new ArrayList<>();
    /**
     * Null until setOnItemClickListener is called; row clicks are ignored while it is null.
     */
    private OnItemClickListener mOnItemClickListener;


    public CollectNoBiddingRvAdapter(Context mContext){
        this.mContext = mContext;
    }

    @Override
    public CollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.collectnobidding_rv_item , parent,false);
        CollectViewHolder viewHolder = new CollectViewHolder(view);
        // One listener serves all rows, so it cannot know a position here; a holder is created
        // before it is bound, and the position arrives later through the view tag.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CollectViewHolder viewHolder, final int position) {
        // Rows are never recycled, so a view hidden below for one record is never reused for
        // another record's row.
        viewHolder.setIsRecyclable(false);
        viewHolder.content.setText(data.get(position).getXiangMuName());

        // Only status 1 and 2 set the label; any other value, e.g. 0, hides the whole status block
        // rl.
        if (data.get(position).getStatus()==1){
            viewHolder.iconType.setImageResource(R.mipmap.go);
            viewHolder.type.setTextColor(Color.GREEN);
            viewHolder.type.setText("进行中");
        }else if (data.get(position).getStatus()==2){
            viewHolder.type.setTextColor(Color.RED);
            viewHolder.type.setText("已结束");
        }else {
            viewHolder.rl.setVisibility(View.GONE);
        }
        // CaiGouType codes 1 to 6 each map to a fixed label; any other code leaves message with
        // the text the layout was inflated with.
        if (data.get(position).getCaiGouType()==1){
            viewHolder.message.setText("询价采购");
        }else if (data.get(position).getCaiGouType()==2){
            viewHolder.message.setText("询价");
        }else if (data.get(position).getCaiGouType()==3){
            viewHolder.message.setText("竞价采购");
        }else if (data.get(position).getCaiGouType()==4){
            viewHolder.message.setText("网上竞卖");
        }else if (data.get(position).getCaiGouType()==5){
            viewHolder.message.setText("单一来源");
        }else if (data.get(position).getCaiGouType()==6){
            viewHolder.message.setText("竞争性谈判");
        }


        // A GongGaoTime of 0 counts as no date and hides the date view; any other value is
        // formatted by DateUtil with the pattern yyyy-MM-dd.
        if (data.get(position).getGongGaoTime()!=0){
            viewHolder.date.setText(DateUtil.getDateToPatternString(data.get(position).getGongGaoTime(),"yyyy-MM-dd"));
        }else {
            viewHolder.date.setVisibility(View.GONE);
        }

        // onClick casts this tag to int, so the tag must stay an Integer position.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * isClear true replaces the list and false appends to it; a null list is ignored and leaves
     * the current data unchanged.
     */
    public void setData(List<CollectNoBiddingBean.DataBean> list, boolean isClear){
        if (list != null){
            if (isClear){
                this.data.clear();
                this.data.addAll(list);
            }else {
                this.data.addAll(list);
            }

        }
    }

    /**
     * Looks up the row's child views once by id, so binding does not search the layout again.
     */
    class CollectViewHolder extends RecyclerView.ViewHolder{
        TextView content;
        ImageView iconType;
        TextView type;
        TextView message;
        TextView date;
        RelativeLayout rl;


        public CollectViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.fragment_collectNoBidding_rv_tv_content);
            iconType = itemView.findViewById(R.id.fragment_collectNoBidding_rv_icon_type);
            type = itemView.findViewById(R.id.fragment_collectNoBidding_rv_tv_type);
            message = itemView.findViewById(R.id.fragment_collectNoBidding_rv_tv_message);
            date = itemView.findViewById(R.id.fragment_collectNoBidding_rv_tv_date);
            rl = itemView.findViewById(R.id.fragment_collectNoBidding_rv_rl);
        }
    }

    //************* 点击相关 **************


    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // Passes the backing list itself, so the listener reaches the clicked record with
            // data.get(position).
            mOnItemClickListener.onItemClick(view, (int) view.getTag(), data);
        }
    }

    //创建一个回调接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position, List<CollectNoBiddingBean.DataBean> data);
    }

    //在Activity里面添加条目监听时调用的方法
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
