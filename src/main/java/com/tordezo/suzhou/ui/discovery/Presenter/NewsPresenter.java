/*
 * Fetches a page of news for a channel through ShowApiRequest on a new background thread, parses
 * the JSON reply with Gson into NewsInfo and passes it to the NewsInterface given at construction.
 * Each loadNews call starts its own thread, so overlapping calls can complete in any order.
 */
package com.tordezo.suzhou.ui.discovery.Presenter;

import com.alnelix.bizbase.base.BasePresenter;
import com.tordezo.suzhou.ui.discovery.Model.NewsInfo;
import com.tordezo.suzhou.utils.L;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.show.api.ShowApiRequest;

public class NewsPresenter extends BasePresenter {
    private NewsInterface in;

    public NewsPresenter(NewsInterface in) {
        this.in = in;
    }

    public void loadNews(final boolean isMore, final String channelId, final int page) {
        new Thread() {
            public void run() {
                // The post call blocks, which is why it runs off the calling thread; each page
                // asks for at most 20 results.
                final String res = new ShowApiRequest("http://route.showapi.com/109-35", "YOUR_SHOWAPI_APP_ID", "YOUR_SHOWAPI_SECRET")
                        .addTextPara("channelId", channelId)
                        .addTextPara("channelName", "")
                        .addTextPara("page", String.valueOf(page))
                        .addTextPara("needContent", "0")
                        .addTextPara("needHtml", "1")
                        .addTextPara("needAllList", "0")
                        .addTextPara("maxResult", "20")
                        .addTextPara("id", "")
                        .post();
                L.i("" + res);

                try {
                    NewsInfo newsInfo = new Gson().fromJson(res, NewsInfo.class);
                    // The listener runs on this worker thread, not the caller's, and is skipped
                    // when the reply parses to null; a JSON syntax error is only printed, so the
                    // caller gets no callback.
                    if (in != null && newsInfo != null) {
                        in.getNewsComplete(isMore, newsInfo);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
