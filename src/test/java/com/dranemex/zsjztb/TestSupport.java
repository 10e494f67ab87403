package com.dranemex.zsjztb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranemex.zsjztb.utils.SpUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import stubserver.StubServer;

/** For the tests: the stand-in back end (started once this class loads), screens, waits and sessions. */
public final class TestSupport {

    static {
        StubServer.start();
    }

    /** Sessions of accounts of stubs/stubserver/data.json: role, token, idCard, userGuid. */
    public static final String[] U200A = {"200", "AUTH200A", "110101197808083456", "U200A"},
            U300A = {"300", "AUTH300A", "110101198212124567", "U300A"}, U400A = {"400", "AUTH400A", "110101199001011234", "U400A"},
            U500A = {"500", "AUTH500A", "110101199303035678", "U500A"}, U500B = {"500", "AUTH500B", "110101199404046789", "U500B"};

    private TestSupport() {
    }

    /** Runs the main looper's due tasks. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds (e.g. a reply of the stand-in has arrived); fails after 20 s. */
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

    /** Waits until the latest dialog (the requests' progress HUD) is not showing. */
    public static void settle() {
        waitUntil(() -> {
            Dialog hud = ShadowDialog.getLatestDialog();
            return hud == null || !hud.isShowing();
        });
    }

    /** Taps a view and idles. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps the view of this id in the latest popup window. */
    public static void pick(int id) {
        click(popup().findViewById(id));
    }

    /** The content view of the latest popup window. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Starts and sets up a screen (intent may be null) once the stand-in back end is up. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that from started last, after checking that it is screen. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return start(screen, started);
    }

    /** Runs action while every connection goes to port 1 of the stand-in's address, where nothing listens. */
    public static <T> T offline(Supplier<T> action) {
        ProxySelector normal = ProxySelector.getDefault();
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress(System.getProperty("stubserver.address"), 1)));
        try {
            return action.get();
        } finally {
            ProxySelector.setDefault(normal);
        }
    }

    /** A session of an account (role, token, idCard, userGuid), stored as the login stores it. */
    public static void storeSession(String... account) {
        Context context = RuntimeEnvironment.getApplication();
        SpUtil.put(context, "token", account[1]);
        SpUtil.put(context, "roleState", account[0]);
        SpUtil.put(context, "idCard", account[2]);
        SpUtil.put(context, "userGuid", account[3]);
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

    /** The text the list's adapter binds into the row's TextView textId at each position, on screen or not. */
    public static List<String> bound(RecyclerView list, int textId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Waits until bound(list, textId) are exactly rows; fails showing what it is. */
    public static void waitForRows(RecyclerView list, int textId, String... rows) {
        try {
            waitUntil(() -> bound(list, textId).equals(Arrays.asList(rows)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(rows), bound(list, textId));
        }
    }

    /** Scrolls to the end until the list holds all rows, then once more past the last page for the no-more toast. */
    public static void pageToTheEnd(RecyclerView rows, int all) {
        rows.scrollBy(0, 100000);
        waitUntil(() -> rows.getAdapter().getItemCount() == all);
        ShadowToast.reset();
        rows.scrollBy(0, 100000);
        waitUntil(() -> "没有更多啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(all, rows.getAdapter().getItemCount());
    }

    /** Waits until the list's load-more has had its reply (the stand-in XRecyclerView's footer is done). */
    public static void waitForLoadMore(XRecyclerView list) {
        waitUntil(() -> {
            try {
                Field loading = XRecyclerView.class.getDeclaredField("loadingMore");
                loading.setAccessible(true);
                return !loading.getBoolean(list);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Scrolls the list to its top and then to its end, which asks for the next page; does not wait for the reply. */
    public static void scrollToEnd(XRecyclerView list) {
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
    }

    /** Asks for the next page as scrollToEnd does and waits for the reply. */
    public static void loadMore(XRecyclerView list) {
        scrollToEnd(list);
        waitForLoadMore(list);
    }

    /** A load-more that fails by network error. */
    public static void failLoadMore(XRecyclerView list) {
        offline(() -> {
            loadMore(list);
            return null;
        });
    }

    /** The address last loaded by the first WebView under a view, or null. */
    public static String url(View view) {
        if (view instanceof WebView) return shadowOf((WebView) view).getLastLoadedUrl();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String url = url(((ViewGroup) view).getChildAt(i));
            if (url != null) return url;
        }
        return null;
    }

    /** The date offset days from now, as yyyy-MM-dd. */
    public static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }
}
