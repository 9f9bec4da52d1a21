/*
 * Multi-select list screen that picks an option set from PublicData by the integer "code" extra.
 * It pre-checks the names passed in the comma-separated "multi" extra, and on confirm returns the
 * selected ids and names with result code 1006. initView sets the title and source lists. initData
 * binds the adapter, restores the preselection and keeps idList and checkList in step with the
 * ListView's checked rows. An unknown code or a null name list leaves the list empty and confirm
 * without a listener, so only back does anything.
 */
package com.alnelix.topic2.ui.multi.activity;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelix.topic2.R;
import com.alnelix.report2.base.BaseActivity;
import com.alnelix.topic2.util.PublicData;

import java.util.ArrayList;
import java.util.List;

public class MultiActivity extends BaseActivity {

    private ImageView back;
    private TextView title;
    private Button confirm;
    private ListView multiChoice;
    private ArrayList<String> checkList;    // 已选中选项的名字集合
    private ArrayList<String> idList;   // 已选中选项对应的id集合
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.t_activity_multi;
    }

    @Override
    protected void initView() {
        back = (ImageView) findViewById(R.id.btn_back);
        title = (TextView) findViewById(R.id.text_title);
        confirm= (Button) findViewById(R.id.tv_confirm);
        intent = getIntent();
        // A missing extra yields -1, which matches no case, so nothing is loaded.
        int code = intent.getIntExtra("code", -1);
        List<String> names = new ArrayList<>(); // 选项名字列表
        List<String> ids = new ArrayList<>();   // 选项名字对应的id列表
        switch (code) {
            case 1008:  // 拟播栏目选择
                title.setText("拟播栏目");
                names.clear();
                ids.clear();
                // Only the names list is null-checked, and ids is later read at the same index as
                // names, so both lists must have the same length and order.
                if (PublicData.getInstance().getUserColumnsNames() != null) {
                    names.addAll(PublicData.getInstance().getUserColumnsNames());
                    ids.addAll(PublicData.getInstance().getUserColumnsIds());
                    initData(names,ids);
                }
                break;
            case 1010:  // 参与人选择
                title.setText("参与人");
                names.clear();
                ids.clear();
                if (PublicData.getInstance().getUserNames() != null) {
                    names.addAll(PublicData.getInstance().getUserNames());
                    ids.addAll(PublicData.getInstance().getUserIds());
                    initData(names,ids);
                }
                break;
            case 1014:  // 推送渠道选择
                title.setText("拟发布渠道");
                names.clear();
                ids.clear();
                if (PublicData.getInstance().getPushChannelNames() != null) {
                    names.addAll(PublicData.getInstance().getPushChannelNames());
                    ids.addAll(PublicData.getInstance().getPushChannelKeys());
                    initData(names,ids);
                }
                break;
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 初始化选项数据
     *
     * @param names 名字
     * @param ids   ids
     */
    private void initData(final List<String> names, final List<String> ids) {
        multiChoice = (ListView) findViewById(R.id.lv_multipleChoice);
        multiChoice.setAdapter(new CustomAdapter(names));
        // Fresh lists are created here, so the results hold only this screen's preselection and
        // clicks.
        idList= new ArrayList<>();;
        checkList= new ArrayList<>();
        String multi=intent.getStringExtra("multi");

        if(multi!=null){
            // Example: multi "A,B,X" with names [A,B,C] and ids [1,2,3] checks rows 0 and 1 and
            // gives idList [1,2] and checkList [A,B]. X is skipped, and a name repeated in multi
            // is added to both lists twice.
            String[] multis=multi.split(",");
            for(int i=0;i<multis.length;i++){
                // 跳过不在选项列表中的名字
                if(names.indexOf(multis[i])<0)
                    continue;
                idList.add(ids.get(names.indexOf(multis[i])));
                checkList.add(multis[i]);
                multiChoice.setItemChecked(names.indexOf(multis[i]),true);
            }
        }

        multiChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // By the time this runs the ListView has already toggled the row, so
                // checked.get(position) is the new state: true adds the row's id and name, false
                // removes them.
                SparseBooleanArray checked=multiChoice.getCheckedItemPositions();
                if(checked.get(position)){
                    idList.add(ids.get(position));
                    checkList.add(names.get(position));
                }else {
                    // remove(Object) drops the first equal element, so with duplicate names or ids
                    // the earliest match is removed.
                    idList.remove(ids.get(position));
                    checkList.remove(names.get(position));
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent();
                // Both lists follow the order of preselection and clicks, not the order of the
                // options.
                i.putStringArrayListExtra("idList",idList);
                i.putStringArrayListExtra("checkList",checkList);
                setResult(1006,i);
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
            // The id comes from the option text's hash, so two options with the same name report
            // the same id.
            return getItem(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            // Reuses the recycled row view when one is given and inflates a new row only when none
            // is available.
            if (convertView == null)
                convertView = getLayoutInflater().inflate(R.layout.t_item_multi, parent, false);
            TextView name = (TextView) convertView.findViewById(R.id.tv_content);
            name.setText(getItem(position));
            return convertView;
        }
    }
}
