/*
 * Shows the details of one image resource that arrives in the launching Intent as a serialized
 * item, and offers enlarge, download, share and collect actions on it. onCreate binds the views,
 * sizes the preview area and copies the Intent extras into fields that onClick later depends on,
 * so it must run before any click. onClick dispatches on view id: download hands a DownloadItem to
 * EventBus subscribers, share starts an implicit activity for a result that onActivityResult
 * reports, and collect goes through DoCollectPresenter. This activity is the presenter's listener,
 * so doCollectCompleted and doCollectFailed receive the collect result.
 */
package com.alnelix.dysourcedata.sourcedata.activity.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.bizbase.picshow.activity.PicShowActivity;
import com.alnelix.bizbase.picshow.model.ItemPic;
import com.alnelix.bizbase.utils.GlideUtils;
import com.alnelix.dysourcedata.R;
import com.alnelix.dysourcedata.sourcedata.listener.DoCollectListener;
import com.alnelix.dysourcedata.sourcedata.model.DoCollectReq;
import com.alnelix.dysourcedata.sourcedata.model.DoCollectResp;
import com.alnelix.dysourcedata.sourcedata.model.DownloadItem;
import com.alnelix.dysourcedata.sourcedata.model.EventModel.UpdateCollectListEvent;
import com.alnelix.dysourcedata.sourcedata.model.EventModel.UpdateDownloadListEvent;
import com.alnelix.dysourcedata.sourcedata.model.SourceSearchResp;
import com.alnelix.dysourcedata.sourcedata.presenter.DoCollectPresenter;
import com.alnelix.dysourcedata.utils.FileUtils;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImgDetailsActivity extends BaseActivity implements View.OnClickListener, DoCollectListener {
    @Override
    protected int setLayoutId() {
        // Layout resource that holds every view id looked up in onCreate.
        return R.layout.dyactivity_img_detail;
    }

    private RelativeLayout rl_download, rl_share, backButton;
    private TextView tv_create_name,tv_create_time,tv_title,tv_content,tv_start_time,tv_all_time,tv_read_count,tv_download_count,
    tv_size;
    private RelativeLayout rl_yinpin,rl_collect;
    ImageView imageView;
    private LinearLayout ll_bottom;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rl_download = (RelativeLayout) findViewById(R.id.rl_download);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        backButton = (RelativeLayout) findViewById(R.id.backButton);
        tv_create_name = (TextView) findViewById(R.id.tv_create_name);
        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_all_time = (TextView) findViewById(R.id.tv_all_time);
        tv_read_count = (TextView) findViewById(R.id.tv_read_count);
        tv_download_count = (TextView) findViewById(R.id.tv_download_count);
        tv_size = (TextView) findViewById(R.id.tv_size);
        rl_yinpin=(RelativeLayout) findViewById(R.id.rl_yinpin);
        imageView=(ImageView) findViewById(R.id.imageView);
        //收藏
        rl_collect=(RelativeLayout)findViewById(R.id.rl_collect);
        //判断是否是下载
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);

        rl_yinpin.setOnClickListener(this);
        rl_collect.setOnClickListener(this);
        // The presenter gets this activity as its DoCollectListener, so collect results come back
        // to doCollectCompleted or doCollectFailed.
        doCollectPresenter=new DoCollectPresenter(this);

        ViewGroup.LayoutParams layoutParams = rl_yinpin.getLayoutParams();
        //取控件当前的布局参数，宽为屏幕宽度，高按16:9计算
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();  // 屏幕宽度（像素）
        layoutParams.width = width;
        // Integer division runs before the multiply, so a 1080 px width gives 1080 / 16 = 67, then
        // 67 * 9 = 603 px rather than 607.5.
        layoutParams.height = width / 16 * 9 ;
        rl_yinpin.setLayoutParams(layoutParams);

        // The two values are copied only when both extras are present; otherwise both keep their
        // empty defaults, and the collect request is built from those.
        if (getIntent() != null && getIntent().getStringExtra("userId") != null && getIntent().getStringExtra("baseUrl") != null) {
            userId = getIntent().getStringExtra("userId");
            baseUrl = getIntent().getStringExtra("baseUrl");
        }

        // info is set only when this extra exists, yet the download, share and collect branches of
        // onClick dereference it, so those actions need the extra.
        if (getIntent() != null && getIntent().getSerializableExtra("info") != null) {
            info = (SourceSearchResp.ItemListBean) getIntent().getSerializableExtra("info");
            for (SourceSearchResp.ItemListBean.ExtendAttributesBean item : info.getExtendAttributes()) {
                // Every attribute whose id matches sets the content text, so the last match wins.
                if(item.getId().equals("正文")){
                    tv_content.setText(item.getValue());
                }
            }
            // Only the first file whose type id is "LOW" is used; with none, url stays empty and
            // the enlarge viewer receives an empty path.
            for (int i = 0; i < info.getFiles().size(); i++) {
                if (info.getFiles().get(i).getFileTypeId().equals("LOW")) {
                    url = info.getFiles().get(i).getStreamMediaPath() + "/" + info.getFiles().get(i).getFileName();
                    GlideUtils.setGlideRoundImage(this, url, R.drawable.zhanweitu, 0, imageView);
                    break;
                }
            }
            // Falls back to name when the original name is empty.
            tv_title.setText(info.getOriginalName().isEmpty() ? info.getName() : info.getOriginalName());
            tv_read_count.setText(info.getViewCounts()+"");
            tv_download_count.setText(info.getDownloadCounts()+"");
            tv_create_name.setText("创建人："+info.getCreatorName());
            tv_create_time.setText("创建时间："+info.getCreated());
            tv_size.setText("文件大小："+ FileUtils.getDataSize(info.getUsedSpace()));

        }

        //判断是否从我下载的文件中跳转
        if (getIntent().getBooleanExtra("isNative", false)) {
            rl_share.setVisibility(View.VISIBLE);
        } else {
            rl_share.setVisibility(View.GONE);
        }
        if (getIntent().getBooleanExtra("isNative",false)) {
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
        }

        rl_download.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    SourceSearchResp.ItemListBean info;
    /**
     * Preview path set in onCreate and reused by the enlarge click.
     */
    String url = "";

    /**
     * Filled only by the download branch of onClick, just before the DownloadItem is built.
     */
    String fileName, fileSize, fullName;
    private String userId = "";
    private String baseUrl = "";

    private DoCollectPresenter doCollectPresenter;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_yinpin) {
            ArrayList<ItemPic> itemPics = new ArrayList<>();
            // A single-item list, so the viewer opens at index 0.
            itemPics.add(ItemPic.getItemCluePic(url, url));
            PicShowActivity.gotoActivity(this, itemPics, 0);
        } else if (view.getId() == R.id.rl_download) {
            String pic = "";
            // If no "LOW" file exists, pic stays "" and nothing is queued.
            for (int i = 0; i < info.getFiles().size(); i++) {
                if (info.getFiles().get(i).getFileTypeId().equals("LOW")) {
                    int dot = info.getFiles().get(i).getFileName().lastIndexOf(".");
                    // The millisecond prefix keeps repeated downloads distinct; for example,
                    // original name "cat" and file "a.b.jpg" at time 1700000000000 give
                    // "1700000000000_cat.jpg", since lastIndexOf keeps only ".jpg", and a file
                    // with no dot gets no extension.
                    fileName = System.currentTimeMillis() + "_" + info.getOriginalName() + (dot < 0 ? "" : info.getFiles().get(i).getFileName().substring(dot));
                    // fullName and pic are built the same way, so both hold the same remote path.
                    fullName = info.getFiles().get(i).getStreamMediaPath() + "/" + info.getFiles().get(i).getFileName();
                    fileSize = FileUtils.getDataSize(info.getFiles().get(i).getFileSize());
                    pic = info.getFiles().get(i).getStreamMediaPath() + "/" + info.getFiles().get(i).getFileName();
                    break;
                }
            }
            if (pic.isEmpty()) {
                return;
            }
            DownloadItem item = new DownloadItem();
            item.setName(fileName);
            item.setId(info.getId());
            item.setFullName(fullName);
            item.setType(info.getType());
            item.setPic(pic);
            item.setSize(fileSize);
            item.setTime(FileUtils.getStringDate());
            item.setStatus(0);
            // The transfer is not started here; the item goes to whatever subscribes to
            // UpdateDownloadListEvent.
            EventBus.getDefault().post(new UpdateDownloadListEvent(item));
        } else if (view.getId() == R.id.rl_share) {
            DefaultCustomAttachment customAttachment = new DefaultCustomAttachment();
            customAttachment.setCustomType(30);
            customAttachment.setWorkId(info.getId());
            // Same title fallback as in onCreate, so the shared card matches the screen title.
            customAttachment.setTitle(info.getOriginalName().isEmpty()?info.getName():info.getOriginalName());
            customAttachment.setContent(FileUtils.getDataSize(info.getUsedSpace()));
            customAttachment.setUrl(info.getDetailUrl());
            Intent intent = new Intent();
            // Implicit action, resolved by whichever activity declares this action string.
            intent.setAction("activity.ShareBaseActivity.action");
            intent.putExtra("attachment", customAttachment);
            // The request code ties this launch to the matching case in onActivityResult.
            startActivityForResult(intent, SHARE_REQUEST_CODE);
        } else if(view.getId() == R.id.backButton){
            onBackPressed();
        } else if (view.getId() == R.id.rl_collect) {
            DoCollectReq doCollectReq = new DoCollectReq();
            doCollectReq.setType(1);
            doCollectReq.setUserId(userId);
            // The folder id is derived from userId plus a fixed suffix, so an empty userId yields
            // just the suffix.
            doCollectReq.setFolderId(userId + "_MY_FAVORITE");
            List<DoCollectReq.ResourceLinkListBean> resourceLinkListBeans = new ArrayList<>();
            DoCollectReq.ResourceLinkListBean resourceLinkListBean = new DoCollectReq.ResourceLinkListBean();
            resourceLinkListBean.setResourceId(info.getId());
            resourceLinkListBeans.add(resourceLinkListBean);
            doCollectReq.setResourceLinkList(resourceLinkListBeans);
            // The call returns before the outcome is known; the result arrives later through the
            // listener methods below.
            doCollectPresenter.doCollect(doCollectReq, baseUrl);
        }
    }

    private static final int SHARE_REQUEST_CODE = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SHARE_REQUEST_CODE:
                // Only RESULT_OK shows a toast; a cancelled or failed share stays silent.
                if (resultCode == RESULT_OK) {
                    Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void doCollectCompleted(DoCollectResp doCollectResp) {
        // Counts as success only when the first result reports success; a null response, null
        // results or an empty list all fall to the failure toast.
        if (doCollectResp != null && doCollectResp.getResults() != null && doCollectResp.getResults().size() > 0 && doCollectResp.getResults().get(0).isSuccess()) {
            Toast.makeText(ImgDetailsActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
            // On success an event is posted so that subscribers holding collect lists can refresh.
            EventBus.getDefault().post(new UpdateCollectListEvent());
        } else {
            Toast.makeText(ImgDetailsActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void doCollectFailed() {
        // Shows the same failure toast as a response that does not report success.
        Toast.makeText(ImgDetailsActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
    }
}
