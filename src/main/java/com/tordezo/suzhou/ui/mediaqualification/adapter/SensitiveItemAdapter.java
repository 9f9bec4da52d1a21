/*
 * Lists GetFaceInfoResp items, one row each, with a name, an in time, an out time and a play
 * button. Each row's play icon shows the pressed or default look from that item's isClick flag.
 * The adapter only reads this flag, so a caller switches the icon by changing the flag and
 * notifying the adapter. Taps on the play area go to the item click listener with the row
 * position.
 */
package com.tordezo.suzhou.ui.mediaqualification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelix.sourcedata.utils.FileUtils;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.mediaqualification.model.GetFaceInfoResp;

import java.util.ArrayList;

public class SensitiveItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private ArrayList<GetFaceInfoResp.ItemsBean> list;
    private  LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;


    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    public SensitiveItemAdapter(Context mContext, ArrayList<GetFaceInfoResp.ItemsBean> list) {
        this.mContext = mContext;
        this.list = list;
        this.mInflater = LayoutInflater.from(mContext);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Creates a row only; every value and listener is set in onBindViewHolder.
        View view = mInflater.inflate(R.layout.item_sensitive, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemView.setTag(position);

        GetFaceInfoResp.ItemsBean bean = list.get(position);

        viewHolder.tv_name.setText(bean.getName());
        // In and out points are divided by 25 before FileUtils.getTime formats them, so an in
        // point of 250 passes 10.
        viewHolder.tv_in_time.setText(FileUtils.getTime(bean.getInPoint()/25));
        viewHolder.tv_out_time.setText(FileUtils.getTime(bean.getOutPoint()/25));
        // Both branches set the icon, so a recycled row never keeps another item's pressed look.
        if (bean.isClick()){
            viewHolder.iv_play.setImageResource(R.drawable.bofang_button_pressed);
        }else
        viewHolder.iv_play.setImageResource(R.drawable.bofang_tubbon_default);

        // A new listener is set on each bind and captures that bind's position. It reads
        // mItemClickListener at tap time, so the listener may be set after rows are already
        // showing.
        viewHolder.rl_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mItemClickListener!=null){
                    mItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Caches the row's child views, found once when the row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View mItemView;
        TextView tv_in_time ;
        TextView tv_out_time ;
        TextView tv_name ;
        RelativeLayout rl_play;
        ImageView iv_play;

        public ViewHolder(View mItemView) {
            super(mItemView);
            this.mItemView = mItemView;

            tv_in_time = (TextView) mItemView.findViewById(R.id.tv_in_time);
            tv_out_time = (TextView) mItemView.findViewById(R.id.tv_out_time);
            tv_name = (TextView) mItemView.findViewById(R.id.tv_name);
            rl_play = (RelativeLayout) mItemView.findViewById(R.id.rl_play);
            iv_play = (ImageView) mItemView.findViewById(R.id.iv_play);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the constructor's list by reference, so changes to it show only after a notify
        // call.
        return list.size();
    }



    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
