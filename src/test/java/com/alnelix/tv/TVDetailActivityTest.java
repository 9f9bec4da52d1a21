/*
 * Drives the manuscript info screen against the stub server, entered as user 1001 for manuscript
 * tv-m1. The loaded type and level are checked first. A type is then picked in the type screen,
 * which runs as its own activity, so its result code and intent are read from its shadow and
 * delivered back with receiveResult. Saving with a summary is checked in the server's stored
 * manuscript.
 */
package com.alnelix.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.tv.ui.display.activity.TVDetailActivity;
import com.alnelix.tv.ui.radio.TypeActivity;
import com.tordezo.suzhou.stub.Json;

import org.junit.Test;

/**
 * The manuscript information screen, opened by the editor's info button with the manuscript's guid.
 */
public class TVDetailActivityTest extends TvTestBase {

    @Test
    public void theTypeIsPickedAndSavedWithTheSummary() throws Exception {
        // The intent enter returns is not used; the call enters the module as user 1001 before the
        // detail screen is built with its own intent.
        enter(host(), "1001");
        TVDetailActivity detail = start(TVDetailActivity.class,
                new Intent().putExtra("mainGuid", "tv-m1").setClassName("com.tordezo.suzhou", TVDetailActivity.class.getName()));
        TextView type = detail.findViewById(R.id.tv_type);
        // The type arrives after the screen starts, so the test idles until the field shows it
        // rather than reading it at once.
        idleUntil(() -> "消息".equals(type.getText().toString()));
        assertEquals("一般", ((TextView) detail.findViewById(R.id.tv_level)).getText().toString());

        type.performClick();
        Intent pick = started(detail, TypeActivity.class);
        TypeActivity types = start(TypeActivity.class, pick);
        ListView list = types.findViewById(R.id.listView);
        // Clicks the third row (position 2, id 2) of the type list.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertEquals(1017, shadowOf(types).getResultCode());
        // Robolectric doesn't chain activities, so the picker's code and intent are delivered to
        // the detail screen by hand.
        shadowOf(detail).receiveResult(pick, 1017, shadowOf(types).getResultIntent());
        assertEquals("专题", type.getText().toString());

        ((TextView) detail.findViewById(R.id.et_summary)).setText("路况摘要");
        detail.findViewById(R.id.tv_save).performClick();
        idleUntil(detail::isFinishing);
        assertEquals(1002, shadowOf(detail).getResultCode());
        assertEquals("专题", Json.str(manuscript("tv-m1"), "tvType"));
        assertEquals("路况摘要", Json.str(manuscript("tv-m1"), "mainSummary"));
        // The header is not on this screen, yet it must survive the save unchanged.
        assertEquals("市区早高峰路况", Json.str(manuscript("tv-m1"), "mainHeader"));
    }
}
