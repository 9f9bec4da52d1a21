/*
 * Screen for viewing and editing the members of one file base, whose guid arrives in the intent.
 * init wires the views and asks the presenter to load; the presenter answers through
 * initRecyclerViewView, removeInfo and refresh. The grid adapter reports add, delete and
 * permission clicks. Add opens a picker whose result comes back in onActivityResult and is passed
 * to addMember; delete asks for confirmation first. The member list object is created once and
 * handed to the adapter, so later loads refill it in place.
 */
package com.alnelix.fast.groupmembersetting.view;

import android.content.Intent;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alnelix.fast.R;
import com.alnelix.fast.adapter.GroupMemberSettingAdapter;
import com.alnelix.fast.base.BaseActivity;
import com.alnelix.fast.groupmembersetting.presenter.GroupMemberSettingPresenter;
import com.alnelix.fast.groupmembersetting.presenter.GroupMemberSettingPresenterImpl;
import com.alnelix.fast.info.UserInfo;
import com.alnelix.fast.linkman.ColumnListActivity;
import com.alnelix.fast.permissionSetting.PermissionSettingActivity;
import com.alnelix.fast.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import com.alnelix.fast.utils.Constant;

public class GroupMemberSettingActivity extends BaseActivity implements GroupMemberSettingView {
    private RecyclerView rv_group_member_list;
    private TextView tv_try_again;
    private ImageView iv_back;
    /**
     * Screen width and height in pixels, measured in init; only x is read, to size the adapter.
     */
    private int x;
    private int y;
    /**
     * The same list instance the adapter holds; once created it is cleared and refilled, never
     * replaced.
     */
    private List<UserInfo> UserList;
    private GroupMemberSettingAdapter adapter;
    private String fileBaseGuid;
    private GroupMemberSettingPresenter presenter;
    private boolean isForDYCMMEdit;

    @Override
    protected void init() {
        fileBaseGuid=getIntent().getStringExtra("fileBaseGuid");
        rv_group_member_list=(RecyclerView)findViewById(R.id.rv_group_member_list);
        iv_back=(ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_try_again=(TextView)findViewById(R.id.tv_try_again);
        rv_group_member_list.setLayoutManager(new GridLayoutManager(GroupMemberSettingActivity.this,5));
        presenter=new GroupMemberSettingPresenterImpl(this);
        tv_try_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reruns the same load for the stored guid.
                presenter.init(fileBaseGuid);
            }
        });
        presenter.init(fileBaseGuid);
        // The load's result is delivered on the main thread after init returns, so x is set before
        // initRecyclerViewView builds the adapter.
        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        x = point.x;
        y = point.y;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fast_activity_group_member_setting;
    }

    @Override
    public void initRecyclerViewView(List<UserInfo> UserInfos) {
        // null is the presenter's signal for a failed load or removal: hide the grid and offer
        // retry.
        if (UserInfos==null){
            rv_group_member_list.setVisibility(View.GONE);
            tv_try_again.setVisibility(View.VISIBLE);
        }else {
            tv_try_again.setVisibility(View.GONE);
            rv_group_member_list.setVisibility(View.VISIBLE);
            if (UserList==null){
                UserList=new ArrayList<>();
            }
            UserList.clear();
            UserList.addAll(UserInfos);
            if (adapter==null){
                // The adapter gets the screen width less 16dp; e.g. with x=1080 and a 48px
                // conversion it receives 1032.
                adapter=new GroupMemberSettingAdapter(this, UserList,x- DisplayUtils.dip2px(getApplication(),16));
                adapter.setAddMemberListener(new GroupMemberSettingAdapter.AddMemberListener() {
                    @Override
                    public void add() {
                        Intent intent=new Intent(GroupMemberSettingActivity.this,ColumnListActivity.class);
                        startActivityForResult(intent,Constant.REQUEST_FOR_ADD_MEMBER);
                    }
                });
                adapter.setDeleteMemberListener(new GroupMemberSettingAdapter.DeleteMemberListener() {
                    @Override
                    public void delete(final UserInfo info) {
                        // In this dialog the negative button carries the confirm text and the
                        // positive one the cancel text, so only onNegative triggers the removal.
                        new MaterialDialog.Builder(GroupMemberSettingActivity
                                .this)
                                .content("确定删除成员"+" "+info.getName()+"吗？")
                                .negativeText("确定")
                                .positiveText("取消")
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        presenter.deleteMember(info);
                                    }
                                })
                                .build()
                                .show();
                    }
                });
                adapter.setPermissionSettingListener(new GroupMemberSettingAdapter.PermissionSettingListener() {
                    @Override
                    public void setPermission() {
                        startActivity(new Intent(getActivity(), PermissionSettingActivity.class));
                    }
                });
                rv_group_member_list.setAdapter(adapter);
            }else {
                // Later loads reuse the adapter and its listeners; the list was refilled above, so
                // a full redraw is enough.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add-member request with a data intent is handled; result code 1 marks a
        // selection, and its ids extra holds entries in the separator format that addMember
        // splits.
        if (requestCode==Constant.REQUEST_FOR_ADD_MEMBER&&data!=null){
           if (resultCode==1){
             ArrayList<String> ids=data.getStringArrayListExtra("ids");
               presenter.addMember(ids,fileBaseGuid);
           }
        }
    }

    @Override
    public void removeInfo(UserInfo info) {
        // indexOf finds the entry by UserInfo equality; the adapter is told of the removal at that
        // position, then the list drops it.
        int index=UserList.indexOf(info);
        adapter.notifyItemRemoved(index);
        UserList.remove(index);
    }

    @Override
    public void refresh() {
        // Called after a successful add; reloads the full list.
        presenter.init(fileBaseGuid);
    }

    @Override
    public BaseActivity getActivity() {
        return this;
    }


}
