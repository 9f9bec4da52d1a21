/*
 * Shows one verification-style system message as a new-friend row, with avatar, sender name,
 * notification text and either an accept button or a status label. The adapter attaches the
 * listener after each bind, and tapping accept switches the row to a sending state before
 * reporting the bound message. The message field is shared between binding and the click handler.
 */
package com.tordezo.suzhou.ui.dyim.contactlist.adapter;

import android.view.View;
import android.widget.TextView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.dyim.contactlist.helper.MessageHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public class DYSystemMessageViewHolder extends TViewHolder {

    HeadImageView headImageView;
    TextView tv_name;
    TextView tv_msg;
    TextView tv_receive;
    TextView tv_hasadd;
    private SystemMessageListener listener;
    private SystemMessage message;

    @Override
    protected int getResId() {
        return R.layout.item_newfriend;
    }

    @Override
    protected void inflate() {
        headImageView = (HeadImageView) view.findViewById(R.id.img_head);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_receive = (TextView) view.findViewById(R.id.tv_receive);
        tv_hasadd = (TextView) view.findViewById(R.id.tv_hasadd);
    }

    @Override
    protected void refresh(Object item) {
        // The message is kept in a field so the accept click reports whichever message this holder
        // last showed.
        message = (SystemMessage) item;
        headImageView.loadBuddyAvatar(message.getFromAccount());
        tv_name.setText(UserInfoHelper.getUserDisplayName(message.getFromAccount()));
        tv_msg.setText(MessageHelper.getVerifyNotificationText(message));

        // Only one of the accept button and the status label is visible at a time. A message still
        // needing action in the init state shows the button; a handled one shows its result text;
        // a message that needs no action shows the accepted label.
        if (MessageHelper.isVerifyMessageNeedDeal(message)) {
            if (message.getStatus() == SystemMessageStatus.init) {
                tv_hasadd.setVisibility(View.GONE);
                tv_receive.setVisibility(View.VISIBLE);
            } else {
                tv_hasadd.setVisibility(View.VISIBLE);
                tv_receive.setVisibility(View.GONE);
                tv_hasadd.setText(MessageHelper.getVerifyNotificationDealResult(message));
            }
        }else{
            tv_receive.setVisibility(View.GONE);
            tv_hasadd.setVisibility(View.VISIBLE);
            tv_hasadd.setText(R.string.msg_has_accepted);
        }
    }

    /**
     * A null message leaves the row unchanged instead of failing in refresh.
     */
    public void refreshDirectly(SystemMessage message) {
        if(message != null){
            refresh(message);
        }
    }

    /**
     * A null listener keeps any earlier listener and click handler.
     */
    public void setListener(SystemMessageListener listener) {
        if(listener == null)
            return;

        this.listener = listener;
        tv_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row shows the sending label before the callback runs, so a quick second tap
                // cannot reach the hidden button.
                setReplySending();
                DYSystemMessageViewHolder.this.listener.onAgree(message);
            }
        });
    }

    private void setReplySending(){
        tv_receive.setVisibility(View.GONE);
        tv_hasadd.setVisibility(View.VISIBLE);
        tv_hasadd.setText(R.string.msg_sending);
    }

    public interface SystemMessageListener {
        void onAgree(SystemMessage message);
    }
}
