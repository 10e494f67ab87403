/*
 * Shows two fragments in a ViewPager and switches between them with a two-button RadioGroup,
 * keeping the checked button and the visible page matched in both directions. initView binds the
 * header, the radio group and the pager. initData then builds the fragments, gives both of them
 * the "dataBean" extra from the launching Intent, installs the adapter and the page listener, and
 * opens on the second page. Because initData uses viewPager, bidding and project, initView must
 * have run before it. Presenter errors are shown as a toast.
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
import com.dranemex.zsjztb.model.beans.NoBiddingBean;
import com.dranemex.zsjztb.presenter.MyNoBiddingSituationPresenter;
import com.dranemex.zsjztb.view.fragment.BuyMessageFragment;
import com.dranemex.zsjztb.view.fragment.BuyNoticeFragment;
import com.dranemex.zsjztb.view.iview.MyNoBiddingSituationView;

import java.util.ArrayList;
import java.util.List;

public class MyNoBiddingSituationActivity extends BaseActivity<MyNoBiddingSituationPresenter> implements MyNoBiddingSituationView,View.OnClickListener,RadioGroup.OnCheckedChangeListener{
    private RadioGroup radioGroup;
    private RadioButton bidding,project;
    private ViewPager viewPager;
    /**
     * The order of this list fixes the page indices: 0 is the notice fragment and 1 is the message
     * fragment. These must match the radio indices used in onCheckedChanged and onPageSelected.
     */
    private List<Fragment> fragmentList;
    @Override
    public void onSuccess(String json) {

    }

    @Override
    public void onError(String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        mPresenter=new MyNoBiddingSituationPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mynobiddingsituation;
    }

    @Override
    protected void initView() {
        RelativeLayout headerTitleLeft = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView headerTitleBack = (ImageView) findViewById(R.id.header_title_back);
        TextView headerTitleContent = (TextView) findViewById(R.id.header_title_content);
        ImageView headerTitleNext = (ImageView) findViewById(R.id.header_title_next);
        RelativeLayout headerTitleRight = (RelativeLayout) findViewById(R.id.header_title_right);
        headerTitleContent.setText("项目详情");

        headerTitleLeft.setOnClickListener(this);

        radioGroup = (RadioGroup) findViewById(R.id.activity_myNoBiddingSituation_rg);
        bidding = ((RadioButton) findViewById(R.id.activity_myNoBiddingSituation_rb_bidding));
        project = ((RadioButton) findViewById(R.id.activity_myNoBiddingSituation_rb_project));
        viewPager = (ViewPager) findViewById(R.id.activity_myNoBiddingSituation_pager);

        radioGroup.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // An id that matches neither button falls back to page 0.
        int index=0;
        switch (checkedId){
            case R.id.activity_myNoBiddingSituation_rb_bidding:
                index=0;
                break;
            case R.id.activity_myNoBiddingSituation_rb_project:
                index=1;
                break;
        }
        // When the check was caused by onPageSelected, the pager is already on that page, so
        // nothing happens here and the two listeners do not call each other in a loop. Passing
        // false jumps to the page without the smooth-scroll animation.
        if (viewPager.getCurrentItem()!=index){
            viewPager.setCurrentItem(index, false);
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
        fragmentList = new ArrayList<>();
        BuyNoticeFragment buyNoticeFragment = new BuyNoticeFragment();
        BuyMessageFragment buyMessageFragment = new BuyMessageFragment();
        fragmentList.add(buyNoticeFragment);
        fragmentList.add(buyMessageFragment);

        // The extra may be absent. In that case the Bundle stays empty and neither fragment
        // receives a "dataBean" argument.
        NoBiddingBean.DataBean dataBean = (NoBiddingBean.DataBean) getIntent().getSerializableExtra("dataBean");
        Bundle bundle = new Bundle();
        if (dataBean != null) {
            bundle.putSerializable("dataBean",dataBean );
        }
        // Both fragments share this one Bundle. Arguments have to be set now, before the adapter
        // hands the fragments to the fragment manager.
        buyMessageFragment.setArguments(bundle);
        buyNoticeFragment.setArguments(bundle);


        // getItem does not create fragments. It returns the instances already built in
        // fragmentList, so a position maps to the same object every time.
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

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking a button here fires onCheckedChanged, which finds the pager already on
                // this page and does nothing. Any other position leaves the buttons as they are.
                switch (position){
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
        // The page listener is attached before this call. The move from page 0 to page 1 therefore
        // fires onPageSelected, which checks the project button so the radio state matches from
        // the start.
        viewPager.setCurrentItem(1);
    }

}
