/*
 * Lists company short names after one fixed whole-group row, and reports each tap with the tapped
 * row position and the whole company list. The extra row shifts everything by one. A listener
 * therefore turns a row position p above zero into data index p - 1, while position 0 has no
 * matching bean.
 */
package com.dranemex.zsjztb.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.model.beans.InnerCompanyBean;

import java.util.ArrayList;
import java.util.List;

public class BiddingAllPWRvAdapter extends RecyclerView.Adapter<BiddingAllPWRvAdapter.BiddingAllPWViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<InnerCompanyBean.DataBean> data = new ArrayList<>();

    public BiddingAllPWRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public BiddingAllPWViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.nobiddingall_pw_rv_item, parent, false);
        BiddingAllPWViewHolder holder = new BiddingAllPWViewHolder(itemView);
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(BiddingAllPWViewHolder holder, int position) {
        // The holder is kept out of the recycle pool, so each bind starts from freshly inflated
        // views and sets only the text.
        holder.setIsRecyclable(false);
        // the first row is the whole-group entry, so data rows are shifted by one
        if (position == 0) {
            holder.content.setText("全集团");
        } else {
            holder.content.setText(data.get(position - 1).getDanWeiShortName());
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // This is one more than the list size because of the fixed first row. With three companies
        // there are four rows, and tapping row 2 maps to data.get(1).
        return data.size() + 1;
    }

    /**
     * Appends without clearing, so calling it twice with the same list shows each company twice. A
     * null list is ignored, and no notify call is made here.
     */
    public void setData(List<InnerCompanyBean.DataBean> bean) {
        if (bean != null) {
            data.addAll(bean);
        }
    }

    class BiddingAllPWViewHolder extends RecyclerView.ViewHolder {
        TextView content;

        public BiddingAllPWViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.noBiddingAll_pw_rv_tv);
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
        void onItemClick(View view, int postion, List<InnerCompanyBean.DataBean> data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
