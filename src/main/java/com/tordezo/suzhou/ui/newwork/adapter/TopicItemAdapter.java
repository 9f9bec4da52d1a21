/*
 * Binds a list of topic records to list rows, reusing each row's child views through a holder
 * stored as the row's tag. Each row shows the title, then a column, a person and a time chosen by
 * the topic type. It also shows an outlined tag whose label and color come from the status. The
 * adapter keeps the caller's list reference, so it reads whatever that list holds when a row is
 * drawn.
 */
package com.tordezo.suzhou.ui.newwork.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordezo.suzhou.R;
import com.tordezo.suzhou.ui.newwork.model.QueryMyselfTopicResp;

import java.util.List;

public class TopicItemAdapter extends BaseAdapter {
    /**
     * Used both to inflate rows and to look up the tag colors from resources.
     */
    private Context context;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    private OnItemClickListener mItemClickListener;

    /**
     * This is the same list object passed to the constructor, not a copy, so the row count and row
     * contents follow later changes the caller makes to it.
     */
    private List<QueryMyselfTopicResp.DataBean.ListBean> list;

    public TopicItemAdapter(Context context, List<QueryMyselfTopicResp.DataBean.ListBean> data) {
        this.context = context;
        list = data;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows. The constructor stores the list as given, so a list must
        // be supplied before the view asks for the count.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than staying with a
        // record when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available. The layout is inflated once and
        // its five text views are cached in a holder tagged on the row, so later binds skip the
        // findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing the parent with attachToRoot false applies the row XML's layout params but
            // leaves attaching the row to the list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tools_baoti, parent, false);
            viewHolder.tv_content = convertView.findViewById(R.id.tv_content);
            viewHolder.tv_column = convertView.findViewById(R.id.tv_column);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
            viewHolder.tv_flag = convertView.findViewById(R.id.tv_flag);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row still shows the previous item, so every field below has to be
            // overwritten.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_content.setText(list.get(position).getTopicTitle());
        // The type is checked by calling equals on the returned string, so each item needs a
        // non-null type. A type other than "0" or "1" leaves the column, name and time text from
        // whatever item the recycled row last held.
        if (list.get(position).getTopicType().equals("0")) {//选题
            viewHolder.tv_column.setText(list.get(position).getPrePushColumnStr());
            viewHolder.tv_name.setText(list.get(position).getTopicCreator());
            viewHolder.tv_time.setText(list.get(position).getTopicCreateTime());

        } else if (list.get(position).getTopicType().equals("1")) {//采访
            // For type "1", the same three fields take the report column, the principals and the
            // start time instead.
            viewHolder.tv_column.setText(list.get(position).getPreReportColumnStr());
            viewHolder.tv_name.setText(list.get(position).getPrincipalsStr());
            viewHolder.tv_time.setText(list.get(position).getTopicHaptimeStart());
        }
        int color = Color.parseColor("#ffffff");
        // A new drawable is built on each bind, so rows never share one. It has a white fill and a
        // 4-pixel corner radius, and each matching branch below adds a 2-pixel stroke in the tag's
        // color.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);   // 设置颜色
        shape.setCornerRadius(4);// 设置边角
        // Clearing the text and background first matters for recycled rows, because an item with
        // no matching status would otherwise keep the previous item's tag. The text color is not
        // reset, which is invisible while the text is empty.
        viewHolder.tv_flag.setText("");
        viewHolder.tv_flag.setBackground(null);
        // Status "0" gets a tag only when the type is also "0", so a type "1" item with status "0"
        // shows no tag. Comparing the literal against the status means a null status matches
        // nothing.
        if (list.get(position).getTopicType().equals("0") && "0".equals(list.get(position).getTopicStatus())) {
            viewHolder.tv_flag.setText("已选择");
            int colorFlag = context.getResources().getColor(R.color.color_check);
            viewHolder.tv_flag.setTextColor(colorFlag);
            shape.setStroke(2, colorFlag);
            viewHolder.tv_flag.setBackground(shape);
        }
        // Statuses "1" to "8" each have their own label and color resource. Any other status
        // leaves the tag empty.
        if ("1".equals(list.get(position).getTopicStatus())) {
            // These checks ignore the type. A status can match at most one of them and none
            // matches "0", so they never overwrite the block above.
            viewHolder.tv_flag.setText("已保存");
            int colorFlag = context.getResources().getColor(R.color.color_save);
            viewHolder.tv_flag.setTextColor(colorFlag);
            shape.setStroke(2, colorFlag);
            viewHolder.tv_flag.setBackground(shape);
        } else if ("2".equals(list.get(position).getTopicStatus())) {
            viewHolder.tv_flag.setText("待选择");
            int colorFlag = context.getResources().getColor(R.color.color_wait);
            viewHolder.tv_flag.setTextColor(colorFlag);
            shape.setStroke(2, colorFlag);
            viewHolder.tv_flag.setBackground(shape);
        } else if ("3".equals(list.get(position).getTopicStatus())) {
            viewHolder.tv_flag.setText("进行中");
            int colorFlag = context.getResources().getColor(R.color.color_going);
            viewHolder.tv_flag.setTextColor(colorFlag);
            shape.setStroke(2, colorFlag);
            viewHolder.tv_flag.setBackground(shape);
        } else if ("4".equals(list.get(position).getTopicStatus())) {
            viewHolder.tv_flag.setText("审核中");
            int colorFlag = context.getResources().getColor(R.color.color_audit);
            viewHolder.tv_flag.setTextColor(colorFlag);
            shape.setStroke(2, colorFlag);
            viewHolder.tv_flag.setBackground(shape);
        } else if ("5".equals(list.get(position).getTopicStatus())) {
            viewHolder.tv_flag.setText("已通过");
            int colorFlag = context.getResources().getColor(R.color.color_pass);
            viewHolder.tv_flag.setTextColor(colorFlag);
            shape.setStroke(2, colorFlag);
            viewHolder.tv_flag.setBackground(shape);
        } else if ("6".equals(list.get(position).getTopicStatus())) {
            viewHolder.tv_flag.setText("已打回");
            int colorFlag = context.getResources().getColor(R.color.color_back);
            viewHolder.tv_flag.setTextColor(colorFlag);
            shape.setStroke(2, colorFlag);
            viewHolder.tv_flag.setBackground(shape);
        } else if ("7".equals(list.get(position).getTopicStatus())) {
            viewHolder.tv_flag.setText("已终止");
            int colorFlag = context.getResources().getColor(R.color.color_stop);
            viewHolder.tv_flag.setTextColor(colorFlag);
            shape.setStroke(2, colorFlag);
            viewHolder.tv_flag.setBackground(shape);
        } else if ("8".equals(list.get(position).getTopicStatus())) {
            viewHolder.tv_flag.setText("已完成");
            int colorFlag = context.getResources().getColor(R.color.color_complete);
            viewHolder.tv_flag.setTextColor(colorFlag);
            shape.setStroke(2, colorFlag);
            viewHolder.tv_flag.setBackground(shape);
        }

        // Returns the new or recycled row, now bound to this position.
        return convertView;
    }


    /**
     * Created once per inflated row and reused each time that row is recycled.
     */
    class ViewHolder {
        TextView tv_content;
        TextView tv_column;
        TextView tv_name;
        TextView tv_time;
        TextView tv_flag;
    }

    /**
     * Callback taking an int, set through setItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(int i);
    }
}
