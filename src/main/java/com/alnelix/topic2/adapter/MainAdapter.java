/*
 * Binds each topic row by checking which activity hosts the adapter: mContext is tested with
 * instanceof to pick the detail screen, to decide whether the delete button shows and what it
 * does, and to decide whether the restore button is wired. All three actions go through one shared
 * confirm dialog and then build a fresh presenter for the row's topic guid, casting mContext to
 * RxAppCompatActivity. The adapter itself never changes its data after an action.
 */
package com.alnelix.topic2.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alnelix.topic2.R;
import com.alnelix.topic2.contant.Config;
import com.alnelix.topic2.main.activity.MainActivity;
import com.alnelix.topic2.main.model.MainResp;
import com.alnelix.topic2.main.presenter.LogicDeletePresenter;
import com.alnelix.topic2.ui.details.activity.DetailsTopicActivity;
import com.alnelix.topic2.ui.recycler.activity.RecycleActivity;
import com.alnelix.topic2.ui.recycler.activity.RecycleDetailsActivity;
import com.alnelix.topic2.ui.recycler.presenter.ReallyDeletePresenter;
import com.alnelix.topic2.ui.recycler.presenter.RecoverDeletePresenter;
import com.alnelix.topic2.ui.task.activity.TaskActivity;
import com.alnelix.topic2.ui.task.activity.TaskDetailActivity;
import com.alnelix.topic2.util.PublicData;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * The topic rows of MainActivity, TaskActivity and RecycleActivity. A row opens the topic's detail
 * screen of its host (detail, review detail or read-only recycle-bin detail) for result
 * Config.REFRESH; the delete button moves a topic to the recycle bin, and in the recycle bin the
 * row restores it or deletes it for good, each after a confirmation.
 */
public class MainAdapter extends BaseAdapter<MainResp.ListBean> {
    /**
     * The context must be an Activity, because rows call startActivityForResult on it, and an
     * RxAppCompatActivity for the delete and restore actions.
     */
    public MainAdapter(Context context, List<MainResp.ListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, final MainResp.ListBean listBean) {
        // The four text fields are set on every bind, straight from the bean.
        holder.setText(R.id.tv_h1, listBean.getTopicTitle());
        holder.setText(R.id.tv_h2, listBean.getTopicCreator());
        holder.setText(R.id.tv_h3, listBean.getPreReportColumnStr());
        holder.setText(R.id.tv_h4, listBean.getTopicCreateTime());
        // The same labels and colours as the badge of the detail screen, for statuses "3" to "8".
        String status = listBean.getTopicStatus();
        // Calling equals on the literal keeps a null status from throwing; a status outside 3 to 8
        // sets nothing on tv_h5.
        if ("3".equals(status)) {
            holder.setText(R.id.tv_h5, "进行中").setTextColorRes(R.id.tv_h5, R.color.color_going).setBackgroundRes(R.id.tv_h5, R.drawable.shape_going);
        } else if ("4".equals(status)) {
            holder.setText(R.id.tv_h5, "审核中").setTextColorRes(R.id.tv_h5, R.color.color_audit).setBackgroundRes(R.id.tv_h5, R.drawable.shape_audit);
        } else if ("5".equals(status)) {
            holder.setText(R.id.tv_h5, "已通过").setTextColorRes(R.id.tv_h5, R.color.color_pass).setBackgroundRes(R.id.tv_h5, R.drawable.shape_pass);
        } else if ("6".equals(status)) {
            holder.setText(R.id.tv_h5, "已退回").setTextColorRes(R.id.tv_h5, R.color.color_back).setBackgroundRes(R.id.tv_h5, R.drawable.shape_back);
        } else if ("7".equals(status)) {
            holder.setText(R.id.tv_h5, "已终止").setTextColorRes(R.id.tv_h5, R.color.color_stop).setBackgroundRes(R.id.tv_h5, R.drawable.shape_stop);
        } else if ("8".equals(status)) {
            holder.setText(R.id.tv_h5, "已完成").setTextColorRes(R.id.tv_h5, R.color.color_complete).setBackgroundRes(R.id.tv_h5, R.drawable.shape_complete);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked in this order: the recycle bin first, then TaskActivity, and any other
                // host, MainActivity included, opens DetailsTopicActivity.
                Class<?> target = mContext instanceof RecycleActivity ? RecycleDetailsActivity.class
                        : mContext instanceof TaskActivity ? TaskDetailActivity.class : DetailsTopicActivity.class;
                Intent intent = new Intent(mContext, target);
                // Only the topic guid travels with the intent.
                intent.putExtra("topicGuid", listBean.getTopicGuid());
                ((Activity) mContext).startActivityForResult(intent, Config.REFRESH);
            }
        });

        TextView delete = holder.getView(R.id.delete);
        // Visibility is set on every bind here, so a recycled row never keeps another topic's
        // setting.
        if (mContext instanceof MainActivity || mContext instanceof TaskActivity) {
            // Topics in charge of the user may be moved to the recycle bin.
            delete.setVisibility(PublicData.getInstance().getPermissionInfos().contains(Config.PID_NEWSCOMMANDv2_DELETEINCHARGE) ? View.VISIBLE : View.GONE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm("确定删除?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Builds a new presenter for each confirmed delete; mContext is cast,
                            // so a host that is not an RxAppCompatActivity throws
                            // ClassCastException.
                            new LogicDeletePresenter((RxAppCompatActivity) mContext, listBean.getTopicGuid()).logicDeleteTopic();
                        }
                    });
                }
            });
        }
        // This branch ignores the permission: it relabels the button and always shows it, along
        // with the restore button.
        if (mContext instanceof RecycleActivity) {
            delete.setText("彻底删除");
            delete.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.restore, true);
            // Here a confirmed click deletes the topic for good through ReallyDeletePresenter.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm("确定彻底删除?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            new ReallyDeletePresenter((RxAppCompatActivity) mContext, listBean.getTopicGuid()).reallyDeleteTopic();
                        }
                    });
                }
            });
            holder.getView(R.id.restore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm("确定恢复?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Restoring also goes through a fresh presenter bound to the host
                            // activity and the row's guid.
                            new RecoverDeletePresenter((RxAppCompatActivity) mContext, listBean.getTopicGuid()).recoverDelete();
                        }
                    });
                }
            });
        }
    }

    /**
     * Shared by all three actions: OK runs the given listener, and cancel, with a null listener,
     * only dismisses the dialog.
     */
    private void confirm(String title, DialogInterface.OnClickListener ok) {
        new AlertDialog.Builder(mContext).setTitle(title)
                .setPositiveButton("确定", ok)
                .setNegativeButton("取消", null)
                .create().show();
    }
}
