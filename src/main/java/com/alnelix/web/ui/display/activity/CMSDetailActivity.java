/*
 * Edit screen for one article: it loads the record whose mainGuid arrives in the intent, fills the
 * form, and sends the edited record back through the save presenter. The loaded values are kept in
 * string fields. On save, the typed fields are refreshed from the form, while picker choices and
 * values the user cannot edit are passed back as they were loaded. Topic, media column, author and
 * cover image are chosen in child activities, and their results come back through
 * onActivityResult, where each branch requires the result code to equal the request code. A
 * successful save returns result code 1002 to the caller and closes the screen.
 */
package com.alnelix.web.ui.display.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.ui.author.actvity.AuthorActivity;
import com.alnelix.common.ui.resource.activity.ResourceSelectActivity;
import com.alnelix.common.ui.resource.model.FastUrlData;
import com.alnelix.common.ui.topic.activity.TopicActivity;
import com.alnelix.common.util.FastClickUtils;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.view.RotateDialog;
import com.alnelix.web.entity.CMSHttpPostInteface;
import com.alnelix.web.ui.display.model.CMSDisplayInfo;
import com.alnelix.web.ui.display.model.CMSSaveInfo;
import com.alnelix.web.ui.display.model.CMSSaveReq;
import com.alnelix.web.ui.display.presenter.CMSDisplayListener;
import com.alnelix.web.ui.display.presenter.CMSDisplayPresenter;
import com.alnelix.web.ui.display.presenter.CMSSaveListener;
import com.alnelix.web.ui.display.presenter.CMSSavePresenter;
import com.alnelix.web.ui.hogocolumn.activity.HogeColumnActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 稿件详情编辑页面
 */

public class CMSDetailActivity extends BaseActivity implements View.OnClickListener, CMSDisplayListener, CMSSaveListener {

    private EditText et_subheader;
    private EditText et_topic;
    private EditText et_media_column;
    private EditText et_source;
    private EditText et_autor;
    private EditText et_keyword;
    private EditText et_link;
    private EditText et_summary;
    private Switch aSwitch;
    private Button btn_save;
    private ImageView img;
    private ImageView cha;
    private ImageView back;
    private RotateDialog dialog;
    private CMSDisplayPresenter displayPresenter;
    private CMSSavePresenter savePresenter;

    /**
     * Copied from the loaded record: mainStatus goes back unchanged in the save request, while
     * hjIsComment only sets the switch's first state, because save reads the switch instead.
     */
    private int mainStatus;
    private int hjIsComment;

    /**
     * Every string starts empty. dispalyComplete replaces most of them with the record's values
     * and maps null to "", but mainHeader, cmsH5Content and mainTextContent are copied as they
     * arrive.
     */
    private String cmsGuid = "";
    private String cmsLowImage = "";
    private String cmsSourceUrl = "";
    private String cmsSubtitle = "";
    private String hjColumnId = "";
    private String hjColumnName = "";
    private String isAuto = "";
    private String mainAuthor = "";
    private String mainChosenType = "";
    private String mainColumnId = "";
    private String mainColumnName = "";
    private String mainCreateUserId = "";
    private String mainCreateUserName = "";
    private String mainFolderId = "";
    private String mainFolderName = "";
    private String mainGuid = "";
    private String mainKeyWords = "";
    private String mainLastModifier = "";
    private String mainLastModifyTime = "";
    private String mainResourcesId = "";
    private String mainSources = "";
    private String mainSubmitTime = "";
    private String mainSummary = "";
    private String mainSystemId = "";
    private String cmsH5Content = "";
    private String mainTextContent = "";
    private String mainHeader = "";

    @Override
    protected int setLayoutId() {
        return R.layout.cms_activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        et_subheader = (EditText) findViewById(R.id.et_subheader);
        et_topic = (EditText) findViewById(R.id.et_topic);
        // Topic, media column and author cannot take focus, so the keyboard never opens for them;
        // a tap opens a picker instead, and the picker's result fills the field.
        et_topic.setFocusable(false);
        et_topic.setOnClickListener(this);
        et_media_column = (EditText) findViewById(R.id.et_media_column);
        et_media_column.setFocusable(false);
        et_media_column.setOnClickListener(this);
        et_source = (EditText) findViewById(R.id.et_source);
        et_autor = (EditText) findViewById(R.id.et_autor);
        et_autor.setFocusable(false);
        et_autor.setOnClickListener(this);
        et_keyword = (EditText) findViewById(R.id.et_keyword);
        et_link = (EditText) findViewById(R.id.et_link);
        et_summary = (EditText) findViewById(R.id.et_summary);
        aSwitch = (Switch) findViewById(R.id.sw);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        img = (ImageView) findViewById(R.id.img);
        img.setOnClickListener(this);
        cha = (ImageView) findViewById(R.id.cha);
        cha.setOnClickListener(this);

        displayPresenter = new CMSDisplayPresenter(this);
        savePresenter = new CMSSavePresenter(this);


        initData();
    }

    private void initData() {
        // Without an intent or a mainGuid extra, no request is sent and no dialog is shown, so the
        // form stays blank and every field keeps "".
        if (null == getIntent()) return;
        if (null == getIntent().getStringExtra("mainGuid")) return;

        if (dialog == null) {
            dialog = new RotateDialog(this);
        }
        dialog.show();

        // The query carries only mainGuid. The answer arrives in dispalyComplete or displayFail,
        // and both close the dialog opened above.
        Map<String, String> map = new HashMap<>();
        map.put("mainGuid", getIntent().getStringExtra("mainGuid"));
        displayPresenter.dispaly(map);
    }

    @Override
    public void onClick(View view) {
        // Each view is handled by its own if block. A view id can match at most one of them, so
        // only one action runs per tap.
        int viewId = view.getId();

        if (viewId == R.id.back) {
            finish();
        }

        if (viewId == R.id.btn_save) {
            // The five free-text fields are read, trimmed, and copied into their fields just
            // before the request is built, so an input of " news " is sent as "news" and
            // whitespace alone becomes "".
            cmsSubtitle = TextUtils.isEmpty(et_subheader.getText().toString().trim()) ? "" : et_subheader.getText().toString().trim();
            mainSources = TextUtils.isEmpty(et_source.getText().toString().trim()) ? "" : et_source.getText().toString().trim();
            mainKeyWords = TextUtils.isEmpty(et_keyword.getText().toString().trim()) ? "" : et_keyword.getText().toString().trim();
            cmsSourceUrl = TextUtils.isEmpty(et_link.getText().toString().trim()) ? "" : et_link.getText().toString().trim();
            mainSummary = TextUtils.isEmpty(et_summary.getText().toString().trim()) ? "" : et_summary.getText().toString().trim();

            // The request combines the typed values above, the picker choices, and values passed
            // through from the load, such as the creator, system id and text content.
            CMSSaveReq req = new CMSSaveReq();

            req.setCmsGuid(cmsGuid);
            req.setCmsH5Content(cmsH5Content);
            req.setCmsLowImage(cmsLowImage);
            req.setCmsSourceUrl(cmsSourceUrl);
            req.setCmsSubtitle(cmsSubtitle);
            req.setHjColumnId(hjColumnId);
            req.setHjColumnName(hjColumnName);
            // hjIsComment is sent from the current switch state.
            req.setHjIsComment(aSwitch.isChecked() ? 1 : 0);
            req.setMainAuthor(mainAuthor);
            req.setMainColumnId(mainColumnId);
            req.setMainColumnName(mainColumnName);
            req.setMainCreateUserId(mainCreateUserId);
            req.setMainCreateUserName(mainCreateUserName);
            req.setMainFolderId(mainFolderId);
            req.setMainFolderName(mainFolderName);
            req.setMainGuid(mainGuid);
            req.setMainHeader(mainHeader);
            // mainIsDeleted is always 1 and mainType always 0 in every save, whatever the loaded
            // record held.
            req.setMainIsDeleted(1);
            req.setMainKeyWords(mainKeyWords);
            req.setMainResourcesId(mainResourcesId);
            req.setMainSources(mainSources);
            req.setMainStatus(mainStatus);
            req.setMainSummary(mainSummary);
            req.setMainSystemId(mainSystemId);
            req.setMainTextContent(mainTextContent);
            req.setMainType(0);
            // The tenant id is read from the shared PublicData singleton, not from the loaded
            // record.
            req.setTenantId(PublicData.getInstance().getTenantId());

            // The outcome arrives in saveComplete or saveFail; no loading dialog is shown while
            // the save runs.
            savePresenter.save(req);
        }

        if (viewId == R.id.et_topic) {
            //专题选择
            startActivityForResult(new Intent(this, TopicActivity.class), 1008);
        }

        if (viewId == R.id.et_media_column) {
            //媒体栏目
            startActivityForResult(new Intent(this, HogeColumnActivity.class), 1011);
        }

        if (viewId == R.id.et_autor) {
            //作者选择
            startActivityForResult(new Intent(this, AuthorActivity.class), 1009);
        }

        if (viewId == R.id.img) {
            // The cover picker starts only when FastClickUtils.isFastClick() returns true;
            // otherwise the tap is dropped.
            if (!FastClickUtils.isFastClick()) return;
            // 封面小图选择
            //先获取资源路径
            NetClient.getInstance().initLocationManager(CMSHttpPostInteface.class,
                    new HeaderInterceptor(), PublicData.getInstance().getUrl()).getResourceUrl("PUB_CFB_SERVER").enqueue(new Callback<BaseResultEntity<List<FastUrlData>>>() {
                @Override
                public void onResponse(Call<BaseResultEntity<List<FastUrlData>>> call, Response<BaseResultEntity<List<FastUrlData>>> response) {
                    // The picker opens only for an HTTP 200 reply whose body has status true and a
                    // non-empty data list. Every other outcome, including a network failure, shows
                    // the same toast and opens nothing.
                    if (response.code() == 200 && response.body() != null) {
                        if (response.body().isStatus() && response.body().getData() != null && response.body().getData().size() != 0) {
                            PublicData.getInstance().setResourceUrl(response.body().getData().get(0).getParameterValue());
                            Intent intent = new Intent(CMSDetailActivity.this, ResourceSelectActivity.class);
                            //表示是否是多选
                            intent.putExtra("isMulti", false);
                            //表示是否是从封面小图穿过去的
                            intent.putExtra("isPicOnly", true);
                            // Opened for a single picture; the 1006 branch of onActivityResult
                            // uses the first URL returned.
                            startActivityForResult(intent, 1006);
                        } else {
                            ToastUtil.showToastInCenter(CMSDetailActivity.this, "无法获取资源路径");
                        }
                    } else {
                        ToastUtil.showToastInCenter(CMSDetailActivity.this, "无法获取资源路径");
                    }
                }

                @Override
                public void onFailure(Call<BaseResultEntity<List<FastUrlData>>> call, Throwable t) {
                    ToastUtil.showToastInCenter(CMSDetailActivity.this, "无法获取资源路径");
                }
            });
        }

        if (viewId == R.id.cha) {
            // Clearing puts back the placeholder, hides the clear button, and empties cmsLowImage,
            // so the next save sends no cover image.
            img.setImageResource(R.drawable.default_img_gray);
            cha.setVisibility(View.GONE);
            cmsLowImage = "";
        }

    }

    @Override
    public void dispalyComplete(CMSDisplayInfo info) {
        // If info or its data is null, nothing is copied and the form is left as it was, but the
        // cover check and the dialog dismissal below still run.
        if (null != info && null != info.getData()) {
            mainHeader = info.getData().getMainHeader();
            cmsH5Content = info.getData().getCmsH5Content();
            mainTextContent = info.getData().getMainTextContent();
            cmsGuid = info.getData().getCmsGuid() == null ? "" : info.getData().getCmsGuid();
            cmsLowImage = info.getData().getCmsLowImage() == null ? "" : info.getData().getCmsLowImage();
            cmsSourceUrl = info.getData().getCmsSourceUrl() == null ? "" : info.getData().getCmsSourceUrl();
            cmsSubtitle = info.getData().getCmsSubtitle() == null ? "" : info.getData().getCmsSubtitle();
            hjColumnId = info.getData().getHjColumnId() == null ? "" : info.getData().getHjColumnId();
            hjColumnName = info.getData().getHjColumnName() == null ? "" : info.getData().getHjColumnName();
            mainAuthor = info.getData().getMainAuthor() == null ? "" : info.getData().getMainAuthor();
            mainChosenType = info.getData().getMainChosenType() == null ? "" : info.getData().getMainChosenType();
            mainColumnId = info.getData().getMainColumnId() == null ? "" : info.getData().getMainColumnId();
            mainColumnName = info.getData().getMainColumnName() == null ? "" : info.getData().getMainColumnName();
            mainCreateUserId = info.getData().getMainCreateUserId() == null ? "" : info.getData().getMainCreateUserId();
            mainCreateUserName = info.getData().getMainCreateUserName() == null ? "" : info.getData().getMainCreateUserName();
            mainFolderId = info.getData().getMainFolderId() == null ? "" : info.getData().getMainFolderId();
            mainFolderName = info.getData().getMainFolderName() == null ? "" : info.getData().getMainFolderName();
            mainGuid = info.getData().getMainGuid() == null ? "" : info.getData().getMainGuid();
            mainKeyWords = info.getData().getMainKeyWords() == null ? "" : info.getData().getMainKeyWords();
            mainResourcesId = info.getData().getMainResourcesId() == null ? "" : info.getData().getMainResourcesId();
            mainSources = info.getData().getMainSources() == null ? "" : info.getData().getMainSources();
            mainSummary = info.getData().getMainSummary() == null ? "" : info.getData().getMainSummary();
            mainSystemId = info.getData().getMainSystemId() == null ? "" : info.getData().getMainSystemId();
            mainStatus = info.getData().getMainStatus();
            hjIsComment = info.getData().getHjIsComment();

            //设置数据
            et_subheader.setText(cmsSubtitle);
            et_topic.setText(mainFolderName);
            et_media_column.setText(hjColumnName);
            et_source.setText(mainSources);
            et_autor.setText(mainAuthor);
            et_keyword.setText(mainKeyWords);
            et_link.setText(cmsSourceUrl);
            et_summary.setText(mainSummary);
            // Any nonzero value turns the switch on: 1 gives on and 0 gives off.
            aSwitch.setChecked(hjIsComment == 0 ? false : true);
        }

        // The cover and its clear button are shown only when a URL is present. An empty value
        // leaves the placeholder from the layout in place.
        if (!TextUtils.isEmpty(cmsLowImage)) {
            Picasso.with(this).load(cmsLowImage).into(img);
            cha.setVisibility(View.VISIBLE);
        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void displayFail(String msg) {
        // The loading dialog is closed and the failure message is shown.
        if (dialog != null) {
            dialog.dismiss();
        }
        // An empty or null message falls back to a fixed failure text.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToastInCenter(this, "加载失败");
        } else {
            ToastUtil.showToastInCenter(this, msg);
        }
    }

    /**
     * The reply info is not read. Success alone sets result code 1002 for the caller and closes
     * the screen.
     */
    @Override
    public void saveComplete(CMSSaveInfo info) {
        //保存成功，关闭页面
        setResult(1002);

        finish();
    }

    @Override
    public void saveFail(String msg) {
        // An empty or null message falls back to a fixed failure text, and the screen stays open
        // so the user can retry.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToastInCenter(this, "保存失败");
        } else {
            ToastUtil.showToastInCenter(this, msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1008 && resultCode == 1008) {
            // A missing data intent ends the method early; since each branch checks a different
            // code, only one branch can match anyway.
            if (data == null) return;
            // getStringExtra returns null for a missing extra, and that null is stored directly,
            // without the mapping to "" done on load.
            mainFolderId = data.getStringExtra("topicId");
            mainFolderName = data.getStringExtra("topicName");

            et_topic.setText(mainFolderName);
        }

        if (requestCode == 1006 && resultCode == 1006) {
            if (data == null) return;
            ArrayList<String> resourceUrl = data.getStringArrayListExtra("resourceUrl");
            // An empty or missing list leaves the current cover unchanged. Otherwise only the
            // first URL is used, matching the single-selection picker.
            if (resourceUrl == null || resourceUrl.size() == 0) return;
            cmsLowImage = resourceUrl.get(0);
            Picasso.with(this).load(cmsLowImage).into(img);
            cha.setVisibility(View.VISIBLE);
        }

        if (requestCode == 1009 && resultCode == 1009) {
            if (data == null) return;
            // The "AuthorId" extra is both shown in the field and sent as mainAuthor.
            mainAuthor = data.getStringExtra("AuthorId");
            et_autor.setText(mainAuthor);
        }

        if (requestCode == 1011 && resultCode == 1011) {
            if (data == null) return;
            //说明是从媒体栏目中选取的
            hjColumnId = data.getStringExtra("HogeId");//媒体栏目id
            hjColumnName = data.getStringExtra("HogeName");//媒体栏目名称
            et_media_column.setText(hjColumnName);
        }
    }
}
