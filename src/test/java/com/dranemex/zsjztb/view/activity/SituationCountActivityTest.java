/*
 * Robolectric tests for the two drill-down screens behind the statistics screens:
 * SituationCountActivity for bidding projects and NoSituationCountActivity for inquiry projects.
 * Some tests start on the Me tab and use the helpers imported from ProjectCountActivityTest to
 * reach a statistics list, then tap a row. Others launch a drill-down screen directly through
 * start with a group bean built in the test. Each check waits for the list reply before it reads
 * row texts, the adapter count or the address a page loads.
 */
package com.dranemex.zsjztb.view.activity;

import static com.dranemex.zsjztb.view.activity.ProjectCountActivityTest.CONTENT;
import static com.dranemex.zsjztb.view.activity.ProjectCountActivityTest.COUNT;
import static com.dranemex.zsjztb.view.activity.ProjectCountActivityTest.LIST;
import static com.dranemex.zsjztb.view.activity.ProjectCountActivityTest.fromMe;
import static com.dranemex.zsjztb.view.activity.ProjectCountActivityTest.group;
import static com.dranemex.zsjztb.view.activity.ProjectCountActivityTest.rows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;

import com.dranemex.zsjztb.TestSupport;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.model.beans.NoProjectCountBean;
import com.dranemex.zsjztb.model.beans.ProjectCountAdapterBean;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SituationCountActivityTest {

    /** Starts a drill-down screen with the extras its initData reads. */
    private static <T extends Activity> T start(Class<T> screen, int selectProject, String date, String key, Serializable bean) {
        // The session is stored before the intent is sent, so the screen launched below already
        // runs as account U200A.
        TestSupport.storeSession(TestSupport.U200A);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("selectProject", selectProject)
                .putExtra("date", date).putExtra("selectType", 3).putExtra(key, bean);
        return TestSupport.start(screen, intent);
    }

    /** Taps row {@code n} of a statistics list and returns the drill-down screen it starts. */
    private static <T extends Activity> T tap(Activity stats, int list, int n, Class<T> screen) {
        // getChildAt counts only the views laid out at that moment, so row n has to be on screen
        // when it is tapped.
        TestSupport.click(((ViewGroup) stats.findViewById(list)).getChildAt(n));
        return TestSupport.next(stats, screen);
    }

    /** The shown texts of the list's first rows, once the reply is in. */
    private static List<String> row(Activity activity, int list, int n) {
        ViewGroup rv = activity.findViewById(list);
        // Until the reply is bound, the list has n or fewer children and getChildAt(n) would give
        // null, so the wait asks for n+1 children before any row is read.
        TestSupport.waitUntil(() -> rv.getChildCount() > n);
        return TestSupport.texts(rv.getChildAt(n));
    }

    /** Taps the first row and returns the URL the detail screen it starts loads. */
    private static String openFirst(Activity activity, int list) {
        TestSupport.click(((ViewGroup) activity.findViewById(list)).getChildAt(0));
        return TestSupport.url(TestSupport.next(activity, SituationActivity.class).findViewById(R.id.activity_situation_ll));
    }

    @Test
    public void biddingCategoryRowListsItsProjectsAndARowOpensItsPage() {
        ProjectCountActivity stats = fromMe(true, R.id.fragment_me_rl_mymessage, ProjectCountActivity.class);
        rows(stats, COUNT, LIST, "15");
        SituationCountActivity drillDown = tap(stats, LIST, 0, SituationCountActivity.class); // 工程
        int list = R.id.activity_situationCount_xRecyclerView;
        // The first project row shows its name, category, mode, status and unit, and tapping that
        // same row then loads the page keyed by its biaoDuanGuid.
        assertEquals(Arrays.asList("城东快速路桥梁工程一标段", "工程", "公开招标", "正常", "单位名称: 第一工程局"), row(drillDown, list, 0));
        assertEquals("https://mobile.bidportal.example/m-html/xmtj.html?biaoDuanGuid=BD01", openFirst(drillDown, list));
    }

    @Test
    @Config(qualifiers = "h1200dp") // room for the rows read
    public void inquiryUnitRowLabelsTheAgencyFlagAsTheDataSaysAndARowOpensItsPage() {
        NoProjectCountActivity stats = fromMe(false, R.id.fragment_me_rl_projectcount, NoProjectCountActivity.class);
        int count = R.id.activity_noProjectcount_tv_count, units = R.id.activity_noProjectcount_recyclerView;
        assertEquals("第一工程局", group(stats, R.id.activity_noProjectcount_rl_content, count, units,
                R.id.noProjectcount_popupwindow_type_rl3, "5").get(0));
        NoSituationCountActivity drillDown = tap(stats, units, 0, NoSituationCountActivity.class);
        int list = R.id.activity_noSituationCount_xRecyclerView;
        // XJ101 is bought by the unit itself, XJ107 through an agency.
        assertEquals("自行采购", row(drillDown, list, 0).get(2));
        // Row 2 is the project bought through an agency, so its third text reads 委托采购 where row 0
        // reads 自行采购. Its later texts add the supplier, the number of quotes and the amount.
        assertEquals(Arrays.asList("配电柜询价采购", "询价采购", "委托采购", "已结束", "单位名称: 第一工程局",
                "成交供应商名称: 北辰机电有限公司", "报价家数: 3", "成交金额: 132000.00"), row(drillDown, list, 2));
        assertEquals("https://shared.bidportal.example/xunjia-app/gonggaoxinxi/xmtj.html?xiangMuGuid=XJ101&caiGouType=1",
                openFirst(drillDown, list));
    }

    @Test
    public void loadingMoreAfterTheLastPageSaysNoMore() {
        ProjectCountAdapterBean group = new ProjectCountAdapterBean();
        group.setName("xiangMuZongShu_GKZB");
        SituationCountActivity drillDown = start(SituationCountActivity.class, 1, "全部", "dataBean", group);
        ViewGroup rv = drillDown.findViewById(R.id.activity_situationCount_xRecyclerView);
        // The returned texts are unused. The call only waits for the first row, because scrolling
        // an empty list would not reach a last row.
        row(drillDown, R.id.activity_situationCount_xRecyclerView, 0);
        rv.scrollBy(0, 10000);
        TestSupport.waitUntil(() -> "没有更多啦".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at 12, because the request past the last page added no rows before the
        // toast.
        assertEquals(12, ((RecyclerView) rv).getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadMoreOfTheInquiryListIsAskedForAgain() {
        TestSupport.storeSession(TestSupport.U200A);
        NoSituationCountActivity drillDown = TestSupport.start(NoSituationCountActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NoSituationCountActivity.class).putExtra("date", "全部").putExtra("selectType", 5)); // the unit grouping as a list: 14 projects
        XRecyclerView rv = drillDown.findViewById(R.id.activity_noSituationCount_xRecyclerView);
        // 12 rows make one full page; the other 2 of the 14 projects can only arrive through a
        // load-more.
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        TestSupport.failLoadMore(rv);
        TestSupport.loadMore(rv);
        assertEquals(14, rv.getAdapter().getItemCount());
        // subList(11, 14) spans the page break: index 11 is the last row of page one, and indexes
        // 12 and 13 hold the second page. A lost or doubled page would shift these names.
        assertEquals(Arrays.asList("旧办公家具网上竞卖", "照明灯具询价采购", "消防器材询价采购"),
                TestSupport.bound(rv, R.id.activity_noSituationcount_rv_tvContent).subList(11, 14));
    }

    @Test
    public void fifthGroupingsUnitRowShowsTheUnitsWebPage() {
        ProjectCountActivity stats = fromMe(true, R.id.fragment_me_rl_mymessage, ProjectCountActivity.class);
        group(stats, CONTENT, COUNT, LIST, R.id.projectcount_popupwindow_type_rl5, "15");
        SituationCountActivity bidding = tap(stats, LIST, 1, SituationCountActivity.class); // 第二工程局
        // Tapping unit row 1 in the fifth grouping loads a summary page whose query holds the
        // session's authcode and roleType, together with the unit key DW02.
        assertEquals("https://api.portal.example/m-html/xmhz.html?authcode=AUTH200A&roleType=200&erJiDanWeiKey=DW02",
                TestSupport.url(bidding.findViewById(R.id.activity_situationCount_ll)));

        NoProjectCountBean.DataBean group = new NoProjectCountBean.DataBean();
        group.setErJiGongSiBianMa("DW03");
        // The inquiry screen is started directly with a bean coded DW03, and its asserted address
        // carries only that code, with no authcode or role.
        NoSituationCountActivity inquiry = start(NoSituationCountActivity.class, 2, "全部", "dataBean", group);
        assertEquals("https://tender.example/xunjia-app/gonggaoxinxi/xmhz.html?erJiGongSiBianMa=DW03", TestSupport.url(inquiry.findViewById(R.id.activity_noSituationCount_ll)));
    }
}
