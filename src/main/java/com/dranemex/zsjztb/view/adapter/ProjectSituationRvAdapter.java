/*
 * Shows a vertical list of stages, each row with a round icon, a connector line and two texts, all
 * colored by the stage's status. setData appends stages to the adapter's list, and
 * onBindViewHolder reads that list by position to pick the color and fill in the title and the
 * joined content lines. The adapter is the click handler of every row view it inflates. Through
 * the position tag written at bind time, it forwards each click to the listener given to
 * setOnItemClickListener. setData sends no change notification, so callers have to notify the
 * adapter themselves for new rows to appear.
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
import com.dranemex.zsjztb.model.beans.ProjectSituationBean;

import java.util.ArrayList;
import java.util.List;

//项目进程建设adapter

public class ProjectSituationRvAdapter extends RecyclerView.Adapter<ProjectSituationRvAdapter.ProjectSituationViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Rows in display order; this list is only ever appended to, never cleared or replaced.
     */
    private List<ProjectSituationBean.HuanJieListBean> data = new ArrayList<>();

    public ProjectSituationRvAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ProjectSituationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.projectsituation_rv_item, parent, false);
        ProjectSituationViewHolder viewHolder = new ProjectSituationViewHolder(view);
        // Every row view shares this adapter as its click handler, and onClick tells the rows
        // apart through the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProjectSituationViewHolder holder, int position) {
        // Keeps this holder out of the recycled pool, so a connector line hidden for the last row
        // is not carried over to a holder bound to another position.
        holder.setIsRecyclable(false);

        ((GradientDrawable) holder.icon.getBackground()).setColor(Color.parseColor("#2dad63"));

        // The status picks one color for the icon, the line and both texts, and 1, 0, 2 and -1
        // each have their own. Any other status leaves the icon at the preset color above and the
        // texts and line as inflated. The casts require the icon background to be a
        // GradientDrawable.
        if (data.get(position).getStatus() == 1) {
            ((GradientDrawable) holder.icon.getBackground()).setColor(Color.parseColor("#FFFD8E4E"));
            holder.v.setBackgroundColor(Color.parseColor("#FFFD8E4E"));
            holder.tvLeft.setTextColor(Color.parseColor("#FFFD8E4E"));
            holder.tvRight.setTextColor(Color.parseColor("#FFFD8E4E"));

            holder.tvLeft.setText(data.get(position).getTitle());
            String content = "";
            // Joins the content lines, each followed by a newline: ["a", "b"] gives "a\nb\n", and
            // an empty list gives an empty text. getNrList() must not be null, since size() is
            // called on it.
            if (data.get(position).getNrList().size() != 0) {
                for (int i = 0; i < data.get(position).getNrList().size(); i++) {
                    content += data.get(position).getNrList().get(i) + "\n";
                }
            }
            holder.tvRight.setText(content);
        } else if (data.get(position).getStatus() == 0) {
            ((GradientDrawable) holder.icon.getBackground()).setColor(Color.parseColor("#b3b3b3"));
            holder.v.setBackgroundColor(Color.parseColor("#b3b3b3"));
            holder.tvLeft.setTextColor(Color.parseColor("#b3b3b3"));
            holder.tvRight.setTextColor(Color.parseColor("#b3b3b3"));

            holder.tvLeft.setText(data.get(position).getTitle());
            String content = "";
            if (data.get(position).getNrList().size() != 0) {
                for (int i = 0; i < data.get(position).getNrList().size(); i++) {
                    content += data.get(position).getNrList().get(i) + "\n";
                }
            }
            holder.tvRight.setText(content);
        } else if (data.get(position).getStatus() == 2) {
            ((GradientDrawable) holder.icon.getBackground()).setColor(Color.parseColor("#2dad63"));
            holder.v.setBackgroundColor(Color.parseColor("#2dad63"));
            holder.tvLeft.setTextColor(Color.parseColor("#2dad63"));
            holder.tvRight.setTextColor(Color.parseColor("#2dad63"));

            holder.tvLeft.setText(data.get(position).getTitle());
            String content = "";
            if (data.get(position).getNrList().size() != 0) {
                for (int i = 0; i < data.get(position).getNrList().size(); i++) {
                    content += data.get(position).getNrList().get(i) + "\n";
                }
            }
            holder.tvRight.setText(content);
        } else if (data.get(position).getStatus() == -1) {
            ((GradientDrawable) holder.icon.getBackground()).setColor(Color.parseColor("#ff0000"));
            holder.v.setBackgroundColor(Color.parseColor("#ff0000"));
            holder.tvLeft.setTextColor(Color.parseColor("#ff0000"));
            holder.tvRight.setTextColor(Color.parseColor("#ff0000"));

            holder.tvLeft.setText(data.get(position).getTitle());
            String content = "";
            if (data.get(position).getNrList().size() != 0) {
                for (int i = 0; i < data.get(position).getNrList().size(); i++) {
                    content += data.get(position).getNrList().get(i) + "\n";
                }
            }
            holder.tvRight.setText(content);
        }

        // Hides the connector below the last row only; with 4 rows that is position 3.
        if (position == data.size() - 1) {
            holder.v.setVisibility(View.GONE);
        }
        // Stores the bind-time position for onClick to read back as an Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends without clearing and sends no change notification; list must not be null, because
     * addAll throws on null.
     */
    public void setData(List<ProjectSituationBean.HuanJieListBean> list) {
        data.addAll(list);
    }

    @Override
    public void onClick(View v) {
        // Clicks that happen before a listener is set are dropped.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    /**
     * Looks up the four child views of one row once, when the row is inflated, so binding needs no
     * further lookups.
     */
    class ProjectSituationViewHolder extends RecyclerView.ViewHolder {
        TextView tvLeft, tvRight;
        ImageView icon;
        View v;


        public ProjectSituationViewHolder(View itemView) {
            super(itemView);
            tvLeft = itemView.findViewById(R.id.projectSituation_rv_tvLeft);
            icon = itemView.findViewById(R.id.projectSituation_rv_icon);
            v = itemView.findViewById(R.id.projectSituation_rv_view);
            tvRight = itemView.findViewById(R.id.projectSituation_rv_tvRight);
        }
    }

    /**
     * Receives row clicks; it stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
