/*
 * "My favourites" screen with two pages in a ViewPager, a bidding fragment at 0 and a non-bidding
 * fragment at 1, kept in step with a RadioGroup in both directions. Checking a button moves the
 * pager, and selecting a page checks the matching button. Presenter callbacks only show errors as
 * a toast; success does nothing.
 */
package com.dranemex.zsjztb.view.activity;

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
import com.dranemex.zsjztb.presenter.CollectPresenter;
import com.dranemex.zsjztb.view.fragment.CollectBiddingFragment;
import com.dranemex.zsjztb.view.fragment.CollectNoBiddingFragment;
import com.dranemex.zsjztb.view.iview.CollectView;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity<CollectPresenter> implements CollectView, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {


    private RadioGroup radioGroup;
    private ViewPager viewPager;
    private RadioButton bidding;
    private RadioButton noBidding;
    /**
     * Its order defines the page positions, and those must match the flag values in
     * onCheckedChanged and the cases in onPageSelected.
     */
    private List<Fragment> fragmentList;

    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void onError(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new CollectPresenter();
    }

    @Override
    protected void initView() {
        RelativeLayout left = (RelativeLayout) findViewById(R.id.header_title_left);
        ImageView back = (ImageView) findViewById(R.id.header_title_back);
        TextView title = (TextView) findViewById(R.id.header_title_content);
        ImageView next = (ImageView) findViewById(R.id.header_title_next);
        RelativeLayout right = (RelativeLayout) findViewById(R.id.header_title_right);

        title.setText("我的收藏");
        left.setOnClickListener(this);

        radioGroup = (RadioGroup) findViewById(R.id.activity_collect_rg);
        bidding = (RadioButton) findViewById(R.id.activity_collect_rb_bidding);
        noBidding = (RadioButton) findViewById(R.id.activity_collect_rb_noBidding);
        viewPager = (ViewPager) findViewById(R.id.activity_collect_pager);
        // The listener is set in initView, but the pager only gets its adapter in initData.
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Any id other than the non-bidding button maps to page 0.
        int flag = 0;
        switch (checkedId) {
            case R.id.activity_collect_rb_bidding: //招标项目

                break;
            case R.id.activity_collect_rb_noBidding: //非招标
                flag = 1;
                break;
        }
        // This guard stops the loop: when a swipe calls setChecked, this listener fires, but the
        // pager is already on that page, so setCurrentItem is not called again.
        if (viewPager.getCurrentItem() != flag) {
            // false jumps to the page without a smooth scroll.
            viewPager.setCurrentItem(flag, false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_title_left) {     //返回
            finish();
        }
    }

    @Override
    protected void initData() {
         // getItem returns these prebuilt instances. The fragment manager may reuse fragments it
         // already holds instead of calling getItem again.
         fragmentList = new ArrayList<>();
         Fragment bidding = new CollectBiddingFragment();
         Fragment noBidding = new CollectNoBiddingFragment();

         fragmentList.add(bidding);
         fragmentList.add(noBidding);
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
                // Only positions 0 and 1 exist, since getCount returns the list's size of two.
                switch (position) {
                    case 0:
                        CollectActivity.this.bidding.setChecked(true);
                        break;
                    case 1:
                        CollectActivity.this.noBidding.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_collect;
    }
}
