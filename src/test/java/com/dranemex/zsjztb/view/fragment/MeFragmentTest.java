package com.dranemex.zsjztb.view.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.dranemex.zsjztb.JobSupport;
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
        Context c = RuntimeEnvironment.getApplication();
        JobSupport.storeSession("400", "PROFILE", "110101199001011234", "U400A");
        SpUtil.put(c, "userName", "张伟");
        SpUtil.put(c, "companyName", "东湖工程有限公司");
        SpUtil.put(c, "ID", "110101199001011234");
        SpUtil.put(c, "certDate", "2024-03-01");
        MainActivity main = JobSupport.start(MainActivity.class, null);
        JobSupport.click(main.findViewById(R.id.activity_main_rbMe));
        View me = main.findViewById(R.id.activity_main_framelayout);
        assertTrue(JobSupport.texts(me).containsAll(Arrays.asList("张伟", "东湖工程有限公司")));

        JobSupport.click(me.findViewById(R.id.fragment_me_icon_head));
        UserActivity user = JobSupport.next(main, UserActivity.class);
        assertTrue(JobSupport.texts(user.getWindow().getDecorView()).containsAll(
                Arrays.asList("张伟", "东湖工程有限公司", "110101199001011234", "2024-03-01")));
    }
}
