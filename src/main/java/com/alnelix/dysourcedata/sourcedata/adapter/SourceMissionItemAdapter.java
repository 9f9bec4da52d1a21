/*
 * Binds mission items into rows that show the name, a creation date cut to 10 characters, a status
 * label and the applicant, with no click handling. Status codes 1 to 12 and 23 show 进行中, 100 shows
 * 已完成, 0 shows 待处理, and 101 to 106 and 200 show 已失败, each label in its own colour. Any other code
 * sets neither the text nor the colour, so a recycled row keeps the label it last showed.
 */
package com.alnelix.dysourcedata.sourcedata.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelix.dysourcedata.R;
import com.alnelix.dysourcedata.sourcedata.model.GetSourceMissionResp;

import java.util.ArrayList;

/**
 * 素材任务适配器
 */
public class SourceMissionItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ArrayList<GetSourceMissionResp.ItemsBean> list;
    private LayoutInflater mInflater;

    public SourceMissionItemAdapter(Context context, ArrayList<GetSourceMissionResp.ItemsBean> list) {
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.dyitem_source_mission, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Stores the bound position on the row view so other code can read it from the view tag.
        holder.itemView.setTag(Integer.valueOf(position));

        GetSourceMissionResp.ItemsBean bean = list.get(position);

        ((ViewHolder) holder).tv_title.setText(bean.getName());
        // When created is null, tv_time is not set and keeps whatever it showed before; longer
        // strings are cut to their first 10 characters.
        if (bean.getCreated()!=null) {
            if (bean.getCreated().length()>10) {
                ((ViewHolder) holder).tv_time.setText(bean.getCreated().substring(0, 10));
            }else {
                ((ViewHolder) holder).tv_time.setText(bean.getCreated());
            }
        }
//        执行中
        if (bean.getStatus() == 1 || bean.getStatus() == 2 || bean.getStatus() == 3 || bean.getStatus() == 4
                ||bean.getStatus() == 5 || bean.getStatus() == 6 || bean.getStatus() == 7 || bean.getStatus() == 8
                ||bean.getStatus() == 9 || bean.getStatus() == 10 || bean.getStatus() == 11 || bean.getStatus() == 12
                ||bean.getStatus() == 23){
            ((ViewHolder) holder).tv_status.setText("进行中");
            ((ViewHolder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.color_FF9B11));
        }else if (bean.getStatus() == 100){//已完成
            ((ViewHolder) holder).tv_status.setText("已完成");
            ((ViewHolder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.color_46C13A));
        }else if (bean.getStatus() == 0) {
            ((ViewHolder) holder).tv_status.setText("待处理");
            ((ViewHolder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.color_8C8C8C));
        }else if (bean.getStatus() == 101 || bean.getStatus() == 102 || bean.getStatus() == 103 || bean.getStatus() == 104
                ||bean.getStatus() == 105 || bean.getStatus() == 106
                ||bean.getStatus() == 200){
            ((ViewHolder) holder).tv_status.setText("已失败");
            ((ViewHolder) holder).tv_status.setTextColor(mContext.getResources().getColor(R.color.color_FD4242));
        }
        // tv_name is set only when the applicant text contains a slash, and then to the part
        // before the first slash: "a/b" gives "a" and "/b" gives an empty string; otherwise the
        // view keeps its previous text.
        if (!bean.getApplicantInfo().isEmpty()) {
            if (bean.getApplicantInfo().contains("/")&&bean.getApplicantInfo().split("/") != null && bean.getApplicantInfo().split("/").length > 0) {
                ((ViewHolder) holder).tv_name.setText(bean.getApplicantInfo().split("/")[0]);
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the four text views of the mission row so binding only sets their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView tv_time;
        TextView tv_title;
        TextView tv_name;
        TextView tv_status;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }


}
