/*
 * Robolectric test of the double-back exit in MainActivity: a first back press only shows a toast,
 * and a second one finishes the main screen together with another open screen, here a SetActivity.
 */
package com.dranemex.zsjztb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.dranemex.zsjztb.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Test
    public void secondBackWithinTwoSecondsClosesTheApp() {
        MainActivity main = TestSupport.start(MainActivity.class, null);
        SetActivity other = TestSupport.start(SetActivity.class, null);
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    private static void back(MainActivity main) {
        // Sends a full press, key down then key up; idle then runs any posted work before the
        // toast and finishing state are read.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestSupport.idle();
    }
}
