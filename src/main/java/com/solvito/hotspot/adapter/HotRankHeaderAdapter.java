/*
 * Feeds a list of strings to a tag-cloud view, turning each entry into a centered TextView tinted
 * with the color_F98815 resource.
 */
package com.solvito.hotspot.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvito.hotspot.R;
import com.moxun.tagcloudlib.view.TagsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 热点榜单头部热词数据
 */
public class HotRankHeaderAdapter extends TagsAdapter {
    /**
     * Holds the caller's list by reference rather than a copy, so later changes to that list show
     * up here; a null list makes getCount, getView and getItem throw.
     */
    private List<String> dataSet;
    public HotRankHeaderAdapter(ArrayList<String> dataSet) {
        this.dataSet = dataSet;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        TextView tv = new TextView(context);
        tv.setText(dataSet.get(position));
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv.setTextColor(context.getResources().getColor(R.color.color_F98815));
        return tv;
    }

    @Override
    public Object getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public int getPopularity(int position) {
        // Popularity cycles from 0 through 6 with position and does not depend on the word itself:
        // position 9 gives 9 % 7 = 2.
        return position % 7;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor) {
    }
}
