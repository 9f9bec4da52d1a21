/*
 * Feeds classification entries to an AdapterView as text cells built from a grid item layout. Each
 * cell is styled by the entry's clicked flag. The flag is read only inside getView, so a change to
 * it appears only when that cell is next rebuilt.
 */
package com.solvito.hotspot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvito.hotspot.R;
import com.solvito.hotspot.model.GetClassifyListResp;

import java.util.ArrayList;

public class HotIssueTitleAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GetClassifyListResp.ResultListBean> list;

    class ViewHolder {
        TextView itemName;
    }

    public HotIssueTitleAdapter(Context context, ArrayList<GetClassifyListResp.ResultListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GetClassifyListResp.ResultListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new cell is inflated and looked up once, with its holder stored in the view's tag. A
        // reused convertView gets its holder back from that tag instead of calling findViewById
        // again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
            viewHolder.itemName = (TextView) convertView.findViewById(R.id.itemName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.itemName.setText(list.get(position).getShowName());

        // Both branches set the background and the text colour, because a reused convertView still
        // carries the styling of the entry it last showed.
        if (list.get(position).isClicked()) {
            viewHolder.itemName.setBackgroundResource(R.drawable.bg_hot_grid_item);
            viewHolder.itemName.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else {
            viewHolder.itemName.setBackgroundResource(R.drawable.bg_hot_grid_item_default);
            viewHolder.itemName.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
        return convertView;
    }
}
