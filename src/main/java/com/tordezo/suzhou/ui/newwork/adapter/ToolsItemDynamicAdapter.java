/*
 * Renders the user's own tools inside a dynamic grid. Items and column count go to the
 * BaseDynamicGridAdapter base, which supplies getItem and getContext. An item with id "empty"
 * draws as a bare framed slot with its content and badge hidden. Any other item shows its name, a
 * delete badge and a gray-background icon. Tapping the badge reports the position to the optional
 * delete listener.
 */
package com.tordezo.suzhou.ui.newwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelix.bizbase.model.ToolsItem;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.newwork.utils.ImgSetUtils;
import com.tordezo.suzhou.ui.newwork.utils.dynamicgrid.BaseDynamicGridAdapter;

import java.util.List;

public class ToolsItemDynamicAdapter extends BaseDynamicGridAdapter {

    private Context context;
    private OnItemDeleteClickListener mItemDeleteClickListener;
    public void setItemDeleteClickListener(OnItemDeleteClickListener mItemDeleteClickListener) {
        this.mItemDeleteClickListener = mItemDeleteClickListener;
    }
    public interface OnItemDeleteClickListener {
        void onItemClick(int position);
    }

    /**
     * columnCount is passed straight to the base class and not used here.
     */
    public ToolsItemDynamicAdapter(Context context, List<ToolsItem> items, int columnCount) {
        super(context, items, columnCount);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View convertView1 = convertView;
        if (convertView1 == null) {
            // Inflates with a null parent, using the same row layout as ToolsMyAppEditorAdapter.
            convertView1 = LayoutInflater.from(getContext()).inflate(R.layout.item_tools_myapp_editor_adapter, null);
            // The holder's constructor finds all children once; later binds reuse it through the
            // view tag.
            holder = new ViewHolder(convertView1);
            convertView1.setTag(holder);
        } else {
            holder = (ViewHolder) convertView1.getTag();
        }

        ToolsItem item = getItem(position);
        // "empty" marks a placeholder slot; the item id must be non-null for this test.
        if (item.getId().equals("empty")) {
            holder.rl1.setBackgroundResource(R.drawable.tools_kuangkuang);
            holder.rl2.setVisibility(View.GONE);
            holder.iv_delete.setVisibility(View.GONE);
            holder.textView.setVisibility(View.GONE);
        }else{
            // Restores each visibility explicitly, because a recycled row may have been a
            // placeholder with these views hidden.
            holder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_F9F9F9));
            holder.rl2.setVisibility(View.VISIBLE);
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(item.getName());
            holder.iv_delete.setVisibility(View.VISIBLE);
            // The listener reports the position this row was bound at.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemDeleteClickListener != null) {
                        mItemDeleteClickListener.onItemClick(position);
                    }
                }
            });
            ImgSetUtils.setImgGrayBg(context, item,holder.rl2,holder.image);
        }



        return convertView1;
    }

    class ViewHolder {
        ImageView image;
        ImageView iv_delete;
        TextView textView;
        RelativeLayout rl1,rl2;

        private ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.imageView);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            textView = (TextView) view.findViewById(R.id.textView);
            rl1 = (RelativeLayout)view.findViewById(R.id.rl1);
            rl2 = (RelativeLayout)view.findViewById(R.id.rl2);
        }
    }
}
