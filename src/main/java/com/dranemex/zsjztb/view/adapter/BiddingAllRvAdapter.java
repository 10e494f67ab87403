/*
 * Binds a list of announcements to rows that show a title, a status badge and a publish date. It
 * hands each tap to a listener together with the row position and the backing list. setData
 * replaces the list when isRefresh is true and appends to it otherwise.
 */
package com.dranemex.zsjztb.view.adapter;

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
import com.dranemex.zsjztb.model.beans.BiddingAllBean;
import com.dranemex.zsjztb.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class BiddingAllRvAdapter extends RecyclerView.Adapter<BiddingAllRvAdapter.QualificationViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<BiddingAllBean.DataBean> data = new ArrayList<>();

    public BiddingAllRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public QualificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.biddingall_rv_item, parent, false);
        QualificationViewHolder holder = new QualificationViewHolder(itemView);
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(QualificationViewHolder holder, int position) {
        holder.content.setText(data.get(position).getGgMingCheng());
        // The holder is not returned to the recycle pool. As a result, the red text, ended icon
        // and hidden views set below never reach another row and need no reset.
        holder.setIsRecyclable(false);
        // An empty or null status hides the whole status area. Code 1 keeps the layout's icon and
        // colour and only sets the in-progress label. Code 2 switches to red text and the ended
        // icon. Any other code leaves the area as inflated.
        if (TextUtils.isEmpty(data.get(position).getGgZhuangTai())) {
            holder.rl.setVisibility(View.GONE);
        } else {
            if (data.get(position).getGgZhuangTai().equals("1")) {
                holder.type.setText("进行中");
            } else if (data.get(position).getGgZhuangTai().equals("2")) {
                holder.type.setTextColor(Color.RED);
                holder.iconType.setImageResource(R.mipmap.end_h);
                holder.type.setText("已结束");
            }
        }
        // The publish time is parsed with Long.valueOf and formatted as yyyy-MM-dd by DateUtil. A
        // non-numeric value throws NumberFormatException, and a missing one hides the date view.
        if (!TextUtils.isEmpty(data.get(position).getFaBuTime())) {
            String date = DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getFaBuTime()), "yyyy-MM-dd");
            holder.date.setText(date);
        }else {
            holder.date.setVisibility(View.GONE);
        }
        // The tag carries the adapter position to onClick, which casts it back to int.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null list changes nothing. Neither branch notifies the RecyclerView, so the screen
     * reflects the change only after the adapter is notified.
     */
    public void setData(List<BiddingAllBean.DataBean> bean, boolean isRefresh) {
        if (bean != null) {
            if (isRefresh) {
                data.clear();
                data.addAll(bean);
            } else {
                data.addAll(bean);
            }
        }
    }

    class QualificationViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        TextView type;
        TextView date;
        RelativeLayout rl;
        ImageView iconType;

        public QualificationViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.activity_qualification_rv_tv_content);
            type = (TextView) itemView.findViewById(R.id.activity_qualification_rv_tv_type);
            date = (TextView) itemView.findViewById(R.id.activity_qualification_rv_tv_date);
            rl = (RelativeLayout) itemView.findViewById(R.id.activity_qualification_rv_rl);
            iconType = (ImageView) itemView.findViewById(R.id.activity_qualification_rv_icon_type);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag(), data);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int postion, List<BiddingAllBean.DataBean> data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
