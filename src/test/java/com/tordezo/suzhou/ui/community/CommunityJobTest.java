/*
 * Exercises the community screens for the logged-in user zhangsan against a stub server, whose
 * store lists "features.posts" hold seeded posts such as p1 and p2. Tests move from the discovery
 * fragment's community feed to the post detail, the profile and picture screens, publishing, and
 * the user's own posts. Each user action is followed by idleUntil on either the store or the
 * views. Recycler rows are reached only after the row helper forces a layout. Picture publishing
 * relies on SuggestJobTest helpers and on locking the publish screen's private pendMap while
 * picked photos are delivered.
 */
package com.tordezo.suzhou.ui.community;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.bizbase.picshow.activity.PicShowActivity;
import com.alnelix.bizbase.picshow.model.ItemPic;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.stub.FragmentHost;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.ui.Login.LoggedInTestBase;
import com.tordezo.suzhou.ui.community.activity.CommunityDetailActivity;
import com.tordezo.suzhou.ui.community.activity.PublishCommunityActivity;
import com.tordezo.suzhou.ui.discovery.fragment.DiscoveryOutFragment;
import com.tordezo.suzhou.ui.dyim.userinfo.IMUserInfoActivity;
import com.tordezo.suzhou.ui.mycommunity.activity.MyCoummunityActivity;
import com.tordezo.suzhou.ui.suggest.SuggestJobTest;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The community: the feed, praise, a post with its comments, reports, publishing and my posts. */
public class CommunityJobTest extends LoggedInTestBase {

    @Before
    public void login() throws Exception {
        // Runs before every test, so each one starts as the same signed-in user.
        loginAs("zhangsan");
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView off screen has no children until it is measured and laid out. The fixed
        // 1000x4000 bounds are large enough for the rows these tests reach, so findViewByPosition
        // does not return null for them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of a post row (its expandable text view's first child). */
    private static String content(View row) {
        // Assumes the row's expand_text_view is a ViewGroup whose first child is a TextView.
        return ((TextView) ((android.view.ViewGroup) row.findViewById(R.id.expand_text_view)).getChildAt(0)).getText().toString();
    }

    private static JsonObject post(String id) {
        // Looks the post up again on each call, so polling lambdas read the store's current state.
        return Json.find(server.store.list("features.posts"), "id", id);
    }

    private static CommunityDetailActivity openPost(String id) {
        // Uses the same "id" extra that the feed puts on the intent when a row is tapped.
        Intent open = new Intent().putExtra("id", id);
        return Robolectric.buildActivity(CommunityDetailActivity.class, open).setup().get();
    }

    @Test
    public void feedListsPostsNewestFirstAndPraiseIsCounted() {
        FragmentHost host = FragmentHost.show(new DiscoveryOutFragment());
        host.findViewById(R.id.tv_community).performClick();
        idle();
        RecyclerView feed = (RecyclerView) host.findViewById(R.id.rl_content).findViewById(R.id.recyclerView);
        // The adapter is attached and filled asynchronously, so both conditions are polled; 2 is
        // the seeded post count.
        idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 2);
        View first = row(feed, 0);
        assertEquals("今天的发布会现场很热闹。", content(first));
        assertEquals("1", text(first, R.id.tv_zan_number));
        View second = row(feed, 1);
        second.findViewById(R.id.rl_zan).performClick();
        // Praise is a toggle: the first tap adds the user to p2's praisers and the second removes
        // them.
        idleUntil(() -> post("p2").getAsJsonArray("praisers").size() == 1);
        // The row is fetched again because the adapter rebinds after the answer, and the old view
        // may be stale.
        idleUntil(() -> "1".equals(text(row(feed, 1), R.id.tv_zan_number)));
        row(feed, 1).findViewById(R.id.rl_zan).performClick();
        idleUntil(() -> post("p2").getAsJsonArray("praisers").size() == 0);
    }

    @Test
    public void postOpensWithItsCommentsAndTakesANewOne() {
        FragmentHost host = FragmentHost.show(new DiscoveryOutFragment());
        host.findViewById(R.id.tv_community).performClick();
        idle();
        RecyclerView feed = (RecyclerView) host.findViewById(R.id.rl_content).findViewById(R.id.recyclerView);
        idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 2);
        row(feed, 0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals("p1", open.getStringExtra("id"));

        CommunityDetailActivity screen = Robolectric.buildActivity(CommunityDetailActivity.class, open).setup().get();
        RecyclerView comments = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // The adapter holds a header for the post plus one item per comment: p1 starts with 1
        // comment, giving 2 items, so row 1 is that comment.
        idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        assertEquals("辛苦了！", text(row(comments, 1), R.id.tv_comment));

        screen.findViewById(R.id.tv_write_comment).performClick();
        ((EditText) screen.findViewById(R.id.editTextMessage)).setText("现场照片很棒");
        screen.findViewById(R.id.tv_send).performClick();
        // After sending, p1 holds 2 comments on the server, and the list follows with 3 items, the
        // header included.
        idleUntil(() -> post("p1").getAsJsonArray("comments").size() == 2);
        idleUntil(() -> comments.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aSentCommentLeavesAnEmptyInputThatCannotBeSentAgain() {
        CommunityDetailActivity screen = openPost("p1");
        RecyclerView comments = (RecyclerView) screen.findViewById(R.id.recyclerView);
        idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        screen.findViewById(R.id.tv_write_comment).performClick();
        EditText input = (EditText) screen.findViewById(R.id.editTextMessage);
        input.setText("现场照片很棒");
        screen.findViewById(R.id.tv_send).performClick();
        idleUntil(() -> comments.getAdapter().getItemCount() == 3);
        // After a send, the input is cleared and the send button goes back to not clickable.
        assertEquals("", input.getText().toString());
        assertFalse(screen.findViewById(R.id.tv_send).isClickable());
    }

    @Test
    public void emptyCommentCannotBeSent() {
        CommunityDetailActivity screen = openPost("p1");
        screen.findViewById(R.id.tv_write_comment).performClick();
        ((EditText) screen.findViewById(R.id.editTextMessage)).setText("  ");
        assertFalse(screen.findViewById(R.id.tv_send).isClickable());
    }

    @Test
    public void reportIsTakenOnceThenRefused() {
        CommunityDetailActivity screen = openPost("p1");
        // The report button shows only once the post has loaded.
        idleUntil(() -> screen.findViewById(R.id.right_button).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.right_button).performClick();
        // The third popup entry, tv2, is stored as report type 2 for this user.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv2).performClick();
        idleUntil(screen::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Json.find(post("p1").getAsJsonArray("reports"), "userId", "im1001").get("type").getAsInt());

        CommunityDetailActivity again = openPost("p1");
        idleUntil(() -> again.findViewById(R.id.right_button).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.right_button).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv0).performClick();
        // A second report by the same user is refused whatever entry is picked, so the report list
        // stays at one.
        idleUntil(() -> "已经举报过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, post("p1").getAsJsonArray("reports").size());
    }

    @Test
    public void authorsNameOpensTheProfileAndPictureOpensFullScreen() {
        CommunityDetailActivity screen = openPost("p1");
        RecyclerView comments = (RecyclerView) screen.findViewById(R.id.recyclerView);
        idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        // Row 0 is the post header, which holds the picture and the author name.
        View header = row(comments, 0);
        header.findViewById(R.id.iv_img).performClick();
        Intent pictures = shadowOf(screen).getNextStartedActivity();
        assertEquals(PicShowActivity.class.getName(), pictures.getComponent().getClassName());
        header.findViewById(R.id.tv_name).performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        // The author name opens the IM profile with the author's userId as an extra.
        assertEquals("imphone-13900000003", profile.getStringExtra("userId"));

        IMUserInfoActivity user = Robolectric.buildActivity(IMUserInfoActivity.class, profile).setup().get();
        // The profile loads asynchronously; its position line and a visible send button follow
        // once the name has arrived.
        idleUntil(() -> "Wang Wu".equals(text(user.getWindow().getDecorView(), R.id.tv_name)));
        assertEquals("融媒体·编辑", text(user.getWindow().getDecorView(), R.id.tv_position));
        assertEquals(View.VISIBLE, user.findViewById(R.id.tv_send).getVisibility());
    }

    @Test
    public void aPictureWithoutAStyleSuffixOpensFullScreenWithItsAddress() {
        // Adds a picture to p2 whose address has no "/app1" suffix.
        post("p2").getAsJsonArray("imageList").add(Json.obj("url", "http://127.0.0.1/pic/p2.jpg"));
        CommunityDetailActivity screen = openPost("p2");
        RecyclerView comments = (RecyclerView) screen.findViewById(R.id.recyclerView);
        idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() >= 1);
        row(comments, 0).findViewById(R.id.iv_img).performClick();
        // For an address without a suffix, both the full and the small picture fields carry the
        // address unchanged.
        ItemPic picture = ((ArrayList<ItemPic>) shadowOf(screen).getNextStartedActivity().getSerializableExtra("photosList")).get(0);
        assertEquals("http://127.0.0.1/pic/p2.jpg", picture.clue_url);
        assertEquals("http://127.0.0.1/pic/p2.jpg", picture.clue_url_small);
    }

    @Test
    public void publishedPostShowsInMyPostsAndIsDeleted() {
        FragmentHost host = FragmentHost.show(new DiscoveryOutFragment());
        host.findViewById(R.id.tv_community).performClick();
        // The publish button opens the publish screen through an intent, which is then replayed to
        // build it.
        host.findViewById(R.id.iv_fabu).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        PublishCommunityActivity publish = Robolectric.buildActivity(PublishCommunityActivity.class, open).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("夜班记者的一天");
        publish.findViewById(R.id.tv_publish).performClick();
        idleUntil(publish::isFinishing);
        JsonObject mine = Json.find(server.store.list("features.posts"), "content", "夜班记者的一天");
        assertNotNull(mine);
        // The new post is stored under the signed-in user's id.
        assertEquals("im1001", Json.str(mine, "userId"));

        MyCoummunityActivity screen = Robolectric.setupActivity(MyCoummunityActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // The user's own list shows the seeded post plus the new one, 2 in all, with the newest at
        // row 0.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("夜班记者的一天", content(row(list, 0)));
        row(list, 0).findViewById(R.id.iv_delete).performClick();
        // Deleting takes a confirmation in a popup; both the store and the list must then drop the
        // post.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        idleUntil(() -> Json.find(server.store.list("features.posts"), "id", Json.str(mine, "id")) == null);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void emptyPostCannotBePublished() {
        PublishCommunityActivity publish = Robolectric.setupActivity(PublishCommunityActivity.class);
        ((EditText) publish.findViewById(R.id.et_content)).setText("");
        // With no content the publish button is disabled, and no empty post is stored.
        assertFalse(publish.findViewById(R.id.tv_publish).isClickable());
        assertNull(Json.find(server.store.list("features.posts"), "content", ""));
    }

    @Test
    public void photosAreCompressedUploadedAndPublishedWithThePost() throws Exception {
        // Two photos are picked; the helper returns only after both are compressed.
        PublishCommunityActivity publish = pickPhotos(false, "site.jpg", "crowd.jpg");
        ((EditText) publish.findViewById(R.id.et_content)).setText("防汛现场");
        publish.findViewById(R.id.tv_publish).performClick();
        idleUntil(publish::isFinishing);
        JsonObject posted = Json.find(server.store.list("features.posts"), "content", "防汛现场");
        // each photo is its own upload, under its own name
        assertEquals(2, posted.getAsJsonArray("imageList").size());
        // Two photos yield two stored files.
        assertEquals(2, server.store.files.size());
    }

    @Test
    public void thePictureShownIsPostedAndOpensFullScreenWithItsBytes() throws Exception {
        // Sets up two media store pictures for the picker.
        SuggestJobTest.mediaStore("dyke.jpg", "blurred.jpg");
        FragmentHost host = FragmentHost.show(new DiscoveryOutFragment());
        host.findViewById(R.id.tv_community).performClick();
        idle();
        RecyclerView feed = (RecyclerView) host.findViewById(R.id.rl_content).findViewById(R.id.recyclerView);
        // The feed is loaded first so that its growth from 2 to 3 after publishing can be
        // observed.
        idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 2);
        host.findViewById(R.id.iv_fabu).performClick();
        PublishCommunityActivity publish = Robolectric.buildActivity(PublishCommunityActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) publish.findViewById(R.id.gridView);
        // Tapping the first grid cell opens the picker; two pictures are picked and the second is
        // removed in the preview.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        SuggestJobTest.allow(publish);
        SuggestJobTest.pick(publish, 2);
        SuggestJobTest.removeSecondInPreview(publish);
        ((EditText) publish.findViewById(R.id.et_content)).setText("积水已退");
        publish.findViewById(R.id.tv_publish).performClick();
        idleUntil(publish::isFinishing);
        // Only the picture kept after the preview is posted and uploaded.
        assertEquals(1, Json.find(server.store.list("features.posts"), "content", "积水已退").getAsJsonArray("imageList").size());
        assertEquals(1, server.store.files.size());

        idleUntil(() -> feed.getAdapter().getItemCount() == 3 && "积水已退".equals(content(row(feed, 0))));
        row(feed, 0).findViewById(R.id.iv_img).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        ItemPic picture = ((ArrayList<ItemPic>) open.getSerializableExtra("photosList")).get(0);
        // Pictures that are uploaded get a small address formed as the full address plus "/app1",
        // unlike the unsuffixed address above.
        assertEquals(picture.clue_url + "/app1", picture.clue_url_small);
        PicShowActivity show = Robolectric.buildActivity(PicShowActivity.class, open).setup().get();
        ImageView full = show.findViewById(R.id.pv_img);
        // The full-screen view loads its picture asynchronously.
        idleUntil(() -> full.getDrawable() != null);
        byte[] stored = server.store.files.values().iterator().next();
        // Fetching the small address from the stub server returns exactly the bytes that were
        // stored, so the suffix serves the same file.
        try (InputStream in = new URL(picture.clue_url_small).openStream()) {
            assertArrayEquals(stored, in.readAllBytes());
        }
    }

    @Test
    public void praisingAPostWithoutPraiseShowsTheNewCount() {
        CommunityDetailActivity screen = openPost("p2");
        RecyclerView comments = (RecyclerView) screen.findViewById(R.id.recyclerView);
        idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() >= 1);
        // p2 starts without praise, so its count is hidden (INVISIBLE) until the first praise.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_zan_number).getVisibility());
        screen.findViewById(R.id.fl_zan).performClick();
        idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_zan_number).getVisibility());
        assertEquals("1", text(screen.getWindow().getDecorView(), R.id.tv_zan_number));
    }

    @Test
    public void myPostOpensFromMyPostsAndTakesACommentAndPraise() {
        MyCoummunityActivity mine = Robolectric.setupActivity(MyCoummunityActivity.class);
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.recyclerView);
        // Before anything is published, the user's own list holds one post, p2.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals("p2", open.getStringExtra("id"));

        com.tordezo.suzhou.ui.mycommunity.activity.MyCommunityDetailActivity screen =
                Robolectric.buildActivity(com.tordezo.suzhou.ui.mycommunity.activity.MyCommunityDetailActivity.class, open).setup().get();
        RecyclerView comments = (RecyclerView) screen.findViewById(R.id.recyclerView);
        idleUntil(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() >= 1);
        screen.findViewById(R.id.fl_zan).performClick();
        // the server counts the praise before its answer reaches the screen: the screen's count comes last
        idleUntil(() -> "1".equals(text(screen.getWindow().getDecorView(), R.id.tv_zan_number)));
        assertEquals(1, post("p2").getAsJsonArray("praisers").size());
        screen.findViewById(R.id.tv_write_comment).performClick();
        ((EditText) screen.findViewById(R.id.editTextMessage)).setText("补充一张图");
        screen.findViewById(R.id.tv_send).performClick();
        // Comments on the user's own post reach the same store list as on the public detail
        // screen.
        idleUntil(() -> post("p2").getAsJsonArray("comments").size() == 1);
    }

    /** The publish screen once the pictures picked are compressed; preview: the first is tapped while they compress. */
    private static PublishCommunityActivity pickPhotos(boolean preview, String... names) throws Exception {
        // Storage permissions are granted so the picker can open without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ArrayList<String> picked = new ArrayList<>();
        for (String name : names) picked.add(SuggestJobTest.picture(name).getPath());
        PublishCommunityActivity publish = Robolectric.setupActivity(PublishCommunityActivity.class);
        GridView grid = (GridView) publish.findViewById(R.id.gridView);
        // The first grid cell opens the picture picker for a result.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The private pendMap is read by reflection so the test can hold its lock while the picked
        // photos are delivered.
        java.lang.reflect.Field pending = PublishCommunityActivity.class.getDeclaredField("pendMap");
        pending.setAccessible(true);
        synchronized (pending.get(publish)) {
            shadowOf(publish).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
            // the workers can't hand in their results before this tap
            if (preview) grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        }
        // Waits until the screen reports every picked photo compressed, so callers can publish at
        // once.
        SuggestJobTest.awaitCompressed(publish);
        return publish;
    }

    @Test
    public void aPhotoPreviewedWhileTheBatchCompressesStillLetsThePostGo() throws Exception {
        // The preview tap happens while the two photos are still compressing; both must still be
        // posted.
        PublishCommunityActivity publish = pickPhotos(true, "bridge.jpg", "river.jpg");
        ((EditText) publish.findViewById(R.id.et_content)).setText("桥上的车流");
        publish.findViewById(R.id.tv_publish).performClick();
        idleUntil(publish::isFinishing);
        assertEquals(2, Json.find(server.store.list("features.posts"), "content", "桥上的车流").getAsJsonArray("imageList").size());
    }

    @Test
    public void photosPickedAgainWhileTheFirstCompressAreTheOnesPosted() throws Exception {
        PublishCommunityActivity publish = Robolectric.setupActivity(PublishCommunityActivity.class);
        ((EditText) publish.findViewById(R.id.et_content)).setText("换一张图");
        // A second pick is made while the first batch compresses; only that second pick, one
        // picture, is posted.
        SuggestJobTest.repickWhileTheFirstBatchCompresses(publish);
        publish.findViewById(R.id.tv_publish).performClick();
        idleUntil(publish::isFinishing);
        assertEquals(1, Json.find(server.store.list("features.posts"), "content", "换一张图").getAsJsonArray("imageList").size());
    }

    @Test
    public void aFailedPhotoUploadIsToldAndThePostStays() throws Exception {
        PublishCommunityActivity publish = pickPhotos(false, "bridge.jpg");
        ((EditText) publish.findViewById(R.id.et_content)).setText("桥上的车流");
        // Points the server address at a "down/" path under the stub server, so the photo upload
        // that publishing starts fails.
        System.setProperty("server.url", server.url() + "down/");
        publish.findViewById(R.id.tv_publish).performClick();
        idleUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // On a failed upload the screen shows a toast and stays open, and no post is stored.
        assertFalse(publish.isFinishing());
        assertNull(Json.find(server.store.list("features.posts"), "content", "桥上的车流"));
    }
}
