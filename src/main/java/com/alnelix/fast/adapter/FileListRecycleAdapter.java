/*
 * Binds a list of FileInfo records, plus one trailing footer row, into a RecyclerView, choosing
 * per-row behaviour from the mode set by setChoose. In mode 1 rows only show a name, a time and an
 * icon. In mode 2 folders and files get differently wired rows. In any other mode each row gets a
 * button that animates its ll_tool_r panel open or closed by tweening its top margin between
 * marginHeight and 0. The open row is remembered in lastHolder, so opening one row first closes
 * another, and isAniming blocks new clicks while a tween runs. Once a panel has opened, its three
 * actions report to the HandleListener.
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
import com.alnelix.fast.holder.FileListRecycleHolder;
import com.alnelix.fast.info.FileInfo;
import com.alnelix.fast.utils.DisplayUtils;
import com.alnelix.fast.utils.MyLog;
import com.alnelix.fast.utils.PublicResource;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * desc   : 文件的适配器
 */
public class FileListRecycleAdapter extends RecyclerView.Adapter<FileListRecycleHolder> {
    /**
     * View-type codes: LAST_ITEM marks the single footer row at position list.size(), and
     * NORMAL_ITEM marks every row backed by a FileInfo.
     */
    public static final int LAST_ITEM = 1;
    public static final int NORMAL_ITEM = 0;
    Context context;
    List<FileInfo> list;
    /**
     * 上次的holder
     */
    private FileListRecycleHolder lastHolder;

    /**
     * Shared by all rows: set before any open or close tween starts, and cleared when that tween
     * ends, so clicks arriving meanwhile are ignored.
     */
    boolean isAniming = false;
    /**
     * Snapshot of the clicked row's current top margin, read in the click handler to decide
     * between opening and closing.
     */
    private int topMargin;
    /**
     * The closed offset in pixels, always negative. It is 55 dp scaled by DisplayUtils, for
     * example -110 px where one dp is two pixels.
     */
    private int marginHeight;
    private boolean status;
    //    默认是文件列表界面
    private int choose;
    private int maxPage;
    private int page;
    private boolean isSon;

    /**
     * The list reference is kept as given, not copied, so getItemCount and binding see any later
     * changes the caller makes to it.
     */
    public FileListRecycleAdapter(Context context, List<FileInfo> list, int page, int maxPage, boolean status, boolean isSon) {
        this.list = list;
        this.context = context;
        this.status = status;
        this.page = page;
        this.maxPage = maxPage;
        this.isSon = isSon;
        marginHeight = -DisplayUtils.dip2px(context, 55);

        // Read once here, so icon URLs built in onBindViewHolder use the stream path current at
        // construction time.
        streamPath = PublicResource.getInstance().getStreamPath();
    }

    /**
     * Because getItemCount adds one, position list.size() is the footer. With three files,
     * positions 0 to 2 are NORMAL_ITEM and position 3 is LAST_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        //如果滚动到最后一位就显示加载控件的item
        //如果不到最后一位就显示正常的控件item
        return position == list.size() ? LAST_ITEM : NORMAL_ITEM;
    }

    /**
     * The viewType passed to the holder lets it know which layout it wraps; the footer uses a
     * separate layout from the file rows.
     */
    @Override
    public FileListRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == NORMAL_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.fast_item_file_recycle_list, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.fast_item_load_last, parent, false);
        }
        return new FileListRecycleHolder(view, viewType);
    }

    /**
     * Prefix for small-icon URLs; a row's smallIcon is appended with no separator added.
     */
    String streamPath;

    @Override
    public void onBindViewHolder(final FileListRecycleHolder holder, final int position) {
        // Recomputed from the position rather than read from the holder, so the mode branches
        // below see the same NORMAL or LAST decision as onCreateViewHolder.
        final int viewType = getItemViewType(position);
        // Branch order matters: choose 1 and choose 2 only claim file rows, and the footer in
        // every mode falls through to the final else.
        if (choose == 1 && viewType == NORMAL_ITEM) {
//            列表界面,仅仅作为显示,不可点击
            holder.iv_show_tool_r.setOnClickListener(null);
            holder.tv_file_name_r.setText(list.get(position).getVirtualfileName());
            holder.tv_file_create_time_r.setText(list.get(position).getCreatedDatetime());
            String smallIcon = list.get(position).getSmallIcon();
            // A null or empty smallIcon means no server thumbnail, so a local drawable is picked
            // from the folder flag and then the file type.
            if (smallIcon == null || smallIcon.equals("")) {
                if (list.get(position).getDir() != 0) {
                    //文件夹
                    holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_wjj);
                } else {
//                    其他的文档类型
                    switch (list.get(position).getVirtualfileType()) {
                        // Types 2 and 4 share one drawable and types 5 through 8 share another;
                        // any type outside 0 to 8 hits default and leaves the view's current image
                        // as it is.
                        case 0:
                            holder.iv_file_icon_r.setImageResource(R.drawable.icon_qt);
                            break;
                        case 1:
                            holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_tp);
                            break;
                        case 2:
                            holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_sp);
                            break;
                        case 3:
                            holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_yp);
                            break;
                        case 4:
                            holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_sp);
                            break;
                        case 5:
                            holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_wd);
                            break;
                        case 6:
                            holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_wd);
                            break;
                        case 7:
                            holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_wd);
                            break;
                        case 8:
                            holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_wd);
                            break;
                        default:
                            break;
                    }
                }
            } else {
//                显示小图标
                String iconUrl = streamPath + smallIcon;
                MyLog.i("onBindViewHolder: iconUrl" + iconUrl);
                MyLog.i("onBindViewHolder: streamPath" + streamPath);
                // Universal Image Loader fetches the URL and sets the result on the ImageView
                // itself, so this call returns before the image is shown.
                ImageLoader.getInstance().displayImage(iconUrl, holder.iv_file_icon_r);
            }
        } else if (choose == 2 && viewType == NORMAL_ITEM && list.get(position).getDir() != 0) {
//            移动界面,文件夹
            holder.iv_show_tool_r.setOnClickListener(null);
            //            对布局进行初始化
            LinearLayout.LayoutParams holderParams = (LinearLayout.LayoutParams) holder.ll_tool_r.getLayoutParams();
            // Recycled holders may still carry an open margin from an earlier row, so the panel is
            // reset to the closed offset on every bind.
            holderParams.topMargin = marginHeight;
            holder.ll_tool_r.setLayoutParams(holderParams);
            holder.tv_file_name_r.setText(list.get(position).getVirtualfileName());
            holder.tv_file_create_time_r.setText(list.get(position).getCreatedDatetime());
            holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_wjj);
        } else if (choose == 2 && viewType == NORMAL_ITEM && list.get(position).getDir() == 0) {
//            移动界面,文件,对改item现实的界面做出修改,并且不对其进行点击的操作
            FastMainActivity.paths.contains(list.get(position).getVirtualfileGuid());
            holder.iv_show_tool_r.setOnClickListener(null);
            // Replaces any earlier item-level listener with one that does nothing, so a file row
            // in mode 2 reacts to taps without running an action.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            LinearLayout.LayoutParams holderParams = (LinearLayout.LayoutParams) holder.ll_tool_r.getLayoutParams();
            holderParams.topMargin = marginHeight;
            holder.ll_tool_r.setLayoutParams(holderParams);
            holder.tv_file_name_r.setText(list.get(position).getVirtualfileName());
            holder.tv_file_create_time_r.setText(list.get(position).getCreatedDatetime());
            String smallIcon = list.get(position).getSmallIcon();
            if (smallIcon == null || smallIcon.equals("")) {
                if (list.get(position).getDir() != 0) {
                    //文件夹
                    holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_wjj);
                } else {
//                    其他的文档类型
                    switch (list.get(position).getVirtualfileType()) {
                        case 0:
                            holder.iv_file_icon_r.setImageResource(R.drawable.icon_qt);
                            break;
                        case 1:
                            holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_tp);
                            break;
                        case 2:
                            holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_sp);
                            break;
                        case 3:
                            holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_yp);
                            break;
                        case 4:
                            holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_sp);
                            break;
                        case 5:
                            holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_wd);
                            break;
                        case 6:
                            holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_wd);
                            break;
                        case 7:
                            holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_wd);
                            break;
                        case 8:
                            holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_wd);
                            break;
                        default:
                            break;
                    }
                }
            } else {
//                显示小图标
                String iconUrl = streamPath + smallIcon;
                MyLog.i("onBindViewHolder: iconUrl" + iconUrl);
                MyLog.i("onBindViewHolder: streamPath" + streamPath);
                ImageLoader.getInstance().displayImage(iconUrl, holder.iv_file_icon_r);
            }
        } else {
//            文件的分页列表界面
            if (viewType == NORMAL_ITEM) {
                // A holder reused from mode 1 or 2 had this button's listener cleared, so it is
                // made clickable again and gets a fresh listener below.
                holder.iv_show_tool_r.setClickable(true);
//            对布局进行初始化
                LinearLayout.LayoutParams holderParams = (LinearLayout.LayoutParams) holder.ll_tool_r.getLayoutParams();
                holderParams.topMargin = marginHeight;
                holder.ll_tool_r.setLayoutParams(holderParams);
                holder.iv_show_tool_r.setImageResource(R.drawable.fast_icon_gd_x);
                // This holder is now showing a new row in the closed state, so it must stop
                // counting as the open row. Otherwise a later click would run close() on a row
                // that is already closed.
                if (lastHolder == holder) {
                    lastHolder = null;
                }
                // Final copy used inside the click listener, which also captures this bind's
                // position for open().
                final FileListRecycleHolder holder2 = holder;
                holder.iv_show_tool_r.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyLog.i("onClick: " + isAniming);
//                    如果在动画执行期间,禁止点击按钮
                        if (isAniming) {
                            return;
                        }
                        isAniming = true;
                        LinearLayout.LayoutParams holderParams = (LinearLayout.LayoutParams) holder2.ll_tool_r.getLayoutParams();
                        topMargin = holderParams.topMargin;
                        // A negative margin means the panel is closed or only partly open, so it
                        // opens; a margin of 0 or more means it is open, so it closes. Opening
                        // first closes the previously open row, so at most one panel ends up open.
                        if (topMargin < 0) {
//                        关闭其他的选项
                            if (lastHolder != null) {
                                close(lastHolder);
                            }
                            open(holder2, position);
                        } else {
                            close(holder2);
                        }
                    }
                });
                holder.tv_file_name_r.setText(list.get(position).getVirtualfileName());
                holder.tv_file_create_time_r.setText(list.get(position).getCreatedDatetime());
                String smallIcon = list.get(position).getSmallIcon();
                if (smallIcon == null || smallIcon.equals("")) {
                    if (list.get(position).getDir() != 0) {
                        //文件夹
                        holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_wjj);
                    } else {
//                    其他的文档类型
                        switch (list.get(position).getVirtualfileType()) {
                            case 0:
                                holder.iv_file_icon_r.setImageResource(R.drawable.icon_qt);
                                break;
                            case 1:
                                holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_tp);
                                break;
                            case 2:
                                holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_sp);
                                break;
                            case 3:
                                holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_yp);
                                break;
                            case 4:
                                holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_sp);
                                break;
                            case 5:
                                holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_wd);
                                break;
                            case 6:
                                holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_wd);
                                break;
                            case 7:
                                holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_wd);
                                break;
                            case 8:
                                holder.iv_file_icon_r.setImageResource(R.drawable.fast_icon_wd);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
//                显示小图标
                    String iconUrl = streamPath + smallIcon;
                    MyLog.i("onBindViewHolder: iconUrl" + iconUrl);
                    MyLog.i("onBindViewHolder: streamPath" + streamPath);
                    ImageLoader.getInstance().displayImage(iconUrl, holder.iv_file_icon_r);
                }
                // Action listeners are attached only when open() finishes, so a freshly bound,
                // closed row starts with none.
                holder.ll_detail_r.setOnClickListener(null);
                holder.ll_recover_r.setOnClickListener(null);
                holder.ll_delete_r.setOnClickListener(null);
            } else {
//            末尾的item
                boolean isLast = status;
            }
        }
    }

    /**
     * Animates the panel from open (margin 0) to closed (margin marginHeight) over 200 ms, then
     * detaches the action listeners and releases isAniming.
     */
    private void close(final FileListRecycleHolder holder) {
        ValueAnimator va = ValueAnimator.ofFloat(0, 1).setDuration(200);
        // Ease-out curve 1-(1-t)²: at t = 0.5 it returns 0.75, so the motion is fast at first and
        // slows near the end.
        va.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                // 返回1-(1-t)的平方,关于x=1对称.
                t -= 1.0f;
                return -t * t + 1.0f;
            }
        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // Value 0 maps to margin 0, value 1 maps to marginHeight. With marginHeight -110
                // px, halfway through the time the eased value is 0.75, giving about -82 px.
                float margin = marginHeight * fraction;
                LinearLayout.LayoutParams holderParams = (LinearLayout.LayoutParams) holder.ll_tool_r.getLayoutParams();
                // The cast to int truncates toward zero, so intermediate margins round toward 0,
                // and the last frame at value 1 lands exactly on marginHeight.
                holderParams.topMargin = (int) margin;
                holder.ll_tool_r.setLayoutParams(holderParams);
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
//                文件选项设置按钮的监听
                holder.ll_detail_r.setOnClickListener(null);
                holder.ll_recover_r.setOnClickListener(null);
                holder.ll_delete_r.setOnClickListener(null);

                // isAniming is cleared only here and in open's end callback, so a tween that never
                // ends would keep the buttons blocked.
                isAniming = false;
                holder.iv_show_tool_r.setImageResource(R.drawable.fast_icon_gd_x);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        va.start();
        // Runs right after start, not at animation end, so lastHolder is already null before the
        // close tween completes and before open() below it begins.
        if (lastHolder != null) {
            lastHolder = null;
        }
    }

    /**
     * 向上偏移,marginHeight就是偏移的高度,marginTop = 0 代表的是刚好的位置,marginTop = -marginHeight, 代表的是原始的位置
     */
    private void open(final FileListRecycleHolder holder, final int position) {
        MyLog.i("open: " + position);
        ValueAnimator va = ValueAnimator.ofFloat(1, 0).setDuration(200);
        va.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                // 返回1-(1-t)的平方,关于x=1对称.
                t -= 1.0f;
                return -t * t + 1.0f;
            }
        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                float margin = marginHeight * fraction;
                LinearLayout.LayoutParams holderParams = (LinearLayout.LayoutParams) holder.ll_tool_r.getLayoutParams();
                holderParams.topMargin = (int) margin;
                holder.ll_tool_r.setLayoutParams(holderParams);
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Actions are wired only after the panel is fully open. Each one reports the item
                // at the position bound when the panel opened, together with its code, then closes
                // the panel. If no HandleListener is set, the tap neither reports nor closes.
                holder.ll_detail_r.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
//                            传递点击的item的位置
                            listener.handle(list.get(position), HandleListener.DETAIL);
                            close(holder);
                        }
                    }
                });

                holder.ll_recover_r.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.handle(list.get(position), HandleListener.RECOVER);
                            close(holder);
                        }
                    }
                });
                holder.ll_delete_r.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.handle(list.get(position), HandleListener.DELETE);
                            close(holder);
                        }
                    }
                });


                // Marks this holder as the open row, so the next open on another row closes it
                // first.
                isAniming = false;
                holder.iv_show_tool_r.setImageResource(R.drawable.fast_icon_gd_s);
                lastHolder = holder;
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

    @Override
    public int getItemCount() {
        // One extra row beyond the data, for the footer. An empty list still yields a count of 1,
        // showing only the footer.
        return list.size() + 1;
    }

    /**
     * Stored through setErrorItemListener; no method here calls onClickErrorItem.
     */
    public interface ErrorItemListener {
        void onClickErrorItem();
    }

    ErrorItemListener errorItemListener;

    public void setErrorItemListener(ErrorItemListener errorItemListener) {
        this.errorItemListener = errorItemListener;
    }

    HandleListener listener;

    public void setListener(HandleListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the file row's action. The operation argument is one of the three distinct codes
     * DETAIL, RECOVER or DELETE, matching the panel area tapped.
     */
    public interface HandleListener {
        int DETAIL = 1314;

        int RECOVER = 1315;

        int DELETE = 1316;

        void handle(FileInfo info, int operation);
    }

    //    设置最大页数
    public void setMaxPage(int maxpage) {
        this.maxPage = maxpage;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setIsSon(boolean isSon) {
        this.isSon = isSon;
    }

    /**
     * Rebinds every row immediately, because the mode decides which branch of onBindViewHolder
     * wires each row.
     */
    public void setChoose(int choose) {
        this.choose = choose;
        notifyDataSetChanged();
    }

}
