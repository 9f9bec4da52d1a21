/*
 * Binds one submission-history row: it shows the submission number and, when review opinions
 * exist, the first opinion's reviewer, name, approval rule and opinion text.
 */
package com.alnelix.release.ui.dispaly.view;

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
        // Only element 0 of the opinion list is read; an empty list leaves those views with
        // whatever text they already held.
        if(item.getCensorDetailOpition().size()!= 0){
            holder.setText(R.id.clbUserName,item.getCensorDetailOpition().get(0).getClbUserName());
            holder.setText(R.id.clbName,item.getCensorDetailOpition().get(0).getClbName());
            // Censor type 0 shows "passes on a single approval" and type 1 shows "passes when all
            // approve"; any other value sets no text.
            if(item.getCensorDetailOpition().get(0).getClbCensorType() == 0){
                holder.setText(R.id.clbCensorType,"单审即过");
            }
            if(item.getCensorDetailOpition().get(0).getClbCensorType() == 1){
                holder.setText(R.id.clbCensorType,"全审即过");
            }

            holder.setText(R.id.clbCensorOpinion,item.getCensorDetailOpition().get(0).getClbCensorOpinion());
        }
    }
}
