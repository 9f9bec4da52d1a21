package com.alnelix.view.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment that builds its view once (setView) and hands the same view back each time a pager asks
 * for it again; init runs on it each time, so a page that a new adapter shows again loads afresh.
 */
public abstract class ReuseFragment extends Fragment {
    protected Activity mActivity;
    private View rootView;

    protected abstract int setView();

    protected abstract void init(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(setView(), container, false);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        init(rootView);
        return rootView;
    }
}
