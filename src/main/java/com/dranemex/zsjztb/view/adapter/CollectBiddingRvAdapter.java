/*
 * Shows a list of announcements with a title, a status badge, a notice-type label and a publish
 * date. It forwards each tap with the row position and the backing list. Binding reads three
 * string codes from each bean and turns them into labels and visibility. setData replaces the list
 * when isRefresh is true and appends to it otherwise.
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
import com.dranemex.zsjztb.model.beans.CollectBiddingBean;
import com.dranemex.zsjztb.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectBiddingRvAdapter extends RecyclerView.Adapter<CollectBiddingRvAdapter.CollectViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<CollectBiddingBean.DataBean> data = new ArrayList<>();

    public CollectBiddingRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public CollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.collectbidding_rv_item, parent, false);
        CollectViewHolder holder = new CollectViewHolder(itemView);
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(CollectViewHolder holder, int position) {
        // Recycling is disabled, so the red status text, ended icon and hidden views set in one
        // bind never show up on another row.
        holder.setIsRecyclable(false);
        holder.content.setText(data.get(position).getGgTitle());

        // A missing status hides the status area. Code 1 sets the in-progress label and keeps the
        // layout's colour and icon. Code 2 sets the ended icon, red text and ended label. Any
        // other code leaves the area unchanged.
        if (TextUtils.isEmpty(data.get(position).getGgZhuangTai())) {
            holder.rl.setVisibility(View.GONE);
        } else {
            if (data.get(position).getGgZhuangTai().equals("1")) {
                holder.type.setText("进行中");
            } else if (data.get(position).getGgZhuangTai().equals("2")) {
                holder.iconType.setImageResource(R.mipmap.end_h);
                holder.type.setTextColor(Color.RED);
                holder.type.setText("已结束");
            }
        }
        // GgType codes 1 to 7 each select one fixed notice-type label; for example, 2 gives the
        // tender notice label and 6 the winning-bid notice label. An empty value or a code outside
        // 1 to 7 leaves the message view as inflated.
        if (!TextUtils.isEmpty(data.get(position).getGgType())) {
            if (data.get(position).getGgType().equals("1")) {
                holder.message.setText("资格预审公告");
            } else if (data.get(position).getGgType().equals("2")) {
                holder.message.setText("招标公告");
            } else if (data.get(position).getGgType().equals("3")) {
                holder.message.setText("更正公告");
            } else if (data.get(position).getGgType().equals("4")) {
                holder.message.setText("中标候选人公示");
            } else if (data.get(position).getGgType().equals("5")) {
                holder.message.setText("定标结果公示");
            } else if (data.get(position).getGgType().equals("6")) {
                holder.message.setText("中标公告");
            } else if (data.get(position).getGgType().equals("7")) {
                holder.message.setText("流标公告");
            }
        }

        // The publish time must be a numeric string for Long.valueOf, or NumberFormatException is
        // thrown. DateUtil formats it as yyyy-MM-dd, and an empty value hides the date view.
        if (!TextUtils.isEmpty(data.get(position).getFaBuTime())) {
            String date = DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getFaBuTime()), "yyyy-MM-dd");
            holder.date.setText(date);
        }else {
            holder.date.setVisibility(View.GONE);
        }

        // onClick reads this tag back with an int cast, so the tag must stay a boxed Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null list is ignored, and a refresh clears the list before adding, so paging and
     * refreshing share one list. The RecyclerView keeps its old rows until the adapter is
     * notified, which this method does not do.
     */
    public void setData(List<CollectBiddingBean.DataBean> bean, boolean isRefresh) {
        if (bean != null) {
            if (isRefresh) {
                data.clear();
                data.addAll(bean);
            } else {
                data.addAll(bean);
            }
        }
    }

    class CollectViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        ImageView iconType;
        TextView type;
        TextView message;
        TextView date;
        RelativeLayout rl;

        public CollectViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.fragment_collectBidding_rv_tv_content);
            iconType = (ImageView) itemView.findViewById(R.id.fragment_collectBidding_rv_icon_type);
            type = (TextView) itemView.findViewById(R.id.fragment_collectBidding_rv_tv_type);
            message = (TextView) itemView.findViewById(R.id.fragment_collectBidding_rv_tv_message);
            date = (TextView) itemView.findViewById(R.id.fragment_collectBidding_rv_tv_date);
            rl = (RelativeLayout) itemView.findViewById(R.id.fragment_collectBidding_rv_rl);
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
        void onItemClick(View view, int postion, List<CollectBiddingBean.DataBean> data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
