/*
 * Renders the home screen's tool tiles from a list of ToolsItem, caching child views per row in a
 * tag-held holder. On every bind, the boolean preference "isPublic" picks one of two modes. In
 * public mode, only the ids "DYCMMEdit" and "CloudFileBase" get a name, fixed background and icon.
 * Otherwise the id "all" gets a fixed label and drawables, and every item's background and icon
 * are then set through ImgSetUtils.setImg. In both modes, a tap on rl1 reports the row position to
 * the optional item click listener.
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
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.newwork.utils.ImgSetUtils;

import java.util.ArrayList;

public class HomeToolsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ToolsItem> list;
    /**
     * Optional; while null, the click handlers built in getView do nothing.
     */
    private OnItemClickListener mItemClickListener;
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Keeps the caller's list reference, so the caller's later edits to it show up in rows bound
     * afterwards.
     */
    public HomeToolsAdapter(Context context, ArrayList<ToolsItem> list) {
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
        // The id is just the position, so an id does not follow an item when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates and looks up children only for a fresh row; recycled rows get their cached
        // holder back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_tools_adapter, parent, false);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.imageView);
            viewHolder.iv_add = (ImageView) convertView.findViewById(R.id.iv_add);
            viewHolder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            viewHolder.rl1 = (RelativeLayout)convertView.findViewById(R.id.rl1);
            viewHolder.rl2 = (RelativeLayout)convertView.findViewById(R.id.rl2);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // Read again on each bind, so a preference change applies to rows as they are rebound. A
        // missing key counts as false, which selects the non-public branch.
        if(PreferenceUtils.getPrefBoolean(context,"isPublic",false)){
            //公共应用
            if(list.get(position).getId().equals("DYCMMEdit")){
                viewHolder.textView.setText(list.get(position).getName());
                viewHolder.rl2.setBackgroundResource(R.drawable.tools_gaojian_bg);
                viewHolder.image.setImageResource(R.drawable.tools_gaojian_icon);
                // The position is captured as final at bind time; each rebind installs a new
                // listener with the current position.
                viewHolder.rl1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(position);
                        }
                    }
                });
            }else if(list.get(position).getId().equals("CloudFileBase")){
                viewHolder.textView.setText(list.get(position).getName());
                viewHolder.rl2.setBackgroundResource(R.drawable.tools_wenjianku_bg);
                viewHolder.image.setImageResource(R.drawable.tools_wenjianku_icon);
                viewHolder.rl1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(position);
                        }
                    }
                });
            }



        }else{
            // The "all" tile always shows a fixed label, whatever name the item carries.
            if(list.get(position).getId().equals("all")){
                viewHolder.rl2.setBackgroundResource(R.drawable.tools_quanbu_bg);
                viewHolder.image.setImageResource(R.drawable.tools_quanbu_icon);
                viewHolder.textView.setText("全部");
                viewHolder.rl1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(position);
                        }
                    }
                });
            }else{
                viewHolder.textView.setText(list.get(position).getName());
                viewHolder.rl1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(position);
                        }
                    }
                });

            }
            // Runs for every item in this mode, including "all", after the fixed drawables above
            // have been applied.
            ImgSetUtils.setImg(context,list.get(position),viewHolder.rl2,viewHolder.image);
        }

        return convertView;
    }

    /**
     * Holds child views found once per inflated row. iv_add and iv_delete are looked up but not
     * touched in getView.
     */
    class ViewHolder {
        ImageView image;
        ImageView iv_add,iv_delete;
        TextView textView;
        RelativeLayout rl1,rl2;
    }
}
