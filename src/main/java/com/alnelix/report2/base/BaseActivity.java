/*
 * Provides a common activity base that registers each instance with ActivityCollector, inflates
 * the subclass layout, optionally applies an ImmersionBar with dark status bar text, and then
 * calls initView. Subclasses supply getLayoutId and initView, and because initView runs after
 * setContentView, views can be looked up there.
 */
package com.alnelix.report2.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.alnelix.report2.util.ActivityCollector;
import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity {
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(getLayoutId());
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // Adjust-pan keeps the window size fixed and pans the content so the focused field stays
        // above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView();
    }

    /**
     * 是否可以实现沉浸式，当为true的时候才可以执行initImmersionBar方法
     * Immersion bar enabled boolean.
     *
     * @return the boolean
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        // mImmersionBar stays null when a subclass returns false from isImmersionBarEnabled, so
        // destroy is guarded.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * 获取布局文件
     *
     * @return layout resource id
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();
}
