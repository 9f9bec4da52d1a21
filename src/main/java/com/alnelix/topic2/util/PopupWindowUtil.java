/*
 * Places a popup at a touch point, choosing on each axis the side that leaves room for the popup's
 * measured size.
 */
package com.alnelix.topic2.util;

import android.content.Context;
import android.view.View;

public class PopupWindowUtil {

    public static int[] calculatePopWindowPos(final View anchorView, final View contentView, int x, int y) {

        final int[] windowPos = new int[2];

        //点击位置坐标
        final int[] anchorLoc = new int[]{x, y};

        anchorView.getHeight();

        //屏幕高度
        final int screenHeight = getScreenHeight(anchorView.getContext());

        //屏幕宽度
        final int screenWidth = getScreenWidth(anchorView.getContext());

        //判断需要向上弹出还是向下弹出显示
        //计算pop的高度和宽度
        contentView.measure(0, 0);
        final int popHeight = contentView.getMeasuredHeight();
        final int popWidth = contentView.getMeasuredWidth();
        // Example on a 1080x1920 screen with a 400x300 popup tapped at (900, 1800): 1920-1800=120
        // < 300, so y becomes 1500; 1080-900=180 is not > 400, so x becomes 500.
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] < popHeight);//是否需要上拉
        final boolean isNeedShowLeft = (screenWidth - anchorLoc[0] > popWidth);//右边距离是否满足弹窗
        if (isNeedShowUp) {
            windowPos[1] = anchorLoc[1] - popHeight;
        } else {
            windowPos[1] = anchorLoc[1];
        }
        if (isNeedShowLeft) {
            windowPos[0] = anchorLoc[0];
        } else {
            windowPos[0] = anchorLoc[0] - popWidth;
        }
        return windowPos;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

}
