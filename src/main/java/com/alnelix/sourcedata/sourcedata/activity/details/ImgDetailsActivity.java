/*
 * Shows the details of one image item passed in the intent and lets the user view it full screen,
 * queue it for download or share it. onCreate fills the text views and loads the first "LOW" file
 * into imageView with a placeholder, keeping its URL in url. Tapping the preview hands that URL to
 * PicShowActivity as a one-picture list. The download button stores a DownloadItem in the transfer
 * list and posts an UpdateDownloadListEvent. The share button opens a share screen, and an OK
 * result from it shows a toast.
 */
package com.alnelix.sourcedata.sourcedata.activity.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.bizbase.picshow.activity.PicShowActivity;
import com.alnelix.bizbase.picshow.model.ItemPic;
import com.alnelix.bizbase.utils.GlideUtils;
import com.alnelix.sourcedata.R;
import com.alnelix.sourcedata.sourcedata.model.DownloadItem;
import com.alnelix.sourcedata.sourcedata.model.EventModel.UpdateDownloadListEvent;
import com.alnelix.sourcedata.sourcedata.model.SourceSearchResp;
import com.alnelix.sourcedata.utils.FileUtils;
import com.alnelix.sourcedata.utils.TransferListSP;
import com.netease.nim.uikit.business.custommsg.DefaultCustomAttachment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ImgDetailsActivity extends BaseActivity implements View.OnClickListener {
    SourceSearchResp.ItemListBean info;
    private RelativeLayout rl_download, backButton, rl_share, rl_yinpin;
    private TextView tv_size, tv_create_name, tv_create_time, tv_title, tv_content, tv_start_time, tv_all_time, tv_read_count, tv_download_count;
    /**
     * URL of the first "LOW" file, also used for the full-screen viewer. It stays "" when no such
     * file exists.
     */
    String url = "";
    @Override
    protected int setLayoutId() {
        return R.layout.activity_img_detail;
    }
    /**
     * Matches the share screen's result in onActivityResult.
     */
    private static final int SHARE_REQUEST_CODE = 101;
    ImageView imageView;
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
        rl_yinpin = (RelativeLayout) findViewById(R.id.rl_yinpin);
        imageView = (ImageView) findViewById(R.id.imageView);
        rl_yinpin.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = rl_yinpin.getLayoutParams();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        layoutParams.width = width;
        // Integer math keeps the preview at 16:9. A 720 px width gives 720 / 16 * 9 = 405 px high.
        layoutParams.height = width / 16 * 9;
        rl_yinpin.setLayoutParams(layoutParams);
        if (getIntent() != null && getIntent().getSerializableExtra("info") != null) {
            info = (SourceSearchResp.ItemListBean) getIntent().getSerializableExtra("info");
            for (SourceSearchResp.ItemListBean.ExtendAttributesBean value : info.getExtendAttributes()) {
                // There is no break, so the last attribute with the id "正文" sets the body text.
                if (value.getId().equals("正文")) {
                    tv_content.setText(value.getValue());
                }
            }
            for (int i = 0; i < info.getFiles().size(); i++) {
                if (info.getFiles().get(i).getFileTypeId().equals("LOW")) {
                    url=info.getFiles().get(i).getStreamMediaPath() + "/" + info.getFiles().get(i).getFileName();
                    // Loads the image with the placeholder drawable. The loop stops at the first
                    // "LOW" file, so later ones are never shown.
                    GlideUtils.setGlideRoundImage(this,url,R.drawable.zhanweitu,0,imageView);
                    break;
                }
            }
            // Falls back to the item name when the original name is empty.
            tv_title.setText(info.getOriginalName().isEmpty()?info.getName():info.getOriginalName());
            tv_read_count.setText(info.getViewCounts() + "");
            tv_download_count.setText(info.getDownloadCounts() + "");
            tv_create_name.setText("创建人：" + info.getCreatorName());
            tv_create_time.setText("创建时间：" + info.getCreated());
            tv_size.setText("文件大小：" + FileUtils.getDataSize(info.getUsedSpace()));
        }
        // Share shows only when the caller passes isNative=true. A missing extra counts as false.
        if(getIntent().getBooleanExtra("isNative",false)){
            rl_share.setVisibility(View.VISIBLE);
        }else{
            rl_share.setVisibility(View.GONE);
        }
        rl_download.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_yinpin) {
            ArrayList<ItemPic> pics = new ArrayList<ItemPic>();
            // The same URL is passed as both arguments, and index 0 opens the viewer on the only
            // picture.
            pics.add(ItemPic.getItemCluePic(url, url));
            PicShowActivity.gotoActivity(this,pics,0);
        } else if (v.getId() == R.id.rl_download) {
            String picUrl="";
            for (int i = 0; i < info.getFiles().size(); i++) {
                if (info.getFiles().get(i).getFileTypeId().equals("LOW")) {
                    // The millisecond prefix keeps repeated downloads apart, and the extension
                    // comes after the last dot. A name without a dot gets no extension.
                    int dot = info.getFiles().get(i).getFileName().lastIndexOf(".");
                    fileName = System.currentTimeMillis() + "_" + info.getOriginalName() + (dot < 0 ? "" : info.getFiles().get(i).getFileName().substring(dot));
                    fullName = info.getFiles().get(i).getStreamMediaPath() + "/" + info.getFiles().get(i).getFileName();
                    fileSize = FileUtils.getDataSize(info.getFiles().get(i).getFileSize());
                    // Equals fullName. It stays "" when no "LOW" file exists, and then nothing is
                    // downloaded.
                    picUrl = info.getFiles().get(i).getStreamMediaPath() + "/" + info.getFiles().get(i).getFileName();
                    break;
                }
            }
            if (picUrl.isEmpty()) {
                return;
            }
            // Unlike the document screen, this entry carries the picture URL in pic. It is stored
            // with status 0 and announced on the default EventBus.
            DownloadItem item = new DownloadItem();
            item.setName(fileName);
            item.setFullName(fullName);
            item.setType(info.getType());
            item.setPic(picUrl);
            item.setSize(fileSize);
            item.setTime(FileUtils.getStringDate());
            item.setStatus(0);
            TransferListSP.getInstance().appendDownloadList(ImgDetailsActivity.this, item);
            UpdateDownloadListEvent event = new UpdateDownloadListEvent(item);
            EventBus.getDefault().post(event);
            Toast.makeText(this, "开始下载", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.rl_share) {
            DefaultCustomAttachment attachment = new DefaultCustomAttachment();
            attachment.setCustomType(30);
            attachment.setWorkId(info.getId());
            // Same title fallback as on screen: the original name, or the item name when that is
            // empty.
            attachment.setTitle(info.getOriginalName().isEmpty() ? info.getName() : info.getOriginalName());
            attachment.setContent(FileUtils.getDataSize(info.getUsedSpace()));
            attachment.setUrl(info.getDetailUrl());
            Intent it = new Intent();
            it.setAction("activity.SZShareBaseActivity.action");
            it.putExtra("attachment", attachment);
            startActivityForResult(it, SHARE_REQUEST_CODE);
        } else if(v.getId() == R.id.backButton){
            onBackPressed();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SHARE_REQUEST_CODE:
                // Only RESULT_OK shows the success toast. Other results and request codes are
                // ignored.
                if(resultCode == RESULT_OK){
                    Toast.makeText(this,"分享成功",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * These three fields are filled by the download branch just before the DownloadItem is built
     * from them.
     */
    String fileName;
    String fullName;
    String fileSize;
}
