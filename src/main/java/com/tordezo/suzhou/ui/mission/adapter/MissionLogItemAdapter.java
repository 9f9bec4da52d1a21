/*
 * Renders mission log entries into item_missionlog rows. Each row shows a shortened time, the
 * actor's name, a fixed Chinese action phrase chosen by the entry's type and, for type 1 only, the
 * operator's name. The list is held by reference and read by position, and rows have no click
 * handling.
 */
package com.tordezo.suzhou.ui.mission.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelix.topic2.ui.details.mission.model.MissionLogInfo;
import com.tordezo.suzhou.R;

import java.util.ArrayList;

public class MissionLogItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private ArrayList<MissionLogInfo> list;
    private Context mContext;
    private LayoutInflater mInflater;

    public MissionLogItemAdapter(Context context, ArrayList<MissionLogInfo> list)
    {
        mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type)
    {
        View view =mInflater.inflate(R.layout.item_missionlog,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        holder.itemView.setTag(Integer.valueOf(position));
        MissionLogInfo info = list.get(position);
        // Everything inside this check is skipped for a null entry, leaving the row as last bound.
        // The time drops its last three characters, so a 19-character string shows its first 16. A
        // null time, or one shorter than 3 characters, makes substring throw.
        if (info != null){
            // Starts empty, so a type with no branch below, such as 5 or any value above 6, shows
            // blank action text.
            String mission = "";
            ((ViewHolder) holder).tv_time.setText(info.getTime().substring(0,info.getTime().length()-3));
            ((ViewHolder) holder).tv_name.setText(info.getName());

            // Types 0 to 4 and 6 each map to one fixed label. The chain tests them in order and
            // stops at the first match.
            if (info.getType() == 0)
            {
                mission = "创建了任务";
            }else if (info.getType() == 1)
            {
                mission = "指派给了";
            }else if (info.getType() == 2)
            {
                mission = "完成了任务";
            }else if (info.getType() == 3)
            {
                mission = "重新激活了任务";
            }else if (info.getType() == 4)
            {
                mission = "修改了任务信息";
            }else if(info.getType() == 6){
                mission = "确认了任务";
            }

            ((ViewHolder) holder).tv_mission.setText(mission);
            // Only type 1 shows the executor view, filled with the operator name. Every other type
            // hides it, so a recycled row does not keep a name from a previous entry.
            if (info.getType() == 1)
            {
                ((ViewHolder) holder).tv_excutor.setText(info.getOperatorName());
                ((ViewHolder) holder).tv_excutor.setVisibility(View.VISIBLE);
            }else
            {
                ((ViewHolder) holder).tv_excutor.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    /**
     * Caches the four text views once per inflated row for reuse on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        View itemView;
        TextView tv_time;
        TextView tv_name;
        TextView tv_mission;
        TextView tv_excutor;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            tv_name = ((TextView) itemView.findViewById(R.id.tv_name));
            tv_time =((TextView) itemView.findViewById(R.id.tv_time));
            tv_mission = ((TextView) itemView.findViewById(R.id.tv_mission));
            tv_excutor = ((TextView) itemView.findViewById(R.id.tv_excutor));
        }
    }
}
