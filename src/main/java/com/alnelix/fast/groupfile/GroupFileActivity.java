/*
 * Hosts a FileListFragment for one file base, named by the fileBaseGuid and baseName intent
 * extras. On start it asks the server for the user's roles and auth codes on that file base while
 * a waiting dialog is shown. On success the codes are added to PublicResource. Whether the call
 * succeeds or fails, the views are bound and the fragment is added only in the reply callbacks.
 * The classify button switches between showClassify and closeClassify by swapping its own click
 * listener and icon. setCannotClick turns the count label into the action button used while
 * choosing files.
 */
package com.alnelix.fast.groupfile;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.fast.R;
import com.alnelix.fast.base.BaseActivity;
import com.alnelix.fast.base.CloseClassifyByFragment;
import com.alnelix.fast.filelist.view.FileListFragment;
import com.alnelix.fast.http.BaseObserver;
import com.alnelix.fast.http.RetrofitHelper;
import com.alnelix.fast.info.ListRoleAndAuthsByUserResponseInfo;
import com.alnelix.fast.utils.PublicResource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

public class GroupFileActivity extends BaseActivity implements CloseClassifyByFragment {
    private FrameLayout fl_fragment_root;
    private FileListFragment fileListFragment;
    private LinearLayout ll_classify;
    private ImageView iv_classify;
    private Button btn_choose_file_go_back;
    private TextView tv_choose_number;
    private ImageView iv_back;
    private String fileBaseGuid;
    private String baseName;
    /**
     * When set, the classify control is hidden and the go-back button is shown in its place.
     */
    private boolean isForChooseFile;
    /**
     * Only passed on to the fragment.
     */
    private boolean isForDYCMMEdit;


    @Override
    protected void init() {
        initData();

    }

    private void initData() {
        // Both onNext and onError remove this dialog, so it stays up until the role query ends
        // either way.
        showWaiting("获取权限中...");
        Intent intent = getIntent();
        fileBaseGuid = intent.getStringExtra("fileBaseGuid");
        baseName = intent.getStringExtra("baseName");
        isForDYCMMEdit = getIntent().getBooleanExtra("isForDYCMMEdit",false);
        isForChooseFile = intent.getBooleanExtra("isForChooseFile",false);
        Log.i("cmtools_log", "getUserId: "+ PublicResource.getInstance().getUserId());
        Log.i("cmtools_log", "fileBaseGuid: "+fileBaseGuid);
        // Same role query, with the same true and 2 arguments, that FileListModel.deleteFileBase
        // runs before deleting.
        Observable<ListRoleAndAuthsByUserResponseInfo> listRoleAndAuthsByUserResponseInfo = RetrofitHelper.getInstance(this).listRoleAndAuthsByUser(PublicResource.getInstance().getUserId(), fileBaseGuid, true, 2);
        // The request runs on the io scheduler and the callbacks on the main thread, because they
        // touch views and add the fragment.
        listRoleAndAuthsByUserResponseInfo.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ListRoleAndAuthsByUserResponseInfo>() {
                    @Override
                    public void onNext(@NonNull ListRoleAndAuthsByUserResponseInfo listRoleAndAuthsByUserResponseInfo) {
                        removeWaiting();
                        Log.i("cmtools_log", "onNext: "+listRoleAndAuthsByUserResponseInfo.toString());
                        // The auth codes are stored in the PublicResource singleton before the
                        // views and the fragment are built.
                        PublicResource.getInstance().addGroupAuth(listRoleAndAuthsByUserResponseInfo.getData().getAuthCodes());
                        initView();
                        initFragment();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        removeWaiting();
                        showToast("获取用权限息错误");
                        // On error the screen is still built, but without the auth codes from this
                        // query.
                        initView();
                        initFragment();

                    }
                });
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_classify = (ImageView) findViewById(R.id.iv_classify) ;
        tv_choose_number = (TextView) findViewById(R.id.tv_choose_number) ;
        ll_classify = (LinearLayout) findViewById(R.id.ll_classify);
        ll_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClassify();
            }
        });
        iv_classify.setImageResource(R.drawable.fast_icon_xl);
        fl_fragment_root = (FrameLayout) findViewById(R.id.fl_fragment_root);
        iv_back.setOnClickListener(listener);
        // In choose mode the classify control is hidden and the go-back button is shown and wired
        // instead.
        if (isForChooseFile){
            ll_classify.setVisibility(View.GONE);
            btn_choose_file_go_back = (Button) findViewById(R.id.btn_choose_file_go_back);
            btn_choose_file_go_back.setVisibility(View.VISIBLE);
            btn_choose_file_go_back.setOnClickListener(listener);
        }
    }

    /**
     * One listener serves both the back icon and the go-back button; either one just closes the
     * activity.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    private void initFragment() {
        // A fragment restored with the activity is kept rather than covered by a new one.
        fileListFragment = (FileListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_fragment_root);
        if (fileListFragment != null) {
            return;
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // fileBaseGuid, baseName and isForDYCMMEdit come from the intent extras read in initData.
        fileListFragment = FileListFragment.newInstance(1235,fileBaseGuid,baseName,isForDYCMMEdit);
        beginTransaction.add(R.id.fl_fragment_root,fileListFragment);
        // The add is committed from an asynchronous callback that may fire after the activity has
        // saved its state, and commitAllowingStateLoss does not throw in that case.
        beginTransaction.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fast_activity_group_file;
    }


    /**
     * The listener and icon change only when the fragment reports that it opened its classify
     * view; otherwise the button stays as it was.
     */
    public void showClassify() {
        if (!fileListFragment.showClassify()) return;
        ll_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeClassify();
            }
        });
        iv_classify.setImageResource(R.drawable.fast_icon_xs);
    }

    public void closeClassify() {
        // As in showClassify, a false result from the fragment leaves the listener and icon
        // unchanged.
        if (!fileListFragment.closeClassify()) return;
        ll_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClassify();
            }
        });
        iv_classify.setImageResource(R.drawable.fast_icon_xl);
    }

    @Override
    public void closeClassifyByFragment() {
        ll_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClassify();
            }
        });
        iv_classify.setImageResource(R.drawable.fast_icon_xl);
    }

    /**
     * When shouldClicked is true, the classify icon is hidden and a tap on the count label either
     * closes the activity (type 15) or runs the fragment's execute(). When it is false, the label
     * text is restored, the icon comes back and the tap handler is removed.
     */
    public void setCannotClick(boolean shouldClicked, FileListFragment fileListFragment, int filechoosetype) {
        if (shouldClicked){
            iv_classify.setVisibility(View.INVISIBLE);
            tv_choose_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (filechoosetype == 15){
                        finish();
                    }else {
                        fileListFragment.execute();
                    }
                }
            });
            // Types 12, 15, 123 and 321 each get their own label. Any other type keeps the label's
            // current text, although the tap handler is still set.
            switch (filechoosetype){
                case 12:
                    tv_choose_number.setText("移动");
                    break;
                case 15:
                    tv_choose_number.setText("选择");
                    break;
                case 123:
                    tv_choose_number.setText("删除");
                    break;
                case 321:
                    tv_choose_number.setText("复制");
                    break;
            }
        }else {
            tv_choose_number.setText("分类");
            iv_classify.setVisibility(View.VISIBLE);
            tv_choose_number.setOnClickListener(null);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
