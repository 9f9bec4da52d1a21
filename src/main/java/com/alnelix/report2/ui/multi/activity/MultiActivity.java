/*
 * Shows one of three pick lists as a multiple-choice ListView and returns the chosen items to the
 * caller. initView reads the integer extra "code" to choose a title and a pair of parallel name
 * and id lists from PublicData. initData then builds the adapter, applies any preselection from
 * the "multi" extra and wires the item and confirm listeners. Confirm returns both selection lists
 * with result code 1006, while the back button finishes without setting a result.
 */
package com.alnelix.report2.ui.multi.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelix.report2.R;
import com.alnelix.report2.base.BaseActivity;
import com.alnelix.report2.util.PublicData;

import java.util.ArrayList;
import java.util.List;

public class MultiActivity extends BaseActivity {
    private ImageView back;
    private TextView title;
    private ListView multiChoice;
    private Button confirm;
    private Intent intent;
    /**
     * Ids of checked rows, in the order they were checked; entry i matches entry i of checkList.
     */
    private ArrayList<String> idList;
    /**
     * Display names of checked rows, kept in the same order as idList.
     */
    private ArrayList<String> checkList;

    @Override
    public int getLayoutId() {
        return R.layout.r_activity_multi;
    }

    @Override
    protected void initView() {

        back = (ImageView) findViewById(R.id.btn_back);
        title = (TextView) findViewById(R.id.text_title);
        confirm = (Button) findViewById(R.id.tv_confirm);
        intent = this.getIntent();
        // The value is -1 when the extra is absent. That value, and any code other than 1008, 1010
        // or 1014, falls through the switch, so initData never runs, the list gets no adapter and
        // confirm gets no listener.
        int code = intent.getIntExtra("code", -1);
        List<String> channelNames = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        switch (code) {
            case 1008://拟播栏目
                title.setText("拟播栏目");
                channelNames.clear();
                ids.clear();
                // Only the names list is null-checked. The id list must also be non-null and at
                // least as long, because ids are read by each name's position.
                if (PublicData.getInstance().getUserColumnsNames() != null) {
                    channelNames.addAll(PublicData.getInstance().getUserColumnsNames());
                    ids.addAll(PublicData.getInstance().getUserColumnsIds());
                    initData(channelNames, ids);
                }
                break;
            case 1010:
                title.setText("参与人");
                channelNames.clear();
                ids.clear();
                if (PublicData.getInstance().getUserNames() != null) {
                    Log.d("ids.get(position)__", PublicData.getInstance().getUserNames().size() + "");
                    Log.d("ids.get(position)__", PublicData.getInstance().getUserIds().size() + "");
                    channelNames.addAll(PublicData.getInstance().getUserNames());
                    ids.addAll(PublicData.getInstance().getUserIds());
                    initData(channelNames, ids);
                }
                break;
            case 1014://拟发布渠道
                title.setText("拟发布渠道");
                channelNames.clear();
                ids.clear();
                if (PublicData.getInstance().getPushChannelNames() != null) {
                    channelNames.addAll(PublicData.getInstance().getPushChannelNames());
                    ids.addAll(PublicData.getInstance().getPushChannelKeys());
                    initData(channelNames, ids);
                }
                break;
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiActivity.this.finish();
            }
        });
    }

    /**
     * names and ids must be parallel, with the id at index i belonging to the name at index i.
     * Each call starts both selection lists empty before preselection fills them.
     */
    private void initData(final List<String> names,final List<String> ids) {
        multiChoice = (ListView) findViewById(R.id.lv_multipleChoice);
        multiChoice.setAdapter(new CustomAdapter(names));
        idList = new ArrayList<>();
        checkList = new ArrayList<>();
        // Preselection comes as comma-joined display names, matched by name rather than id. A
        // name that is not in names is skipped. With duplicate names,
        // the first match wins.
        String multi = intent.getStringExtra("multi");
        if (multi != null){
            String[] multis = multi.split(",");
            for (int i = 0; i < multis.length; i++) {
                int index = names.indexOf(multis[i]);
                if (index < 0) {
                    continue;
                }
                idList.add(ids.get(index));
                checkList.add(multis[i]);
                multiChoice.setItemChecked(index, true);
            }
        }
        multiChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getCheckedItemPositions already reflects this click, so true means the row has
                // just become checked. For example, with names [A, B] and ids [1, 2], tapping B
                // adds 2 and B, and tapping B again removes them, leaving both lists empty.
                if (multiChoice.getCheckedItemPositions().get(position)) {
                    idList.add(ids.get(position));
                    checkList.add(names.get(position));
                } else {
                    // remove(Object) drops the first equal entry, so with duplicate names or ids
                    // the entry removed may come from a different row than the one tapped.
                    idList.remove(ids.get(position));
                    checkList.remove(names.get(position));
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local intent shadows the field that holds the launching intent. Only idList
                // and checkList are sent back.
                Intent intent = new Intent();
                intent.putStringArrayListExtra("idList", idList);
                intent.putStringArrayListExtra("checkList", checkList);
                setResult(1006, intent);
                finish();
            }
        });
    }

    private class CustomAdapter extends BaseAdapter {

        private List<String> datas;

        public CustomAdapter(List<String> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public String getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the name's hashCode, so rows with equal names share an id.
            return datas.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are, and only their text is reset.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.r_item_multi, parent, false);
            }
            TextView mTextView = (TextView) convertView.findViewById(R.id.tv_content);
            mTextView.setText(getItem(position));
            return convertView;
        }
    }

}
