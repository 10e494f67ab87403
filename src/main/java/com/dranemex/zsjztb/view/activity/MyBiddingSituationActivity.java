/*
 * Shows one bidding project, passed in by the list screen, as two swipeable pages: a notice page
 * and a project situation page. A RadioGroup above the ViewPager mirrors the current page both
 * ways: checking a button moves the pager, and selecting a page checks its button. initData builds
 * both fragments and gives them one shared Bundle holding projectState and the project bean, then
 * opens on the second page. The presenter callbacks only show an error toast.
 */
package com.dranemex.zsjztb.view.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.base.BaseActivity;
import com.dranemex.zsjztb.model.beans.BiddingBean;
import com.dranemex.zsjztb.presenter.MyBiddingSituationPresenter;
import com.dranemex.zsjztb.view.fragment.BiddingNoticeFragment;
import com.dranemex.zsjztb.view.fragment.ProjectSituationFragment;
import com.dranemex.zsjztb.view.iview.MyBiddingSituationView;

import java.util.ArrayList;
import java.util.List;

public class MyBiddingSituationActivity extends BaseActivity<MyBiddingSituationPresenter> implements MyBiddingSituationView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    private ViewPager viewPager;
    private RadioGroup radioGroup;
    private RadioButton bidding;
    private RadioButton project;
    /**
     * Page order is fixed: index 0 is the notice fragment and index 1 the situation fragment. Both
     * onCheckedChanged and onPageSelected rely on this order.
     */
    private List<Fragment> fragmentList;

    @Override
    public void onSuccess(String data) {

    }

    @Override
    public void onError(String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MyBiddingSituationPresenter();
    }

    @Override
    protected void initView() {
        RelativeLayout leftLrl = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView leftIv = (ImageView) findViewById(R.id.header_title_back);
        TextView text = (TextView) findViewById(R.id.header_title_content);
        ImageView nextIv = (ImageView) findViewById(R.id.header_title_next);
        RelativeLayout nextRl = (RelativeLayout) findViewById(R.id.header_title_right);
        text.setText("项目详情");
        leftLrl.setOnClickListener(this);

        radioGroup = (RadioGroup) findViewById(R.id.activity_myBiddingSituation_rg);
        bidding = (RadioButton) findViewById(R.id.activity_myBiddingSituation_rb_bidding);
        project = (RadioButton) findViewById(R.id.activity_myBiddingSituation_rb_project);
        viewPager = (ViewPager) findViewById(R.id.activity_myBiddingSituation_pager);

        radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Maps the checked button to its page index and jumps there without animation. The equality
     * check ends the round trip when onPageSelected checked the button, since the pager is already
     * on that page.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        int index = 0;
        switch (checkedId) {
            case R.id.activity_myBiddingSituation_rb_bidding:
                index = 0;
                break;
            case R.id.activity_myBiddingSituation_rb_project:
                index = 1;
                break;
        }
        if (viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index,false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_title_left:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        fragmentList=new ArrayList<Fragment>();
        BiddingNoticeFragment noticeFragment = new BiddingNoticeFragment();
        ProjectSituationFragment situationFragment=new ProjectSituationFragment();
        fragmentList.add(noticeFragment);
        fragmentList.add(situationFragment);
        // The default here is 0, unlike the list screen's 1. A 0 is left out of the Bundle, so the
        // fragments then find no projectState at all.
        int projectState = getIntent().getIntExtra("projectState", 0);
        BiddingBean.DataBean dataBean = (BiddingBean.DataBean) getIntent().getSerializableExtra("dataBean");
        // A zbFangShi of 1 or 2 renames the first tab; any other value keeps the label from the
        // layout.
        if (dataBean.getZbFangShi() == 1) {
            bidding.setText("招标公告");
        } else if (dataBean.getZbFangShi() == 2) {
            bidding.setText("邀请函");
        }
        // One Bundle instance is shared by both fragments.
        Bundle bundle = new Bundle();
        if (projectState != 0) {
            bundle.putInt("projectState",projectState);
        }
        if (dataBean != null) {
            bundle.putSerializable("dataBean", dataBean);
        }
        situationFragment.setArguments(bundle);
        noticeFragment.setArguments(bundle);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // Keeps the RadioGroup in step with swipes. Checking a button re-enters onCheckedChanged,
        // which then finds the pager already on that page.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        bidding.setChecked(true);
                        break;
                    case 1:
                        project.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the situation page, and the page listener added above then checks the project
        // button.
        viewPager.setCurrentItem(1);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mybiddingsituation;
    }
}
