/*
 * Shows a paged list of remote file entries in a RecyclerView, followed by one footer row, and
 * binds each row differently by the current choose mode. With mode 1, every entry gets a checkbox
 * backed by its FileInfo.isChecked flag. With mode 2, folders open on tap while files toggle their
 * guid in the static FastMainActivity.paths selection, with a nine-file cap when
 * FastMainActivity.isForChooseFile is set. Any other mode shows a hidden tool row per item, which
 * open() and close() slide in and out by animating a negative top margin; isAniming and lastHolder
 * are shared between those calls so only one row is open at a time. The footer reflects page,
 * maxPage and status, and can offer a retry through ErrorItemListener.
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
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alnelix.fast.FastMainActivity;
import com.alnelix.fast.R;
import com.alnelix.fast.holder.FileListHolder;
import com.alnelix.fast.info.FileInfo;
import com.alnelix.fast.utils.DisplayUtils;
import com.alnelix.fast.utils.MyLog;
import com.alnelix.fast.utils.PublicResource;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileListHolder> {
    /**
     * View type for entry rows; LAST_ITEM marks the single footer row at position list.size().
     */
    public static final int NORMAL_ITEM = 0;
    public static final int LAST_ITEM = 1;
    /**
     * Current and last page numbers, read only when the footer is bound to choose its text.
     */
    private int page;
    private int maxPage;
    /**
     * True when the last load succeeded; false makes the footer show a retry prompt.
     */
    private boolean status;
    Context context;
    ErrorItemListener errorItemListener;
    /**
     * Adapter-wide lock set when a tool-row tap starts an animation and cleared at animation end,
     * so taps on any row are ignored meanwhile.
     */
    boolean isAniming = false;
    List<FileInfo> list;
    /**
     * Negative offset from the constructor; as ll_tool's topMargin it keeps the tool row tucked
     * away, while a margin of 0 shows it fully.
     */
    private int marginHeight;
    /**
     * Margin read at tap time: below 0 means the row is closed, since isAniming prevents reading
     * it mid-animation.
     */
    private int topMargin;
    /**
     * Holder whose tool row was last opened, so the next open() can close it first.
     */
    private FileListHolder lastHolder;
    HandleListener listener;
    private boolean isSon;
    /**
     * Selection mode set through setChoose; the default 0, like any value other than 1 or 2, gives
     * the normal layout with tool rows.
     */
    private int choose;
    /**
     * Prefix for icon URLs, read once here, so a later change in PublicResource is not seen by
     * this adapter.
     */
    private String streamPath;

    /**
     * The list is stored by reference, not copied, so callers that change it must notify this
     * adapter themselves.
     */
    public FileListAdapter(Context context, List<FileInfo> list, int page, int maxPage, boolean status, boolean isSon) {
        this.list = list;
        this.context = context;
        this.status = status;
        this.page = page;
        this.maxPage = maxPage;
        this.isSon = isSon;
        marginHeight = -DisplayUtils.dip2px(context, 55);
        streamPath = PublicResource.getInstance().getStreamPath();

    }

    @Override
    public int getItemViewType(int position) {
        // With three entries, positions 0 to 2 are NORMAL_ITEM and position 3 is the footer.
        return position == list.size() ? LAST_ITEM : NORMAL_ITEM;
    }

    @Override
    public FileListHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = null;
        if (viewType == NORMAL_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.fast_item_file_list, parent, false);
        } else if (viewType == LAST_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.fast_item_load_last, parent, false);
        }

        return new FileListHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final FileListHolder holder, final int position) {
        int itemViewType = getItemViewType(position);


        // Mode 1: every entry shows a checkbox whose state lives in the FileInfo, so it survives
        // view recycling.
        if (choose == 1 && itemViewType == NORMAL_ITEM) {
            holder.cb_choose.setVisibility(View.VISIBLE);
            // detach the listener of a recycled binding so it does not see the new state
            holder.cb_choose.setOnCheckedChangeListener(null);
            holder.cb_choose.setChecked(list.get(position).isChecked);
            holder.cb_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes the new state back to the entry captured at bind time.
                    list.get(position).isChecked = isChecked;
                }
            });
            // Taps on the row, on ll_show and on the tool icon all flip the checkbox, and the flip
            // reaches the list through the listener above.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.cb_choose.setChecked(!holder.cb_choose.isChecked());
                }
            });
            holder.ll_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.cb_choose.setChecked(!holder.cb_choose.isChecked());
                }
            });
            holder.iv_show_tool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.cb_choose.setChecked(!holder.cb_choose.isChecked());
                }
            });
            // Every entry branch resets the tool row to its hidden margin, because a recycled view
            // may still carry an open one.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_tool.getLayoutParams();
            params.topMargin = marginHeight;
            holder.ll_tool.setLayoutParams(params);
            holder.tv_file_name.setText(list.get(position).getVirtualfileName());
            holder.tv_file_create_time.setText(list.get(position).getCreatedDatetime());
            String iconUrl = list.get(position).getSmallIcon();
            // Without an icon path, folders get the folder drawable and files get one by type:
            // types 2 and 4 share an image, as do types 5 to 8.
            if (iconUrl == null || iconUrl.equals("")) {

                if (list.get(position).getDir() != 0) {
                    holder.iv_file_icon.setImageResource(R.drawable.fast_icon_wjj);
                } else {
                    switch (list.get(position).getVirtualfileType()) {
                        case 0:
                            holder.iv_file_icon.setImageResource(R.drawable.icon_qt);
                            break;
                        case 1:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_tp);
                            break;
                        case 2:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_sp);
                            break;
                        case 3:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_yp);
                            break;
                        case 4:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_sp);
                            break;
                        case 5:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_wd);
                            break;
                        case 6:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_wd);
                            break;
                        case 7:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_wd);
                            break;
                        case 8:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_wd);
                            break;
                    }
                }
            } else {
                // The icon path is relative and is joined to streamPath before ImageLoader fetches
                // it into the view.
                String url = streamPath + iconUrl;
                MyLog.i("onBindViewHolder: iconUrl" + url);
                MyLog.i("onBindViewHolder: streamPath" + streamPath);
                ImageLoader.getInstance().displayImage(url, holder.iv_file_icon);
            }

        } else if (choose == 2 && itemViewType == NORMAL_ITEM && list.get(position).getDir() != 0) {//选择模式下的文件夹：点击进入
            // Folders in mode 2 cannot be selected; their checkbox is hidden and a tap asks the
            // listener to enter the folder.
            holder.cb_choose.setVisibility(View.GONE);
            // detach the listener of a recycled binding so it does not see the new state
            holder.cb_choose.setOnCheckedChangeListener(null);
            holder.cb_choose.setChecked(list.get(position).isChecked);
            holder.cb_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    list.get(position).isChecked = isChecked;
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.handle(list.get(position), HandleListener.ENTER);
                    }
                }
            });
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_tool.getLayoutParams();
            params.topMargin = marginHeight;
            holder.ll_tool.setLayoutParams(params);
            holder.tv_file_name.setText(list.get(position).getVirtualfileName());
            holder.tv_file_create_time.setText(list.get(position).getCreatedDatetime());

            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_wjj);

        } else if (choose == 2 && itemViewType == NORMAL_ITEM && list.get(position).getDir() == 0) {
            holder.cb_choose.setVisibility(View.VISIBLE);
            // Membership is read before the listener is attached, and the box is set from it
            // afterwards.
            boolean contains = FastMainActivity.paths.contains(list.get(position).getVirtualfileGuid());
            holder.cb_choose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        if (FastMainActivity.isForChooseFile){
                            if (!FastMainActivity.btn_choose_file_back.isEnabled()){
                                FastMainActivity.btn_choose_file_back.setEnabled(true);
                            }
                        }

                        // Removing before adding leaves the guid in paths exactly once, even if
                        // the box is checked while the guid is already present.
                        FastMainActivity.paths.remove(list.get(position).getVirtualfileGuid());
                        FastMainActivity.paths.add(list.get(position).getVirtualfileGuid());
                        if (FastMainActivity.isForChooseFile){
                            // Example: with nine files chosen, checking a tenth makes the size 10,
                            // so a toast appears and the box is unchecked; that uncheck runs the
                            // else branch below, which removes the guid and shows 9/9, and the
                            // next remove finds nothing left to remove.
                            if (FastMainActivity.paths.size()>9){
                                Toast.makeText(context,"最大支持9个文件",Toast.LENGTH_SHORT).show();
                                holder.cb_choose.setChecked(false);
                                FastMainActivity.paths.remove(list.get(position).getVirtualfileGuid());
                            }else {
                                FastMainActivity.btn_choose_file_back.setText("已选 " +FastMainActivity.paths.size() +"/9");
                            }
                        }
                    }else {
                        FastMainActivity.paths.remove(list.get(position).getVirtualfileGuid());
                        if (FastMainActivity.isForChooseFile){
                            // Once the last file is deselected, the return button is disabled and
                            // its label goes back to the plain done text.
                            if (FastMainActivity.paths.size()<1){
                                FastMainActivity.btn_choose_file_back.setEnabled(false);
                                FastMainActivity.btn_choose_file_back.setText("完成");
                            }else {
                                FastMainActivity.btn_choose_file_back.setText("已选 " +FastMainActivity.paths.size() +"/9");
                            }
                        }
                    }
                }
            });
            // The listener is already attached here, so a state change from binding also updates
            // paths and the button label.
            if (contains){
                holder.cb_choose.setChecked(true);
            }else {
                holder.cb_choose.setChecked(false);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.cb_choose.setChecked(!holder.cb_choose.isChecked());
                }
            });

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_tool.getLayoutParams();
            params.topMargin = marginHeight;
            holder.ll_tool.setLayoutParams(params);
            holder.tv_file_name.setText(list.get(position).getVirtualfileName());
            holder.tv_file_create_time.setText(list.get(position).getCreatedDatetime());
            String iconUrl = list.get(position).getSmallIcon();
            if (iconUrl == null || iconUrl.equals("")) {

                if (list.get(position).getDir() != 0) {
                    holder.iv_file_icon.setImageResource(R.drawable.fast_icon_wjj);
                } else {
                    switch (list.get(position).getVirtualfileType()) {
                        case 0:
                            holder.iv_file_icon.setImageResource(R.drawable.icon_qt);
                            break;
                        case 1:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_tp);
                            break;
                        case 2:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_sp);
                            break;
                        case 3:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_yp);
                            break;
                        case 4:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_sp);
                            break;
                        case 5:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_wd);
                            break;
                        case 6:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_wd);
                            break;
                        case 7:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_wd);
                            break;
                        case 8:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_wd);
                            break;
                    }
                }
            } else {
                String url = streamPath + iconUrl;
                MyLog.i("onBindViewHolder: iconUrl" + url);
                MyLog.i("onBindViewHolder: streamPath" + streamPath);
                ImageLoader.getInstance().displayImage(url, holder.iv_file_icon);
            }
        } else if (itemViewType == NORMAL_ITEM) {
            // Normal mode: the tool row starts hidden and the arrow icon is reset to its closed
            // image.
            holder.ll_show.setClickable(true);
            holder.iv_show_tool.setClickable(true);
            holder.cb_choose.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_tool.getLayoutParams();
            params.topMargin = marginHeight;
            holder.ll_tool.setLayoutParams(params);
            holder.iv_show_tool.setImageResource(R.drawable.fast_icon_gd_x);
            // This view now shows a closed row for a new item, so it must not be treated as the
            // open one later.
            if (lastHolder == holder) {
                lastHolder = null;
            }
            holder.ll_show.setClickable(true);
            // A tap on the entry body asks the listener to enter it with the ENTER code.
            holder.ll_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.handle(list.get(position), HandleListener.ENTER);
                    }

                }
            });

            holder.iv_show_tool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyLog.i("onClick: " + isAniming);
                    // isAniming is cleared only in an animation's end callback, so taps during the
                    // 200 ms slide are dropped.
                    if (isAniming) {
                        return;
                    }

                    isAniming = true;
                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) holder.ll_tool.getLayoutParams();
                    topMargin = params1.topMargin;
                    if (topMargin < 0) {
                        // Closing the previously opened row first keeps at most one tool row open
                        // across the list.
                        if (lastHolder != null) {
                            close(lastHolder);
                        }
                        open(holder, position);
                    } else {
                        close(holder);
                    }
                }
            });

            holder.tv_file_name.setText(list.get(position).getVirtualfileName());
            holder.tv_file_create_time.setText(list.get(position).getCreatedDatetime());
            String iconUrl = list.get(position).getSmallIcon();
            if (iconUrl == null || iconUrl.equals("")) {
                if (list.get(position).getDir() != 0) {
                    holder.iv_file_icon.setImageResource(R.drawable.fast_icon_wjj);
                } else {
                    switch (list.get(position).getVirtualfileType()) {
                        case 0:
                            holder.iv_file_icon.setImageResource(R.drawable.icon_qt);
                            break;
                        case 1:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_tp);
                            break;
                        case 2:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_sp);
                            break;
                        case 3:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_yp);
                            break;
                        case 4:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_sp);
                            break;
                        case 5:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_wd);
                            break;
                        case 6:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_wd);
                            break;
                        case 7:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_wd);
                            break;
                        case 8:
                            holder.iv_file_icon.setImageResource(R.drawable.fast_icon_wd);
                            break;
                    }
                }
            } else {
                String url = streamPath + iconUrl;
                MyLog.i("onBindViewHolder: iconUrl" + url);
                MyLog.i("onBindViewHolder: streamPath" + streamPath);
                ImageLoader.getInstance().displayImage(url, holder.iv_file_icon);
            }
            // The actions of a hidden row are disarmed here and are only installed by open() once
            // it finishes sliding in.
            holder.ll_downLoad.setOnClickListener(null);
            holder.ll_more.setOnClickListener(null);
            holder.ll_delete.setOnClickListener(null);
            holder.ll_move.setOnClickListener(null);

        } else {
            // Footer, success case: an empty list shows the empty-folder panel instead of the load
            // text.
            if (status) {
                // Clears a retry handler left from an earlier error binding of this footer view.
                holder.tv_load_last.setOnClickListener(null);
                if (list.size() == 0) {
                    holder.rl_empty.setVisibility(View.VISIBLE);
                    holder.tv_none.setText("文件夹为空");
                    holder.ll_load_last.setVisibility(View.GONE);
                } else {
                    // On the last page the text is blank if there was only one page (page 1 of 1),
                    // and shows the all-loaded message from page 2 on (page 3 of 3).
                    if (maxPage == page) {
                        holder.rl_empty.setVisibility(View.GONE);
                        holder.ll_load_last.setVisibility(View.VISIBLE);
                        holder.tv_load_last.setText(page > 1 ? "加载完毕" : "");
                    } else {
                        holder.rl_empty.setVisibility(View.GONE);
                        holder.ll_load_last.setVisibility(View.VISIBLE);
                        holder.tv_load_last.setText("加载更多数据...");
                    }

                }
            } else {
                holder.rl_empty.setVisibility(View.GONE);
                holder.ll_load_last.setVisibility(View.VISIBLE);
                holder.tv_load_last.setText("加载数据错误，点击重试");
                // Error case: tapping the footer text tells the ErrorItemListener to retry, if one
                // is set.
                holder.tv_load_last.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (errorItemListener != null) {
                            errorItemListener.onClickErrorItem();
                        }
                    }
                });
            }

        }

    }

    /**
     * Slides the holder's tool row from margin 0 to marginHeight over 200 ms, then disarms its
     * action buttons and releases isAniming.
     */
    private void close(final FileListHolder holder) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(200);
        animator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float x) {
                // Ease-out curve: at x = 0.5 it returns 1 - 0.25 = 0.75, so the motion starts fast
                // and slows near the end.
                return 1 - (1 - x) * (1 - x);
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                // Fraction times the negative offset: with marginHeight = -150, a value of 0.5
                // gives a margin of -75 and 1 gives -150 (fully hidden).
                float curHeight = value * marginHeight;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_tool.getLayoutParams();
                // The int cast truncates toward zero, so the last frame lands exactly on
                // marginHeight when the value reaches 1.
                params.topMargin = (int) curHeight;
                holder.ll_tool.setLayoutParams(params);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once hidden, the action buttons must not react, so their listeners are removed.
                holder.ll_downLoad.setOnClickListener(null);
                holder.ll_more.setOnClickListener(null);
                holder.ll_delete.setOnClickListener(null);
                holder.ll_move.setOnClickListener(null);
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

        // lastHolder is cleared as soon as the close starts, not at its end; when open() follows,
        // it sets lastHolder again when it finishes.
        if (lastHolder != null) {
            lastHolder = null;
        }

    }

    /**
     * Slides the tool row in by running the same curve from 1 to 0, which takes the margin from
     * marginHeight to 0, then arms the four action buttons for the item at position.
     */
    private void open(final FileListHolder holder, final int position) {
        MyLog.i("open: " + position);
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0).setDuration(200);
        animator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float x) {
                return 1 - (1 - x) * (1 - x);
            }
        });


        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                float curHeight = value * marginHeight;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.ll_tool.getLayoutParams();
                params.topMargin = (int) curHeight;
                holder.ll_tool.setLayoutParams(params);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each action passes its code to the listener and then closes the row; with no
                // listener set, a tap does nothing and the row stays open.
                holder.ll_downLoad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.handle(list.get(position), HandleListener.DOWNLOAD);
                            close(holder);
                        }


                    }
                });
                holder.ll_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.handle(list.get(position), HandleListener.MORE);
                            close(holder);
                        }
                    }
                });
                holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.handle(list.get(position), HandleListener.DELETE);
                            close(holder);
                        }
                    }
                });
                holder.ll_move.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.handle(list.get(position), HandleListener.MOVE);
                            close(holder);
                        }
                    }
                });
                // Releases the lock, switches the arrow to its open image and records this holder
                // so the next open can close it.
                isAniming = false;
                holder.iv_show_tool.setImageResource(R.drawable.fast_icon_gd_s);
                lastHolder = holder;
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
        // One extra slot for the footer, so an empty list still shows one row, the empty-folder
        // message.
        return list.size() + 1;
    }

    public void setErrorItemListener(ErrorItemListener errorItemListener) {
        this.errorItemListener = errorItemListener;
    }

    public void setListener(HandleListener listener) {
        this.listener = listener;
    }

    /**
     * setMaxPage, setPage, setStatus and setIsSon only store values and do not refresh; the new
     * footer state appears only once the caller notifies the adapter.
     */
    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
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
     * Changing the mode rebinds every row, since each branch sets up different views and
     * listeners.
     */
    public void setChoose(int choose) {
        this.choose = choose;
        notifyDataSetChanged();
    }

    /**
     * Callback for the footer's retry text, which is clickable only when status is false.
     */
    public interface ErrorItemListener {
        void onClickErrorItem();
    }

    /**
     * Receives an entry together with one of the codes below, telling which action was chosen on
     * it.
     */
    public interface HandleListener {
        int DELETE = 1241, DOWNLOAD = 1242, MOVE = 1243, MORE = 1245, ENTER = 1249;

        void handle(FileInfo fileInfo, int handleCode);
    }
}
