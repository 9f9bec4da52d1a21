/*
 * Robolectric tests that open PicShowActivity the way callers do, through gotoActivity from a host
 * activity, and then build it from the captured intent. One test checks the one-based counter,
 * paging and closing on a tap; one destroys the activity while its picture request is still
 * unanswered; one checks that an empty list starts nothing.
 */
package com.alnelix.bizbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alnelix.bizbase.picshow.activity.PicShowActivity;
import com.alnelix.bizbase.picshow.model.ItemPic;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PicShowActivityTest {

    /**
     * Builds n items with distinct full and small picture URLs numbered from 1; these assertions
     * do not need the pictures to load.
     */
    private static ArrayList<ItemPic> pictures(int n) {
        ArrayList<ItemPic> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) list.add(ItemPic.getItemCluePic("http://127.0.0.1:9/p" + i + ".jpg", "http://127.0.0.1:9/s" + i + ".jpg"));
        return list;
    }

    @Test
    public void thePicturesArePagedFromTheOneTappedAndATapCloses() {
        // A plain activity whose shadow records the intent gotoActivity starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // as the source-data image details and download lists open it
        PicShowActivity.gotoActivity(host, pictures(3), 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PicShowActivity show = Robolectric.buildActivity(PicShowActivity.class, intent).setup().get();
        TextView counter = show.findViewById(R.id.tv_num);
        // The item at index 1 of three shows as "2 / 3".
        assertEquals("2 / 3", counter.getText().toString());
        ViewPager pager = show.findViewById(R.id.viewPager);
        // The counter follows page changes as well as the starting index.
        pager.setCurrentItem(2);
        assertEquals("3 / 3", counter.getText().toString());
        // A tap on a page view closes the activity.
        pager.getChildAt(0).performClick();
        assertEquals(true, show.isFinishing());
    }

    @Test
    public void closingBeforeThePictureArrivesDoesNotCrash() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View wait;
        // a server that takes the requests and answers none until it closes
        try (ServerSocket slow = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            String url = "http://127.0.0.1:" + slow.getLocalPort();
            ArrayList<ItemPic> list = new ArrayList<>();
            list.add(ItemPic.getItemCluePic(url + "/p1.jpg", url + "/s1.jpg"));
            PicShowActivity.gotoActivity(host, list, 0);
            ActivityController<PicShowActivity> show = Robolectric.buildActivity(PicShowActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup();
            wait = show.get().findViewById(R.id.img_wait);
            // The activity is destroyed while its request is still hanging, before any answer can
            // arrive.
            show.pause().stop().destroy();
        }
        // The server closed at the end of the try block, so the hanging requests now end; the main
        // looper is idled for up to 10 seconds so their callbacks run after the activity is gone.
        long end = System.currentTimeMillis() + 10000;
        while (wait.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Reaching this check without an exception, with the view visible, is what the test
        // requires.
        assertEquals(View.VISIBLE, wait.getVisibility());
    }

    @Test
    public void noPicturesOpenNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PicShowActivity.gotoActivity(host, new ArrayList<ItemPic>(), 0);
        // An empty list must start no activity at all.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
