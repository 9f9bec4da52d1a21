/*
 * Shows a grid of square image cells from a list of picture address strings; the entry "add" shows
 * the drawable R.drawable.tianjiatupian instead of a loaded picture. The constructor keeps the
 * caller's list object itself, and getView recycles cells through a ViewHolder kept in each view's
 * tag.
 */
package com.tordezo.suzhou.ui.suggest.adapter;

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

public class SuggestPicGridAdapter extends BaseAdapter {
    private ArrayList<String> listUrls;
    private Context context;

    class ViewHolder {
        ImageView image;
    }

    public SuggestPicGridAdapter(Context c, ArrayList<String> urls) {
        listUrls = urls;
        context = c;
        // With exactly ten entries the last one is removed from the caller's own list, so ten
        // become nine; any other size is left untouched.
        if (urls.size() == 10) {
            listUrls.remove(urls.size() - 1);
        }

    }

    public int getCount() {
        return listUrls.size();
    }

    public Object getItem(int position) {
        return listUrls.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;
        // A cell is inflated only when no recycled view is offered; otherwise the holder saved in
        // the tag is reused and findViewById is skipped.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_image, parent, false);
            holder.image = (ImageView) view.findViewById(R.id.imageView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Each cell is square: the screen width minus ScreenUtil.dp2PxInt(context, 50), split in
        // three, so 1080 and 150 give 310 per side.
        BizUtils.setViewHeightAndWidth(holder.image, (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2PxInt(context, 50)) / 3, (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2PxInt(context, 50)) / 3);
        String url = listUrls.get(position);

        if (url.equals("add")) {
            holder.image.setImageResource(R.drawable.tianjiatupian);
        } else {
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.default_error)
                    .placeholder(R.mipmap.default_error)
                    .centerCrop();
            // Glide is tied to the application context, so a load is not cancelled by an
            // activity's lifecycle.
            Glide.with(context.getApplicationContext()).load(url).apply(options).into(holder.image);
        }

        return view;
    }


}
