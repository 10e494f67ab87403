/*
 * Binds NoBiddingBean.DataBean records into rows built from mynobidding_rv_item. Each row shows
 * XiangMuName, a status icon and label, and a GongGaoTime date. setData replaces the list or
 * appends to it, and the owner notifies the RecyclerView afterwards. Each row's click listener is
 * the adapter itself: the position stored as the row's tag when bound is read back in onClick and
 * handed, with the backing list, to OnItemClickListener.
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
import com.dranemex.zsjztb.model.beans.NoBiddingBean;
import com.dranemex.zsjztb.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MyNoBiddingRvAdapter extends RecyclerView.Adapter<MyNoBiddingRvAdapter.MyNoBiddingViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Owned by the adapter; setData copies the caller's elements in.
     */
    private List<NoBiddingBean.DataBean> data = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MyNoBiddingRvAdapter(Context mContext){
        this.mContext = mContext;
    }

    @Override
    public MyNoBiddingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.mynobidding_rv_item , parent,false);
        MyNoBiddingViewHolder viewHolder = new MyNoBiddingViewHolder(view);
        // A single listener serves all rows, so the position must come from the view tag set
        // during binding.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyNoBiddingViewHolder viewHolder, final int position) {
        // Rows are never recycled, so an icon or date hidden here never reaches another record's
        // row.
        viewHolder.setIsRecyclable(false);
        viewHolder.content.setText(data.get(position).getXiangMuName());

        // Status 1 and 2 show an icon with a green or red label. Status 0 hides the icon and uses
        // grey #999999. Any other status changes nothing, leaving the views as inflated.
        if (data.get(position).getStatus()==1){
            viewHolder.iconType.setImageResource(R.mipmap.go);
            viewHolder.type.setTextColor(Color.parseColor("#61b134"));
            viewHolder.type.setText("进行中");
        }else if (data.get(position).getStatus()==2){
            viewHolder.iconType.setImageResource(R.mipmap.end_h);
            viewHolder.type.setTextColor(Color.RED);
            viewHolder.type.setText("已结束");
        }else if (data.get(position).getStatus()==0){
            viewHolder.iconType.setVisibility(View.GONE);
            viewHolder.type.setTextColor(Color.parseColor("#999999"));
            viewHolder.type.setText("未发布");
        }

        // A GongGaoTime of 0 hides the date view; any other value is formatted by DateUtil as
        // yyyy-MM-dd.
        if (data.get(position).getGongGaoTime()!=0){
            viewHolder.date.setText(DateUtil.getDateToPatternString(data.get(position).getGongGaoTime(),"yyyy-MM-dd"));
        }else {
            viewHolder.date.setVisibility(View.GONE);
        }

        // onClick casts this tag to int to get the clicked position.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * isClear true replaces the list and false appends; a null list leaves the data unchanged.
     */
    public void setData(List<NoBiddingBean.DataBean> list, boolean isClear){
        if (list != null){
            if (isClear){
                this.data.clear();
                this.data.addAll(list);
            }else {
                this.data.addAll(list);
            }

        }
    }

    class MyNoBiddingViewHolder extends RecyclerView.ViewHolder{
        TextView content;
        ImageView iconType;
        TextView type;
        TextView date;
        RelativeLayout rl;


        public MyNoBiddingViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.fragment_myNoBidding_rv_tv_content);
            type = itemView.findViewById(R.id.fragment_myNoBidding_rv_tv_type);
            date = itemView.findViewById(R.id.fragment_myNoBidding_rv_tv_date);
            rl = itemView.findViewById(R.id.fragment_myNoBidding_rv_rl);
            iconType = itemView.findViewById(R.id.fragment_myNoBidding_rv_icon_type);
        }
    }

    //************* 点击相关 **************


    @Override
    public void onClick(View view) {
        // Nothing happens on a click until a listener has been set.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag(), data);
        }
    }

    //创建一个回调接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position, List<NoBiddingBean.DataBean> data);
    }

    //在Activity里面添加条目监听时调用的方法
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
