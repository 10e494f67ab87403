package com.dranemex.zsjztb;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranemex.zsjztb.utils.SpUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * For the job tests: starts the stand-in back end, lets the main looper run until a reply has
 * arrived, and stores a session as the app's login does.
 */
public final class JobSupport {

    static {
        StubServer.start();
    }

    private JobSupport() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("no reply in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** A session of an account of stubs/stubserver/data.json, stored as the login stores it. */
    public static void storeSession(String role, String token, String idCard, String userGuid) {
        Context context = RuntimeEnvironment.getApplication();
        SpUtil.put(context, "token", token);
        SpUtil.put(context, "roleState", role);
        SpUtil.put(context, "idCard", idCard);
        SpUtil.put(context, "userGuid", userGuid);
        SpUtil.put(context, "isPermission", 0);
    }

    /** The texts of the shown TextViews under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
