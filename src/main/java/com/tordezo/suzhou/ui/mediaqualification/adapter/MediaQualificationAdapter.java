/*
 * Binds qualification request records into RecyclerView rows, each showing a title, applicant,
 * request time, a duration-based time label, priority, target and an optional notice. Taps on a
 * row, and on the pass and reject buttons inside it, go to listeners set from outside, each with
 * the row position. Every row shares the edit flag and the optional key manager. In edit mode rows
 * show a selection icon whose state keyMgr decides; otherwise they show the pass and reject bar.
 * Changes to either take effect only when rows are bound again, so callers refresh the adapter
 * after setEdit or setKeyMgr.
 */
package com.tordezo.suzhou.ui.mediaqualification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.dyim.contactselect.IKeyMgr;
import com.tordezo.suzhou.ui.mediaqualification.model.MediaQulificationResp;
import com.tordezo.suzhou.utils.ValueUtil;

import java.util.ArrayList;

public class MediaQualificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context mContext;
    private ArrayList<MediaQulificationResp.ItemsBean.ChildrenBean> list;
    private  LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private OnItemOptionClickListener mItemOptionClickListener;
    /**
     * This is optional; while it is null, every row gets the unchecked icon.
     */
    private IKeyMgr keyMgr;
    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setKeyMgr(IKeyMgr keyMgr) {
        this.keyMgr = keyMgr;
    }
    public void setItemOptionClickListener(OnItemOptionClickListener mItemOptionClickListener) {
        this.mItemOptionClickListener = mItemOptionClickListener;
    }
    public MediaQualificationAdapter(Context mContext, ArrayList<MediaQulificationResp.ItemsBean.ChildrenBean> list) {
        this.mContext = mContext;
        this.list = list;
        this.mInflater = LayoutInflater.from(mContext);
    }



    /**
     * The row click listener is attached once per created view and reads the position from the
     * view tag at tap time. A recycled view is rebound to other positions, and onBindViewHolder
     * stores the current one in the tag.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View finalView = mInflater.inflate(R.layout.item_media_qualification, parent, false);
        ViewHolder holder = new ViewHolder(finalView);

        finalView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener!=null){
                    mItemClickListener.onItemClick((Integer)finalView.getTag());
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemView.setTag(position);

        MediaQulificationResp.ItemsBean.ChildrenBean bean = list.get(position);

        viewHolder.tv_title.setText(bean.getName());
        viewHolder.tv_name.setText("");
        // Only the text before the first '@' is shown, so 'abc@xyz' gives 'abc'. A null value
        // leaves the name label empty, because it is cleared just above.
        if (bean.getApplicantInfo()!=null){
            try {
                String[] array = bean.getApplicantInfo().split("@");
                if (array.length>0)
                ((ViewHolder) holder).tv_name.setText("申请人："+array[0]);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // Only the first ten characters of created are shown. A shorter value throws inside the
        // try, and the time label stays empty.
        viewHolder.tv_time.setText("");
        if (bean.getCreated()!=null&&!"".equals(bean.getCreated())){
            try {
                ((ViewHolder) holder).tv_time.setText("申请时间："+bean.getCreated().substring(0,10));
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        // The duration is divided by 25 and one is added before formatting, so a duration of 100
        // passes 5 to ValueUtil.getTime.
        viewHolder.tv_download_time.setText("下载时长："+ValueUtil.getTime(bean.getDuration()/25+1));
        // Priorities 0, 1 and 2 map to three fixed labels.
        if (bean.getPriority()==0){
            viewHolder.tv_priority.setText("优先级：普通");
        }else if (bean.getPriority()==1){
            viewHolder.tv_priority.setText("优先级：紧急");
        }else if (bean.getPriority()==2){
            viewHolder.tv_priority.setText("优先级：特级");
        }
        viewHolder.tv_download_target.setText("下载目标："+bean.getTargetName());
        // A flag of 1 shows the notice, and any other value hides it. Because of this, a recycled
        // row never keeps a notice from an earlier item.
        if (bean.getSensitiveMessage()==1){
            viewHolder.tv_notice.setVisibility(View.VISIBLE);
            viewHolder.tv_notice.setText("提示：有敏感人物画面");
        }else{
            viewHolder.tv_notice.setVisibility(View.GONE);
        }
        // A row is drawn as selected when keyMgr holds the bean's id.
        if (keyMgr!=null&&keyMgr.hasKey(bean.getId())){
            viewHolder.imgSel.setImageResource( R.drawable.nim_picker_image_selected);
        }else{
            viewHolder.imgSel.setImageResource( R.drawable.nim_contact_checkbox_unchecked);
        }
        // Edit mode swaps the pass/reject bar for the selection icon, so neither button can be
        // tapped while selecting.
        if (isEdit){
            viewHolder.ll_option.setVisibility(View.GONE);
            viewHolder.imgSel.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ll_option.setVisibility(View.VISIBLE);
            viewHolder.imgSel.setVisibility(View.GONE);
        }

        // status "2" rejects the request, "1" approves it
        ((ViewHolder) holder).tv_nopass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both button listeners are replaced on every bind and capture that bind's
                // position, so a rebound row reports its new position.
                if (mItemOptionClickListener!=null) {
                    mItemOptionClickListener.onItemOptionClick(position,"2");
                }
            }
        });

        ((ViewHolder) holder).tv_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemOptionClickListener!=null) {
                    mItemOptionClickListener.onItemOptionClick(position,"1");
                }
            }
        });
    }


    /**
     * Holds a row's child views. They are looked up once when the row is created, so binding does
     * not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View mItemView;
        TextView tv_time;
        TextView tv_title ;
        TextView tv_name ;
        TextView tv_download_time ;
        TextView tv_status ;
        TextView tv_download_target ;
        TextView tv_priority ;
        TextView tv_notice;
        ImageView imgSel;
        LinearLayout ll_option;
        TextView tv_nopass;
        TextView tv_pass;

        public ViewHolder(View mItemView) {
            super(mItemView);
            this.mItemView = mItemView;

            tv_time = (TextView) mItemView.findViewById(R.id.tv_time);
            tv_title = (TextView) mItemView.findViewById(R.id.tv_title);
            tv_name = (TextView) mItemView.findViewById(R.id.tv_name);
            tv_download_time = (TextView) mItemView.findViewById(R.id.tv_download_time);
            tv_status = (TextView) mItemView.findViewById(R.id.tv_status);
            tv_download_target = (TextView) mItemView.findViewById(R.id.tv_download_target);
            tv_priority = (TextView) mItemView.findViewById(R.id.tv_priority);
            tv_notice = (TextView) mItemView.findViewById(R.id.tv_notice);
            imgSel = (ImageView) mItemView.findViewById(R.id.imgSel);
            ll_option = (LinearLayout) mItemView.findViewById(R.id.ll_option);
            tv_nopass = (TextView) mItemView.findViewById(R.id.tv_nopass);
            tv_pass = (TextView) mItemView.findViewById(R.id.tv_pass);
        }
    }


    /**
     * This defaults to false, so rows start with the option bar showing.
     */
    private boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public int getItemCount() {
        // The adapter keeps the list passed to the constructor by reference, so callers that
        // change that list must notify the adapter.
        return list.size();
    }



    /**
     * Receives the position stored in the tapped row's tag.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the tapped row's position and the status string chosen by the button that was
     * pressed.
     */
    public interface OnItemOptionClickListener {
        void onItemOptionClick(int position,String status);
    }
}
