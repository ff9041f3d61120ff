package com.dallevex.videozone.module.bangumi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.videozone.AppHarness;
import com.dallevex.videozone.R;
import com.dallevex.videozone.module.main.MainActivity;

import static com.dallevex.videozone.AppHarness.find;
import static com.dallevex.videozone.AppHarness.root;
import static com.dallevex.videozone.AppHarness.tap;
import static org.junit.Assert.assertTrue;

/**
 * Steps shared by the bangumi tests: lists and their rows, the Bangumi tab and a bangumi page opened from it.
 */
public final class BangumiSteps {

    private BangumiSteps() {
    }

    /** The first shown list under {@code root} whose adapter is a {@code type}. */
    public static RecyclerView findList(View root, Class<?> type) {
        if (root instanceof RecyclerView && root.isShown() && type.isInstance(((RecyclerView) root).getAdapter())) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row at {@code position} of a list, scrolled into view. */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        AppHarness.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at {@code position} of a list, scrolling it into view first. */
    public static void tapRow(RecyclerView list, int position, long ms) throws InterruptedException {
        tap(row(list, position), ms);
    }

    /** Taps the bottom tab 番剧 and waits for the channel rows. */
    public static void openBangumiTab(MainActivity main) throws InterruptedException {
        tap(AppHarness.text(root(main), "番剧"), 200);
        assertTrue(AppHarness.waitForText(main, "热门推荐", 5000));
    }

    /** From the start: the Bangumi tab, then the card at {@code position} of its first channel row. */
    public static BangumiActivity openPageFromTab(int position) throws Exception {
        MainActivity main = AppHarness.launch();
        openBangumiTab(main);
        tapRow((RecyclerView) find(root(main), R.id.rv_bgi_recommend_content), position, 0);
        BangumiActivity page = AppHarness.started(main, BangumiActivity.class);
        AppHarness.idle(1500);
        return page;
    }
}
