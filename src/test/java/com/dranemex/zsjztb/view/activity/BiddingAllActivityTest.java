package com.dranemex.zsjztb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranemex.zsjztb.JobSupport;
import com.dranemex.zsjztb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BiddingAllActivityTest {
    private BiddingAllActivity screen;
    private RecyclerView list;

    @Test
    public void eachHomeTileListsItsNoticesUnderItsTitle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tiles = {R.id.fragment_home_qualification, R.id.fragment_home_tender, R.id.fragment_home_corrections,
                R.id.fragment_home_candidate, R.id.fragment_home_determine, R.id.fragment_home_bid, R.id.fragment_home_loss};
        String[] shown = {"资格预审公告 西城综合管廊工程资格预审公告 进行中", "招标公告 城东快速路桥梁工程施工招标公告 进行中",
                "更正公告 城东快速路桥梁工程施工招标更正公告 进行中", "候选人公示 滨江大桥维修加固工程中标候选人公示 进行中",
                "定标结果公示 滨江大桥维修加固工程定标结果公示 进行中", "中标公告 隧道检测服务中标公告 已结束", "流标公告 仓储服务流标公告 已结束"};
        for (int i = 0; i < tiles.length; i++) {
            JobSupport.click(main.findViewById(tiles[i]));
            open(shadowOf(main).getNextStartedActivity());
            JobSupport.waitUntil(() -> list.getChildCount() > 0);
            List<String> row = JobSupport.texts(list.getChildAt(0));
            assertEquals(shown[i], ((TextView) v(R.id.header_title_content)).getText() + " " + row.get(0) + " " + row.get(1));
            assertTrue(row.get(2).matches("\\d{4}-\\d\\d-\\d\\d"));
            assertEquals(i == 1 ? 12 : 2, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void unitTypeDateAndKeywordNarrowTheListUntilTheNoDataPanelShows() {
        open(new Intent().putExtra("state", 2));
        JobSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        JobSupport.click(v(R.id.activity_qualification_icon_search));
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("全集团", "第一工程局", "第二工程局", "物资供应公司"), unit(1));
        expectRows("城东快速路桥梁工程施工招标公告", "北山隧道土建工程施工招标公告", "水泥采购招标公告", "隧道检测服务招标公告", "钢筋采购招标公告");
        pick(R.id.activity_qualification_rl_type, R.id.activity_qualification_popupwindow_tv_unLimit); // 货物
        expectRows("水泥采购招标公告", "钢筋采购招标公告");
        pick(R.id.activity_qualification_rl_date, R.id.activity_qualification_popupwindow_tv_service); // 一年
        expectRows("水泥采购招标公告");
        ((EditText) v(R.id.activity_qualification_et_search)).setText("钢筋");
        JobSupport.click(v(R.id.activity_qualification_icon_search));
        JobSupport.waitUntil(() -> v(R.id.activity_qualification_llNodata).getVisibility() == View.VISIBLE);
        pick(R.id.activity_qualification_rl_date, R.id.activity_qualification_popupwindow_tv_date); // 不限
        expectRows("钢筋采购招标公告");
        assertEquals(View.GONE, v(R.id.activity_qualification_llNodata).getVisibility());
    }

    @Test
    public void loadMoreAppendsTheNextPageStopsAfterTheLastAndAFilterStartsAgain() {
        open(new Intent().putExtra("state", 2));
        JobSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 100000);
        JobSupport.waitUntil(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("桥梁设计咨询服务招标公告", rowNames().get(12));
        list.scrollBy(0, 100000);
        JobSupport.waitUntil(() -> "没有更多啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, list.getAdapter().getItemCount());
        unit(3);
        expectRows("办公楼物业管理服务招标公告", "物流园区道路工程招标公告", "办公设备采购招标公告", "桥梁设计咨询服务招标公告");
    }

    private void open(Intent intent) {
        JobSupport.idle(); // starts the stand-in back end before the screen's first request
        screen = Robolectric.buildActivity(BiddingAllActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.activity_qualification_xRecyclerView);
    }

    private <T extends View> T v(int id) {
        return screen.findViewById(id);
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Picks a row of the unit popup; returns the rows it showed. */
    private List<String> unit(int row) {
        JobSupport.click(v(R.id.activity_qualification_rl_region));
        RecyclerView units = popup().findViewById(R.id.biddingAll_pw_xRecyclerView);
        List<String> shown = JobSupport.texts(units);
        JobSupport.click(units.getChildAt(row));
        return shown;
    }

    private void pick(int filter, int row) {
        JobSupport.click(v(filter));
        JobSupport.click(popup().findViewById(row));
    }

    /** What the list's adapter shows at each position, on screen or not. */
    private List<String> rowNames() {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder h = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(h, i);
            names.add(((TextView) h.itemView.findViewById(R.id.activity_qualification_rv_tv_content)).getText().toString());
        }
        return names;
    }

    private void expectRows(String... names) {
        try {
            JobSupport.waitUntil(() -> rowNames().equals(Arrays.asList(names)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(names), rowNames());
        }
    }
}
