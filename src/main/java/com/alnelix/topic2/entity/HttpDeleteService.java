/*
 * Declares one Retrofit DELETE call on userManager/api/v1/imTeam, which sends objectId and type as
 * query parameters with no request body.
 */
package com.alnelix.topic2.entity;

import retrofit2.http.HTTP;
import retrofit2.http.Query;

import rx.Observable;

public interface HttpDeleteService {

    //删除群聊
    @HTTP(path = "userManager/api/v1/imTeam", method = "DELETE", hasBody = false)
    Observable<Object> deleteChat(@Query("objectId") String objectId, @Query("type") int type);
}
