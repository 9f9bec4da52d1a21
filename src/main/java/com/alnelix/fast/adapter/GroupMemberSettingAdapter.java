/*
 * Shows a group's members as icon tiles, followed by one extra add tile at the end. Each member
 * tile sends a long press to DeleteMemberListener with that member, and a tap to
 * PermissionSettingListener when one is set. The add tile sends taps to AddMemberListener. The
 * minimum tile width is a fifth of the width passed in, less 10 dp.
 */
package com.alnelix.fast.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnelix.fast.R;
import com.alnelix.fast.holder.GroupMemberSettingHolder;
import com.alnelix.fast.info.UserInfo;
import com.alnelix.fast.utils.DisplayUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GroupMemberSettingAdapter extends RecyclerView.Adapter<GroupMemberSettingHolder> {
    private Context context;
    private List<UserInfo> userInfos;
    /**
     * The width tiles are sized from; each tile's minimum width is width/5 minus
     * DisplayUtils.dip2px(context, 10), so 1080 gives 216 minus that value.
     */
    private int width;
    DeleteMemberListener deleteMemberListener;
    AddMemberListener addMemberListener;
    PermissionSettingListener permissionSettingListener;
    public GroupMemberSettingAdapter(Context context, List<UserInfo> userInfos,int width) {
        this.userInfos = userInfos;
        this.context = context;
        this.width = width;
    }

    @Override
    public GroupMemberSettingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fast_item_group_member,parent,false);
        return  new GroupMemberSettingHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupMemberSettingHolder holder, final int position) {
        // The position one past the last member is the add tile. It clears any long-press listener
        // left by recycling and returns before member data is read, so userInfos.get is never
        // called out of range.
        if(position==userInfos.size()){
            holder.icon.setMinimumWidth(width/5-DisplayUtils.dip2px(context,10));
            holder.name.setText("");
            holder.icon.setImageResource(R.drawable.fast_icon_tj);
            holder.icon.setOnLongClickListener(null);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(addMemberListener != null){
                        addMemberListener.add();
                    }
                }
            });
            holder.icon.setBackgroundResource(R.drawable.fast_shape_item_group_member_background_stroke);
            // The add tile gets the stroked background and 10 dp of padding on every side.
            holder.icon.setPadding(DisplayUtils.dip2px(context,10),DisplayUtils.dip2px(context,10),DisplayUtils.dip2px(context,10),DisplayUtils.dip2px(context,10));

            return;
        }
        holder.icon.setLongClickable(true);

        holder.icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(deleteMemberListener != null) deleteMemberListener.delete(userInfos.get(position));
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });


        holder.icon.setClickable(true);
        // Checked at bind time, so a listener set later only reaches tiles bound after that; when
        // it is null, any recycled tap handler is removed.
        if(permissionSettingListener != null){
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    permissionSettingListener.setPermission();
                }
            });
        } else {
            holder.icon.setOnClickListener(null);
        }
        holder.icon.setMinimumWidth(width/5-DisplayUtils.dip2px(context,10));

        holder.icon.setBackgroundResource(R.drawable.fast_shape_item_group_member_background);
        UserInfo info = userInfos.get(position);
        holder.name.setText(info.getName());
        // Loads the member's icon from their icon URL through ImageLoader, next to the name set
        // above.
        ImageLoader.getInstance().displayImage(info.getIconUrl(),holder.icon);

    }

    @Override
    public int getItemCount() {
        // One more than the member count, for the add tile; userInfos must not be null, and an
        // empty list still shows the add tile.
        return userInfos.size()+1;
    }

    public void setDeleteMemberListener(DeleteMemberListener deleteMemberListener) {
        this.deleteMemberListener = deleteMemberListener;
    }

    public void setAddMemberListener(AddMemberListener addMemberListener) {
        this.addMemberListener = addMemberListener;
    }
    public interface DeleteMemberListener{
        void delete(UserInfo info);
    }
    public interface AddMemberListener{
        void add();
    }

    /**
     * 设置权限
     */
    public void setPermissionSettingListener(PermissionSettingListener permissionSettingListener) {
        this.permissionSettingListener = permissionSettingListener;
    }

    public interface PermissionSettingListener{
        void setPermission();
    }
}
