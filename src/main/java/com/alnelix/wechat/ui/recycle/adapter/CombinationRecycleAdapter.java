/*
 * Binds one recycled column (combination) row per list entry into the item layout through the
 * shared BaseAdapter, filling title, creator, relation count, creation time and a colored status
 * label. Rows here are read-only: tapping one only shows a centered toast saying that recycle-bin
 * items cannot be opened.
 */
package com.alnelix.wechat.ui.recycle.adapter;

import android.content.Context;
import android.view.View;

import com.alnelix.R;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.alnelix.wechat.ui.combination.model.GetCombinationListInfo;

import java.util.List;

//栏目回收站适配器
public class CombinationRecycleAdapter extends BaseAdapter<GetCombinationListInfo.DataBean.ListBean> {

    public CombinationRecycleAdapter(Context context, List<GetCombinationListInfo.DataBean.ListBean> listBeans, int itemLayoutId) {
        super(context, listBeans, itemLayoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, final GetCombinationListInfo.DataBean.ListBean listBean) {
        holder.setText(R.id.head,listBean.getWcCtName());
        holder.setText(R.id.name,listBean.getCtCreateUserName());
        // The count is concatenated with an empty string so that a String, not an int, reaches
        // setText.
        holder.setText(R.id.tv_num,listBean.getRelationCount()+"");
        holder.setText(R.id.date,listBean.getCtCreateTime());
        // Statuses 0 to 3 map to pending submission, pending review, passed and returned. Any
        // other value leaves the status view with the text and color it already had.
        if(listBean.getWcStatus()==0){
            holder.setTextColorRes(R.id.status,R.color.color_4091F6).setText(R.id.status,"待提交");
        }
        if(listBean.getWcStatus()==1){
            holder.setTextColorRes(R.id.status,R.color.color_FF9B11).setText(R.id.status,"待审核");
        }
        if(listBean.getWcStatus()==2){
            holder.setTextColorRes(R.id.status,R.color.color_46C13A).setText(R.id.status,"已通过");
        }
        if(listBean.getWcStatus()==3){
            holder.setTextColorRes(R.id.status,R.color.color_999999).setText(R.id.status,"已打回");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToastInCenter(mContext,"回收站稿件不可打开");
            }
        });
    }
}
