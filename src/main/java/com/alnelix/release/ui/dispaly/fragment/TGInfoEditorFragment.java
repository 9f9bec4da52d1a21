/*
 * Edits the descriptive metadata of a display item held by the host TGCreateActivity: cover image,
 * column, topic, author, subtitle, eyebrow head, source link, source, keywords and summary.
 * onViewCreated fills the widgets from the activity's fields, then initData copies the same values
 * into this fragment's public String fields, which serve as a working copy. Column, topic and
 * author come from picker activities started with startActivityForResult. The cover comes from a
 * resource picker that opens only after a network call returns a resource base URL.
 * onActivityResult writes each pick into the working copy and its widget, and nothing in this
 * class writes values back to the activity.
 */
package com.alnelix.release.ui.dispaly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.alnelix.release.ui.dispaly.activity.TGCreateActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TGInfoEditorFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Typed text lives only in these public EditTexts, because this class never copies their
     * contents into the String fields below, so current values must be read from the views.
     */
    public EditText et_keyword, et_browhead, et_summary, et_link, et_source, et_subhead;
    public TextView tv_column, tv_autor, tv_topic;
    private TGCreateActivity activity;
    public ImageView image;
    /**
     * Working copy of the cover URL, where an empty string means no cover; it is set by initData,
     * by a resource pick, or cleared by the iv_cha button.
     */
    public String realeaseLowImage = "";
    public String mainColumnName = "";
    public ImageView iv_cha;
    public String realeaseSubtitle = "";
    public String releaseEyebrowHead = "";
    public String realeaseSourceUrl = "";
    public String mainSources = "";
    public String mainKeyWords = "";
    public String mainAuthor = "";
    public String mainSummary = "";

    /**
     * The two ids have no widget of their own; they change only through initData and the column
     * and topic picker results.
     */
    public String mainFolderName = "", mainColumnId = "", mainFolderId = "";
    @Override
    protected int setLayoutId() {
        return R.layout.g_fragment_info_edit;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host to be TGCreateActivity; any other host throws
        // ClassCastException here.
        activity = (TGCreateActivity) mActivity;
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
        et_browhead = (EditText) view.findViewById(R.id.et_browhead);
        et_subhead = (EditText) view.findViewById(R.id.et_subhead);
        et_link = (EditText) view.findViewById(R.id.et_link);
        et_source = (EditText) view.findViewById(R.id.et_source);//来源
        et_keyword = (EditText) view.findViewById(R.id.et_keyword);
        et_summary = (EditText) view.findViewById(R.id.et_summary);
        // The cover is loaded and the remove button shown only when the activity already has a
        // cover URL; otherwise the layout's default image stays.
        if (!TextUtils.isEmpty(activity.realeaseLowImage)) {
            Picasso.with(activity).load(activity.realeaseLowImage).into(image);
            iv_cha.setVisibility(View.VISIBLE);
        }
        tv_column.setText(activity.mainColumnName);
        tv_topic.setText(activity.mainFolderName);
        et_subhead.setText(activity.realeaseSubtitle);
        et_browhead.setText(activity.releaseEyebrowHead);
        et_link.setText(activity.realeaseSourceUrl);
        et_source.setText(activity.mainSources);
        et_keyword.setText(activity.mainKeyWords);
        tv_autor.setText(activity.mainAuthor);
        et_summary.setText(activity.mainSummary);

        // initData runs on every view creation, so if the view is rebuilt, picks made earlier are
        // replaced by the activity's values, since picks never reach the activity.
        initData();
    }


    public void initData() {

        realeaseLowImage = activity.realeaseLowImage;
        mainColumnName = activity.mainColumnName;
        realeaseSubtitle = activity.realeaseSubtitle;
        releaseEyebrowHead = activity.releaseEyebrowHead;
        realeaseSourceUrl = activity.realeaseSourceUrl;
        mainSources = activity.mainSources;
        mainKeyWords = activity.mainKeyWords;//关键词
        mainAuthor = activity.mainAuthor;
        mainSummary = activity.mainSummary;
        mainColumnId = activity.mainColumnId;
        mainFolderId = activity.mainFolderId;
        mainFolderName = activity.mainFolderName;
    }

    @Override
    public void onClick(View view) {
        // Each picker gets its own request code, and onActivityResult accepts a result only when
        // the result code equals that same number.
        int id = view.getId();
        if (id == R.id.tv_column) {
            startActivityForResult(new Intent(activity, ColumnActivity.class), 1003);
        } else if (id == R.id.tv_topic) {
            startActivityForResult(new Intent(activity, TopicActivity.class), 1008);
        } else if (id == R.id.tv_autor) {
            startActivityForResult(new Intent(activity, AuthorActivity.class), 1009);
        } else if (id == R.id.iv_cha) {
            // Clearing the cover restores the add-cover drawable, hides the remove button and
            // empties only this fragment's copy, leaving activity.realeaseLowImage as it was.
            image.setImageResource(R.drawable.tianjiafengmian_btn);
            iv_cha.setVisibility(View.GONE);
            realeaseLowImage = "";
        } else if (id == R.id.image) {

            // The network request is sent only when FastClickUtils.isFastClick() returns true.
            if (FastClickUtils.isFastClick()) {
                // Fetches the parameter list for "PUB_CFB_SERVER" and, on success, stores the
                // first entry's value in PublicData before starting ResourceSelectActivity.
                NetClient.getInstance().initLocationManager(HttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl())
                        .getResourceUrl("PUB_CFB_SERVER")
                        .enqueue(new Callback<BaseResultEntity<List<FastUrlData>>>() {
                            @Override
                            public void onResponse(Call<BaseResultEntity<List<FastUrlData>>> call, Response<BaseResultEntity<List<FastUrlData>>> response) {
                                if (response.code() == 200 && response.body() != null) {
                                    // Status must be true and the list must hold at least one
                                    // entry; a false status or an empty list shows the same
                                    // "cannot get resource path" toast as an HTTP error.
                                    if (response.body().isStatus() && response.body().getData() != null && response.body().getData().size() != 0) {
                                        PublicData.getInstance().setResourceUrl(response.body().getData().get(0).getParameterValue());
                                        Intent intent;
                                        intent = new Intent(activity, ResourceSelectActivity.class);
                                        // Single selection, pictures only, since only one cover is
                                        // kept.
                                        intent.putExtra("isMulti", false);
                                        intent.putExtra("isPicOnly", true);
                                        // The response arrives asynchronously, and a fragment no
                                        // longer attached to its activity cannot start an activity
                                        // for result, so the picker is skipped in that case.
                                        if (isAdded()) {
                                            startActivityForResult(intent, 1006);
                                        }
                                    } else {
                                        ToastUtil.showToastInCenter(activity, "无法获取资源路径");
                                    }
                                } else {
                                    ToastUtil.showToastInCenter(activity, "无法获取资源路径");
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseResultEntity<List<FastUrlData>>> call, Throwable t) {
                                // Network failure shows the same toast as a bad response, so the
                                // user sees one message for every failed path.
                                ToastUtil.showToastInCenter(activity, "无法获取资源路径");
                            }
                        });

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 1008, so a cancelled picker (result code 0) or any other result
        // leaves the topic unchanged.
        if (requestCode == 1008 && resultCode == 1008) {
            if (data != null) {
                mainFolderId = data.getStringExtra("topicId");
                mainFolderName = data.getStringExtra("topicName");
                tv_topic.setText(mainFolderName);
            }
        }

        if (requestCode == 1006 && resultCode == 1006) {
            if (data != null) {
                ArrayList<String> filePaths = data.getStringArrayListExtra("resourceUrl");
                // An empty or missing list keeps the current cover; otherwise only the first path
                // is used.
                if (filePaths == null || filePaths.size() == 0) {
                    return;
                } else {
                    realeaseLowImage = filePaths.get(0);
                    Picasso.with(activity).load(realeaseLowImage).into(image);
                    iv_cha.setVisibility(View.VISIBLE);
                }
            }
        }

        if (requestCode == 1009 && resultCode == 1009) {
            if (data != null) {
                // The author label shows the AuthorId extra itself, and the same string becomes
                // mainAuthor.
                mainAuthor = data.getStringExtra("AuthorId");
                tv_autor.setText(mainAuthor);
            }
        }
        if (requestCode == 1003 && resultCode == 1003) {
            if (data != null) {
                // Column id and name are updated together from the same result, so they stay
                // paired.
                mainColumnId = data.getStringExtra("columnId");
                mainColumnName = data.getStringExtra("columnName");
                tv_column.setText(mainColumnName);
            }
        }
    }
}
