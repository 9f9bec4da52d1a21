/*
 * Shows a list of groups as rows, each with a slide-down tool bar of details, rename and delete
 * actions, or a single footer row when no list is given. Row taps and action taps go to a
 * GroupHandleListener with one of its type codes, and the footer's retry tap goes to an
 * ErrorItemListener. The tool bar moves by animating its top margin between a hidden negative
 * value and zero. Whether to open or close is chosen by reading that margin, and the adapter-wide
 * isAniming flag lets only one animation run at a time. The action listeners are attached only
 * when an open animation ends, and removed when a close ends or the row is rebound.
 */
package com.alnelix.fast.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.alnelix.fast.FastMainActivity;
import com.alnelix.fast.R;
import com.alnelix.fast.holder.GroupListHolder;
import com.alnelix.fast.info.GroupInfo;
import com.alnelix.fast.utils.DisplayUtils;
import com.alnelix.fast.utils.MyLog;
import com.alnelix.fast.utils.PublicResource;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListHolder> {
    public static final int NORMAL_ITEM = 0;
    public static final int LAST_ITEM = 1;
    List<GroupInfo> list;
    Context context;
    /**
     * When false, the footer row shows an error-and-retry message and becomes clickable.
     */
    private boolean status = true;
    GroupHandleListener listener;
    ErrorItemListener errorItemListener;
    /**
     * Holds the top margin read from the tapped row's tool bar; it is used only to choose between
     * opening and closing.
     */
    private int topMargin;
    /**
     * Top margin of the hidden tool bar, the negative of DisplayUtils.dip2px(context, 55); the bar
     * rests at this value when hidden and at 0 when fully open.
     */
    private int marginHeight;
    /**
     * Shared by every row, so while one row's bar is animating, taps on any row's tool icon are
     * ignored until that animation's end callback clears the flag.
     */
    boolean isAniming = false;
    private String streamPath;
    public GroupListAdapter(Context context, List<GroupInfo> list, boolean status) {
        this.list = list;
        this.context = context;
        this.status = status;
         marginHeight = -DisplayUtils.dip2px(context,55);

        streamPath = PublicResource.getInstance().getStreamPath();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list means only the footer exists (getItemCount returns 1), so every position is
        // the footer; any non-null list, even an empty one, gives only normal rows.
        return list==null ? LAST_ITEM : NORMAL_ITEM;
    }

    @Override
    public GroupListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = viewType == NORMAL_ITEM ?  LayoutInflater.from(context).inflate(R.layout.fast_group_file_list,parent,false) :
                LayoutInflater.from(context).inflate(R.layout.fast_item_load_last,parent,false);
        return new GroupListHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(final GroupListHolder holder, final int position) {
        if(getItemViewType(position) == NORMAL_ITEM){
            holder.ll_show.setClickable(true);
            holder.ll_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.handle(list.get(position),listener.ENTER);
                    }
                }
            });

            // While the main activity is choosing a file, the tool icon gets no listener, so the
            // bar cannot be opened.
            if(FastMainActivity.isForChooseFile){
                holder.iv_show_tool.setOnClickListener(null);
            }else{
                holder.iv_show_tool.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyLog.i("onClick: "+isAniming);
                        if(isAniming) return;
                        isAniming = true;
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_tool.getLayoutParams() ;
                        topMargin = params.topMargin;
                        // A negative margin means the bar is hidden, so it opens; a margin of 0 or
                        // more means it is open, so it closes.
                        if(topMargin < 0){
                            open(holder,position);
                        }else{
                            close(holder);
                        }
                    }
                });
            }

            holder.tv_file_name.setText(list.get(position).getFilebaseName());
            holder.tv_file_create_time.setText(list.get(position).getCreatedDatetime());
            String iconPath = list.get(position).getFilebaseIcon();
            // A null or empty icon path falls back to the built-in folder icon; otherwise the path
            // is appended to the stream path from PublicResource and loaded by ImageLoader.
            if(iconPath == null || iconPath.equals("")){
                holder.iv_file_icon.setImageResource(R.drawable.fast_icon_wjj);
            }else{
                iconPath = streamPath+iconPath;
                ImageLoader.getInstance().displayImage(iconPath,holder.iv_file_icon);
            }
            // Clears action listeners left from an earlier open state, so a rebound row ignores
            // details, delete and rename taps until its bar is opened again.
            holder.ll_details.setOnClickListener(null);
            holder.ll_delete.setOnClickListener(null);
            holder.ll_rename.setOnClickListener(null);
            // A recycled holder may still show an open tool bar, so every bind starts it hidden.
            LinearLayout.LayoutParams toolParams = (LinearLayout.LayoutParams) holder.ll_tool.getLayoutParams();
            toolParams.topMargin = marginHeight;
            holder.ll_tool.setLayoutParams(toolParams);
            holder.iv_show_tool.setImageResource(R.drawable.fast_icon_gd_x);
        }else{
            // When status is true, the footer keeps its layout text and is not clickable; when
            // false, it gets the error-and-retry text and its taps go to errorItemListener.
            if(status){
                holder.tv_load_last.setOnClickListener(null);
            }else{
                holder.tv_load_last.setText("加载数据错误，点击重试");
                holder.tv_load_last.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(errorItemListener != null) errorItemListener.onClickErrorItem();
                    }
                });
            }
        }
    }


    /**
     * Slides the bar from open to hidden over 200 ms: the animated value runs 0 to 1 and is
     * multiplied by marginHeight, so the top margin moves from 0 to marginHeight. When it ends,
     * the action listeners are removed, isAniming is cleared and the closed-state icon is
     * restored.
     */
    private void close(final GroupListHolder holder) {
        ValueAnimator animator = ValueAnimator.ofFloat(0,1).setDuration(200);
        animator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                // Ease-out curve f(x) = 1 - (x - 1)^2: f(0) = 0, f(0.5) = 0.75 and f(1) = 1, so
                // the bar moves fast at first and slows near the end.
                return -(input-1)*(input-1) + 1;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                val = marginHeight * val;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_tool.getLayoutParams();
                // The cast truncates toward zero; for example, marginHeight -110 at value 0.25
                // gives -27.5, so the margin is -27.
                params.topMargin = (int) val;
                holder.ll_tool.setLayoutParams(params);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                holder.ll_delete.setOnClickListener(null);
                holder.ll_details.setOnClickListener(null);
                holder.ll_rename.setOnClickListener(null);
                isAniming = false;
                holder.iv_show_tool.setImageResource(R.drawable.fast_icon_gd_x);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Works in reverse of close: the value runs 1 to 0, so the margin moves from marginHeight to
     * 0. With marginHeight -110, halfway through the time the curve gives 0.75, the value is 0.25
     * and the margin is -27. The details, rename and delete listeners are attached only when the
     * animation ends, so a half-open bar ignores those taps.
     */
    private void open(final GroupListHolder holder, final int position) {
        ValueAnimator animator = ValueAnimator.ofFloat(1,0).setDuration(200);
        animator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                return -(input-1)*(input-1) + 1;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();

                val = marginHeight * val;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_tool.getLayoutParams();
                params.topMargin = (int) val;
                holder.ll_tool.setLayoutParams(params);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                holder.ll_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            // Each action passes the GroupInfo at the position captured when the
                            // row was bound, together with the matching type code.
                            listener.handle(list.get(position),listener.DETAILS);
                        }
                    }
                });
                holder.ll_rename.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.handle(list.get(position),listener.RENAME);
                        }
                    }
                });
                holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.handle(list.get(position),listener.DELETE);
                        }
                    }
                });
                isAniming = false;
                // The open-state icon marks the bar as shown.
                holder.iv_show_tool.setImageResource(R.drawable.fast_icon_gd_s);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public int getItemCount() {
        // With no list, one row is still reported so the footer can show; getItemViewType relies
        // on the same null check.
        return list == null ? 1 : list.size();
    }

    public void setErrorItemListener(ErrorItemListener errorItemListener) {
        this.errorItemListener = errorItemListener;
    }

    public void setListener(GroupHandleListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag; the footer shows the new state the next time onBindViewHolder runs for
     * it.
     */
    public void setStatus(boolean status) {
        this.status = status;

    }
    /**
     * Callback for row and tool-bar actions; the int constants are the type codes passed to
     * handle, one per action.
     */
    public interface GroupHandleListener{
        int ENTER=753;
        int DETAILS=1566;
        int RENAME=639;
        int DELETE=358;
        void handle(GroupInfo info,int type);
    }
    public  interface ErrorItemListener{
        void onClickErrorItem();
    }

}
