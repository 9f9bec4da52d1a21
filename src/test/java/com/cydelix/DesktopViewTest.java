/*
 * Builds a ViewManager over a PercentRelativeLayout in a bare activity and drives its DesktopView
 * through the showing sizes, a double tap, fullscreen, an orientation change and stop. Sizes are
 * read back from the percent layout info of the desktop container, so every size check compares
 * width and height fractions. Before each test the instance registers on the default EventBus and
 * collects each VideoBtnCtrlEvent the view posts; unregister removes it afterwards, so the bus
 * never calls into a finished test instance.
 */
package com.cydelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.view.MotionEvent;
import android.view.View;

import com.cydelix.client.tangsdkwapper.MainBusiness;
import com.cydelix.tangmeeting.R;
import com.cydelix.tangmeeting.meeting.desktop.DesktopView;
import com.cydelix.tangmeeting.meeting.video.ViewManager;
import com.cydelix.tangmeeting.rxbus.event.VideoBtnCtrlEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** M2: the shared desktop in the meeting's media area, in its sizes. */
public class DesktopViewTest extends MeetingTestBase {

    /**
     * Filled by onVideoBtnCtrl on the posting thread; a double tap should leave exactly two events
     * here.
     */
    private final List<VideoBtnCtrlEvent> buttonEvents = new ArrayList<>();
    private PercentRelativeLayout media;
    private ViewManager viewManager;
    private DesktopView desktop;

    @Subscribe
    public void onVideoBtnCtrl(VideoBtnCtrlEvent event) {
        buttonEvents.add(event);
    }

    @Before
    public void openMediaArea() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        media = new PercentRelativeLayout(activity);
        activity.setContentView(media);
        // ViewManager adds its views into media, so the R.id lookups below search media.
        viewManager = new ViewManager(activity, media);
        desktop = viewManager.getDesktopView();
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-read after every change because the view rewrites the percent values on the container's
     * layout params.
     */
    private PercentLayoutHelper.PercentLayoutInfo percent() {
        View container = media.findViewById(R.id.desktop_view_container);
        return ((PercentRelativeLayout.LayoutParams) container.getLayoutParams()).getPercentLayoutInfo();
    }

    /**
     * Two down/up pairs 100 ms apart at the same point, each press held 30 ms, so the view sees
     * them as a double tap.
     */
    private void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        for (long at : new long[] {t, t + 100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 10, 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + 30, MotionEvent.ACTION_UP, 10, 10, 0));
        }
    }

    @Test
    public void theDesktopIsShownInItsSizesAndADoubleTapMaximisesIt() {
        // Starting hands the image view to MainBusiness as the desktop's render target; stopView
        // clears it again.
        desktop.startViewDesktop();
        View image = media.findViewById(R.id.desktop_view);
        assertSame(image, MainBusiness.getInstance().getDesktopView());

        desktop.showDesktopView(DesktopView.SHOWING_TYPE_NORMAL);
        desktop.showView();
        assertEquals(View.VISIBLE, media.findViewById(R.id.desktop_view_container).getVisibility());
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, media.findViewById(R.id.desktop_view_loading).getVisibility());
        // In portrait the normal size is full width and half height.
        assertEquals(1f, percent().widthPercent, 0f);
        assertEquals(0.5f, percent().heightPercent, 0f);

        doubleTap(image);
        assertTrue(desktop.isShowingMax());
        assertEquals(1f, percent().heightPercent, 0f);
        // A double tap maximises the view to full height and posts two button events.
        assertEquals(2, buttonEvents.size());

        // fullscreen and back to the size before it
        desktop.toggleFullScreen();
        assertTrue(desktop.isFullScreen());
        desktop.toggleFullScreen();
        assertTrue(desktop.isShowingMax());

        desktop.stopView();
        // Stopping hides the container as INVISIBLE, so it keeps its space, and brings the loading
        // view back.
        assertEquals(View.INVISIBLE, media.findViewById(R.id.desktop_view_container).getVisibility());
        assertEquals(View.VISIBLE, media.findViewById(R.id.desktop_view_loading).getVisibility());
        assertNull(MainBusiness.getInstance().getDesktopView());
    }

    @Test
    public void theMinimumViewFollowsTheScreensShapeAndTheOrientation() {
        desktop.showDesktopView(DesktopView.SHOWING_TYPE_MIN);
        assertEquals(0.5f, percent().widthPercent, 0f);
        // The minimum height follows the manager's width/height ratio, so the half-width view
        // keeps the screen's shape; for example, a ratio of 0.6 gives 0.3.
        assertEquals(viewManager.getWhRatio() * 0.5f, percent().heightPercent, 0f);

        // landscape: the left half for the normal view
        desktop.onOrientationChanged(3);
        desktop.showDesktopView(DesktopView.SHOWING_TYPE_NORMAL);
        assertEquals(0.5f, percent().widthPercent, 0f);
        assertEquals(1f, percent().heightPercent, 0f);
    }
}
