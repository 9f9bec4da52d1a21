/*
 * Binds one submission-history entry to a row. The row shows the submission count, and then the
 * first censor-opinion entry of that submission: reviewer names, the review state as coloured
 * text, the review type and the opinion text.
 */
package com.alnelix.wechat.ui.display.view;

import android.content.Context;

import com.alnelix.R;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.alnelix.wechat.ui.display.model.WXHistoryInfo;

import java.util.List;

public class WXHistoryAdapter extends BaseAdapter<WXHistoryInfo.DataBean> {

    public WXHistoryAdapter(Context context, List<WXHistoryInfo.DataBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, WXHistoryInfo.DataBean data) {
        // The count is placed inside a fixed phrase meaning "submission number N". For example,
        // tsnSubmitNum 3 gives "第3次提交".
        holder.setText(R.id.tsnSubmitNum,"第"+data.getTsnSubmitNum()+"次提交");
        // Only the first opinion entry is shown. When the list is empty, none of the fields below
        // are set.
        if(data.getCensorDetailOpition().size()!=0){
            holder.setText(R.id.clbUserName,data.getCensorDetailOpition().get(0).getClbUserName());
            holder.setText(R.id.clbName,data.getCensorDetailOpition().get(0).getClbName());
            // State 1 shows pending in the audit colour, 2 shows passed in the pass colour, and 3
            // shows sent back in the back colour. Any other value leaves the state text and colour
            // untouched.
            if(data.getCensorDetailOpition().get(0).getClbCensorState() == 1){
                holder.setTextColorRes(R.id.clbCensorState, R.color.g_color_audit);
                holder.setText(R.id.clbCensorState,"待审核");
            }
            if(data.getCensorDetailOpition().get(0).getClbCensorState() == 2){
                holder.setTextColorRes(R.id.clbCensorState, R.color.g_color_pass);
                holder.setText(R.id.clbCensorState,"已通过");
            }
            if(data.getCensorDetailOpition().get(0).getClbCensorState() == 3){
                holder.setTextColorRes(R.id.clbCensorState, R.color.g_color_back);
                holder.setText(R.id.clbCensorState,"已打回");
            }
            // Type 0 shows "pass on a single approval" and type 1 shows "pass only when all
            // approve". Any other value leaves the type field as it was.
            if(data.getCensorDetailOpition().get(0).getClbCensorType() == 0){
                holder.setText(R.id.clbCensorType,"单审即过");
            }
            if(data.getCensorDetailOpition().get(0).getClbCensorType() == 1){
                holder.setText(R.id.clbCensorType,"全审即过");
            }
            holder.setText(R.id.clbCensorOpinion,data.getCensorDetailOpition().get(0).getClbCensorOpinion());

        }



    }
}
