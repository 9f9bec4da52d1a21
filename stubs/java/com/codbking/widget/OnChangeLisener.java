// Stand-in for the codbking date picker (com.codbking.widget, not served here): gets the date each
// time the user turns a picker.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
