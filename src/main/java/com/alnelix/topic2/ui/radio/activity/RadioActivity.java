/*
 * Shows a single-choice list whose content is picked by the integer "code" extra, and returns the
 * chosen entry to the caller. initView reads the launching intent, sets the title and builds two
 * parallel lists of display names and keys, each headed by "无" paired with an empty key and then
 * filled from the PublicData singleton. It hands both lists to initData, which binds the names to
 * the ListView and re-checks the row whose text matches the "radio" extra. A tap sends back that
 * row's key and text under result code 1005 and closes the screen.
 */
package com.alnelix.topic2.ui.radio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelix.topic2.R;
import com.alnelix.report2.base.BaseActivity;
import com.alnelix.topic2.util.PublicData;

import java.util.ArrayList;
import java.util.List;

public class RadioActivity extends BaseActivity {

    private ImageView back;
    private ListView radioChoice;
    private TextView title;
    /**
     * Launching intent kept for initData, which reads the "radio" extra from it; initView must
     * assign it before calling initData.
     */
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.t_activity_radio;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title = findViewById(R.id.text_title);
        intent = getIntent();
        // Reads -1 when the extra is absent; that value, like any code outside the five cases,
        // matches no branch, so no adapter is set and the list stays empty.
        int code = intent.getIntExtra("code", -1);
        // temp2 holds keys and temp3 display names; both must keep the same length and order,
        // because initData reads them with one shared index.
        List<String> temp2 = new ArrayList<>();
        List<String> temp3 = new ArrayList<>();

        switch (code) {
            //拟报栏目单选
            case 1007:
                title.setText("拟报栏目");
                temp3.clear();
                temp2.clear();
                // Row 0 is "无" with key "" in every branch, so choosing it returns "check" = "无"
                // and "key" = "".
                temp3.add("无");
                temp2.add("");
                // When the source list is null, the screen shows only the "无" row.
                if (PublicData.getInstance().getUserColumnsNames() != null) {
                    temp3.addAll(PublicData.getInstance().getUserColumnsNames());
                    temp2.addAll(PublicData.getInstance().getUserColumnsIds());
                }
                initData(temp3, temp2);
                break;
            //负责人单选
            case 1009:
                title.setText("负责人");
                temp3.clear();
                temp2.clear();
                temp3.add("无");
                temp2.add("");
                // Here the keys list is the one null-checked and is filled first; the order of
                // filling is harmless as long as both lists line up index by index.
                if (PublicData.getInstance().getUserIds() != null) {
                    temp2.addAll(PublicData.getInstance().getUserIds());
                    temp3.addAll(PublicData.getInstance().getUserNames());
                }
                initData(temp3, temp2);
                break;
            //新闻类别单选
            case 1011:
                title.setText("新闻类别");
                temp3.clear();
                temp2.clear();
                temp3.add("无");
                temp2.add("");
                if (PublicData.getInstance().getNewsClassNames() != null) {
                    temp3.addAll(PublicData.getInstance().getNewsClassNames());
                    temp2.addAll(PublicData.getInstance().getNewsClassKeys());
                }
                initData(temp3, temp2);
                break;
            //报题来源单选
            case 1012:
                title.setText("报题来源");
                temp3.clear();
                temp2.clear();
                temp3.add("无");
                temp2.add("");
                if (PublicData.getInstance().getTopicSourceNames() != null) {
                    temp3.addAll(PublicData.getInstance().getTopicSourceNames());
                    temp2.addAll(PublicData.getInstance().getTopicSourceKeys());
                }
                initData(temp3, temp2);
                break;
            //重要性单选
            case 1013:
                title.setText("重要性");
                temp3.clear();
                temp2.clear();
                temp3.add("无");
                temp2.add("");
                if (PublicData.getInstance().getImportNames() != null) {
                    temp3.addAll(PublicData.getInstance().getImportNames());
                    temp2.addAll(PublicData.getInstance().getImportKeys());
                }
                initData(temp3, temp2);
                break;
        }
    }


    public void initData(final List<String> names, final List<String> ids) {
        radioChoice = findViewById(R.id.lv_singleChoice);
        radioChoice.setAdapter(new ArrayAdapter<String>(this, R.layout.t_item_radio,names));
        //勾选上一次点中的文本值
        String radio = intent.getStringExtra("radio");
        if (radio != null) {
            // The match is by display text, not by key, so the first row whose text equals the
            // extra gets checked.
            radioChoice.setItemChecked(names.indexOf(radio), true);
        }

        //给列表设置点击事件
        radioChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                //点击的这一项在集合中的索引
                int checkedItemPosition = radioChoice.getCheckedItemPosition();

                // One index reads both lists: a tap on row 2 returns names.get(2) as "check" and
                // ids.get(2) as "key".
                String value = names.get(checkedItemPosition);
                String key = ids.get(checkedItemPosition);

                // A new local Intent carries the result; it shadows the field holding the
                // launching intent.
                Intent intent = new Intent();
                intent.putExtra("key", key);
                intent.putExtra("check", value);
                // The result code is 1005 whichever code opened the screen.
                setResult(1005, intent);
                finish();
            }
        });
    }


}
