/*
 * Shows members grouped under first-letter header rows, filters them by typed text, and returns
 * the selected ids and names to the caller. init copies the shared member list, then sortNames
 * builds the header and member rows once into nameAndPinyin, which is also copied into list as the
 * unfiltered source. The adapter displays nameAndPinyin, and sortNamesBySearchText refills it in
 * place from list before each notifyDataSetChanged. The letter bar jumps to a header row, using
 * move, mIndex and the scroll listener to finish off-screen jumps, while a delayed handler message
 * hides the letter overlay.
 */
package com.alnelix.fast.linkman;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnelix.fast.R;
import com.alnelix.fast.adapter.LinkmanAdapter;
import com.alnelix.fast.base.BaseActivity;
import com.alnelix.fast.info.MemberInfo;
import com.alnelix.fast.utils.ChineseToPinYin;
import com.alnelix.fast.utils.MyLog;
import com.alnelix.fast.view.QuickSearchView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * @Description: 人员选择界面(测试人员选择）
 */
public class LinkmanActivity extends BaseActivity {

    private RecyclerView rv_linkman;
    private LinkmanAdapter linkmanAdapter;
    private QuickSearchView quick_search;
    private ImageView iv_back;
    private EditText et_search;
    private TextView tv_choose_number, tv_choose_letter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Full, never-filtered row list holding the same LinkManInfo objects as nameAndPinyin, so
     * selection flags set on shown rows can be counted here even while a filter hides them.
     */
    private ArrayList<LinkManInfo> list;//临时
    /**
     * 姓名和拼音
     */
    private ArrayList<LinkManInfo> nameAndPinyin;
    
    /**
     * 通讯录人员集合
     */
    private List<MemberInfo> memberInfos;
    
    /**
     * 去掉重复后的拼音首字母集合
     */
    private Set<String> pinyinSet;
    /**
     * 姓名拼音集合
     */
    private Set<String> namePinyin;
    /**
     * Letters for the quick search bar, in the TreeSet order of pinyinSet; filled by sortNames.
     */
    private String[] charS;
    private String searchText;
    
    /**
     * 是否需要跳动
     */
    private boolean move;
    /**
     * 需要跳动至的item位置
     */
    private int mIndex;
    /**
     * Message code used by handler to hide the letter overlay after a delay.
     */
    final int CHOOSE_LETTER_EXCHANGE = 123;
    /**
     * Working copy consumed by sortNames: each matched member is removed so that a second member
     * with the same name takes the next id and icon.
     */
    private List<MemberInfo> memberInfosCopy;


    @Override
    public int getLayoutId() {
        return R.layout.fast_activity_linkman;
    }
    String[] names1111 = {"福尔康","夏紫薇","小燕子","独孤求败","东方不败","令狐冲","欧阳克","欧阳锋","黄药师",
            "乔峰","慕容复","完颜不败","完颜康","完颜洪烈","穆念慈","可人","陆小凤","西门吹雪","叶孤城","叶飞","王小明","路飞",
        "漩涡鸣人","宇智波斑","宇智波佐助","宇智波带土","连城璧","割鹿刀","张无忌","周芷若","赵敏","脱脱不花","爱新觉罗玄烨"};
    @Override
    protected void init() {
        // Reads the static list kept by ColumnListActivity, which must be non-null here because
        // addAll below would otherwise throw.
        memberInfos = ColumnListActivity.list;

        memberInfosCopy=new ArrayList<>();
        memberInfosCopy.addAll(memberInfos);

        searchText = "";
        // Must run after memberInfosCopy is filled, since sortNames looks up ids and icons there
        // and removes them.
        sortNames();
        list=new ArrayList<>();
        list.addAll(nameAndPinyin);
        quick_search = (QuickSearchView) findViewById(R.id.quick_search);
        tv_choose_letter = (TextView) findViewById(R.id.tv_choose_letter);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search = (EditText) findViewById(R.id.et_search);
        rv_linkman = (RecyclerView) findViewById(R.id.rv_linkman);
        tv_choose_number = (TextView) findViewById(R.id.tv_choose_number);
        tv_choose_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts over list rather than the displayed rows, so choices hidden by the
                // current search still count.
                int count=0;
                for (LinkManInfo i:list) {
                    if (i.isChoose) {
                        count++;
                    }
                }
               if(count==0){
                   showToast("你还没有选择，取消请直接返回");
               }else {
                   ArrayList<String> ids = new ArrayList<>();
                   for (LinkManInfo i : list) {
                       if (i.isChoose)
                           ids.add(i.id+"我是分隔符"+i.name);
                   }
                   Intent intent = new Intent();
                   intent.putExtra("ids", ids);
                   // Result code 1 with the "ids" extra is sent only when at least one member is
                   // selected; with none chosen the screen stays open and shows a toast.
                   setResult(1, intent);
                   finish();
               }
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        rv_linkman.setLayoutManager(linearLayoutManager);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the trimmed field text; a string of spaces counts as empty and restores
                // the full list and the letter bar.
                searchText = et_search.getText().toString().trim();
                if (searchText.length() > 0) {
                    //隐藏快速检索条
                    quick_search.setVisibility(View.GONE);
                } else {
                    quick_search.setVisibility(View.VISIBLE);
                }
                sortNamesBySearchText();
                linkmanAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rv_linkman.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Finishes a jump started by the letter bar when the target header was below the
                // visible rows: scrollToPosition only brings it into view, so on the next scroll
                // event its top offset is scrolled away to pin it at the top. Example: mIndex 40
                // and first visible 35 give child 5, whose top is scrolled by.
                if (move) {
                    move = false;
                    int n = mIndex - linearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < rv_linkman.getChildCount()) {
                        int top = rv_linkman.getChildAt(n).getTop();
                        rv_linkman.scrollBy(0, top);
                    }
                }

            }
        });

        linkmanAdapter = new LinkmanAdapter(this, nameAndPinyin);
        linkmanAdapter.setExchangeListener(new LinkmanAdapter.ChooseExchangeListener() {
            @Override
            public void chooseExchange() {
                int c=0;
                for (LinkManInfo i:list) {
                    if(i.isChoose){
                        c++;
                    }
                }
                tv_choose_number.setText(c>0?"确认("+c+")":"确认");
            }
        });
        rv_linkman.setAdapter(linkmanAdapter);
        quick_search.setAlphabet(charS);
        quick_search.setOnLetterTouchedChangeListener(new QuickSearchView.OnLetterTouchedChangeListener() {
            @Override
            public void onTouchedLetterChange(String letter) {
                tv_choose_letter.setText(letter);
                tv_choose_letter.setVisibility(View.VISIBLE);
                // Removing the pending message first restarts the 1500 ms timer, so the overlay
                // stays while the finger keeps moving over letters.
                handler.removeMessages(CHOOSE_LETTER_EXCHANGE);
                handler.sendEmptyMessageDelayed(CHOOSE_LETTER_EXCHANGE, 1500);
                for (int i = 0; i < nameAndPinyin.size(); i++) {
                    // Header rows have type 1235 and carry the letter as their name; sortNames
                    // builds at most one header per letter.
                    if (nameAndPinyin.get(i).type == 1235 && nameAndPinyin.get(i).name.equals(letter)) {
                        //获取第一个显示的item
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_linkman.getLayoutManager();
                        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                        //获取最后一个显示的item
                        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                        // Header at or above the first visible row: scrollToPosition places it at
                        // the top directly.
                        if (i <= firstItem) {
                            rv_linkman.scrollToPosition(i);
                        } else if (i <= lastItem) { //当要置顶的item在展示的item之内
                            //获取要置顶的项顶部离RecyclerView顶部的距离
                            int top = rv_linkman.getChildAt(i - firstItem).getTop();
                            rv_linkman.scrollBy(0, top);
                        } else { // 不在被显示的item中
                            // Header below the screen: scrollToPosition only makes it visible at
                            // the bottom, so the scroll listener completes the move.
                            rv_linkman.scrollToPosition(i);
                            mIndex = i;
                            move = true;
                        }
                    }
                }
            }
        });
    }
    
    /**
     * 根据集合姓名，将人员按拼音排序，并且获取首字母集合
     */
    private void sortNames() {

        pinyinSet = new TreeSet<>();
        // Compares the pinyin of two names character by character; when one is a prefix of the
        // other, the shorter sorts first, e.g. "ab" before "abc". It never returns 0, not even for
        // equal strings, so the TreeSet keeps members with duplicate names instead of dropping
        // them.
        namePinyin = new TreeSet<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                String s1 = ChineseToPinYin.getPingYin(o1);
                String s2 = ChineseToPinYin.getPingYin(o2);
                int value = 0;
                char[] c1 = s1.toCharArray();
                char[] c2 = s2.toCharArray();
                int i = 0;
                for (i = 0; i < c1.length; i++) {
                    if (i < c2.length) {
                        if (c1[i] != c2[i]) {
                            value = c1[i] - c2[i];
                            break;
                        }
                    }
                }
                if (value < 0) {
                    //返回负数，升序
                    return -1;
                } else if (value > 0) {
                    return 1;
                } else {
                    if (c1.length > c2.length) {
                        return 1;
                    } else if (c1.length == c2.length) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            }
            @Override
            public boolean equals(Object obj) {
                return false;
            }
        });
        for (int i = 0; i < memberInfos.size(); i++) {
            // Only the first character of each name's head-char string is kept as its group
            // letter, so each name must yield at least one character.
            String py = ChineseToPinYin.getPinYinHeadChar(memberInfos.get(i).getName());
            py = py.charAt(0) + "";
            pinyinSet.add(py);
            namePinyin.add(memberInfos.get(i).getName());
        }
        Iterator<String> it = pinyinSet.iterator();
        if (nameAndPinyin == null) {
            nameAndPinyin = new ArrayList<>();
        } else {
            nameAndPinyin.clear();
        }
        charS = new String[pinyinSet.size()];
        int i = 0;
        // For each letter in sorted order, adds its header row (type 1235) and then every member
        // row (type 1234) whose first head char matches, in namePinyin order.
        while (it.hasNext()) {
            String s = it.next();
            //加入快速索引条数组
            charS[i] = s;
            i++;
            LinkManInfo pinyin = new LinkManInfo(s, 1235, "","");
            nameAndPinyin.add(pinyin);
            for (String name : namePinyin) {
                String py = ChineseToPinYin.getPinYinHeadChar(name);
                py = py.charAt(0) + "";
                if (py.equals(s)) {
                    String id="";
                    String iconUrl="";
                    int position = 0;
                    // Takes the first copy entry with this name; removing it below lets an
                    // identical later name take the next entry's id and icon.
                    for (int j = 0; j < memberInfosCopy.size(); j++) {
                        if (memberInfosCopy.get(j).getName().equals(name)) {
                            id = memberInfosCopy.get(j).getId();
                            iconUrl = memberInfosCopy.get(j).getIconUrl();
                            position = j;
                            break;
                        }
                    }
                    memberInfosCopy.remove(position);
                    LinkManInfo n = new LinkManInfo(name, 1234, iconUrl,id);
                    nameAndPinyin.add(n);
                }
            }
        }
    }
    /**
     * Rebuilds nameAndPinyin from list: empty text restores every row; otherwise it keeps member
     * rows whose Chinese name contains the text, plus each header whose group has such a member.
     */
    private void sortNamesBySearchText() {
        nameAndPinyin.clear();
        int count=0;

        if (searchText.equals("")){
            nameAndPinyin.addAll(list);
        }else {
            for (int i = 0; i < list.size(); i++){
                if (list.get(i).type==1234){
                   if (list.get(i).name.contains(searchText)){
                       nameAndPinyin.add(list.get(i));
                   }
               }
               else if (list.get(i).type==1235){
                    // Scans forward from the header itself and stops at the first member whose
                    // uppercased first head char differs from the header letter. Example: header A
                    // followed by two A members, one containing the text, gives header A then that
                    // member, because the header is added before its rows are reached.
                    for (int j = i; j < list.size(); j++) {
                        count++;
                        if(list.get(j).type==1234) {
                            String py = list.get(j).name;
                            py=ChineseToPinYin.getPinYinHeadChar(py);
                            MyLog.i("sortNamesBySearchText: "+list.get(j).name);
                            MyLog.i("sortNamesBySearchText: "+py);
                            MyLog.i("sortNamesBySearchText: "+list.get(i).name);
                            if (!py.substring(0, 1).toUpperCase().equals(list.get(i).name)){
                                break;
                            }
                        }
                        if (list.get(j).type==1234) {
                            if (list.get(j).name.contains(searchText)) {
                                MyLog.i("sortNamesBySearchText: 11111"+list.get(j).name);
                                nameAndPinyin.add(list.get(i));
                                break;
                            }
                        }

                    }
                }
           }
        }
        // count only totals inner scan steps and is logged for tracing.
        MyLog.i("sortNamesBySearchText: "+count);
    }
    /**
     * Hides the letter overlay when the delayed message from the letter bar arrives.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CHOOSE_LETTER_EXCHANGE) {
                tv_choose_letter.setVisibility(View.GONE);
            }
        }
    };


    public void test(View view) {

    }
}
