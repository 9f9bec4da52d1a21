/*
 * Drives a RecyclerView list of upload and download missions, one row per MissionInfo.
 * onBindViewHolder resets the row, picks the upload or download path from the mission type string,
 * and wires an open button that launches a viewer for the downloaded file. Each path registers a
 * status callback on the mission and also draws the row once from the mission's current status, so
 * the row is correct before any callback arrives and is redrawn as the mission moves on. Taps on
 * the progress circle pause or restart the mission, and a long press on the row is handed to an
 * optional DeleteItemListener. Sizes are shown as "done/total" strings built by the two
 * getFileSize overloads.
 */
package com.alnelix.fast.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.browsemediafileslibrary.activity.BrowseActivity;
import com.alnelix.fast.R;
import com.alnelix.fast.holder.TransmissionListHolder;
import com.alnelix.fast.image.ShowImageActivity;
import com.alnelix.fast.utils.OpenFiles;
import com.alnelix.mediapicker.utils.ThumbnailUtil;
import com.alnelix.fast.view.CircleProgressView;
import com.alnelix.uploadlib.UploadFileManager;
import com.alnelix.uploadlib.model.MissionInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-row state of its own: everything a row shows is read from its MissionInfo at bind
 * time and again on each status callback.
 */
public class TransmissionListAdapter extends RecyclerView.Adapter<TransmissionListHolder> {

    /**
     * Used to inflate rows, start viewer activities and show toasts, so it must be able to start
     * activities.
     */
    Context context;
    /**
     * Stored as given and never copied, so changes the caller makes to this list show up once the
     * adapter is notified.
     */
    List<MissionInfo> missions;
    /**
     * May stay null; every long-press handler checks it at click time, so setting it later also
     * covers rows already bound.
     */
    DeleteItemListener deleteItemListener;

    public TransmissionListAdapter(Context context, List<MissionInfo> missions) {
        this.context = context;
        this.missions = missions;
    }

    @Override
    public TransmissionListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself while the row still takes
        // layout params from the parent.
        View v = LayoutInflater.from(context).inflate(R.layout.fast_item_transmission_list, parent, false);
        return new TransmissionListHolder(v);
    }

    /**
     * Every row gets the open listener, but tv_open is hidden below and only download completion
     * makes it visible again.
     */
    @Override
    public void onBindViewHolder(TransmissionListHolder holder, final int position) {

        holder.tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mission is looked up by the position captured at bind time when the button
                // is tapped, so this relies on the list not shifting before the row is rebound.
                MissionInfo missionInfo = missions.get(position);
                // Downloaded files are expected in a fixed folder under external storage, found by
                // file name alone; the folder is created on demand if missing.
                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DYDownLoad/";
                File file = new File(filePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                file = new File(file, missionInfo.getFileName());
                // Type 1 opens a single image in ShowImageActivity, which receives only the
                // absolute path under "path".
                if (missionInfo.getCloudFIleBaseDownFileType() == 1) {
                    Intent intent = new Intent(context, ShowImageActivity.class);
                    intent.putExtra("path", file.getAbsolutePath());
                    context.startActivity(intent);
                } else if (missionInfo.getCloudFIleBaseDownFileType() == 1
                        || missionInfo.getCloudFIleBaseDownFileType() == 2
                        || missionInfo.getCloudFIleBaseDownFileType() == 3
                        || missionInfo.getCloudFIleBaseDownFileType() == 4) {
                    // Types 2 to 4 reach this branch and open BrowseActivity with one-element
                    // lists; the empty thumbnail entry keeps both lists the same length, and index
                    // 0 selects that single file.
                    ArrayList<String> imageList = new ArrayList<>();
                    ArrayList<String> thumbnailList = new ArrayList<>();
                    imageList.add(file.getAbsolutePath());
                    thumbnailList.add("");
                    Intent intent = new Intent(context, BrowseActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("pathList", imageList);
                    bundle.putStringArrayList("thumbnailPathList", thumbnailList);
                    bundle.putInt("index", 0);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    // Type 0 only shows a toast saying the file cannot be opened, types 5 to 8
                    // hand the path to the matching OpenFiles intent, and any other type does
                    // nothing.
                    switch (missionInfo.getCloudFIleBaseDownFileType()) {
                        case 0:
                            Toast.makeText(context, "无法打开此文件", Toast.LENGTH_SHORT).show();
                            break;
                        case 5:
                            Intent textFileIntent = OpenFiles.getTextFileIntent(file.getAbsolutePath());
                            context.startActivity(textFileIntent);
                            break;
                        case 6:
                            Intent wordFileIntent = OpenFiles.getWordFileIntent(file.getAbsolutePath());
                            context.startActivity(wordFileIntent);
                            break;
                        case 7:
                            Intent pptFileIntent = OpenFiles.getPPTFileIntent(file.getAbsolutePath());
                            context.startActivity(pptFileIntent);
                            break;
                        case 8:
                            Intent excelFileIntent = OpenFiles.getExcelFileIntent(file.getAbsolutePath());
                            context.startActivity(excelFileIntent);
                            break;
                        default:
                            break;
                    }
                }

            }
        });

        // Recycled holders may come from a completed download row with the progress hidden and the
        // open button shown, so each bind restores the default before the mission-specific code
        // runs.
        holder.cpv_progress.setVisibility(View.VISIBLE);
        holder.tv_open.setVisibility(View.GONE);
        // The match is case-sensitive: "upload" is lower case and "DOWNLOAD" is upper case. A type
        // that matches neither leaves the rest of the row as the previous bind left it.
        if (missions.get(position).getMissionType().equals("upload")) {
            // Upload and download rows share the same holder layout; only these two init methods
            // differ in what a tap on the progress circle does.
            initUploadMission(holder, position);
        } else if (missions.get(position).getMissionType().equals("DOWNLOAD")) {
            initDownLoadMission(holder, position);
        }
    }

    /**
     * 加载下载任务
     */
    private void initDownLoadMission(TransmissionListHolder holder, int position) {
        // Captured as final so the callbacks and click listeners below keep pointing at this
        // mission even after the holder is rebound to another one.
        final MissionInfo missionInfo = missions.get(position);
        holder.ll_root.setLongClickable(true);
        // Returns true even with no listener set, so the long press is always consumed and never
        // reaches a normal click.
        holder.ll_root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (deleteItemListener != null) {
                    deleteItemListener.delete(missionInfo);
                }
                return true;
            }
        });
        final CircleProgressView cpv_progress = holder.cpv_progress;//进度条控件
        final TextView tv_open = holder.tv_open;//打开按钮
        // Percent is progress * 100 / length in integer math; for example progress 250 of length
        // 1000 gives 25.
        int maxProgress = 100;
        final int fMaxProgress = maxProgress;
        cpv_progress.setMaxProgress(maxProgress);//设置进度条最大值
        // This callback can fire long after binding and writes to the views captured here, so it
        // only updates the holder while that holder is still showing this mission.
        missionInfo.setUploadStatueListener(new MissionInfo.UploadStatusListener() {
            @Override
            public void uploadStatus(int status, int missionId, final String filePath) {
                // The mission at the holder's current position is compared by reference, so a
                // holder that was recycled for another mission, removed, or moved past the end of
                // the list is left untouched.
                int boundPosition = holder.getAdapterPosition();
                if (boundPosition == RecyclerView.NO_POSITION || boundPosition >= missions.size()
                        || missions.get(boundPosition) != missionInfo) {
                    return;
                }

                // Length and progress are read again from the mission instead of from the callback
                // arguments, so the row always shows the mission's latest counters; a length of 0
                // keeps the percent at 0 and avoids dividing by zero.
                final int length = missionInfo.getLength();
                final int progress = missionInfo.getProgress();
                int progressPro = 0;
                if (length != 0) {
                    progressPro = progress * fMaxProgress / length;
                }

                final int fProgressPro = progressPro;
                cpv_progress.setMaxProgress(100);
                // Progress and length are multiplied by 1024 before formatting, so they are
                // treated as counts of 1024-byte units; progress 1500 of length 3000 shows
                // "1.46M/2.92M".
                long fileSize = progress * 1024L;
                long allSize = length * 1024L;
                String fileSizeText = getFileSize(fileSize, allSize);
                holder.tv_file_size.setText(fileSizeText);

                // Each status case sets progress, label and click handler together, so a stale
                // handler from an earlier status never stays on the circle.
                switch (status) {
                    case 2147:
                        //等待下载
                        cpv_progress.setProgress(fProgressPro);
                        cpv_progress.setText("等待下载", false);
                        cpv_progress.setOnClickListener(null);
                        break;
                    case 2109:
                        //等待wifi
                        cpv_progress.setProgress(fProgressPro);
                        cpv_progress.setText("等待wifi", false);
                        cpv_progress.setOnClickListener(null);
                        break;
                    // Only the running status shows the percent text with true as the second
                    // argument; every other status shows a fixed label with false.
                    case 2149:
                        //下载中
                        cpv_progress.setProgress(fProgressPro);
                        cpv_progress.setText(fProgressPro + "%", true);
                        cpv_progress.setOnClickListener(null);
                        double speed = missionInfo.getSpeed();
                        getFileSize((long) speed);
                        break;
                    case 2179:
                        //等待网络
                        cpv_progress.setProgress(fProgressPro);
                        cpv_progress.setText("等待网络", false);
                        cpv_progress.setOnClickListener(null);
                        break;
                    // A pause reported by the callback is tappable to resume, as in the
                    // bind-time switch below.
                    case 2148:
                        cpv_progress.setProgress(fProgressPro);
                        cpv_progress.setText("暂停", false);
                        cpv_progress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UploadFileManager.getInstance().startMission(missionInfo);
                            }
                        });
                        break;
                    case 2146:
                        //下载失败 --》 点击 重新下载
                        cpv_progress.setProgress(fProgressPro);
                        cpv_progress.setText("下载失败", false);
                        cpv_progress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UploadFileManager.getInstance().startMission(missionInfo);
                            }
                        });
                        break;
                    // On completion the size line shows the total on both sides, the circle is
                    // hidden and the open button is shown, and they stay that way until the next
                    // bind resets them.
                    case 2196:
                        //下载完成 --》 打开
                        cpv_progress.setProgress(100);
                        holder.tv_file_size.setText(getFileSize(allSize, allSize));
                        cpv_progress.setText("完成", false);
                        cpv_progress.setOnClickListener(null);
                        cpv_progress.setVisibility(View.GONE);
                        tv_open.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
        //设置进度条状态改变回调，比如：正在下载，暂停下载，下载成功，下载失败

        int missionStatus = missionInfo.getStatus();//获取此任务的状态
        // After the callback is registered, the row is drawn once from the mission's current
        // status using the same cases as the callback, so a row for a mission that never changes
        // still shows its state.
        int length = missionInfo.getLength();
        int progress = missionInfo.getProgress();
        int progressPro = 0;
        if (length != 0) {
            progressPro = progress * fMaxProgress / length;
        }

        long fileSize = progress * 1024L;
        long allSize = length * 1024L;
        final String fileSizeText = getFileSize(fileSize, allSize);
        holder.tv_file_size.setText(fileSizeText);
        getFileSize((long) missionInfo.getSpeed());
        cpv_progress.setMaxProgress(100);

        // A status value outside these cases leaves the progress and click handler as the recycled
        // holder last had them.
        switch (missionStatus) {
            case 2147:
                //等待下载
                cpv_progress.setProgress(progressPro);
                cpv_progress.setText("等待下载", false);
                cpv_progress.setOnClickListener(null);
                break;
            case 2109:
                //等待wifi
                cpv_progress.setProgress(progressPro);
                cpv_progress.setText("等待wifi", false);
                cpv_progress.setOnClickListener(null);
                break;
            case 2149:
                //下载中
                cpv_progress.setProgress(progressPro);
                cpv_progress.setText(progressPro + "%", true);
                cpv_progress.setOnClickListener(null);
                break;
            case 2179:
                //等待网络
                cpv_progress.setProgress(progressPro);
                cpv_progress.setText("等待网络", false);
                cpv_progress.setOnClickListener(null);
                break;
            case 2148:
                //暂停 --》 点击 继续下载
                cpv_progress.setProgress(progressPro);
                cpv_progress.setText("暂停", false);
                cpv_progress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UploadFileManager.getInstance().startMission(missionInfo);
                    }
                });
                break;
            case 2146:
                //下载失败 --》 点击 重新下载
                cpv_progress.setProgress(progressPro);
                cpv_progress.setText("下载失败", false);
                cpv_progress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UploadFileManager.getInstance().startMission(missionInfo);
                    }
                });
                break;
            case 2196:
                //下载完成 --》 打开
                cpv_progress.setProgress(100);
                cpv_progress.setMaxProgress(100);
                cpv_progress.setText("完成", false);
                // A recycled holder keeps these visibility changes until onBindViewHolder resets
                // them for the next bind.
                cpv_progress.setVisibility(View.GONE);
                tv_open.setVisibility(View.VISIBLE);
                cpv_progress.setOnClickListener(null);
                holder.tv_file_size.setText(getFileSize(allSize, allSize));
            default:
                break;
        }

        // Runs on every bind, whatever the status, so the circle's background never carries over
        // from another row.
        cpv_progress.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Download rows take the name from the mission's file name, while upload rows derive it
        // from the last segment of the local path.
        holder.tv_file_name.setText(missionInfo.getFileName());
        // Called only for "DOWNLOAD" missions, so the icon comes from the small-icon URL through
        // ImageLoader, or from the file-type switch when that string is empty.
        if (missionInfo.getMissionType().equals("upload")) {
            holder.iv_file.setImageResource(R.drawable.fast_file);
            ThumbnailUtil.displayThumbnail(holder.iv_file, missionInfo.getFilePath());
        } else {
            String smallIcon = missionInfo.getSmallIcon();
            if (smallIcon.equals("")) {
                // Types 2 and 4 share one drawable and 5 to 8 share another; an unknown type sets
                // nothing, so the recycled image view keeps its previous picture.
                switch (missionInfo.getCloudFIleBaseDownFileType()) {
                    case 3:
                        holder.iv_file.setImageResource(R.drawable.fast_icon_yp);
                        break;
                    case 2:
                        holder.iv_file.setImageResource(R.drawable.fast_icon_sp);
                        break;
                    case 1:
                        holder.iv_file.setImageResource(R.drawable.fast_icon_tp);
                        break;
                    case 4:
                        holder.iv_file.setImageResource(R.drawable.fast_icon_sp);
                        break;
                    case 5:
                        holder.iv_file.setImageResource(R.drawable.fast_icon_wd);
                        break;
                    case 6:
                        holder.iv_file.setImageResource(R.drawable.fast_icon_wd);
                        break;
                    case 7:
                        holder.iv_file.setImageResource(R.drawable.fast_icon_wd);
                        break;
                    case 8:
                        holder.iv_file.setImageResource(R.drawable.fast_icon_wd);
                        break;
                    case 0:
                        holder.iv_file.setImageResource(R.drawable.icon_qt);
                        break;
                    default:
                        break;
                }
            } else {
                ImageLoader.getInstance().displayImage(smallIcon, holder.iv_file);
            }
        }
    }

    /**
     * 加载上传任务
     */
    private void initUploadMission(TransmissionListHolder holder, final int position) {
        // Mirrors initDownLoadMission, except that waiting and running uploads can be paused by a
        // tap, completion keeps the progress circle visible, and no open button appears.
        final MissionInfo missionInfo = missions.get(position);
        holder.ll_root.setLongClickable(true);
        holder.ll_root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (deleteItemListener != null) {
                    deleteItemListener.delete(missionInfo);
                }
                return true;
            }
        });
        final CircleProgressView cpv_progress = holder.cpv_progress;//进度条控件
        final TextView tv_open = holder.tv_open;//打开按钮
        int maxProgress = 100;
        final int fMaxProgress = maxProgress;
        cpv_progress.setMaxProgress(maxProgress);//设置进度条最大值
        // Uses the same stale-holder guard as the download callback before touching any view.
        missionInfo.setUploadStatueListener(new MissionInfo.UploadStatusListener() {
            @Override
            public void uploadStatus(int status, int missionId, final String filePath) {
                int boundPosition = holder.getAdapterPosition();
                if (boundPosition == RecyclerView.NO_POSITION || boundPosition >= missions.size()
                        || missions.get(boundPosition) != missionInfo) {
                    return;
                }

                final int length = missionInfo.getLength();
                final int progress = missionInfo.getProgress();
                int progressPro = 0;
                if (length != 0) {
                    progressPro = progress * fMaxProgress / length;
                }

                final int fProgressPro = progressPro;
                cpv_progress.setMaxProgress(100);
                long fileSize = progress * 1024L;
                long allSize = length * 1024L;
                String fileSizeText = getFileSize(fileSize, allSize);
                holder.tv_file_size.setText(fileSizeText);

                switch (status) {
                    // Tapping while waiting or running pauses the mission and changes the label to
                    // the paused text at once, without waiting for the next callback to redraw the
                    // row.
                    case 2147:
                        //等待上传 --》 点击 暂停
                        cpv_progress.setProgress(fProgressPro);
                        cpv_progress.setText("等待上传", false);
                        cpv_progress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                missionInfo.pauseMission();
                                cpv_progress.setText("暂停", false);
                            }
                        });
                        break;
                    case 2109:
                        //等待wifi --》 点击 暂停
                        cpv_progress.setProgress(fProgressPro);
                        cpv_progress.setText("等待wifi", false);
                        cpv_progress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                missionInfo.pauseMission();
                                cpv_progress.setText("暂停", false);
                            }
                        });
                        break;
                    case 2149:
                        //上传中 --》 点击 暂停
                        cpv_progress.setProgress(fProgressPro);
                        cpv_progress.setText(fProgressPro + "%", true);
                        cpv_progress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                missionInfo.pauseMission();
                                cpv_progress.setText("暂停", false);
                            }
                        });
                        double speed = missionInfo.getSpeed();
                        getFileSize((long) speed);
                        break;
                    case 2179:
                        //等待网络 --》 点击 暂停
                        cpv_progress.setProgress(fProgressPro);
                        cpv_progress.setText("等待网络", false);
                        cpv_progress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                missionInfo.pauseMission();
                                cpv_progress.setText("暂停", false);
                            }
                        });
                        break;
                    // Paused and failed uploads restart through the UploadFileManager singleton;
                    // the row changes only when the mission reports its new status.
                    case 2148:
                        //暂停 --》 点击 继续上传
                        cpv_progress.setProgress(fProgressPro);
                        cpv_progress.setText("暂停", false);
                        cpv_progress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UploadFileManager.getInstance().startMission(missionInfo);
                            }
                        });
                        break;
                    case 2146:
                        //上传失败 --》 点击 重新上传
                        cpv_progress.setProgress(fProgressPro);
                        cpv_progress.setText("上传失败", false);
                        cpv_progress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UploadFileManager.getInstance().startMission(missionInfo);
                            }
                        });
                        break;
                    // Unlike downloads, a completed upload leaves the progress circle visible at
                    // 100 and shows the full size on both sides.
                    case 2196:
                        //上传完成
                        cpv_progress.setProgress(100);
                        cpv_progress.setMaxProgress(100);
                        cpv_progress.setText("完成", false);
                        cpv_progress.setOnClickListener(null);
                        holder.tv_file_size.setText(getFileSize(allSize, allSize));
                        break;
                    default:
                        break;
                }
            }
        });
        //设置进度条状态改变回调，比如：正在上传，暂停上传，上传成功，上传失败

        int missionStatus = missionInfo.getStatus();//获取此任务的状态
        // Same bind-time drawing as the download path, so an upload row is correct before its
        // first callback.
        int length = missionInfo.getLength();
        int progress = missionInfo.getProgress();
        int progressPro = 0;
        if (length != 0) {
            progressPro = progress * fMaxProgress / length;
        }

        long fileSize = progress * 1024L;
        long allSize = length * 1024L;
        final String fileSizeText = getFileSize(fileSize, allSize);
        holder.tv_file_size.setText(fileSizeText);
        getFileSize((long) missionInfo.getSpeed());
        cpv_progress.setMaxProgress(100);

        switch (missionStatus) {
            case 2147:
                //等待上传 --》 点击 暂停
                cpv_progress.setProgress(progressPro);
                cpv_progress.setText("等待上传", false);
                cpv_progress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        missionInfo.pauseMission();
                        cpv_progress.setText("暂停", false);
                    }
                });
                break;
            case 2109:
                //等待wifi --》 点击 暂停
                cpv_progress.setProgress(progressPro);
                cpv_progress.setText("等待wifi", false);
                cpv_progress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        missionInfo.pauseMission();
                        cpv_progress.setText("暂停", false);
                    }
                });
                break;
            case 2149:
                //上传中 --》 点击 暂停
                cpv_progress.setProgress(progressPro);
                cpv_progress.setText(progressPro + "%", true);
                cpv_progress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        missionInfo.pauseMission();
                        cpv_progress.setText("暂停", false);
                    }
                });
                break;
            case 2179:
                //等待网络 --》 点击 暂停
                cpv_progress.setProgress(progressPro);
                cpv_progress.setText("等待网络", false);
                cpv_progress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        missionInfo.pauseMission();
                        cpv_progress.setText("暂停", false);
                    }
                });
                break;
            case 2148:
                //暂停 --》 点击 继续上传
                cpv_progress.setProgress(progressPro);
                cpv_progress.setText("暂停", false);
                cpv_progress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UploadFileManager.getInstance().startMission(missionInfo);
                    }
                });
                break;
            case 2146:
                //上传失败 --》 点击 重新上传
                cpv_progress.setProgress(progressPro);
                cpv_progress.setText("上传失败", false);
                cpv_progress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UploadFileManager.getInstance().startMission(missionInfo);
                    }
                });
                break;
            case 2196:
                //上传完成
                cpv_progress.setProgress(100);
                cpv_progress.setMaxProgress(100);
                cpv_progress.setText("完成", false);
                cpv_progress.setOnClickListener(null);
                holder.tv_file_size.setText(getFileSize(allSize, allSize));
            default:
                break;
        }

        cpv_progress.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The file name is the last segment of the mission's local path, so a path ending in a
        // separator gives an empty name.
        String path = missionInfo.getFilePath();
        holder.tv_file_name.setText(new File(path).getName());
        if (missionInfo.getMissionType().equals("upload")) {
            // The generic file drawable is set first so the row has an image before ThumbnailUtil
            // draws the local file's thumbnail over it.
            holder.iv_file.setImageResource(R.drawable.fast_file);
            ThumbnailUtil.displayThumbnail(holder.iv_file, missionInfo.getFilePath());
        } else {
            String smallIcon = missionInfo.getSmallIcon();
            if (smallIcon.equals("")) {
                switch (missionInfo.getCloudFIleBaseDownFileType()) {
                    case 3:
                        holder.iv_file.setImageResource(R.drawable.fast_icon_yp);
                        break;
                    case 2:
                        holder.iv_file.setImageResource(R.drawable.fast_icon_sp);
                        break;
                    case 1:
                        holder.iv_file.setImageResource(R.drawable.fast_icon_tp);
                        break;
                    case 4:
                        holder.iv_file.setImageResource(R.drawable.fast_icon_sp);
                        break;
                    case 5:
                        holder.iv_file.setImageResource(R.drawable.fast_icon_wd);
                        break;
                    case 6:
                        holder.iv_file.setImageResource(R.drawable.fast_icon_wd);
                        break;
                    case 7:
                        holder.iv_file.setImageResource(R.drawable.fast_icon_wd);
                        break;
                    case 8:
                        holder.iv_file.setImageResource(R.drawable.fast_icon_wd);
                        break;
                    case 0:
                        holder.iv_file.setImageResource(R.drawable.icon_qt);
                        break;
                    default:
                        break;
                }
            } else {
                ImageLoader.getInstance().displayImage(smallIcon, holder.iv_file);
            }
        }
    }

    /**
     * Can be called at any time; the long-press handlers read the field when pressed, not when
     * bound.
     */
    public void setDeleteItemListener(DeleteItemListener deleteItemListener) {
        this.deleteItemListener = deleteItemListener;
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list directly, so the caller must notify the adapter
        // after changing it.
        return missions.size();
    }

    /**
     * A zero on either side yields just "/", so a mission with no progress yet shows no sizes; for
     * example 512 and 2048 give "512.00B/2.00K".
     */
    private String getFileSize(long downLoadFileSize, long allSize) {
        if (downLoadFileSize == 0 || allSize == 0) {
            return "/";
        }
        return getFileSize(downLoadFileSize) + "/" + getFileSize(allSize);
    }

    /**
     * Divides by 1024 until the value is at most 1024 or the unit reaches G, keeping two decimal
     * digits from the last division; exactly 1024 stays "1024.00B" because the test is strictly
     * greater than.
     */
    private String getFileSize(long filesize) {
        String sizeText = "";//定义最终返回的结果
        String decimal = "00";//小数部分的两位数字
        int offset = 0;//定义偏移量，判断单位 0：bytes 1:KB 2:MB 3:GB
        //每次除以1024，同时保留两位小数
        while (filesize > 1024 && offset < 3) {
            // Multiplying by 100 before dividing keeps two extra digits; for 1536000 the first
            // pass gives 153600000 / 1024 = 150000, the whole value 1500 in K.
            long scaled = filesize * 100 / 1024;
            // The decimal is taken only once the scaled value falls below 1024 whole units, which
            // is the pass that ends the loop; continuing the example, 150000 / 1024 = 146 gives
            // decimal "46" and whole value 1.
            if (scaled < 100 * 1024) {
                String scaledText = "" + scaled;
                decimal = scaledText.substring(scaledText.length() - 2);
            }
            filesize = scaled / 100;
            offset++;
        }
        // The example ends as "1.46" with offset 2, so "M" is appended; a value still large at
        // offset 3 keeps the decimal from an earlier pass or "00".
        sizeText = filesize + "." + decimal;
        switch (offset) {
            case 0:
                sizeText += "B";
                break;
            case 1:
                sizeText += "K";
                break;
            case 2:
                sizeText += "M";
                break;
            case 3:
                sizeText += "G";
                break;
        }
        return sizeText;
    }

    /**
     * The adapter only reports the long-pressed mission; removing it from the list and notifying
     * the adapter is left to the implementer.
     */
    public interface DeleteItemListener {
        void delete(MissionInfo missionInfo);
    }
}
