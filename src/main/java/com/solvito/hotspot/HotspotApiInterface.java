/*
 * A Retrofit interface: each method maps to one endpoint path relative to the client's base URL.
 * Identifiers go into the path with @Path, filters into the query string with @Query, and request
 * objects into the body through the configured converter. getToken sends form fields; every other
 * call passes the token string unchanged in the Authorization header. A returned Call sends
 * nothing until it is executed or enqueued.
 */
package com.solvito.hotspot;

import com.solvito.hotspot.model.GetClassifyListResp;
import com.solvito.hotspot.model.GetEmotionAttrResp;
import com.solvito.hotspot.model.GetEventNewsReq;
import com.solvito.hotspot.model.GetEventNewsResp;
import com.solvito.hotspot.model.GetHotNewsListReq;
import com.solvito.hotspot.model.GetHotNewsListResp;
import com.solvito.hotspot.model.GetHotRelatedAticlesResp;
import com.solvito.hotspot.model.GetHotTendencyResp;
import com.solvito.hotspot.model.GetHotnewsDetailsResp;
import com.solvito.hotspot.model.GetHotwordResp;
import com.solvito.hotspot.model.GetIssueListReq;
import com.solvito.hotspot.model.GetIssueListResp;
import com.solvito.hotspot.model.GetNewsMediaResp;
import com.solvito.hotspot.model.GetProfileInfoResp;
import com.solvito.hotspot.model.GetTokenResp;
import com.solvito.hotspot.model.GetYuqingTrendResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The hotspot (public opinion) server. Every call but getToken carries the token it answers.
 */
public interface HotspotApiInterface {

    /**
     * Form-encoded POST: grant_type, tenantId and workNo are sent as name=value pairs in the body.
     */
    @FormUrlEncoded
    @POST("hotspot/oauth/token")
    Call<GetTokenResp> getToken(@Field("grant_type") String grantType, @Field("tenantId") String tenantId,
                                @Field("workNo") String workNo);

    @GET("hotspot/classifies")
    Call<GetClassifyListResp> getClassifyList(@Header("Authorization") String token);

    /**
     * Filters are sent as a POST body built from GetIssueListReq, not as query parameters.
     */
    @POST("hotspot/issues")
    Call<GetIssueListResp> getIssueList(@Header("Authorization") String token, @Body GetIssueListReq body);

    /**
     * size travels as a string, so "10" gives hotspot/hotwords?size=10.
     */
    @GET("hotspot/hotwords")
    Call<GetHotwordResp> getHotword(@Header("Authorization") String token, @Query("size") String size);

    @POST("hotspot/news")
    Call<GetHotNewsListResp> getHotNewsList(@Header("Authorization") String token, @Body GetHotNewsListReq body);

    /**
     * resourceId replaces the {resourceId} segment; Retrofit URL-encodes path values.
     */
    @GET("hotspot/news/{resourceId}")
    Call<GetHotnewsDetailsResp> getHotnewsDetails(@Header("Authorization") String token, @Path("resourceId") String resourceId);

    /**
     * start and end are passed through as given; no date format is checked here.
     */
    @GET("hotspot/issues/{eventId}/profile")
    Call<GetProfileInfoResp> getProfileInfo(@Header("Authorization") String token, @Path("eventId") String eventId,
                                            @Query("start") String start, @Query("end") String end);

    /**
     * Same as getProfileInfo, plus a period query parameter.
     */
    @GET("hotspot/issues/{eventId}/trend")
    Call<GetYuqingTrendResp> getYuqingTrend(@Header("Authorization") String token, @Path("eventId") String eventId,
                                            @Query("start") String start, @Query("end") String end,
                                            @Query("period") String period);

    /**
     * Adds a source query parameter to the issue's time window.
     */
    @GET("hotspot/issues/{eventId}/emotion")
    Call<GetEmotionAttrResp> getEmotionAttr(@Header("Authorization") String token, @Path("eventId") String eventId,
                                            @Query("source") String source, @Query("start") String start,
                                            @Query("end") String end);

    @GET("hotspot/issues/{eventId}/media")
    Call<GetNewsMediaResp> getNewsMedia(@Header("Authorization") String token, @Path("eventId") String eventId,
                                        @Query("start") String start, @Query("end") String end);

    /**
     * Combines a path id with a body built from GetEventNewsReq.
     */
    @POST("hotspot/issues/{eventId}/news")
    Call<GetEventNewsResp> getEventNews(@Header("Authorization") String token, @Path("eventId") String eventId,
                                        @Body GetEventNewsReq body);

    /**
     * The word goes into the path and is percent-encoded, so a Chinese hot word arrives as escaped
     * bytes.
     */
    @GET("hotspot/hotwords/{word}/tendency")
    Call<GetHotTendencyResp> getHotTendency(@Header("Authorization") String token, @Path("word") String word);

    /**
     * HotwordDetailActivity passes "0" as mediaType.
     */
    @GET("hotspot/hotwords/{word}/articles")
    Call<GetHotRelatedAticlesResp> getHotRelatedAticles(@Header("Authorization") String token, @Path("word") String word,
                                                        @Query("mediaType") String mediaType);
}
