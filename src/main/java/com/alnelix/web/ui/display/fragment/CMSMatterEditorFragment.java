/*
 * Hosts a rich-text editor for CMS content inside CMSCreateActivity, putting a title field and
 * media buttons above the editor's toolbar. When the editor's WebView reports it is ready, the
 * activity's cmsH5Content is inserted and then read back into that same field, so the activity
 * holds the editor's current HTML. The photo button opens a local media picker. The add button
 * first fetches a resource server address and then opens a resource selector. Both return through
 * onActivityResult by request code. Picked local files are inserted by path and uploaded, and each
 * path in the HTML is swapped for its uploaded address, or removed on failure, while tv_upload
 * shows progress.
 */
package com.alnelix.web.ui.display.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.HttpPostInteface;
import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.ui.resource.activity.ResourceSelectActivity;
import com.alnelix.common.ui.resource.model.FastUrlData;
import com.alnelix.common.upload.UploadListener;
import com.alnelix.common.upload.UploadManager;
import com.alnelix.common.util.FastClickUtils;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.mediapicker.activity.PickImageActivity;
import com.alnelix.mediapicker.common.MediaFile;
import com.alnelix.mediapicker.utils.FrameFileUtil;
import com.alnelix.web.ui.display.activity.CMSCreateActivity;
import com.eltalor.mricheditor.RichEditorCallback;
import com.eltalor.richeditor.RichEditorFragment;
import com.eltalor.richeditor.interfaces.OnWebViewCompleteListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own WebView-ready listener and click listener, so both callbacks land in the methods
 * below.
 */
public class CMSMatterEditorFragment extends RichEditorFragment implements OnWebViewCompleteListener, View.OnClickListener {
    private CMSCreateActivity activity;
    /**
     * Title input, prefilled from activity.mainHeader in onViewCreated; it is public, so code
     * outside the fragment can read it.
     */
    public EditText et_head;

    ImageView iv_action_add;
    ImageView iv_photo;
    TextView tv_upload;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header layout must be inflated into the superclass's head_l before et_head,
        // iv_action_add, iv_photo and tv_upload are looked up below; those ids come from that
        // inflated layout.
        LinearLayout head_l = view.findViewById(R.id.head_l);
        head_l.addView(View.inflate(mActivity, R.layout.g_fragment_matter_edit, null));

        // The host must be a CMSCreateActivity, or this cast throws ClassCastException; every
        // later use of activity depends on it.
        activity = (CMSCreateActivity) mActivity;
        // Without this registration OnWebViewComplete never runs, and the stored content is never
        // loaded into the editor.
        setOnWebViewCompleteListener(this);

        et_head = view.findViewById(R.id.et_head);
        et_head.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the title has focus, the inherited isOtherFoucs flag is set and the editor
                // toolbar mtool_l is hidden; losing focus clears the flag and shows the toolbar
                // again.
                isOtherFoucs = hasFocus;
                if (hasFocus) {
                    mtool_l.setVisibility(View.GONE);
                } else {
                    mtool_l.setVisibility(View.VISIBLE);
                }
            }
        });
        et_head.setText(activity.mainHeader);

        iv_action_add = view.findViewById(R.id.iv_action_add);
        iv_action_add.setOnClickListener(this);
        iv_photo = view.findViewById(R.id.iv_photo);
        iv_photo.setOnClickListener(this);
        tv_upload = view.findViewById(R.id.tv_upload);

        setToolButtom("cms");
    }

    @Override
    public void OnWebViewComplete() {
        // The stored HTML can only be inserted once the WebView has finished loading, which is why
        // this waits for the callback; refreshHtml then copies the editor's own version of it back
        // into the activity.
        mRichEditorAction.insertHtml(activity.cmsH5Content);
        refreshHtml();
    }

    /**
     * Asynchronous: the HTML arrives later in a callback and is stored on the UI thread, so
     * activity.cmsH5Content is not yet updated when this method returns.
     */
    public void refreshHtml() {
        mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
            @Override
            public void getHtml(final String html) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.cmsH5Content = html;
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_photo) {
            // The global ImageLoader is configured here only if nothing has initialised it yet,
            // with a default image for loading, empty and failed states, disk caching and RGB_565
            // bitmaps; an existing configuration is left untouched.
            if (!ImageLoader.getInstance().isInited()) {
                DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true)
                        .showImageOnLoading(R.drawable.default_image).showImageForEmptyUri(R.drawable.default_image)
                        .showImageOnFail(R.drawable.default_image).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                        .bitmapConfig(Bitmap.Config.RGB_565).build();
                ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(activity)
                        .defaultDisplayImageOptions(options).build();
                ImageLoader.getInstance().init(configuration);
            }
            Intent intent = new Intent(activity, PickImageActivity.class);
            intent.putExtra("imgNum", 9);
            intent.putExtra("SELECT_MODE", 1);
            // Request code 1018 is matched in onActivityResult to handle the picked files.
            startActivityForResult(intent, 1018);
        } else if (id == R.id.iv_action_add) {
            // The network request is sent only when FastClickUtils.isFastClick() returns true.
            if (FastClickUtils.isFastClick()) {
                // Builds a client on the base URL from PublicData and asks, asynchronously, for
                // the resource address stored under "PUB_CFB_SERVER".
                NetClient.getInstance().initLocationManager(HttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl())
                        .getResourceUrl("PUB_CFB_SERVER").enqueue(new Callback<BaseResultEntity<List<FastUrlData>>>() {
                    @Override
                    public void onResponse(Call<BaseResultEntity<List<FastUrlData>>> call, Response<BaseResultEntity<List<FastUrlData>>> response) {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                // Only HTTP 200 with a body whose status is true and whose data
                                // list is non-empty goes on; every other outcome, including
                                // onFailure, shows the same toast.
                                if (response.body().isStatus() && response.body().getData() != null && response.body().getData().size() != 0) {
                                    // The first entry's parameter value is saved in PublicData
                                    // before ResourceSelectActivity starts, so the address is set
                                    // by the time the selector opens.
                                    PublicData.getInstance().setResourceUrl(response.body().getData().get(0).getParameterValue());

                                    Intent intent = new Intent(activity, ResourceSelectActivity.class);
                                    intent.putExtra("isMulti", true);
                                    intent.putExtra("isPicOnly", false);
                                    // The response arrives after an unknown delay, so the fragment
                                    // may no longer be attached; calling startActivityForResult on
                                    // a detached fragment throws IllegalStateException.
                                    if (isAdded()) {
                                        startActivityForResult(intent, 1006);
                                    }
                                } else {
                                    ToastUtil.showToastInCenter(activity, "\u65e0\u6cd5\u83b7\u53d6\u8d44\u6e90\u8def\u5f84");
                                }
                            } else {
                                ToastUtil.showToastInCenter(activity, "\u65e0\u6cd5\u83b7\u53d6\u8d44\u6e90\u8def\u5f84");
                            }
                        } else {
                            ToastUtil.showToastInCenter(activity, "\u65e0\u6cd5\u83b7\u53d6\u8d44\u6e90\u8def\u5f84");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResultEntity<List<FastUrlData>>> call, Throwable t) {
                        ToastUtil.showToastInCenter(activity, "\u65e0\u6cd5\u83b7\u53d6\u8d44\u6e90\u8def\u5f84");
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1018) {
            // A result with no data intent is ignored.
            if (intent == null) {
                return;
            }
            final ArrayList<String> files = intent.getStringArrayListExtra("files");
            ArrayList<String> videoPaths = new ArrayList<>();
            // An empty selection inserts nothing and starts no upload.
            if (files.size() != 0) {
                for (String path : files) {
                    // Each path is checked as image, video and audio in turn. Images go in by
                    // local path. Videos go in with a generated thumbnail file plus the video
                    // path. Audio is skipped.
                    if (MediaFile.isImageFileType(path)) {
                        mRichEditorAction.insertImageUrl(path);
                    }

                    if (MediaFile.isVideoFileType(path)) {
                        String videoThumbnail = FrameFileUtil.getVideoThumbnailFile(path, 325, 224, 1);
                        if (videoThumbnail != null) {
                            videoPaths.add(videoThumbnail);
                        }
                        mRichEditorAction.insertVideo(videoThumbnail, path);
                    }

                    if (MediaFile.isAudioFileType(path)) {
                        // Audio files are not inserted into the editor.
                    }
                }
                // Thumbnails are appended after the picked files so they upload too; for example,
                // picking a.jpg and b.mp4 with thumbnail t.jpg gives files [a.jpg, b.mp4, t.jpg]
                // and a size of 3.
                if (videoPaths.size() != 0) {
                    files.addAll(videoPaths);
                }

                // In these callbacks count is treated as the 1-based position in files, so
                // files.get(count - 1) is the local path that the upload belongs to.
                UploadManager.init().upload(activity, files, new UploadListener() {
                    @Override
                    public void uploadCallBack(final String path, final int count) {
                        // The HTML is read asynchronously. The path is swapped and the HTML is
                        // reinserted on the UI thread only later, so tv_upload can be hidden
                        // before the swap shows; with count 2 of the list above, b.mp4 is replaced
                        // by the returned path.
                        mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                            @Override
                            public void getHtml(String html1) {
                                // Swap the local file path for the uploaded address.
                                final String html = html1.replace(files.get(count - 1), path);

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRichEditorAction.insertHtml(html);
                                    }
                                });
                            }
                        });
                        // When the callback count reaches the list size, for example 3 of 3, the
                        // progress label is hidden.
                        if (files.size() == count) {
                            tv_upload.setVisibility(View.GONE);
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void uploadProgress(String state, final int count) {
                        // A state of "error" is handled like uploadFail: the local path is removed
                        // from the HTML and a toast names the count; the label hides once count
                        // reaches or passes the list size.
                        if ("error".equals(state)) {
                            mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                                @Override
                                public void getHtml(String html1) {
                                    final String html = html1.replace(files.get(count - 1), "");

                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRichEditorAction.insertHtml(html);
                                            ToastUtil.showToastInCenter(activity, "\u7b2c" + count + "\u4e2a\u4e0a\u4f20\u5931\u8d25");
                                        }
                                    });
                                }
                            });
                            if (count >= files.size()) {
                                tv_upload.setVisibility(View.GONE);
                            }
                        } else {
                            // Any other state is progress: while count is within the list, the
                            // label shows count and size, such as "(2/3)", followed by state; a
                            // count past the size hides it.
                            if (count <= files.size()) {
                                tv_upload.setVisibility(View.VISIBLE);
                                tv_upload.setText("\u6b63\u5728\u4e0a\u4f20(" + count + "/" + files.size() + ")\u7b2c" + count + "\u4e2a\u5df2\u7ecf\u4e0a\u4f20" + state);
                            } else {
                                tv_upload.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void uploadFail(final int count) {
                        mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                            @Override
                            public void getHtml(String html1) {
                                final String html = html1.replace(files.get(count - 1), "");

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRichEditorAction.insertHtml(html);
                                        ToastUtil.showToastInCenter(activity, "\u7b2c" + count + "\u4e2a\u4e0a\u4f20\u5931\u8d25");
                                    }
                                });
                            }
                        });
                        if (files.size() == count) {
                            tv_upload.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } else if (requestCode == 1006) {
            if (intent == null) {
                return;
            }
            // The selector returns its choices under the "resourceUrl" extra, in selection order.
            ArrayList<String> files = intent.getStringArrayListExtra("resourceUrl");
            for (int i = 0; i < files.size(); i++) {
                String path = files.get(i);
                if (MediaFile.isImageFileType(path)) {
                    mRichEditorAction.insertImageUrl(path);
                }

                if (MediaFile.isAudioFileType(path)) {
                    // Audio files are not inserted into the editor.
                }

                if (MediaFile.isVideoFileType(path)) {
                    mRichEditorAction.insertVideo(path);
                }
            }
        }
    }
}
