package com.dranemex.zsjztb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dranemex.zsjztb.TestSupport;
import com.dranemex.zsjztb.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.HashSet;
import java.util.List;

/** What the bidding and inquiry notice-list tests share: their screens differ only in class and view ids. */
abstract class NoticeListSupport {
    private final Class<? extends Activity> screenClass;
    private final int listId, regionId, unitsId, nameId;
    private Activity screen;
    private RecyclerView list;

    NoticeListSupport(Class<? extends Activity> screenClass, int listId, int regionId, int unitsId, int nameId) {
        this.screenClass = screenClass;
        this.listId = listId;
        this.regionId = regionId;
        this.unitsId = unitsId;
        this.nameId = nameId;
    }

    private void open(Intent intent) {
        screen = TestSupport.start(screenClass, intent);
        list = screen.findViewById(listId);
    }

    /** Opens the list of this state and waits for its first page (12 rows). */
    void open(int state) {
        open(new Intent().putExtra("state", state));
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    <T extends View> T v(int id) {
        return screen.findViewById(id);
    }

    /** Picks a row of the unit popup; returns the rows it showed. */
    List<String> unit(int row) {
        TestSupport.click(v(regionId));
        RecyclerView units = TestSupport.popup().findViewById(unitsId);
        List<String> shown = TestSupport.texts(units);
        TestSupport.click(units.getChildAt(row));
        return shown;
    }

    void pick(int filter, int row) {
        TestSupport.click(v(filter));
        TestSupport.pick(row);
    }

    void expectRows(String... names) {
        TestSupport.waitForRows(list, nameId, names);
    }

    /** Taps a Home tile and checks the list it opens: title, first row's name and state, its date, the row count. */
    void tile(MainActivity main, int tile, String shown, int count) {
        TestSupport.click(main.findViewById(tile));
        open(shadowOf(main).getNextStartedActivity());
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        List<String> row = TestSupport.texts(list.getChildAt(0));
        assertEquals(shown, ((TextView) v(R.id.header_title_content)).getText() + " " + row.get(0) + " " + row.get(1));
        assertTrue(row.get(2).matches("\\d{4}-\\d\\d-\\d\\d"));
        assertEquals(count, list.getAdapter().getItemCount());
    }

    /** Pages the state's list to its 13th and last row, last, then picks the third unit, which shows unitRows. */
    void pageThenUnit(int state, String last, String... unitRows) {
        open(state);
        TestSupport.pageToTheEnd(list, 13);
        assertEquals(last, TestSupport.bound(list, nameId).get(12));
        unit(3);
        expectRows(unitRows);
    }

    void scrollToEnd() {
        TestSupport.scrollToEnd((XRecyclerView) list);
    }

    void loadMore() {
        TestSupport.loadMore((XRecyclerView) list);
    }

    /** Checks that the list holds the 13 rows of its state, none missing and none twice. */
    void expectAllOnce() {
        List<String> rows = TestSupport.bound(list, nameId);
        assertEquals(rows.toString(), 13, rows.size());
        assertEquals(rows.toString(), 13, new HashSet<>(rows).size());
    }
}
