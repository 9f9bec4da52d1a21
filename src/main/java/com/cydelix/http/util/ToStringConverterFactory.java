/*
 * Lets Retrofit carry String values as plain text both ways. For any other type both methods
 * return null, which makes Retrofit ask the next registered factory.
 */
package com.cydelix.http.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads answers, and writes String bodies, as plain text.
 */
public class ToStringConverterFactory extends Converter.Factory {
    /**
     * Every String request body is labelled text/plain in UTF-8, whatever it contains. For
     * example, "abc" becomes a 3-byte body.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Compares the exact class, so a parameterized or wildcard type never matches.
        if (type != String.class) {
            return null;
        }
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws java.io.IOException {
                // Reads the whole body into memory and decodes it using the response's charset,
                // falling back to UTF-8.
                return value.string();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        return new Converter<String, RequestBody>() {
            @Override
            public RequestBody convert(String value) {
                return RequestBody.create(TEXT, value);
            }
        };
    }
}
