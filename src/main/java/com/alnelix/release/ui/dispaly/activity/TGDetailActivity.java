/*
 * Edits the publishing details of one existing document. It loads the document named by the
 * "mainGuid" intent extra through TGDisplayPresenter, copies the returned fields into this
 * activity's fields and fills the form. On save it merges the edited form text with the loaded
 * fields into a TGSaveReq and sends it through TGSavePresenter. Topic, author and thumbnail are
 * not typed but chosen in other activities, whose results update the same fields. Both presenters
 * answer through the listener callbacks implemented here, so a save relies on dispalyComplete
 * having run to fill the fields the form does not show. After a successful save the activity
 * returns result code 1002 and closes.
 */
package com.alnelix.release.ui.dispaly.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.bizbase.net.NetClient;
import com.alnelix.common.entity.HeaderInterceptor;
import com.alnelix.common.entity.HttpPostInteface;
import com.alnelix.common.entity.info.BaseResultEntity;
import com.alnelix.common.ui.author.actvity.AuthorActivity;
import com.alnelix.common.ui.resource.activity.ResourceSelectActivity;
import com.alnelix.common.ui.resource.model.FastUrlData;
import com.alnelix.common.ui.topic.activity.TopicActivity;
import com.alnelix.common.util.FastClickUtils;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.release.ui.dispaly.model.TGDisplayInfo;
import com.alnelix.release.ui.dispaly.model.TGSaveInfo;
import com.alnelix.release.ui.dispaly.model.TGSaveReq;
import com.alnelix.release.ui.dispaly.presenter.TGDisplayListener;
import com.alnelix.release.ui.dispaly.presenter.TGDisplayPresenter;
import com.alnelix.release.ui.dispaly.presenter.TGSaveListener;
import com.alnelix.release.ui.dispaly.presenter.TGSavePresenter;
import com.alnelix.view.RotateDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TGDetailActivity extends BaseActivity implements View.OnClickListener, TGDisplayListener, TGSaveListener {
    private ImageView back;//返回
    private EditText et_header;//标题
    private EditText et_subheader;//副题
    private EditText et_topic;//专题
    private EditText et_source;//来源
    private EditText et_autor;//作者
    private EditText et_keyword;//关键词
    private EditText et_link;//链接
    private EditText et_summary;
    private Button btn_save;//保存
    private ImageView img;//缩略图
    private ImageView cha;//删除
    private RotateDialog dialog;//等待框

    private TGDisplayPresenter displayPresenter;//展示层接口
    private TGSavePresenter savePresenter;//保存层接口

    /**
     * These fields hold the loaded document and default to empty strings, so a request built
     * before loading carries empty values rather than nulls.
     */
    private String realeaseGuid = "";

    private String realeaseLowImage = "";
    private String realeaseSourceUrl = "";
    private String realeaseSubtitle = "";

    private int hjIsComment;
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
    /**
     * Stays 0 until dispalyComplete copies in the loaded status.
     */
    private int mainStatus;

    private String realeaseH5Content = "";
    private String mainTextContent = "";

    private String mainHeader = "";
    private String releaseEyebrowHead = "";

    @Override
    protected int setLayoutId() {
        return R.layout.tg_activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //返回
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        et_header = (EditText) findViewById(R.id.et_header);
        et_subheader = (EditText) findViewById(R.id.et_subheader);
        et_topic = (EditText) findViewById(R.id.et_topic);
        // The topic and author fields cannot take focus, so no keyboard opens on them; a tap goes
        // to onClick, which opens a picker instead.
        et_topic.setFocusable(false);
        et_topic.setOnClickListener(this);
        et_source = (EditText) findViewById(R.id.et_source);
        et_autor = (EditText) findViewById(R.id.et_autor);
        et_autor.setFocusable(false);
        et_autor.setOnClickListener(this);
        et_keyword = (EditText) findViewById(R.id.et_keyword);
        et_link = (EditText) findViewById(R.id.et_link);
        et_summary = (EditText) findViewById(R.id.et_summary);
        //保存
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        img = (ImageView) findViewById(R.id.img);
        img.setOnClickListener(this);
        cha = (ImageView) findViewById(R.id.cha);
        cha.setOnClickListener(this);

        // Both presenters get this activity as their listener, which is how the display and save
        // callbacks below get called.
        displayPresenter = new TGDisplayPresenter(this);
        savePresenter=new TGSavePresenter(this);
        initData();//初始化页面数据
    }

    private void initData() {
        // Without a "mainGuid" extra nothing is loaded and no dialog appears, so the form stays
        // empty and every field keeps its default.
        if (getIntent() != null&&getIntent().getStringExtra("mainGuid")!=null) {
            if (dialog == null) {
                dialog = new RotateDialog(TGDetailActivity.this);
            }
            dialog.show();
            // The request map carries only the document guid, under the key "mainGuid".
            Map<String, String> map = new HashMap<>();
            map.put("mainGuid", getIntent().getStringExtra("mainGuid"));//文档详情接口
            displayPresenter.dispaly(map);
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Each check matches a different view id, so at most one action runs per click even though
        // the checks are separate ifs.
        if (i == R.id.back) {
            finish();
        }
        // Only six free-text fields are read back from the form. Topic, author and thumbnail come
        // from the fields the pickers set, and everything else is what dispalyComplete loaded.
        if (i == R.id.btn_save) {//保存
            // The header input is the eyebrow head; MainHeader below goes back as it was loaded.
            // The ternary yields the trimmed text in both cases.
            releaseEyebrowHead=TextUtils.isEmpty(et_header.getText().toString().trim())?"":et_header.getText().toString().trim();
            realeaseSubtitle=TextUtils.isEmpty(et_subheader.getText().toString().trim())?"":et_subheader.getText().toString().trim();
            mainSources=TextUtils.isEmpty(et_source.getText().toString().trim())?"":et_source.getText().toString().trim();
            mainKeyWords=TextUtils.isEmpty(et_keyword.getText().toString().trim())?"":et_keyword.getText().toString().trim();
            realeaseSourceUrl=TextUtils.isEmpty(et_link.getText().toString().trim())?"":et_link.getText().toString().trim();
            mainSummary=TextUtils.isEmpty(et_summary.getText().toString().trim())?"":et_summary.getText().toString().trim();
            TGSaveReq req = new TGSaveReq();
            req.setMainAuthor(mainAuthor);
            req.setMainChosenType(mainChosenType);
            req.setMainColumnId(mainColumnId);
            req.setMainColumnName(mainColumnName);
            req.setMainCreateUserId(mainCreateUserId);
            req.setMainCreateUserName(mainCreateUserName);
            req.setMainFolderId(mainFolderId);
            req.setMainFolderName(mainFolderName);
            req.setMainGuid(mainGuid); //文档guid
            req.setMainHeader(mainHeader);//标题
            // The deletion flag and the main type are fixed values here, not taken from the loaded
            // document.
            req.setMainIsDeleted(1);
            req.setMainKeyWords(mainKeyWords); //关键词
            req.setMainResourcesId(mainResourcesId);//来源id
            req.setMainSources(mainSources);//来源
            req.setMainStatus(mainStatus);
            req.setMainSummary(mainSummary);//摘要
            req.setMainSystemId(mainSystemId);//系统id
            req.setMainTextContent(mainTextContent);//正文
            req.setMainType(4);
            req.setReleaseEyebrowHead(releaseEyebrowHead);//眉题
            req.setReleaseGuid(realeaseGuid);//发布guid
            req.setReleaseH5Content(realeaseH5Content);
            req.setReleaseLowImage(realeaseLowImage);
            req.setReleaseSourceUrl(realeaseSourceUrl);
            req.setReleaseSubtitle(realeaseSubtitle);
            // The tenant id comes from the shared PublicData singleton rather than from the loaded
            // document.
            req.setTenantId(PublicData.getInstance().getTenantId());
            //修改
            savePresenter.save(req);
        }
        if (i == R.id.et_topic) {//专题
            // The request codes 1008, 1009 and 1006 are matched again in onActivityResult.
            startActivityForResult(new Intent(TGDetailActivity.this, TopicActivity.class), 1008);
        }
        if (i == R.id.et_autor) {//作者
            startActivityForResult(new Intent(TGDetailActivity.this, AuthorActivity.class), 1009);
        }
        // The picker path runs only when FastClickUtils.isFastClick() returns true. The resource
        // server address is first fetched under the key "PUB_CFB_SERVER", and the picker opens
        // only if that call succeeds.
        if (i == R.id.img && FastClickUtils.isFastClick()) {//缩略图
            NetClient.getInstance().initLocationManager(HttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl()).getResourceUrl("PUB_CFB_SERVER")
                    .enqueue(new Callback<BaseResultEntity<List<FastUrlData>>>() {
                        @Override
                        public void onResponse(Call<BaseResultEntity<List<FastUrlData>>> call, Response<BaseResultEntity<List<FastUrlData>>> response) {
                            // A non-200 code, a missing body, a false status or an empty data list
                            // all end with the same toast and no picker.
                            if (response.code() != 200 || response.body() == null) {
                                ToastUtil.showToastInCenter(TGDetailActivity.this, "无法获取资源路径");
                                return;
                            }
                            if (!response.body().isStatus() || response.body().getData() == null || response.body().getData().size() == 0) {
                                ToastUtil.showToastInCenter(TGDetailActivity.this, "无法获取资源路径");
                                return;
                            }
                            // Only the first returned entry is used; its parameter value is stored
                            // in PublicData before the picker is started.
                            PublicData.getInstance().setResourceUrl(response.body().getData().get(0).getParameterValue());
                            Intent intent = new Intent(TGDetailActivity.this, ResourceSelectActivity.class);
                            // The picker is asked for a single picture only, since this form holds
                            // one thumbnail.
                            intent.putExtra("isMulti", false);
                            intent.putExtra("isPicOnly", true);
                            startActivityForResult(intent, 1006);
                        }
                        @Override
                        public void onFailure(Call<BaseResultEntity<List<FastUrlData>>> call, Throwable t) {
                            ToastUtil.showToastInCenter(TGDetailActivity.this, "无法获取资源路径");
                        }
                    });
        }
        if (i == R.id.cha) {//删除预览图
            // Clearing resets the preview to the default image and empties realeaseLowImage, so
            // the next save sends an empty thumbnail.
            img.setImageResource(R.drawable.default_img_gray);
            cha.setVisibility(View.GONE);
            realeaseLowImage = "";
        }
    }

    @Override
    public void dispalyComplete(TGDisplayInfo data) {
        // These four values are stored as returned, without the null-to-empty mapping used below.
        // mainHeader, realeaseH5Content and mainTextContent have no form field, so a save sends
        // them back unchanged.
        releaseEyebrowHead = data.getData().getReleaseEyebrowHead();
        mainHeader=data.getData().getMainHeader();
        realeaseH5Content = data.getData().getReleaseH5Content();
        mainTextContent=data.getData().getMainTextContent();

        // A null value becomes an empty string, so neither the form nor the save request receives
        // null from these fields.
        realeaseGuid = data.getData().getReleaseGuid() == null ? "" : data.getData().getReleaseGuid();
        realeaseLowImage = data.getData().getReleaseLowImage() == null ? "" : data.getData().getReleaseLowImage();
        realeaseSourceUrl = data.getData().getReleaseSourceUrl() == null ? "" : data.getData().getReleaseSourceUrl();
        realeaseSubtitle = data.getData().getReleaseSubtitle() == null ? "" : data.getData().getReleaseSubtitle();

        mainAuthor = data.getData().getMainAuthor() == null ? "" : data.getData().getMainAuthor();
        mainChosenType = data.getData().getMainChosenType() == null ? "" : data.getData().getMainChosenType();
        mainColumnId = data.getData().getMainColumnId() == null ? "" : data.getData().getMainColumnId();
        mainColumnName = data.getData().getMainColumnName() == null ? "" : data.getData().getMainColumnName();
        mainCreateUserId = data.getData().getMainCreateUserId() == null ? "" : data.getData().getMainCreateUserId();
        mainCreateUserName = data.getData().getMainCreateUserName() == null ? "" : data.getData().getMainCreateUserName();
        mainFolderId = data.getData().getMainFolderId() == null ? "" : data.getData().getMainFolderId();
        mainFolderName = data.getData().getMainFolderName() == null ? "" : data.getData().getMainFolderName();
        mainGuid = data.getData().getMainGuid() == null ? "" : data.getData().getMainGuid();
        mainKeyWords = data.getData().getMainKeyWords() == null ? "" : data.getData().getMainKeyWords();
        mainResourcesId = data.getData().getMainResourcesId() == null ? "" : data.getData().getMainResourcesId();
        mainSources = data.getData().getMainSources() == null ? "" : data.getData().getMainSources();
        mainSummary = data.getData().getMainSummary() == null ? "" : data.getData().getMainSummary();
        mainSystemId = data.getData().getMainSystemId() == null ? "" : data.getData().getMainSystemId();
        mainStatus=data.getData().getMainStatus();

        //设置数据
        et_header.setText(releaseEyebrowHead);//眉题
        et_subheader.setText(realeaseSubtitle);//副标题
        // The topic field shows the folder name, while the folder id stays in mainFolderId for the
        // save request.
        et_topic.setText(mainFolderName);//专题
        et_source.setText(mainSources);//来源
        et_autor.setText(mainAuthor);//作者
        et_keyword.setText(mainKeyWords);//关键词
        et_link.setText(realeaseSourceUrl);//链接
        et_summary.setText(mainSummary);//摘要
        // The thumbnail and its delete icon appear only when an image URL was loaded; otherwise
        // the view keeps its layout image.
        if (!TextUtils.isEmpty(realeaseLowImage)) {//预览图
            Picasso.with(this).load(realeaseLowImage).into(img);
            cha.setVisibility(View.VISIBLE);
        }

        // initData creates the dialog before it starts a load, so it is normally present here.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The error text is shown, and saving is disabled since the document was not loaded.
     */
    @Override
    public void displayFail(String error) {
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtil.showToastInCenter(this, TextUtils.isEmpty(error) ? "加载失败" : error);
        btn_save.setEnabled(false);
    }

    @Override
    public void saveComplete(TGSaveInfo data) {
        // After the success toast the caller receives result code 1002 and this activity closes.
        ToastUtil.showToastInCenter(this, "保存成功");
        setResult(1002);//返回标示
        finish();
    }

    @Override
    public void saveFail(String error) {
        // An empty error text falls back to a generic failure toast; either way the activity stays
        // open so the save can be tried again.
        if (TextUtils.isEmpty(error)) {
            ToastUtil.showToastInCenter(this, "保存失败");
            return;
        }
        ToastUtil.showToastInCenter(this, error);
    }

    /**
     * A picker result is accepted only when its result code equals the request code it was started
     * with.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //专题
        if (requestCode == 1008 && resultCode == 1008) {
            // Returning here leaves the whole method, but no later branch could match this request
            // code anyway.
            if (data == null)
                return;
            // Both values are taken as sent back, so either becomes null if the picker leaves that
            // extra out.
            mainFolderId = data.getStringExtra("topicId");
            mainFolderName = data.getStringExtra("topicName");
            et_topic.setText(mainFolderName);
        }
        //预览图
        if (requestCode == 1006 && resultCode == 1006) {
            if (data == null)
                return;
            // Only the first selected path is used; a missing or empty list leaves the current
            // thumbnail unchanged.
            ArrayList<String> path = data.getStringArrayListExtra("resourceUrl");
            if (path == null || path.size() == 0) {
                return;
            }
            realeaseLowImage = path.get(0);
            Picasso.with(this).load(realeaseLowImage).into(img);
            cha.setVisibility(View.VISIBLE);
        }
        //作者
        if (requestCode == 1009 && resultCode == 1009) {
            if (data == null)
                return;
            // The "AuthorId" extra is stored as the author and is also shown as it is in the
            // author field.
            mainAuthor = data.getStringExtra("AuthorId");
            et_autor.setText(mainAuthor);
        }

    }
}
