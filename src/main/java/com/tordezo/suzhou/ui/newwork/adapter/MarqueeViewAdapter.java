/*
 * Binds notification messages into marquee rows. Each row shows the message content plus a short
 * type label, chosen by testing the message's target item id for a series of substrings. A tap
 * opens NotificationActivity, but only while the "isPublic" preference is false.
 */
package com.tordezo.suzhou.ui.newwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnelix.bizbase.utils.PreferenceUtils;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.missionnotification.activity.NotificationActivity;
import com.tordezo.suzhou.ui.missionnotification.model.QueryNotificationResp;
import com.tordezo.suzhou.ui.newwork.utils.XMarqueeView;
import com.tordezo.suzhou.ui.newwork.utils.XMarqueeViewAdapter;

import java.util.List;

/**
 * 头条适配器
 */
public class MarqueeViewAdapter extends XMarqueeViewAdapter<QueryNotificationResp.MessageListBean> {
    private Context mContext;
    /**
     * The data list goes to the XMarqueeViewAdapter base, which exposes it as mDatas. The context
     * is kept separately so click handlers can read preferences and start the activity.
     */
    public MarqueeViewAdapter(List<QueryNotificationResp.MessageListBean> mDatas, Context context) {
        super(mDatas);
        mContext = context;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // Inflates with a null parent, so each row view is created detached and attached later by
        // the marquee view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_viewflipper, null);
        return view;
    }

    @Override
    public void onBindView(View parent, final View view, final int position) {
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content1);
        final TextView tv_flag = (TextView) view.findViewById(R.id.tv_flag1);
        tv_content.setText(mDatas.get(position).getContent());
        // The target item id must be non-null, because contains is called on it. The tests run in
        // order and the first match wins: an id containing both "CMS" and "TV" gets the "CMS"
        // label. An id matching none of them falls through to the final notification label.
        if(mDatas.get(position).getTargetItemId().contains("COMMAND_XUANTI")){
            tv_flag.setText("选题");
        }else if(mDatas.get(position).getTargetItemId().contains("COMMAND_BAOTI")){
            tv_flag.setText("报题");
        }else if(mDatas.get(position).getTargetItemId().contains("COMMAND_RENWU")){
            tv_flag.setText("任务");
        }else if(mDatas.get(position).getTargetItemId().contains("COMMAND_ONLINE")){
            tv_flag.setText("连线");
        }else if(mDatas.get(position).getTargetItemId().contains("CMS")){
            tv_flag.setText("网页");
        }else if(mDatas.get(position).getTargetItemId().contains("MICROBLOG")){
            tv_flag.setText("微博");
        }else if(mDatas.get(position).getTargetItemId().contains("TV")){
            tv_flag.setText("电视稿");
        }else if(mDatas.get(position).getTargetItemId().contains("RELEASE")){
            tv_flag.setText("通稿");
        }else if(mDatas.get(position).getTargetItemId().contains("WECHAT")){
            tv_flag.setText("微信稿");
        }else {
            tv_flag.setText("通知");
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the key missing, the default false applies and the tap does open
                // NotificationActivity.
                if(!PreferenceUtils.getPrefBoolean(mContext,"isPublic",false)){
                    Intent intent = new Intent(mContext, NotificationActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
