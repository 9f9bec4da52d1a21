/*
 * Runs the shared fragment view lifecycle. onAttach keeps the host as an Activity, onCreateView
 * inflates the subclass layout, onViewCreated binds the ButterKnife fields to that view, and
 * onDestroyView releases the binding so the fields do not outlive the view. The host must be an
 * Activity, because onAttach casts the context.
 */
package com.alnelix.bizbase.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the shared fragments: inflates setLayoutId into mRootView, binds the subclass's
 * ButterKnife views once the view exists, and keeps the host activity in mActivity.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected View mRootView;
    private Unbinder unbinder;

    protected abstract int setLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the context is not an Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(setLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps mRootView on the view that was actually created, even when a subclass overrides
        // onCreateView.
        mRootView = view;
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onViewCreated never ran. Clearing it prevents a second unbind of the
        // same binding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Searches the host activity's hierarchy, not the fragment's own view. It only works after
     * onAttach has set mActivity.
     */
    protected View findActivityViewById(int id) {
        return mActivity.findViewById(id);
    }
}
