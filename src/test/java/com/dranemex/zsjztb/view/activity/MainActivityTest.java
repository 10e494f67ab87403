/*
 * Robolectric tests of MainActivity's start-up and tab bar. The Home fragment is shown first with
 * its tiles and banner while a camera permission is requested, and each other tab swaps in its own
 * fragment. current returns whichever fragment the support fragment manager holds in the main
 * frame. Without a stored session, each of the three other tabs also starts LoginActivity.
 */
package com.dranemex.zsjztb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.dranemex.zsjztb.TestSupport;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.view.fragment.BiddingFragment;
import com.dranemex.zsjztb.view.fragment.HomeFragment;
import com.dranemex.zsjztb.view.fragment.MeFragment;
import com.dranemex.zsjztb.view.fragment.NoBiddingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsHomeWithItsTilesAndBannerAndAsksForTheCamera() {
        MainActivity activity = TestSupport.start(MainActivity.class, null);
        // The banner loads its first image asynchronously, so the test waits until the first child
        // ImageView has a drawable.
        TestSupport.waitUntil(() -> ((ImageView) ((android.view.ViewGroup) activity.findViewById(R.id.fragment_home_banner))
                .getChildAt(0)).getDrawable() != null);
        assertTrue(current(activity) instanceof HomeFragment);
        assertTrue(TestSupport.texts(activity.findViewById(R.id.activity_main_framelayout))
                .containsAll(Arrays.asList("资格预审", "招标公告", "流标公告", "采购公告", "结果公告")));
        // Robolectric's shadow records the request code and permissions instead of showing a
        // system dialog, so the test answers the request itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));

        // The user allows: the answer reaches the dispatcher, which runs showCamera().
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // showCamera writes a log line under the tag "=====", and that line is how the test sees
        // it ran.
        assertTrue(ShadowLog.getLogsForTag("=====").stream().anyMatch(l -> l.msg.equals("showCamera: 可以扫描啦")));
    }

    @Test
    public void tabsSwapTheScreensAndAskForALoginWithoutASession() {
        MainActivity activity = TestSupport.start(MainActivity.class, null);
        int[] tabs = {R.id.activity_main_rbBidding, R.id.activity_main_rbNoBidding, R.id.activity_main_rbMe};
        Class<?>[] screens = {BiddingFragment.class, NoBiddingFragment.class, MeFragment.class};
        // Tabs and fragment classes are paired by index.
        for (int i = 0; i < tabs.length; i++) {
            TestSupport.click(activity.findViewById(tabs[i]));
            assertTrue(screens[i].isInstance(current(activity)));
            // getNextStartedActivity takes the intent off the queue, so each tab's login intent is
            // checked separately.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertNotNull(started);
            assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        }
        TestSupport.click(activity.findViewById(R.id.activity_main_rbHome));
        assertTrue(current(activity) instanceof HomeFragment);
    }

    private static Object current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_framelayout);
    }
}
