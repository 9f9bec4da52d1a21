/*
 * Opens the library as user 1001, slides open the tool bar of the 运河航拍 row and taps share. It then
 * checks the intent started for a result: its action and the DefaultCustomAttachment it carries.
 * Sending RESULT_OK back through receiveResult must end in the success toast.
 */
package com.alnelix.dysourcedata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alnelix.dysourcedata.sourcedata.activity.SourceDataActivity;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** A row's share hands the resource, as an IM attachment, to the share screen. */
public class ShareTest extends ResourceLibTestBase {

    @Test
    public void shareSendsTheResourceAsAnAttachment() {
        SourceDataActivity activity = openLibrary("1001");
        View row = openTools(listFragment(activity).getView(), "运河航拍");
        row.findViewById(R.id.ll_share).performClick();
        ShadowActivity.IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("activity.SZShareBaseActivity.action", share.intent.getAction());
        DefaultCustomAttachment attachment = (DefaultCustomAttachment) share.intent.getSerializableExtra("attachment");
        assertEquals(30, attachment.getCustomType());
        assertEquals("vid1", attachment.getWorkId());
        assertEquals("运河航拍", attachment.getTitle());
        // The expected content is two string lengths summed, with "bytes" appended. For example,
        // 25 + 18 = 43 gives "43bytes".
        int size = "video: canal from the air".length() + "image: canal cover".length();
        assertEquals(size + "bytes", attachment.getContent());
        // The share address is the library address with "cre/api/resource/" and the resource id
        // appended.
        assertEquals(libraryUrl() + "cre/api/resource/vid1", attachment.getUrl());

        shadowOf(activity).receiveResult(share.intent, Activity.RESULT_OK, new Intent());
        waitForToast("分享成功");
    }
}
