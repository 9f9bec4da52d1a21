/*
 * Tests the list's new-folder button. newFolder clicks it, fills the latest MaterialDialog's input
 * and confirms. folders reads the stub store's type-7 resources with a given name, so the checks
 * count what the server holds.
 */
package com.alnelix.dysourcedata;

import static org.junit.Assert.assertEquals;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.dysourcedata.sourcedata.activity.SourceDataActivity;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The new-folder button asks for a name and creates the folder where the list stands. */
public class NewFolderTest extends ResourceLibTestBase {

    private static void newFolder(SourceDataActivity activity, String name) {
        listFragment(activity).getView().findViewById(R.id.iv_new_folder).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(name);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static List<JsonObject> folders(String name) {
        // Filtering by name as well as type lets a count show whether a second folder of that name
        // was added.
        return Json.filter(server.store.list("resourcelib.resources"),
                r -> r.get("type").getAsInt() == 7 && Json.str(r, "name").equals(name));
    }

    @Test
    public void aNamedFolderIsCreatedInThePublicRoot() {
        SourceDataActivity activity = openLibrary("1001");
        newFolder(activity, "专题素材");
        waitForToast("创建文件夹成功");
        // Created at the public root, so its folderId is the public domain marker and its
        // domainType is 0.
        assertEquals("_PUBLIC_DOMAIN_", Json.str(folders("专题素材").get(0), "folderId"));
        assertEquals(0, folders("专题素材").get(0).get("domainType").getAsInt());
    }

    @Test
    public void aDuplicateOrEmptyNameOrAMissingRightCreatesNothing() {
        SourceDataActivity activity = openLibrary("1001");
        // 新闻素材 already exists at the root, so the name is refused and the count stays 1.
        newFolder(activity, "新闻素材");
        waitForToast("文件夹名称重复");
        assertEquals(1, folders("新闻素材").size());
        newFolder(activity, "");
        waitForToast("请输入名称");

        // User 1002 lacks the create-folder right, so nothing is stored.
        SourceDataActivity other = openLibrary("1002");
        newFolder(other, "李四的文件夹");
        waitForToast("没有新建文件夹权限");
        assertEquals(0, folders("李四的文件夹").size());
    }
}
