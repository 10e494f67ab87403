/*
 * Robolectric tests of the search and detail screens opened from the my-bidding and my-inquiry
 * tabs of MainActivity. open stores a session and taps through tabs and sub-tabs, settling after
 * each tap so the lists have loaded. search types a term and taps the icon, and assertRows
 * settles, then checks the row count and, when one is given, the first row's text. A new search or
 * filter restarts at page one; the tests show this by loading further pages first and then
 * checking that the result replaces the rows.
 */
package com.dranemex.zsjztb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dranemex.zsjztb.TestSupport;
import com.dranemex.zsjztb.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The search and detail screens opened from my bidding projects (tab 2) and my inquiry projects (tab 3). */
@RunWith(RobolectricTestRunner.class)
public class MyProjectScreensTest {
    /**
     * Ids of the four lists: the bidding and inquiry lists in MainActivity's tabs and the lists of
     * their two search screens.
     */
    static final int BID = R.id.fragment_myBidding_xRecyclerView, INQ = R.id.fragment_myNoBidding_xRecyclerView,
            BID_S = R.id.activity_myBiddingSearch_xRecyclerView, INQ_S = R.id.activity_myNoBiddingSearch_xRecyclerView;

    @Test
    public void searchMyBiddingProjectsOfTheChosenTab() {
        // The taps choose the bidding tab and then a sub-tab, and the search that follows covers
        // only that sub-tab's projects.
        MainActivity main = open(TestSupport.U400A, R.id.activity_main_rbBidding, R.id.fragment_myBidding_tv_see);
        click(main, R.id.fragment_myBidding_rl_search);
        MyBiddingSearchActivity search = TestSupport.next(main, MyBiddingSearchActivity.class);
        search(search, R.id.activity_myBiddingSearch_et_search, "工程", R.id.activity_myBiddingSearch_icon_search);
        assertRows(search, BID_S, 3, "城东快速路桥梁工程一标段");  // 我的查看 (zbrJd) only
    }

    @Test
    @Config(qualifiers = "h1200dp")  // room for the steps
    public void oneBiddingProjectShowsItsStepsByStatusAndItsNotice() {
        MainActivity main = open(TestSupport.U400A, R.id.activity_main_rbBidding);
        // Tapping the first project of the list opens its detail screen.
        TestSupport.click(((ViewGroup) main.findViewById(BID)).getChildAt(0));
        MyBiddingSituationActivity project = TestSupport.next(main, MyBiddingSituationActivity.class);
        TestSupport.settle();
        assertTrue(TestSupport.texts(project.getWindow().getDecorView()).containsAll(Arrays.asList(
                "GC-2024-01", "城东快速路桥梁工程", "城东快速路桥梁工程一标段", "公开招标", "招标公告", "开标", "进行中\n")));
        ViewGroup steps = project.findViewById(R.id.fragment_projectsituation_recyclerView);
        int[] colours = {0xff2dad63, 0xff2dad63, 0xfffd8e4e, 0xffb3b3b3};  // done, done, current, pending
        // Only the first four step titles are checked.
        for (int i = 0; i < colours.length; i++) {
            TextView title = steps.getChildAt(i).findViewById(R.id.projectSituation_rv_tvLeft);
            assertEquals(colours[i], title.getCurrentTextColor());
        }
        // The notice part of the detail screen loads the notice page for the project's guid.
        assertEquals("https://api.tender-portal.example/m-html/zhaobiao.html?guid=ZB201&xinXiLaiYuan=1",
                TestSupport.url(project.findViewById(R.id.fragment_biddingNotice_ll)));
    }

    @Test
    public void searchMyInquiryProjectsOfTheChosenTab() {
        MainActivity main = open(TestSupport.U400A, R.id.activity_main_rbNoBidding, R.id.fragment_myNoBidding_tv_follow);
        click(main, R.id.fragment_myNoBidding_rl_search);
        MyNoBiddingSearchActivity search = TestSupport.next(main, MyNoBiddingSearchActivity.class);
        search(search, R.id.activity_myNoBiddingSearch_et_search, "询价", R.id.activity_myNoBiddingSearch_icon_search);
        assertRows(search, INQ_S, 3, "劳保用品询价");  // 我的关注 (isDaiLi true) only
    }

    @Test
    public void oneInquiryProjectOpensAsNoticeOrAsProjectByItsType() {
        MainActivity main = open(TestSupport.U400A, R.id.activity_main_rbNoBidding, R.id.fragment_myNoBidding_tv_follow);
        // A row's caiGouType decides which screen opens: the first row opens NoticeActivity with a
        // notice page, and the second opens the project detail screen.
        ViewGroup list = main.findViewById(INQ);
        TestSupport.click(list.getChildAt(0));  // 劳保用品询价, caiGouType 2
        NoticeActivity notice = TestSupport.next(main, NoticeActivity.class);
        assertEquals("https://shared.bidportal.example/xunjia-app/gonggaoxinxi/caigougonggao.html?guid=XJ102&idCard=110101199001011234",
                TestSupport.url(notice.findViewById(R.id.activity_notice_linearLayout)));
        TestSupport.click(list.getChildAt(1));  // 施工机械租赁竞争性谈判, caiGouType 6
        MyNoBiddingSituationActivity project = TestSupport.next(main, MyNoBiddingSituationActivity.class);
        TestSupport.settle();
        assertTrue(TestSupport.texts(project.findViewById(R.id.fragment_buyMessage_ll)).containsAll(Arrays.asList("XJ105", "施工机械租赁竞争性谈判", "第二工程局", "是", "竞争性谈判", "采购公告", "已完成\n")));
        assertEquals("https://common.tender-portal.example/xunjia-app/gonggaoxinxi/caigougonggao.html?guid=XJ105",
                TestSupport.url(project.findViewById(R.id.fragment_buyNotice_ll)));

        // For this account the first project's detail hides the bottom part of its message
        // section, and that section loads a page addressed by user guid.
        main = open(TestSupport.U500A, R.id.activity_main_rbNoBidding);
        TestSupport.click(((ViewGroup) main.findViewById(INQ)).getChildAt(0));  // 办公用品询价采购, caiGouType 1
        project = TestSupport.next(main, MyNoBiddingSituationActivity.class);
        assertEquals(View.GONE, project.findViewById(R.id.fragment_buyMessage_ll_bottom).getVisibility());
        assertEquals("https://common.tender-portal.example/xunjia-app/gonggaoxinxi/xmxq_gys.html?guid=XJ101&userGuid=U500A",
                TestSupport.url(project.findViewById(R.id.fragment_buyMessage_ll)));
    }

    @Test
    public void aNewSearchOrFilterAfterALoadMoreStartsAgainAtPageOne() {
        MyBiddingSearchActivity bidding = allMyBiddingProjects();
        // Scrolling to the last row asks for page 2, which brings the list to all 15 rows.
        scrollToEnd(bidding, BID_S);
        TestSupport.waitUntil(() -> rows(bidding, BID_S) == 15);
        // The new search starts again at page one: 6 rows, not added to the 15 already loaded.
        search(bidding, R.id.activity_myBiddingSearch_et_search, "工程", R.id.activity_myBiddingSearch_icon_search);
        assertRows(bidding, BID_S, 6, "城东快速路桥梁工程一标段");

        MyNoBiddingSearchActivity inquiry = TestSupport.start(MyNoBiddingSearchActivity.class, null);
        click(inquiry, R.id.activity_myNoBiddingSearch_rl_type);
        // Picking all types in the filter popup reloads the list.
        TestSupport.pick(R.id.fragment_nobidding_popupwindow_type_tvAll);
        assertRows(inquiry, INQ_S, 7, null);
        scrollToEnd(inquiry, INQ_S);  // an empty page 2, which leaves the rows in view
        // After the empty page 2 the no-data panel stays hidden, because the rows of page one
        // remain.
        TestSupport.waitForLoadMore(inquiry.findViewById(INQ_S));
        assertEquals(View.GONE, inquiry.findViewById(R.id.activity_myNoBiddingSearch_llNodata).getVisibility());
        click(inquiry, R.id.activity_myNoBiddingSearch_rl_type);
        TestSupport.pick(R.id.fragment_nobidding_popupwindow_type_tv1);
        // Picking another type restarts at page one with 3 rows.
        assertRows(inquiry, INQ_S, 3, "配电柜询价采购");
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgainAndANewSearchStillReplacesTheRows() {
        MyBiddingSearchActivity bidding = allMyBiddingProjects();
        XRecyclerView list = bidding.findViewById(BID_S);
        TestSupport.failLoadMore(list);  // page 2
        TestSupport.loadMore(list);  // page 2 again
        // Rows 12 onward are page 2, loaded once despite the earlier failure, which makes 15 rows
        // in all.
        assertEquals(Arrays.asList("南环线路基工程", "钢筋采购", "桥梁设计咨询服务"),
                TestSupport.bound(list, R.id.fragment_myBidding_rv_tv_content).subList(12, rows(bidding, BID_S)));
        TestSupport.failLoadMore(list);  // page 3
        // A search right after the failed page 3 still replaces the list with page one of its
        // result.
        search(bidding, R.id.activity_myBiddingSearch_et_search, "工程", R.id.activity_myBiddingSearch_icon_search);
        assertRows(bidding, BID_S, 6, "城东快速路桥梁工程一标段");
    }

    static MyBiddingSearchActivity allMyBiddingProjects() {  // U200A's search screen with type 全部: 12 of its 15 rows
        TestSupport.storeSession(TestSupport.U200A);
        MyBiddingSearchActivity bidding = TestSupport.start(MyBiddingSearchActivity.class, null);
        click(bidding, R.id.activity_myBiddingSearch_rl_type);
        // Choosing all types reloads the list from page one, with 12 rows.
        TestSupport.pick(R.id.fragment_bidding_popupwindow_tvAll);
        assertRows(bidding, BID_S, 12, null);
        return bidding;
    }

    static MainActivity open(String[] account, int... taps) {
        TestSupport.storeSession(account);
        MainActivity main = TestSupport.start(MainActivity.class, null);
        // Settling after each tap lets the fragment load before the next tap looks up its view.
        for (int id : taps) {
            click(main, id);
            TestSupport.settle();
        }
        return main;
    }

    static void click(Activity activity, int id) {
        TestSupport.click(activity.findViewById(id));
    }

    static void search(Activity activity, int field, String text, int icon) {
        ((EditText) activity.findViewById(field)).setText(text);
        click(activity, icon);
    }

    static void scrollToEnd(Activity activity, int list) {  // asks for the next page
        ((XRecyclerView) activity.findViewById(list)).scrollToPosition(rows(activity, list) - 1);
    }

    static int rows(Activity activity, int list) {
        return ((XRecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    static void assertRows(Activity activity, int list, int count, String first) {
        TestSupport.settle();
        assertEquals(count, rows(activity, list));
        // A null first skips the text check.
        if (first != null) assertEquals(first, TestSupport.texts(activity.findViewById(list)).get(0));
    }
}
