// Stand-in for the codbking date picker (com.codbking.widget, not served here): gets the date the
// user confirmed.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
