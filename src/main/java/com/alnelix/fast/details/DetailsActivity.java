/*
 * Shows the details of one file, one folder or one group library, chosen by the intent's typeCode.
 * init binds the views and reads the intent extras, then calls one of two branches: loadGroupData
 * for code 1231, otherwise loadData. A file is described locally from fileInfo by loadFileData. A
 * folder or library goes to loadDirData, which subscribes to getDirData; that method requests
 * pages recursively, collects every child into fileInfos, and leaves the final count to
 * showFileDirSize. currentPage and fileInfos are shared between the paging chain and the
 * subscriber.
 */
package com.alnelix.fast.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.fast.R;
import com.alnelix.fast.base.BaseActivity;
import com.alnelix.fast.http.BaseObserver;
import com.alnelix.fast.http.RetrofitHelper;
import com.alnelix.fast.info.FileInfo;
import com.alnelix.fast.info.GroupInfo;
import com.alnelix.fast.info.IdAndName;
import com.alnelix.fast.info.ListFileAndFileDirResponseInfo;
import com.alnelix.fast.utils.PublicResource;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作用：查看详情界面
 * 重载父类中的init()方法，完成相关的初始化
 * 重载父类中的getLayoutId()方法，获取View
 */

public class DetailsActivity extends BaseActivity {

    /**
     * Code for the screen that opened this page: 1231 is the group library root, 1232 public, 1233
     * personal, 1235 a folder inside a group library; it is -1 when the extra is absent.
     */
    private int typeCode;//展示页面
    private FileInfo fileInfo;
    private String fileBaseGuid;
    /**
     * Folder trail used for the position text; the path loop skips entry 0, which only supplies
     * the group name for code 1235.
     */
    private ArrayList<IdAndName> folderManagerList;//文件夹获取当前位置 请求的参数
    /**
     * Page that getDirData asks for next; loadDirData resets it to 1 and the paging step advances
     * it.
     */
    private int currentPage;
    /**
     * Collects the children of the shown folder from every page; showFileDirSize counts them once
     * the last page arrives.
     */
    private ArrayList<FileInfo> fileInfos;
    private TextView tv_size;
    private ImageView iv_file_icon;
    private TextView tv_classify;
    private TextView tv_position;
    private TextView tv_last_time;
    private TextView tv_file_number;
    private TextView tv_file_name;
    private ImageView iv_back;
    /**
     * Only read from the intent when typeCode is 1231; loadGroupData depends on it being set.
     */
    private GroupInfo groupInfo;

    @Override
    protected void init() {
        //获取界面控件
        tv_size = ((TextView) findViewById(R.id.tv_size));
        iv_file_icon = ((ImageView) findViewById(R.id.iv_file_icon));
        iv_back = ((ImageView) findViewById(R.id.iv_back));
        tv_classify = ((TextView) findViewById(R.id.tv_classify));
        tv_position = ((TextView) findViewById(R.id.tv_position));
        tv_last_time = ((TextView) findViewById(R.id.tv_last_time));
        tv_file_number = ((TextView) findViewById(R.id.tv_file_number));
        tv_file_name = ((TextView) findViewById(R.id.tv_file_name));
        //获取intent中携带的对象
        fileInfo = ((FileInfo) getIntent().getSerializableExtra("fileInfo"));
        folderManagerList = ((ArrayList<IdAndName>) getIntent().getSerializableExtra("folderIdAndNames"));
        // With the -1 default, the switch in loadData matches no case and the position has no
        // prefix.
        typeCode = getIntent().getIntExtra("typeCode", -1);
        fileBaseGuid = getIntent().getStringExtra("fileBaseGuid");
        //判断当前是群组库的详情还是其他详情，群组库展示时获取对象不一样
        if (typeCode == 1231) {
            groupInfo = ((GroupInfo) getIntent().getSerializableExtra("groupInfo"));
        }
        //当返回图标点击结束当前界面
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //根据不同的页面加载不同的数据
        if (typeCode == 1231) {
            //从群组库界面跳过来
            loadGroupData();
        } else {
            //从其他界面跳转过来
            loadData();
        }
    }

    /**
     * 群组库界面展示文件夹数据方法
     */
    private void loadGroupData() {
        //展示文件夹名称
        tv_file_name.setText(groupInfo.getFilebaseName());
        //查看首页的图片
        String iconpath = groupInfo.getFilebaseIcon();
        //根据图片路径使用ImageLoader框架加载图片
        if (iconpath != null && !iconpath.equals("")) {
            // The icon path is relative and is appended to the stream base path.
            String url = PublicResource.getInstance().getStreamPath() + iconpath;
            ImageLoader.getInstance().displayImage(url, iv_file_icon);
        } else {
            iv_file_icon.setImageResource(R.drawable.fast_icon_wjj);
        }
        //文件夹内文字路径位置
        String position = "文件库/群组库/" + groupInfo.getFilebaseName() + "/";
        // For the library root, the position ends at the library name, with no folder trail.
        tv_position.setText(position);
        //最后操作时间
        tv_last_time.setText(groupInfo.getUpdateDatetime());
        //加载文件夹数据
        loadDirData();
    }


    /**
     * 从非群组库简介加载文件或是文件夹数据方法
     */
    private void loadData() {
        //绑定对象中参数到控件中
        tv_file_name.setText(fileInfo.getVirtualfileName());
        // An empty or null icon path falls back to a built-in folder or file drawable, chosen by
        // getDir().
        String iconPath = fileInfo.getSmallIcon();
        //判断是否有首页iconPath
        if (iconPath != null && !iconPath.equals("")) {
            //存在iconpath
            String url = PublicResource.getInstance().getStreamPath() + iconPath;
            ImageLoader.getInstance().displayImage(url, iv_file_icon);
        } else {
            //不存在iconpath
            if (fileInfo.getDir() != 0) {
                //展示文件夹图片
                iv_file_icon.setImageResource(R.drawable.fast_icon_wjj);
            } else {
                //展示文件图片
                iv_file_icon.setImageResource(R.drawable.fast_file);
            }
        }
        // Created before the branch so loadDirData starts with an empty list.
        fileInfos = new ArrayList<>();
        String position = "";
        //根据不同的类型判断加载路径
        switch (typeCode) {
            case 1231://群组库
                break;
            case 1232://公共库
                position = "文件库/公共库/";
                break;
            case 1233://个人库
                position = "文件库/个人库/";
                break;
            // Codes 1231 and 1234 leave the prefix empty, so the position is only the folder
            // trail.
            case 1234:
                break;
            case 1235://群组库
                position = "文件库/群组库/" + folderManagerList.get(0).name + "/";
                break;
        }
        // Starts at 1 because entry 0 is the library or group root. For example, code 1232 with a
        // trail of [A, B, C] gives "文件库/公共库/B/C/".
        for (int i = 1; i < folderManagerList.size(); i++) {
            position += folderManagerList.get(i).name + "/";
        }
        // loadData needs the folderIdAndNames extra, because this loop reads its size for every
        // code.
        tv_position.setText(position);
        //获取最后操作时间
        tv_last_time.setText(fileInfo.getUpdateDatetime());
        //判断是否是文件还是文件夹
        if (fileInfo.getDir() == 0) {
            //加载文件数据
            loadFileData();
        } else {
            //加载文件夹数据
            loadDirData();
        }
    }

    /**
     * 加载文件数据
     */
    private void loadFileData() {
        // For example, 1536 bytes becomes "1.50K".
        String size = getFileSize(fileInfo.getVirtualfileSize());
        tv_size.setText(size);
        // A single file counts as one item, so the count is fixed.
        tv_file_number.setText("1个文件");
        String type = "未知";
        // Type codes outside 0 to 8 keep the default text.
        switch (fileInfo.getVirtualfileType()) {
            case 0:
                type = "未知类型";
                break;
            case 1:
                type = "图片";
                break;
            case 2:
                type = "视频";
                break;
            case 3:
                type = "音频";
                break;
            case 4:
                type = "视音频";
                break;
            case 5:
                type = "文本";
                break;
            case 6:
                type = "Word";
                break;
            case 7:
                type = "PPT";
                break;
            case 8:
                type = "Excel";
                break;
        }
        tv_classify.setText(type);

    }

    /**
     * 加载文件夹数据
     */
    private void loadDirData() {
        //判断是否是群组库进入
        if (typeCode == 1231) {
            //群组库进入
            tv_classify.setText("群组库");
        } else {
            //其他界面进入
            tv_classify.setText("文件夹");
        }
        // Reset before getDirData reads it, so a repeated load starts again from the first page.
        currentPage = 1;
        // Folders have no single size here, so a dash is shown.
        tv_size.setText("-");
        showWaiting("获取文件详情...");
        if (fileInfos == null) {
            fileInfos = new ArrayList<>();
        }
        // Cleared so that a second load does not add the earlier children again.
        fileInfos.clear();
        //调用获取文件文件夹方法
        getDirData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<ListFileAndFileDirResponseInfo>() {
                    @Override
                    public void onNext(@NonNull ListFileAndFileDirResponseInfo responseInfo) {
                        // Runs for both the success and the failure response so that the waiting
                        // indicator always closes.
                        removeWaiting();
                        if (responseInfo.isStatus()) {
                            List<FileInfo> data = responseInfo.getData().getList();
                            // Adds only the last page; the earlier pages were already appended
                            // inside getDirData.
                            fileInfos.addAll(data);
                            showFileDirSize();
                        } else {
                            showToast(responseInfo.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        removeWaiting();
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * 展示文件文件夹个数
     */
    private void showFileDirSize() {
        int size = 0;
        int dirSize = 0;
        // getDir() == 0 marks a file; every other value counts as a folder.
        for (int i = 0; i < fileInfos.size(); i++) {
            if (fileInfos.get(i).getDir() == 0) {
                size++;
            } else {
                dirSize++;
            }
        }
        String number = "共" + size + "个文件和" + dirSize + "个文件夹";
        tv_file_number.setText(number);
    }


    /**
     * 格式化文件大小
     */
    private String getFileSize(long longSize) {
        long size = longSize;
        // Steps taken: 0 for bytes, 1 for K, 2 for M, 3 for G. The loop stops at 3, so larger
        // sizes stay in G.
        int key = 0;
        String dw = "00";
        // Uses a strict greater-than, so exactly 1024 bytes stays as "1024.00B".
        while (size > 1024 && key < 3) {
            // Multiplying by 100 first keeps two decimal digits. Because size is above 1024, the
            // result is at least 100 and always has three or more digits for substring.
            size = size * 100 / 1024;
            // The two decimal digits are only refreshed while the scaled value is below 100*1024;
            // otherwise the digits from the previous step remain.
            if (size < 100 * 1024) {
                String a = size + "";
                dw = a.substring(a.length() - 2);
            }
            size = size / 100;
            key++;
        }
        String s = size + "." + dw;
        // Example: 500 never enters the loop and gives "500.00B".
        switch (key) {
            case 0:
                s += "B";
                return s;
            case 1:
                s += "K";
                return s;
            case 2:
                s += "M";
                return s;
            case 3:
                s += "G";
                return s;
        }
        return size + "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fast_activity_details;
    }

    /**
     * 获取文件文件夹数据
     */
    public Observable<ListFileAndFileDirResponseInfo> getDirData() {
        Map<String, String> stringParams = new HashMap<>();
        Map<String, Integer> intparams = new HashMap<>();
        // The page number is read at each call, so the recursive call below asks for the page
        // after the one just received.
        intparams.put("currentPage", currentPage);
        intparams.put("deleted", 0);
        stringParams.put("fileBaseGuid", fileBaseGuid);
        // The library root has no fileInfo, so its guid also serves as the parent folder id.
        if (typeCode == 1231) {
            stringParams.put("parentDirId", fileBaseGuid);
        } else {
            stringParams.put("parentDirId", fileInfo.getVirtualfileGuid());
        }
        return RetrofitHelper.getInstance(this).listFileAndFileDir(stringParams, intparams, new ArrayList<String>()).
                flatMap(new Function<ListFileAndFileDirResponseInfo, Observable<ListFileAndFileDirResponseInfo>>() {
                    @Override
                    public Observable<ListFileAndFileDirResponseInfo> apply(@NonNull final ListFileAndFileDirResponseInfo listFileAndFileDirResponseInfo) throws Exception {
                        // A false status is turned into an error, and the subscriber shows the
                        // message in onError.
                        if (!listFileAndFileDirResponseInfo.isStatus()) {
                            throw new Exception(listFileAndFileDirResponseInfo.getMsg());
                        } else {
                            int nextPage = listFileAndFileDirResponseInfo.getData().getCurrentPage();
                            int totalPage = listFileAndFileDirResponseInfo.getData().getTotalPage();
                            // Stops when there is at most one page or when the returned page is
                            // the last one. Only this response reaches the subscriber, which adds
                            // its list itself.
                            if (totalPage == 0 || totalPage == 1 || totalPage == nextPage) {
                                return Observable.create(new ObservableOnSubscribe<ListFileAndFileDirResponseInfo>() {
                                    @Override
                                    public void subscribe(@NonNull ObservableEmitter<ListFileAndFileDirResponseInfo> e) throws Exception {
                                        // Emits just the final page; the observable never signals
                                        // completion.
                                        e.onNext(listFileAndFileDirResponseInfo);
                                    }
                                });
                            } else {
                                // Each intermediate page is appended here on the io thread before
                                // the next request is made.
                                List<FileInfo> data = listFileAndFileDirResponseInfo.getData().getList();
                                fileInfos.addAll(data);
                                currentPage++;
                                // Recursing builds a fresh request for currentPage + 1, and
                                // flatMap chains it, so the pages are fetched one after another.
                                return getDirData();
                            }
                        }
                    }
                });
    }
}
