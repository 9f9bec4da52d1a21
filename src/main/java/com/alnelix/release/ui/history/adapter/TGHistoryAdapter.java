/*
 * Binds one row of a submission's review history. It always writes the submission number, for
 * example "第3次提交" for number 3. It stops there if the opinion list is null or empty. Otherwise it
 * reads only the first opinion and shows its reviewer, name, a colored review-state badge, the
 * approval rule and the opinion text.
 */
package com.alnelix.release.ui.history.adapter;

import android.content.Context;

import com.alnelix.R;
import com.alnelix.release.ui.dispaly.model.TGHistoryInfo;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;

import java.util.List;

public class TGHistoryAdapter extends BaseAdapter<TGHistoryInfo.DataBean> {
    public TGHistoryAdapter(Context context, List<TGHistoryInfo.DataBean> datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, TGHistoryInfo.DataBean item) {
        holder.setText(R.id.tsnSubmitNum,"第"+item.getTsnSubmitNum()+"次提交");
        if(item.getCensorDetailOpition() == null ||
                item.getCensorDetailOpition().size() == 0 ){
            return;
        }
        holder.setText(R.id.clbUserName,item.getCensorDetailOpition().get(0).getClbUserName());
        holder.setText(R.id.clbName,item.getCensorDetailOpition().get(0).getClbName());
        // States 1, 2 and 3 map to pending, passed and returned, each with its own text color,
        // background and label; other values leave the badge as it was.
        if(item.getCensorDetailOpition().get(0).getClbCensorState() == 1 ){
            holder.setTextColorRes(R.id.clbCensorState,R.color.g_color_audit)
                    .setBackgroundRes(R.id.clbCensorState,R.drawable.g_shape_audit1)
                    .setText(R.id.clbCensorState,"待审核");
        }
        if(item.getCensorDetailOpition().get(0).getClbCensorState() == 2 ){
            holder.setTextColorRes(R.id.clbCensorState,R.color.g_color_pass)
                    .setBackgroundRes(R.id.clbCensorState,R.drawable.g_shape_pass1)
                    .setText(R.id.clbCensorState,"已通过");
        }
        if(item.getCensorDetailOpition().get(0).getClbCensorState() == 3 ){
            holder.setTextColorRes(R.id.clbCensorState,R.color.g_color_back)
                    .setBackgroundRes(R.id.clbCensorState,R.drawable.g_shape_back1)
                    .setText(R.id.clbCensorState,"已打回");
        }
        // Type 0 passes on one approval and type 1 passes only when all approve; other values set
        // no text.
        if(item.getCensorDetailOpition().get(0).getClbCensorType() == 0){
            holder.setText(R.id.clbCensorType,"单审即过");
        }
        if(item.getCensorDetailOpition().get(0).getClbCensorType() == 1){
            holder.setText(R.id.clbCensorType,"全审即过");
        }

        holder.setText(R.id.clbCensorOpinion,item.getCensorDetailOpition().get(0).getClbCensorOpinion());
    }
}
