/*
 * Drives the resource selection screen the way a caller starts it. Its own gotoActivity is called
 * on a plain host, and the intent that call starts is run as the real screen. The test then waits
 * for the list fragment and its rows and checks what the confirm button hands back. One test ticks
 * two rows and reads the "chooseList" result. The other logs in with a wrong password, so loading
 * fails, and confirm must leave the screen open.
 */
package com.alnelix.dysourcedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alnelix.dysourcedata.selectsourcedata.SelectSourceDataActivity;
import com.alnelix.dysourcedata.selectsourcedata.SelectSourceDataListFragment;
import com.alnelix.dysourcedata.sourcedata.model.SourceSearchResp;

import java.util.ArrayList;

import org.junit.Test;

/** The selection screen (registered, opened by its own intent) returns the chosen resources. */
public class SelectResourcesTest extends ResourceLibTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void chosenResourcesAreReturnedOnConfirm() {
        Activity host = host();
        // The intent is captured from the host rather than built by hand, so the extras are
        // exactly the ones gotoActivity puts in.
        SelectSourceDataActivity.gotoActivity(host, "1001", password("1001"), libraryUrl(), true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SelectSourceDataActivity select = start(SelectSourceDataActivity.class, intent);
        // The list fragment is only added after startup, so fragments are polled until one exists.
        // The cast then takes the first fragment to be the list.
        idleUntil(() -> !select.getSupportFragmentManager().getFragments().isEmpty());
        SelectSourceDataListFragment list = (SelectSourceDataListFragment) select.getSupportFragmentManager().getFragments().get(0);
        // Waiting for five laid-out rows makes sure the rows the test taps exist as views before
        // any click.
        idleUntil(() -> titles(list.getView(), R.id.recyclerView).size() == 5);

        // Each tap goes to the row's selection icon, not to the row itself.
        row(list.getView(), R.id.recyclerView, "运河航拍").findViewById(R.id.imgSel).performClick();
        row(list.getView(), R.id.recyclerView, "城市夜景").findViewById(R.id.imgSel).performClick();
        assertEquals("已选择2个", ((TextView) select.findViewById(R.id.tv_select_num)).getText().toString());

        select.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The result extra is a Serializable ArrayList of ItemListBean, hence the unchecked cast.
        // Its entries are then checked by index.
        ArrayList<SourceSearchResp.ItemListBean> chosen =
                (ArrayList<SourceSearchResp.ItemListBean>) shadowOf(select).getResultIntent().getSerializableExtra("chooseList");
        assertEquals("vid1", chosen.get(0).getId());
        assertEquals("img1", chosen.get(1).getId());
    }

    @Test
    public void confirmWhenTheLibraryFailedToLoadKeepsTheScreen() {
        Activity host = host();
        // "wrong" is not the stored password for 1001, so the library fails to load.
        SelectSourceDataActivity.gotoActivity(host, "1001", "wrong", libraryUrl(), true);
        SelectSourceDataActivity select = start(SelectSourceDataActivity.class, shadowOf(host).getNextStartedActivity());
        // The failure toast marks the point where loading has ended.
        waitForToast("获取资源库数据失败");
        select.findViewById(R.id.tv_confirm).performClick();
        assertFalse(select.isFinishing());
    }
}
