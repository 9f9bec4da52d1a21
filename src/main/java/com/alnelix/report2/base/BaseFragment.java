/*
 * Gives fragments a lazy-loading base: the layout comes from setView, init(view) runs once the
 * view exists, and initData runs only when the view is created and setUserVisibleHint has reported
 * the fragment visible. Either event may come first, so onViewCreated and setUserVisibleHint both
 * call lazyLoad, and whichever arrives second triggers the load. onDestroyView clears both flags,
 * so a recreated view waits for a fresh visible hint before loading again.
 */
package com.alnelix.report2.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    private boolean isViewCreated;
    private boolean isUIVisible;
    protected BaseActivity mActivtiy;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivtiy = (BaseActivity) context;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(setView(), container, false);
    }

    /**
     * 返回 fragment 布局文件,子类必须实现
     *
     * @return layout resource id
     */
    protected abstract int setView();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        isViewCreated = true;
        lazyLoad();
    }

    /**
     * 初始化控件,子类必须实现
     *
     * @param view fragment 布局文件
     */
    protected abstract void init(View view);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * initData can run more than once, each time the hint turns visible while the view exists.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            initData();
        }
    }

    /**
     * 初始化数据,子类必须实现
     */
    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isUIVisible = false;
    }
}
