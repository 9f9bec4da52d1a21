package com.tordezo.suzhou.widget.LetterSort;

import com.tordezo.suzhou.ui.dyim.contactlist.domain.EnterpriseUsersResp;

import java.text.Collator;
import java.util.Locale;

/**
 * A user of the contact list with the pinyin initials of the name ("张三" gives "zs"), by which
 * the list is sorted and indexed.
 */
public class UserSort implements Comparable<UserSort> {
    /** The first character, in Chinese pinyin order, of each initial a to z (none for i, u, v). */
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    private static final String[] FIRST_CHARS = {"阿", "芭", "擦", "搭", "蛾", "发", "噶", "哈", "击", "喀", "垃", "妈",
            "拿", "哦", "啪", "期", "然", "撒", "塌", "挖", "昔", "压", "匝"};
    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    private final EnterpriseUsersResp.ItemsBean mItemsBean;
    private final String pinyin;

    public UserSort(EnterpriseUsersResp.ItemsBean itemsBean) {
        this.mItemsBean = itemsBean;
        this.pinyin = initials(itemsBean.getName());
    }

    public String getName() {
        return mItemsBean.getName();
    }

    public String getPinyin() {
        return pinyin;
    }

    public EnterpriseUsersResp.ItemsBean getmItemsBean() {
        return mItemsBean;
    }

    @Override
    public int compareTo(UserSort other) {
        int byPinyin = pinyin.compareTo(other.pinyin);
        return byPinyin != 0 ? byPinyin : COLLATOR.compare(String.valueOf(getName()), String.valueOf(other.getName()));
    }

    private static String initials(String name) {
        StringBuilder sb = new StringBuilder();
        if (name == null) {
            return "";
        }
        for (char c : name.toCharArray()) {
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                String s = String.valueOf(c);
                int letter = -1;
                for (int i = 0; i < FIRST_CHARS.length && COLLATOR.compare(s, FIRST_CHARS[i]) >= 0; i++) {
                    letter = i;
                }
                if (letter >= 0) {
                    sb.append(LETTERS.charAt(letter));
                }
            } else if (Character.isLetterOrDigit(c)) {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }
}
