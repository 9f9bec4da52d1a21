/*
 * Robolectric tests for moving and copying a file into a folder picked in ChooseFolderActivity,
 * and for the details screen of a folder. The tool or sheet action starts the chooser for result;
 * the test builds it from that intent, picks the personal library from a list dialog, opens or
 * creates the target folder, confirms, and hands the chooser's result back to the main activity by
 * hand. Outcomes are read from toasts, the main list and the file records in server.store.
 */
package com.alnelix.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alnelix.fast.choosefolder.ChooseFolderActivity;
import com.alnelix.fast.details.DetailsActivity;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** F10 and F12: moving and copying files into a chosen folder, and the details screen. */
public class MoveCopyDetailsTest extends FastTestBase {

    /**
     * The chooser's list of folders in its current location.
     */
    private static RecyclerView choices(ChooseFolderActivity chooser) {
        return chooser.findViewById(R.id.rl_choose_list);
    }

    /** The folder the chooser shows. */
    private static String folder(ChooseFolderActivity chooser) {
        return ((TextView) chooser.findViewById(R.id.tv_folder_name)).getText().toString();
    }

    @Test
    public void moveFilesAFileIntoAFolderOfThePersonalLibrary() {
        // The returned record is given dir 1 so that it lists and is offered as a folder.
        JsonObject archive = addFile("personal-1001", "personal-1001", "归档", 0, "2026-12-01 09:00:00", "1001");
        archive.addProperty("dir", 1);
        addFile("personal-1001", "personal-1001", "memo.txt", 5, "2026-12-05 09:00:00", "1001");
        FastMainActivity main = enter();
        Fragment mine = page(main, 0);
        assertEquals(Arrays.asList("memo.txt", "归档"), loaded(mine));

        openTools(list(mine), "memo.txt").itemView.findViewById(R.id.ll_move).performClick();
        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        ChooseFolderActivity chooser = Robolectric.buildActivity(ChooseFolderActivity.class, opened).setup().get();
        // The chooser first asks for a library; item 0 is the personal one.
        pickListItem(0, "个人库");
        idleUntil(() -> choices(chooser).getAdapter() != null && names(choices(chooser)).contains("归档"));
        tapName(choices(chooser), "归档");
        // Entering the folder is shown by the header name and an empty list, since it holds
        // nothing yet.
        idleUntil(() -> folder(chooser).equals("归档") && names(choices(chooser)).isEmpty());
        chooser.findViewById(R.id.tv_choose_folder).performClick();
        shadowOf(main).receiveResult(opened, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        waitForToast("移动文件成功，请刷新目标文件夹");
        // The moved file leaves the current list, and its record's parent becomes the folder's
        // guid.
        assertEquals(Arrays.asList("归档"), names(list(mine)));
        assertEquals(Json.str(archive, "virtualfileGuid"), Json.str(file("memo.txt"), "parentDirId"));
    }

    @Test
    public void copyFilesAPublicFileIntoThePersonalLibraryAndANewFolderMadeInTheChooser() {
        FastMainActivity main = enter();
        main.findViewById(R.id.tv_public_warehouse).performClick();
        Fragment pub = page(main, 1);
        loaded(pub);
        openTools(list(pub), "开场音乐.mp3").itemView.findViewById(R.id.ll_more).performClick();
        pickSheetItem("复制到");
        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        // The copy action marks its intent with folderCopy, and the chooser's confirm button then
        // reads "复制" instead of the move wording.
        assertTrue(opened.getBooleanExtra("folderCopy", false));
        ChooseFolderActivity chooser = Robolectric.buildActivity(ChooseFolderActivity.class, opened).setup().get();
        assertEquals("复制", ((TextView) chooser.findViewById(R.id.tv_choose_folder)).getText().toString());
        pickListItem(0, "个人库");
        idleUntil(() -> choices(chooser).getAdapter() != null);
        // A folder created in the chooser is entered at once, so it becomes the copy's target.
        chooser.findViewById(R.id.tv_create_folder).performClick();
        typeAndConfirm("音频");
        idleUntil(() -> folder(chooser).equals("音频"));
        chooser.findViewById(R.id.tv_choose_folder).performClick();
        shadowOf(main).receiveResult(opened, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        waitForToast("复制文件成功");
        // Two records now share the name; the store keeps insertion order, so index 0 is the
        // original and index 1 the copy.
        List<JsonObject> copies = Json.filter(server.store.list("base.files"), f -> Json.str(f, "virtualfileName").equals("开场音乐.mp3"));
        assertEquals(2, copies.size());
        assertEquals("personal-1001", Json.str(copies.get(1), "filebaseGuid"));
        assertEquals(Json.str(file("音频"), "virtualfileGuid"), Json.str(copies.get(1), "parentDirId"));
        // The copy belongs to the copying user and sits in the new personal folder, while the
        // original keeps its public-1 parent.
        assertEquals("1001", Json.str(copies.get(1), "createMemberId"));
        assertEquals("public-1", Json.str(copies.get(0), "parentDirId"));
    }

    @Test
    public void detailsShowTheFoldersPlaceAndCountItsContents() {
        FastMainActivity main = enter();
        main.findViewById(R.id.tv_public_warehouse).performClick();
        Fragment pub = page(main, 1);
        loaded(pub);
        openTools(list(pub), "图片素材").itemView.findViewById(R.id.ll_more).performClick();
        pickSheetItem("查看详细信息");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), opened.getComponent().getClassName());
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, opened).setup().get();
        TextView number = details.findViewById(R.id.tv_file_number);
        // The count is filled in after a request, so the wait precedes reading it; the folder
        // holds the two pictures and no subfolders.
        idleUntil(() -> number.getText().length() > 0);
        assertEquals("共2个文件和0个文件夹", number.getText().toString());
        assertEquals("图片素材", ((TextView) details.findViewById(R.id.tv_file_name)).getText().toString());
        // The position text names the public library, where the folder sits.
        assertTrue(((TextView) details.findViewById(R.id.tv_position)).getText().toString().contains("公共库"));
    }
}
