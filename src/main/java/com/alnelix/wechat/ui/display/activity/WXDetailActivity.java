/*
 * Edit screen for one record fetched by its mainGuid. onCreate wires the views and presenters,
 * then initData asks WXDisplayPresenter for the record while a spinning dialog shows. The display
 * callback copies the response into the string and int fields and fills the form. Those fields are
 * the shared state that the save click later reads back, together with the edited text, into a
 * WXSaveReq for WXSavePresenter. Topic and cover-image choices come back through onActivityResult
 * and overwrite the same fields. Saving before the display callback has run sends the empty-string
 * defaults.
 */
package com.alnelix.wechat.ui.display.activity;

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
import com.alnelix.common.ui.resource.activity.ResourceSelectActivity;
import com.alnelix.common.ui.resource.model.FastUrlData;
import com.alnelix.common.ui.topic.activity.TopicActivity;
import com.alnelix.common.util.FastClickUtils;
import com.alnelix.common.util.PublicData;
import com.alnelix.common.util.ToastUtil;
import com.alnelix.view.RotateDialog;
import com.alnelix.wechat.entity.WXHttpPostInteface;
import com.alnelix.wechat.ui.display.model.WXDisplayInfo;
import com.alnelix.wechat.ui.display.model.WXSaveInfo;
import com.alnelix.wechat.ui.display.model.WXSaveReq;
import com.alnelix.wechat.ui.display.presenter.WXDisplayListener;
import com.alnelix.wechat.ui.display.presenter.WXDisplayPresenter;
import com.alnelix.wechat.ui.display.presenter.WXSaveListener;
import com.alnelix.wechat.ui.display.presenter.WXSavePresenter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXDetailActivity extends BaseActivity implements View.OnClickListener, WXDisplayListener ,WXSaveListener{
    private ImageView back;
    private EditText et_topic,et_source,et_nikname,et_link,et_summary;
    private Button btn_save;
    private Switch aSwitch;
    private int wcLowImageH5;                                   //是否纠正排版
    /**
     * Each field starts as an empty string, so a save sent without a loaded record passes empty
     * strings rather than null for these values.
     */
    private String wcGuid="",wcLowImage="",wcNickname="",wcSourceUrl="",isAuto="",mainHeader="",mainAuthor="",mainChosenType="",
            mainColumnId="",mainColumnName="",mainCreateUserId="",mainCreateUserName="",mainFolderId="",mainFolderName="",mainGuid="",
            mainKeyWords="",mainResourcesId="",mainSources="",mainSummary="",mainSystemId="",wcH5Content="",mainTextContent="";
    private WXDisplayPresenter displayPresenter;
    private ImageView img, cha;
    /**
     * Copied from the loaded record and sent back unchanged on save; it is 0 if nothing was
     * loaded.
     */
    private int mainStatus;


    /**
     * Created lazily in initData and dismissed by either display callback, so it stays up only
     * while the fetch is pending.
     */
    private RotateDialog dialog;
    private WXSavePresenter savePresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.wx_activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        et_topic = (EditText) findViewById(R.id.et_topic);
        // Not focusable, so a tap reaches onClick and opens the topic picker instead of the
        // keyboard; the text is set only from the loaded record or the picker's result.
        et_topic.setFocusable(false);
        et_topic.setOnClickListener(this);
        et_source = (EditText) findViewById(R.id.et_source);
        et_nikname = (EditText) findViewById(R.id.et_nikname);
        et_link = (EditText) findViewById(R.id.et_link);
        et_summary = (EditText) findViewById(R.id.et_summary);
        aSwitch = (Switch) findViewById(R.id.sw);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        img = (ImageView) findViewById(R.id.img);
        img.setOnClickListener(this);
        cha = (ImageView) findViewById(R.id.cha);
        cha.setOnClickListener(this);
        displayPresenter = new WXDisplayPresenter(this);
        savePresenter=new WXSavePresenter(this);
        // Runs after both presenters exist, because initData calls displayPresenter straight away.
        initData();
    }

    private void initData() {
        if (getIntent() != null) {
            // Without a mainGuid extra nothing is fetched and no dialog is shown, leaving the form
            // empty; a later save then sends the default empty fields.
            if (getIntent().getStringExtra("mainGuid")==null){
                return;
            }
            if (dialog==null){
                dialog=new RotateDialog(this);
            }
            dialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("mainGuid", getIntent().getStringExtra("mainGuid"));
            // The reply arrives in dispalyComplete or displayFail, and each of them dismisses the
            // dialog.
            displayPresenter.dispaly(map);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_save:
               // Edited fields overwrite the loaded values; each is trimmed, so whitespace-only
               // input becomes an empty string.
               wcNickname= TextUtils.isEmpty( et_nikname.getText().toString().trim())?"": et_nikname.getText().toString().trim();
                mainSummary=TextUtils.isEmpty(et_summary.getText().toString().trim())?"":et_summary.getText().toString().trim();
                mainSources=TextUtils.isEmpty(et_source.getText().toString().trim())?"":et_source.getText().toString().trim();
                wcSourceUrl=TextUtils.isEmpty(et_link.getText().toString().trim())?"":et_link.getText().toString().trim();

                // Everything not typed on this screen is sent back as loaded, so a save keeps the
                // record's other fields; mainIsDeleted and mainType are fixed at 1 whatever the
                // loaded record held.
                WXSaveReq wxSaveReq=new WXSaveReq();
                wxSaveReq.setMainAuthor(mainAuthor);
                wxSaveReq.setMainColumnId(mainColumnId);
                wxSaveReq.setMainColumnName(mainColumnName);
                wxSaveReq.setMainCreateUserId(mainCreateUserId);
                wxSaveReq.setMainCreateUserName(mainCreateUserName);
                wxSaveReq.setMainFolderId(mainFolderId);
                wxSaveReq.setMainFolderName(mainFolderName);
                wxSaveReq.setMainGuid(mainGuid);
                wxSaveReq.setMainHeader(mainHeader);
                wxSaveReq.setMainIsDeleted(1);
                wxSaveReq.setMainKeyWords(mainKeyWords);
                wxSaveReq.setMainResourcesId(mainResourcesId);
                wxSaveReq.setMainSources(mainSources);
                wxSaveReq.setMainStatus(mainStatus);
                wxSaveReq.setMainSummary(mainSummary);
                wxSaveReq.setMainSystemId(mainSystemId);
                wxSaveReq.setMainTextContent(mainTextContent);
                wxSaveReq.setMainType(1);
                // The tenant id comes from the PublicData singleton rather than from the loaded
                // record.
                wxSaveReq.setTenantId(PublicData.getInstance().getTenantId());
                wxSaveReq.setWcGuid(wcGuid);
                wxSaveReq.setWcH5Content(wcH5Content);
                wxSaveReq.setWcLowImage(wcLowImage);
                // With the switch on, a nonzero loaded value is kept, otherwise 1 is used; with
                // the switch off, 0 is sent. For example, loaded 2 with the switch left on sends
                // 2, and loaded 0 then switched on sends 1.
                wcLowImageH5 = aSwitch.isChecked() ? (wcLowImageH5 != 0 ? wcLowImageH5 : 1) : 0;
                wxSaveReq.setWcLowImageH5(wcLowImageH5);
                wxSaveReq.setWcNickname(wcNickname);
                wxSaveReq.setWcSourceUrl(wcSourceUrl);
                // On success saveComplete closes the screen; on failure saveFail shows a toast and
                // the form stays open for another try.
                savePresenter.save(wxSaveReq);
                break;
            case R.id.et_topic:
                Intent intent = new Intent(this, TopicActivity.class);
                // onActivityResult accepts this reply only when the topic screen also returns
                // result code 1008 with topicId and topicName extras.
                startActivityForResult(intent, 1008);
                break;
            case R.id.img:
                // The lookup and picker launch run only when isFastClick() returns true; otherwise
                // the tap does nothing.
                if (FastClickUtils.isFastClick()) {
                    // Before the picker opens, this asks the server for the PUB_CFB_SERVER
                    // parameter and stores the first entry's value in PublicData, so it is set
                    // before ResourceSelectActivity starts.
                    NetClient.getInstance().initLocationManager(WXHttpPostInteface.class, new HeaderInterceptor(), PublicData.getInstance().getUrl())
                            .getResourceUrl("PUB_CFB_SERVER").enqueue(new Callback<BaseResultEntity<List<FastUrlData>>>() {
                        @Override
                        public void onResponse(Call<BaseResultEntity<List<FastUrlData>>> call, Response<BaseResultEntity<List<FastUrlData>>> response) {
                            if (response.code() == 200 && response.body() != null) {
                                // A false status, null data or empty list gets the same toast as a
                                // non-200 reply or a network failure, and the picker does not
                                // open.
                                if (response.body().isStatus() && response.body().getData() != null && response.body().getData().size() != 0) {
                                    PublicData.getInstance().setResourceUrl(response.body().getData().get(0).getParameterValue());
                                    Intent intent = new Intent(WXDetailActivity.this, ResourceSelectActivity.class);
                                    intent.putExtra("isMulti", false);
                                    intent.putExtra("isPicOnly", true);
                                    // Single-select, images only; the chosen URL comes back under
                                    // request and result code 1006.
                                    startActivityForResult(intent, 1006);
                                } else {
                                    ToastUtil.showToastInCenter(WXDetailActivity.this, "无法获取资源路径");
                                }
                            } else {
                                ToastUtil.showToastInCenter(WXDetailActivity.this, "无法获取资源路径");
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResultEntity<List<FastUrlData>>> call, Throwable t) {
                            ToastUtil.showToastInCenter(WXDetailActivity.this, "无法获取资源路径");

                        }
                    });
                }
                break;
            case R.id.cha:
                // Clears the cover: the placeholder is shown, the remove icon is hidden, and
                // wcLowImage is emptied so the next save sends no image.
                img.setImageResource(R.drawable.default_img_gray);
                cha.setVisibility(View.GONE);
                wcLowImage="";
                break;
        }
    }

    @Override
    public void dispalyComplete(WXDisplayInfo info) {
        // A null info or data skips the form fill but still dismisses the dialog below.
        if (info!=null&&info.getData()!=null) {
            // These four values are stored as returned, without the null-to-empty step used for
            // the others; wcNickname is replaced by the trimmed field text on save.
            wcLowImageH5=info.getData().getWcLowImageH5();
            mainHeader=info.getData().getMainHeader();
            wcH5Content=info.getData().getWcH5Content();
            wcNickname=info.getData().getWcNickname();
            mainTextContent=info.getData().getMainTextContent();
            wcGuid=info.getData().getWcGuid()==null?"":info.getData().getWcGuid();
            wcLowImage=info.getData().getWcLowImage()==null?"":info.getData().getWcLowImage();
            wcSourceUrl=info.getData().getWcSourceUrl()==null?"":info.getData().getWcSourceUrl();
            mainAuthor=info.getData().getMainAuthor()==null?"":info.getData().getMainAuthor();
            mainChosenType=info.getData().getMainChosenType()==null?"":info.getData().getMainChosenType();
            mainColumnId=info.getData().getMainColumnId()==null?"":info.getData().getMainColumnId();
            mainColumnName=info.getData().getMainColumnName()==null?"":info.getData().getMainColumnName();
            mainCreateUserId= info.getData().getMainCreateUserId()==null?"":info.getData().getMainCreateUserId();
            mainCreateUserName=info.getData().getMainCreateUserName()==null?"":info.getData().getMainCreateUserName();
            mainFolderId=info.getData().getMainFolderId()==null?"":info.getData().getMainFolderId();
            mainFolderName=info.getData().getMainFolderName()==null?"":info.getData().getMainFolderName();
            mainGuid=info.getData().getMainGuid()==null?"":info.getData().getMainGuid();
            mainKeyWords=info.getData().getMainKeyWords()==null?"":info.getData().getMainKeyWords();
            mainResourcesId=info.getData().getMainResourcesId()==null?"":info.getData().getMainResourcesId();
            mainSources=info.getData().getMainSources()==null?"":info.getData().getMainSources();
            mainSummary=info.getData().getMainSummary()==null?"":info.getData().getMainSummary();
            mainSystemId=info.getData().getMainSystemId()==null?"":info.getData().getMainSystemId();
            // Primitive fields need no null check; they are echoed back unchanged in the save
            // request.
            mainStatus=info.getData().getMainStatus();


            et_topic.setText(mainFolderName);
            et_source.setText(mainSources);
            et_nikname.setText(wcNickname);
            et_link.setText(wcSourceUrl);
            et_summary.setText(mainSummary);
            // Any nonzero stored value turns the switch on, and the save logic keeps that exact
            // value.
            aSwitch.setChecked(wcLowImageH5!=0);
            // The remove icon appears only when there is an image to remove.
            if (!TextUtils.isEmpty(wcLowImage)){
                Picasso.with(WXDetailActivity.this).load(wcLowImage).into(img);
                cha.setVisibility(View.VISIBLE);
            }
        }

        if (dialog!=null){
            dialog.dismiss();
        }


    }

    @Override
    public void displayFail(String msg) {
        // Only the dialog is dismissed; the message is not shown and the form remains empty.
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    public void saveComplete(WXSaveInfo info) {
        // Result code 1002 is set only on success, so the caller can tell a save apart from a back
        // press.
        setResult(1002);
        finish();
    }

    @Override
    public void saveFail(String msg) {
        // Falls back to a generic failure toast when the presenter gives no message.
        if (TextUtils.isEmpty(msg)){
            ToastUtil.showToastInCenter(this, "保存失败");
        }else {
            ToastUtil.showToastInCenter(this, msg);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; a null intent leaves the current topic unchanged.
        if (requestCode == 1008 && resultCode == 1008) {
            if (data == null) {
                return;
            }
            // If either extra is missing, getStringExtra returns null and the field becomes null.
            mainFolderId = data.getStringExtra("topicId") ;
            mainFolderName = data.getStringExtra("topicName");
            et_topic.setText(mainFolderName);
        }

        if (requestCode == 1006 && resultCode == 1006){
            if (data == null) {
                return;
            }
            ArrayList<String> resourceUrl = data.getStringArrayListExtra("resourceUrl");
            // Only the first URL is used, matching the single-select launch; a null or empty list
            // keeps the current image.
            if (resourceUrl == null || resourceUrl.size() == 0){
                return;
            }
            wcLowImage=resourceUrl.get(0);
            Picasso.with(WXDetailActivity.this).load(wcLowImage).into(img);
            cha.setVisibility(View.VISIBLE);

        }

    }
}
