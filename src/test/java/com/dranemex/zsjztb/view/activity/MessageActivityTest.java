/*
 * Robolectric tests of the message counters screen, its per-kind lists, and the unread-count
 * notification that MainActivity posts. The start helper stores a session when it is given one,
 * starts the screen and settles it, so the asynchronous counts have arrived before screen reads
 * every text under the content view. Which counters appear depends on the role of the stored
 * account, and counters at zero are left out. posted waits for a notification and then cancels all
 * of them, so each later start is checked against a freshly posted one.
 */
package com.dranemex.zsjztb.view.activity;

import static com.dranemex.zsjztb.TestSupport.U200A;
import static com.dranemex.zsjztb.TestSupport.U300A;
import static com.dranemex.zsjztb.TestSupport.U400A;
import static com.dranemex.zsjztb.TestSupport.U500A;
import static com.dranemex.zsjztb.TestSupport.U500B;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranemex.zsjztb.TestSupport;
import com.dranemex.zsjztb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void meOpensTheCountersOfTheSession() {
        MainActivity main = start(MainActivity.class, null, U500A);
        TestSupport.click(main.findViewById(R.id.activity_main_rbMe));
        TestSupport.click(main.findViewById(R.id.fragment_me_rl_myXiaoxi));
        // A null session keeps the account stored for MainActivity, and the intent Me started is
        // reused so that the counters screen gets its extras.
        MessageActivity activity = start(MessageActivity.class, shadowOf(main).getNextStartedActivity(), null);
        assertEquals(Arrays.asList("通知消息", "待查看询问回复", "13", "个待查看", "主动澄清", "1", "个待查看",
                "待回复投标邀请函", "1", "个待回复"), screen(activity));
    }

    @Test
    public void eachRoleShowsItsCountersHidingZerosAndAllZerosShowNoData() {
        // Each shown counter adds a title, a number and a unit label to the text list; the sets of
        // counters differ by role.
        assertEquals(Arrays.asList("通知消息", "会议预约", "2", "个待审", "招标公告", "1", "个待审", "预审文件变更补遗", "1", "个待审",
                "发票管理", "1", "个待审", "服务费", "1", "个待确认", "投标保证金异常处理", "1", "个待审"),
                screen(start(MessageActivity.class, null, U200A)));
        assertEquals(Arrays.asList("通知消息", "待缴纳服务费", "2", "个待缴纳", "询问待查看", "1", "个待查看", "异常预警", "1", "个待处理",
                "保证金异常申请待处理", "1", "个待处理"), screen(start(MessageActivity.class, null, U400A)));
        assertEquals(Arrays.asList("通知消息", "异常预警", "2", "个待处理"), screen(start(MessageActivity.class, null, U300A)));
        // An account whose counts are all zero shows only the no-data text.
        assertEquals(Arrays.asList("通知消息", "暂无数据"), screen(start(MessageActivity.class, null, U500B)));
    }

    @Test
    public void aNetworkFailureShowsTheRetryPanelWhoseButtonAsksAgain() {
        // offline starts the screen with network requests failing, so the retry panel is shown;
        // the retry button is then pressed with the network back.
        MessageActivity activity = TestSupport.offline(() -> start(MessageActivity.class, null, U300A));
        View panel = activity.findViewById(R.id.activity_message_llNonet);
        assertEquals(View.VISIBLE, panel.getVisibility());
        TestSupport.click(activity.findViewById(R.id.activity_message_btnNonetLoad));
        TestSupport.settle();
        assertEquals(View.GONE, panel.getVisibility());
        // After the retry the panel is hidden and the counters match a normal start with the same
        // account.
        assertEquals(Arrays.asList("通知消息", "异常预警", "2", "个待处理"), screen(activity));
    }

    @Test
    public void aCounterRowOpensItsListWhichPagesToTheEnd() {
        MessageActivity counters = start(MessageActivity.class, null, U500A);
        TestSupport.click(counters.findViewById(R.id.activity_message_rl_1));
        MessageListActivity list = start(MessageListActivity.class, shadowOf(counters).getNextStartedActivity(), null);
        RecyclerView rows = list.findViewById(R.id.activity_messageList_xRecyclerView);
        assertEquals(Arrays.asList("待查看询问回复", "标段名称: 城东快速路桥梁工程一标段", "询问标题: 询问回复01", "项目经理: 张伟", TestSupport.day(-1)),
                screen(list).subList(0, 5));
        // The first page holds 12 rows, and paging to the end adds one more, for 13.
        assertEquals(12, rows.getAdapter().getItemCount());
        TestSupport.pageToTheEnd(rows, 13);
    }

    @Test
    public void listRowsShowTheFieldsOfTheirRoleAndKind() {
        // list starts MessageListActivity directly, and each role and state pair decides which
        // fields a row shows.
        assertEquals(Arrays.asList("预审文件变更补遗待审", "标段名称: 西城综合管廊工程", "变更标题: 资格条件补充说明", "提交人: 张伟", TestSupport.day(-3)),
                screen(list(U200A, 1, 4)));
        assertEquals(Arrays.asList("待缴纳服务费", "标段名称: 城东快速路桥梁工程一标段", "应缴金额: 1500.0", "费用类型: 招标代理服务费",
                "缴纳单位: 东湖工程有限公司"), screen(list(U400A, 2, 1)).subList(0, 5));
        assertEquals(Arrays.asList("异常预警", "标段名称: 水泥采购", "投标人数不足: 有效投标人少于3家\n", "标段名称: 仓储服务",
                "异常流标: 同一标段连续流标\n"), screen(list(U300A, 4, 1)));
    }

    @Test
    public void theUnreadCountIsPostedOnStartAndOpensTheMessages() {
        start(MainActivity.class, null, U300A);
        Notification posted = posted();
        assertEquals("您有2条未读消息", shadowOf(posted).getContentTitle().toString());
        // The notification's content intent opens MessageActivity.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), opens.getComponent().getClassName());
        // A start with another account posts its own count, which can be read only because posted
        // cancelled the first notification.
        start(MainActivity.class, null, U200A);
        assertEquals("您有7条未读消息", shadowOf(posted()).getContentTitle().toString());
    }

    @Test
    public void aLoginPostsTheUnreadCountOfTheNewSession() {
        MainActivity main = TestSupport.start(MainActivity.class, null);
        TestSupport.click(main.findViewById(R.id.activity_main_rbMe));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Nothing is posted while there is no session.
        assertEquals(0, shadowOf(notifications()).size());
        TestSupport.storeSession(U400A);
        // The session is stored first, as a login would store it, and result code 1006 then makes
        // MainActivity ask for the new account's count.
        shadowOf(main).receiveResult(login, 1006, new Intent());
        assertEquals("您有5条未读消息", shadowOf(posted()).getContentTitle().toString());
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent, String[] session) {
        // A null session leaves the stored one in place, so a screen opened from another keeps the
        // same account.
        if (session != null) {
            TestSupport.storeSession(session);
        }
        T activity = TestSupport.start(screen, intent);
        TestSupport.settle();
        return activity;
    }

    private static MessageListActivity list(String[] session, int role, int state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class);
        // The list screen gets the role number under selectLoginMan and the message kind under
        // state.
        intent.putExtra("selectLoginMan", role).putExtra("state", state);
        return start(MessageListActivity.class, intent, session);
    }

    private static List<String> screen(Activity activity) {
        return TestSupport.texts(activity.findViewById(android.R.id.content));
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The notification posted once the counts have come, removed so that the next start posts anew. */
    private static Notification posted() {
        // The count arrives asynchronously, so this waits for the first notification before
        // reading it.
        TestSupport.waitUntil(() -> shadowOf(notifications()).size() > 0);
        Notification posted = shadowOf(notifications()).getNotification(0);
        notifications().cancelAll();
        return posted;
    }
}
