/*
 * Supplies the cells of a picture grid from a list of strings. Each string is an image URL that
 * Glide loads, or the literal "add", which shows an add-picture icon. Every cell is sized to a
 * third of the screen width less 30dp, and the constructor trims a list of exactly 10 entries to
 * 9.
 */
package com.tordezo.suzhou.ui.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnelix.bizbase.utils.ScreenUtil;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.utils.BizUtils;

import java.util.ArrayList;

public class PublishGridAdapter extends BaseAdapter {
    private ArrayList<String>listUrls;
    private Context context;

    public PublishGridAdapter( Context context,ArrayList<String>listUrls) {
                this.listUrls=listUrls;
                this.context=context;
                // Changes the caller's list in place by dropping its last entry. Only a size of
                // exactly 10 is trimmed; 11 or more entries are left as they are.
                if(listUrls.size()==10){
                    listUrls.remove(listUrls.size()-1);
                }
    }

    @Override
    public int getCount() {
        return listUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return listUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image,parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Square cell of (screen width − 30dp) / 3. For example, a 1080px screen at density 3
        // gives 30dp = 90px and (1080 − 90) / 3 = 330px.
        BizUtils.setViewHeightAndWidth(holder.image, (ScreenUtil.getScreenWidth(context)- ScreenUtil.dp2PxInt(context, 30)) / 3, (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2PxInt(context, 30)) / 3);
        String url=listUrls.get(position);
        // The "add" marker is matched by exact string equality, so any other string is treated as
        // an image URL.
        if(url.equals("add")){
            holder.image.setImageResource(R.drawable.tianjiatupian);
        }else {
            // The same image serves as both placeholder and error image.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.default_error)
                    .placeholder(R.mipmap.default_error)
                    .centerCrop();  //保持比例的同时整体填充
            // Using the application context ties the load to the application's lifecycle instead
            // of an activity's.
            Glide.with(context.getApplicationContext())
                    .load(url)
                    .apply(options)
                    .into(holder.image);
        }

        return convertView;
    }


    class ViewHolder {
        ImageView image;
    }
}
