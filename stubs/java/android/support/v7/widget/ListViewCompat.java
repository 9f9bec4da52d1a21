// Stand-in for appcompat-v7's ListViewCompat of 25.x (gone from the served appcompat-v7 28.0.0): a
// plain ListView. The app only builds one to use as a TextWatcher, which every ListView is.
package android.support.v7.widget;

import android.content.Context;
import android.widget.ListView;

public class ListViewCompat extends ListView {
    public ListViewCompat(Context context) {
        super(context);
    }
}
