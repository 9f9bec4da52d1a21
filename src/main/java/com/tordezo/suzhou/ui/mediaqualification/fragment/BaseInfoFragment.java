/*
 * Shows the basic metadata of one media item passed in through the fragment arguments under the
 * key "info". onCreateView reads that item, binds the TextViews from fragment_base_info, and fills
 * title, size and creator directly from the item. The remaining fields come from its extended
 * attributes, matched by attribute id. Without an item, every field keeps its layout text.
 */
package com.tordezo.suzhou.ui.mediaqualification.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.sourcedata.sourcedata.model.SourceSearchResp;
import com.alnelix.sourcedata.utils.FileUtils;
import com.tordezo.suzhou.R;

import java.util.List;

public class BaseInfoFragment extends BaseFragment{
    private TextView tv_title;
    //栏目名称
    private TextView tv_channel_name;
    //频道
    private TextView tv_play_channel_name;
    //文件大小
    private TextView tv_filesize;
    //主题分类
    private TextView tv_topic_classify;
    //制作时间
    private TextView tv_finish_time;
    //创建者
    private TextView tv_creater;
    //创建者并列名
    private TextView tv_creater2;
    //创建者其他信息
    private TextView tv_creater_other_info;
    //创建方式
    private TextView tv_create_way;

    /**
     * Set only when the arguments carry a non-null "info" value; it stays null otherwise, and then
     * no text is filled in.
     */
    private SourceSearchResp.ItemListBean itemListBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the framework adds the returned view to the
        // container itself.
        View view  = inflater.inflate(setLayoutId(),container,false);
        if (getArguments() != null) {
            if (getArguments().getSerializable("info") != null) {
                itemListBean = (SourceSearchResp.ItemListBean) getArguments().getSerializable("info");
            }
        }
        tv_title = view.findViewById(R.id.tv_title);
        tv_channel_name = view.findViewById(R.id.tv_channel_name);
        tv_play_channel_name = view.findViewById(R.id.tv_play_channel_name);
        tv_filesize = view.findViewById(R.id.tv_filesize);
        tv_topic_classify = view.findViewById(R.id.tv_topic_classify);
        tv_finish_time = view.findViewById(R.id.tv_finish_time);
        tv_creater = view.findViewById(R.id.tv_creater);
        tv_creater2 = view.findViewById(R.id.tv_creater2);
        tv_creater_other_info = view.findViewById(R.id.tv_creater_other_info);
        tv_create_way = view.findViewById(R.id.tv_create_way);
        if (itemListBean != null){
            // Prefers the original name; when it is the empty string the item's name is shown
            // instead, e.g. originalName "" and name "clip01" shows clip01.
            tv_title.setText(itemListBean.getOriginalName().isEmpty() ? itemListBean.getName() : itemListBean.getOriginalName());
            tv_filesize.setText(FileUtils.getDataSize(itemListBean.getUsedSpace()));
            tv_creater.setText(itemListBean.getCreatorName());
            List<SourceSearchResp.ItemListBean.ExtendAttributesBean> list = itemListBean.getExtendAttributes();
            // Each attribute whose id matches one of the labels fills its field and unmatched ids
            // are ignored. If an id repeats, the later value overwrites the earlier one, since
            // setText replaces the text.
            for (SourceSearchResp.ItemListBean.ExtendAttributesBean bean : list){
                if (bean.getId().equals("栏目名称")){
                    tv_channel_name.setText(bean.getValue());
                }else if (bean.getId().equals("频道")){
                    tv_play_channel_name.setText(bean.getValue());
                }else if (bean.getId().equals("主题分类")){
                    tv_topic_classify.setText(bean.getValue());
                }else if (bean.getId().equals("制作完成日期")){
                    tv_finish_time.setText(bean.getValue());
                }else if (bean.getId().equals("创建者并列名")){
                    tv_creater2.setText(bean.getValue());
                }else if (bean.getId().equals("创建者其他信息")){
                    tv_creater_other_info.setText(bean.getValue());
                }else if (bean.getId().equals("创建方式（节目）")){
                    tv_create_way.setText(bean.getValue());
                }
            }
        }
        return view;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_base_info;
    }
}
