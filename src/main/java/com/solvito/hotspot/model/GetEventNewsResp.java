/*
 * Holds one event-news response: a success flag, a count, a time string and a list of article
 * records, each with optional keyword entries. Every accessor is a plain get/set pair with no
 * checks, so the caller must keep the fields consistent with each other. Nested types form the
 * shape of the data: the response holds ResultListBean items, and each item holds NewsKeywordsBean
 * items in news_keywords. An int field never set reads as 0 and a reference field reads as null,
 * so a zero or null value cannot be told apart from one that was never supplied.
 */
package com.solvito.hotspot.model;

import java.util.ArrayList;
import java.util.List;

public class GetEventNewsResp {

    /**
     * Starts as false until it is set; nothing in this class connects it to whether resultList
     * holds any items.
     */
    private boolean success;
    /**
     * This count is stored on its own and is never derived from resultList. For example, a count
     * of 50 with a resultList of 10 items is accepted as is, so use resultList.size() for the
     * number of records actually held.
     */
    private int count;
    /**
     * Kept as an unparsed string, so any time format set here comes back unchanged.
     */
    private String time;
    /**
     * Declared as ArrayList rather than List, so the setter only accepts an ArrayList. It stays
     * null until it is set, so callers must check for null before iterating.
     */
    private ArrayList<ResultListBean> resultList;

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
     * Returns the stored list itself, not a copy, so adding or removing items through the returned
     * reference changes this response.
     */
    public ArrayList<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * up in this response.
     */
    public void setResultList(ArrayList<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * One article record. Its numeric counters are ints that default to 0, and all its text fields
     * default to null.
     */
    public static class ResultListBean {

        private String collection_from;
        /**
         * The read, repost, like and comment counters are plain ints, so no missing value can be
         * represented and each one reads as 0 until it is set.
         */
        private int news_read_count;
        private String news_emotion;
        private int news_reposts_count;
        private String news_media;
        private int news_like_count;
        private int news_comment_count;
        private String domain_pri;
        private String news_local_url;
        private String news_uuid;
        private String media_name;
        private String news_posttime;
        private String news_channel;
        private String news_nav;
        private String news_author;
        private String news_city;
        private String news_province;
        /**
         * Stored as an int with no range check, so any value is accepted.
         */
        private int news_propgation_level;
        private String news_url;
        private String news_digest;
        private String news_poi;
        /**
         * Held as an int rather than a boolean, so any integer is accepted; the class gives no
         * meaning to particular values.
         */
        private int news_is_origin;
        private String sim_hash;
        private String news_content;
        private String news_title;
        private String domain_sec;
        /**
         * Declared with String elements, unlike content_city, whose element type is left open.
         */
        private List<String> content_province;
        /**
         * The wildcard element type means that reading an element gives only Object, so callers
         * must cast it to whatever type they expect. Adding elements through this reference is not
         * allowed except for null.
         */
        private List<?> content_city;
        /**
         * Each entry pairs two name strings with an int count. The list is null until it is set
         * and may hold any number of entries.
         */
        private List<NewsKeywordsBean> news_keywords;
        /**
         * Holds several image strings as a list, whereas the related-articles record keeps
         * news_img as a single String.
         */
        private List<String> news_img;
        /**
         * Held as a String here, while GetHotRelatedAticlesResp.ResultListBean stores news_sim as
         * an int, so code shared between the two record types cannot treat the field the same way.
         */
        private String news_sim;

        /**
         * The accessors below do not follow the order of the field declarations. Each one reads or
         * writes exactly the field named in its method.
         */
        public String getNews_sim() {
            return news_sim;
        }

        public void setNews_sim(String news_sim) {
            this.news_sim = news_sim;
        }

        public String getCollection_from() {
            return collection_from;
        }

        public void setCollection_from(String collection_from) {
            this.collection_from = collection_from;
        }

        public int getNews_read_count() {
            return news_read_count;
        }

        public void setNews_read_count(int news_read_count) {
            this.news_read_count = news_read_count;
        }

        public String getNews_emotion() {
            return news_emotion;
        }

        public void setNews_emotion(String news_emotion) {
            this.news_emotion = news_emotion;
        }

        public int getNews_reposts_count() {
            return news_reposts_count;
        }

        public void setNews_reposts_count(int news_reposts_count) {
            this.news_reposts_count = news_reposts_count;
        }

        public String getNews_media() {
            return news_media;
        }

        public void setNews_media(String news_media) {
            this.news_media = news_media;
        }

        public int getNews_like_count() {
            return news_like_count;
        }

        public void setNews_like_count(int news_like_count) {
            this.news_like_count = news_like_count;
        }

        public int getNews_comment_count() {
            return news_comment_count;
        }

        public void setNews_comment_count(int news_comment_count) {
            this.news_comment_count = news_comment_count;
        }

        public String getDomain_pri() {
            return domain_pri;
        }

        public void setDomain_pri(String domain_pri) {
            this.domain_pri = domain_pri;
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

        public String getNews_channel() {
            return news_channel;
        }

        public void setNews_channel(String news_channel) {
            this.news_channel = news_channel;
        }

        public String getNews_nav() {
            return news_nav;
        }

        public void setNews_nav(String news_nav) {
            this.news_nav = news_nav;
        }

        public String getNews_author() {
            return news_author;
        }

        public void setNews_author(String news_author) {
            this.news_author = news_author;
        }

        public String getNews_province() {
            return news_province;
        }

        public void setNews_province(String news_province) {
            this.news_province = news_province;
        }

        public int getNews_propgation_level() {
            return news_propgation_level;
        }

        public void setNews_propgation_level(int news_propgation_level) {
            this.news_propgation_level = news_propgation_level;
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

        public String getNews_poi() {
            return news_poi;
        }

        public void setNews_poi(String news_poi) {
            this.news_poi = news_poi;
        }

        public int getNews_is_origin() {
            return news_is_origin;
        }

        public void setNews_is_origin(int news_is_origin) {
            this.news_is_origin = news_is_origin;
        }

        public String getDomain_sec() {
            return domain_sec;
        }

        public void setDomain_sec(String domain_sec) {
            this.domain_sec = domain_sec;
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

        public String getNews_city() {
            return news_city;
        }

        public void setNews_city(String news_city) {
            this.news_city = news_city;
        }


        /**
         * Like the other list accessors in this record, this returns or stores the list reference
         * directly, with no copy and no null replacement.
         */
        public List<NewsKeywordsBean> getNews_keywords() {
            return news_keywords;
        }

        public void setNews_keywords(List<NewsKeywordsBean> news_keywords) {
            this.news_keywords = news_keywords;
        }

        public List<String> getContent_province() {
            return content_province;
        }

        public void setContent_province(List<String> content_province) {
            this.content_province = content_province;
        }

        /**
         * Returns List<?>, so callers cannot add elements through the returned reference, other
         * than null.
         */
        public List<?> getContent_city() {
            return content_city;
        }

        /**
         * Accepts a list of any element type, which means a later reader cannot assume what kind
         * of object each element is.
         */
        public void setContent_city(List<?> content_city) {
            this.content_city = content_city;
        }

        public List<String> getNews_img() {
            return news_img;
        }

        public void setNews_img(List<String> news_img) {
            this.news_img = news_img;
        }

        /**
         * One keyword entry within an article record, holding two name strings and an int count
         * that defaults to 0.
         */
        public static class NewsKeywordsBean {

            private String name_zh;
            private String name_en;
            /**
             * A plain int tied to this entry alone; nothing here sums it or checks it against the
             * keyword list.
             */
            private int count;

            public String getName_zh() {
                return name_zh;
            }

            public void setName_zh(String name_zh) {
                this.name_zh = name_zh;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getName_en() {
                return name_en;
            }

            public void setName_en(String name_en) {
                this.name_en = name_en;
            }
        }
    }
}
