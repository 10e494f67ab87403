/*
 * Checks the inquiry statistics screen reached from the Me tab under a role-300 session, reusing
 * ProjectCountActivityTest's static helpers with this screen's ids. rows waits until the total
 * text shows the expected count before reading the list, so each assertion sees a finished reply.
 * The second test picks a default chart on NoCountRightActivity and checks the stored preference
 * value. It then starts the screen again to see it open on that grouping.
 */
package com.dranemex.zsjztb.view.activity;

import static com.dranemex.zsjztb.view.activity.ProjectCountActivityTest.customPeriod;
import static com.dranemex.zsjztb.view.activity.ProjectCountActivityTest.fromMe;
import static com.dranemex.zsjztb.view.activity.ProjectCountActivityTest.chart;
import static com.dranemex.zsjztb.view.activity.ProjectCountActivityTest.group;
import static com.dranemex.zsjztb.view.activity.ProjectCountActivityTest.rows;
import static com.dranemex.zsjztb.view.activity.ProjectCountActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dranemex.zsjztb.TestSupport;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NoProjectCountActivityTest {
    /**
     * These are the ids of the total text and the result list, passed to every rows and group call
     * below.
     */
    private static final int COUNT = R.id.activity_noProjectcount_tv_count, LIST = R.id.activity_noProjectcount_recyclerView;

    @Test
    public void meRowShowsTheAccountsInquiryCountsByGroupingAndPeriod() {
        NoProjectCountActivity stats = fromMe(false, R.id.fragment_me_rl_projectcount, NoProjectCountActivity.class);
        // Each grouping row yields three texts: a label, a share with two decimals and a count.
        // For example, 2 of 5 gives 40.00%.
        assertEquals(Arrays.asList("询价采购", "40.00%", "2", "询价", "0.00%", "0", "竞价采购", "20.00%", "1",
                "网上竞卖", "0.00%", "0", "竞争性谈判", "40.00%", "2"), rows(stats, COUNT, LIST, "5"));
        // group blanks the total first, so the rows read after picking grouping row 2 come from
        // the new reply and not from the old list.
        assertEquals(Arrays.asList("自行采购", "40.00%", "2", "委托采购", "60.00%", "3"),
                group(stats, R.id.activity_noProjectcount_rl_content, COUNT, LIST, R.id.noProjectcount_popupwindow_type_rl2, "5"));

        // A 30-day custom period cuts the total to 2, so each of the two rows holds 1 of 2, which
        // is 50.00%.
        customPeriod(stats.findViewById(R.id.activity_noProjectcount_tv_date), 30);
        assertEquals(Arrays.asList("自行采购", "50.00%", "1", "委托采购", "50.00%", "1"), rows(stats, COUNT, LIST, "2"));
    }

    @Test
    public void defaultChartIsStoredAndUsedNextTime() {
        NoProjectCountActivity stats = fromMe(false, R.id.fragment_me_rl_projectcount, NoProjectCountActivity.class);
        Activity picker = chart(stats, R.id.activity_noProjectcount_rl_title_right, NoCountRightActivity.class, R.id.activity_noCountRight_rl_4);
        // Tapping picker row 4 stores 4 under this key.
        assertEquals(4, SpUtil.get(picker, "no_projectCountState", 0));
        assertEquals("评审方式", text(stats, R.id.activity_noProjectcount_title_content));

        // A fresh start with no intent opens on the stored grouping, whose three rows again total
        // 5.
        NoProjectCountActivity next = TestSupport.start(NoProjectCountActivity.class, null);
        assertEquals("评审方式", text(next, R.id.activity_noProjectcount_title_content));
        assertEquals(Arrays.asList("最低价法", "20.00%", "1", "综合评分法", "80.00%", "4", "其他", "0.00%", "0"),
                rows(next, COUNT, LIST, "5"));
    }
}
