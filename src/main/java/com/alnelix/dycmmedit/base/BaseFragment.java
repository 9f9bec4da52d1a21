/*
 * Base for the module's fragments. The layout is inflated in onCreateView, and init runs from
 * onViewCreated once the view exists. Waiting-dialog and back-key calls are forwarded to the host
 * when it is a BaseActivity. Otherwise they do nothing, including while the fragment is detached
 * and getActivity returns null.
 */
package com.alnelix.dycmmedit.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getLayoutId, then init; the waiting dialog and back key go through the BaseActivity.
 */
public abstract class BaseFragment extends Fragment implements BaseViewInterface {

    public abstract int getLayoutId();

    public abstract void init(View view, @Nullable Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here, because the fragment manager adds the view to the container.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view, savedInstanceState);
    }

    /**
     * Empty defaults; subclasses override these to show their own loading state.
     */
    public void showLoading() {
    }

    public void removeLoading() {
    }

    @Override
    public void showWaiting(String prompt) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showWaiting(prompt);
        }
    }

    @Override
    public void removeWaiting() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).removeWaiting();
        }
    }

    /**
     * Registers with the activity, so it replaces any listener another fragment set there.
     */
    public void setBackKeyListener(BaseActivity.BackKeyListener backKeyListener) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setBackKeyListener(backKeyListener);
        }
    }
}
