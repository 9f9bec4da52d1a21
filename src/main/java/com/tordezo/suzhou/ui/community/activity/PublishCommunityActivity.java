/*
 * Lets a user write a text post, attach up to nine photos and publish them. Picked photos go into
 * the grid through loadAdpater and then into compressPathsList, which compresses the new ones on a
 * thread pool. Each finished batch is handed to MyHandler on the main thread, which merges it into
 * allMap and keeps isCompress true until the latest batch is in. Tapping publish needs non-empty
 * text and no compression in progress. It uploads the compressed copies of the photos still shown,
 * rewrites each returned URL, and sends the post through the presenter once every upload has
 * succeeded. The presenter answers through publishCommunitySuccess or publishCommunityFail, and
 * onDestroy hands all compressed copies to a delete service.
 */
package com.tordezo.suzhou.ui.community.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tu.loadingdialog.LoadingDailog;
import com.zenmerex.photopicker.ImageInfor;
import com.zenmerex.photopicker.SelectModel;
import com.zenmerex.photopicker.intent.PhotoPickerIntent;
import com.zenmerex.photopicker.intent.PhotoPreviewIntent;
import com.zenmerex.photopicker.widget.CompleteGridView;
import com.alnelix.bizbase.listener.PermissionListener;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.base.AppBaseActivity;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.manager.uploadManager.UploadManager;
import com.tordezo.suzhou.ui.community.adapter.PublishGridAdapter;
import com.tordezo.suzhou.ui.community.model.ImgUrl;
import com.tordezo.suzhou.ui.community.model.PublishCommunityListener;
import com.tordezo.suzhou.ui.community.model.PublishCommunityReq;
import com.tordezo.suzhou.ui.community.model.UpdateCommunityListEvent;
import com.tordezo.suzhou.ui.community.presenter.PublishCommunityPresenter;
import com.tordezo.suzhou.ui.community.service.S_DeleteFileService;
import com.tordezo.suzhou.utils.CompressUtils;
import com.tordezo.suzhou.utils.L;
import com.tordezo.suzhou.utils.ToastUtils;
import com.tordezo.suzhou.utils.ValueUtil;
import com.google.gson.Gson;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the back and publish views and as the presenter's callback, so
 * the presenter reports results straight back to this screen.
 */
public class PublishCommunityActivity extends AppBaseActivity implements View.OnClickListener,PublishCommunityListener {

    RelativeLayout backButton;
    TextView tv_publish;
    EditText et_content;

    CompleteGridView gridView;
    /**
     * Paths the grid shows, shared with the adapter: the picked photos in order, plus the "add"
     * sentinel at the end while fewer than nine are picked. It is cleared and refilled in place
     * and never reassigned.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Maps each original photo path to its compressed file. Only MyHandler adds to it, on the main
     * thread, and no entry is ever removed, so it also lists every file onDestroy asks to delete.
     */
    private HashMap<String, File> allMap = new HashMap();//所有照片的压缩图的地址，不包括添加的哪张图片
    /**
     * compressPathsList gives the current instance to a new batch and stores a fresh empty map
     * here, so two batches never fill the same map.
     */
    private HashMap<String, File> pendMap = new HashMap<>();//下一批压缩完成的照片（每批各用一个）
    private HashMap<String, ImageInfor> showMap = new HashMap<>();//压缩后，在点击预览的时候，需要看的到图片的集合

    private ArrayList<String> noAddList = new ArrayList<>();//不包含添加号的原图列表
    /**
     * Photos of the latest batch that had no compressed copy yet; MyHandler checks allMap against
     * it to decide whether compression is still pending.
     */
    private ArrayList<String> pendList = new ArrayList<>();//当前等待压缩的图片列表

    private PublishGridAdapter gridAdapter;
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;

    private PublishCommunityPresenter presenter;

    /**
     * A new fixed pool is created for each batch, with one thread per pending photo.
     */
    private ExecutorService cachedThreadPool; //创建线程池，根据当前多少添加多线程处理压缩
    /**
     * Set when a batch starts and cleared by MyHandler once every photo of the latest batch is in
     * allMap; while it is true, onClick ignores taps on publish.
     */
    private boolean isCompress = false;
    /**
     * Message code that the worker finishing a batch sends to mHandler, with the batch's map as
     * the message object.
     */
    private final static int HANDLER_PROGRESS = 99;
    private LoadingDailog dialog;

    public static void gotoActivity(Context context){
        Intent intent = new Intent(context, PublishCommunityActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backButton = findViewById(R.id.backButton);
        tv_publish = findViewById(R.id.tv_publish);
        et_content = findViewById(R.id.et_content);
        gridView = findViewById(R.id.gridView);
        presenter = new PublishCommunityPresenter(this);
        backButton.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        // Publish starts unclickable; textWatcher turns it on once the content is non-empty.
        tv_publish.setClickable(false);
        et_content.addTextChangedListener(textWatcher);
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setMessage("正在上传...")
                .setCancelOutside(true)
                .create();
        // Seeds the grid with the "add" cell, which the click listener treats as the button that
        // opens the picker.
        if (!imagePaths.contains("add")) {
            imagePaths.add("add");
        }
        gridAdapter = new PublishGridAdapter(this, imagePaths);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(click);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1://存储权限请求
                boolean isCameraAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (isCameraAccepted) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(9); // 最多选择照片数量
                    intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else {
                    Toast.makeText(this, "请打开存储权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Builds the preview map in grid order, pairing each original path that has a compressed file
     * with that file's path. The "add" cell and photos still compressing have no allMap entry and
     * are left out. The parameter shadows the allMap field and the local map shadows showMap; the
     * caller copies the result into the field.
     */
    private HashMap<String, ImageInfor> getCompressLists(HashMap<String, File> allMap) {
        HashMap<String, ImageInfor> showMap = new HashMap();
        for (int i = 0; i < imagePaths.size(); i++) {
            String path = imagePaths.get(i);
            if(allMap.get(path)==null) continue;
            if(allMap.get(path).getPath()==null){
                continue;
            }
            ImageInfor imageInfor = new ImageInfor(path, allMap.get(path).getPath());
            showMap.put(path, imageInfor);
        }
        return showMap;
    }
    /**
     * 加载显示适配器
     */
    protected void loadAdpater(ArrayList<String> paths) {
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        if (paths.size() < 9) {
            if (!paths.contains("add")) {
                paths.add("add");
            }
        }
        if (imagePaths != null) {
            imagePaths.addAll(paths);
            gridAdapter = new PublishGridAdapter(this, imagePaths);
            gridView.setAdapter(gridAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            ArrayList<String> paths = null;
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    paths = data.getStringArrayListExtra("select_result");
                    Log.i("xx","图片地址如下");
                    for (int i = 0; i < paths.size(); i++) {
                        Log.i("xx",paths.get(i));
                    }
                    //加载显示适配器
                    loadAdpater(paths);
                    // Runs after loadAdpater, so paths now also holds the "add" sentinel unless
                    // nine photos were picked.
                    compressPathsList(paths);
                    break;
                case REQUEST_PREVIEW_CODE:
                    paths = data.getStringArrayListExtra("preview_result");
                    //加载显示适配器-预览后更新显示适配器
                    loadAdpater(paths);
                    break;
            }
        }
    }
    /**
     * Compresses in the background only the picked photos that have no compressed copy yet. For
     * example, picking A, B and C when A is already in allMap starts a batch for B and C only. If
     * nothing is new, no batch starts and isCompress keeps its earlier value.
     */
    private void compressPathsList(ArrayList<String> paths) {
        L.i("xx","xx开始压缩图片------------------------------------->");
        if (paths.size() > 1) {//大于1表示至少选中了一张图片
            noAddList.clear();
            pendList = new ArrayList<>();
            noAddList.addAll(paths);
            if(noAddList.contains("add")){
                noAddList.remove("add");
            }
            for (int i = 0; i < noAddList.size(); i++) {
                String path = noAddList.get(i);
                if (!allMap.containsKey(path)) {//尚未压缩过的照片加入等待压缩列表
                    pendList.add(path);
                }
            }
            if (pendList.size() > 0) {//如果为true,意味添加到等待压缩中
                isCompress = true;
            } else {
                return;
            }
            // Each batch fills its own map and counts against its own list, so a batch still
            // running from an earlier pick neither completes this one early nor loses its results.
            final HashMap<String, File> batchMap = pendMap;
            final ArrayList<String> batchList = pendList;
            pendMap = new HashMap<>();
            L.e("xx","start compress ++++++++++++++");
            // Sizing the pool to the number of pending photos lets every photo of the batch
            // compress at the same time.
            cachedThreadPool = Executors.newFixedThreadPool(pendList.size());
            for (int i = 0; i < pendList.size(); i++) {
                final String pendPath = pendList.get(i);
                // index is the photo's place within this batch and is passed to CompressUtils
                // together with the path.
                final int index = i;
                cachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        File file = CompressUtils.imageCompress(pendPath, index);
                        L.i("xx压缩图片图片路径：" + pendPath+",成功："+file);
                        // The lock makes each put and its size check one step, so the worker that
                        // adds the batch's last photo is the one that posts the map. With three
                        // pending photos, the third put makes the size 3 and sends the message.
                        synchronized (batchMap) {
                            batchMap.put(pendPath, file);
                            if(batchList.size()<=batchMap.size()){
                                L.e("end compress -------------");
                                mHandler.obtainMessage(HANDLER_PROGRESS, batchMap).sendToTarget();
                                L.i("xx压缩图片结束------------------------------------->");
                            }
                        }

                    }
                });

            }
        }
    }
    /**
     * Routes grid taps: the "add" cell opens the picker, or asks for storage permissions if they
     * are missing, and any photo cell opens the preview at that cell.
     */
    protected AdapterView.OnItemClickListener click = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String path=(String) parent.getItemAtPosition(position);

            if ("add".equals(path)) {//点击添加
                // 跳转到图片选择器
                if (ActivityCompat.checkSelfPermission(PublishCommunityActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat
                        .checkSelfPermission(PublishCommunityActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(PublishCommunityActivity.this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(9); // 最多选择照片数量
                    intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                    PublishCommunityActivity.this.startActivityForResult(intent, REQUEST_CAMERA_CODE);
                } else {
                    // When a permission is missing this only requests them; onGranted just logs
                    // and does not open the picker itself.
                    requestRuntimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            L.d("允许了权限");
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            for (String permission : deniedPermission) {
                                L.d("没有允许了权限");
                            }
                        }
                    });
                }
            } else {
                //点击预览
                showMap.clear();
                // The preview gets its own copy of imagePaths, so pendList stays the batch the
                // workers count against. It includes "add", so position matches the grid position.
                ArrayList<String> previewList = new ArrayList<>(imagePaths);
                showMap.putAll(getCompressLists(allMap));
                PhotoPreviewIntent intent = new PhotoPreviewIntent(PublishCommunityActivity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(previewList);
                intent.setPhotoMaps(showMap);
                intent.setPhotoStyle(1);
                PublishCommunityActivity.this.startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which
     * Android does on the main thread, so messages from pool threads are handled there.
     */
    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Holds the activity weakly so a queued message does not keep a closed screen alive; if the
     * activity is gone, the message falls through to the default handling.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<PublishCommunityActivity> mActivity;

        public MyHandler(PublishCommunityActivity activity) {
            mActivity = new WeakReference<PublishCommunityActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PublishCommunityActivity activity = mActivity.get();
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
                case HANDLER_PROGRESS:
                    // Merges the finished batch into the running set. Paths compressed earlier stay
                    // in allMap even if later deselected. Publishing is re-enabled once the latest
                    // batch's photos are all in, even if an earlier batch finishes first.
                    activity.allMap.putAll((HashMap<String, File>) msg.obj);
                    // For example, if pendList is B and C and an earlier batch holding only A
                    // arrives, C is still missing, so isCompress stays true.
                    activity.isCompress=!activity.allMap.keySet().containsAll(activity.pendList);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }
    /**
     * Only afterTextChanged acts. It greys out and disables publish when ValueUtil.isEmpty reports
     * the text empty and enables it otherwise, so a post needs text even when photos are attached.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(ValueUtil.isEmpty(s.toString())){
                tv_publish.setTextColor(getResources().getColor(R.color.color_D2D2D2));
                tv_publish.setClickable(false);
            }else{
                tv_publish.setTextColor(getResources().getColor(R.color.color_title_right));
                tv_publish.setClickable(true);
            }
        }
    };


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_publish){
            if(!isCompress){
                dialog.show();
                // Clearing both lists resets the count that uploadImgs compares against allList,
                // so results from an earlier attempt are not counted.
                allList.clear();
                uploadList.clear();
                // Uploads the compressed files of the photos the grid shows, each once: a photo
                // removed in the preview keeps its compressed copy in allMap but is not sent.
                for (String shown : imagePaths) {
                    if (allMap.containsKey(shown)) {
                        allList.add(allMap.get(shown).getPath());
                    }
                }
                // With no compressed photos the request goes out at once; uploadList is empty
                // here, so its toString gives the image list string "[]".
                if(allList.size()==0){
                    PublishCommunityReq req = new PublishCommunityReq();
                    req.setContent(et_content.getText().toString());
                    req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                    req.setVideoUrl("");
                    req.setImageList(uploadList.toString());
                    presenter.publishCommunity(req);
                }else {
                    // Starts one upload per compressed file; the callback that brings uploadList
                    // up to allList's size sends the post.
                    for (String path : allList) {
                        uploadImgs(path);
                    }
                }
            }
        }else if(v.getId()==R.id.backButton){
            onBackPressed();
        }
    }

    /**
     * Compressed file paths being uploaded for the current publish; its size is the number of
     * successful uploads needed before the post is sent.
     */
    ArrayList<String> allList = new ArrayList<>();
    /**
     * Image URLs gathered from successful uploads, in the order the uploads finish rather than in
     * allList order.
     */
    ArrayList<ImgUrl> uploadList = new ArrayList<>();
    /**
     * Uploads one compressed file through UploadManager. Each success adds an ImgUrl to
     * uploadList, and the success that makes uploadList as long as allList sends the post with the
     * list as JSON.
     */
    private void uploadImgs(String path) {
        // The object name is built from the current time in milliseconds and the photo's place in
        // allList, for example "/1500000000000_0.jpg", so photos sent in one go get their own names.
        String fileName = "/" + System.currentTimeMillis() + "_" + allList.indexOf(path) + ".jpg";
        UploadManager.newInstance(this)
                .imageUpload(fileName, path, new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                        String cosPath = cosXmlResult.accessUrl;
                        ImgUrl imgUrl = new ImgUrl();
                        try {
                            String finalStr = cosPath.replace("cos.ap-shanghai", "picsh");
                            if(!finalStr.startsWith("http://")){
                                finalStr = "http://"+finalStr;
                                finalStr = new StringBuffer(finalStr).append("/app1").toString();
                            }
                            imgUrl.setUrl(finalStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        uploadList.add(imgUrl);
                        if(allList.size() == uploadList.size()){
                            Gson gson = new Gson();
                            L.i("图片上传成功");
                            PublishCommunityReq req = new PublishCommunityReq();
                            req.setContent(et_content.getText().toString());
                            req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                            req.setVideoUrl("");
                            req.setImageList(gson.toJson(uploadList));
                            presenter.publishCommunity(req);
                        }

                    }

                    @Override
                    public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException e, CosXmlServiceException e1) {
                        publishCommunityFail();
                    }
                });

    }
    /**
     * Passes every compressed copy made on this screen, whether it was uploaded or not, to the
     * delete service; the original photos are not included.
     */
    protected void deleteImages() {
        if (allMap.size() > 0) {
            S_DeleteFileService.startDeleteFileService(this, allMap);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs each time the activity is destroyed, whether after a successful publish or after
        // going back.
        deleteImages();
    }
    @Override
    public void publishCommunitySuccess() {
        dialog.dismiss();
        ToastUtils.showToast(this,"上传成功");
        EventBus.getDefault().post(new UpdateCommunityListEvent());
        finish();
    }
    @Override
    public void publishCommunityFail() {
        dialog.dismiss();
        ToastUtils.showToast(this,"上传失败");
    }
    @Override
    protected int setLayoutId() {
        return R.layout.activity_publish_community;
    }
}
