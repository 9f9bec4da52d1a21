/*
 * ListView adapter with one row per draft string. The value of each string's first &-separated
 * key=value pair selects the row's icon and label. A null list shows zero rows, and rows reuse
 * recycled views.
 */
package com.tordezo.suzhou.ui.work.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordezo.suzhou.R;

import java.util.List;

public class DraftAdapter extends BaseAdapter {

    private Context context ;
    private List<String> list ;

    public DraftAdapter(Context context, List<String> stringList) {
        this.context = context ;
        this.list = stringList ;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked for a position when no list was
        // supplied.
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever entries shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row. attachToRoot is false because the ListView
        // attaches the row itself.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_draft,parent,false);
        }

        ImageView imageview = (ImageView) convertView.findViewById(R.id.image);
        TextView textView = (TextView) convertView.findViewById(R.id.text);
        // Example: "type=Web&x=1" splits on & to "type=Web", then on = to "Web", which selects the
        // web icon and label. A first field with no = throws ArrayIndexOutOfBoundsException.
        if ("DYCMMEdit".equals(list.get(position).split("&")[0].split("=")[1])){
            imageview.setImageResource(R.drawable.gaojian);
            textView.setText("稿件");
        }
        // The checks are independent ifs on distinct values, so at most one of them matches a
        // given entry.
        if ("Web".equals(list.get(position).split("&")[0].split("=")[1])){
            imageview.setImageResource(R.drawable.web);
            textView.setText("网页稿");
        }
        if ("Tonggao".equals(list.get(position).split("&")[0].split("=")[1])){
            imageview.setImageResource(R.drawable.tonggao);
            textView.setText("通稿");
        }
        if ("Weibo".equals(list.get(position).split("&")[0].split("=")[1])){
            imageview.setImageResource(R.drawable.weibo);
            textView.setText("微博稿");
        }
        // Sina and Weibo map to the same icon and label.
        if ("Sina".equals(list.get(position).split("&")[0].split("=")[1])){
            imageview.setImageResource(R.drawable.weibo);
            textView.setText("微博稿");
        }
        if ("Wechat".equals(list.get(position).split("&")[0].split("=")[1])){
            imageview.setImageResource(R.drawable.wechat);
            textView.setText("微信稿");
        }
        if ("TV".equals(list.get(position).split("&")[0].split("=")[1])){
            imageview.setImageResource(R.drawable.dianshi);
            textView.setText("电视稿");
        }

        return convertView;
    }
}
