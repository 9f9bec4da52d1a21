/*
 * Screen for changing a manuscript's topic and saving the manuscript back. On creation it reads
 * mainGuid from the intent and, when present, asks WBDetailPresenter to load the manuscript.
 * detailComplete copies the returned values into this activity's fields, which serve as the shared
 * state for everything else. Tapping the topic field opens TopicActivity, and its result replaces
 * the folder id and name. The save button copies that state into a WBSaveReq for WBSavePresenter;
 * success returns result 1002 to the caller and closes, while failure only shows a toast.
 */
package com.alnelix.weiblo.ui.weiboeditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.common.ui.topic.activity.TopicActivity;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.weiblo.ui.weiboeditor.model.WBDetailInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBSaveInfo;
import com.alnelix.weiblo.ui.weiboeditor.model.WBSaveReq;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBDetailListener;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBDetailPresenter;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBSaveListener;
import com.alnelix.weiblo.ui.weiboeditor.presenter.WBSavePresenter;

/**
 * 关于: 微博 描述信息
 */

public class WBDetailActivity extends BaseActivity implements View.OnClickListener, WBDetailListener, WBSaveListener {

    private WBDetailPresenter detailPresenter;
    private WBSavePresenter savePresenter;

    private ImageView back;
    private EditText et_topic;
    private Button btn_save;


    /**
     * The fields start empty, so a save sent before the load finishes carries empty strings;
     * detailComplete overwrites them with whatever values the loaded data holds.
     */
    private String isAuto = "";//	是否自动分配	string
    private String mainAuthor = "";//	作者	string
    private String mainChosenType = "";//	稿件指定类型	string
    private String mainColumnId = "";//	稿件分配栏目id	string
    private String mainColumnName = "";//	稿件分配栏目名称	string
    private String mainCreateUserId = "";//	用户id	string
    private String mainCreateUserName = "";//	稿件创建者	string
    private String mainFolderId = "";//	稿件所属文件夹id	string
    private String mainFolderName = "";//	稿件所属文件夹名称	string
    private String mainGuid = "";//	文章编号	string
    private String mainHeader = "";//	标题	string
    private String mainKeyWords = "";//	关键字	string
    private String mainResourcesId = "";//	分配给谁-一般只有一人	string
    private String mainSources = "";//	稿件来源	string
    /**
     * This is the only field without an explicit default, so it stays 0 until detailComplete sets
     * it.
     */
    private int mainStatus;//状态
    private String mainSummary = "";//	摘要	string
    private String mainSystemId = "";//	系统内来源id	string
    private String mbGuid = "";//	文章内容guid	string
    private String mbLowImage = "";//	封面	string
    private String mainTextContent = "";//	正文内容	string

    @Override
    protected int setLayoutId() {
        return R.layout.wb_activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        et_topic = (EditText) findViewById(R.id.et_topic);
        // Because the field is not focusable, a tap opens no keyboard and reaches onClick, which
        // launches the topic picker; the text changes only through setText.
        et_topic.setFocusable(false);
        et_topic.setOnClickListener(this);

        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        // Both presenters get this activity as their listener, so their results come back through
        // the detail and save callbacks below.
        savePresenter = new WBSavePresenter(this);
        detailPresenter = new WBDetailPresenter(this);

        // An absent or empty extra leaves mainGuid empty; initData then skips the load, and a
        // later save goes out with an empty mainGuid.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("mainGuid")))
            mainGuid = getIntent().getStringExtra("mainGuid");

        initData();

    }

    private void initData() {

        // The load is asynchronous and finishes in detailComplete or detailFail.
        if (!TextUtils.isEmpty(mainGuid))
            detailPresenter.detail(mainGuid);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.btn_save) {
            // The request is built from the fields filled by detailComplete plus any topic picked
            // since; it is sent even if the detail load has not finished yet. A failed load
            // disables the button.
            WBSaveReq req = new WBSaveReq();
            req.setMainAuthor(mainAuthor);
            req.setMainColumnId(mainColumnId);
            req.setMainColumnName(mainColumnName);
            req.setMainCreateUserId(mainCreateUserId);
            req.setMainCreateUserName(mainCreateUserName);
            req.setMainFolderId(mainFolderId);
            req.setMainFolderName(mainFolderName);
            req.setMainGuid(mainGuid);
            req.setMainHeader(mainHeader);
            // These are fixed values, not copied from the loaded manuscript: mainIsDeleted is
            // always 1 and mainType is always 2.
            req.setMainIsDeleted(1);
            req.setMainKeyWords(mainKeyWords);
            req.setMainResourcesId(mainResourcesId);
            req.setMainSources(mainSources);
            req.setMainStatus(mainStatus);
            req.setMainSummary(mainSummary);
            req.setMainSystemId(mainSystemId);
            req.setMainTextContent(mainTextContent);
            req.setMainType(2);
            req.setMbGuid(mbGuid);
            req.setMbLowImage(mbLowImage);
            // The tenant id comes from the shared PublicData singleton rather than from the loaded
            // detail.
            req.setTenantId(PublicData.getInstance().getTenantId());

            savePresenter.save(req);
        } else if (id == R.id.et_topic) {
            // Request code 1008 must match the check in onActivityResult, which also requires
            // result code 1008 before it accepts the answer.
            startActivityForResult(new Intent(this, TopicActivity.class), 1008);
        }
    }

    @Override
    public void detailComplete(WBDetailInfo wbDetailInfo) {
        // A null info or a null data payload is ignored without a message, so the fields keep
        // their previous values and the save button stays enabled.
        if (wbDetailInfo == null || wbDetailInfo.getData() == null) return;
        mainAuthor = wbDetailInfo.getData().getMainAuthor();
        mainChosenType = wbDetailInfo.getData().getMainChosenType();
        mainColumnId = wbDetailInfo.getData().getMainColumnId();
        mainColumnName = wbDetailInfo.getData().getMainColumnName();

        mainCreateUserId = wbDetailInfo.getData().getMainCreateUserId();
        mainCreateUserName = wbDetailInfo.getData().getMainCreateUserName();
        mainFolderId = wbDetailInfo.getData().getMainFolderId();
        mainFolderName = wbDetailInfo.getData().getMainFolderName();
        // mainGuid is replaced by the server's value, so later saves use the id in the response
        // rather than the intent extra.
        mainGuid = wbDetailInfo.getData().getMainGuid();

        mainHeader = wbDetailInfo.getData().getMainHeader();
        mainKeyWords = wbDetailInfo.getData().getMainKeyWords();

        mainResourcesId = wbDetailInfo.getData().getMainResourcesId();
        mainSources = wbDetailInfo.getData().getMainSources();
        mainSummary = wbDetailInfo.getData().getMainSummary();
        mainSystemId = wbDetailInfo.getData().getMainSystemId();
        mbGuid = wbDetailInfo.getData().getMbGuid();
        mbLowImage = wbDetailInfo.getData().getMbLowImage();
        mainStatus = wbDetailInfo.getData().getMainStatus();
        mainTextContent = wbDetailInfo.getData().getMainTextContent();

        // The topic field shows the folder name, which is the same pair that the topic picker
        // later replaces.
        et_topic.setText(mainFolderName);

    }

    @Override
    public void detailFail() {
        ToastUtil.showToastInCenter(WBDetailActivity.this, "加载失败");
        // Nothing in this screen enables the button again, so retrying needs a fresh instance of
        // the screen.
        btn_save.setEnabled(false);
    }

    @Override
    public void saveComplete(WBSaveInfo info) {

        // Result code 1002 tells the caller that the save succeeded, and the screen closes right
        // after.
        setResult(1002);
        finish();
    }

    @Override
    public void saveFail(String msg) {
        // The server's message is preferred; a null or empty one, which is what HTTP errors and
        // network failures deliver, falls back to a generic text.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToastInCenter(WBDetailActivity.this, "保存失败");
        } else
            ToastUtil.showToastInCenter(WBDetailActivity.this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1008 && resultCode == 1008) {
            // A missing data intent leaves the previously chosen topic untouched.
            if (data == null) return;
            // The id and the name are replaced together, so the next save request matches what the
            // field shows.
            mainFolderId = data.getStringExtra("topicId");
            mainFolderName = data.getStringExtra("topicName");
            et_topic.setText(mainFolderName);
        }
    }
}
