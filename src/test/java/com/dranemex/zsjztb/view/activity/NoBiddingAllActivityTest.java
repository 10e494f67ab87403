/*
 * Drives the inquiry notice list screen through the NoticeListSupport helpers, which this class
 * configures with the screen class and four view ids. Each test opens the screen with a state
 * extra and waits for its first page of 12 rows. It then taps filters, types keywords or pages,
 * and asserts the bound row names. The failure tests wrap a load-more in TestSupport.offline so
 * that it fails. After that they load again online and use expectAllOnce to confirm that the 13
 * rows of state 11 each appear exactly once.
 */
package com.dranemex.zsjztb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.dranemex.zsjztb.TestSupport;
import com.dranemex.zsjztb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NoBiddingAllActivityTest extends NoticeListSupport {
    /**
     * The ids go in the order the super constructor takes them: the list, the unit button, the
     * unit popup's list, then the view holding each row's name.
     */
    public NoBiddingAllActivityTest() {
        super(NoBiddingAllActivity.class, R.id.activity_noBiddingAll_xRecyclerView, R.id.activity_noBiddingAll_rl_region,
                R.id.nobiddingAll_pw_xRecyclerView, R.id.activity_noBiddingAll_rv_tv_content);
    }

    @Test
    public void eachInquiryTileListsItsPublicNoticesUnderItsTitle() {
        // One Home screen serves all three tiles, because tile reads each started intent from it
        // in turn.
        MainActivity main = TestSupport.start(MainActivity.class, null);
        int[] tiles = {R.id.fragment_home_purchase, R.id.fragment_home_correction_notice, R.id.fragment_home_result};
        String[] shown = {"采购公告 办公用品询价采购 进行中", "更正公告 电缆竞价采购变更公告 进行中", "结果公告 废旧钢材网上竞卖结果公示 进行中"};
        for (int i = 0; i < tiles.length; i++) {
            // The purchase tile's list fills a whole first page of 12 rows, while the correction
            // and result lists hold 3 rows each.
            tile(main, tiles[i], shown[i], i == 0 ? 12 : 3);
        }
    }

    @Test
    public void unitTypeDateAndKeywordNarrowTheListUntilTheNoDataPanelShows() {
        open(11);
        // The keyword field is still empty, so tapping search only shows the keyword prompt toast.
        TestSupport.click(v(R.id.activity_noBiddingAll_icon_search));
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        // unit(1) returns the popup's four rows before it taps row 1, so the five rows expected
        // next belong to that unit.
        assertEquals(Arrays.asList("全集团", "第一工程局", "第二工程局", "物资供应公司"), unit(1));
        expectRows("办公用品询价采购", "废旧钢材网上竞卖", "配电柜询价采购", "防水材料竞价采购", "照明灯具询价采购");
        // The type filter keeps three of the unit's five rows, and each later filter narrows the
        // previous result.
        pick(R.id.activity_noBiddingAll_rl_type, R.id.activity_qualification_popupwindow_tv_total); // 询价采购
        expectRows("办公用品询价采购", "配电柜询价采购", "照明灯具询价采购");
        // The date filter keeps two of those three rows.
        pick(R.id.activity_noBiddingAll_rl_date, R.id.activity_qualification_popupwindow_tv_service); // 一年
        expectRows("办公用品询价采购", "配电柜询价采购");
        EditText keyword = v(R.id.activity_noBiddingAll_et_search);
        keyword.setText("配电柜");
        TestSupport.click(v(R.id.activity_noBiddingAll_icon_search));
        expectRows("配电柜询价采购");
        // With this unit, date and keyword, no row has this type, so the test waits for the
        // no-data panel instead of rows.
        pick(R.id.activity_noBiddingAll_rl_type, R.id.activity_qualification_popupwindow_tv_last); // 询价
        TestSupport.waitUntil(() -> v(R.id.activity_noBiddingAll_llNodata).getVisibility() == View.VISIBLE);
        // The field is cleared before the next unit pick, so the expected rows need not contain
        // the earlier keyword.
        keyword.setText("");
        unit(2);
        expectRows("劳保用品询价", "测量仪器询价");
    }

    @Test
    public void loadMoreAppendsTheNextPageStopsAfterTheLastAndAFilterStartsAgain() {
        // The test pages state 11 to its 13 rows and checks the 13th name. It then picks unit row
        // 3 and expects that unit's five rows.
        pageThenUnit(11, "照明灯具询价采购", "电缆竞价采购", "安全帽询价采购", "混凝土外加剂竞争性谈判", "旧办公家具网上竞卖");
    }

    @Test
    public void anEmptySearchDuringAFailingLoadMoreLeavesItsPageToBeAskedAgain() {
        open(11);
        // Offline, scrolling to the end starts a load-more that fails. The search tapped meanwhile
        // has an empty keyword and only toasts, so it starts no load of its own.
        TestSupport.offline(() -> {
            scrollToEnd();
            TestSupport.click(v(R.id.activity_noBiddingAll_icon_search)); // empty keyword: only a toast
            // The load-more is allowed to finish while still offline, so the online load below
            // repeats that failed attempt.
            TestSupport.waitForLoadMore(v(R.id.activity_noBiddingAll_xRecyclerView));
            return null;
        });
        // Back online, one more load-more must bring the 13th row. expectAllOnce catches a page
        // that was skipped or appended twice.
        loadMore();
        expectAllOnce();
    }

    @Test
    public void popupsClosedWithoutAChoiceOrARetryAfterAFailedLoadMoreShowEveryRowOnce() {
        open(11);
        TestSupport.offline(() -> {
            scrollToEnd();
            // Each filter popup opens and closes without a choice while the failing load-more is
            // still pending.
            for (int filter : new int[]{R.id.activity_noBiddingAll_rl_region, R.id.activity_noBiddingAll_rl_type,
                    R.id.activity_noBiddingAll_rl_date}) {
                v(filter).performClick(); // no idling, so all three open before the failure arrives
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss(); // as a touch outside
            }
            TestSupport.waitForLoadMore(v(R.id.activity_noBiddingAll_xRecyclerView));
            return null;
        });
        loadMore();
        expectAllOnce();
        // Once the list is whole, a further failed load-more leads to a retry tap. After the
        // no-network panel hides, another load-more must still leave each of the 13 rows exactly
        // once.
        TestSupport.failLoadMore(v(R.id.activity_noBiddingAll_xRecyclerView));
        TestSupport.click(v(R.id.activity_noBiddingAll_btnNonetLoad));
        TestSupport.waitUntil(() -> v(R.id.activity_noBiddingAll_llNonet).getVisibility() == View.GONE);
        loadMore();
        expectAllOnce();
    }
}
