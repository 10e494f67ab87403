/*
 * Tests the BiddingAllActivity notice list on top of NoticeListSupport. Each home tile must open
 * its notice kind, and unit, type, date and keyword filters must combine. Failed load-mores must
 * not block a later filter or search.
 */
package com.dranemex.zsjztb.view.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.dranemex.zsjztb.TestSupport;
import com.dranemex.zsjztb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BiddingAllActivityTest extends NoticeListSupport {
    public BiddingAllActivityTest() {
        // Hands the superclass the screen class, then the ids of the screen's list, its rl_region
        // view, the popup's list and the row text.
        super(BiddingAllActivity.class, R.id.activity_qualification_xRecyclerView, R.id.activity_qualification_rl_region,
                R.id.biddingAll_pw_xRecyclerView, R.id.activity_qualification_rv_tv_content);
    }

    @Test
    public void eachHomeTileListsItsNoticesUnderItsTitle() {
        MainActivity main = TestSupport.start(MainActivity.class, null);
        int[] tiles = {R.id.fragment_home_qualification, R.id.fragment_home_tender, R.id.fragment_home_corrections,
                R.id.fragment_home_candidate, R.id.fragment_home_determine, R.id.fragment_home_bid, R.id.fragment_home_loss};
        String[] shown = {"资格预审公告 西城综合管廊工程资格预审公告 进行中", "招标公告 城东快速路桥梁工程施工招标公告 进行中",
                "更正公告 城东快速路桥梁工程施工招标更正公告 进行中", "候选人公示 滨江大桥维修加固工程中标候选人公示 进行中",
                "定标结果公示 滨江大桥维修加固工程定标结果公示 进行中", "中标公告 隧道检测服务中标公告 已结束", "流标公告 仓储服务流标公告 已结束"};
        for (int i = 0; i < tiles.length; i++) {
            // The second tile, fragment_home_tender, is given 12, while every other tile is given
            // 2.
            tile(main, tiles[i], shown[i], i == 1 ? 12 : 2);
        }
    }

    @Test
    public void unitTypeDateAndKeywordNarrowTheListUntilTheNoDataPanelShows() {
        open(2);
        // Searching with an empty keyword shows the prompt toast and leaves the five rows in
        // place.
        TestSupport.click(v(R.id.activity_qualification_icon_search));
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("全集团", "第一工程局", "第二工程局", "物资供应公司"), unit(1));
        expectRows("城东快速路桥梁工程施工招标公告", "北山隧道土建工程施工招标公告", "水泥采购招标公告", "隧道检测服务招标公告", "钢筋采购招标公告");
        // The type popup's unLimit item cuts the five rows to two.
        pick(R.id.activity_qualification_rl_type, R.id.activity_qualification_popupwindow_tv_unLimit); // 货物
        expectRows("水泥采购招标公告", "钢筋采购招标公告");
        pick(R.id.activity_qualification_rl_date, R.id.activity_qualification_popupwindow_tv_service); // 一年
        expectRows("水泥采购招标公告");
        ((EditText) v(R.id.activity_qualification_et_search)).setText("钢筋");
        TestSupport.click(v(R.id.activity_qualification_icon_search));
        // The keyword 钢筋 together with the date limit matches nothing, so the no-data panel shows.
        TestSupport.waitUntil(() -> v(R.id.activity_qualification_llNodata).getVisibility() == View.VISIBLE);
        // Picking the date popup's date item brings back the one keyword match, so the date limit
        // no longer applies while keyword and type still do.
        pick(R.id.activity_qualification_rl_date, R.id.activity_qualification_popupwindow_tv_date); // 不限
        expectRows("钢筋采购招标公告");
        assertEquals(View.GONE, v(R.id.activity_qualification_llNodata).getVisibility());
    }

    @Test
    public void loadMoreAppendsTheNextPageStopsAfterTheLastAndAFilterStartsAgain() {
        pageThenUnit(2, "桥梁设计咨询服务招标公告", "办公楼物业管理服务招标公告", "物流园区道路工程招标公告", "办公设备采购招标公告", "桥梁设计咨询服务招标公告");
    }

    @Test
    public void aFailedLoadMoreIsAskedAgainAndAFilterOrSearchAfterOneReplacesTheList() {
        open(2);
        // A load-more made while offline fails; the following online loadMore asks for that page
        // again.
        TestSupport.failLoadMore(v(R.id.activity_qualification_xRecyclerView));
        loadMore();
        expectAllOnce();
        TestSupport.failLoadMore(v(R.id.activity_qualification_xRecyclerView));
        // After a failed load-more, the type filter still replaces the whole list with its four
        // matching rows.
        pick(R.id.activity_qualification_rl_type, R.id.activity_qualification_popupwindow_tv_unLimit); // 货物
        expectRows("钢材集中采购招标公告", "水泥采购招标公告", "办公设备采购招标公告", "钢筋采购招标公告");
        TestSupport.failLoadMore(v(R.id.activity_qualification_xRecyclerView));
        ((EditText) v(R.id.activity_qualification_et_search)).setText("钢筋");
        // A keyword search after a further failure narrows within the type filter to the single 钢筋
        // row.
        TestSupport.click(v(R.id.activity_qualification_icon_search));
        expectRows("钢筋采购招标公告");
    }
}
