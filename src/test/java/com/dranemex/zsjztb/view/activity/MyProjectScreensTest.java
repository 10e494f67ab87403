package com.dranemex.zsjztb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dranemex.zsjztb.JobSupport;
import com.dranemex.zsjztb.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The search and detail screens opened from my bidding projects (tab 2) and my inquiry projects (tab 3). */
@RunWith(RobolectricTestRunner.class)
public class MyProjectScreensTest {
    static final String[] U400A = {"400", "AUTH400A", "110101199001011234", "U400A"};
    static final int BID = R.id.fragment_myBidding_xRecyclerView, INQ = R.id.fragment_myNoBidding_xRecyclerView,
            BID_S = R.id.activity_myBiddingSearch_xRecyclerView, INQ_S = R.id.activity_myNoBiddingSearch_xRecyclerView;

    @Test
    public void searchMyBiddingProjectsOfTheChosenTab() {
        MainActivity main = open(U400A, R.id.activity_main_rbBidding, R.id.fragment_myBidding_tv_see);
        click(main, R.id.fragment_myBidding_rl_search);
        MyBiddingSearchActivity search = next(main, MyBiddingSearchActivity.class);
        search(search, R.id.activity_myBiddingSearch_et_search, "工程", R.id.activity_myBiddingSearch_icon_search);
        assertRows(search, BID_S, 3, "城东快速路桥梁工程一标段");  // 我的查看 (zbrJd) only
    }

    @Test
    @Config(qualifiers = "h1200dp")  // room for the steps
    public void oneBiddingProjectShowsItsStepsByStatusAndItsNotice() {
        MainActivity main = open(U400A, R.id.activity_main_rbBidding);
        JobSupport.click(((ViewGroup) main.findViewById(BID)).getChildAt(0));
        MyBiddingSituationActivity project = next(main, MyBiddingSituationActivity.class);
        settle();
        assertTrue(JobSupport.texts(project.getWindow().getDecorView()).containsAll(Arrays.asList(
                "GC-2024-01", "城东快速路桥梁工程", "城东快速路桥梁工程一标段", "公开招标", "招标公告", "开标", "进行中\n")));
        ViewGroup steps = project.findViewById(R.id.fragment_projectsituation_recyclerView);
        int[] colours = {0xff2dad63, 0xff2dad63, 0xfffd8e4e, 0xffb3b3b3};  // done, done, current, pending
        for (int i = 0; i < colours.length; i++) {
            TextView title = steps.getChildAt(i).findViewById(R.id.projectSituation_rv_tvLeft);
            assertEquals(colours[i], title.getCurrentTextColor());
        }
        assertEquals("https://api.tender-portal.example/m-html/zhaobiao.html?guid=ZB201&xinXiLaiYuan=1",
                url(project.findViewById(R.id.fragment_biddingNotice_ll)));
    }

    @Test
    public void searchMyInquiryProjectsOfTheChosenTab() {
        MainActivity main = open(U400A, R.id.activity_main_rbNoBidding, R.id.fragment_myNoBidding_tv_follow);
        click(main, R.id.fragment_myNoBidding_rl_search);
        MyNoBiddingSearchActivity search = next(main, MyNoBiddingSearchActivity.class);
        search(search, R.id.activity_myNoBiddingSearch_et_search, "询价", R.id.activity_myNoBiddingSearch_icon_search);
        assertRows(search, INQ_S, 3, "劳保用品询价");  // 我的关注 (isDaiLi true) only
    }

    @Test
    public void oneInquiryProjectOpensAsNoticeOrAsProjectByItsType() {
        MainActivity main = open(U400A, R.id.activity_main_rbNoBidding, R.id.fragment_myNoBidding_tv_follow);
        ViewGroup list = main.findViewById(INQ);
        JobSupport.click(list.getChildAt(0));  // 劳保用品询价, caiGouType 2
        NoticeActivity notice = next(main, NoticeActivity.class);
        assertEquals("https://shared.bidportal.example/xunjia-app/gonggaoxinxi/caigougonggao.html?guid=XJ102&idCard=110101199001011234",
                url(notice.findViewById(R.id.activity_notice_linearLayout)));
        JobSupport.click(list.getChildAt(1));  // 施工机械租赁竞争性谈判, caiGouType 6
        MyNoBiddingSituationActivity project = next(main, MyNoBiddingSituationActivity.class);
        settle();
        assertTrue(JobSupport.texts(project.findViewById(R.id.fragment_buyMessage_ll)).containsAll(Arrays.asList("XJ105", "施工机械租赁竞争性谈判", "第二工程局", "是", "竞争性谈判", "采购公告", "已完成\n")));
        assertEquals("https://common.tender-portal.example/xunjia-app/gonggaoxinxi/caigougonggao.html?guid=XJ105",
                url(project.findViewById(R.id.fragment_buyNotice_ll)));

        main = open(new String[]{"500", "AUTH500A", "110101199303035678", "U500A"}, R.id.activity_main_rbNoBidding);
        JobSupport.click(((ViewGroup) main.findViewById(INQ)).getChildAt(0));  // 办公用品询价采购, caiGouType 1
        project = next(main, MyNoBiddingSituationActivity.class);
        assertEquals(View.GONE, project.findViewById(R.id.fragment_buyMessage_ll_bottom).getVisibility());
        assertEquals("https://common.tender-portal.example/xunjia-app/gonggaoxinxi/xmxq_gys.html?guid=XJ101&userGuid=U500A",
                url(project.findViewById(R.id.fragment_buyMessage_ll)));
    }

    @Test
    public void aNewSearchOrFilterAfterALoadMoreStartsAgainAtPageOne() {
        JobSupport.storeSession("200", "AUTH200A", "110101197808083456", "U200A");
        MyBiddingSearchActivity bidding = Robolectric.buildActivity(MyBiddingSearchActivity.class).setup().get();
        click(bidding, R.id.activity_myBiddingSearch_rl_type);
        pick(bidding, R.id.fragment_bidding_popupwindow_tvAll);
        assertRows(bidding, BID_S, 12, null);
        scrollToEnd(bidding, BID_S);
        JobSupport.waitUntil(() -> rows(bidding, BID_S) == 15);
        search(bidding, R.id.activity_myBiddingSearch_et_search, "工程", R.id.activity_myBiddingSearch_icon_search);
        assertRows(bidding, BID_S, 6, "城东快速路桥梁工程一标段");

        MyNoBiddingSearchActivity inquiry = Robolectric.buildActivity(MyNoBiddingSearchActivity.class).setup().get();
        click(inquiry, R.id.activity_myNoBiddingSearch_rl_type);
        pick(inquiry, R.id.fragment_nobidding_popupwindow_type_tvAll);
        assertRows(inquiry, INQ_S, 7, null);
        scrollToEnd(inquiry, INQ_S);  // an empty page 2
        JobSupport.waitUntil(() -> inquiry.findViewById(R.id.activity_myNoBiddingSearch_llNodata).getVisibility() == View.VISIBLE);
        click(inquiry, R.id.activity_myNoBiddingSearch_rl_type);
        pick(inquiry, R.id.fragment_nobidding_popupwindow_type_tv1);
        assertRows(inquiry, INQ_S, 3, "配电柜询价采购");
    }

    static MainActivity open(String[] account, int... taps) {
        JobSupport.storeSession(account[0], account[1], account[2], account[3]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : taps) {
            click(main, id);
            settle();
        }
        return main;
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static void click(Activity activity, int id) {
        JobSupport.click(activity.findViewById(id));
    }

    static void pick(Activity activity, int id) {
        JobSupport.click(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    static void search(Activity activity, int field, String text, int icon) {
        ((EditText) activity.findViewById(field)).setText(text);
        click(activity, icon);
    }

    static void scrollToEnd(Activity activity, int list) {  // asks for the next page
        ((XRecyclerView) activity.findViewById(list)).scrollToPosition(rows(activity, list) - 1);
    }

    static void settle() {
        JobSupport.waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    static int rows(Activity activity, int list) {
        return ((XRecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    static void assertRows(Activity activity, int list, int count, String first) {
        settle();
        assertEquals(count, rows(activity, list));
        if (first != null) assertEquals(first, JobSupport.texts(activity.findViewById(list)).get(0));
    }

    static String url(View view) {
        if (view instanceof WebView) return shadowOf((WebView) view).getLastLoadedUrl();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String url = url(((ViewGroup) view).getChildAt(i));
            if (url != null) return url;
        }
        return null;
    }
}
