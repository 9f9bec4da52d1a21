/*
 * Runs a feedback screen where the user types content and an optional phone number or email, picks
 * up to three photos in a grid, and publishes them. Picked photos are compressed on worker threads
 * in batches. Each batch's results reach allMap through MyHandler on the main thread, and
 * isCompress holds publishing back until the latest batch is in. Publishing uploads each shown
 * photo's compressed file and gathers the returned URLs in uploadList. When the last upload
 * succeeds, one request goes out through the presenter; with no photos it goes out at once.
 */
package com.tordezo.suzhou.ui.suggest.activity;

import android.Manifest;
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

import butterknife.BindView;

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
import com.tordezo.suzhou.ui.community.model.ImgUrl;
import com.tordezo.suzhou.ui.community.service.S_DeleteFileService;
import com.tordezo.suzhou.ui.suggest.adapter.SuggestPicGridAdapter;
import com.tordezo.suzhou.ui.suggest.model.SendFeedBackReq;
import com.tordezo.suzhou.ui.suggest.model.SendFeedBackResp;
import com.tordezo.suzhou.ui.suggest.presenter.SendFeedBackListener;
import com.tordezo.suzhou.ui.suggest.presenter.SendFeedBackPresenter;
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
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SuggestActivity extends AppBaseActivity implements View.OnClickListener, SendFeedBackListener {

    /**
     * Request codes that tell onActivityResult whether the picker or the preview has returned.
     */
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int REQUEST_PREVIEW_CODE = 20;
    /**
     * Message code that compression threads send when a batch is done.
     */
    private static final int HANDLER_PROGRESS = 99;
    @BindView(R.id.backButton)
    RelativeLayout backButton;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_content_number)
    TextView tv_content_number;
    @BindView(R.id.gridView)
    CompleteGridView gridView;

    private SendFeedBackPresenter presenter;

    private LoadingDailog dialog;

    /**
     * Paths the grid shows, in order, including the "add" tile while fewer than three photos are
     * picked; the adapter, the preview position and getCompressLists all index this list.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private SuggestPicGridAdapter gridAdapter; //九宫格图片适配器
    /**
     * Maps each original path to its compressed file for every photo compressed so far; only
     * MyHandler writes it, on the main thread, and it is passed to the delete service on destroy.
     */
    private HashMap<String, File> allMap = new HashMap<>();
    /**
     * Empty map waiting for the next batch; compressPathsList takes it and puts a fresh one here,
     * so no two batches share a map.
     */
    private HashMap<String, File> pendMap = new HashMap<>();
    /**
     * Rebuilt from allMap just before each preview is opened.
     */
    private HashMap<String, ImageInfor> showMap = new HashMap<>();
    private ArrayList<String> noAddList = new ArrayList<>(); //不包含添加按钮的图片集合
    /**
     * Paths of the latest batch; MyHandler checks allMap against it to decide whether compression
     * is still pending.
     */
    private ArrayList<String> pendList = new ArrayList<>();
    /**
     * True while the latest batch is compressing; a press on publish does nothing while it is set.
     */
    private boolean isCompress = false;


    private ExecutorService cachedThreadPool;

    /**
     * Holds the activity only weakly, so a message that arrives after the screen is gone falls
     * through to the default handling instead of touching it.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<SuggestActivity> mActivity;

        public MyHandler(SuggestActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SuggestActivity activity = mActivity.get();
            if (activity == null) {
                super.handleMessage(msg);
                return;
            }
            switch (msg.what) {
                // Runs on the main thread once a batch has finished, with that batch's results.
                // It publishes them into allMap and re-enables publishing once the latest batch's
                // pictures are all in, even if an earlier batch finishes first.
                case HANDLER_PROGRESS:
                    activity.allMap.putAll((HashMap<String, File>) msg.obj);
                    activity.isCompress = !activity.allMap.keySet().containsAll(activity.pendList);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }

    }

    /**
     * Created along with the activity, so it posts onto the main thread's looper; compression
     * threads reach the activity's state only through it.
     */
    private final MyHandler mHandler = new MyHandler(this);

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_publish) {
            // A press while compression is pending is ignored and shows no message.
            if (!isCompress) {

                dialog.show();
                // Both lists are cleared on every press, so the count that uploadImgs compares
                // starts again from zero.
                allList.clear();
                uploadList.clear();

                if (ValueUtil.isEmpty(et_content.getText().toString().trim())) {
                    ToastUtils.showToast(this, "内容不能为空");
                    dialog.dismiss();
                    return;
                }

                // Only the pictures the grid shows are sent; one removed in the preview keeps its
                // compressed copy in allMap until the screen is destroyed.
                for (String shown : imagePaths) {
                    if (allMap.containsKey(shown)) {
                        allList.add(allMap.get(shown).getPath());
                    }
                }
                // With no compressed photo to send, the request goes out directly. A contact of 11
                // numeric characters is taken as a phone number, otherwise one containing "@" as
                // an email; "abc" stops with a toast and no request.
                if (allList.size() == 0) {
                    SendFeedBackReq req = new SendFeedBackReq();
                    req.setType(1);
                    req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                    req.setContent(et_content.getText().toString().trim());
                    String cat = et_contact.getText().toString().trim();
                    if (!ValueUtil.isEmpty(cat)) {
                        if (cat.length() == 11 && ValueUtil.isNumeric1(cat)) {
                            req.setPhoneNum(cat);
                        } else if (cat.contains("@")) {
                            req.setEmail(cat);
                        } else {
                            ToastUtils.showToast(this, "手机号或邮箱格式不对");
                            dialog.dismiss();
                            return;
                        }

                    }
                    // uploadList was just cleared, so the list's toString gives "[]" here.
                    req.setImgUrl(uploadList.toString());
                    presenter.sendFeedBack(req);
                }else {
                    // One upload per file; the request itself is sent from the success callback of
                    // whichever upload completes the set.
                    for (String path : allList) {
                        uploadImgs(path);
                    }
                }

            }
        } else if (v.getId() == R.id.backButton) {
            onBackPressed();
        }
    }

    @Override
    public void sendFeedBackCompleted(SendFeedBackResp resp) {
        // Only code 0 counts as success and closes the screen; any other code keeps it open for
        // another try.
        if (resp.getCode() == 0) {
            ToastUtils.showToast(this, "感谢您的反馈，我们会尽快处理");
            finish();
        } else {
            ToastUtils.showToast(this, "意见提交失败");
        }
    }

    @Override
    public void sendFeedBackFailed() {
        ToastUtils.showToast(this, "意见提交失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SendFeedBackPresenter(this);
        dialog = new LoadingDailog.Builder(this)
                .setCancelable(true)
                .setMessage("加载中...")
                .setCancelOutside(true)
                .create();
        // The bound views are used right after super.onCreate, so they must already be bound by
        // then.
        backButton.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        // The grid starts with only the "add" tile.
        if (!imagePaths.contains("add")) {
            imagePaths.add("add");
        }
        gridAdapter = new SuggestPicGridAdapter(this, imagePaths);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(click);

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length against a fixed 200, e.g. 57 characters shows "57/200";
                // the watcher only displays the count.
                int length = s.length();
                tv_content_number.setText(length + "/200");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled; if the first permission is granted, it opens the same
        // three-photo picker as the "add" tile, preselecting the current paths.
        if (requestCode == 1) {
            boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (locationAccepted) {
                PhotoPickerIntent intent = new PhotoPickerIntent(this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(3); // 最多选择照片数量
                intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            } else {
                Toast.makeText(this, "请打开存储权限", Toast.LENGTH_SHORT).show();
            }
        }
    }


    protected AdapterView.OnItemClickListener click = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Grid items are path strings, and the add tile is the literal string "add".
            String item = (String) parent.getItemAtPosition(position);
            if ("add".equals(item)) {
                // Both storage permissions are needed; if either is missing they are requested,
                // and the picker is not opened from this click.
                if (ActivityCompat.checkSelfPermission(SuggestActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(SuggestActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestRuntimePermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            L.d("允许了权限");
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            for (String deniedPermission : deniedPermissions) {
                                L.d("没有允许了权限");
                            }
                        }
                    });
                } else {
                    PhotoPickerIntent intent = new PhotoPickerIntent(SuggestActivity.this);
                    intent.setSelectModel(SelectModel.MULTI);
                    intent.setShowCarema(true); // 是否显示拍照
                    intent.setMaxTotal(3); // 最多选择照片数量
                    intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                    startActivityForResult(intent, REQUEST_CAMERA_CODE);
                }
            } else {
                // The preview receives copies built from imagePaths, so position indexes the same
                // list the grid shows, and pendList stays the batch the compression tasks count.
                showMap.clear();
                ArrayList<String> previewList = new ArrayList<>(imagePaths);
                showMap.putAll(getCompressLists(allMap));
                PhotoPreviewIntent intent = new PhotoPreviewIntent(SuggestActivity.this);
                intent.setCurrentItem(position);
                intent.setPhotoPaths(previewList);
                intent.setPhotoMaps(showMap);
                intent.setPhotoStyle(1);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }

        }
    };
    ArrayList<String> allList = new ArrayList<>();
    ArrayList<ImgUrl> uploadList =  new ArrayList<>();

    /**
     * Walks imagePaths in order and skips any path without a compressed file, such as "add" or a
     * photo still compressing; with [a, b, add] and only a compressed, the map holds just a,
     * paired with its compressed path.
     */
    private HashMap<String, ImageInfor> getCompressLists(HashMap<String, File> allCompress) {
        HashMap<String, ImageInfor> maps = new HashMap<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            String key = imagePaths.get(i);
            if (allCompress.get(key) == null || allCompress.get(key).getPath() == null) {
                continue;
            }
            maps.put(key, new ImageInfor(key, allCompress.get(key).getPath()));
        }
        return maps;
    }

    /**
     * Replaces the grid contents with paths and appends the "add" tile when fewer than three
     * photos remain. It adds to the caller's own list, which compressPathsList then receives:
     * picking one photo p gives [p, add].
     */
    protected void loadAdpater(ArrayList<String> paths) {
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        if (paths.size() < 3 && !paths.contains("add")) {
            paths.add("add");
        }
        if (imagePaths != null) {
            imagePaths.addAll(paths);
            // A new adapter is set each time, so the grid redraws from imagePaths.
            gridAdapter = new SuggestPicGridAdapter(this, imagePaths);
            gridView.setAdapter(gridAdapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // loadAdpater runs first and may append "add" to this same list, which
                    // compressPathsList then strips out; paths already in allMap are not
                    // compressed again.
                    List<String> list = data.getStringArrayListExtra("select_result");
                    Log.i("xx", "图片地址如下");
                    for (int i = 0; i < list.size(); i++) {
                        Log.i("xx", list.get(i));
                    }
                    loadAdpater((ArrayList<String>) list);
                    compressPathsList((ArrayList<String>) list);
                    break;
                case REQUEST_PREVIEW_CODE:
                    // The preview result only refreshes the grid; nothing is compressed, and files
                    // of removed photos stay in allMap.
                    loadAdpater(data.getStringArrayListExtra("preview_result"));
                    break;
                default:
                    break;
            }
        }
    }

    private void compressPathsList(ArrayList<String> paths) {
        L.i("xx", "xx开始压缩图片------------------------------------->");
        // After loadAdpater, a list of size 1 can only be ["add"]; one picked photo arrives as [p,
        // add] and three as [a, b, c], both passing this check.
        if (paths.size() > 1) {
            noAddList.clear();
            pendList = new ArrayList<>();
            noAddList.addAll(paths);
            if (noAddList.contains("add")) {
                noAddList.remove("add");
            }
            for (int i = 0; i < noAddList.size(); i++) {
                String path = noAddList.get(i);
                if (!allMap.containsKey(path)) {
                    pendList.add(path);
                }
            }
            // When every path is already compressed, isCompress is left as it was and no batch
            // starts.
            if (pendList.size() <= 0)
                return;
            isCompress = true;
            // Each batch fills its own map and counts against its own list, so a batch still
            // running from an earlier pick neither completes this one early nor loses its results.
            final HashMap<String, File> batchMap = pendMap;
            final ArrayList<String> batchList = pendList;
            pendMap = new HashMap<>();
            L.e("xx", "start compress ++++++++++++++");
            // One thread per pending photo, so three new photos compress at once; each task passes
            // its path and its position in pendList to CompressUtils.
            cachedThreadPool = Executors.newFixedThreadPool(pendList.size());
            for (int i = 0; i < pendList.size(); i++) {
                String pendPath = pendList.get(i);
                final int index = i;
                cachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        File file = CompressUtils.imageCompress(pendPath, index);
                        L.i("xx压缩图片图片路径：" + pendPath + ",成功：" + file);
                        // Whichever task brings batchMap up to batchList's size posts the completion
                        // message. For example, with 3 pending images the third result to arrive
                        // triggers it. The tasks run at once: batchMap is taken in turn, as the
                        // community screen does.
                        synchronized (batchMap) {
                            batchMap.put(pendPath, file);
                            if (batchList.size() <= batchMap.size()) {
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

    private void uploadImgs(String path) {
        // The current time in milliseconds and the photo's place in allList name the uploaded
        // object, so each upload of one go gets its own key.
        UploadManager.newInstance(this).imageUpload("/"+System.currentTimeMillis()+"_"+allList.indexOf(path)+".jpg", path, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                String s = result.accessUrl;
                ImgUrl imgUrl = new ImgUrl();
                try {
                    String replaceD = s.replace("cos.ap-shanghai", "picsh");
                    if (!replaceD.startsWith("http://"))
                        s = new StringBuffer("http://" + replaceD).append("/app1").toString();
                    else
                        s = replaceD;
                    imgUrl.setUrl(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                uploadList.add(imgUrl);

                // Each success adds one entry, and the success that makes the counts equal sends
                // the request with the URLs as a JSON array. On this path an unrecognised contact
                // is left out rather than stopping the send.
                if (allList.size() == uploadList.size()) {
                    Gson gson = new Gson();
                    //imgUrl列表上传
                    L.i("图片上传成功");

                    //上传意见请求
                    SendFeedBackReq req = new SendFeedBackReq();
                    req.setType(1);
                    req.setUserId(UserinfoSP.getInstance().getUserinfo().getSub());
                    req.setContent(et_content.getText().toString().trim());
                    String cat = et_contact.getText().toString().trim();
                    if (!ValueUtil.isEmpty(cat)) {
                        if (cat.length() == 11 && ValueUtil.isNumeric1(cat)) {
                            req.setPhoneNum(cat);
                        } else if (cat.contains("@")) {
                            req.setEmail(cat);
                        }
                    }
                    req.setImgUrl(gson.toJson(uploadList));
                    presenter.sendFeedBack(req);
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // A failed upload closes the loading dialog and shows the same failure toast as a
                // failed request.
                dialog.dismiss();
                sendFeedBackFailed();
            }
        });

    }

    /**
     * 删除所有缓存文件
     */
    protected void deleteImages() {
        // Only the compressed copies held in allMap go to the delete service; the picked originals
        // are not passed.
        if (allMap.size() > 0) {
            S_DeleteFileService.startDeleteFileService(this, allMap);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class's teardown, handing every compressed file from this screen to
        // deletion.
        deleteImages();
    }

    @Override
    protected int setLayoutId() {
        // Layout this screen supplies to the base activity.
        return R.layout.activity_suggest;
    }
}
