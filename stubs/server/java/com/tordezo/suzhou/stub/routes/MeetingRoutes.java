/*
 * Part of the stub server (stand-in for the video-meeting servers and for the QsEye cameras on the
 * LAN, which can't be had here). Meeting server calls (com.cydelix.http.biz.api.IServerApi): the
 * answer is the envelope {status, content_type, result}, status 0 for success. Kept under "meeting":
 * conferences (by conferenceId), the user's contacts, uploaded logs, feedback, and the cameras. The
 * cameras answer the meeting module's UDP scan on this server's port: "CAM" is answered by each
 * camera with "1|sn|model|fw|lastIp" and the heartbeat "5|sn|model|lastIp" ("N": free); "USE|n" and
 * "RELEASE|n" (n: the last number of a camera's address) take and free the camera for the sender,
 * which then gets the new heartbeat; the cameras' HTTP settings are kept from
 * /setting/cgi-bin/fd_control_client.
 */
package com.tordezo.suzhou.stub.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordezo.suzhou.stub.Json;
import com.tordezo.suzhou.stub.Req;
import com.tordezo.suzhou.stub.StubServer;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class MeetingRoutes {

    /** Statuses of the meeting server: no such conference, no sender named, no such uploaded log. */
    static final int NO_CONFERENCE = 50001;
    static final int NO_SENDER = 50002;
    static final int NO_LOG = 50003;

    private MeetingRoutes() {
    }

    static JsonObject answer(int status, Object result) {
        return Json.obj("status", status, "content_type", "json", "result", result);
    }

    public static void register(StubServer s) {
        s.on("POST", "/uniform/conference/info", req -> {
            JsonObject conf = Json.find(s.store.list("meeting.conferences"), "conferenceId", req.param("conferenceId", ""));
            if (conf == null) return answer(NO_CONFERENCE, null);
            return answer(0, conf);
        });
        s.on("POST", "/uniform/contacts/get", req -> answer(0, Json.obj("data", s.store.list("meeting.contacts"))));
        s.on("POST", "/meetservice/uploadlog", req -> {
            java.util.Map<String, String> form = req.form();
            boolean named = false;
            for (String key : new String[] {"accountId", "name", "email", "phone"}) {
                named |= !form.getOrDefault(key, "").isEmpty();
            }
            if (!named) return answer(NO_SENDER, null);
            String id = s.store.newId();
            JsonObject log = Json.obj("logId", id, "accountId", form.get("accountId"), "appType", form.get("appType"),
                    "name", form.get("name"), "email", form.get("email"), "phone", form.get("phone"),
                    "productVersion", form.get("productVersion"), "file", null, "size", 0);
            for (Req.Part part : req.parts()) {
                if ("logfile".equals(part.name) && part.filename != null) {
                    s.store.files.put("/meetservice/logs/" + id + "/" + part.filename, part.data);
                    log.addProperty("file", part.filename);
                    log.addProperty("size", part.data.length);
                }
            }
            s.store.list("meeting.logs").add(log);
            return answer(0, Json.obj("logId", id));
        });
        StubServer.Route feedback = req -> {
            JsonObject body = req.json();
            if (Json.find(s.store.list("meeting.logs"), "logId", Json.str(body, "logId")) == null) return answer(NO_LOG, null);
            String id = s.store.newId();
            body.addProperty("feedbackId", id);
            body.addProperty("mail", req.path.endsWith("/mail"));
            s.store.list("meeting.feedback").add(body);
            return answer(0, id);
        };
        s.on("POST", "/meetservice/feedback", feedback);
        s.on("POST", "/meetservice/feedback/mail", feedback);
        s.on("GET", "/setting/cgi-bin/fd_control_client", req -> {
            String key = "fd_set_stream_bitrate".equals(req.param("func")) ? "bitrate"
                    : "fd_set_stream_resolution".equals(req.param("func")) ? "resolution" : null;
            if (key == null) return new StubServer.Resp(400, "text/plain; charset=utf-8", "unknown func".getBytes(StandardCharsets.UTF_8));
            for (JsonElement camera : s.store.list("meeting.cameras")) {
                camera.getAsJsonObject().addProperty(key, req.param("data"));
            }
            return "OK";
        });
        startCameras(s);
    }

    /** The cameras' UDP side, on 127.0.0.1 at this server's port. */
    private static void startCameras(StubServer s) {
        final DatagramSocket socket;
        try {
            socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), s.port()));
        } catch (java.io.IOException e) {
            System.err.println("stub server: cameras can't listen on UDP " + s.port() + ": " + e);
            return;
        }
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[300];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                    String sender = packet.getAddress().getHostAddress();
                    String senderLast = sender.substring(sender.lastIndexOf('.') + 1);
                    synchronized (s.store) {
                        for (JsonElement e : s.store.list("meeting.cameras")) {
                            JsonObject camera = e.getAsJsonObject();
                            String sn = Json.str(camera, "sn");
                            if (message.equals("CAM")) {
                                send(socket, packet, "1|" + sn + "|" + Json.str(camera, "model") + "|" + Json.str(camera, "fw") + "|" + Json.str(camera, "lastIp"));
                            } else if (message.startsWith("USE|") && message.substring(4).equals(lastNumber())) {
                                camera.addProperty("lastIp", senderLast);
                            } else if (message.startsWith("RELEASE|") && message.substring(8).equals(lastNumber())
                                    && Json.str(camera, "lastIp").equals(senderLast)) {
                                camera.addProperty("lastIp", "N");
                            } else {
                                continue;
                            }
                            send(socket, packet, "5|" + sn + "|" + Json.str(camera, "model") + "|" + Json.str(camera, "lastIp"));
                        }
                    }
                } catch (Exception e) {
                    if (!socket.isClosed()) System.err.println("stub server: camera: " + e);
                }
            }
        }, "stub-cameras");
        thread.setDaemon(true);
        thread.start();
    }

    /** The last number of the cameras' address (127.0.0.1). */
    private static String lastNumber() {
        String address = InetAddress.getLoopbackAddress().getHostAddress();
        return address.substring(address.lastIndexOf('.') + 1);
    }

    private static void send(DatagramSocket socket, DatagramPacket to, String message) throws java.io.IOException {
        byte[] data = message.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(data, data.length, to.getAddress(), to.getPort()));
    }
}
