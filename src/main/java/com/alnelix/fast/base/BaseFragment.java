package com.alnelix.fast.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Base of the file library's pages: inflates getLayoutId, then calls init with the view.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        init(view);
        return view;
    }

    public abstract int getLayoutId();

    public abstract void init(View view);

    @Override
    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * The back key, offered to the page first; true when the page used it.
     */
    public boolean backKeyDown() {
        return false;
    }
}
