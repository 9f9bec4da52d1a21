/*
 * Shows search result items as rows built from item_sourcedata, each with a tool bar that slides
 * open to offer download and rename. Binding resets every row to the collapsed state: the bar's
 * top margin is set to the negative marginHeight, and its buttons have no listeners. The toggle
 * icon then runs open or close, which animate the margin and attach or detach the button listeners
 * when they finish. Row, download and rename taps go to optional listeners that receive the
 * position. One isAniming flag is shared by all rows, so only one bar can move at a time.
 */
package com.alnelix.sourcedata.sourcedata.adapter;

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
import com.alnelix.sourcedata.R;
import com.alnelix.sourcedata.sourcedata.model.SourceSearchResp;
import com.alnelix.sourcedata.utils.DisplayUtils;
import com.alnelix.sourcedata.utils.FileUtils;

import java.util.ArrayList;

public class SourceListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<SourceSearchResp.ItemListBean> list;
    private OnItemClickListener mItemClickListener;
    private OnItemDownloadClickListener mOnItemDownloadClickListener;
    private OnItemRenameClickListener mOnItemRenameClickListener;
    /**
     * Negative pixel offset that hides the bar. It is set once to minus
     * DisplayUtils.dip2px(context, 55). A bar holds this margin when collapsed, and close ends on
     * it.
     */
    private int marginHeight;
    /**
     * Holds the tapped row's current top margin; only the toggle click reads it.
     */
    private int topMargin;
    /**
     * Shared by every row. While any bar is animating, taps on every toggle are ignored until that
     * animation's end callback clears the flag.
     */
    boolean isAniming = false;

    public void setItemDownloadClickListener(OnItemDownloadClickListener itemDownloadClickListener) {
        this.mOnItemDownloadClickListener = itemDownloadClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setItemRenameClickListener(OnItemRenameClickListener itemRenameClickListener) {
        this.mOnItemRenameClickListener = itemRenameClickListener;
    }

    public SourceListItemAdapter(Context context, ArrayList<SourceSearchResp.ItemListBean> list) {
        this.mContext = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
        marginHeight = -DisplayUtils.dip2px(context, 55);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.item_sourcedata, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        // Created once per row and reads the position from the tag set at bind time, so a recycled
        // row reports the position it currently shows.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick((Integer) v.getTag());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // the position is stored as tag for the click listener
        holder.itemView.setTag(position);
        SourceSearchResp.ItemListBean d = list.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Prefers the original name and falls back to getName() when that name is empty.
        viewHolder.tv_title.setText(d.getOriginalName().isEmpty() ? d.getName() : d.getOriginalName());
        viewHolder.tv_time.setText(d.getCreated());
        // Resets the overlay and icon first so a recycled row never shows the last item's image.
        // Types that match no branch below keep this default, and so does a type 0 or 3 item with
        // no matching file.
        viewHolder.iv_play_icon.setVisibility(View.GONE);
        viewHolder.iv_icon.setImageResource(R.drawable.zhanweitu);
        if (d.getType() == 0) {
            viewHolder.iv_play_icon.setVisibility(View.VISIBLE);
            // Uses the first file whose fileTypeId is "ICON". Its URL joins the stream media path
            // and the file name with a slash, so path p and name a.jpg give p/a.jpg.
            for (int i = 0; i < d.getFiles().size(); i++) {
                if (d.getFiles().get(i).getFileTypeId().equals("ICON")) {
                    GlideUtils.setGlideRoundImage(mContext, d.getFiles().get(i).getStreamMediaPath() + "/" + d.getFiles().get(i).getFileName(), R.drawable.zhanweitu, 2, viewHolder.iv_icon);
                    break;
                }
            }
        } else if (d.getType() == 1) {
            viewHolder.iv_play_icon.setVisibility(View.GONE);
            viewHolder.iv_icon.setImageResource(R.drawable.yinpin);
        } else if (d.getType() == 3) {
            viewHolder.iv_play_icon.setVisibility(View.GONE);
            for (int i = 0; i < d.getFiles().size(); i++) {
                // Same lookup as for type 0, but matches the "LOW" file.
                if (d.getFiles().get(i).getFileTypeId().equals("LOW")) {
                    GlideUtils.setGlideRoundImage(mContext, d.getFiles().get(i).getStreamMediaPath() + "/" + d.getFiles().get(i).getFileName(), R.drawable.zhanweitu, 2, viewHolder.iv_icon);
                    break;
                }
            }
        } else if (d.getType() == 4) {
            viewHolder.iv_play_icon.setVisibility(View.GONE);
            viewHolder.iv_icon.setImageResource(R.drawable.wendang);
        } else if (d.getType() == 7) {
            viewHolder.iv_play_icon.setVisibility(View.GONE);
            viewHolder.iv_icon.setImageResource(R.drawable.icon_file);
        }
        // Each bind puts the row back in the collapsed state: the closed icon, the margin at
        // marginHeight, and no listeners on download and rename. A recycled row may have been left
        // open.
        viewHolder.iv_show_tool.setImageResource(R.drawable.fast_icon_gd_x);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewHolder.ll_tool.getLayoutParams();
        linearParams.topMargin = marginHeight;
        viewHolder.ll_tool.setLayoutParams(linearParams);
        viewHolder.ll_downLoad.setOnClickListener(null);
        viewHolder.ll_rename.setOnClickListener(null);


        // A negative margin means the bar is hidden or partly hidden, so the tap opens it; a
        // margin of zero or more closes it. The listener keeps this bind's holder and position.
        viewHolder.iv_show_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("devtag", "onClick: " + isAniming);
                if (isAniming) {
                    return;
                }
                isAniming = true;
                LinearLayout.LayoutParams chooseParam = (LinearLayout.LayoutParams) ((ViewHolder)holder).ll_tool.getLayoutParams();
                topMargin = chooseParam.topMargin;
                if (topMargin < 0) {
                    open((ViewHolder)holder, position);
                } else {
                    close((ViewHolder)holder);
                }
            }
        });
        // Type 7 rows hide the size. All other types show getUsedSpace() formatted by
        // FileUtils.getDataSize.
        if (7 == d.getType()) {
            viewHolder.tv_size.setVisibility(View.GONE);
        } else {
            viewHolder.tv_size.setVisibility(View.VISIBLE);
            viewHolder.tv_size.setText(FileUtils.getDataSize(d.getUsedSpace()));
        }

    }

    //移动到区域外，隐藏
    private void close(final ViewHolder holder) {
        // Runs a fraction from 0 to 1 over 200 ms and sets the top margin to fraction times
        // marginHeight, so the bar slides from 0 up to marginHeight.
        ValueAnimator va = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(200L);
        // Quadratic ease-out, 1 - (t - 1)^2, which moves fast at first and slows to a stop. For
        // example, t = 0.5 gives 0.75.
        va.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                float shifted = input - 1.0f;
                return -shifted * shifted + 1.0f;
            }
        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Float mCurrentPosition = (Float) animation.getAnimatedValue();
                // If marginHeight is -110, the value halfway through the time is 0.75, so c is
                // -82.5 and the int cast makes the margin -82.
                float c = mCurrentPosition * marginHeight;

                LinearLayout.LayoutParams chooseParam = (LinearLayout.LayoutParams) holder.ll_tool.getLayoutParams();
                chooseParam.topMargin = (int) c;
                holder.ll_tool.setLayoutParams(chooseParam);
            }

        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The buttons are unhooked and the flag is cleared only after the slide ends, so
                // the next toggle tap is accepted once the bar is fully hidden.
                holder.ll_downLoad.setOnClickListener(null);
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
        va.start();
    }

    // slides the tool bar into view and enables its buttons
    private void open(final ViewHolder holder, final int pos) {
        // Runs from 1 down to 0, the reverse of close, so the margin moves from marginHeight back
        // to 0 and the bar ends fully shown.
        ValueAnimator va = ValueAnimator.ofFloat(1.0F, 0.0F).setDuration(200L);
        va.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                float shifted = input - 1.0f;
                return -shifted * shifted + 1.0f;
            }
        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Float mCurrentPosition = (Float) animation.getAnimatedValue();
                // If marginHeight is -110, the eased fraction halfway through the time is 0.75,
                // which gives a value of 0.25 and a margin of -27 after truncation.
                float c = mCurrentPosition * marginHeight;

                LinearLayout.LayoutParams normalParams = (LinearLayout.LayoutParams) holder.ll_tool.getLayoutParams();
                normalParams.topMargin = (int) c;
                holder.ll_tool.setLayoutParams(normalParams);
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Download and rename become active only once the bar is fully open. They report
                // the position captured at bind time, not a position looked up when tapped.
                holder.ll_downLoad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemDownloadClickListener != null) {
                            mOnItemDownloadClickListener.onItemDownloadClick(pos);
                        }
                    }
                });


                holder.ll_rename.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemRenameClickListener != null) {
                            mOnItemRenameClickListener.onItemRenameClick(pos);
                        }
                    }
                });
                // Clearing the shared flag here lets the next toggle on any row start.
                isAniming = false;
                holder.iv_show_tool.setImageResource(R.drawable.fast_icon_gd_s);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.start();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemDownloadClickListener {
        void onItemDownloadClick(int position);
    }

    public interface OnItemRenameClickListener {
        void onItemRenameClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tv_time;
        TextView tv_title;
        ImageView iv_icon;
        ImageView iv_play_icon;
        LinearLayout ll_tool;
        LinearLayout ll_downLoad;
        LinearLayout ll_rename;
        LinearLayout ll_share;
        ImageView iv_show_tool;
        TextView tv_size;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_play_icon = (ImageView) itemView.findViewById(R.id.iv_play_icon);
            ll_tool = (LinearLayout) itemView.findViewById(R.id.ll_tool);
            ll_downLoad = (LinearLayout) itemView.findViewById(R.id.ll_downLoad);
            ll_rename = (LinearLayout) itemView.findViewById(R.id.ll_rename);
            iv_show_tool = (ImageView) itemView.findViewById(R.id.iv_show_tool);
            tv_size = (TextView) itemView.findViewById(R.id.tv_size);
        }
    }
}
