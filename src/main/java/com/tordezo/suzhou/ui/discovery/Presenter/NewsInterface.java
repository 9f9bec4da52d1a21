/*
 * Callback invoked with parsed news data and the originating isMore flag.
 */
package com.tordezo.suzhou.ui.discovery.Presenter;

import com.tordezo.suzhou.ui.discovery.Model.NewsInfo;

public interface NewsInterface {
    void getNewsComplete(boolean isMore, NewsInfo newsInfo);

}
