/*
 * Binds each UserSort of the caller's list to a row: name, head picture and a letter header. The
 * header shows only on a row whose letter differs from the one above it, so rows of the same
 * letter form one block. The letter comes from the precomputed pinyin initials, with "#" for an
 * empty or digit-first value. Rows are reused through a ViewHolder kept in each view's tag.
 */
package com.tordezo.suzhou.widget.LetterSort;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.imageview.CircleImageView;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.utils.Glide.GlideUtils;

import java.util.List;

/**
 * The rows of the contact list, sorted by pinyin; the first row of each initial letter shows the
 * letter above it ("#" for names starting with a digit).
 */
public class IndexAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The caller's list is used as passed, in its order; the headers group correctly only if that
     * order is sorted.
     */
    private final List<UserSort> mUserSorts;

    public IndexAdapter(Context context, List<UserSort> userSorts) {
        this.mContext = context;
        this.mUserSorts = userSorts;
    }

    @Override
    public int getCount() {
        return mUserSorts.size();
    }

    @Override
    public Object getItem(int position) {
        return mUserSorts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The views are looked up once per inflated row and kept in the tag, so a reused row
            // skips findViewById.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_sort, parent, false);
            holder = new ViewHolder();
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mTvPinyin = (TextView) convertView.findViewById(R.id.tv_pinyin);
            holder.headView = (CircleImageView) convertView.findViewById(R.id.contacts_item_head);
            // The selection mark is hidden once when the row is inflated; this adapter only lists
            // contacts.
            convertView.findViewById(R.id.imgSelect).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserSort userSort = mUserSorts.get(position);
        String letter = letterOf(userSort);
        // For example, pinyin "li", "liu", "wang" show "L" on row 0, no header on row 1 and "W" on
        // row 2.
        boolean first = position == 0 || !letter.equals(letterOf(mUserSorts.get(position - 1)));
        holder.mTvPinyin.setVisibility(first ? View.VISIBLE : View.GONE);
        // The text is set even when hidden, so the visibility alone decides whether a reused row
        // shows a header.
        holder.mTvPinyin.setText(letter);
        holder.mTvName.setText(userSort.getName());
        GlideUtils.setGlideImage(mContext, userSort.getmItemsBean().getPicture(), R.drawable.usericon, holder.headView);
        return convertView;
    }

    /**
     * For example, "zs" gives "Z", "3abc" gives "#" and "" gives "#".
     */
    private static String letterOf(UserSort userSort) {
        String pinyin = userSort.getPinyin();
        if (TextUtils.isEmpty(pinyin) || DigitalUtil.isDigital(pinyin)) {
            return "#";
        }
        return pinyin.substring(0, 1).toUpperCase();
    }

    static class ViewHolder {
        TextView mTvPinyin;
        TextView mTvName;
        CircleImageView headView;
    }
}
