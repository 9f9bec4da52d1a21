/*
 * Drives the WeChat recycle bin as user 1001 reaches it from the main screen's more sheet, and
 * checks both the screen and the server's store. The manuscript test restores one entry, then puts
 * another into the bin through the store and reopens the bin to delete it for good. The
 * combination test checks that the second page only lists its entry.
 */
package com.alnelix.wechat;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.alnelix.R;
import com.alnelix.wechat.main.activity.WXMainActivity;
import com.alnelix.wechat.ui.recycle.activity.WXRecycleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The recycle bin, opened from the main screen's "more" sheet: manuscripts and combinations. */
public class WXRecycleActivityTest extends WechatTestBase {

    /**
     * Each call builds a fresh main screen and bin, so the second half of the restore test sees
     * the store's change through a new load.
     */
    private static WXRecycleActivity open() throws Exception {
        WXMainActivity main = WXMainActivityTest.open("1001");
        main.findViewById(R.id.more).performClick();
        tapInDialog("回收站");
        return start(WXRecycleActivity.class, started(main, WXRecycleActivity.class));
    }

    @Test
    public void deletedManuscriptsAreRestoredOrDeletedForGood() throws Exception {
        WXRecycleActivity bin = open();
        assertTitles(bin, "旧稿：秋季运动会");
        row(loadedList(bin), "旧稿：秋季运动会").findViewById(R.id.restore).performClick();
        tapInDialog("确定");
        // the server restores before its answer reaches the screen: the screen's toast comes last
        idleUntil(() -> "恢复成功".equals(ShadowToast.getTextOfLatestToast()));
        // Restoring leaves mainIsDeleted at 1, so setting it to 0 below is what moves wx-m1 into
        // the bin.
        assertEquals(1, manuscript("wx-m3").get("mainIsDeleted").getAsInt());
        assertTitles(bin);

        manuscript("wx-m1").addProperty("mainIsDeleted", 0);
        WXRecycleActivity again = open();
        row(loadedList(again), "古城墙修缮完工").findViewById(R.id.delete).performClick();
        tapInDialog("确定");
        idleUntil(() -> manuscript("wx-m1") == null);
        assertTitles(again);
    }

    @Test
    public void deletedCombinationsAreListedButNotOpened() throws Exception {
        WXRecycleActivity bin = open();
        ((ViewPager) bin.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle();
        assertTitles(bin, "往期回顾");
        row(loadedList(bin), "往期回顾").performClick();
        assertEquals("回收站稿件不可打开", ShadowToast.getTextOfLatestToast());
    }
}
