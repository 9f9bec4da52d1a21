/*
 * Feeds a list of strings to a list view, showing each string in the tv_content text of a row
 * inflated from g_item_mutli.
 */
package com.alnelix.common.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnelix.R;

import java.util.List;

public class MultipleChoiceAdapter extends BaseAdapter{
	private Activity activity;
	private List<String> targetNames;
	
	public MultipleChoiceAdapter(Activity activity, List<String> targetNames){
		this.activity=activity;
		this.targetNames=targetNames;
	}
	
	@Override
	public int getCount() {
		return targetNames.size();
	}

	@Override
	public String getItem(int position) {
		return targetNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the string's hash, so equal strings share an id and different strings may
		// collide.
		return targetNames.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is passed in; a recycled row just gets new
		// text.
		if (convertView==null){
			convertView=activity.getLayoutInflater().inflate(R.layout.g_item_mutli,parent,false);
		}
		
		TextView textView=convertView.findViewById(R.id.tv_content);
		textView.setText(getItem(position));		
		return convertView;
	}

}
