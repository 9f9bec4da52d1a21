/*
 * Edits the descriptive details of a CMS article (cover image, column, topic, media column,
 * author, subtitle, link, source, keywords, summary and the comment switch) for the hosting
 * CMSCreateActivity. onViewCreated binds the views, fills them from the activity's fields and then
 * calls initData, which copies the same values into this fragment's public fields. From then on,
 * picker rows start child activities with request codes, and onActivityResult writes the returned
 * ids and names into those fields and their labels. Tapping the cover first fetches a resource
 * server address over the network, stores it in PublicData, and only then opens a single-picture
 * selector.
 */
package com.alnelix.web.ui.display.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.HttpPostInteface;
import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.ui.author.actvity.AuthorActivity;
import com.alnelix.common.ui.cloumn.activity.ColumnActivity;
import com.alnelix.common.ui.resource.activity.ResourceSelectActivity;
import com.alnelix.common.ui.resource.model.FastUrlData;
import com.alnelix.common.ui.topic.activity.TopicActivity;
import com.alnelix.common.util.FastClickUtils;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.web.ui.display.activity.CMSCreateActivity;
import com.alnelix.web.ui.hogocolumn.activity.HogeColumnActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick serves every tappable view and tells them apart by view id.
 */
public class CMSInfoEditorFragment extends BaseFragment implements View.OnClickListener{
    public ImageView image,iv_cha;
    public TextView tv_column,tv_topic,tv_media_column,tv_autor;
    /**
     * Assigned in onViewCreated; the click and result handlers read it, so they rely on the view
     * having been created first.
     */
    private CMSCreateActivity activity;
    public EditText et_subhead, et_link, et_source, et_keyword, et_summary;
    public Switch sw;
    public String cmsLowImage = "";//封面图
    public String mainColumnName = "";//稿件专栏名
    public String cmsSubtitle = "";//副标题
    public String hjColumnName = "";//媒体专栏名
    public String hjColumnId  = "";//媒体专栏id
    public String cmsSourceUrl = "";//链接
    public String mainSources = "";//来源
    public String mainKeyWords = "";//关键词
    public String mainAuthor = "";//署名
    public String mainSummary = "";//摘要
    public String mainFolderName  = "" ;//稿件专题名
    public String mainColumnId = "";//专栏ID
    public String mainFolderId = "";//专题ID
    /**
     * onViewCreated treats any non-zero value as allowed, so only 0 turns the switch off.
     */
    public int hjIsComment = 0;//评论值0（不允许评论）1(允许评论)


    @Override
    protected int setLayoutId() {
        return R.layout.cms_fragment_info_edit ;
    }

        @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast fails with ClassCastException if this fragment is hosted by any activity other
        // than CMSCreateActivity.
        activity = (CMSCreateActivity) mActivity;
        image = (ImageView) view.findViewById(R.id.image);
        image.setOnClickListener(this);
        iv_cha = (ImageView) view.findViewById(R.id.iv_cha);
        iv_cha.setOnClickListener(this);
        tv_column = (TextView) view.findViewById(R.id.tv_column);
        tv_column.setOnClickListener(this);
        tv_topic = (TextView) view.findViewById(R.id.tv_topic);
        tv_topic.setOnClickListener(this);
        tv_autor = (TextView) view.findViewById(R.id.tv_autor);
        tv_autor.setOnClickListener(this);
        tv_media_column = (TextView) view.findViewById(R.id.tv_media_column);
        tv_media_column.setOnClickListener(this);

        et_subhead = (EditText) view.findViewById(R.id.et_subhead);
        et_link = (EditText) view.findViewById(R.id.et_link);
        et_source = (EditText) view.findViewById(R.id.et_source);
        et_keyword = (EditText) view.findViewById(R.id.et_keyword);
        et_summary = (EditText) view.findViewById(R.id.et_summary);
        sw = (Switch) view.findViewById(R.id.sw);

        // The cover and its delete icon iv_cha appear only when the activity holds a non-empty
        // image URL; otherwise both keep their layout defaults.
        if (!TextUtils.isEmpty(activity.cmsLowImage)) {
            Picasso.with(activity).load(activity.cmsLowImage).into(image);
            iv_cha.setVisibility(View.VISIBLE);
        }
        tv_column.setText(activity.mainColumnName);
        tv_topic.setText(activity.mainFolderName);
        et_subhead.setText(activity.cmsSubtitle);
        tv_media_column.setText(activity.hjColumnName);
        et_link.setText(activity.cmsSourceUrl);
        et_source.setText(activity.mainSources);
        et_keyword.setText(activity.mainKeyWords);
        tv_autor.setText(activity.mainAuthor);
        et_summary.setText(activity.mainSummary);
        if(activity.hjIsComment == 0){
            sw.setChecked(false);
        } else {
            sw.setChecked(true);
        }
        // initData runs after the views are filled, so later picks and cover deletion change this
        // fragment's copies rather than the activity's fields.
        initData();
    }

    /**
     * Overwrites every working field with the activity's value, so calling it again discards any
     * picks made since the view was created.
     */
    public void initData() {
        cmsLowImage = activity.cmsLowImage ;
        mainColumnName = activity.mainColumnName ;
        cmsSubtitle = activity.cmsSubtitle ;
        hjColumnName = activity.hjColumnName ;
        hjColumnId = activity.hjColumnId ;
        cmsSourceUrl = activity.cmsSourceUrl ;
        mainSources = activity.mainSources ;
        mainKeyWords = activity.mainKeyWords ;
        mainAuthor = activity.mainAuthor ;
        mainSummary = activity.mainSummary ;
        mainColumnId = activity.mainColumnId ;
        mainFolderId = activity.mainFolderId ;
        mainFolderName = activity.mainFolderName ;
        hjIsComment = activity.hjIsComment ;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each picker's request code is also the result code that onActivityResult checks, so a
        // picker must finish with that same code for its result to be used (for example, 1003 for
        // the column picker).
        if (id == R.id.tv_column) {
            Intent intent = new Intent(activity, ColumnActivity.class);
            startActivityForResult(intent, 1003);
        } else if (id == R.id.tv_media_column) {
            Intent intent = new Intent(activity, HogeColumnActivity.class);
            startActivityForResult(intent, 1011);
        } else if (id == R.id.tv_topic) {
            Intent intent = new Intent(activity, TopicActivity.class);
            startActivityForResult(intent, 1008);
        } else if (id == R.id.tv_autor) {
            Intent intent = new Intent(activity, AuthorActivity.class);
            startActivityForResult(intent, 1009);
        } else if (id == R.id.iv_cha) {
            // Deleting the cover restores the add-cover drawable, hides the delete icon and clears
            // the stored URL, so the fragment holds no cover.
            image.setImageResource(R.drawable.tianjiafengmian_btn);
            iv_cha.setVisibility(View.GONE);
            cmsLowImage = "";
        } else if (id == R.id.image) {
            // Continues only when FastClickUtils.isFastClick() returns true.
            if (!FastClickUtils.isFastClick()) return;
            // 先获取资源服务地址，再打开单选图片的资源选择页
            NetClient.getInstance().initLocationManager(HttpPostInteface.class,
                    new HeaderInterceptor(), PublicData.getInstance().getUrl())
                    .getResourceUrl("PUB_CFB_SERVER")
                    .enqueue(new Callback<BaseResultEntity<List<FastUrlData>>>() {
                        @Override
                        public void onResponse(Call<BaseResultEntity<List<FastUrlData>>> call,
                                               Response<BaseResultEntity<List<FastUrlData>>> response) {
                            // Continues only on an HTTP 200 with a body; any other response shows
                            // the same toast as a failed call.
                            if (response.code() == 200 && response.body() != null) {
                                if (response.body().isStatus() && response.body().getData() != null
                                        && response.body().getData().size() != 0) {
                                    // Only the first returned entry's parameter value is used, and
                                    // it is saved in the PublicData singleton before the selector
                                    // opens.
                                    PublicData.getInstance().setResourceUrl(response.body().getData().get(0).getParameterValue());
                                    Intent intent = new Intent(activity, ResourceSelectActivity.class);
                                    // Opens the selector in single-choice, pictures-only mode, so
                                    // the 1006 result is expected to carry one picture URL.
                                    intent.putExtra("isMulti", false);
                                    intent.putExtra("isPicOnly", true);
                                    // The response arrives asynchronously, and the fragment may
                                    // have been detached by then; starting an activity from a
                                    // detached fragment throws IllegalStateException, so that case
                                    // is skipped.
                                    if (isAdded()) {
                                        startActivityForResult(intent, 1006);
                                    }
                                } else {
                                    // Status false, null data or an empty list all lead here.
                                    ToastUtil.showToastInCenter(activity, "无法获取资源路径");
                                }
                            } else {
                                ToastUtil.showToastInCenter(activity, "无法获取资源路径");
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResultEntity<List<FastUrlData>>> call, Throwable t) {
                            // A network or parsing failure gives the same message as a bad
                            // response.
                            ToastUtil.showToastInCenter(activity, "无法获取资源路径");
                        }
                    });
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch below acts only when both request code and result code match, and it ignores
        // a null Intent. A cancelled picker that returns a different result code therefore leaves
        // the fields unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        //选择稿件专题
        if (requestCode == 1008 && resultCode == 1008) {
            if (data != null) {
                // getStringExtra returns null when the extra is missing, so the field becomes null
                // and the label shows no text.
                mainFolderId = data.getStringExtra("topicId");
                mainFolderName = data.getStringExtra("topicName");
                tv_topic.setText(mainFolderName);
            }
        }
        //选择封面图
        if (requestCode == 1006 && resultCode == 1006) {
            if (data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("resourceUrl");
                if (list != null && list.size() != 0) {
                    // Only the first URL is kept, which matches the single-choice mode requested
                    // in onClick.
                    cmsLowImage = list.get(0);
                    Picasso.with(activity).load(cmsLowImage).into(image);
                    iv_cha.setVisibility(View.VISIBLE);
                }
            }
        }
        if (requestCode == 1009 && resultCode == 1009) {
            if (data != null) {
                // The string returned under AuthorId is both stored as the author and shown on the
                // label as it is.
                mainAuthor = data.getStringExtra("AuthorId");
                tv_autor.setText(mainAuthor);
            }
        }

        //选择稿件专栏
        if (requestCode == 1003
                && resultCode == 1003) {
            if (data!= null) {
                mainColumnId = data.getStringExtra("columnId");
                mainColumnName = data.getStringExtra("columnName");
                tv_column.setText(mainColumnName);
            }

        }

        //选择媒体专栏
        if((requestCode == 1011)
                &&(resultCode == 1011)){
            // This is the last branch, so returning early skips nothing else.
            if(data==null){
                return ;
            }
            hjColumnId =data.getStringExtra("HogeId");
            hjColumnName =data.getStringExtra("HogeName");
            tv_media_column.setText(hjColumnName);
        }
    }
}
