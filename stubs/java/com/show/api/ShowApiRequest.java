/*
 * Stand-in for the ShowAPI SDK's ShowApiRequest (com.show.api, not served here): post() sends the
 * text parameters and the app id as a form POST and returns the reply's body, or null when the
 * request fails. The host of the given URL is replaced by the `server.url` setting (default
 * http://127.0.0.1:8800/), so the app's route.showapi.com calls reach the stub server. Requests are
 * not signed with the secret: the stub server checks no signature.
 */
package com.show.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShowApiRequest {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public ShowApiRequest(String url, String appId, String secret) {
        String server = System.getProperty("server.url", "http://127.0.0.1:8800/");
        this.url = url.replaceFirst("^[a-zA-Z]+://[^/]+/?", server.endsWith("/") ? server : server + "/");
        params.put("showapi_appid", appId);
    }

    public ShowApiRequest addTextPara(String name, String value) {
        params.put(name, value);
        return this;
    }

    public String post() {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
