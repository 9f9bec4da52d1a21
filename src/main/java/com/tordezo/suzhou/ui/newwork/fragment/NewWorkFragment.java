package com.tordezo.suzhou.ui.newwork.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.alnelix.bizbase.base.BaseFragment;
import com.alnelix.bizbase.model.ToolsItem;
import com.alnelix.bizbase.utils.PreferenceUtils;
import com.tordezo.suzhou.R;
import com.tordezo.suzhou.manager.User.UserinfoSP;
import com.tordezo.suzhou.ui.Login.Model.PrivateLoginData;
import com.tordezo.suzhou.ui.newwork.activity.ToolsEditorActivity;
import com.tordezo.suzhou.ui.newwork.adapter.HomeToolsAdapter;
import com.tordezo.suzhou.ui.newwork.model.UpdateToolsEvent;
import com.tordezo.suzhou.ui.newwork.utils.ToolsItemClickUtils;
import com.tordezo.suzhou.utils.MyDiskLruCache;
import com.tordezo.suzhou.widget.MyGridView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The work tab: the user's tools as tiles. With a CAS (private) login these are the tools picked
 * in the tools editor (saved under the same key) and a last "all" tile that opens the editor; a
 * tile opens its module. With a public login the tiles are the manuscript editor and the file
 * library.
 */
public class NewWorkFragment extends BaseFragment {

    private MyGridView gridView;

    private final ArrayList<ToolsItem> tools = new ArrayList<>();
    private HomeToolsAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_new_work;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = (MyGridView) view.findViewById(R.id.gridView);
        adapter = new HomeToolsAdapter(mActivity, tools);
        adapter.setItemClickListener(new HomeToolsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String id = tools.get(position).getId();
                if ("all".equals(id)) {
                    startActivity(new Intent(mActivity, ToolsEditorActivity.class));
                } else {
                    ToolsItemClickUtils.enter(mActivity, id);
                }
            }
        });
        gridView.setAdapter(adapter);
        loadTools();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateToolsEvent event) {
        loadTools();
    }

    @SuppressWarnings("unchecked")
    private void loadTools() {
        tools.clear();
        if (PreferenceUtils.getPrefBoolean(mActivity, "isPublic", false)) {
            tools.add(tool("DYCMMEdit", getString(R.string.tool_manuscript)));
            tools.add(tool("CloudFileBase", getString(R.string.tool_file_library)));
        } else {
            PrivateLoginData data = UserinfoSP.getInstance().getPrivateUserinfo();
            if (data != null && data.getCasResponse() != null) {
                String key = data.getCasResponse().getUserId().toLowerCase() + "_"
                        + data.getDomainname().split("\\.")[0].toLowerCase();
                ArrayList<ToolsItem> saved = (ArrayList<ToolsItem>) MyDiskLruCache.read(mActivity, "toolsList", key);
                if (saved != null) {
                    for (ToolsItem item : saved) {
                        if (!"empty".equals(item.getId())) {
                            tools.add(item);
                        }
                    }
                }
            }
            tools.add(tool("all", getString(R.string.tool_all)));
        }
        adapter.notifyDataSetChanged();
    }

    private static ToolsItem tool(String id, String name) {
        ToolsItem item = new ToolsItem();
        item.setId(id);
        item.setName(name);
        return item;
    }
}
