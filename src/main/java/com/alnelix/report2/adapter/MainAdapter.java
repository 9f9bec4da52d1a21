/*
 * Binds topic list rows for two host screens and wires each row's actions according to which
 * activity hosts the adapter. convert fills four text fields from the item, maps the topic status
 * code to a styled status badge, and then installs click handlers. The hosting context decides the
 * behavior. A MainActivity host opens the details screen and offers a soft delete gated by status
 * or permission. A RecycleActivity host opens the recycle details screen and offers permanent
 * deletion and restore. Each destructive action asks for confirmation in a dialog before a
 * presenter is created with the item's topicGuid.
 */
package com.alnelix.report2.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alnelix.report2.R;
import com.alnelix.report2.contant.Config;
import com.alnelix.report2.main.activity.MainActivity;
import com.alnelix.report2.main.model.MainResp;
import com.alnelix.report2.main.presenter.LogicDeletePresenter;
import com.alnelix.report2.ui.details.activity.DetailsTopicActivity;
import com.alnelix.report2.ui.recycler.activity.RecycleActivity;
import com.alnelix.report2.ui.recycler.activity.RecycleDetailsActivity;
import com.alnelix.report2.ui.recycler.presenter.ReallyDeletePresenter;
import com.alnelix.report2.ui.recycler.presenter.RecoverDeletePresenter;
import com.alnelix.report2.util.PublicData;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

/**
 * Adapter over MainResp.ListBean items; the layout id passed to the constructor must contain tv_h1
 * to tv_h5, plus the delete view and, for the recycle host, the restore view.
 */
public class MainAdapter extends BaseAdapter<MainResp.ListBean> {
    public MainAdapter(Context context, List<MainResp.ListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * Called for each bound item; listBean is final so that every listener created here acts on
     * the topicGuid of the item bound in this call.
     */
    @Override
    public void convert(BaseViewHolder holder, final MainResp.ListBean listBean) {
        Log.d("GGG__",listBean.getTopicTitle());
        holder.setText(R.id.tv_h1,listBean.getTopicTitle());
        holder.setText(R.id.tv_h2,listBean.getTopicCreator());
        holder.setText(R.id.tv_h3,listBean.getPrePushColumnStr());
        holder.setText(R.id.tv_h4,listBean.getTopicCreateTime());
        // Status codes are compared as strings with the literal first, so a null status matches no
        // branch instead of throwing. Codes "0" through "8" each set a label, text color and
        // background on tv_h5, and any other value leaves tv_h5 untouched with whatever it showed
        // before. For example, status "4" applies color_audit and shape_audit.
        if ("0".equals(listBean.getTopicStatus())){
            holder.setText(R.id.tv_h5,"已选择")
                    .setTextColorRes(R.id.tv_h5,R.color.color_check)
                    .setBackgroundRes(R.id.tv_h5,R.drawable.shape_check);
        }

        if ("1".equals(listBean.getTopicStatus())){
            holder.setText(R.id.tv_h5,"已保存")
                    .setTextColorRes(R.id.tv_h5,R.color.color_save)
                    .setBackgroundRes(R.id.tv_h5,R.drawable.shape_save);
        }

        if ("2".equals(listBean.getTopicStatus())){
            holder.setText(R.id.tv_h5,"待选择")
                    .setTextColorRes(R.id.tv_h5,R.color.color_wait)
                    .setBackgroundRes(R.id.tv_h5,R.drawable.shape_wait);
        }

        if ("3".equals(listBean.getTopicStatus())){
            holder.setText(R.id.tv_h5,"进行中")
                    .setTextColorRes(R.id.tv_h5,R.color.color_going)
                    .setBackgroundRes(R.id.tv_h5,R.drawable.shape_going);
        }

        if ("4".equals(listBean.getTopicStatus())){
            holder.setText(R.id.tv_h5,"审核中")
                    .setTextColorRes(R.id.tv_h5,R.color.color_audit)
                    .setBackgroundRes(R.id.tv_h5,R.drawable.shape_audit);
        }

        if ("5".equals(listBean.getTopicStatus())){
            holder.setText(R.id.tv_h5,"已通过")
                    .setTextColorRes(R.id.tv_h5,R.color.color_pass)
                    .setBackgroundRes(R.id.tv_h5,R.drawable.shape_pass);
        }

        if ("6".equals(listBean.getTopicStatus())){
            holder.setText(R.id.tv_h5,"已退回")
                    .setTextColorRes(R.id.tv_h5,R.color.color_back)
                    .setBackgroundRes(R.id.tv_h5,R.drawable.shape_back);
        }

        if ("7".equals(listBean.getTopicStatus())){
            holder.setText(R.id.tv_h5,"已终止")
                    .setTextColorRes(R.id.tv_h5,R.color.color_stop)
                    .setBackgroundRes(R.id.tv_h5,R.drawable.shape_stop);
        }

        if ("8".equals(listBean.getTopicStatus())){
            holder.setText(R.id.tv_h5,"已完成")
                    .setTextColorRes(R.id.tv_h5,R.color.color_complete)
                    .setBackgroundRes(R.id.tv_h5,R.drawable.shape_complete);
        }

        // The host decides which details screen opens: MainActivity leads to DetailsTopicActivity,
        // RecycleActivity leads to RecycleDetailsActivity, and any other host makes the click do
        // nothing. Both are started for result with Config.REFRESH, so the host can recognise this
        // return in onActivityResult.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContext instanceof MainActivity){
                    Intent intent =new Intent(mContext, DetailsTopicActivity.class);
                    intent.putExtra("topicGuid",listBean.getTopicGuid());
                    ((Activity)mContext).startActivityForResult(intent,Config.REFRESH);
                }
                if (mContext instanceof RecycleActivity){
                    Intent intent =new Intent(mContext, RecycleDetailsActivity.class);
                    intent.putExtra("topicGuid",listBean.getTopicGuid());
                    ((Activity)mContext).startActivityForResult(intent,Config.REFRESH);
                }
            }
        });

        if (mContext instanceof MainActivity){
            // Delete is shown when the topic has status "1" or the user's permission list holds
            // the delete-report permission, and hidden otherwise. Both outcomes are set so the
            // result never depends on the view's earlier state; for example, status "3" without
            // the permission hides it.
            if ("1".equals(listBean.getTopicStatus()) || PublicData.getInstance().getPermissionInfos().contains(Config.PID_NEWSCOMMANDv2_DELETEREPORT)) {
                holder.itemView.findViewById(R.id.delete).setVisibility(View.VISIBLE);
            }else {
                holder.itemView.findViewById(R.id.delete).setVisibility(View.GONE);
            }
            // The listener is attached even when the button is hidden, but a GONE view receives no
            // taps, so only a visible button can trigger it.
            holder.itemView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming dismisses the dialog and then starts a logical delete through a
                    // new LogicDeletePresenter, which receives the host as an RxAppCompatActivity;
                    // cancelling only dismisses.
                    new AlertDialog.Builder(mContext).setTitle("确定删除?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    new LogicDeletePresenter((RxAppCompatActivity) mContext,listBean.getTopicGuid()).logicDeleteTopic();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create().show();
                }
            });
        }

        // In the recycle screen the same delete view is relabelled for permanent deletion, and
        // both it and restore are always shown, with no status or permission check.
        if (mContext instanceof RecycleActivity){
            ((TextView)holder.itemView.findViewById(R.id.delete)).setText("彻底删除");

            holder.itemView.findViewById(R.id.restore).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.delete).setVisibility(View.VISIBLE);

            // Permanent deletion uses the same confirm-then-dismiss flow but calls
            // ReallyDeletePresenter.
            holder.itemView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(mContext).setTitle("确定彻底删除?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    new ReallyDeletePresenter((RxAppCompatActivity) mContext,listBean.getTopicGuid()).reallyDeleteTopic();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create().show();
                }
            });

            // Restore asks for confirmation first and then hands the topicGuid to
            // RecoverDeletePresenter.recoverDelete; cancel just closes the dialog.
            holder.itemView.findViewById(R.id.restore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(mContext).setTitle("确定恢复?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    new RecoverDeletePresenter((RxAppCompatActivity) mContext,listBean.getTopicGuid()).recoverDelete();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create().show();
                }
            });
        }
    }
}
