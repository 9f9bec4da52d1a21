/*
 * Shows only a small icon per tool, bound through ImgSetUtils.setSmallImg, with no text, badges or
 * click handling. The list reference is kept as given.
 */
package com.tordezo.suzhou.ui.newwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alnelix.bizbase.model.ToolsItem;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.newwork.utils.ImgSetUtils;

import java.util.List;

public class ToolsMyAppAdapter extends BaseAdapter {
    private Context context;
    private List<ToolsItem> list;

    public ToolsMyAppAdapter(Context context, List<ToolsItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with an item across reorders.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates and finds the image once per fresh row; recycled rows reuse the holder stored
        // in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tools_myadapter, parent, false);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        ImgSetUtils.setSmallImg(context,list.get(position), viewHolder.image);


        return convertView;
    }

    class ViewHolder {
        ImageView image;
    }
}
