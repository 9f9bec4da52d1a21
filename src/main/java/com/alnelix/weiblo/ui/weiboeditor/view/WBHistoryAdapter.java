/*
 * Binds each history entry to a row. The row shows a submission-count title, then the reviewer
 * name, club name, review state, review type and opinion, all taken from the first entry of that
 * item's censor-opinion list. State and type codes map to fixed labels, and the state also picks a
 * colour resource.
 */
package com.alnelix.weiblo.ui.weiboeditor.view;

import android.content.Context;

import com.alnelix.R;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.alnelix.weiblo.ui.weiboeditor.model.WBHistoryInfo;

import java.util.List;

public class WBHistoryAdapter extends BaseAdapter<WBHistoryInfo.DataBean> {
    public WBHistoryAdapter(Context context, List<WBHistoryInfo.DataBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseViewHolder holder, WBHistoryInfo.DataBean item) {
        // For example, a submission number of 3 yields the text 第3次提交.
        holder.setText(R.id.tsnSubmitNum, "第"+item.getTsnSubmitNum()+"次提交");

        // Only the first opinion is shown; an empty list clears these views.
        if (item.getCensorDetailOpition().size() != 0) {

            holder.setText(R.id.clbUserName, item.getCensorDetailOpition().get(0).getClbUserName());
            holder.setText(R.id.clbName, item.getCensorDetailOpition().get(0).getClbName());
            // Rows are recycled, so both labels are blanked first; without this, a code that
            // matches no branch below would leave the previous row's text showing.
            holder.setText(R.id.clbCensorState, "").setText(R.id.clbCensorType, "");
            // States 1, 2 and 3 each set a colour and a label; other values leave the label blank.
            if ((item.getCensorDetailOpition().get(0).getClbCensorState() == 1)) {
                // States 1, 2 and 3 read as pending review, passed and sent back.
                holder.setTextColorRes(R.id.clbCensorState, R.color.g_color_audit)
                        .setText(R.id.clbCensorState, "待审核");
            }
            if ((item.getCensorDetailOpition().get(0).getClbCensorState() == 2)) {
                holder.setTextColorRes(R.id.clbCensorState, R.color.g_color_pass)
                        .setText(R.id.clbCensorState, "已通过");
            }
            if ((item.getCensorDetailOpition().get(0).getClbCensorState() == 3)) {
                holder.setTextColorRes(R.id.clbCensorState, R.color.g_color_back)
                        .setText(R.id.clbCensorState, "已打回");
            }

            // Types 0 and 1 set the type label; other values leave it blank.
            if ((item.getCensorDetailOpition().get(0).getClbCensorType() == 0)) {
                holder.setText(R.id.clbCensorType, "单审即过");
            }
            if ((item.getCensorDetailOpition().get(0).getClbCensorType() == 1)) {
                holder.setText(R.id.clbCensorType, "全审即过");
            }
            holder.setText(R.id.clbCensorOpinion, item.getCensorDetailOpition().get(0).getClbCensorOpinion());
        } else {
            // Blanking every field keeps a recycled row from showing an earlier item's reviewer
            // and opinion.
            holder.setText(R.id.clbUserName, "").setText(R.id.clbName, "").setText(R.id.clbCensorState, "")
                    .setText(R.id.clbCensorType, "").setText(R.id.clbCensorOpinion, "");
        }
    }
}
