/*
 * Binds message rows for a RecyclerView, filling one shared item layout (a title line, four detail
 * lines and a date) according to two integers set through setState. selectLoginMan picks the
 * backing list and the branch group, and state picks which fields a row shows and which of tv1–tv4
 * and date it hides. Role 1 reads MessageListBean rows from data, every other role value reads
 * MessageListTwoBean rows from data2, and getItemCount follows the same split. The caller sets the
 * codes, fills the matching list with setData or setDataTwo, then notifies the RecyclerView, since
 * none of these methods notify. Item clicks reach the listener through the position stored as each
 * item view's tag during binding.
 */
package com.dranemex.zsjztb.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.model.beans.MessageListBean;
import com.dranemex.zsjztb.model.beans.MessageListTwoBean;
import com.dranemex.zsjztb.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/*
对于消息的分类做出了特殊的处理
 */
public class MessageListRvAdapter extends RecyclerView.Adapter<MessageListRvAdapter.MessageListViewHolder> implements View.OnClickListener {
    /**
     * Read only when selectLoginMan is 1, both for the row count and for binding.
     */
    private List<MessageListBean.DataBean> data = new ArrayList<>();//由于角色一与其他角色的数据不同所以用两个实体类接收
    /**
     * Read for every selectLoginMan other than 1, including the initial 0.
     */
    private List<MessageListTwoBean.DataBean> data2 = new ArrayList<>();//由于角色一与其他角色的数据不同所以用两个实体类接收
    /**
     * Stays null until setOnItemClickListener is called, and onClick drops clicks while it is
     * null.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Used only to obtain the LayoutInflater in onCreateViewHolder.
     */
    private Context mContext;
    /**
     * Row layout code within a role; 0 matches no branch in onBindViewHolder, so rows keep their
     * layout defaults until setState gives a value.
     */
    private int state = 0;
    /**
     * Role code: 1 selects data and anything else selects data2, but only 1 through 4 have binding
     * branches.
     */
    private int selectLoginMan = 0;

    /**
     * Lists start empty and both codes start at 0, so until setState and a fill call the adapter
     * reports data2's size, which is zero.
     */
    public MessageListRvAdapter(Context context) {
        mContext = context;
    }

    /**
     * Every item uses the same layout whatever the viewType, because per-row differences are made
     * by hiding views during binding.
     */
    @Override
    public MessageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the view the parent's layout params while
        // leaving attachment to the RecyclerView.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.messagelist_rv_item, parent, false);
        MessageListViewHolder holder = new MessageListViewHolder(itemView);
        // The adapter itself is the one click listener shared by all item views, and onClick tells
        // rows apart by the tag set in onBindViewHolder.
        itemView.setOnClickListener(this);
        return holder;
    }

    /**
     * Chooses the field set from the pair (selectLoginMan, state) and reads the row at position
     * from data for role 1 or data2 otherwise; getItemCount counts the same list, so position and
     * list stay in step.
     */
    @Override
    public void onBindViewHolder(MessageListViewHolder holder, int position) {
        // 不复用条目, 因为下面对 tv1 使用 append 且不恢复可见性
        holder.setIsRecyclable(false);
        // Role 1: every branch reads from data and writes the submission time into the date view;
        // branches differ only in which labelled fields they write and which of tv2–tv4 they hide.
        if (selectLoginMan == 1) {
            if (state == 1) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("提交人: " + data.get(position).getTiJiaoRen());
                // Long.valueOf turns the submission time into a Long before DateUtil formats it
                // with the pattern yyyy-MM-dd; the same conversion repeats in each date-showing
                // branch below.
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
                holder.tv4.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv2.setVisibility(View.GONE);

            } else if (state == 2) {
                holder.content.setText("项目名称: " + data.get(position).getXiangMuMingCheng());
                holder.tv1.setText("提交人: " + data.get(position).getTiJiaoRen());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
                holder.tv4.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv2.setVisibility(View.GONE);
            } else if (state == 3) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("提交人: " + data.get(position).getTiJiaoRen());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 4) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("变更标题: " + data.get(position).getBianGengBiaoTi());
                holder.tv2.setText("提交人: " + data.get(position).getTiJiaoRen());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 5) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("提交人: " + data.get(position).getTiJiaoRen());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 6) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("提交人: " + data.get(position).getTiJiaoRen());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 7) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("变更标题: " + data.get(position).getBianGengBiaoTi());
                holder.tv2.setText("提交人: " + data.get(position).getTiJiaoRen());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);

            } else if (state == 8) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("提交人: " + data.get(position).getTiJiaoRen());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);

            } else if (state == 9) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("提交人: " + data.get(position).getTiJiaoRen());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 10) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("提交人: " + data.get(position).getTiJiaoRen());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 11) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("提交人: " + data.get(position).getTiJiaoRen());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 12) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("提交人: " + data.get(position).getTiJiaoRen());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 13) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("提交人: " + data.get(position).getTiJiaoRen());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 14) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("提交人: " + data.get(position).getTiJiaoRen());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 15) {
                holder.content.setText("申请单号: " + data.get(position).getShenQingDanHao());
                holder.tv1.setText("金额(元): " + data.get(position).getFeiYongJinE());
                holder.tv2.setText("提交人: " + data.get(position).getTiJiaoRen());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
                holder.tv4.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
            } else if (state == 16) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("投标人单位: " + data.get(position).getTbrDanWei());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 17) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("投标人单位: " + data.get(position).getTbrDanWei());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 18) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("投标人单位: " + data.get(position).getTbrDanWei());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 19) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("费用类型: " + data.get(position).getFeiYongType());
                holder.tv2.setText("缴纳单位: " + data.get(position).getJiaoNaDanWei());
                holder.tv3.setText("费用金额: " + data.get(position).getFeiYongJinE());
                holder.tv4.setText("提交人: " + data.get(position).getTiJiaoRen());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
            } else if (state == 20) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("提交单位: " + data.get(position).getTijiaoDanWen());
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
            } else if (state == 21) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("金额(元): " + data.get(position).getJinE());
                holder.tv2.setText("提交单位: " + data.get(position).getTijiaoDanWen());
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
            } else if (state == 22) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("金额(元): " + data.get(position).getJinE());
                holder.tv2.setText("提交人: " + data.get(position).getTiJiaoRen());
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
            } else if (state == 23) {
                holder.content.setText("标段名称: " + data.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("金额(元): " + data.get(position).getJinE());
                holder.tv2.setText("提交人: " + data.get(position).getTiJiaoRen());
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data.get(position).getTiJiaoTime()), "yyyy-MM-dd"));
            }
        } else if (selectLoginMan == 2) {
            // Role 2 state 1 hides the date view and never writes it, showing amount due, fee type
            // and paying unit in tv1 to tv3.
            if (state == 1) {
                holder.content.setText("标段名称: " + data2.get(position).getBdName());
                holder.tv1.setText("应缴金额: " + data2.get(position).getYingJiaoJinE());
                holder.tv2.setText("费用类型: " + data2.get(position).getFeiYongType());
                holder.tv3.setText("缴纳单位: " + data2.get(position).getDanWeiName());
                holder.date.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 2) {
                holder.content.setText("标段名称: " + data2.get(position).getBdName());
                holder.tv1.setText("询问标题: " + data2.get(position).getTitle());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data2.get(position).getTime()), "yyyy-MM-dd"));
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 3) {
                holder.content.setText("标段名称: " + data2.get(position).getBdName());
                holder.tv1.setText("异议标题: " + data2.get(position).getTitle());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data2.get(position).getTime()), "yyyy-MM-dd"));
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 4) {
                holder.content.setText("标段名称: " + data2.get(position).getBdName());
                holder.tv1.setText("提交购标资料单位: " + data2.get(position).getDanWeiName());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data2.get(position).getTime()), "yyyy-MM-dd"));
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 5) {
                holder.content.setText("标段名称: " + data2.get(position).getBdName());
                // Each warning entry becomes one line of the form item, colon, warning, ending in
                // a newline, so two entries add two lines; append keeps whatever tv1 already
                // holds, and an empty list leaves tv1 as it was.
                for (int i = 0; i < data2.get(position).getWarnMapList().size(); i++) {
                    holder.tv1.append(data2.get(position).getWarnMapList().get(i).getShiXiangMess() + ": " + data2.get(position).getWarnMapList().get(i).getWarnMess() + "\n");
                }
                holder.date.setVisibility(View.GONE);
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 6) {
                holder.content.setText("标段名称: " + data2.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("金额(元): " + data2.get(position).getJinE());
                holder.tv2.setText("提交单位: " + data2.get(position).getTijiaoDanWen());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data2.get(position).getTijiaoTime()), "yyyy-MM-dd"));
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 7) {
                holder.content.setText("标段名称: " + data2.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("金额(元): " + data2.get(position).getJinE());
                holder.tv2.setText("提交单位: " + data2.get(position).getDanWeiName());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data2.get(position).getTijiaoTime()), "yyyy-MM-dd"));
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 8) {
                holder.content.setText("标段名称: " + data2.get(position).getBiaoDuanMingCheng());
                holder.tv1.setText("金额(元): " + data2.get(position).getJinE());
                holder.tv2.setText("提交单位: " + data2.get(position).getTijiaoDanWen());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data2.get(position).getTijiaoTime()), "yyyy-MM-dd"));
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            }
        } else if (selectLoginMan == 3) {
            if (state == 1) {
                holder.content.setText("标段名称: " + data2.get(position).getBdName());
                holder.tv1.setText("询问标题: " + data2.get(position).getTitle());
                holder.tv2.setText("项目经理: " + data2.get(position).getXmJingLi());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data2.get(position).getTime()), "yyyy-MM-dd"));
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 2) {
                holder.content.setText("标段名称: " + data2.get(position).getBdName());
                holder.tv1.setText("澄清标题: " + data2.get(position).getTitle());
                holder.tv2.setText("项目经理: " + data2.get(position).getXmJingLi());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data2.get(position).getTime()), "yyyy-MM-dd"));
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 3) {
                holder.content.setText("标段名称: " + data2.get(position).getBdName());
                holder.tv1.setText("异议标题: " + data2.get(position).getTitle());
                holder.tv2.setText("项目经理: " + data2.get(position).getXmJingLi());
                holder.date.setText(DateUtil.getDateToPatternString(Long.valueOf(data2.get(position).getTime()), "yyyy-MM-dd"));
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 4) {
                holder.content.setText("标段名称: " + data2.get(position).getBdName());
                holder.tv1.setText("应缴金额: " + data2.get(position).getYingJiaoJinE());
                holder.tv2.setText("费用类型: " + data2.get(position).getFeiYongType());
                holder.tv3.setText("缴纳单位: " + data2.get(position).getDanWeiName());
                holder.date.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            } else if (state == 5) {
                holder.content.setText("标段名称: " + data2.get(position).getBdName());
                // The reply deadline is shown as getHfjzTime returns it, without going through
                // DateUtil.
                holder.tv1.setText("回复截止时间: " + data2.get(position).getHfjzTime());
                holder.date.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
            }
        } else if (selectLoginMan == 4) {
            if (state == 1) {
                holder.content.setText("标段名称: " + data2.get(position).getBdName());
                for (int i = 0; i < data2.get(position).getWarnMapList().size(); i++) {
                    holder.tv1.append(data2.get(position).getWarnMapList().get(i).getShiXiangMess() + ": " + data2.get(position).getWarnMapList().get(i).getWarnMess() + "\n");
                }
                holder.date.setVisibility(View.GONE);
                holder.tv2.setVisibility(View.GONE);
                holder.tv3.setVisibility(View.GONE);
                holder.tv4.setVisibility(View.GONE);
            }
        }
        // Stores the bind-time position for onClick; a row whose role or state matches no branch
        // still reaches this line, so it remains clickable.
        holder.itemView.setTag(position);
    }

    /**
     * Counts data for role 1 and data2 for every other value, so a setState call changes the count
     * at once, though the view only learns of it when the caller notifies.
     */
    @Override
    public int getItemCount() {
        if (selectLoginMan == 1) {
            return data.size();
        } else {
            return data2.size();
        }
    }

    /**
     * A null list is ignored, and isRefresh true clears the old entries first. No notify call
     * is made, so the caller must refresh the RecyclerView after filling. With isRefresh false the
     * new page is added after the existing rows, duplicates included.
     */
    public void setData(List<MessageListBean.DataBean> responseData, boolean isRefresh) {//给角色一进行数据的填充, isRefresh 为 true 时先清空
        if (null == responseData) return;
        if (isRefresh) {
            data.clear();
            data.addAll(responseData);
        } else {
            data.addAll(responseData);
        }
    }

    /**
     * Works like setData but on data2, the list read by roles 2 to 4 and any other role other than
     * 1.
     */
    public void setDataTwo(List<MessageListTwoBean.DataBean> responseData, boolean isRefresh) {//给其他角色进行数据的填充, isRefresh 为 true 时先清空
        if (null == responseData) return;
        if (isRefresh) {
            data2.clear();
            data2.addAll(responseData);
        } else {
            data2.addAll(responseData);
        }
    }

    /**
     * Only stores the two codes; getItemCount and onBindViewHolder read them on every call, and
     * rows already shown keep their old layout until the caller notifies the RecyclerView.
     */
    public void setState(int selectLoginMan, int state) {//对于角色的类型以及不同角色的列表类型进行了定义
        this.selectLoginMan = selectLoginMan;
        this.state = state;
    }

    /**
     * Casting the Object tag to int unboxes the position written by onBindViewHolder, so the value
     * passed on is the position as of that row's last bind.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Passing null turns clicks into no-ops, since onClick checks for null before calling.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Receives the clicked item view and its bound position in whichever list the current role
     * reads.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up its six views once per holder, so binding only sets text and visibility.
     */
    class MessageListViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        TextView date;
        TextView tv1, tv2, tv3, tv4;

        public MessageListViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null for an ID not present in messagelist_rv_item, which would
            // surface as a failure at the first setText or setVisibility on that field.
            content = itemView.findViewById(R.id.activity_messageList_rv_tvContent);
            tv1 = itemView.findViewById(R.id.activity_messageList_rv_tv1);
            tv2 = itemView.findViewById(R.id.activity_messageList_rv_tv2);
            tv3 = itemView.findViewById(R.id.activity_messageList_rv_tv3);
            tv4 = itemView.findViewById(R.id.activity_messageList_rv_tv4);
            date = itemView.findViewById(R.id.activity_messageList_rv_tvDate);
        }
    }
}
