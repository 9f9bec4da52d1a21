/*
 * Checks that a first tap on the record button starts recording with no result set, and that a
 * second tap sets RESULT_OK with the path of an .amr file and finishes the Activity.
 */
package com.tordezo.suzhou.old.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.stub.TestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RecordAudioActivityTest extends TestBase {

    @Test
    public void recordsUntilTheSecondTapAndAnswersTheFile() {
        RecordAudioActivity activity = Robolectric.buildActivity(RecordAudioActivity.class).setup().get();
        activity.findViewById(R.id.tv_record).performClick();
        assertNull(shadowOf(activity).getResultIntent());
        activity.findViewById(R.id.tv_record).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("audiofilePath");
        // The path is the failure message, so a wrong extension shows the whole path.
        assertTrue(path, path.endsWith(".amr"));
        assertTrue(activity.isFinishing());
    }
}
