/* Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, not to be had here); it works through the IM SDK stand-in (com.netease.nimlib). */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/** The picture of an IM account (its profile's avatar, or the default one). */
public class HeadImageView extends CircleImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadBuddyAvatar(String account) {
        NimUserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        String url = info == null ? null : info.getAvatar();
        if (url == null || url.isEmpty()) {
            setImageResource(R.drawable.nim_avatar_default);
        } else {
            Glide.with(getContext()).load(url).apply(new RequestOptions().placeholder(R.drawable.nim_avatar_default)
                    .error(R.drawable.nim_avatar_default)).into(this);
        }
    }
}
