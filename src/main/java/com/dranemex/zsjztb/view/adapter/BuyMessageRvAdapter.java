/*
 * Draws a list of steps, each with a coloured icon, a separator view, a title and a multi-line
 * body, taken from one of two step lists. The item count follows data when it has items and data2
 * otherwise. onBindViewHolder runs a data block and then a data2 block, and each block picks one
 * colour by status and fills the texts. setData and setData2 only append, and taps report just the
 * row position.
 */
package com.dranemex.zsjztb.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.model.beans.BuyMessageBean;

import java.util.ArrayList;
import java.util.List;

public class BuyMessageRvAdapter extends RecyclerView.Adapter<BuyMessageRvAdapter.BuyMessageViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<BuyMessageBean.DataBean.BaoJianListBean.HuanJieListBean> data = new ArrayList<>();
    private List<BuyMessageBean.DataBean.HuanJieListBeanX> data2 = new ArrayList<>();

    public BuyMessageRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public BuyMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.buymessage_rv_item, parent, false);
        BuyMessageViewHolder holder = new BuyMessageViewHolder(itemView);
        itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(BuyMessageViewHolder holder, int position) {
        // Recycling is turned off for this holder, so the colours, texts and hidden separator set
        // below are never carried over to another row.
        holder.setIsRecyclable(false);
        ((GradientDrawable) holder.icon.getBackground()).setColor(Color.parseColor("#2dad63"));
        // Collects the body text, with a newline after each NeiRong entry. Entries A and B
        // therefore become A, newline, B, newline, ending with a trailing newline.
        String right = "";

        // Statuses 0, 1 and 2 each choose one colour and apply it to the icon fill, the separator
        // and both texts, and the three branches differ only in that colour. A null NrList leaves
        // the right text empty.
        if (data.size() != 0) {
            if (data.get(position).getStatus() == 0) {
                ((GradientDrawable) holder.icon.getBackground()).setColor(Color.parseColor("#b3b3b3"));
                holder.v.setBackgroundColor(Color.parseColor("#b3b3b3"));
                holder.tvLeft.setTextColor(Color.parseColor("#b3b3b3"));
                holder.tvRight.setTextColor(Color.parseColor("#b3b3b3"));
                holder.tvLeft.setText(data.get(position).getTitle());
                if (data.get(position).getNrList() != null) {
                    for (int i = 0; i < data.get(position).getNrList().size(); i++) {
                        right += data.get(position).getNrList().get(i).getNeiRong() + "\n";
                    }
                    holder.tvRight.setText(right);
                } else {
                    holder.tvRight.setText(right);
                }
            } else if (data.get(position).getStatus() == 1) {
                ((GradientDrawable) holder.icon.getBackground()).setColor(Color.parseColor("#FFFD8E4E"));
                holder.v.setBackgroundColor(Color.parseColor("#FFFD8E4E"));
                holder.tvLeft.setTextColor(Color.parseColor("#FFFD8E4E"));
                holder.tvRight.setTextColor(Color.parseColor("#FFFD8E4E"));
                holder.tvLeft.setText(data.get(position).getTitle());
                if (data.get(position).getNrList() != null) {
                    for (int i = 0; i < data.get(position).getNrList().size(); i++) {
                        right += data.get(position).getNrList().get(i).getNeiRong() + "\n";
                    }
                    holder.tvRight.setText(right);
                } else {
                    holder.tvRight.setText(right);
                }
            } else if (data.get(position).getStatus() == 2) {
                ((GradientDrawable) holder.icon.getBackground()).setColor(Color.parseColor("#2dad63"));
                holder.v.setBackgroundColor(Color.parseColor("#2dad63"));
                holder.tvLeft.setTextColor(Color.parseColor("#2dad63"));
                holder.tvRight.setTextColor(Color.parseColor("#2dad63"));
                holder.tvLeft.setText(data.get(position).getTitle());
                if (data.get(position).getNrList() != null) {
                    for (int i = 0; i < data.get(position).getNrList().size(); i++) {
                        right += data.get(position).getNrList().get(i).getNeiRong() + "\n";
                    }
                    holder.tvRight.setText(right);
                } else {
                    holder.tvRight.setText(right);
                }
            }
        }
        // Applies the same status-to-colour rules to data2. right is reset first so that text
        // gathered from data is not carried in. When both lists hold items, this block runs second
        // and overwrites what the first one set.
        if (data2.size() != 0) {
            right = "";
            if (data2.get(position).getStatus() == 0) {
                ((GradientDrawable) holder.icon.getBackground()).setColor(Color.parseColor("#b3b3b3"));
                holder.v.setBackgroundColor(Color.parseColor("#b3b3b3"));
                holder.tvLeft.setTextColor(Color.parseColor("#b3b3b3"));
                holder.tvRight.setTextColor(Color.parseColor("#b3b3b3"));
                holder.tvLeft.setText(data2.get(position).getTitle());
                if (data2.get(position).getNrList() != null) {
                    for (int i = 0; i < data2.get(position).getNrList().size(); i++) {
                        right += data2.get(position).getNrList().get(i).getNeiRong() + "\n";
                    }
                    holder.tvRight.setText(right);
                }
                // Sets the right text whether or not NrList is null, so a null list gives an empty
                // body.
                holder.tvRight.setText(right);
            } else if (data2.get(position).getStatus() == 1) {
                ((GradientDrawable) holder.icon.getBackground()).setColor(Color.parseColor("#FFFD8E4E"));
                holder.v.setBackgroundColor(Color.parseColor("#FFFD8E4E"));
                holder.tvLeft.setTextColor(Color.parseColor("#FFFD8E4E"));
                holder.tvRight.setTextColor(Color.parseColor("#FFFD8E4E"));
                holder.tvLeft.setText(data2.get(position).getTitle());
                if (data2.get(position).getNrList() != null) {
                    for (int i = 0; i < data2.get(position).getNrList().size(); i++) {
                        right += data2.get(position).getNrList().get(i).getNeiRong() + "\n";
                    }
                    holder.tvRight.setText(right);
                }
                holder.tvRight.setText(right);
            } else if (data2.get(position).getStatus() == 2) {
                ((GradientDrawable) holder.icon.getBackground()).setColor(Color.parseColor("#2dad63"));
                holder.v.setBackgroundColor(Color.parseColor("#2dad63"));
                holder.tvLeft.setTextColor(Color.parseColor("#2dad63"));
                holder.tvRight.setTextColor(Color.parseColor("#2dad63"));
                holder.tvLeft.setText(data2.get(position).getTitle());
                if (data2.get(position).getNrList() != null) {
                    for (int i = 0; i < data2.get(position).getNrList().size(); i++) {
                        right += data2.get(position).getNrList().get(i).getNeiRong() + "\n";
                    }
                    holder.tvRight.setText(right);
                }
                holder.tvRight.setText(right);
            }
        }

        // The last row of whichever list is shown hides its separator. For an empty list, size - 1
        // is -1, which no position equals. With three steps, row 2 hides it.
        if (position == data.size() - 1) {
            holder.v.setVisibility(View.GONE);
        }
        if (position == data2.size() - 1) {
            holder.v.setVisibility(View.GONE);
        }

        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // data takes precedence: if it has any items, data2 is not counted at all.
        if (data.size() != 0) {
            return data.size();
        } else {
            return data2.size();
        }
    }

    /**
     * Appends to the first step list. A null argument makes addAll throw NullPointerException, and
     * no notify call is made.
     */
    public void setData(List<BuyMessageBean.DataBean.BaoJianListBean.HuanJieListBean> bean) {
        data.addAll(bean);
    }

    /**
     * Appends to the second step list in the same way, and getItemCount uses this list only while
     * data is empty.
     */
    public void setData2(List<BuyMessageBean.DataBean.HuanJieListBeanX> bean) {
        data2.addAll(bean);
    }

    /**
     * Holds the four views of a step row, found once for each inflated item.
     */
    class BuyMessageViewHolder extends RecyclerView.ViewHolder {
        View v;
        TextView tvLeft;
        TextView tvRight;
        ImageView icon;

        public BuyMessageViewHolder(View itemView) {
            super(itemView);
            tvLeft = (TextView) itemView.findViewById(R.id.fragment_buyMessage_rv_tvLeft);
            icon = (ImageView) itemView.findViewById(R.id.fragment_buyMessage_rv_icon);
            v = itemView.findViewById(R.id.fragment_buyMessage_rv_view);
            tvRight = (TextView) itemView.findViewById(R.id.fragment_buyMessage_rv_tvRight);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Only the tag position is reported, without the list, so the listener must keep its
            // own reference to the step data.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
