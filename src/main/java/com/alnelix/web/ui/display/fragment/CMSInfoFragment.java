/*
 * Shows an article's details, read-only, from the fields of the hosting CMSNew2DisplayActivity.
 * Everything is filled once in onViewCreated, and nothing here updates the views afterwards. The
 * comment switch is looked up in the activity's view tree rather than this fragment's view, then
 * made non-clickable so it only reflects the stored value.
 */
package com.alnelix.web.ui.display.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.web.ui.display.activity.CMSNew2DisplayActivity;
import com.squareup.picasso.Picasso;

public class CMSInfoFragment extends BaseFragment {
    private CMSNew2DisplayActivity activity;

    @Override
    protected int setLayoutId() {
        return R.layout.cms_fragment_info;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast fails with ClassCastException if this fragment is hosted by any other activity
        // type.
        activity = (CMSNew2DisplayActivity) mActivity;
        // The cover is loaded only for a non-empty URL; otherwise the image keeps its layout
        // default.
        if (!TextUtils.isEmpty(activity.cmsLowImage)) {
            Picasso.with(activity)
                    .load(activity.cmsLowImage)
                    .into((ImageView) view.findViewById(R.id.image));
        }
        ((TextView) view.findViewById(R.id.tv_column)).setText(activity.mainColumnName);
        ((TextView) view.findViewById(R.id.tv_subhead)).setText(activity.cmsSubtitle);
        ((TextView) view.findViewById(R.id.tv_media_column)).setText(activity.hjColumnName);
        ((TextView) view.findViewById(R.id.tv_link)).setText(activity.cmsSourceUrl);
        ((TextView) view.findViewById(R.id.tv_source)).setText(activity.mainSources);
        ((TextView) view.findViewById(R.id.tv_topic)).setText(activity.mainFolderName);
        ((TextView) view.findViewById(R.id.tv_keyword)).setText(activity.mainKeyWords);
        ((TextView) view.findViewById(R.id.tv_autor)).setText(activity.mainAuthor);
        ((TextView) view.findViewById(R.id.tv_summary)).setText(activity.mainSummary);
        // The switch is found through the activity, so it must already be in the activity's view
        // hierarchy when this runs, or sw is null and the next call throws.
        Switch sw = (Switch) findActivityViewById(R.id.sw);
        sw.setClickable(false);
        // Any non-zero hjIsComment shows the switch as on.
        sw.setChecked(activity.hjIsComment == 0 ? false : true);
    }

}
