/*
 * Checks that the Me tab shows the name and company kept in the preferences, and that tapping the
 * avatar opens UserActivity, which shows the name, company, ID number and certificate date.
 */
package com.dranemex.zsjztb.view.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.dranemex.zsjztb.TestSupport;
import com.dranemex.zsjztb.R;
import com.dranemex.zsjztb.utils.SpUtil;
import com.dranemex.zsjztb.view.activity.MainActivity;
import com.dranemex.zsjztb.view.activity.UserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Test
    public void meShowsTheProfileAndTheAvatarOpensItsDetails() {
        Context context = RuntimeEnvironment.getApplication();
        TestSupport.storeSession("400", "PROFILE", "110101199001011234", "U400A");
        // These preference values are set before MainActivity starts, and the assertions below
        // look for exactly these strings on both screens.
        SpUtil.put(context, "userName", "张伟");
        SpUtil.put(context, "companyName", "东湖工程有限公司");
        SpUtil.put(context, "ID", "110101199001011234");
        SpUtil.put(context, "certDate", "2024-03-01");
        MainActivity main = TestSupport.start(MainActivity.class, null);
        TestSupport.click(main.findViewById(R.id.activity_main_rbMe));
        // The frame layout holds the current tab's fragment, so after the Me tab click its texts
        // are the Me fragment's.
        View me = main.findViewById(R.id.activity_main_framelayout);
        assertTrue(TestSupport.texts(me).containsAll(Arrays.asList("张伟", "东湖工程有限公司")));

        TestSupport.click(me.findViewById(R.id.fragment_me_icon_head));
        UserActivity user = TestSupport.next(main, UserActivity.class);
        assertTrue(TestSupport.texts(user.getWindow().getDecorView()).containsAll(
                Arrays.asList("张伟", "东湖工程有限公司", "110101199001011234", "2024-03-01")));
    }
}
