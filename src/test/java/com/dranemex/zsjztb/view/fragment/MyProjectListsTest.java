/*
 * Drives MainActivity's bidding and inquiry tabs under stored sessions, then checks the row count
 * and a shown name after each tab, filter or paging step. Every test calls open first, because
 * click, rows, assertRows and loadMore all read the field main that open sets. The cases cover the
 * filters, the inquiry permission dialog and the totals for each role. They also cover paging that
 * ends in the 没有更多啦 toast, pull-to-refresh, and a new query after paging or after a failed
 * load-more, which has to begin again at page one.
 */
package com.dranemex.zsjztb.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dranemex.zsjztb.TestSupport;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.activity.MainActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Tabs 2 and 3 of MainActivity: my bidding projects (BiddingFragment), my inquiry projects (NoBiddingFragment). */
@RunWith(RobolectricTestRunner.class)
public class MyProjectListsTest {
    static final int BID = R.id.fragment_myBidding_xRecyclerView, INQ = R.id.fragment_myNoBidding_xRecyclerView;
    MainActivity main;

    @Test
    public void myBiddingProjectsByTabTypeAndMode() {
        open(TestSupport.U400A, R.id.activity_main_rbBidding);
        assertRows(BID, 4, "钢材集中采购一包");  // 我的关注: xmjl
        click(R.id.fragment_myBidding_tv_see);
        assertRows(BID, 4, "办公楼物业管理服务");  // 我的查看: zbrJd
        click(R.id.fragment_myBidding_rl_type);
        TestSupport.pick(R.id.fragment_bidding_popupwindow_tvService);
        assertRows(BID, 2, "办公楼物业管理服务");
        click(R.id.fragment_myBidding_rl_mode);
        TestSupport.pick(R.id.fragment_bidding_popupwindow_mode_tvPublic);
        assertRows(BID, 1, "工程监理服务");
        // No keyword has been typed at this point, so the only expected result of the search tap
        // is the 请输入关键词 toast.
        click(R.id.fragment_myBidding_belowIcon_search);
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myInquiryProjectsAfterThePermissionCheckByTabAndType() {
        // Tab 0 leaves main on its home tab, so the permission flag can be set before the inquiry
        // tab is opened for the first time.
        open(TestSupport.U400A, 0);
        SpUtil.put(main, "isPermission", 1);
        click(R.id.activity_main_rbNoBidding);
        Dialog noPermission = ShadowDialog.getLatestDialog();
        TestSupport.click(noPermission.findViewById(R.id.fragment_nobidding_noPermission_ok));
        assertTrue(!noPermission.isShowing() && main.getSupportFragmentManager().findFragmentById(R.id.activity_main_framelayout) instanceof HomeFragment);

        SpUtil.put(main, "isPermission", 0);
        click(R.id.activity_main_rbNoBidding);
        assertRows(INQ, 2, "办公用品询价采购");  // 我的查看: isDaiLi false
        click(R.id.fragment_myNoBidding_tv_follow);
        assertRows(INQ, 4, "劳保用品询价");
        click(R.id.fragment_myNoBidding_rl_type);
        TestSupport.pick(R.id.fragment_nobidding_popupwindow_type_tv4);
        assertRows(INQ, 1, "施工机械租赁竞争性谈判");
        click(R.id.fragment_myNoBidding_rl_mode);
        TestSupport.pick(R.id.fragment_nobidding_popupwindow_date_tvWeek);
        // The week filter leaves no rows, and the check below expects the no-data view to be shown
        // in place of the list.
        assertRows(INQ, 0, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_myNoBidding_llNodata).getVisibility());
    }

    @Test
    public void bothListsAskForTheProjectsOfTheSessionsRole() {
        String[][] accounts = {TestSupport.U200A, TestSupport.U300A, TestSupport.U500A};
        // Each pair holds the expected counts for one account, bidding first and inquiry second;
        // U200A's 12 and 12 are one full page each.
        int[][] counts = {{12, 12}, {7, 5}, {6, 4}};
        for (int i = 0; i < 3; i++) {
            open(accounts[i], R.id.activity_main_rbBidding);
            assertRows(BID, counts[i][0], null);
            click(R.id.activity_main_rbNoBidding);
            assertRows(INQ, counts[i][1], null);
        }
    }

    @Test
    public void loadMoreRefreshAndANewQueryAfterALoadMoreStartingAtPageOne() {
        open(TestSupport.U200A, R.id.activity_main_rbBidding);
        assertRows(BID, 12, "进口检测设备采购");
        loadMore(BID, 15);
        XRecyclerView list = main.findViewById(BID);
        list.scrollToPosition(0);
        TestSupport.idle();
        long t = SystemClock.uptimeMillis();
        // A down at y 10, a move to y 400 and an up there, all stamped at time t with x 50, pull
        // the top of the list 390 pixels down to refresh it.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
        // The refresh drops the 15 rows loaded so far back to page one's 12.
        TestSupport.waitUntil(() -> rows(BID) == 12);
        loadMore(BID, 15);
        // The list already holds 15 rows, so this second call expects the 没有更多啦 toast instead of
        // new rows.
        loadMore(BID, 15);
        click(R.id.fragment_myBidding_rl_type);
        TestSupport.pick(R.id.fragment_bidding_popupwindow_tvProject);
        // The type filter after paging has to reload from page one: 5 rows led by the first
        // project, not rows appended to the 15.
        assertRows(BID, 5, "城东快速路桥梁工程一标段");

        click(R.id.activity_main_rbNoBidding);
        assertRows(INQ, 12, "办公用品询价采购");
        loadMore(INQ, 14);
        loadMore(INQ, 14);
        click(R.id.fragment_myNoBidding_rl_type);
        TestSupport.pick(R.id.fragment_nobidding_popupwindow_type_tv1);
        assertRows(INQ, 6, "办公用品询价采购");
    }

    @Test
    public void myBiddingProjectsAfterAFailedLoadMore() {
        failLoadMoreThenFilter(R.id.activity_main_rbBidding, BID, R.id.fragment_myBidding_rv_tv_content, R.id.fragment_myBidding_rl_type,
                R.id.fragment_bidding_popupwindow_tvProject, 5, "城东快速路桥梁工程一标段", "办公设备采购", "南环线路基工程", "钢筋采购", "桥梁设计咨询服务");
    }

    @Test
    public void myInquiryProjectsAfterAFailedLoadMore() {
        failLoadMoreThenFilter(R.id.activity_main_rbNoBidding, INQ, R.id.fragment_myNoBidding_rv_tv_content, R.id.fragment_myNoBidding_rl_type,
                R.id.fragment_nobidding_popupwindow_type_tv1, 6, "办公用品询价采购", "旧办公家具网上竞卖", "照明灯具询价采购", "消防器材询价采购");
    }

    void open(String[] account, int tab) {
        TestSupport.storeSession(account);
        main = TestSupport.start(MainActivity.class, null);
        if (tab != 0) click(tab);
    }

    void click(int id) {
        TestSupport.click(main.findViewById(id));
    }

    int rows(int list) {
        return ((XRecyclerView) main.findViewById(list)).getAdapter().getItemCount();
    }

    /** Waits for the request's HUD to close, then checks the row count and a shown row. */
    void assertRows(int list, int count, String shown) {
        TestSupport.settle();
        assertEquals(count, rows(list));
        assertTrue(shown == null || TestSupport.texts(main.findViewById(list)).contains(shown));
    }

    /** Scrolls to the last row, which asks for the next page; with no rows to come, waits for the toast. */
    void loadMore(int list, int count) {
        // This is decided before scrolling. When the list already holds count rows, no page is
        // left, so the wait below looks for the toast instead. For example, 15 rows with a count
        // of 15 gives more false.
        boolean more = rows(list) != count;
        // Clears earlier toasts, so a toast from a previous call cannot end the wait at once.
        ShadowToast.reset();
        ((XRecyclerView) main.findViewById(list)).scrollToPosition(rows(list) - 1);
        TestSupport.waitUntil(() -> more ? rows(list) == count : ShadowToast.getTextOfLatestToast() != null);
        if (!more) assertEquals("没有更多啦", ShadowToast.getTextOfLatestToast());
    }

    /**
     * U200A's list on the tab: a load-more fails and is asked again (the rows from the 12th on are tail), another fails, then
     * the filter's choice shows count rows with first among them.
     */
    void failLoadMoreThenFilter(int tab, int list, int text, int filter, int choice, int count, String first, String... tail) {
        open(TestSupport.U200A, tab);
        assertRows(list, 12, null);
        XRecyclerView rows = main.findViewById(list);
        TestSupport.failLoadMore(rows);
        TestSupport.loadMore(rows);
        List<String> shown = TestSupport.bound(rows, text);
        // The tail starts at index 11, the last row of page one. The bidding call passes four
        // names, so that list ends at 15 rows; the inquiry call passes three, so that list ends at
        // 14.
        assertEquals(Arrays.asList(tail), shown.subList(11, shown.size()));
        // The failure is armed again just before the filter, and the filtered result still has to
        // be page one of the new query with count rows.
        TestSupport.failLoadMore(rows);
        click(filter);
        TestSupport.pick(choice);
        assertRows(list, count, first);
    }
}
