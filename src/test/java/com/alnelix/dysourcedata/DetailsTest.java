/*
 * Opens item details from the library list. tap clicks a row's ll_show area and returns the intent
 * the list activity recorded, and each test launches that intent itself. The image test checks the
 * fields the details screen fills from the item. The audio test registers the file's URL with the
 * media player shadow so the player can prepare it, then checks the shown duration and that play
 * starts.
 */
package com.alnelix.dysourcedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.TextView;

import com.alnelix.dysourcedata.sourcedata.activity.SourceDataActivity;
import com.alnelix.dysourcedata.sourcedata.activity.details.AudioDetailsActivity;
import com.alnelix.dysourcedata.sourcedata.activity.details.ImgDetailsActivity;
import com.alnelix.dysourcedata.sourcedata.fragment.SourceDataListFragment;
import com.alnelix.dysourcedata.sourcedata.model.SourceSearchResp;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A row opens its resource's details; audio plays from the resource's file. */
public class DetailsTest extends ResourceLibTestBase {

    /**
     * Assumes the row is already listed. getNextStartedActivity consumes the recorded start.
     */
    private static Intent tap(SourceDataActivity activity, String title) {
        SourceDataListFragment list = listFragment(activity);
        row(list.getView(), R.id.recyclerView, title).findViewById(R.id.ll_show).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anImageRowShowsItsDetails() {
        SourceDataActivity activity = openLibrary("1001");
        Intent intent = tap(activity, "城市夜景");
        assertEquals(ImgDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("userId"));
        ImgDetailsActivity details = start(ImgDetailsActivity.class, intent);
        assertEquals("城市夜景", text(details, R.id.tv_title));
        assertEquals("运河两岸的夜景。", text(details, R.id.tv_content));
        assertEquals("12", text(details, R.id.tv_read_count));
        assertEquals("创建人：Zhang San", text(details, R.id.tv_create_name));
        // The size line shows the stored file's byte length, here the length of the stub file's
        // text.
        assertEquals("文件大小：" + "image: city at night".length() + "bytes", text(details, R.id.tv_size));
    }

    @Test
    public void anAudioRowPlaysItsFile() throws Exception {
        SourceDataActivity activity = openLibrary("1001");
        Intent intent = tap(activity, "早间新闻播报");
        SourceSearchResp.ItemListBean info = (SourceSearchResp.ItemListBean) intent.getSerializableExtra("info");
        // The playable URL joins the first file's stream media path and file name with a slash.
        String url = info.getFiles().get(0).getStreamMediaPath() + "/" + info.getFiles().get(0).getFileName();
        assertEquals(server.url() + "dysourcedata/cre/media/aud1_low.mp3", url);
        // Without registered media info the shadow player cannot prepare this source. 75_000 ms is
        // the duration, which the screen shows as 01:15 (75 s = 1 min 15 s).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(75_000, 0));

        AudioDetailsActivity details = start(AudioDetailsActivity.class, intent);
        idleUntil(() -> "01:15".equals(text(details, R.id.tv_all_time)));
        details.findViewById(R.id.iv_play).performClick();
        // mediaPlayer is a private field, so reflection reads it to check the player's state after
        // the play tap.
        Field f = AudioDetailsActivity.class.getDeclaredField("mediaPlayer");
        f.setAccessible(true);
        assertTrue(((MediaPlayer) f.get(details)).isPlaying());
    }
}
