package com.alnelix.dysourcedata;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alnelix.dysourcedata.sourcedata.activity.SourceDataActivity;
import com.alnelix.dysourcedata.sourcedata.fragment.SourceDataListFragment;

import java.util.Arrays;

import org.junit.Test;

/** The tile logs in to the library, loads its apps and lists the public library. */
public class EnterLibraryTest extends ResourceLibTestBase {

    @Test
    public void tileLogsInAndListsThePublicLibraryNewestFirst() {
        SourceDataActivity activity = openLibrary("1001");
        SourceDataListFragment list = listFragment(activity);
        waitForTitles(list, Arrays.asList("城市夜景", "早间新闻播报", "运河航拍", "采访提纲", "新闻素材"));
        assertEquals("公共资源库", activity.title.getText().toString());
        // Zhang San is in a group, so the title popup offers the group library too
        assertEquals(Arrays.asList("public", "personal", "group"), list.sourceList);
    }

    @Test
    public void aWrongPasswordShowsTheLoginFailure() {
        SourceDataActivity activity = open("1001", "wrong");
        waitForToast("获取资源库数据失败");
        assertEquals(View.GONE, activity.findViewById(R.id.bnve).getVisibility());
    }
}
