package com.alnelix.tv.ui.display.view;

import android.content.Context;

import com.alnelix.R;
import com.alnelix.tv.ui.display.model.TVHistoryInfo;
import com.alnelix.view.base.BaseAdapter;
import com.alnelix.view.base.BaseViewHolder;

import java.util.List;

/**
 * Title: TVHistoryAdapter
 */
public class TVHistoryAdapter extends BaseAdapter<TVHistoryInfo.DataBean> {
    /**
     * 构造方法
     *
     * @param context
     */
    public TVHistoryAdapter(Context context, List<TVHistoryInfo.DataBean> mList, int layoutId) {
        super(context, mList, layoutId);
    }

    /**
     * 转换
     * @param holder
     * @param data
     */
    @Override
    public void convert(BaseViewHolder holder, TVHistoryInfo.DataBean data) {
        //设置提交次数
        holder.setText(R.id.tsnSubmitNum, "第" + data.getTsnSubmitNum() + "次提交");
        // The detail list must not be null. When it is empty, only the submit count is set and the
        // other views are cleared.
        holder.setText(R.id.clbUserName, "").setText(R.id.clbName, "").setText(R.id.clbCensorState, "")
                .setText(R.id.clbCensorType, "").setText(R.id.clbCensorOpinion, "");
        if (data.getCensorDetailOpition().size() != 0) {
            //设置审核人
            holder.setText(R.id.clbUserName, data.getCensorDetailOpition().get(0).getClbUserName());
            //设置审核台名字
            holder.setText(R.id.clbName, data.getCensorDetailOpition().get(0).getClbName());
            //设置当前审核状态
            if (data.getCensorDetailOpition().get(0).getClbCensorState() == 1) {
                // Only the first detail entry is shown. A state other than 1, 2 or 3 leaves the
                // state view empty.
                holder.setTextColorRes(R.id.clbCensorState, R.color.g_color_audit).setText(R.id.clbCensorState, "待审核");
            }
            if (data.getCensorDetailOpition().get(0).getClbCensorState() == 2) {
                holder.setTextColorRes(R.id.clbCensorState, R.color.g_color_pass).setText(R.id.clbCensorState, "已通过");
            }
            if (data.getCensorDetailOpition().get(0).getClbCensorState() == 3) {
                holder.setTextColorRes(R.id.clbCensorState, R.color.g_color_pass).setText(R.id.clbCensorState, "已打回");
            }
            //设置审核类型
            if (data.getCensorDetailOpition().get(0).getClbCensorType() == 0) {
                // A type other than 0 or 1 leaves the type view empty.
                holder.setText(R.id.clbCensorType, "单审即过");
            }
            if (data.getCensorDetailOpition().get(0).getClbCensorType() == 1) {
                holder.setText(R.id.clbCensorType, "全审即过");
            }
            //设置审核意见
            holder.setText(R.id.clbCensorOpinion, data.getCensorDetailOpition().get(0).getClbCensorOpinion());
        }
    }
}
