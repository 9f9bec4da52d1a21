/*
 * Stand-in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex, not served here): the
 * design library's BottomNavigationView with the calls the app makes on top: shifting modes, the
 * item views by position, the position of the selected item and one item's icon tint.
 */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.ViewGroup;

public class BottomNavigationViewEx extends BottomNavigationView {
    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only the label's size change on selection is animated; what shows afterwards is the same. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        return this;
    }

    /** Without shifting mode every item shows its label. */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        return this;
    }

    /** Without item shifting the selected item does not widen and move the others. */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /** The item view at a position; the first child is the menu view that holds them in menu order. */
    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        return (BottomNavigationItemView) ((ViewGroup) getChildAt(0)).getChildAt(position);
    }

    /** The position of the selected item, or -1. */
    public int getCurrentItem() {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == getSelectedItemId()) {
                return i;
            }
        }
        return -1;
    }

    /** Tints one item's icon; null shows the icon in its own colours. */
    public BottomNavigationViewEx setIconTintList(int position, ColorStateList tint) {
        getBottomNavigationItemView(position).setIconTintList(tint);
        return this;
    }
}
