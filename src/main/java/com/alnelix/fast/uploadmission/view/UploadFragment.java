/*
 * Supplies the upload layout to BaseFragment, and newInstance builds it with an empty arguments
 * bundle. init adds no behaviour, so the screen is exactly what the layout defines.
 */
package com.alnelix.fast.uploadmission.view;

import android.os.Bundle;
import android.view.View;

import com.alnelix.fast.R;
import com.alnelix.fast.base.BaseFragment;
import com.alnelix.uploadlib.UploadFileManager;

public class UploadFragment extends BaseFragment {

    private UploadFileManager uploadFileManager;

    public static UploadFragment newInstance() {
        UploadFragment fragment = new UploadFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fast_layout_upload;
    }

    @Override
    public void init(View rootView) {

    }

}
