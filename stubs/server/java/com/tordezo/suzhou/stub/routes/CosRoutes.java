/*
 * Part of the stub server (stand-in for Tencent COS object storage, which the COS SDK stand-in in
 * stubs/java/com/tencent/cos/xml calls): an upload, POST /cos/upload?name=<object name> with the file's
 * bytes as the body, is kept in the server's file store under /cos/files/<name> and answered with the
 * full URL it is served back at by GET; a picture style after the name (/cos/files/<name>/app1) serves
 * the same file.
 */
package com.tordezo.suzhou.stub.routes;

import com.tordezo.suzhou.stub.StubServer;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public final class CosRoutes {

    private static final String FILES = "/cos/files/";

    private CosRoutes() {
    }

    public static void register(StubServer s) {
        s.on("POST", "/cos/upload", req -> {
            String name = req.query.get("name");
            while (name != null && name.startsWith("/")) name = name.substring(1);
            if (name == null || name.isEmpty()) {
                return new StubServer.Resp(400, "text/plain; charset=utf-8", "name missing".getBytes(StandardCharsets.UTF_8));
            }
            s.store.files.put(FILES + name, req.body);
            return s.url() + FILES.substring(1) + name;
        });
        s.on("GET", FILES + "*", req -> {
            String path = req.path;
            if (!s.store.files.containsKey(path) && path.lastIndexOf('/') >= FILES.length()) {
                path = path.substring(0, path.lastIndexOf('/'));
            }
            byte[] data = s.store.files.get(path);
            if (data == null) {
                return new StubServer.Resp(404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
            }
            String type = URLConnection.guessContentTypeFromName(path);
            return new StubServer.Resp(200, type == null ? "application/octet-stream" : type, data);
        });
    }
}
