/*
 * Builds a panel of tappable tiles (photo, shoot, video, record, file library) in two horizontal
 * rows and reports each tap to a HandlerListener as one of its integer codes. newInstance stores a
 * type and a pixel height in the arguments. init looks up both rows and then calls initView, which
 * gives each row half the height and fills the rows with the tile set that type selects.
 * getIconView builds every tile at a quarter of the screen width, so four tiles fit across one
 * row.
 */
package com.alnelix.dycmmedit.redact.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnelix.dycmmedit.R;
import com.alnelix.dycmmedit.base.BaseFragment;

public class ChooseFileFragment extends BaseFragment {
    private final static String TAG = "cmtools_log";
    /**
     * Read from the arguments in initView: 1 selects the WeChat set, and 0 or 4 select the cms
     * set.
     */
    private int type;//类型
    private boolean inited;
    private LinearLayout ll_image_root_1;
    private LinearLayout ll_image_root_2;
    private HandlerListener listener;//监听
    /**
     * Total pixel height shared by the two rows, half each.
     */
    private int height;

    @Override
    public void makeToast(String s) {

    }

    @Override
    public Activity getViewActivity() {
        return getActivity();
    }

    /**
     * Example: newInstance(0, 600) gives the cms set with two rows of 300 px each (600 / 2).
     */
    public static ChooseFileFragment newInstance(int type, int height) {
        ChooseFileFragment fragment = new ChooseFileFragment();
        Bundle bd = new Bundle();
        bd.putInt("type", type);
        bd.putInt("height",height);
        fragment.setArguments(bd);
        return fragment;
    }

    /**
     * Has to be set before any tile is tapped, because every click handler calls the listener
     * directly.
     */
    void setHandlerListener(HandlerListener listener) {
        this.listener = listener;
    }

    /**
     * Codes passed to handler. The WeChat set sends only 2, 3 and 5; the cms set sends all five.
     */
    public interface HandlerListener {
        int RECORD = 1;             //录音
        int SELECT = 2;             //照片选择
        int TAKE_PHOTO = 3;         //拍照
        int TAKE_VIDEO = 4;         //视频拍摄
        int CHOSSE_FILE_BY_CLOUD_FILE = 5;  //选取文件（从云盘）

        void handler(int type);
    }


    /**
     * Reads the arguments and uses both rows, so it depends on init having looked the rows up
     * first.
     */
    public void initView() {

        type = getArguments().getInt("type");
        height = getArguments().getInt("height");
        Log.i(TAG, "initView: "+(ll_image_root_1==null));
        Log.i(TAG, "initView: "+(ll_image_root_2==null));

        // The cast needs the rows to carry LinearLayout.LayoutParams. Weight 0 makes the fixed
        // half-height apply instead of a weighted share.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_image_root_1.getLayoutParams();
        layoutParams.rightMargin = 20;
        layoutParams.leftMargin = 20;
        layoutParams.height = height/2;
        layoutParams.weight = 0;
        ll_image_root_1.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ll_image_root_2.getLayoutParams();
        layoutParams2.rightMargin = 20;
        layoutParams2.leftMargin = 20;
        layoutParams2.height = height/2;
        layoutParams2.weight = 0;
        ll_image_root_2.setLayoutParams(layoutParams2);

        // Types 0 and 4 both get the cms set, and type 1 the WeChat one; each ends with the file
        // library's icon. Any other type leaves the rows empty.
        switch (type) {
            case 1:     //weChat
                initWechat();
                break;
            case 0:     //cms
                initCms();
                break;
            case 4:
                initCms();
                break;

        }
    }

    /**
     * 微信功能键
     */
    private void initWechat() {
        View viewSelect = getIconView("照片", R.drawable.dycmmedit_icon_zp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handler(HandlerListener.SELECT);
            }
        });
        View viewTakePhoto = getIconView("拍摄", R.drawable.dycmmedit_icon_ps, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handler(HandlerListener.TAKE_PHOTO);
            }
        });
        // Clearing first means a repeated call does not add a second set. The WeChat set fills
        // only the first row and leaves the second row as it was.
        ll_image_root_1.removeAllViews();
        ll_image_root_1.addView(viewSelect);
        ll_image_root_1.addView(viewTakePhoto);
        ll_image_root_1.addView(getCloudFileView());

    }

    /**
     * Four quarter-width tiles fill the first row exactly, so the fifth tile has to start the
     * second row.
     */
    private void initCms() {
        View viewSelect = getIconView("照片", R.drawable.dycmmedit_icon_zp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handler(HandlerListener.SELECT);
            }
        });
        View viewTakePhoto = getIconView("拍摄", R.drawable.dycmmedit_icon_ps, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handler(HandlerListener.TAKE_PHOTO);
            }
        });
        View viewRecode = getIconView("视频", R.drawable.dycmmedit_icon_sp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handler(HandlerListener.TAKE_VIDEO);
            }
        });
        View viewRecord = getIconView("录音", R.drawable.dycmmedit_icon_ly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handler(HandlerListener.RECORD);
            }
        });
        ll_image_root_1.removeAllViews();
        ll_image_root_1.addView(viewSelect);
        ll_image_root_1.addView(viewTakePhoto);
        ll_image_root_1.addView(viewRecode);
        ll_image_root_1.addView(viewRecord);
        // the first row holds four icons; the file library's opens the second
        ll_image_root_2.removeAllViews();
        ll_image_root_2.addView(getCloudFileView());

    }


    /**
     * 文件库: files picked from the cloud file library.
     */
    private View getCloudFileView() {
        // Returns a new tile on each call, and each set adds it once.
        return getIconView("文件库", R.drawable.icon_file, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.handler(HandlerListener.CHOSSE_FILE_BY_CLOUD_FILE);
            }
        });
    }

    /**
     * Builds one vertical tile with an icon above a label, its width fixed and its height taken
     * from the row (MATCH_PARENT), and attaches the click listener to the whole tile.
     */
    private View getIconView(String s, int drawable, View.OnClickListener onClickListener) {
        //获取屏幕宽度
        Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        // Subtracts the two 20 px row margins and then divides by four. Example: a screen 1080 px
        // wide gives (1080 - 40) / 4 = 260.
        int width = (outPoint.x - 20 * 2) / 4;

        LinearLayout.LayoutParams mrl1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 定义的LinearLayout
        LinearLayout rl = new LinearLayout(getContext());
        rl.setBackgroundColor(Color.WHITE);
        rl.setOrientation(LinearLayout.VERTICAL);
        // One eighth of the tile width on the top and sides, none at the bottom. With a width of
        // 260 this is 32 in integer division.
        int padding = width / 8;
        rl.setPadding(padding, padding, padding, 0);
        mrl1.width = width;
        rl.setLayoutParams(mrl1);

        // 定义一个toolIcon
        ImageView toolIcon = new ImageView(getContext());
        // 图标布局参数
        LinearLayout.LayoutParams toolIconLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 4);
        // Height 0 with weight 4, against the label's weight 1, gives the icon four fifths of the
        // tile height left after padding.
        toolIcon.setLayoutParams(toolIconLP);
        // 设置图片
        toolIcon.setImageResource(drawable);
        // 设置图片左右边距
        toolIconLP.rightMargin = 20;
        toolIconLP.leftMargin = 20;


        //功能文字描述
        TextView itemTitle = new TextView(getContext());
        itemTitle.setText(s);
        itemTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        // -1 is MATCH_PARENT. Weight 1 gives the label the remaining fifth of the height.
        LinearLayout.LayoutParams itemTitleLP = new LinearLayout.LayoutParams(-1, 0, 1);
        itemTitle.setLayoutParams(itemTitleLP);
        itemTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGray));
        itemTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // instert into main view
        rl.addView(toolIcon);
        rl.addView(itemTitle);
        // Set on the container, so a tap on either the icon or the label triggers it.
        rl.setOnClickListener(onClickListener);

        return rl;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dycmmedit_fragment_choose_file;
    }

    /**
     * The lookups must come before initView, which reads both rows straight away.
     */
    @Override
    public void init(View view, @Nullable Bundle savedInstanceState) {
        Log.i(TAG, "init: ");
        ll_image_root_1 = (LinearLayout) view.findViewById(R.id.ll_image_root_1);
        ll_image_root_2 = (LinearLayout) view.findViewById(R.id.ll_image_root_2);
        Log.i(TAG, "init: "+(ll_image_root_1==null));
        Log.i(TAG, "init: "+(ll_image_root_2==null));
        initView();
    }

    public boolean getInited() {
        return inited;
    }

}
