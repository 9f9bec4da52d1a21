package com.tordezo.suzhou.ui.discovery.Model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of news of a channel, as the news service answers it.
 */
public class NewsInfo {
    private ShowapiResBodyBean showapi_res_body;

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    /**
     * The answer's body.
     */
    public static class ShowapiResBodyBean {
        private PagebeanBean pagebean;

        public PagebeanBean getPagebean() {
            return pagebean;
        }

        /**
         * The page: its number and the news.
         */
        public static class PagebeanBean {
            private int currentPage;
            private List<ContentlistItem> contentlist;

            public int getCurrentPage() {
                return currentPage;
            }

            public List<ContentlistItem> getContentlist() {
                return contentlist;
            }
        }
    }

    /**
     * One news item (kept in the disk cache, so Serializable).
     */
    public static class ContentlistItem implements Serializable {
        private String title;
        private String source;
        private String pubDate;
        private String link;
        private String html;
        private boolean havePic;
        private List<ImageurlsBean> imageurls;

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getPubDate() {
            return pubDate;
        }

        public String getLink() {
            return link;
        }

        public String getHtml() {
            return html;
        }

        public boolean isHavePic() {
            return havePic;
        }

        public List<ImageurlsBean> getImageurls() {
            return imageurls;
        }
    }

    /**
     * One picture of a news item.
     */
    public static class ImageurlsBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
