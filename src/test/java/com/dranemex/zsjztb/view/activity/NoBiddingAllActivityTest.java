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
public class NoBiddingAllActivityTest {
    private NoBiddingAllActivity screen;
    private RecyclerView list;

    @Test
    public void eachInquiryTileListsItsPublicNoticesUnderItsTitle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tiles = {R.id.fragment_home_purchase, R.id.fragment_home_correction_notice, R.id.fragment_home_result};
        String[] shown = {"采购公告 办公用品询价采购 进行中", "更正公告 电缆竞价采购变更公告 进行中", "结果公告 废旧钢材网上竞卖结果公示 进行中"};
        for (int i = 0; i < tiles.length; i++) {
            JobSupport.click(main.findViewById(tiles[i]));
            open(shadowOf(main).getNextStartedActivity());
            JobSupport.waitUntil(() -> list.getChildCount() > 0);
            List<String> row = JobSupport.texts(list.getChildAt(0));
            assertEquals(shown[i], ((TextView) v(R.id.header_title_content)).getText() + " " + row.get(0) + " " + row.get(1));
            assertTrue(row.get(2).matches("\\d{4}-\\d\\d-\\d\\d"));
            assertEquals(i == 0 ? 12 : 3, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void unitTypeDateAndKeywordNarrowTheListUntilTheNoDataPanelShows() {
        open(new Intent().putExtra("state", 11));
        JobSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        JobSupport.click(v(R.id.activity_noBiddingAll_icon_search));
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("全集团", "第一工程局", "第二工程局", "物资供应公司"), unit(1));
        expectRows("办公用品询价采购", "废旧钢材网上竞卖", "配电柜询价采购", "防水材料竞价采购", "照明灯具询价采购");
        pick(R.id.activity_noBiddingAll_rl_type, R.id.activity_qualification_popupwindow_tv_total); // 询价采购
        expectRows("办公用品询价采购", "配电柜询价采购", "照明灯具询价采购");
        pick(R.id.activity_noBiddingAll_rl_date, R.id.activity_qualification_popupwindow_tv_service); // 一年
        expectRows("办公用品询价采购", "配电柜询价采购");
        EditText keyword = v(R.id.activity_noBiddingAll_et_search);
        keyword.setText("配电柜");
        JobSupport.click(v(R.id.activity_noBiddingAll_icon_search));
        expectRows("配电柜询价采购");
        pick(R.id.activity_noBiddingAll_rl_type, R.id.activity_qualification_popupwindow_tv_last); // 询价
        JobSupport.waitUntil(() -> v(R.id.activity_noBiddingAll_llNodata).getVisibility() == View.VISIBLE);
        keyword.setText("");
        unit(2);
        expectRows("劳保用品询价", "测量仪器询价");
    }

    @Test
    public void loadMoreAppendsTheNextPageStopsAfterTheLastAndAFilterStartsAgain() {
        open(new Intent().putExtra("state", 11));
        JobSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 100000);
        JobSupport.waitUntil(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("照明灯具询价采购", rowNames().get(12));
        list.scrollBy(0, 100000);
        JobSupport.waitUntil(() -> "没有更多啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, list.getAdapter().getItemCount());
        unit(3);
        expectRows("电缆竞价采购", "安全帽询价采购", "混凝土外加剂竞争性谈判", "旧办公家具网上竞卖");
    }

    private void open(Intent intent) {
        JobSupport.idle();
        screen = Robolectric.buildActivity(NoBiddingAllActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.activity_noBiddingAll_xRecyclerView);
    }

    private <T extends View> T v(int id) {
        return screen.findViewById(id);
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Picks a row of the unit popup; returns the rows it showed. */
    private List<String> unit(int row) {
        JobSupport.click(v(R.id.activity_noBiddingAll_rl_region));
        RecyclerView units = popup().findViewById(R.id.nobiddingAll_pw_xRecyclerView);
        List<String> shown = JobSupport.texts(units);
        JobSupport.click(units.getChildAt(row));
        return shown;
    }

    private void pick(int filter, int row) {
        JobSupport.click(v(filter));
        JobSupport.click(popup().findViewById(row));
    }

    private List<String> rowNames() {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder h = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(h, i);
            names.add(((TextView) h.itemView.findViewById(R.id.activity_noBiddingAll_rv_tv_content)).getText().toString());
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
