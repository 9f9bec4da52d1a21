/*
 * Renders the user's own tools in edit form inside a plain BaseAdapter, using the same row layout
 * as ToolsItemDynamicAdapter. An item with id "empty" becomes a placeholder slot with the
 * tools_kuangkuang background and its content hidden. Any other item shows its name, a delete
 * badge and a gray-background icon. Taps on the badge report the row position to the optional
 * delete listener.
 */
package com.tordezo.suzhou.ui.newwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelix.bizbase.model.ToolsItem;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.newwork.utils.ImgSetUtils;

import java.util.ArrayList;

/**
 * 编辑我的应用适配器
 */
public class ToolsMyAppEditorAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ToolsItem> list;
    private OnItemDeleteClickListener mItemDeleteClickListener;
    /**
     * Optional; while null, badge taps do nothing.
     */
    public void setItemDeleteClickListener(OnItemDeleteClickListener mItemDeleteClickListener) {
        this.mItemDeleteClickListener = mItemDeleteClickListener;
    }
    public interface OnItemDeleteClickListener {
        void onItemClick(int position);
    }
    public ToolsMyAppEditorAdapter(Context context, ArrayList<ToolsItem> list) {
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
        // Inflates and finds children once per fresh row; recycled rows get their holder back from
        // the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tools_myapp_editor_adapter, parent, false);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.imageView);
            viewHolder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
            viewHolder.rl1 = (RelativeLayout)convertView.findViewById(R.id.rl1);
            viewHolder.rl2 = (RelativeLayout)convertView.findViewById(R.id.rl2);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // "empty" marks a placeholder slot; every item needs a non-null id for this test.
        if (list.get(position).getId().equals("empty")) {
            viewHolder.rl1.setBackgroundResource(R.drawable.tools_kuangkuang);
            viewHolder.rl2.setVisibility(View.GONE);
            viewHolder.iv_delete.setVisibility(View.GONE);
            viewHolder.textView.setVisibility(View.GONE);
        }else{
            // Restores visibility and background explicitly, because a recycled row may have been
            // a placeholder with these views hidden.
            viewHolder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_F9F9F9));
            viewHolder.rl2.setVisibility(View.VISIBLE);
            viewHolder.textView.setVisibility(View.VISIBLE);
            viewHolder.textView.setText(list.get(position).getName());
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
            // The listener reports the position this row was bound at, which indexes the adapter's
            // list.
            viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemDeleteClickListener != null) {
                        mItemDeleteClickListener.onItemClick(position);
                    }
                }
            });
            ImgSetUtils.setImgGrayBg(context, list.get(position), viewHolder.rl2,viewHolder.image);
        }

        return convertView;
    }

    /**
     * Holds the child views found once per inflated row.
     */
    class ViewHolder {
        ImageView image;
        ImageView iv_delete;
        TextView textView;
        RelativeLayout rl1,rl2;
    }
}
