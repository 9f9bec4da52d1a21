/*
 * Shows and edits the TV attributes of one manuscript. When started with a "mainGuid" extra, it
 * loads the record through TVDisplayPresenter, copies the returned fields into activity fields,
 * and fills the author, level, type and summary views. Tapping author, level or type opens a
 * picker activity, and the picker's result overwrites the matching field. Save builds a TVSaveReq
 * from every held field plus the trimmed summary and sends it through TVSavePresenter; success
 * returns result 1002 and closes, failure shows a toast. These fields are the state shared by the
 * load, picker and save paths, so a save before any load sends their defaults.
 */
package com.alnelix.tv.ui.display.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.common.ui.author.actvity.AuthorActivity;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.tv.ui.display.model.TVDisplayInfo;
import com.alnelix.tv.ui.display.model.TVSaveInfo;
import com.alnelix.tv.ui.display.model.TVSaveReq;
import com.alnelix.tv.ui.display.presenter.TVDisplayListener;
import com.alnelix.tv.ui.display.presenter.TVDisplayPresenter;
import com.alnelix.tv.ui.display.presenter.TVSaveListener;
import com.alnelix.tv.ui.display.presenter.TVSavePresenter;
import com.alnelix.tv.ui.radio.LevelActivity;
import com.alnelix.tv.ui.radio.TypeActivity;
import com.alnelix.view.RotateDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the listener for both presenters, so load and save outcomes come back to these callback
 * methods on this instance.
 */
public class TVDetailActivity extends BaseActivity implements View.OnClickListener, TVDisplayListener, TVSaveListener {

    /**
     * String fields start as "" so an unloaded screen still sends non-null values. dispalyComplete
     * maps null server values to "" for most fields, but mainHeader, tvContentH5 and
     * mainTextContent are copied exactly as returned.
     */
    private String tvGuid = "";

    /**
     * Stays 0 until a load succeeds, then holds the server's status, which save sends back
     * unchanged.
     */
    private int mainStatus;
    private String mainHeader = "";
    private String mainAuthor = "";
    private String mainColumnId = "";
    private String mainColumnName = "";
    private String mainChosenType = "";
    private String mainCreateUserId = "";
    private String mainCreateUserName = "";
    private String mainFolderId = "";
    private String mainFolderName = "";
    private String mainGuid = "";
    private String mainKeyWords = "";
    private String mainResourcesId = "";
    private String mainSources = "";
    private String mainSummary = "";
    private String mainSystemId = "";
    private String tvContentH5 = "";
    private String mainTextContent = "";
    private String tvLevel = "";
    private String tvType = "";

    private TVDisplayPresenter displayPresenter;
    private TVSavePresenter savePresenter;

    private ImageView back;
    private EditText et_summary;
    private TextView tv_mouth_time;
    private TextView tv_video_time;
    private TextView tv_user;
    private TextView tv_level;
    private TextView tv_type;
    private TextView tv_save;

    /**
     * Created lazily on the first load and reused; shown while the display request is pending.
     */
    private RotateDialog dialog;

    @Override
    protected int setLayoutId() {
        return R.layout.n_activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The findViewById lookups below return null unless a content view containing these ids is
        // in place by this point.
        super.onCreate(savedInstanceState);


        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);

        et_summary = (EditText) findViewById(R.id.et_summary);
        tv_mouth_time = (TextView) findViewById(R.id.tv_mouth_time);
        tv_video_time = (TextView) findViewById(R.id.tv_video_time);

        tv_user = (TextView) findViewById(R.id.tv_user);
        tv_user.setOnClickListener(this);

        tv_level = (TextView) findViewById(R.id.tv_level);
        tv_level.setOnClickListener(this);

        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_type.setOnClickListener(this);

        // Both presenters must exist before initData runs, because initData calls displayPresenter
        // immediately.
        displayPresenter = new TVDisplayPresenter(this);
        savePresenter = new TVSavePresenter(this);

        initData();
    }

    private void initData() {
        // Without a "mainGuid" extra no request is sent, no dialog appears, and every field keeps
        // its default, so a later save sends empty strings and status 0.
        if (getIntent() != null && getIntent().getStringExtra("mainGuid") != null) {
            if (dialog == null) {
                dialog = new RotateDialog(this);
            }
            // The dialog stays up until dispalyComplete or displayFail dismisses it; both
            // callbacks do so.
            dialog.show();
            Map<String, String> map = new HashMap<>();
            // The display request body holds a single "mainGuid" key carrying the extra's value.
            map.put("mainGuid", getIntent().getStringExtra("mainGuid"));
            displayPresenter.dispaly(map);
        }
    }

    @Override
    public void onClick(View v) {
        // Each if tests a different view id, so at most one branch acts per click.
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        }
        if (id == R.id.tv_save) {
            // The summary is the only value read from an input at save time, and it is trimmed, so
            // "  news  " becomes "news" and whitespace-only text becomes "". Every other field
            // comes from the last load or picker result.
            mainSummary = (TextUtils.isEmpty(et_summary.getText().toString().trim()) ? "" : et_summary.getText().toString().trim());
            TVSaveReq req = new TVSaveReq();
            req.setMainAuthor(mainAuthor);
            req.setMainColumnId(mainColumnId);
            req.setMainColumnName(mainColumnName);
            req.setMainCreateUserId(mainCreateUserId);
            req.setMainCreateUserName(mainCreateUserName);
            req.setMainFolderId(mainFolderId);
            req.setMainFolderName(mainFolderName);
            req.setMainGuid(mainGuid);
            req.setMainHeader(mainHeader);
            // mainIsDeleted 1 and, below, mainType 3 are fixed constants sent on every save; they
            // are not taken from the loaded record.
            req.setMainIsDeleted(1);
            req.setMainKeyWords(mainKeyWords);
            req.setMainResourcesId(mainResourcesId);
            req.setMainSources(mainSources);
            req.setMainStatus(mainStatus);
            req.setMainSummary(mainSummary);
            req.setMainSystemId(mainSystemId);
            req.setMainTextContent(mainTextContent);
            req.setMainType(3);
            // The tenant id is read from the PublicData singleton at click time, not from the
            // loaded record.
            req.setTenantId(PublicData.getInstance().getTenantId());
            req.setMainChosenType(mainChosenType);
            req.setTvGuid(tvGuid);
            req.setTvContentH5(tvContentH5);
            req.setTvLevel(tvLevel);
            req.setTvType(tvType);
            // No progress dialog is shown for the save; the outcome arrives in saveComplete or
            // saveFail.
            savePresenter.save(req);
        }
        if (id == R.id.tv_user) {
            Intent authorIntent = new Intent(this, AuthorActivity.class);
            // Request codes 1009, 1015 and 1017 are matched in onActivityResult, which also
            // requires the picker to set the same number as its result code.
            startActivityForResult(authorIntent, 1009);
        }
        if (id == R.id.tv_level) {
            Intent levelIntent = new Intent(this, LevelActivity.class);
            startActivityForResult(levelIntent, 1015);
        }
        if (id == R.id.tv_type) {
            Intent typeIntent = new Intent(this, TypeActivity.class);
            startActivityForResult(typeIntent, 1017);
        }
    }

    @Override
    public void dispalyComplete(TVDisplayInfo info) {

        // If info or its data is null, all fields and views keep their previous values, but the
        // dialog is still dismissed below.
        if (info != null && info.getData() != null) {
            mainHeader = info.getData().getMainHeader();
            tvContentH5 = info.getData().getTvContentH5();
            mainTextContent = info.getData().getMainTextContent();
            // From here on, a null server value becomes "" so the save request never carries null
            // for these fields.
            tvGuid = info.getData().getTvGuid() == null ? "" : info.getData().getTvGuid();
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
            tvLevel = info.getData().getTvLevel() == null ? "" : info.getData().getTvLevel();
            tvType = info.getData().getTvType() == null ? "" : info.getData().getTvType();
            mainStatus = info.getData().getMainStatus();

            // The views show the raw values, so the author view shows whatever string mainAuthor
            // holds.
            tv_user.setText(mainAuthor);
            tv_level.setText(tvLevel);
            tv_type.setText(tvType);

            // An empty summary leaves the EditText's current text in place rather than clearing
            // it.
            if (!TextUtils.isEmpty(mainSummary)) {
                et_summary.setText(mainSummary);
            }

        }

        // Runs whether or not usable data arrived, so the dialog closes on any completed response.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void displayFail(String msg) {
        // The message is ignored; a failed load only closes the dialog and leaves the screen with
        // its defaults.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void saveComplete(TVSaveInfo info) {
        // Result code 1002 tells the starting activity that the save succeeded before this screen
        // closes.
        setResult(1002);
        finish();
    }

    @Override
    public void saveFail(String msg) {
        // A null or empty message comes from transport errors or non-200 replies in TVSaveApi and
        // shows a fixed fallback text. Otherwise the server's message is shown.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToastInCenter(this, "保存失败");
        }else {
            ToastUtil.showToastInCenter(this, msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is applied only when its result code equals the request code and data is
        // present, so a cancelled picker leaves the field unchanged. For example, the author
        // picker returning code 1009 with "AuthorId" set to "A7" sets mainAuthor to "A7" and
        // displays it.
        if (requestCode == 1009 && resultCode == 1009 && data != null) {
            // If the extra is absent, getStringExtra returns null, and that null is what a later
            // save sends for this field.
            mainAuthor = data.getStringExtra("AuthorId");
            tv_user.setText(mainAuthor);
        }
        if (requestCode == 1015 && resultCode == 1015 && data != null) {
            tvLevel = data.getStringExtra("level");
            tv_level.setText(tvLevel);
        }
        if (requestCode == 1017 && resultCode == 1017 && data != null) {
            tvType = data.getStringExtra("type");
            tv_type.setText(tvType);
        }
    }

}
