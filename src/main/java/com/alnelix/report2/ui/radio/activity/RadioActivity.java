/*
 * Shows a single-choice list chosen by the integer "code" extra, fills it from the PublicData
 * singleton, and returns the tapped entry to the caller. initView sets the title and builds two
 * index-aligned lists, labels and keys, each starting with a "无" label paired with an empty key,
 * then passes both to initData. initData binds the labels to the ListView, pre-checks the label
 * passed in the "radio" extra, and on a tap sends back the matching key and label with result code
 * 1005, then closes the screen.
 */
package com.alnelix.report2.ui.radio.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelix.report2.R;
import com.alnelix.report2.base.BaseActivity;
import com.alnelix.report2.util.PublicData;

import java.util.ArrayList;
import java.util.List;

public class RadioActivity extends BaseActivity {


    private ListView radioChoice;
    private ImageView back;
    private TextView title;
    /**
     * Kept from initView so initData can read the "radio" extra later.
     */
    private Intent intent;

    @Override
    protected void initView() {
        back = (ImageView) findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = (TextView) findViewById(R.id.text_title);
        intent = getIntent();
        // A code outside the five cases, including the -1 default when the extra is missing,
        // matches no case: the title stays as laid out and initData never runs, so the list is
        // neither filled nor clickable.
        int flag = intent.getIntExtra("code", -1);
        switch (flag) {
            case 1007:
                title.setText("拟报栏目");
                List<String> userColumnsIds = new ArrayList();
                List<String> userColumnsNames = new ArrayList<>();
                // Row 0 is always the "无" entry with an empty key, which shifts every PublicData
                // entry down by one, so names and ids must be appended in the same order to stay
                // aligned.
                userColumnsNames.add("无");
                userColumnsIds.add("");
                // In each case only one list of the pair is null-checked; its partner is expected
                // to be non-null and of equal length whenever it is, or labels and keys fall out
                // of step.
                if (PublicData.getInstance().getUserColumnsNames() != null) {
                    userColumnsNames.addAll(PublicData.getInstance().getUserColumnsNames());
                    userColumnsIds.addAll(PublicData.getInstance().getUserColumnsIds());
                }
                initData(userColumnsNames, userColumnsIds);
                break;
            case 1011:
                title.setText("新闻类别");
                List<String> newsClassNames = new ArrayList<>();
                List<String> newsClassKeys = new ArrayList<>();
                newsClassNames.clear();
                newsClassKeys.clear();
                newsClassNames.add("无");
                newsClassKeys.add("");
                if (PublicData.getInstance().getNewsClassNames() != null) {
                    newsClassNames.addAll(PublicData.getInstance().getNewsClassNames());
                    newsClassKeys.addAll(PublicData.getInstance().getNewsClassKeys());
                }
                initData(newsClassNames, newsClassKeys);
                break;
            case 1009: {
                title.setText("负责人");
                List<String> userNames = new ArrayList<>();
                List<String> userIds = new ArrayList<>();
                userNames.clear();
                userIds.clear();
                userNames.add("无");
                userIds.add("");
                if (PublicData.getInstance().getUserIds() != null) {
                    userIds.addAll(PublicData.getInstance().getUserIds());
                    userNames.addAll(PublicData.getInstance().getUserNames());
                }
                initData(userNames, userIds);


            }
            break;
            case 1012: {
                title.setText("报题来源");
                List<String> topicSouces = new ArrayList<>();
                List<String> topicSourcesKey = new ArrayList<>();
                topicSouces.clear();
                topicSourcesKey.clear();
                topicSouces.add("无");
                topicSourcesKey.add("");
                if (PublicData.getInstance().getTopicSourceNames() != null) {
                    topicSouces.addAll(PublicData.getInstance().getTopicSourceNames());
                    topicSourcesKey.addAll(PublicData.getInstance().getTopicSourceKeys());
                }
                initData(topicSouces, topicSourcesKey);

            }
            break;
            case 1013:
            {
                title.setText("重要性");
                List<String> importances = new ArrayList<>();
                List<String> importancesKey = new ArrayList<>();
                importances.clear();
                importancesKey.clear();
                importances.add("无");
                importancesKey.add("");
                if(PublicData.getInstance().getImportNames()!=null)
                {
                    importances.addAll(PublicData.getInstance().getImportNames());
                    importancesKey.addAll(PublicData.getInstance().getImportKeys());
                }
                initData(importances,importancesKey);
            }
            break;
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.r_activity_radio;
    }

    /**
     * data and code must be the same length with matching indexes, since one tapped position is
     * used to read both.
     */
    public void initData(final List<String> data, final List<String> code) {
        radioChoice = (ListView) findViewById(R.id.lv_singleChoice);
        radioChoice.setAdapter(new ArrayAdapter<String>(this, R.layout.r_item_radio, data));
        // The label is matched by text, not by key, so with duplicate labels the first one is
        // checked; a stored "无" checks row 0.
        String str = intent.getStringExtra("radio");
        if (str != null) {
            //如果之前记录有数据，找到数据的位置，直接“高亮”显示
            radioChoice.setItemChecked(data.indexOf(str), true);
        }
        radioChoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择了某个item后返回上一个页面
                int pos = radioChoice.getCheckedItemPosition();
                // pos is the list's checked row, which the ListView updates before calling this
                // listener, so in single-choice mode it equals position; tapping the third row
                // gives pos 2, which reads data.get(2) and code.get(2).
                String result = data.get(pos);
                String codeResult = code.get(pos);
                Intent intent = new Intent();
                intent.putExtra("key", codeResult);
                intent.putExtra("check", result);
                // The result code is 1005 for all five lists; picking "无" returns an empty "key"
                // and "无" as "check".
                setResult(1005, intent);
                finish();
            }
        });
    }
}
