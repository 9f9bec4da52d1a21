/*
 * Binds one history entry to a row: first the submit count, then the first opinion's user, name,
 * state, type and opinion text, with the numeric state and type codes mapped to labels.
 */
package com.alnelix.web.ui.display.view;

import android.content.Context;

import com.alnelix.R;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.alnelix.web.ui.display.model.CMSHistoryInfo;

import java.util.List;

/**
 * 历史意见的适配器
 */
public class CMSHistoryAdapter extends BaseAdapter<CMSHistoryInfo.DataBean> {

    public CMSHistoryAdapter(Context context, List<CMSHistoryInfo.DataBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, CMSHistoryInfo.DataBean item) {
        // For example, a submit count of 3 shows as 第3次提交.
        helper.setText(R.id.tsnSubmitNum, "第" + item.getTsnSubmitNum() + "次提交");
        // Only the first opinion of each submission is shown; a null or empty list clears the opinion
        // fields and stops after the submit count.
        if(item.getCensorDetailOpition()==null || item.getCensorDetailOpition().size()==0){
            // Empty strings are set instead of skipping the fields, so a reused row does not keep
            // text from a previous entry.
            helper.setText(R.id.clbUserName, "").setText(R.id.clbName, "").setText(R.id.clbCensorState, "")
                    .setText(R.id.clbCensorType, "").setText(R.id.clbCensorOpinion, "");
            return;
        }
        helper.setText(R.id.clbUserName, item.getCensorDetailOpition().get(0).getClbUserName());
        helper.setText(R.id.clbName, item.getCensorDetailOpition().get(0).getClbName());
        // State codes 1, 2 and 3 each set a matching text color and a label: 待审核, 已通过 and 已打回.
        if (item.getCensorDetailOpition().get(0).getClbCensorState() == 1) {
            helper.setTextColorRes(R.id.clbCensorState, R.color.g_color_audit)
                    .setText(R.id.clbCensorState, "待审核");
        }
        if (item.getCensorDetailOpition().get(0).getClbCensorState() == 2) {
            helper.setTextColorRes(R.id.clbCensorState, R.color.g_color_pass).
                    setText(R.id.clbCensorState, "已通过");
        }
        if (item.getCensorDetailOpition().get(0).getClbCensorState() == 3) {
            helper.setTextColorRes(R.id.clbCensorState, R.color.g_color_back)
                    .setText(R.id.clbCensorState, "已打回");
        }
        // Type 0 is labeled 单审即过 and type 1 is labeled 全审即过, and only the text changes, not the
        // color.
        if (item.getCensorDetailOpition().get(0).getClbCensorType() == 0) {
            helper.setText(R.id.clbCensorType, "单审即过");
        }
        if (item.getCensorDetailOpition().get(0).getClbCensorType() == 1) {
            helper.setText(R.id.clbCensorType, "全审即过");
        }
        // The opinion text comes from the same first entry as every field above.
        helper.setText(R.id.clbCensorOpinion, item.getCensorDetailOpition().get(0).getClbCensorOpinion());
    }
}
