/*
 * Browses the folder tree of one file library and returns the full paths of the files the user
 * picks. initData reads the extras and asks FileBasePerPubPersenter for the library.
 * filePerPubComplete takes the first library's guid as the root and requests its listing through
 * FileAndDirPersenter. fileAndDirComplete then installs a fresh CustomAdapter. preGuid holds the
 * folder currently shown and stack holds its ancestors: opening a folder pushes, and back pops and
 * reloads. Checked paths build up in resourceUrl, which goes back under result code 1006 either on
 * confirm in multi mode or at once on a single-mode tap.
 */
package com.alnelix.common.ui.resource.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnelix.R;
import com.alnelix.bizbase.base.BaseActivity;
import com.alnelix.common.ui.resource.model.FileAndDirData;
import com.alnelix.common.ui.resource.model.FileBaseData;
import com.alnelix.common.ui.resource.presenter.FileAndDirListener;
import com.alnelix.common.ui.resource.presenter.FileAndDirPersenter;
import com.alnelix.common.ui.resource.presenter.FileBasePerPubListener;
import com.alnelix.common.ui.resource.presenter.FileBasePerPubPersenter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class ResourceActivity extends BaseActivity implements FileBasePerPubListener, View.OnClickListener, FileAndDirListener {
    private ImageView back;
    private TextView title, tv_confirm, tv_select, cancel;
    private ListView lv;
    private RelativeLayout rl_bottom;
    private FileBasePerPubPersenter fileBasePerPubPersenter;
    /**
     * Default type filter sent with every listing; initData overwrites it from the "isPicOnly"
     * extra.
     */
    private String virtualfileTypeArrayStr = "[1,3,2,4,9]";
    private FileAndDirPersenter fileAndDirPersenter;
    private String filebaseGuid;//库guid
    /**
     * Parent folder guids. Opening a folder pushes the current guid and back pops it to reload
     * that level. Created when a "code" extra is present, or when the first folder is opened.
     */
    private Stack<String> stack;
    /**
     * Guid of the folder now shown. Opening a subfolder pushes this value onto stack before
     * replacing it.
     */
    private String preGuid;

    @Override
    protected int setLayoutId() {
        return R.layout.g_activity_resource;
    }
    /**
     * Library code from the "code" extra. It stays "" when the extra is absent, and that value is
     * still passed to fileBasePerPub.
     */
    String code = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        lv = (ListView) findViewById(R.id.lv);

        tv_select = (TextView) findViewById(R.id.tv_select);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        tv_confirm.setOnClickListener(this);
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        fileBasePerPubPersenter = new FileBasePerPubPersenter(this);
        fileAndDirPersenter = new FileAndDirPersenter(this);
        initData();
    }

    private void initData() {
        if (getIntent() != null) {
            // The stack is only created here or lazily when a folder is first opened. While it is
            // null, back simply finishes.
            if(getIntent().getStringExtra("code") != null){
                stack = new Stack<>();
                 code = getIntent().getStringExtra("code");
                // Only codes "0" and "2" set a title; any other code keeps the title from the
                // layout.
                if("0".equals(code)){
                    title.setText("个人库");
                }if("2".equals(code)){
                    title.setText("公共库");
                }
            }
            if (getIntent().getBooleanExtra("isPicOnly", false)) {
                // Picture-only mode narrows the filter to type 1, the same type that a row tap
                // opens in ShowImageActivity.
                virtualfileTypeArrayStr = "[1]";
            } else {
                virtualfileTypeArrayStr = "[1,3,2,4,9]";
            }
            isMulti = getIntent().getBooleanExtra("isMulti", false);
            // The bottom bar with the selection count and confirm button is shown only in multi
            // mode.
            if (isMulti) {
                rl_bottom.setVisibility(View.VISIBLE);
            } else  {
                rl_bottom.setVisibility(View.GONE);
            }
            // The library request is made only when an intent is present, so nothing loads without
            // one.
            fileBasePerPubPersenter.fileBasePerPub(code);
        }
    }

    @Override
    public void filePerPubComplete(List<FileBaseData> fileBaseDatas) {
        // Uses the first library returned. The same guid is sent as both fileBaseGuid and
        // parentDirId, so the first listing is the root of that library.
        filebaseGuid = fileBaseDatas.get(0).getFilebaseGuid();
        // Starting preGuid at the root means the first folder opened pushes the root onto the
        // stack, and back from there returns to it.
        preGuid = filebaseGuid;
        // The same eight query keys are built in four places: root load, back button, system back
        // and folder open. A change to the query has to be made in each of them.
        Map<String, String> map = new HashMap<>();
        map.put("currentPage", "1");
        map.put("deleted", "0");
        map.put("fileBaseGuid", filebaseGuid);
        map.put("parentDirId", filebaseGuid);
        map.put("sortDirection", "desc");
        map.put("sortField", "update_datetime");
        map.put("virtualfileName", "");
        map.put("virtualfileTypeArrayStr", virtualfileTypeArrayStr);
        fileAndDirPersenter.fileAndDir(map);
    }

    @Override
    public void filePerPubFail() {

    }

    @Override
    public void onClick(View view) {
        // Back climbs one level. Example: root R, open A, then open B, giving stack [R, A] and
        // preGuid B. Back pops A and lists A, back again pops R and lists R, and a third back
        // finds the stack empty and finishes.
        if (view.getId() == R.id.back) {
            if (stack != null && !stack.isEmpty()) {
                String pop = stack.pop();
                preGuid = pop;
                // The count resets here, but resourceUrl is only cleared when the new listing
                // arrives in fileAndDirComplete.
                tv_select.setText("选择: "+(checkedCount = 0));
                Map<String, String> map = new HashMap<>();
                map.put("currentPage", "1");
                map.put("deleted", "0");
                map.put("fileBaseGuid", filebaseGuid);
                map.put("parentDirId", pop);
                map.put("sortDirection", "desc");
                map.put("sortField", "update_datetime");
                map.put("virtualfileName", "");
                map.put("virtualfileTypeArrayStr", virtualfileTypeArrayStr);
                fileAndDirPersenter.fileAndDir(map);
            } else {
                finish();
            }
        }
        if(view.getId() == R.id.tv_confirm){
            // Confirm with nothing checked closes without setting a result. Otherwise the
            // collected paths go back under code 1006, which ResourceSelectActivity relays.
            if(checkedCount == 0){
                finish();
                return;
            }
            Intent intent = new Intent();
            intent.putStringArrayListExtra("resourceUrl", resourceUrl);
            setResult(1006, intent);
            finish();
        }
        if(view.getId() == R.id.cancel){
            finish();
        }
    }

    /**
     * Full paths of the checked files, each built as address + realfilePath + "/" + realfileName.
     * Every new listing clears it, so a selection never carries across folders.
     */
    private ArrayList<String> resourceUrl;

    @Override
    public void fileAndDirComplete(FileAndDirData fileAndDirData) {
        // Created on the first listing. Row clicks can only happen after an adapter is set here,
        // so they always find it non-null.
        if(resourceUrl == null){
            resourceUrl = new ArrayList<>();
        }else{
            resourceUrl.clear();
        }
        // Storage prefix put in front of both thumbnail URLs and file paths for this listing.
        address = fileAndDirData.getExtraParam().getSTORAGE_ADDRESS();
        List<FileAndDirData.ListBean> list = fileAndDirData.getList();
        // A new adapter per listing also gives a new, empty checkMap, which matches the cleared
        // resourceUrl.
        customAdapter = new CustomAdapter(list);
        lv.setAdapter(customAdapter);
    }
    private CustomAdapter customAdapter;
    private boolean isMulti;
    /**
     * Number of checked rows in the current listing. It is reset to 0 on every folder change.
     */
    private int checkedCount;
    private String address;

    @Override
    public void fileAndDirFail() {

    }

    @Override
    public void onBackPressed() {
        // Same behaviour as the on-screen back icon: pop and reload a level if there is one,
        // otherwise finish.
        if (stack != null && !stack.isEmpty()) {
            String pop = stack.pop();
            preGuid = pop;
            tv_select.setText("选择: "+(checkedCount = 0));
            Map<String, String> map = new HashMap<>();
            map.put("currentPage", "1");
            map.put("deleted", "0");
            map.put("fileBaseGuid", filebaseGuid);
            map.put("parentDirId", pop);
            map.put("sortDirection", "desc");
            map.put("sortField", "update_datetime");
            map.put("virtualfileName", "");
            map.put("virtualfileTypeArrayStr", virtualfileTypeArrayStr);
            fileAndDirPersenter.fileAndDir(map);
        } else {
            finish();
        }
    }

    /**
     * Row adapter for one listing. checkMap records the checked rows by list position, which is
     * valid only while this listing is shown.
     */
    private class CustomAdapter extends BaseAdapter {
        private List<FileAndDirData.ListBean> data;
        private HashMap<Integer, Boolean> checkMap;

        public CustomAdapter(List<FileAndDirData.ListBean> data) {
            this.data = data;
            checkMap = new HashMap<>();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public FileAndDirData.ListBean getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return data.get(i).hashCode();
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            // Rows are recycled: a new row gets its ViewHolder stored as the tag, and a reused row
            // reads it back.
            if (view == null) {
                view = LayoutInflater.from(ResourceActivity.this).inflate(R.layout.g_item_local, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.top.setText(getItem(position).getVirtualfileName());
            holder.buttom.setText(getItem(position).getUpdateDatetime());
            String smallIcon = getItem(position).getSmallIcon();
            // A non-empty smallIcon loads the thumbnail from address + smallIcon and shows the
            // checkbox.
            if (smallIcon != null && !smallIcon.equals("")) {
                holder.imgSelect.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
                String url = address + smallIcon;
                Picasso.with(ResourceActivity.this).load(url).into(holder.icon);
            } else {
                // Cancelling any pending load on a recycled icon stops an earlier row's thumbnail
                // from arriving later over this row's resource icon.
                Picasso.with(ResourceActivity.this).cancelRequest(holder.icon);
                // A non-zero dir marks a folder: the arrow is shown, the checkbox is hidden, and
                // the folder cannot be selected.
                if (getItem(position).getDir() != 0) {//文件夹
                    holder.imgSelect.setVisibility(View.GONE);
                    holder.image.setVisibility(View.VISIBLE);
                    holder.icon.setImageResource(R.drawable.fast_icon_wjj);
                } else {
                    holder.imgSelect.setVisibility(View.VISIBLE);
                    holder.image.setVisibility(View.GONE);
                    // Types without a case here, such as 9, clear the icon, so a recycled row does
                    // not keep the icon it last showed.
                    switch (getItem(position).getVirtualfileType()) {
                        case 1://图片
                            holder.icon.setImageResource(R.drawable.fast_icon_tp);
                            break;
                        case 2://视频
                            holder.icon.setImageResource(R.drawable.fast_icon_sp);
                            break;
                        case 3://音频
                            holder.icon.setImageResource(R.drawable.fast_icon_yp);
                            break;
                        case 4://视频
                            holder.icon.setImageResource(R.drawable.fast_icon_sp);
                            break;
                        default:
                            holder.icon.setImageDrawable(null);
                            break;
                    }
                }
            }
            // The two checks run one after the other. A folder row opens the folder, and a type 1
            // row also opens the image viewer.
            holder.doc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getItem(position).getDir() != 0) {
                        tv_select.setText("选择: "+(checkedCount = 0));
                        String virtualfileGuid = getItem(position).getVirtualfileGuid();
                        if (stack == null) {
                            stack = new Stack<>();
                        }
                        // Push before overwriting preGuid, so that back can return to the folder
                        // holding this one.
                        stack.push(preGuid);
                        preGuid = virtualfileGuid;
                        Map<String, String> map = new HashMap<>();
                        map.put("currentPage", "1");
                        map.put("deleted", "0");
                        map.put("fileBaseGuid", filebaseGuid);
                        map.put("parentDirId", virtualfileGuid);
                        map.put("sortDirection", "desc");
                        map.put("sortField", "update_datetime");
                        map.put("virtualfileName", "");
                        map.put("virtualfileTypeArrayStr", virtualfileTypeArrayStr);

                        fileAndDirPersenter.fileAndDir(map);
                    }
                    if (getItem(position).getVirtualfileType() == 1) {
                        Intent intent = new Intent(ResourceActivity.this, ShowImageActivity.class);
                        // The viewer gets the same full path that selecting the row would add to
                        // resourceUrl.
                        intent.putExtra("path",address+getItem(position).getRealfilePath() +"/"+ getItem(position).getRealfileName());
                        startActivity(intent);
                    }
                }
            });

            final ViewHolder finalHolder = holder;
            holder.imgSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isMulti) {
                        // Multi mode toggles the same path string in and out of resourceUrl and
                        // keeps checkedCount equal to the number checked.
                        if (checkMap.containsKey(position)) {
                            finalHolder.imgSelect.setImageResource(R.drawable.nim_contact_checkbox_unchecked);
                            checkMap.remove(position);
                            // The same path string is rebuilt here, so ArrayList.remove finds it
                            // by equality and removes one copy.
                            resourceUrl.remove(address+getItem(position).getRealfilePath()
                                    +"/"+ getItem(position).getRealfileName());
                            checkedCount--;
                        } else {
                            finalHolder.imgSelect.setImageResource(R.drawable.nim_picker_image_selected);
                            checkMap.put(position, true);
                            resourceUrl.add( address+getItem(position).getRealfilePath()
                                    +"/"+ getItem(position).getRealfileName());
                            checkedCount++;
                        }
                        tv_select.setText("选择: "+checkedCount);
                    } else {
                        // In single mode, tapping the already-checked row is ignored. Any other
                        // tap replaces the selection with this one item and returns it at once.
                        if(checkMap.containsKey(position)){
                            return;
                        }
                        // Single selection: pick this item and return it right away
                        checkMap.clear();
                        resourceUrl.clear();
                        finalHolder.imgSelect.setImageResource(R.drawable.nim_picker_image_selected);
                        checkMap.put(position, true);
                        resourceUrl.add( address+getItem(position).getRealfilePath()
                                +"/"+ getItem(position).getRealfileName());
                        checkedCount++;
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("resourceUrl", resourceUrl);
                        setResult(1006, intent);
                        finish();
                    }

                }
            });


            // Because rows are recycled, multi mode redraws every checkbox from checkMap rather
            // than trusting the reused view.
            if (isMulti) {
                if (checkMap.containsKey(position)) {
                    holder.imgSelect.setImageResource(R.drawable.nim_picker_image_selected);
                } else {
                    holder.imgSelect.setImageResource(R.drawable.nim_contact_checkbox_unchecked);
                }
            }
            return view;
        }
    }

    /**
     * Caches the row's child views so that getView does not search for them again on each bind.
     */
    class ViewHolder {
        TextView top, buttom;
        ImageView icon, image;
        LinearLayout doc;
        ImageView imgSelect;

        private ViewHolder(View view) {
            top = (TextView) view.findViewById(R.id.tv_top);
            buttom = (TextView) view.findViewById(R.id.tv_buttom);
            icon = (ImageView) view.findViewById(R.id.img_left);
            image = (ImageView) view.findViewById(R.id.arrow);
            doc = (LinearLayout) view.findViewById(R.id.ll_doc);
            imgSelect = (ImageView) view.findViewById(R.id.imgSelect);
        }
    }

}
