/*
 * Backs a list of sorted contacts where each row shows a name, an avatar, an initial-letter
 * section header and a selection mark. The header appears only where a row's initial differs from
 * the row above, so the list must already be in sort order. The mark depends on whether the row's
 * id is among the existing member accounts, on isMulti, and on the IKeyMgr given through
 * setKeyMgr, which is queried afresh on each bind.
 */
package com.tordezo.suzhou.ui.dyim.contactselect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.dyim.contactselect.IKeyMgr;
import com.tordezo.suzhou.utils.Glide.GlideUtils;
import com.tordezo.suzhou.widget.LetterSort.DigitalUtil;
import com.tordezo.suzhou.widget.LetterSort.UserSort;
import com.netease.nim.uikit.common.ui.imageview.CircleImageView;

import java.util.ArrayList;

public class IndexSelectAdapter extends BaseAdapter implements ListAdapter {
    private ArrayList<UserSort> mUserSorts;
    private Context mContext;
    private boolean isMulti;
    /**
     * Optional; while it is null, no row in multi mode is shown as selected.
     */
    private IKeyMgr keyMgr;

    public void setKeyMgr(IKeyMgr keyMgr) {
        this.keyMgr = keyMgr;
    }

    /**
     * Ids of existing members; rows whose id it contains get a grey checked mark in either mode.
     */
    private ArrayList memberAccounts;
    public IndexSelectAdapter(Context mContext, ArrayList<UserSort> userSortList,boolean isMulti,ArrayList memberAccounts) {
        this.mUserSorts = userSortList;
        this.mContext = mContext;
        this.isMulti=isMulti;
        this.memberAccounts=memberAccounts;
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_sort, parent, false);
            holder = new ViewHolder();
            holder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.mTvPinyin = (TextView) convertView.findViewById(R.id.tv_pinyin);
            holder.headView = (CircleImageView) convertView.findViewById(R.id.contacts_item_head);
            holder.imgSelect=(ImageView) convertView.findViewById(R.id.imgSelect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserSort userSort = mUserSorts.get(position);
        String pinyin = userSort.getPinyin();
        String name = userSort.getName();
        // The section key is the first character of the pinyin, falling back to the name's first
        // character when pinyin is empty, and empty when both are. For example pinyin zhou gives
        // z, and a name-only entry starting with 7 gives 7, which may then become # below.
        String currentWord = TextUtils.isEmpty(pinyin) && TextUtils.isEmpty(name)
                ? "" : TextUtils.isEmpty(pinyin) ? Character.toString(name.charAt(0)) : Character.toString(pinyin.charAt(0));
        String previousWord;
        // The first row, and a previous row with neither pinyin nor name, use - as the previous
        // key, which differs from any letter so the current row shows its header.
        if (position == 0) {
            previousWord = "-";
        } else {
            UserSort previousUserSort = mUserSorts.get(position - 1);
            String previousUserSortPinyin = previousUserSort.getPinyin();
            String previousUserSortName = previousUserSort.getName();
            previousWord = TextUtils.isEmpty(previousUserSortPinyin) && TextUtils.isEmpty(previousUserSortName)
                    ? "-" : TextUtils.isEmpty(previousUserSortPinyin) ? Character.toString(previousUserSortName.charAt(0)) : Character.toString(previousUserSortPinyin.charAt(0));
        }

        // Keys that DigitalUtil.isDigital accepts collapse into one # section, so consecutive rows
        // starting with 3 and 8 share a single header.
        if (DigitalUtil.isDigital(currentWord)) {
            currentWord = "#";
        }
        if (DigitalUtil.isDigital(previousWord)) {
            previousWord = "#";
        }
        // Case is ignored, so a previous key z and a current key Z count as one section and only
        // the first row of the run shows the header; the displayed text is uppercased either way.
        if (currentWord.compareToIgnoreCase(previousWord) == 0) {
            holder.mTvPinyin.setVisibility(View.GONE);
        } else {
            holder.mTvPinyin.setVisibility(View.VISIBLE);
        }
        holder.mTvPinyin.setText(currentWord.toUpperCase());
        holder.mTvName.setText(name);
        GlideUtils.setGlideImage(mContext,mUserSorts.get(position).getmItemsBean().getPicture(), R.drawable.usericon,holder.headView);
        // Each branch sets the mark's image or hides it, so a reused row does not carry over the
        // last row's mark. Existing members get the grey checked image and are made visible; in
        // multi mode other rows show selected or unchecked by keyMgr.hasKey; in single mode
        // non-members hide the mark.
        if (memberAccounts != null && memberAccounts.size() > 0) {
            if (memberAccounts.contains(mUserSorts.get(position).getmItemsBean().getId())) {
                holder.imgSelect.setBackgroundResource(R.drawable.nim_contact_checkbox_checked_grey);
                holder.imgSelect.setVisibility(View.VISIBLE);
            } else {
                if (isMulti) {
                    if (keyMgr != null && keyMgr.hasKey(mUserSorts.get(position).getmItemsBean().getId()))
                        holder.imgSelect.setBackgroundResource(R.drawable.nim_picker_image_selected);
                    else
                        holder.imgSelect.setBackgroundResource(R.drawable.nim_contact_checkbox_unchecked);
                } else {
                    holder.imgSelect.setVisibility(View.GONE);
                }
            }
        }else {
           if (isMulti){
               if (keyMgr != null && keyMgr.hasKey(mUserSorts.get(position).getmItemsBean().getId()))
                   holder.imgSelect.setBackgroundResource(R.drawable.nim_picker_image_selected);
               else
                   holder.imgSelect.setBackgroundResource(R.drawable.nim_contact_checkbox_unchecked);
           }else {
               holder.imgSelect.setVisibility(View.GONE);
           }
       }
        return convertView;
    }
    /**
     * Holds a row's views, stored as the convertView tag so reused rows skip the findViewById
     * lookups.
     */
    static class ViewHolder {
        TextView mTvPinyin;
        TextView mTvName;
        CircleImageView headView;
        ImageView imgSelect;
    }

}
