/*
 * ButterKnife binding that fills TabActivity's content frame and app name string, looking them up
 * from the decor view unless another source view is given. unbind clears only the frame; a second
 * call throws IllegalStateException.
 */
package com.tordezo.suzhou.ui.tabbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordezo.suzhou.R;

public class TabActivity_ViewBinding implements Unbinder {
    private TabActivity target;

    @UiThread
    public TabActivity_ViewBinding(TabActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TabActivity_ViewBinding(TabActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the layout has no id_content view of type
        // FrameLayout.
        target.content = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'content'", FrameLayout.class);
        target.meg = source.getContext().getResources().getString(R.string.app_name);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
    }
}
