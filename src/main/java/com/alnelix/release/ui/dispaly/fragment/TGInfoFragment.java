/*
 * Shows a display item's metadata read-only: when the view is created, it copies the host
 * TGNew2DisplayActivity's cover URL and text fields into the g_fragment_info layout. The values
 * are read once. Nothing refreshes them later, so changes made in the activity afterwards are not
 * shown until the view is rebuilt.
 */
package com.alnelix.release.ui.dispaly.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.release.ui.dispaly.activity.TGNew2DisplayActivity;
import com.squareup.picasso.Picasso;

public class TGInfoFragment extends BaseFragment {

    private TGNew2DisplayActivity activity;
    @Override
    protected int setLayoutId() {
        return R.layout.g_fragment_info;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host to be TGNew2DisplayActivity; any other host throws
        // ClassCastException here.
        activity= (TGNew2DisplayActivity) mActivity;
        // With an empty cover URL no load is made and the layout's own image stays in place.
        if (!TextUtils.isEmpty(activity.realeaseLowImage)) {
            Picasso.with(activity).load(activity.realeaseLowImage).into((ImageView) view.findViewById(R.id.image));
        }
        ((TextView)view.findViewById(R.id.tv_column)).setText(activity.mainColumnName);
        ((TextView)view.findViewById(R.id.tv_subhead)).setText(activity.realeaseSubtitle);
        ((TextView)view.findViewById(R.id.tv_browhead)).setText(activity.releaseEyebrowHead);
        ((TextView)view.findViewById(R.id.tv_link)).setText(activity.realeaseSourceUrl);
        ((TextView)view.findViewById(R.id.tv_source)).setText(activity.mainSources);
        ((TextView)view.findViewById(R.id.tv_topic)).setText(activity.mainFolderName);
        ((TextView)view.findViewById(R.id.tv_keyword)).setText(activity.mainKeyWords);
        ((TextView)view.findViewById(R.id.tv_autor)).setText(activity.mainAuthor);
        ((TextView)view.findViewById(R.id.tv_summary)).setText(activity.mainSummary);
    }
}
