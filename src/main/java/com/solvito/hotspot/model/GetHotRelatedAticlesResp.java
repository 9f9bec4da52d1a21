/*
 * Holds a related-articles response that has the same envelope as GetEventNewsResp: a success
 * flag, a count, a time string and a list of records. Its record type is smaller, though, and two
 * of the fields it shares with the event-news record have different types. Every accessor stores
 * or returns its value directly, with no checks or copies.
 */
package com.solvito.hotspot.model;

public class GetHotRelatedAticlesResp {

    private boolean success;
    /**
     * The count is set on its own and is never computed from resultList, so the two can disagree.
     * Rely on resultList.size() for the number of records actually held.
     */
    private int count;
    private String time;
    /**
     * Declared with the fully qualified ArrayList type, since the file imports nothing. The setter
     * therefore requires an ArrayList, and the field stays null until it is set.
     */
    private java.util.ArrayList<ResultListBean> resultList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference also change
     * this response.
     */
    public java.util.ArrayList<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(java.util.ArrayList<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * One related-article record, all String fields except news_sim. The String fields default to
     * null and news_sim defaults to 0.
     */
    public static class ResultListBean {

        private String news_emotion;
        private String news_media;
        private String news_url;
        private String news_digest;
        private String news_local_url;
        private String news_uuid;
        private String sim_hash;
        private String news_content;
        private String news_title;
        /**
         * A single String here, whereas the event-news record keeps news_img as a List<String>.
         */
        private String news_img;
        private String news_posttime;
        private String media_name;
        private String news_author;
        /**
         * An int here but a String in GetEventNewsResp.ResultListBean. Because of this, it reads
         * as 0 when it is never set, rather than null.
         */
        private int news_sim;

        /**
         * The accessors below follow a different order from the field declarations. Each one reads
         * or writes only the field in its own name.
         */
        public int getNews_sim() {
            return news_sim;
        }

        public void setNews_sim(int news_sim) {
            this.news_sim = news_sim;
        }

        public String getNews_author() {
            return news_author;
        }

        public void setNews_author(String news_author) {
            this.news_author = news_author;
        }

        public String getNews_emotion() {
            return news_emotion;
        }

        public void setNews_emotion(String news_emotion) {
            this.news_emotion = news_emotion;
        }

        public String getNews_media() {
            return news_media;
        }

        public void setNews_media(String news_media) {
            this.news_media = news_media;
        }

        public String getNews_url() {
            return news_url;
        }

        public void setNews_url(String news_url) {
            this.news_url = news_url;
        }

        public String getNews_digest() {
            return news_digest;
        }

        public void setNews_digest(String news_digest) {
            this.news_digest = news_digest;
        }

        public String getNews_local_url() {
            return news_local_url;
        }

        public void setNews_local_url(String news_local_url) {
            this.news_local_url = news_local_url;
        }

        public String getNews_uuid() {
            return news_uuid;
        }

        public void setNews_uuid(String news_uuid) {
            this.news_uuid = news_uuid;
        }

        public String getSim_hash() {
            return sim_hash;
        }

        public void setSim_hash(String sim_hash) {
            this.sim_hash = sim_hash;
        }

        public String getNews_content() {
            return news_content;
        }

        public void setNews_content(String news_content) {
            this.news_content = news_content;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public String getMedia_name() {
            return media_name;
        }

        public void setMedia_name(String media_name) {
            this.media_name = media_name;
        }

        public String getNews_posttime() {
            return news_posttime;
        }

        public void setNews_posttime(String news_posttime) {
            this.news_posttime = news_posttime;
        }

        public String getNews_img() {
            return news_img;
        }

        public void setNews_img(String news_img) {
            this.news_img = news_img;
        }
    }
}
