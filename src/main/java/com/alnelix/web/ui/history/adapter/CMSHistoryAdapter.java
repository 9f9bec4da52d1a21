/*
 * Binds a history entry to a row like the display view adapter does, but also gives the state
 * label a background drawable chosen by state. CMSHistortyDialog uses this adapter.
 */
package com.alnelix.web.ui.history.adapter;

import android.content.Context;

import com.alnelix.R;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;
import com.alnelix.web.ui.display.model.CMSHistoryInfo;

import java.util.List;

public class CMSHistoryAdapter extends BaseAdapter<CMSHistoryInfo.DataBean> {

    public CMSHistoryAdapter(Context context, List<CMSHistoryInfo.DataBean> data, int layoutResId) {
        super(context, data, layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, CMSHistoryInfo.DataBean item) {
        // A submit count of 2, for example, shows as 第2次提交.
        helper.setText(R.id.tsnSubmitNum, "第" + item.getTsnSubmitNum() + "次提交");
        // Only the first opinion in the list feeds the row, and the list is read without a null
        // check, so the model must supply a list, which may be empty.
        if(item.getCensorDetailOpition().size()!=0){
            helper.setText(R.id.clbUserName, item.getCensorDetailOpition().get(0).getClbUserName());
            helper.setText(R.id.clbName, item.getCensorDetailOpition().get(0).getClbName());
            // States 1, 2 and 3 each pair a text color with their own background shape and a
            // label: 待审核, 已通过 and 已打回.
            if (item.getCensorDetailOpition().get(0).getClbCensorState() == 1) {
                helper.setTextColorRes(R.id.clbCensorState, R.color.g_color_audit)
                        .setBackgroundRes(R.id.clbCensorState, R.drawable.g_shape_audit1)
                        .setText(R.id.clbCensorState, "待审核");
            }
            if (item.getCensorDetailOpition().get(0).getClbCensorState() == 2) {
                helper.setTextColorRes(R.id.clbCensorState, R.color.g_color_pass)
                        .setBackgroundRes(R.id.clbCensorState, R.drawable.g_shape_pass1)
                        .setText(R.id.clbCensorState, "已通过");
            }
            if (item.getCensorDetailOpition().get(0).getClbCensorState() == 3) {
                helper.setTextColorRes(R.id.clbCensorState, R.color.g_color_back)
                        .setBackgroundRes(R.id.clbCensorState, R.drawable.g_shape_back1)
                        .setText(R.id.clbCensorState, "已打回");
            }
            // Type 0 shows 单审即过 and type 1 shows 全审即过.
            if (item.getCensorDetailOpition().get(0).getClbCensorType() == 0) {
                helper.setText(R.id.clbCensorType, "单审即过");
            }
            if (item.getCensorDetailOpition().get(0).getClbCensorType() == 1) {
                helper.setText(R.id.clbCensorType, "全审即过");
            }
            helper.setText(R.id.clbCensorOpinion, item.getCensorDetailOpition().get(0).getClbCensorOpinion());
        } else {
            helper.setText(R.id.clbUserName, "");
            helper.setText(R.id.clbName, "");
            // The background is reset along with the text, so an emptied row carries no leftover
            // state styling from an earlier binding.
            helper.setBackgroundRes(R.id.clbCensorState, 0)
                    .setText(R.id.clbCensorState, "");
            helper.setText(R.id.clbCensorType, "");
            helper.setText(R.id.clbCensorOpinion, "");
        }
    }
}
