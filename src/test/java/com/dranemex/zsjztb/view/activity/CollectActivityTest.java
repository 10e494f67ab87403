/*
 * Robolectric tests of CollectActivity, the favourites screen, whose two tabs of favourite bidding
 * and inquiry notices sit in a ViewPager. Each test stores a session for one of TestSupport's
 * accounts first, because the lists and the notice addresses depend on the stored role and user.
 * The helpers chain: loaded waits for a list to reach an expected row count, openFirst taps the
 * first row and returns the CollectNoticeActivity it started, and returned hands that screen's
 * result back to the list. A list of 12 rows is the first page, and paging to the end brings the
 * total each test names.
 */
package com.dranemex.zsjztb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.dranemex.zsjztb.TestSupport;
import com.dranemex.zsjztb.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Test
    public void meOpensTheFavouriteBiddingNoticesWhichPageAndOpenTheirNotice() {
        // The lists are fetched for the stored session, so storeSession must run before the screen
        // starts.
        TestSupport.storeSession(TestSupport.U500A);
        MainActivity main = TestSupport.start(MainActivity.class, null);
        TestSupport.click(main.findViewById(R.id.activity_main_rbMe));
        TestSupport.click(main.findViewById(R.id.fragment_me_rl_myfollow));
        CollectActivity activity = TestSupport.next(main, CollectActivity.class);
        RecyclerView rows = loaded(activity, R.id.fragment_collectBidding_xRecyclerView, 12);
        assertTrue(((RadioButton) activity.findViewById(R.id.activity_collect_rb_bidding)).isChecked());
        assertEquals(Arrays.asList("城东快速路桥梁工程施工招标公告", "进行中", "招标公告", TestSupport.day(-1)), TestSupport.texts(rows).subList(0, 4));
        // Paging to the end brings the bidding favourites of this account to 14 rows.
        TestSupport.pageToTheEnd(rows, 14);

        CollectNoticeActivity notice = openFirst(activity, rows);
        // The notice address carries the row's business guid together with the session's auth code
        // and role type, so it changes with the account.
        assertEquals("https://api.bidding.example/m-html/zhaobiao.html?businessGuid=ZB201&ggType=2&xinXiLaiYuan=1&authcode=AUTH500A&roleType=500",
                url(notice));
        TestSupport.click(notice.findViewById(R.id.header_title_left));
        // Once the result of the closed notice screen is handed back, the list returns to its
        // first page of 12 rows.
        returned(activity, notice);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void theInquiryTabFollowsItsButtonAndASwipeAndListsTheFavouriteInquiryNotices() {
        TestSupport.storeSession(TestSupport.U500A);
        CollectActivity activity = TestSupport.start(CollectActivity.class, null);
        ViewPager pager = activity.findViewById(R.id.activity_collect_pager);
        // The radio buttons and the pager are kept in step both ways: a click moves the page, and
        // moving the page checks the matching button.
        TestSupport.click(activity.findViewById(R.id.activity_collect_rb_noBidding));
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        // idle lets the page-change callback run before the radio state is read.
        TestSupport.idle();
        assertTrue(((RadioButton) activity.findViewById(R.id.activity_collect_rb_bidding)).isChecked());
        pager.setCurrentItem(1);
        TestSupport.idle();
        assertTrue(((RadioButton) activity.findViewById(R.id.activity_collect_rb_noBidding)).isChecked());

        RecyclerView rows = loaded(activity, R.id.fragment_collectNoBidding_xRecyclerView, 12);
        assertEquals(Arrays.asList("办公用品询价采购", "进行中", "询价采购", TestSupport.day(-2)), TestSupport.texts(rows).subList(0, 4));
        // The inquiry favourites also start at 12 rows and end at 13.
        TestSupport.pageToTheEnd(rows, 13);
        CollectNoticeActivity notice = openFirst(activity, rows);
        assertEquals("https://common.bidding.example/xunjia-app/gonggaoxinxi/caigougonggao.html?guid=XJ101&userGuid=U500A",
                url(notice));
        notice.onBackPressed();
        returned(activity, notice);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 12);
    }

    @Test
    public void otherRolesSeeTheirOwnFavouritesAndNoneShowsTheEmptyPanel() {
        // This account's favourites fit in one page: 3 bidding rows and 2 inquiry rows.
        TestSupport.storeSession(TestSupport.U400A);
        CollectActivity activity = TestSupport.start(CollectActivity.class, null);
        RecyclerView bidding = loaded(activity, R.id.fragment_collectBidding_xRecyclerView, 3);
        assertEquals(Arrays.asList("城东快速路桥梁工程施工招标公告", "进行中", "招标公告", TestSupport.day(-1), "滨江大桥维修加固工程中标候选人公示",
                "进行中", "中标候选人公示", TestSupport.day(-6), "隧道检测服务中标公告", "已结束", "中标公告", TestSupport.day(-100)), TestSupport.texts(bidding));
        RecyclerView inquiry = loaded(activity, R.id.fragment_collectNoBidding_xRecyclerView, 2);
        assertEquals("电缆竞价采购变更公告", TestSupport.texts(inquiry).get(4));
        // For this role the inquiry notice address names the user by ID card rather than by user
        // guid.
        assertTrue(url(openFirst(activity, inquiry)).endsWith("?guid=XJ101&idCard=110101199001011234"));

        // An account with no favourites shows the no-data panel on both tabs.
        TestSupport.storeSession(TestSupport.U300A);
        CollectActivity none = TestSupport.start(CollectActivity.class, null);
        TestSupport.waitUntil(() -> none.findViewById(R.id.fragment_collectBidding_llNodata).getVisibility() == View.VISIBLE
                && none.findViewById(R.id.fragment_collectNoBidding_llNodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aReturnAfterAFailedLoadMoreShowsTheFirstPageAndTheFailedPageIsAskedForAgain() {
        TestSupport.storeSession(TestSupport.U500A);
        CollectActivity activity = TestSupport.start(CollectActivity.class, null);
        XRecyclerView rows = (XRecyclerView) loaded(activity, R.id.fragment_collectBidding_xRecyclerView, 12);
        // The failed load-more leaves 12 rows; after the return the list is back at page one, and
        // a further failure followed by a success still brings exactly page 2, for 14 rows.
        TestSupport.failLoadMore(rows);
        CollectNoticeActivity notice = openFirst(activity, rows);
        TestSupport.click(notice.findViewById(R.id.header_title_left));
        returned(activity, notice);
        TestSupport.settle();
        assertEquals(12, rows.getAdapter().getItemCount());
        TestSupport.failLoadMore(rows);
        TestSupport.loadMore(rows);
        assertEquals(14, rows.getAdapter().getItemCount());
        // Rows 11 to 13 are the last row of page one and the two rows of page 2, so no page was
        // skipped or repeated.
        assertEquals(Arrays.asList("城东快速路桥梁工程施工招标更正公告", "滨江大桥维修加固工程中标候选人公示", "仓储服务流标公告"),
                TestSupport.bound(rows, R.id.fragment_collectBidding_rv_tv_content).subList(11, 14));
    }

    private static RecyclerView loaded(CollectActivity activity, int list, int count) {
        RecyclerView rows = activity.findViewById(list);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == count);
        return rows;
    }

    /** Taps the first row and opens the notice screen it starts. */
    private static CollectNoticeActivity openFirst(CollectActivity activity, RecyclerView rows) {
        // Scrolls to the top first, because after paging the first row may have no child view
        // bound.
        rows.scrollToPosition(0);
        TestSupport.idle();
        TestSupport.click(rows.getChildAt(0));
        return TestSupport.next(activity, CollectNoticeActivity.class);
    }

    /** Hands the result that the closed notice screen set back to the list. */
    private static void returned(CollectActivity activity, CollectNoticeActivity notice) {
        // Passes the notice screen's own intent, result code and result data to the list, as the
        // activity-result callback would get them.
        shadowOf(activity).receiveResult(notice.getIntent(), shadowOf(notice).getResultCode(), shadowOf(notice).getResultIntent());
    }

    /** The address the notice's web page loads. */
    private static String url(CollectNoticeActivity notice) {
        return TestSupport.url(notice.findViewById(R.id.activity_collectNotice_linearLayout));
    }
}
