/*
 * Supplies the pages of the topic detail screen. Position 0 builds a details fragment and every
 * other position builds a task fragment, each given the same topicGuid in its arguments. The
 * adapter records the details fragment when it becomes the primary page, and the activity reaches
 * that fragment through the public field.
 */
package com.alnelix.topic2.ui.details.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.alnelix.topic2.ui.details.fragment.DetailsTopicFragment;
import com.alnelix.topic2.ui.details.fragment.TopicMissionFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class TopicDetailPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> names;
    private Context mContext;
    private HashMap<Integer, Fragment> hashMap = new HashMap<>();
    private String topicGuid;
    public DetailsTopicFragment detailsTopicFragment;

    public TopicDetailPagerAdapter(Context context, String topicGuid, FragmentManager fm, ArrayList<String> names) {
        super(fm);
        this.names = names;
        this.mContext = context;
        this.topicGuid=topicGuid;
    }

    @Override
    public Fragment getItem(int position) {
        // A new instance is built per call. FragmentStatePagerAdapter calls this only when it has
        // no live fragment for that position, and it restores any saved state onto the new
        // instance.
        if (position==0) {
            DetailsTopicFragment fragment = new DetailsTopicFragment();
            Bundle bundle = new Bundle();
            bundle.putString("topicGuid", topicGuid);
            fragment.setArguments(bundle);
            return fragment;
        }else{
            TopicMissionFragment fragment = new TopicMissionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("topicGuid", topicGuid);
            fragment.setArguments(bundle);
            return fragment;

        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Only page 0 updates the field, so after a swipe to tasks it still points at the details
        // fragment. It stays null until page 0 has first been made primary.
        if (position==0){
            detailsTopicFragment= (DetailsTopicFragment) object;
        }
        super.setPrimaryItem(container,position,object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return names.get(position);
    }

    @Override
    public int getCount() {
        return names.size();
    }

}
