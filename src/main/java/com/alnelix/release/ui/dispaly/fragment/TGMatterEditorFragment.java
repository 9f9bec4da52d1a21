/*
 * Rich text body editor for a display item, built on RichEditorFragment, with a headline EditText
 * inflated into the head_l container. When the web editor signals that it is ready, the activity's
 * stored HTML is inserted and then read back into activity.releaseH5Content, which in this class
 * is written only by refreshHtml. Media arrive two ways. Local files picked in PickImageActivity
 * are inserted by local path, then uploaded with UploadManager, and each local path in the HTML is
 * swapped for the uploaded path or removed on failure. Server resources picked in
 * ResourceSelectActivity are inserted by URL directly, after a network call stores the resource
 * base URL in PublicData.
 */
package com.alnelix.release.ui.dispaly.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.alnelix.release.ui.dispaly.activity.TGCreateActivity;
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

public class TGMatterEditorFragment extends RichEditorFragment implements OnWebViewCompleteListener, View.OnClickListener {
    private TGCreateActivity activity;
    public EditText et_head;
    ImageView iv_action_add, iv_photo;
    TextView tv_upload;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((LinearLayout) view.findViewById(R.id.head_l)).addView(View.inflate(mActivity, R.layout.g_fragment_matter_edit, null));
        activity = (TGCreateActivity) mActivity;
        // Registers this fragment so OnWebViewComplete runs once the editor's web view has
        // finished loading; inserting HTML earlier would have no page to go into.
        setOnWebViewCompleteListener(this);
        // et_head is found in view only because g_fragment_matter_edit was inflated into head_l
        // just above, so this lookup must stay after that step.
        et_head = (EditText) view.findViewById(R.id.et_head);
        et_head.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // While the headline has focus, the base class flag isOtherFoucs is true and the
                // editor toolbar mtool_l is hidden; losing focus shows the toolbar again.
                isOtherFoucs = focus;
                if (focus) {
                    mtool_l.setVisibility(View.GONE);
                } else {
                    mtool_l.setVisibility(View.VISIBLE);
                }
            }
        });
        // The headline starts from activity.mainHeader; edits stay in the public et_head and are
        // not copied back here.
        et_head.setText(activity.mainHeader);
        iv_action_add = (ImageView) view.findViewById(R.id.iv_action_add);
        iv_action_add.setOnClickListener(this);
        iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
        iv_photo.setOnClickListener(this);
        tv_upload = (TextView) view.findViewById(R.id.tv_upload);
        setToolButtom("tg");
    }

    @Override
    public void OnWebViewComplete() {
        // Existing content is inserted first, then refreshHtml reads the editor's HTML back into
        // the same activity field.
        mRichEditorAction.insertHtml(activity.releaseH5Content);
        refreshHtml();
    }


    /**
     * Asks the editor for its current HTML; the assignment is posted with runOnUiThread, so
     * releaseH5Content changes on the main thread some time after getHtml is called.
     */
    public void refreshHtml() {
        mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
            @Override
            public void getHtml(final String html) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.releaseH5Content = html;
                    }
                });

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_photo) {
            // ImageLoader is a process-wide singleton, set up here only on the first photo click
            // if nothing has set it up yet; later clicks reuse that setup.
            if (!ImageLoader.getInstance().isInited()) {
                DisplayImageOptions defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                        // 是否缓存到磁盘
                        .cacheOnDisk(true)
                        // 加载图片时会显示这张图
                        .showImageOnLoading(R.drawable.default_image)
                        // uri为空会显示这张图
                        .showImageForEmptyUri(R.drawable.default_image)
                        // 加载失败会显示这张图
                        .showImageOnFail(R.drawable.default_image)
                        // 设置图片的解码方式
                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                        // 设置颜色格式
                        .bitmapConfig(Bitmap.Config.RGB_565).build();
                ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(activity)
                        .defaultDisplayImageOptions(defaultDisplayImageOptions).build();
                ImageLoader.getInstance().init(config);
            }
            Intent intent = new Intent(activity, PickImageActivity.class);
            // Allows up to 9 items per pick.
            intent.putExtra("imgNum", 9);
            intent.putExtra("SELECT_MODE", 1);
            // The result comes back under request code 1018, handled in onActivityResult.
            startActivityForResult(intent, 1018);
        } else if (id == R.id.iv_action_add) {
            if (FastClickUtils.isFastClick()) {
                // Same resource-path request as the cover picker in the info editor, but here the
                // picker allows multiple items of any type, not just pictures.
                NetClient.getInstance().initLocationManager(HttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl())
                        .getResourceUrl("PUB_CFB_SERVER")
                        .enqueue(new Callback<BaseResultEntity<List<FastUrlData>>>() {
                            @Override
                            public void onResponse(Call<BaseResultEntity<List<FastUrlData>>> call, Response<BaseResultEntity<List<FastUrlData>>> response) {
                                if (response.code() == 200 && response.body() != null) {
                                    if (response.body().isStatus() && response.body().getData() != null && response.body().getData().size() != 0) {
                                        PublicData.getInstance().setResourceUrl(response.body().getData().get(0).getParameterValue());
                                        Intent intent;
                                        intent = new Intent(activity, ResourceSelectActivity.class);
                                        intent.putExtra("isMulti", true);
                                        intent.putExtra("isPicOnly", false);
                                        if (isAdded()) {
                                            startActivityForResult(intent, 1006);
                                        }
                                    } else {
                                        ToastUtil.showToastInCenter(activity, "无法获取资源路径");
                                    }
                                } else {
                                    ToastUtil.showToastInCenter(activity, "无法获取资源路径");
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResultEntity<List<FastUrlData>>> call, Throwable t) {
                                ToastUtil.showToastInCenter(activity, "无法获取资源路径");
                            }
                        });

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only the request code is checked, so any result code is handled as long as data is not
        // null.
        if (requestCode == 1018) {
            if (data == null) {
                return;
            }
            final ArrayList<String> files = data.getStringArrayListExtra("files");
            ArrayList<String> thumbnail=new ArrayList<>();
            if (files.size() == 0) {
                return;
            } else {
                // Each picked file goes into the HTML under its local path first, so that path can
                // later be found and replaced once the upload returns. Images go in as images,
                // videos get a 325x224 thumbnail frame inserted with them, and audio files are not
                // inserted.
                for (final String string : files) {
                    if (MediaFile.isImageFileType(string)) {
                        mRichEditorAction.insertImageUrl(string);
                    }

                    if (MediaFile.isVideoFileType(string)) {
                        String videoThumbnailFile = FrameFileUtil.getVideoThumbnailFile(string, 325, 224, MediaStore.Video.Thumbnails.MINI_KIND);
                        // A thumbnail that could not be made is left out of the upload list but
                        // still passed to insertVideo.
                        if (videoThumbnailFile!=null){
                            thumbnail.add(videoThumbnailFile);
                        }
                        mRichEditorAction.insertVideo(videoThumbnailFile, string);
                    }

                    if (MediaFile.isAudioFileType(string)) {

                    }
                }
                if (thumbnail.size()!=0){
                    // Thumbnails are appended after the picked files, so upload positions run
                    // picked files first. For example, two images and one video give files of size
                    // 4, where count 4 refers to the video's thumbnail.
                    files.addAll(thumbnail);
                }
                // The callbacks below carry a 1-based count, so files.get(count - 1) is the local
                // path of the item being reported; files is the same list extended above.
                UploadManager.init().upload(activity, files, new UploadListener() {
                    @Override
                    public void uploadCallBack(final String path, final int count) {
                        // Replaces every occurrence of the local path in the current HTML with the
                        // returned path and inserts the whole result. For example, count 1 swaps
                        // files.get(0) for the uploaded path.
                        mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                            @Override
                            public void getHtml(final String html) {

                                Log.d("path_", path);
                                final String finalHtml = html.replace(files.get(count - 1), path);

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRichEditorAction.insertHtml(finalHtml);
                                    }
                                });
                            }
                        });

                        // The upload label is hidden once the last item reports success, when
                        // count equals files.size(); with 4 items that is count 4.
                        if (files.size() == count) {
                            tv_upload.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void uploadProgress(final String progress, final int count) {

                        // A progress value of "error" marks a failed item: its local path is
                        // removed from the HTML and a toast names its position, "upload N failed".
                        if ("error".equals(progress)) {
                            mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                                @Override
                                public void getHtml(final String html) {
                                    final String finalHtml = html.replace(files.get(count - 1), "");
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRichEditorAction.insertHtml(finalHtml);
                                            ToastUtil.showToastInCenter(activity, "第" + count + "个上传失败");
                                        }
                                    });
                                }
                            });

                            // If the failed item was the last one or beyond it, the progress label
                            // is hidden.
                            if (count >= files.size()) {
                                tv_upload.setVisibility(View.GONE);
                            }

                        } else if (count <= files.size()) {

                            // For a count within the list, the label shows "uploading
                            // (count/total)" followed by the progress text; a count past the end
                            // hides the label instead.
                            tv_upload.setVisibility(View.VISIBLE);
                            tv_upload.setText("正在上传(" + count + "/" + files.size() + ")第" + count + "个已经上传" + progress);

                        } else {
                            tv_upload.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void uploadFail(final int count) {
                        // Handles a failed upload the same way as an "error" progress: the local
                        // path is removed from the HTML and a toast reports the item's position.
                        mRichEditorAction.refreshHtml(mRichEditorCallback, new RichEditorCallback.OnGetHtmlListener() {
                            @Override
                            public void getHtml(final String html) {
                                final String finalHtml = html.replace(files.get(count - 1), "");
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRichEditorAction.insertHtml(finalHtml);
                                        ToastUtil.showToastInCenter(activity, "第" + count + "个上传失败");
                                    }
                                });
                            }
                        });
                        // The label is hidden only when the failed item is the last one in the
                        // list.
                        if (files.size() == count) {
                            tv_upload.setVisibility(View.GONE);
                        }

                    }
                });
            }
        }
        // Server resources are already remote, so they go straight into the HTML with no upload
        // step. Only the request code is checked; images go in via insertImageUrl, videos via
        // insertVideo without a thumbnail, and audio is not inserted.
        if (requestCode == 1006) {
            if (data == null) {
                return;
            }
            ArrayList<String> resourceUrl = data.getStringArrayListExtra("resourceUrl");

            for (int i = 0; i < resourceUrl.size(); i++) {
                String url = resourceUrl.get(i);
                if (MediaFile.isImageFileType(url)) {
                    mRichEditorAction.insertImageUrl(url);
                }

                if (MediaFile.isAudioFileType(url)) {

                }

                if (MediaFile.isVideoFileType(url)) {
                    mRichEditorAction.insertVideo(url);
                }
            }
        }
    }
}
