/*
 * Edits the title, body text and single image of a weibo being created inside WeiboCreateActivity.
 * On view creation it fills the fields from the activity and watches the body to show a count out
 * of 140. The toolbar has three routes: pick an image from a remote resource library after
 * fetching its URL, turn a typed link into text returned by the server and append it to the body,
 * or pick a local image that is then uploaded. Picker results return through onActivityResult,
 * keyed by request code. The current image URL is kept in mbLowImage, and the cha button clears
 * it.
 */
package com.alnelix.weiblo.ui.weiboeditor.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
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
import com.alnelix.weiblo.entity.WBHttpPostInteface;
import com.alnelix.weiblo.ui.weiboeditor.activity.WeiboCreateActivity;
import com.alnelix.weiblo.ui.weiboeditor.model.WBUrlInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 微博内容编辑
 */
public class WeiboMatterEditorFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Host activity. The cast in onViewCreated requires a WeiboCreateActivity.
     */
    private WeiboCreateActivity activity;

    public EditText et_head;
    public EditText et_content;
    /**
     * URL of the current image; empty or null means none. It starts as the activity's value, is
     * replaced by either picker path or by an upload, and is emptied by cha. The activity's own
     * mbLowImage is not updated here.
     */
    public String mbLowImage;
    ImageView image;
    ImageView cha;
    TextView tv_content_num;
    TextView tv_upload;
    LinearLayout ll_tool;
    RelativeLayout rl_img;
    ImageView iv_tupian;
    ImageView iv_link;
    ImageView iv_wenjianku;

    @Override
    protected int setLayoutId() {
        return R.layout.wb_fragment_matter_editor;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = (WeiboCreateActivity) mActivity;

        image = view.findViewById(R.id.image);
        cha = view.findViewById(R.id.cha);
        cha.setOnClickListener(this);
        et_head = view.findViewById(R.id.et_head);
        et_content = view.findViewById(R.id.et_content);
        tv_content_num = view.findViewById(R.id.tv_content_num);
        tv_upload = view.findViewById(R.id.tv_upload);
        ll_tool = view.findViewById(R.id.ll_tool);
        rl_img = view.findViewById(R.id.rl_img);
        iv_tupian = view.findViewById(R.id.iv_tupian);
        iv_tupian.setOnClickListener(this);
        iv_link = view.findViewById(R.id.iv_link);
        iv_link.setOnClickListener(this);
        iv_wenjianku = view.findViewById(R.id.iv_wenjianku);
        iv_wenjianku.setOnClickListener(this);
        // While the title has focus, the toolbar and the body counter are hidden. They come back
        // only when focus leaves the title.
        et_head.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ll_tool.setVisibility(View.GONE);
                    tv_content_num.setVisibility(View.GONE);
                } else {
                    ll_tool.setVisibility(View.VISIBLE);
                    tv_content_num.setVisibility(View.VISIBLE);
                }
            }
        });
        et_head.setText(activity.mainHeader);
        // The watcher must be added before setText below, so that restoring the body fires it and
        // the counter starts at the restored length.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Shows the raw character count over 140; for example, 12 characters gives
                // "12/140". The watcher only displays the count and does not limit input.
                tv_content_num.setText(length + "/140");
            }
        });
        et_content.setText(activity.mainTextContent);
        // Previews the activity's existing image only for a non-empty URL. Otherwise rl_img keeps
        // the visibility set in the layout.
        if (!TextUtils.isEmpty(activity.mbLowImage)) {
            rl_img.setVisibility(View.VISIBLE);
            Picasso.with(activity).load(activity.mbLowImage).into(image);
        }

        //数据初始化
        initData();
    }

    /**
     * Copies the activity's image URL, empty or not, so mbLowImage matches the preview shown just
     * before.
     */
    public void initData(){
        mbLowImage = activity.mbLowImage;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_tupian) {
            // The network request runs only when FastClickUtils.isFastClick returns true;
            // otherwise the tap does nothing.
            if (FastClickUtils.isFastClick()) {
                // The resource URL comes from PublicData.getUrl, not getBaseUrl, and is requested
                // under the key PUB_CFB_SERVER.
                NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl()).
                        getResourceUrl("PUB_CFB_SERVER").enqueue(new Callback<BaseResultEntity<List<FastUrlData>>>() {
                    @Override
                    public void onResponse(Call<BaseResultEntity<List<FastUrlData>>> call, Response<BaseResultEntity<List<FastUrlData>>> response) {
                        if (response.code() == 200 && response.body() != null) {
                            // The data list must be non-null and non-empty. Only element 0 is
                            // used, and its parameter value is stored in PublicData before
                            // ResourceSelectActivity opens for a single, picture-only selection.
                            if (response.body().isStatus() && response.body().getData() != null && response.body().getData().size() != 0) {
                                PublicData.getInstance().setResourceUrl(response.body().getData().get(0).getParameterValue());
                                Intent intent = new Intent(activity, ResourceSelectActivity.class);
                                intent.putExtra("isMulti", false);
                                intent.putExtra("isPicOnly", true);
                                // The response can arrive after the fragment is detached, and
                                // starting an activity from a detached fragment throws. The
                                // isAdded check skips the start in that case.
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
        } else if (id == R.id.iv_link) {
            // Link dialog: an empty AlertDialog is shown first, and then its window content is
            // replaced with the wb_dialog_link view.
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            View v1 = LayoutInflater.from(activity).inflate(R.layout.wb_dialog_link, null);
            final EditText et_link = v1.findViewById(R.id.et_link);
            final Button sure = v1.findViewById(R.id.dialog_btn_sure);
            final Button cancel = v1.findViewById(R.id.dialog_btn_cancel);
            final Dialog dialog = builder.create();
            dialog.show();
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside the replaced window content
            // bring up the soft keyboard. This is done only on KITKAT and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Objects.requireNonNull(dialog.getWindow()).clearFlags(
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
            Window window = dialog.getWindow();
            window.setContentView(v1);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A blank or whitespace-only link just closes the dialog, and no request is
                    // sent.
                    if (TextUtils.isEmpty(et_link.getText().toString().trim())) {
                        dialog.dismiss();
                    } else {
                        // The trimmed link goes to changeVideoUrl. On failure the dialog stays
                        // open with a toast, so the user can retry or cancel.
                        NetClient.getInstance().initLocationManager(WBHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getBaseUrl())
                                .changeVideoUrl(et_link.getText().toString().trim())
                                .enqueue(new Callback<WBUrlInfo>() {
                                    @Override
                                    public void onResponse(Call<WBUrlInfo> call, Response<WBUrlInfo> response) {
                                        if (response.code() == 200 && response.body() != null) {
                                            if (response.body().isStatus()) {
                                                // The returned msg is appended to the existing body,
                                                // and the cursor is moved to the end. For example,
                                                // body "abc" and msg "xyz" give "abcxyz" with the
                                                // selection at 6.
                                                et_content.setText(et_content.getText().toString() + response.body().getMsg());
                                                et_content.setSelection(et_content.getText().toString().length());
                                                dialog.dismiss();
                                            } else {
                                                ToastUtil.showToastInCenter(activity, "转换短链接异常");
                                            }
                                        } else {
                                            ToastUtil.showToastInCenter(activity, "转换短链接异常");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<WBUrlInfo> call, Throwable t) {
                                        ToastUtil.showToastInCenter(activity, "转换短链接异常");
                                    }
                                });
                    }
                }
            });
        } else if (id == R.id.iv_wenjianku) {
            // The shared ImageLoader singleton is initialised only if it is not yet initialised.
            // It uses placeholder images for loading, empty URI and failure, disk caching, exact
            // stretching and RGB_565 bitmaps.
            if (!ImageLoader.getInstance().isInited()) {
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheOnDisk(true)
                        .showImageOnLoading(R.drawable.default_image)
                        .showImageForEmptyUri(R.drawable.default_image)
                        .showImageOnFail(R.drawable.default_image)
                        .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();
                ImageLoaderConfiguration imagelLoaderConfiguration = new ImageLoaderConfiguration.Builder(activity)
                        .defaultDisplayImageOptions(options)
                        .build();
                ImageLoader.getInstance().init(imagelLoaderConfiguration);
            }
            Intent intent2 = new Intent(activity, PickImageActivity.class);
            intent2.putExtra("imgNum", 1);
            intent2.putExtra("SELECT_MODE", 2);
            startActivityForResult(intent2, 1018);
        } else if (id == R.id.cha) {
            // Hides the preview and empties mbLowImage. The bitmap stays in the ImageView, but it
            // is hidden.
            rl_img.setVisibility(View.GONE);
            mbLowImage = "";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch does not check resultCode. Any non-null data with a files list starts an
        // upload.
        if (requestCode == 1018) {
            if (data == null) {
                return;
            }
            // Upload callbacks compare their position against files.size() to detect the final
            // file.
            final ArrayList<String> files = data.getStringArrayListExtra("files");

            //上传操作
            UploadManager.init().upload(activity, files, new UploadListener() {
                @Override
                public void uploadFail(int position) {
                    // A failure hides the progress label only when the position equals
                    // files.size(); for example, with one file, position 1 hides it.
                    if (files.size() == position) {
                        tv_upload.setVisibility(View.GONE);
                        ToastUtil.showToastInCenter(activity, "上传失败");
                    }
                }

                @Override
                @SuppressLint("SetTextI18n")
                public void uploadProgress(String msg, int position) {
                    // An "error" progress message shows a toast and stops here. The label is
                    // hidden once the position reaches or passes files.size().
                    if ("error".equals(msg)) {
                        ToastUtil.showToastInCenter(activity, "上传失败");
                        if (position >= files.size()) {
                            tv_upload.setVisibility(View.GONE);
                        }
                        return;
                    }
                    // Positions up to files.size() show progress. For example, position 1 of 1
                    // file with message m gives "正在上传(1/1)第1个已经上传" followed by m. Larger positions
                    // hide the label.
                    if (position <= files.size()) {
                        tv_upload.setVisibility(View.VISIBLE);
                        tv_upload.setText("正在上传(" + position + "/" + files.size() + ")第" + position
                                + "个已经上传" + msg);
                    } else {
                        tv_upload.setVisibility(View.GONE);
                    }
                }

                @Override
                public void uploadCallBack(String url, int postion) {
                    // Each finished upload replaces mbLowImage and the preview, so with several
                    // files the last callback wins. The label hides when postion equals
                    // files.size().
                    mbLowImage = url;
                    Picasso.with(activity).load(url).into(image);
                    rl_img.setVisibility(View.VISIBLE);
                    if (files.size() == postion) {
                        tv_upload.setVisibility(View.GONE);
                    }
                }
            });
        } else if (requestCode == 1006 && resultCode == 1006) {
            if (data == null) {
                return;
            }
            ArrayList<String> resourceUrl = data.getStringArrayListExtra("resourceUrl");
            // Each returned URL is checked with MediaFile.isImageFileType. Images replace the
            // preview and mbLowImage in turn, so the last image in the list is kept. Each
            // non-image shows its own toast.
            for (int i = 0; i < resourceUrl.size(); i++) {
                String s = resourceUrl.get(i);
                if (MediaFile.isImageFileType(s)) {
                    Picasso.with(activity).load(s).into(image);
                    mbLowImage = s;
                    rl_img.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToastInCenter(activity, "请重新选择图片类型文件");
                }
            }
        }
    }
}
