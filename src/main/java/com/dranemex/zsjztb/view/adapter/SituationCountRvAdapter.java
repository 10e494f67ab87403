/*
 * Shows one card per entry, turning coded fields into fixed text labels and hiding the lines whose
 * values are empty. setData either replaces or extends the adapter's list, and onBindViewHolder
 * reads the entry at each position. Each card view has this adapter as its click handler. A click
 * passes the card's bind-time position and the adapter's own list to the listener from
 * setOnItemClickListener.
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
import com.dranemex.zsjztb.model.beans.SituationCountBean;

import java.util.ArrayList;
import java.util.List;

//信息统计adapter

public class SituationCountRvAdapter extends RecyclerView.Adapter<SituationCountRvAdapter.SituationCountViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<SituationCountBean.DataBean> data = new ArrayList<>();

    public SituationCountRvAdapter(Context context) {
        mContext = context;
    }

    @Override
    public SituationCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.situationcount_rv_item, parent, false);
        SituationCountViewHolder viewHolder = new SituationCountViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SituationCountViewHolder holder, int position) {
        // Keeps this holder out of the recycled pool, so views hidden with GONE below stay tied to
        // the entry they were hidden for and are not reused for another card.
        holder.setIsRecyclable(false);

        holder.content.setText(data.get(position).getBiaoDuanMingCheng());
        // Codes "0" to "3" each map to a fixed label. Calling equals on the constant lets a null
        // code pass without an exception, and any other code leaves tv1 as inflated.
        if ("0".equals(data.get(position).getZbxmType())) {
            holder.tv1.setText("工程");
        } else if ("1".equals(data.get(position).getZbxmType())) {
            holder.tv1.setText("国内货物");
        } else if ("2".equals(data.get(position).getZbxmType())) {
            holder.tv1.setText("服务");
        } else if ("3".equals(data.get(position).getZbxmType())) {
            holder.tv1.setText("国际货物");
        }

        // Only "1" and "2" are mapped; any other value, null included, leaves tv2 as inflated.
        if ("1".equals(data.get(position).getZbFangShi())) {
            holder.tv2.setText("公开招标");
        } else if ("2".equals(data.get(position).getZbFangShi())) {
            holder.tv2.setText("邀请招标");
        }
        // An empty or null state hides tv3, while a non-empty value other than "1" to "3" keeps
        // tv3 shown with its inflated text.
        if (!TextUtils.isEmpty(data.get(position).getXmZhuangTai())) {
            if ("1".equals(data.get(position).getXmZhuangTai())) {
                holder.tv3.setText("正常");
            } else if ("2".equals(data.get(position).getXmZhuangTai())) {
                holder.tv3.setText("招标终止");
            } else if ("3".equals(data.get(position).getXmZhuangTai())) {
                holder.tv3.setText("流标");
            }
        } else {
            holder.tv3.setVisibility(View.GONE);
        }

        // The name line is always shown; by string concatenation, a null name is printed as "null"
        // after the prefix.
        holder.name.setText("单位名称: " + data.get(position).getDanWeiMingCheng());
        // This and the next two fields follow one rule: a non-empty value is shown after its fixed
        // prefix, and an empty or null one hides the view.
        if (!TextUtils.isEmpty(data.get(position).getZhongBiaoRen())) {
            holder.man.setText("中标人: " + data.get(position).getZhongBiaoRen());
        } else {
            holder.man.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.get(position).getTouBiaoRenShu())) {
            holder.tv4.setText("投标人数: " + data.get(position).getTouBiaoRenShu());
        } else {
            holder.tv4.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.get(position).getZhongBiaoJinE())) {
            holder.tv5.setText("中标金额: " + data.get(position).getZhongBiaoJinE());
        } else {
            holder.tv5.setVisibility(View.GONE);
        }
        // Stores the bind-time position for onClick to read back as an Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * With isRefresh true the list replaces the rows; with isRefresh false it is appended. A null
     * list leaves the rows untouched.
     */
    public void setData(List<SituationCountBean.DataBean> list, boolean isRefresh) {
        if (list != null) {
            if (isRefresh) {
                // Clearing first means a refresh with an empty list leaves no rows at all.
                data.clear();
                data.addAll(list);
            } else {
                data.addAll(list);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Hands over the adapter's own list rather than a copy, so changes made later through
        // setData also show in any reference the listener keeps.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag(),data);
        }
    }

    /**
     * Looks up the eight text views of one card once, when the card is inflated.
     */
    class SituationCountViewHolder extends RecyclerView.ViewHolder {
        TextView content, tv1, tv2, tv3, name, man, tv4, tv5;
        ImageView icon;

        public SituationCountViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.activity_situationcount_rv_tvContent);
            tv1 = itemView.findViewById(R.id.activity_situationcount_rv_tv1);
            tv2 = itemView.findViewById(R.id.activity_situationcount_rv_tv2);
            tv3 = itemView.findViewById(R.id.activity_situationcount_rv_tv3);
            name = itemView.findViewById(R.id.activity_situationcount_rv_tvName);
            man = itemView.findViewById(R.id.activity_situationcount_rv_tvMan);
            tv4 = itemView.findViewById(R.id.activity_situationcount_rv_tv4);
            tv5 = itemView.findViewById(R.id.activity_situationcount_rv_tv5);
        }
    }

    /**
     * Receives card clicks; it stays null until setOnItemClickListener is called, and clicks made
     * before then are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position,List<SituationCountBean.DataBean> list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
