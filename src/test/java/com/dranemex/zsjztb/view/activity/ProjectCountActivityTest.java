/*
 * Checks the bidding statistics screen and provides the static helpers that the inquiry statistics
 * test reuses. fromMe stores a session, opens the Me tab and one of its rows, and returns the
 * started screen. rows waits for the total text before reading the list, and group blanks that
 * total, picks a grouping and waits again. customPeriod fills the date popup through two date
 * dialogs, and chart runs the default-chart picker and hands its result back. The tests cover
 * counts by grouping and by period, a failed first load followed by a retry, refused sessions, and
 * the stored default chart.
 */
package com.dranemex.zsjztb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dranemex.zsjztb.TestSupport;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProjectCountActivityTest {

    /** Opens a Me row of a role-200 or role-300 session and starts the screen it asks for. */
    static <T extends Activity> T fromMe(boolean role200, int row, Class<T> screen) {
        // role200 chooses the U200A session and otherwise U300A. The session is stored before
        // MainActivity starts.
        TestSupport.storeSession(role200 ? TestSupport.U200A : TestSupport.U300A);
        MainActivity main = TestSupport.start(MainActivity.class, null);
        TestSupport.click(main.findViewById(R.id.activity_main_rbMe));
        TestSupport.click(main.findViewById(row));
        return TestSupport.next(main, screen);
    }

    /** Shown texts of the list once the total reads {@code total}. */
    static List<String> rows(Activity activity, int count, int list, String total) {
        // Waiting on the total instead of the list avoids reading rows from an earlier reply. The
        // total is compared as text, for example "15".
        TestSupport.waitUntil(() -> total.equals(text(activity, count)));
        return TestSupport.texts(activity.findViewById(list));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks a grouping in the title popup, once the previous reply is shown. */
    static List<String> group(Activity activity, int content, int count, int list, int row, String total) {
        rows(activity, count, list, total);
        ((TextView) activity.findViewById(count)).setText("");
        TestSupport.click(activity.findViewById(content));
        TestSupport.pick(row);
        return rows(activity, count, list, total);
    }

    /** Picks a custom period from {@code daysBack} days ago to today in the date popup. */
    static void customPeriod(View dateView, int daysBack) {
        TestSupport.click(dateView);
        TestSupport.pick(R.id.projectcount_popupwindow_icon_custom);
        Calendar start = Calendar.getInstance();
        // Calendar.add rolls back across month and year boundaries, so 30 days before an
        // early-March date lands in February.
        start.add(Calendar.DAY_OF_MONTH, -daysBack);
        pick(R.id.projectcount_popupwindow_ll_startDate, start);
        pick(R.id.projectcount_popupwindow_ll_endDate, Calendar.getInstance());
        TestSupport.pick(R.id.projectcount_popupwindow_btn_okey);
    }

    private static void pick(int field, Calendar day) {
        TestSupport.pick(field);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, as updateDate expects, so the values pass through
        // unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Opens the default-chart screen from the header's right, taps a row and goes back. */
    static Activity chart(Activity activity, int right, Class<? extends Activity> screen, int row) {
        TestSupport.click(activity.findViewById(right));
        // The header tap starts the picker for a result. Its intent is reused both to start the
        // picker and to route the result back.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity picker = TestSupport.start(screen, started);
        TestSupport.click(picker.findViewById(row));
        // Back finishes the picker after the tap. Its result code and intent are then delivered to
        // the statistics screen by hand through receiveResult.
        picker.onBackPressed();
        shadowOf(activity).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    /**
     * COUNT, LIST and CONTENT are the ids this class passes to rows and group for the bidding
     * screen.
     */
    static final int COUNT = R.id.activity_projectcount_tv_count, LIST = R.id.activity_projectcount_recyclerView,
            CONTENT = R.id.activity_projectcount_rl_content;
    private static final int TITLE = R.id.activity_projectcount_title_content;

    @Test
    public void meRowShowsCountsByGroupingAndPeriod() {
        ProjectCountActivity stats = fromMe(true, R.id.fragment_me_rl_mymessage, ProjectCountActivity.class);
        // The four kinds total 15: 5/15 gives 33.33%, 4/15 gives 26.67% and 1/15 gives 6.67%.
        assertEquals(Arrays.asList("工程", "33.33%", "5", "国内货物", "26.67%", "4", "服务", "33.33%", "5", "国际货物", "6.67%", "1"),
                rows(stats, COUNT, LIST, "15"));
        // Rows 3 and 5 both group by unit.
        List<String> units = Arrays.asList("第一工程局", "40.00%", "6", "第二工程局", "26.67%", "4", "物资供应公司", "33.33%", "5");
        assertEquals(units, group(stats, CONTENT, COUNT, LIST, R.id.projectcount_popupwindow_type_rl3, "15"));
        assertEquals(units, group(stats, CONTENT, COUNT, LIST, R.id.projectcount_popupwindow_type_rl5, "15"));
        // After both unit picks, the title shows the unit grouping's name.
        assertEquals("所属二级单位", text(stats, TITLE));

        customPeriod(stats.findViewById(R.id.activity_projectcount_tv_date), 30);
        // The 30-day period leaves 8: 4/8 gives 50.00% and 2/8 gives 25.00%.
        assertEquals(Arrays.asList("第一工程局", "50.00%", "4", "第二工程局", "25.00%", "2", "物资供应公司", "25.00%", "2"), rows(stats, COUNT, LIST, "8"));
    }

    @Test
    public void failureShowsTheRetryPanelAndRefusalsAreToasted() {
        // The first load runs offline, so the screen opens on the no-network panel. offline
        // returns the screen for use once back online.
        ProjectCountActivity stats = TestSupport.offline(() -> {
            ProjectCountActivity opened = fromMe(true, R.id.fragment_me_rl_mymessage, ProjectCountActivity.class);
            TestSupport.waitUntil(() -> opened.findViewById(R.id.activity_projectcount_llNonet).getVisibility() == View.VISIBLE);
            return opened;
        });
        TestSupport.click(stats.findViewById(R.id.activity_projectcount_btnNonetLoad));
        // The retry, made online, gives four rows of three texts each, 12 in all.
        assertEquals(12, rows(stats, COUNT, LIST, "15").size());
        assertEquals(View.GONE, stats.findViewById(R.id.activity_projectcount_llNonet).getVisibility());

        // A session whose auth value is ENDED is refused with the re-login toast.
        TestSupport.storeSession("200", "ENDED", "110101197808083456", "U200A");
        TestSupport.start(ProjectCountActivity.class, null);
        TestSupport.waitUntil(() -> "登录已失效,请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // This role-300 session is refused on the inquiry screen with the user-not-found toast.
        TestSupport.storeSession("300", "AUTH300A", "110101190001010000", "U300A");
        TestSupport.start(NoProjectCountActivity.class, null);
        TestSupport.waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void defaultChartIsStoredAndUsedNextTime() {
        ProjectCountActivity stats = fromMe(true, R.id.fragment_me_rl_mymessage, ProjectCountActivity.class);
        Activity picker = chart(stats, R.id.activity_projectcount_rl_title_right, CountRightActivity.class, R.id.activity_countRight_rl_4);
        // Tapping picker row 4 stores 4 under projectCountState.
        assertEquals(4, SpUtil.get(picker, "projectCountState", 0));
        assertEquals("资格预审方式", text(stats, TITLE));

        ProjectCountActivity next = TestSupport.start(ProjectCountActivity.class, null);
        assertEquals("资格预审方式", text(next, TITLE));
        // The rows split 15 as 4/15, which is 26.67%, and 11/15, which is 73.33%.
        assertEquals(Arrays.asList("资格预审", "26.67%", "4", "资格后审", "73.33%", "11"), rows(next, COUNT, LIST, "15"));

        // "Last chart": the grouping shown when it is picked opens the screen next time.
        assertEquals(Arrays.asList("公开招标", "80.00%", "12", "邀请招标", "20.00%", "3"),
                group(next, CONTENT, COUNT, LIST, R.id.projectcount_popupwindow_type_rl2, "15"));
        // After the last option is picked, a fresh start shows the title of the row 2 grouping
        // picked just before, not the stored row 4 title.
        chart(next, R.id.activity_projectcount_rl_title_right, CountRightActivity.class, R.id.activity_countRight_rl_last);
        assertEquals("招标方式", text(TestSupport.start(ProjectCountActivity.class, null), TITLE));
    }
}
