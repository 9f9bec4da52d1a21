/*
 * Binds search result items into rows whose tool bar of download, collect, share and push actions
 * stays hidden above the row by a negative top margin until the toggle icon is tapped. A tap runs
 * open or close, which animate that margin over 200 ms between marginHeight and 0. The download,
 * collect and share click listeners are attached when an opening ends and removed when a closing
 * ends. One adapter-wide isAniming flag makes every row ignore toggle taps while any animation
 * runs. In edit mode the toggle is replaced by a selection mark read from IKeyMgr by item id.
 */
package com.alnelix.dysourcedata.sourcedata.adapter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.bizbase.utils.GlideUtils;
import com.alnelix.dysourcedata.R;
import com.alnelix.dysourcedata.sourcedata.listener.IKeyMgr;
import com.alnelix.dysourcedata.sourcedata.model.SourceSearchResp;
import com.alnelix.dysourcedata.utils.DisplayUtils;

import java.util.ArrayList;

/**
 * 文件shareList 点击item时弹出 收藏下载按钮
 */

public class SourceListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, read colours and hand to GlideUtils for thumbnail loads.
     */
    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's later changes appear in getItemCount and
     * onBindViewHolder once the caller notifies the adapter.
     */
    private ArrayList<SourceSearchResp.ItemListBean> list;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private OnItemDownloadClickListener mOnItemDownloadClickListener;
    private OnItemCollectClickListener mOnItemCollectClickListener;
    private OnItemShareClickListener mOnItemShareClickListener;
    /**
     * Optional; while it is null every row's selection mark shows unchecked.
     */
    private IKeyMgr keyMgr;
    /**
     * Negative pixel offset that hides the tool bar, and also the far end of both slide
     * animations, so changing it moves both the hidden position and the animation range.
     */
    private int marginHeight;
    /**
     * Holds the top margin read when a toggle was tapped; only that tap's handler uses it, to
     * choose open or close.
     */
    private int topMargin;
    /**
     * Shared by all rows, not kept per holder: while any row animates, toggle taps on every row
     * are dropped until that animation's end callback clears the flag.
     */
    boolean isAniming = false;

    public SourceListItemAdapter(Context context, ArrayList<SourceSearchResp.ItemListBean> list) {
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
        // Negated result of DisplayUtils.dip2px for 55, so a tool bar with this top margin sits
        // above its normal place.
        marginHeight = -DisplayUtils.dip2px(context, 55);
    }

    /**
     * Rows pick up a newly set manager only when they are bound again.
     */
    public void setKeyMgr(IKeyMgr keyMgr){
        this.keyMgr=keyMgr;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * The click handlers read these listener fields when a click happens, not at bind time, so a
     * listener set later still reaches rows that are already bound.
     */
    public void setItemDownloadClickListener(OnItemDownloadClickListener itemDownloadClickListener) {
        this.mOnItemDownloadClickListener = itemDownloadClickListener;
    }

    public void setItemCollectClickListener(OnItemCollectClickListener itemCollectClickListener) {
        this.mOnItemCollectClickListener = itemCollectClickListener;
    }

    public void setItemShareClickListener(OnItemShareClickListener itemShareClickListener) {
        this.mOnItemShareClickListener = itemShareClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the adapter uses a
        // single layout for every row.
        View view = mInflater.inflate(R.layout.dyitem_sourcedata, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 是否是编辑状态
     */
    private boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Does not refresh any row; the caller must notify the adapter before the toggles and
     * selection marks switch.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Stores the bound position on the row view so other code can read it back from the view
        // tag.
        holder.itemView.setTag(Integer.valueOf(position));

        final SourceSearchResp.ItemListBean bean = list.get(position);

        ((ViewHolder) holder).tv_title.setText(bean.getOriginalName().isEmpty() ? bean.getName() : bean.getOriginalName());
        ((ViewHolder) holder).tv_time.setText(bean.getCreatorName());

        ((ViewHolder) holder).iv_play_icon.setVisibility(View.GONE);

        // Type 0 gets the play badge and a thumbnail from the first file whose type id is ICON.
        // Type 3 uses the first LOW file instead. The path is streamMediaPath + "/" + fileName. If
        // no file matches, the placeholder is shown. Types 1, 4 and 7 use fixed drawables.
        if (bean.getType() == 0) {
            ((ViewHolder) holder).iv_play_icon.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).iv_icon.setImageResource(R.drawable.zhanweitu);
            // The placeholder is set before this loop because rows are recycled: a row that last
            // showed another item's thumbnail is reset even when this item has no matching file.
            for (int i = 0; i < bean.getFiles().size(); i++) {
                if (bean.getFiles().get(i).getFileTypeId().equals("ICON")) {
                    GlideUtils.setGlideImage(mContext, bean.getFiles().get(i).getStreamMediaPath() + "/" + bean.getFiles().get(i).getFileName(), R.drawable.zhanweitu, ((ViewHolder) holder).iv_icon);
                    break;
                }
            }
        } else if (bean.getType() == 1) {
            ((ViewHolder) holder).iv_play_icon.setVisibility(View.GONE);
            ((ViewHolder) holder).iv_icon.setImageResource(R.drawable.yinpin);
        } else if (bean.getType() == 3) {
            ((ViewHolder) holder).iv_play_icon.setVisibility(View.GONE);
            ((ViewHolder) holder).iv_icon.setImageResource(R.drawable.zhanweitu);
            for (int i = 0; i < bean.getFiles().size(); i++) {
                if (bean.getFiles().get(i).getFileTypeId().equals("LOW")) {
                    GlideUtils.setGlideImage(mContext, bean.getFiles().get(i).getStreamMediaPath() + "/" + bean.getFiles().get(i).getFileName(), R.drawable.zhanweitu, ((ViewHolder) holder).iv_icon);
                    break;
                }
            }
        } else if (bean.getType() == 4) {
            ((ViewHolder) holder).iv_play_icon.setVisibility(View.GONE);
            ((ViewHolder) holder).iv_icon.setImageResource(R.drawable.wendang);
        } else if (bean.getType() == 7) {
            ((ViewHolder) holder).iv_play_icon.setVisibility(View.GONE);
            ((ViewHolder) holder).iv_icon.setImageResource(R.drawable.icon_file);
            ((ViewHolder) holder).iv_collect.setImageResource(R.drawable.shoucang_icon_disabled);
        }

        // Both branches set all four action icons and labels because rows are recycled; type 7
        // greys them and every other type restores the default look, so a row never keeps a
        // previous item's grey state.
        if (bean.getType() == 7) {
            ((ViewHolder) holder).iv_download.setImageResource(R.drawable.xiazai_icon_disabled);
            ((ViewHolder) holder).tv_download.setTextColor(mContext.getResources().getColor(R.color.color_C2C2C2));
            ((ViewHolder) holder).iv_collect.setImageResource(R.drawable.shoucang_icon_disabled);
            ((ViewHolder) holder).tv_collect.setTextColor(mContext.getResources().getColor(R.color.color_C2C2C2));
            ((ViewHolder) holder).iv_share.setImageResource(R.drawable.zhanneifenxiang_icon_disabled);
            ((ViewHolder) holder).tv_share.setTextColor(mContext.getResources().getColor(R.color.color_C2C2C2));
            ((ViewHolder) holder).iv_push.setImageResource(R.drawable.tuisong_icon_disabled);
            ((ViewHolder) holder).tv_push.setTextColor(mContext.getResources().getColor(R.color.color_C2C2C2));
        } else {
            ((ViewHolder) holder).iv_download.setImageResource(R.drawable.xiazai_icon_default);
            ((ViewHolder) holder).tv_download.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            ((ViewHolder) holder).iv_collect.setImageResource(R.drawable.shoucang_icon_default);
            ((ViewHolder) holder).tv_collect.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            ((ViewHolder) holder).iv_share.setImageResource(R.drawable.zhanneifenxiang_icon_default);
            ((ViewHolder) holder).tv_share.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            ((ViewHolder) holder).iv_push.setImageResource(R.drawable.tuisong_icon_default);
            ((ViewHolder) holder).tv_push.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

        ((ViewHolder) holder).iv_show_tool.setImageResource(R.drawable.fast_icon_gd_x);

        // Each bind resets the tool bar to hidden and the toggle to its closed drawable, so a
        // recycled row that was left open comes back closed.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ViewHolder) holder).ll_tool.getLayoutParams();
        params.topMargin = marginHeight;
        ((ViewHolder) holder).ll_tool.setLayoutParams(params);

        ((ViewHolder) holder).ll_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound, not looked up again on
                // click.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        ((ViewHolder) holder).iv_show_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("vicent", "onClick: " + isAniming);
                // Drops the tap while any row's animation runs; each animation's end callback
                // clears the flag.
                if (isAniming) {
                    return;
                }
                isAniming = true;

                // The direction comes from the current margin rather than from a stored flag, so a
                // row that rebinding reset to hidden always opens on its next tap.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ViewHolder) holder).ll_tool.getLayoutParams();
                topMargin = params.topMargin;

                // a negative top margin means the tool bar is currently hidden
                if (topMargin < 0) {
                    // Example: a freshly bound row has topMargin equal to marginHeight, which is
                    // negative, so the tap opens; after opening the margin is 0, so the next tap
                    // closes.
                    open((ViewHolder) holder, position);
                } else {
                    close((ViewHolder) holder);
                }


            }
        });

        ((ViewHolder) holder).tv_size.setVisibility(View.VISIBLE);

        // Longer strings keep only their first 10 characters; null and strings of 10 or fewer
        // characters go to setText unchanged.
        if (bean.getCreated() != null && bean.getCreated().length() > 10) {
            ((ViewHolder) holder).tv_size.setText(bean.getCreated().substring(0, 10));
        } else {
            ((ViewHolder) holder).tv_size.setText(bean.getCreated());
        }

        // The mark is set on every bind, even when edit mode hides it, so it is already correct
        // when edit mode is switched on and rows rebind.
        if (keyMgr!=null&&keyMgr.hasKey(bean.getId())){
            ((ViewHolder) holder).imgSel.setImageResource(R.drawable.nim_picker_image_selected);
        }else {
            ((ViewHolder) holder).imgSel.setImageResource(R.drawable.nim_contact_checkbox_unchecked);
        }
        // Only the toggle and the mark swap visibility here; the tool bar is left as the reset
        // earlier in this bind made it, hidden.
        if (isEdit){
            ((ViewHolder) holder).iv_show_tool.setVisibility(View.GONE);
            ((ViewHolder) holder).imgSel.setVisibility(View.VISIBLE);
        }else {
            ((ViewHolder) holder).iv_show_tool.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).imgSel.setVisibility(View.GONE);
        }
    }

    /**
     * Slides the tool bar back to hidden: the animated value rises from 0 to 1 over 200 ms and the
     * margin is marginHeight times that value, so it ends exactly at marginHeight, which the
     * toggle reads as closed.
     */
    private void close(final ViewHolder holder) {
        final ValueAnimator va = ValueAnimator.ofFloat(0, 1).setDuration(200);
        va.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float v) {
                // Ease-out curve: 0 maps to 0, 0.5 to 0.75 and 1 to 1, so the bar moves fast at
                // first and slows near the end.
                return 1 - (v - 1) * (v - 1);
            }
        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float v = (float) valueAnimator.getAnimatedValue();
                // The int cast truncates toward zero; for example, with marginHeight -110 and a
                // value of 0.75 the margin is (int) -82.5, which is -82.
                int margin = (int) (marginHeight * v);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_tool.getLayoutParams();
                params.topMargin = margin;
                holder.ll_tool.setLayoutParams(params);

            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The download, collect and share listeners are removed here.
                holder.ll_downLoad.setOnClickListener(null);
                holder.ll_collect.setOnClickListener(null);
                holder.ll_share.setOnClickListener(null);
                // Cleared only here, so toggles stay blocked until the slide has finished.
                isAniming = false;
                holder.iv_show_tool.setImageResource(R.drawable.fast_icon_gd_x);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        va.start();
    }

    /**
     * Mirror of close: the value falls from 1 to 0, so the margin moves from marginHeight to 0 and
     * the bar ends fully shown, with a margin the toggle reads as open.
     */
    private void open(final ViewHolder holder, final int position) {
        final ValueAnimator animator = ValueAnimator.ofFloat(1, 0).setDuration(200);
        animator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float v) {
                return 1 - (v - 1) * (v - 1);
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float v = (float) valueAnimator.getAnimatedValue();
                int margin = (int) (marginHeight * v);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_tool.getLayoutParams();
                params.topMargin = margin;
                holder.ll_tool.setLayoutParams(params);

            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The action listeners are attached only after the bar is fully shown, so taps on
                // the buttons during the slide do nothing; each one reports the position passed to
                // open.
                holder.ll_downLoad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemDownloadClickListener != null) {
                            mOnItemDownloadClickListener.onItemDownloadClick(position);
                        }
                    }
                });
                holder.ll_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemCollectClickListener != null) {
                            mOnItemCollectClickListener.onItemCollectClick(position);
                        }
                    }
                });

                holder.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemShareClickListener != null) {
                            mOnItemShareClickListener.onItemShareClick(position);
                        }

                    }
                });

                isAniming = false;
                // Shows the open drawable; close puts back the closed one.
                holder.iv_show_tool.setImageResource(R.drawable.fast_icon_gd_s);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    @Override
    public int getItemCount() {
        // Reads the size from the shared list on each call.
        return list.size();
    }

    /**
     * Looks up the row's child views once per inflation, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shadows the public itemView of RecyclerView.ViewHolder; both refer to the same row view.
         */
        View itemView;
        TextView tv_time;
        TextView tv_title;
        ImageView iv_icon;
        TextView tv_size;
        ImageView iv_play_icon;
        ImageView iv_show_tool;
        LinearLayout ll_tool;
        LinearLayout ll_downLoad;
        LinearLayout ll_collect;
        ImageView iv_collect;
        LinearLayout ll_show;

        TextView tv_collect;
        ImageView imgSel;

        ImageView iv_download;
        ImageView iv_push;
        ImageView iv_share;
        TextView tv_share;
        TextView tv_push;
        TextView tv_download;
        LinearLayout ll_share;
        LinearLayout ll_push;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_play_icon = itemView.findViewById(R.id.iv_play_icon);
            ll_tool = itemView.findViewById(R.id.ll_tool);
            ll_show = itemView.findViewById(R.id.ll_show);
            ll_downLoad = itemView.findViewById(R.id.ll_downLoad);
            ll_collect = itemView.findViewById(R.id.ll_collect);
            iv_collect = itemView.findViewById(R.id.iv_collect);
            iv_show_tool = itemView.findViewById(R.id.iv_show_tool);
            tv_size = itemView.findViewById(R.id.tv_size);

            tv_collect = itemView.findViewById(R.id.tv_collect);
            imgSel = itemView.findViewById(R.id.imgSel);

            iv_download = itemView.findViewById(R.id.iv_download);
            iv_push = itemView.findViewById(R.id.iv_push);
            iv_share = itemView.findViewById(R.id.iv_share);
            tv_share = itemView.findViewById(R.id.tv_share);
            tv_push = itemView.findViewById(R.id.tv_push);
            tv_download = itemView.findViewById(R.id.tv_download);
            ll_share = itemView.findViewById(R.id.ll_share);
            ll_push = itemView.findViewById(R.id.ll_push);

        }
    }

    /**
     * Receives the bound position when the row body is tapped; this listener and the three below
     * are optional and are skipped while null.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemDownloadClickListener {
        void onItemDownloadClick(int position);
    }

    public interface OnItemCollectClickListener {
        void onItemCollectClick(int position);
    }

    public interface OnItemShareClickListener {
        void onItemShareClick(int position);
    }
}
