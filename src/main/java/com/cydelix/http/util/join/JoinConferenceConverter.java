/*
 * Retrofit body converter that turns a JSON reply into a BaseResponse, choosing the result type
 * from the status field. It first parses the body as a tree to read status and content_type. Two
 * special statuses get their result object deserialized into a dedicated class on a prefilled
 * BaseResponse. Every other status is deserialized whole into the type given to the constructor.
 */
package com.cydelix.http.util.join;

import com.cydelix.http.biz.resp.BaseResponse;
import com.cydelix.http.biz.resp.ForceVersion;
import com.cydelix.http.biz.resp.UpgradeToBeeResp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;
import java.lang.reflect.Type;

public class JoinConferenceConverter implements Converter<ResponseBody, BaseResponse> {
    private final Gson gson;
    private final Type type;

    public JoinConferenceConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }


    @Override
    public BaseResponse convert(ResponseBody value) throws IOException {
        BaseResponse response = null;
        // string() reads the entire body, so it can be consumed only once; the same text is reused
        // below for both tree parsing and the default Gson branch.
        String json = value.string();
        JsonParser jsonParser = new JsonParser();
        // This sits outside the try, so a body that is not a JSON object throws Gson's unchecked
        // exception directly instead of an IOException.
        JsonObject res = jsonParser.parse(json).getAsJsonObject();
        // A missing status stays 0 and a missing content_type stays an empty string.
        int status = 0;
        String contentType = "";
        JsonPrimitive jsonPrimitive = res.getAsJsonPrimitive("status");
        if (jsonPrimitive != null) {
            status = jsonPrimitive.getAsInt();
        }
        JsonElement jsonElement = res.get("content_type");
        if (jsonElement != null) {
            contentType = jsonElement.getAsString();
        }
        try {
            response = new BaseResponse();
            response.setStatus(status);
            response.setContent_type(contentType);
            if (status == 52229) {
                JsonObject result = res.getAsJsonObject("result");
                ForceVersion forceVersion = gson.fromJson(result, ForceVersion.class);
                response.setResult(forceVersion);
            } else if (status != 55555) {
                // This replaces the prefilled object, so in this branch status and content_type
                // come only from Gson's mapping of the body onto type.
                response = gson.fromJson(json, type);
            } else {
                JsonObject result = res.getAsJsonObject("result");
                UpgradeToBeeResp upgradeToBeeResp = gson.fromJson(result, UpgradeToBeeResp.class);
                response.setResult(upgradeToBeeResp);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure inside the try reaches Retrofit as an IOException wrapping the original
            // cause.
            throw new IOException(e);
        }
        return response;
    }
}
