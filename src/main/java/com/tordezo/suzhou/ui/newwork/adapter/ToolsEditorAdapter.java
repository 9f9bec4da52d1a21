/*
 * Lists all available tools and supports an edit mode. In normal mode, rows hide both badges and a
 * tap on rl1 goes to the item click listener. In edit mode, rows get a gray background, and each
 * tile shows either an add badge or a delete badge. The delete badge appears when the tile's id
 * matches an entry in myappList. Both badges report to the delete-click listener, with a flag
 * saying whether the action is an add.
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
import java.util.List;

/**
 * 编辑应用适配器
 */
public class ToolsEditorAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ToolsItem> list;
    /**
     * Reference list of the tools already chosen. It is only compared by id, never rendered.
     */
    private List<ToolsItem> myappList;
    private OnItemClickListener mItemClickListener;
    private OnItemDeleteClickListener mItemDeleteClickListener;
    /**
     * Starts false, so rows render in normal mode until setEdit(true) is called.
     */
    private boolean isEdit;
    public void setItemDeleteClickListener(OnItemDeleteClickListener mItemDeleteClickListener) {
        this.mItemDeleteClickListener = mItemDeleteClickListener;
    }
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public interface OnItemDeleteClickListener {
        /**
         * isAdd is true for the add badge and false for the delete badge. position indexes the
         * full tools list, not myappList.
         */
        void onItemClick(boolean isAdd,int position);
    }
    public ToolsEditorAdapter(Context context, List<ToolsItem> myAppTools ,ArrayList<ToolsItem> list) {
        this.context = context;
        this.myappList = myAppTools;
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
        return position;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Only flips the flag. Rows already on screen keep their old look until getView binds them
     * again, for example after notifyDataSetChanged.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tools_editor_adapter, parent, false);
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
        if(isEdit){
            viewHolder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_F9F9F9));
            ImgSetUtils.setImgGrayBg(context,list.get(position),viewHolder.rl2, viewHolder.image);
            // Defaults the row to the add badge before scanning. This default is what remains when
            // myappList is empty and the loop body never runs.
            viewHolder.iv_delete.setVisibility(View.GONE);
            viewHolder.iv_add.setVisibility(View.VISIBLE);
            viewHolder.iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemDeleteClickListener != null) {
                        mItemDeleteClickListener.onItemClick(true,position);
                    }
                }
            });
            // Linear scan by id, where the first match switches to the delete badge and stops.
            // Example: with myappList ids [a, b] and tile id b, i=0 leaves the add badge, then i=1
            // matches and shows delete. Each mismatch only restores the same add state.
            for (int i = 0;i<myappList.size();i++){
                if(myappList.get(i).getId().equals(list.get(position).getId())){
                    viewHolder.iv_delete.setVisibility(View.VISIBLE);
                    viewHolder.iv_add.setVisibility(View.GONE);
                    viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemDeleteClickListener != null) {
                                mItemDeleteClickListener.onItemClick(false,position);
                            }
                        }
                    });
                    break;
                }else{
                    viewHolder.iv_delete.setVisibility(View.GONE);
                    viewHolder.iv_add.setVisibility(View.VISIBLE);
                    viewHolder.iv_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemDeleteClickListener != null) {
                                mItemDeleteClickListener.onItemClick(true,position);
                            }
                        }
                    });

                }
            }
        }else{
            // Hides both badges because a recycled row may still show one from edit mode.
            viewHolder.iv_add.setVisibility(View.GONE);
            viewHolder.iv_delete.setVisibility(View.GONE);
            viewHolder.rl1.setBackgroundColor(context.getResources().getColor(R.color.color_FFFFFF));
            viewHolder.rl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position);
                    }
                }
            });

            ImgSetUtils.setImg(context,list.get(position),viewHolder.rl2, viewHolder.image);
        }
        // Set after both branches, so the name shows in either mode.
        viewHolder.textView.setText(list.get(position).getName());

        return convertView;
    }

    class ViewHolder {
        ImageView image;
        ImageView iv_add,iv_delete;
        TextView textView;
        RelativeLayout rl1,rl2;
    }
}
