/*
 * Starts PreviewActivity with the html and header extras the editors send, reports the page as
 * fully loaded by hand, then checks that the header and body are shown and that back finishes the
 * screen.
 */
package com.alnelix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.common.ui.preview.activity.PreviewActivity;
import com.alnelix.richeditor.RichEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Test
    public void theManuscriptsHeaderAndBodyShowOnceThePageHasLoaded() {
        // the intent the CMS, TG and WeChat editors build for their preview menu item
        Intent intent = new Intent().putExtra("html", "<p>正文</p>").putExtra("header", "标题");
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        RichEditor editor = preview.findViewById(R.id.richEditor);
        // Progress 100 is reported directly to the WebChromeClient, since the page's script does
        // not run here; the body is read only after this call.
        shadowOf(editor).getWebChromeClient().onProgressChanged(editor, 100);
        assertEquals("标题", ((TextView) preview.findViewById(R.id.tv_header)).getText().toString());
        assertEquals("<p>正文</p>", editor.getHtml());
        preview.findViewById(R.id.back).performClick();
        assertTrue(preview.isFinishing());
    }
}
