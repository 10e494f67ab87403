/*
 * Checks which address the notice page loads when the first row of a bidding or inquiry notice
 * list is tapped. open starts the list screen with a state extra, waits for rows, taps the first
 * row and reads the URL from the NoticeActivity it starts. A stored session changes the query.
 * Bidding pages add authcode and roleType. Inquiry pages add userGuid under the role-500 session
 * and idCard under the role-200 one.
 */
package com.dranemex.zsjztb.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dranemex.zsjztb.TestSupport;
import com.dranemex.zsjztb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
    /**
     * M is the base address of the bidding pages and X the base of the inquiry pages. Each
     * expected URL adds the page name and query for its state.
     */
    private static final String M = "https://mobile.bidportal.example/m-html/", X = "https://shared.bidportal.example/xunjia-app/gonggaoxinxi/";

    @Test
    public void tappingANoticeRowShowsItsPage() {
        // With no stored session, the address carries only the row's guid, plus xinXiLaiYuan=1 for
        // bidding state 2.
        assertEquals(M + "zhaobiao.html?guid=ZB201&xinXiLaiYuan=1", open(BiddingAllActivity.class, 2, R.id.activity_qualification_xRecyclerView));
        assertEquals(X + "caigougonggao.html?guid=XJ101", open(NoBiddingAllActivity.class, 11, R.id.activity_noBiddingAll_xRecyclerView));
    }

    @Test
    public void signedInPagesCarryTheSessionAndInquiryPagesTheUserGuidOnlyForRole500() {
        TestSupport.storeSession(TestSupport.U500A);
        assertEquals(M + "liubiaogonggao.html?guid=ZB701&ggType=7&authcode=AUTH500A&roleType=500",
                open(BiddingAllActivity.class, 7, R.id.activity_qualification_xRecyclerView));
        assertEquals(X + "biangenggonggao.html?guid=XJ201&userGuid=U500A", open(NoBiddingAllActivity.class, 12, R.id.activity_noBiddingAll_xRecyclerView));
        // Under the role-200 session, the inquiry page carries idCard instead of userGuid.
        TestSupport.storeSession(TestSupport.U200A);
        assertEquals(M + "zhongbiaogonggao.html?guid=ZB601&xinXiLaiYuan=1&ggType=6&authcode=AUTH200A&roleType=200",
                open(BiddingAllActivity.class, 6, R.id.activity_qualification_xRecyclerView));
        assertEquals(X + "jieguogongshi.html?guid=XJ301&idCard=110101197808083456", open(NoBiddingAllActivity.class, 13, R.id.activity_noBiddingAll_xRecyclerView));
    }

    /** The address the notice page loads for the first row of the state's list. */
    private static String open(Class<? extends Activity> screen, int state, int listId) {
        Activity lists = TestSupport.start(screen, new Intent().putExtra("state", state));
        RecyclerView list = lists.findViewById(listId);
        // Rows arrive from an asynchronous reply, so the tap waits until the list has laid out at
        // least one child.
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        TestSupport.click(list.getChildAt(0));
        return TestSupport.url(TestSupport.next(lists, NoticeActivity.class).findViewById(R.id.activity_notice_linearLayout));
    }
}
