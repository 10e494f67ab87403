/*
 * Home screen: it hides the side areas of the shared title bar, turns twelve tiles into entry
 * points for other screens, and runs an image banner. initView looks up every tile and registers
 * this fragment as its click listener, and onClick routes by view id, each case starting an
 * activity and applying the same slide transition. Seven tiles open BiddingAllActivity and three
 * open NoBiddingAllActivity, told apart only by the integer "state" extra, and the remaining two
 * open their own activities without extras. The presenter is created, but nothing here asks it for
 * data, so its callbacks only log a success or toast an error.
 */
package com.dranemex.zsjztb.view.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.youth.banner.Banner;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseFragment;
import com.dranemex.zsjztb.presenter.HomePresenter;
import com.dranemex.zsjztb.utils.GlideImageLoader;
import com.dranemex.zsjztb.view.activity.BiddingAllActivity;
import com.dranemex.zsjztb.view.activity.NoBiddingAllActivity;
import com.dranemex.zsjztb.view.activity.NoBiddingNoticeActivity;
import com.dranemex.zsjztb.view.activity.TwoDmsCodeActivity;
import com.dranemex.zsjztb.view.iview.HomeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 fragment
 */

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView, View.OnClickListener {

    /**
     * First group of tiles, all opening BiddingAllActivity with state 1 to 5 in declaration order.
     */
    private LinearLayout qualification, tender, corrections, candidate, determine;
    /**
     * Second group: bid and loss continue BiddingAllActivity with 6 and 7, notice and
     * noBiddingNotice open their own screens, and purchase, below_correction and result use
     * NoBiddingAllActivity with 11 to 13.
     */
    private LinearLayout bid, loss, notice, purchase, below_correction, result, noBiddingNotice;
    private Banner banner;
    private List<String> list;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onSuccess(String message) {
        // Only logs the answer; nothing on screen depends on it.
        Log.e("=====", "onSuccess: " + message);
    }

    @Override
    public void onError(String message) {
        // The presenter's error text is shown unchanged in a short toast.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        // Created here but never called from this fragment.
        mPresenter = new HomePresenter();
    }

    @Override
    protected void initView(View view) {
        //title隐藏左右
        RelativeLayout titleLeft = (RelativeLayout) view.findViewById(R.id.header_title_left);
        ImageView titleBack = (ImageView) view.findViewById(R.id.header_title_back);
        TextView titleContent = (TextView) view.findViewById(R.id.header_title_content);
        ImageView titleNext = (ImageView) view.findViewById(R.id.header_title_next);
        RelativeLayout titleRight = (RelativeLayout) view.findViewById(R.id.header_title_right);
        // Only the two side containers are hidden; the title content stays as laid out.
        titleLeft.setVisibility(View.GONE);
        titleRight.setVisibility(View.GONE);

        qualification = (LinearLayout) view.findViewById(R.id.fragment_home_qualification);
        tender = (LinearLayout) view.findViewById(R.id.fragment_home_tender);
        corrections = (LinearLayout) view.findViewById(R.id.fragment_home_corrections);
        candidate = (LinearLayout) view.findViewById(R.id.fragment_home_candidate);
        determine = (LinearLayout) view.findViewById(R.id.fragment_home_determine);
        bid = (LinearLayout) view.findViewById(R.id.fragment_home_bid);
        loss = (LinearLayout) view.findViewById(R.id.fragment_home_loss);
        notice = (LinearLayout) view.findViewById(R.id.fragment_home_notice);
        purchase = (LinearLayout) view.findViewById(R.id.fragment_home_purchase);
        // The field below_correction is bound to the view id fragment_home_correction_notice, and
        // onClick matches on that id.
        below_correction = (LinearLayout) view.findViewById(R.id.fragment_home_correction_notice);
        result = (LinearLayout) view.findViewById(R.id.fragment_home_result);
        noBiddingNotice = (LinearLayout) view.findViewById(R.id.fragment_home_noBiddingNotice);

        // Every tile shares this fragment as its listener, so a tile added to the layout needs
        // both a line here and a case in onClick, or a tap on it does nothing.
        qualification.setOnClickListener(this);
        tender.setOnClickListener(this);
        corrections.setOnClickListener(this);
        candidate.setOnClickListener(this);
        determine.setOnClickListener(this);
        bid.setOnClickListener(this);
        loss.setOnClickListener(this);
        notice.setOnClickListener(this);
        purchase.setOnClickListener(this);
        below_correction.setOnClickListener(this);
        result.setOnClickListener(this);
        noBiddingNotice.setOnClickListener(this);

        //轮播
        banner = (Banner) view.findViewById(R.id.fragment_home_banner);
        list = new ArrayList<>();
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1508414638460&di=3ae0e3a8bbb756dd3b5165c5fb660606&imgtype=0&src=http%3A%2F%2Fpic.58pic.com%2F58pic%2F13%2F83%2F02%2F81y58PIC7dD_1024.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1508414604481&di=c6c56d68545ee65c6ece2dd40a0c70e4&imgtype=0&src=http%3A%2F%2Fwww.zhlzw.com%2FUploadFiles%2FArticle_UploadFiles%2F201204%2F20120412123929822.jpg");
        list.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1508414661001&di=eeb2fa02ca56aa9306ef1bfdd987c85f&imgtype=0&src=http%3A%2F%2Fimg1.3lian.com%2F2015%2Fa1%2F105%2Fd%2F40.jpg");
        List list = new ArrayList<>();
        list.add(R.mipmap.picture);
        list.add(R.mipmap.banner);
        //轮播速度
        banner.setDelayTime(3000);
        // The banner receives the local list declared just above, holding the two mipmap resource
        // ids, and shows each for 3000 ms as set on the line before.
        banner.setImages(list);
        banner.setImageLoader(new GlideImageLoader());
        // start comes last so the delay, images and loader are all in place when the banner begins
        // cycling.
        banner.start();
    }

    @Override
    public void onClick(View view) {
        // One intent variable serves every case; each branch builds it, starts it and then calls
        // overridePendingTransition, which must follow startActivity to animate that launch.
        Intent intent;
        switch (view.getId()) {
            // Cases for BiddingAllActivity differ only in the state value, 1 through 7 in the
            // order below.
            case R.id.fragment_home_qualification:
                //资格预审
                intent = new Intent(mActivity, BiddingAllActivity.class);
                intent.putExtra("state", 1);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.fragment_home_tender:
                //招标公告
                intent = new Intent(mActivity, BiddingAllActivity.class);
                intent.putExtra("state", 2);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.fragment_home_corrections:
                //更正公告
                intent = new Intent(mActivity, BiddingAllActivity.class);
                intent.putExtra("state", 3);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.fragment_home_candidate:
                //中标候选人
                intent = new Intent(mActivity, BiddingAllActivity.class);
                intent.putExtra("state", 4);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.fragment_home_determine:
                //确定公告
                intent = new Intent(mActivity, BiddingAllActivity.class);
                intent.putExtra("state", 5);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.fragment_home_bid:
                //中标公告
                intent = new Intent(mActivity, BiddingAllActivity.class);
                intent.putExtra("state", 6);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.fragment_home_loss:
                //公示公告
                intent = new Intent(mActivity,BiddingAllActivity.class);
                intent.putExtra("state", 7);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            // This case and the fragment_home_notice case pass no extras.
            case R.id.fragment_home_noBiddingNotice:
                //非招标变更公告
                intent = new Intent(mActivity, NoBiddingNoticeActivity.class);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.fragment_home_notice:
                //二维码
                intent = new Intent(mActivity, TwoDmsCodeActivity.class);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.fragment_home_purchase:
                //采购公告
                intent = new Intent(mActivity, NoBiddingAllActivity.class);
                intent.putExtra("state", 11);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.fragment_home_correction_notice:
                //更正公告
                intent = new Intent(mActivity, NoBiddingAllActivity.class);
                intent.putExtra("state", 12);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
            case R.id.fragment_home_result:
                //结果公告
                intent = new Intent(mActivity, NoBiddingAllActivity.class);
                intent.putExtra("state", 13);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.translate_in_anim, R.anim.translate_out_anim);
                break;
        }
    }

    /**
     * No data is loaded at start-up; the tiles and banner are all set up in initView.
     */
    @Override
    protected void initData() {

    }
}
