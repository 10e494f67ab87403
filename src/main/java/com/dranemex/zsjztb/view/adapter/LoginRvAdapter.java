/*
 * Shows certificate rows built from plain strings, with one row optionally highlighted and a more
 * button that opens a detail dialog. Each string is parsed at bind time: spaces are stripped, the
 * string is split on commas, and the value of each key=value entry is kept in order. The row and
 * the dialog then read those values by position. setData replaces the list, and setThisPosition
 * only records which index gets the highlight color on the next bind. Whole-row clicks pass the
 * position stored as the view tag, with the raw string list, to OnItemClickListener.
 */
package com.dranemex.zsjztb.view.adapter;

import android.app.Activity;
import android.app.AlertDialog;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginRvAdapter extends RecyclerView.Adapter<LoginRvAdapter.LoginViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Each element is one raw record string; nothing is parsed ahead of time, so parsing repeats
     * on every bind.
     */
    private List<String> data = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starting at -1 leaves every row white until one is chosen.
     */
    private int thisPosition = -1;

    /**
     * mContext must be an Activity, because the more-button handler casts it to get a
     * LayoutInflater.
     */
    public LoginRvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public int getThisPosition() {
        return thisPosition;
    }

    /**
     * Only stores the index; rows keep their color until they are rebound.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    @Override
    public LoginViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.login_rv_item , parent,false);
        LoginViewHolder viewHolder = new LoginViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final LoginViewHolder viewHolder, final int position) {
        viewHolder.setIsRecyclable(false);
        // Spaces are removed from the whole string before it is split, so no parsed value can
        // contain a space or a comma.
        List<String> entries= Arrays.asList(data.get(position).replace(" ","").split(","));
        // Declared final so the more-button handler below can read the parsed values after
        // binding.
        final List<String> list=new ArrayList<>();
        for (int i=0;i<entries.size();i++){
            // Takes everything after the first '='. An entry with no '=' gives indexOf -1, so the
            // substring starts at 0 and keeps the whole entry.
            String value=entries.get(i).substring(entries.get(i).indexOf("=")+1,entries.get(i).length());
            // A value that still holds a colon is cut again from the original entry, after its
            // first colon. For example "t=a:b" gives "a:b" and then "b".
            if (value.contains(":")){
                value=entries.get(i).substring(entries.get(i).indexOf(":")+1,entries.get(i).length());
            }
            list.add(value);
        }

        // At least six values are needed, or get(5) throws. When the first two values are equal,
        // the first label and the company icon are shown; otherwise the second label and the user
        // icon. name, id and companyName come from values 5, 0 and 2 in both branches.
        if (list.get(0).equals(list.get(1))) {
            viewHolder.certType.setText("企业证书");
            viewHolder.name.setText(list.get(5));
            viewHolder.id.setText(list.get(0));
            viewHolder.companyName.setText(list.get(2));
            viewHolder.hand.setImageResource(R.mipmap.company);
        }else {
            viewHolder.certType.setText("个人证书");
            viewHolder.name.setText(list.get(5));
            viewHolder.id.setText(list.get(0));
            viewHolder.companyName.setText(list.get(2));
            viewHolder.hand.setImageResource(R.mipmap.user);
        }

        //更多按钮点击
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final View dialog = ((Activity)mContext).getLayoutInflater().inflate(R.layout.login_rvcert_item , null);
                TextView certType = dialog.findViewById(R.id.login_rvCert_tvCertType);
                TextView name = dialog.findViewById(R.id.login_rvCert_tvName);
                TextView id = dialog.findViewById(R.id.login_rvCert_tvID);
                TextView companyName = dialog.findViewById(R.id.login_rvCert_tvCompanyName);
                TextView date=dialog.findViewById(R.id.login_rvCert_tvDate);

                certType.setText(viewHolder.certType.getText());
                name.setText(viewHolder.name.getText());
                id.setText(viewHolder.id.getText());
                companyName.setText(viewHolder.companyName.getText());
                // The dialog date is the second-to-last parsed value, e.g. value 4 of a six-value
                // record.
                date.setText(list.get(list.size()-2));


                AlertDialog alertDialog = new AlertDialog.Builder(mContext).setView(dialog).create();
                alertDialog.show();
            }
        });


        // The else branch resets rows to white, so a rebind after the selection moves clears the
        // old highlight.
        if (position == getThisPosition()){
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#18a9fa"));
        }else {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // onClick reads this tag back as an int position.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A null list is ignored; any other list fully replaces the current strings.
     */
    public void setData(List<String> list){
        if (list != null){
            this.data.clear();
            this.data.addAll(list);
        }
    }

    class LoginViewHolder extends RecyclerView.ViewHolder{
        ImageView hand;
        RelativeLayout more;
        TextView certType;
        TextView name;
        TextView id;
        TextView companyName;


        public LoginViewHolder(View itemView) {
            super(itemView);
            hand=itemView.findViewById(R.id.login_rv_iconHand);
            more=itemView.findViewById(R.id.login_rv_rlMore);
            certType=itemView.findViewById(R.id.login_rv_tvCertType);
            name=itemView.findViewById(R.id.login_rv_tvName);
            id=itemView.findViewById(R.id.login_rv_tvId);
            companyName=itemView.findViewById(R.id.login_rv_tvCompanyName);
        }
    }

    //************* 点击相关 **************

    @Override
    public void onClick(View view) {

        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag(), data);
        }

    }

    //创建一个回调接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position, List<String> data);
    }

    //在Activity里面添加条目监听时调用的方法
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
