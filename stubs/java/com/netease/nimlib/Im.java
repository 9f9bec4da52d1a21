/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib, not to be had here: it needs Android-native
 * libraries and NetEase's servers). Not part of the SDK's API: its link to the IM server, here the stub
 * server (base URL from the `server.url` setting), which keeps accounts, friends, teams and messages.
 * Calls are JSON POSTs to im/<name> answered with {"code":200,"data":...}; results and observer events
 * are handed over on the main thread.
 */
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class Im {

    public static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS).build();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "nim-stub");
        t.setDaemon(true);
        return t;
    });
    private static final Map<String, List<Observer>> OBSERVERS = new HashMap<>();
    private static Handler main;

    /** The account logged in (null before a login) and its token. */
    public static volatile String account;
    public static volatile String token;
    /** This device, sent with every call: the server ends an account's login here when it logs in on another device. */
    public static final String DEVICE = UUID.randomUUID().toString();
    /** The server's code for a call from a device whose login another device's login ended. */
    public static final int KICKED = 417;

    private Im() {
    }

    /** A call the server refused, with its code. */
    public static class Refused extends Exception {
        public final int code;

        public Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static String base() {
        String url = System.getProperty("server.url", "http://127.0.0.1:8800/");
        return url.endsWith("/") ? url : url + "/";
    }

    /** Calls im/<name> on this thread; answers the reply's "data". */
    public static JsonElement call(String name, Object body) throws IOException, Refused {
        String json = body == null ? "{}" : GSON.toJson(body);
        Request.Builder b = new Request.Builder().url(base() + "im/" + name).post(RequestBody.create(JSON, json));
        b.header("X-Im-Device", DEVICE);
        if (account != null) b.header("X-Im-Account", account).header("X-Im-Token", token == null ? "" : token);
        try (Response resp = HTTP.newCall(b.build()).execute()) {
            String text = resp.body() == null ? "" : resp.body().string();
            JsonObject reply;
            try {
                reply = new JsonParser().parse(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Refused(resp.code(), text);
            }
            int code = reply.has("code") ? reply.get("code").getAsInt() : resp.code();
            if (code != ResponseCode.RES_SUCCESS) throw new Refused(code, reply.has("msg") ? reply.get("msg").getAsString() : "");
            return reply.get("data");
        }
    }

    /** A call whose caller waits (the SDK's *Block queries); run on a worker so the main thread may wait. Null on failure. */
    public static JsonElement block(String name, Object body) {
        try {
            return POOL.submit(() -> call(name, body)).get();
        } catch (Exception e) {
            return null;
        }
    }

    /** Converts a call's data into a result (on the worker, before the callback hears of it). */
    public interface Convert<T> {
        T from(JsonElement data) throws Exception;
    }

    /** Hears of a failed call's code (on the worker, before the callback). */
    public interface Failed {
        void on(int code);
    }

    /** A call made on a worker; its result goes to the callback on the main thread. */
    public static <T> Future<T> async(String name, Object body, Convert<T> convert) {
        return async(name, body, convert, null);
    }

    public static <T> Future<T> async(String name, Object body, Convert<T> convert, Failed failed) {
        Future<T> f = new Future<>();
        POOL.execute(() -> {
            int code;
            try {
                JsonElement data = call(name, body);
                f.succeed(convert == null ? null : convert.from(data));
                return;
            } catch (Refused e) {
                code = e.code;
            } catch (IOException e) {
                code = ResponseCode.RES_ETIMEOUT;
            } catch (Exception e) {
                f.fail(0, e);
                return;
            }
            if (failed != null) failed.on(code);
            f.fail(code, null);
        });
        return f;
    }

    /** Kinds of events that arrive from the server (pulled every SYNC_MS while logged in). */
    public static final String SYSTEM_MSG = "systemMsg", SYSTEM_UNREAD = "systemUnread", MESSAGES = "messages",
            RECENT = "recentContacts";
    private static final long SYNC_MS = 2000;
    private static Thread sync;

    /**
     * Starts pulling what arrives for the account logged in: system messages and messages after the last
     * seen. When the server answers that the account logged in on another device, the pulling stops and
     * kicked runs (on the worker).
     */
    public static synchronized void startSync(Runnable kicked) {
        stopSync();
        final String me = account;
        sync = new Thread(() -> {
            long seen = -1;
            while (!Thread.currentThread().isInterrupted() && me.equals(account)) {
                try {
                    JsonObject got = call("sync", java.util.Collections.singletonMap("since", seen)).getAsJsonObject();
                    if (seen >= 0) {
                        for (JsonElement e : got.getAsJsonArray("sysmsgs")) {
                            emit(SYSTEM_MSG, GSON.fromJson(e, com.netease.nimlib.sdk.msg.model.SystemMessage.class));
                        }
                        if (got.getAsJsonArray("sysmsgs").size() > 0) emit(SYSTEM_UNREAD, got.get("sysUnread").getAsInt());
                        if (got.getAsJsonArray("messages").size() > 0) {
                            emit(MESSAGES, GSON.fromJson(got.get("messages"),
                                    new com.google.gson.reflect.TypeToken<List<com.netease.nimlib.sdk.msg.model.IMMessage>>() { }.getType()));
                            emit(RECENT, GSON.fromJson(call("recent/list", null),
                                    new com.google.gson.reflect.TypeToken<List<com.netease.nimlib.sdk.msg.model.RecentContact>>() { }.getType()));
                        }
                    }
                    seen = got.get("seq").getAsLong();
                    Thread.sleep(SYNC_MS);
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    if (e instanceof Refused && ((Refused) e).code == KICKED && me.equals(account)) {
                        kicked.run();
                        return;
                    }
                    try {
                        Thread.sleep(SYNC_MS);
                    } catch (InterruptedException stop) {
                        return;
                    }
                }
            }
        }, "nim-stub-sync");
        sync.setDaemon(true);
        sync.start();
    }

    public static synchronized void stopSync() {
        if (sync != null) sync.interrupt();
        sync = null;
    }

    public static void runOnMain(Runnable r) {
        synchronized (Im.class) {
            if (main == null) main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    /** Adds or removes an observer of one kind of event. */
    public static void observe(String kind, Observer<?> observer, boolean register) {
        synchronized (OBSERVERS) {
            List<Observer> list = OBSERVERS.get(kind);
            if (list == null) OBSERVERS.put(kind, list = new ArrayList<>());
            list.remove(observer);
            if (register) list.add(observer);
        }
    }

    /** Hands an event to each observer of its kind, on the main thread. */
    @SuppressWarnings("unchecked")
    public static void emit(String kind, Object event) {
        List<Observer> list;
        synchronized (OBSERVERS) {
            list = OBSERVERS.containsKey(kind) ? new ArrayList<>(OBSERVERS.get(kind)) : new ArrayList<Observer>();
        }
        if (list.isEmpty()) return;
        runOnMain(() -> {
            for (Observer o : list) o.onEvent(event);
        });
    }

    /** An answer to come: the callback hears of it once, on the main thread. */
    public static class Future<T> implements AbortableFuture<T> {
        private RequestCallback<T> callback;
        private boolean done, aborted, ok;
        private T result;
        private int code;
        private Throwable error;

        @Override
        public synchronized void setCallback(RequestCallback<T> callback) {
            this.callback = callback;
            if (done) deliver();
        }

        @Override
        public synchronized boolean abort() {
            if (done) return false;
            aborted = true;
            return true;
        }

        synchronized void succeed(T value) {
            finish(true, value, 0, null);
        }

        synchronized void fail(int code, Throwable error) {
            finish(false, null, code, error);
        }

        private void finish(boolean ok, T value, int code, Throwable error) {
            if (done || aborted) return;
            this.done = true;
            this.ok = ok;
            this.result = value;
            this.code = code;
            this.error = error;
            if (callback != null) deliver();
        }

        private void deliver() {
            RequestCallback<T> cb = callback;
            boolean ok = this.ok;
            T result = this.result;
            int code = this.code;
            Throwable error = this.error;
            runOnMain(() -> {
                if (ok) cb.onSuccess(result);
                else if (error != null) cb.onException(error);
                else cb.onFailed(code);
            });
        }
    }
}
