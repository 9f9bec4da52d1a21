package com.cydelix.tangmeeting.invitation.Personal;

import com.cydelix.db.bean.BeanContactLocal;

import java.util.Comparator;

/**
 * Orders contacts by the pinyin of their names; names that don't start with a letter ("#") come last.
 */
public class PersonalPinyinComparator implements Comparator<BeanContactLocal> {

    @Override
    public int compare(BeanContactLocal a, BeanContactLocal b) {
        boolean aOther = !startsWithLetter(a.getLetters());
        boolean bOther = !startsWithLetter(b.getLetters());
        if (aOther != bOther) {
            return aOther ? 1 : -1;
        }
        return String.valueOf(a.getLetters()).compareTo(String.valueOf(b.getLetters()));
    }

    private static boolean startsWithLetter(String letters) {
        return letters != null && !letters.isEmpty() && letters.charAt(0) >= 'A' && letters.charAt(0) <= 'Z';
    }
}
