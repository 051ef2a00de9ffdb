package com.example.goodlesson.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import fi.iki.elonen.NanoWSD;

/**
 * The stand-in backend's HTTP side: one port serves the JSON API under /api (the
 * {code, message, data} envelope that ResponseParser reads), the STOMP websocket at /api/ws/, the
 * H5 and Office pages and the files the data points at. State lives in memory (StubState).
 */
class StubHttpd extends NanoWSD {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final StubState state = new StubState(this::push);
    private final List<StompSocket> sockets = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final AtomicLong messageIds = new AtomicLong();
    private final ScheduledExecutorService heartbeat = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stomp-heartbeat");
        thread.setDaemon(true);
        return thread;
    });

    StubHttpd(int port) {
        super("127.0.0.1", port);
    }

    void open() throws IOException {
        start(0, true); // no read timeout: websockets stay open
        heartbeat.scheduleAtFixedRate(this::beat, 10, 10, TimeUnit.SECONDS);
    }

    void shutdown() {
        heartbeat.shutdownNow();
        stop();
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public Response serve(IHTTPSession session) {
        if (isWebsocketRequested(session)) {
            String teacherId;
            synchronized (state) {
                teacherId = state.teacherIdOf(bearer(session));
            }
            if (!session.getUri().startsWith("/api/ws")) {
                return envelope(Response.Status.NOT_FOUND, 404, "no websocket here", null, "");
            }
            if (teacherId == null) {
                return envelope(Response.Status.UNAUTHORIZED, 401, "登录已失效，请重新登录", null, "");
            }
        }
        return super.serve(session);
    }

    @Override
    protected Response serveHttp(IHTTPSession session) {
        String uri = session.getUri();
        String base = "http://" + session.getHeaders().get("host");
        try {
            if (uri.startsWith("/api/")) {
                return api(session, uri.substring(4), base);
            }
            if (uri.startsWith("/files/")) {
                return file(uri);
            }
            if (uri.equals("/h5/answer")) {
                JsonObject detail = readJson(session);
                synchronized (state) {
                    state.answer(param(session, "coursewareStageId"), detail);
                }
                return envelope(Response.Status.OK, 200, "success", new JsonPrimitive("ok"), base);
            }
            if (uri.startsWith("/wv/") || uri.startsWith("/wopi/")) {
                return html(OFFICE_PAGE);
            }
            return html(H5_PAGE);
        } catch (StubState.ApiError e) {
            return envelope(Response.Status.OK, e.code, e.getMessage(), null, base);
        } catch (Exception e) {
            e.printStackTrace();
            return envelope(Response.Status.OK, 500, "服务器错误: " + e, null, base);
        }
    }

    private Response api(IHTTPSession session, String path, String base) throws Exception {
        JsonObject body = new JsonObject();
        String uploadName = null;
        byte[] upload = null;
        String contentType = session.getHeaders().get("content-type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            Map<String, String> files = new HashMap<>();
            session.parseBody(files);
            if (files.containsKey("multipartFiles")) {
                upload = Files.readAllBytes(new File(files.get("multipartFiles")).toPath());
                uploadName = param(session, "multipartFiles");
            }
        } else if (session.getMethod() == Method.POST) {
            body = readJson(session);
        }
        synchronized (state) {
            String token = bearer(session);
            JsonObject teacher = state.teacherOf(token);
            Integer expired = state.expiredCode(token);
            if (expired != null && !StubState.isPublic(path)) {
                return envelope(Response.Status.OK, expired, "登录已经过期，请重新登录", null, base);
            }
            if (teacher == null && !StubState.isPublic(path)) {
                return envelope(Response.Status.UNAUTHORIZED, 401, "登录已失效，请重新登录", null, base);
            }
            JsonElement data;
            if (path.equals("/file/upload")) {
                if (upload == null) {
                    throw new StubState.ApiError(500, "请选择文件");
                }
                JsonObject head = new JsonObject();
                head.addProperty("fileName", uploadName);
                head.addProperty("fileUrl", state.storeUpload(uploadName == null ? "file" : uploadName, upload));
                JsonArray list = new JsonArray();
                list.add(head);
                data = list;
            } else {
                data = state.handle(path, body, teacher, token);
            }
            return envelope(Response.Status.OK, 200, "success", data, base);
        }
    }

    private static JsonObject readJson(IHTTPSession session) throws IOException {
        String length = session.getHeaders().get("content-length");
        byte[] bytes = new byte[length == null ? 0 : Integer.parseInt(length)];
        new DataInputStream(session.getInputStream()).readFully(bytes);
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static String param(IHTTPSession session, String name) {
        List<String> values = session.getParameters().get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static String bearer(IHTTPSession session) {
        String header = session.getHeaders().get("authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
    }

    /** The envelope; data is copied with the server's own file paths made absolute. */
    private static Response envelope(Response.Status status, int code, String message, JsonElement data, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : absolute(data, base));
        return newFixedLengthResponse(status, "application/json; charset=utf-8", GSON.toJson(o));
    }

    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject r = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                r.add(entry.getKey(), absolute(entry.getValue(), base));
            }
            return r;
        }
        if (e.isJsonArray()) {
            JsonArray r = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                r.add(absolute(item, base));
            }
            return r;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    // ---------------------------------------------------------------- files and pages

    private Response file(String uri) {
        String name = uri.substring(uri.lastIndexOf('/') + 1);
        byte[] bytes;
        if (uri.startsWith("/files/upload/")) {
            synchronized (state) {
                bytes = state.upload(uri);
            }
            if (bytes == null) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "not found");
            }
        } else if (name.endsWith(".png")) {
            bytes = images.computeIfAbsent(name, StubHttpd::png);
        } else {
            // apk, pptx, docx, mp4: a small placeholder of the named file
            bytes = ("goodlesson stand-in file " + name + "\n").getBytes(StandardCharsets.UTF_8);
        }
        return newFixedLengthResponse(Response.Status.OK, mime(name), new ByteArrayInputStream(bytes), bytes.length);
    }

    private static String mime(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "apk": return "application/vnd.android.package-archive";
            case "mp4": return "video/mp4";
            case "pptx": return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            default: return "application/octet-stream";
        }
    }

    /** A 160x90 PNG in one colour picked by the name. */
    private static byte[] png(String name) {
        int[] colours = {0x8ECAE6, 0xFFB703, 0x95D5B2, 0xF4A261, 0xCDB4DB, 0xA8DADC};
        int rgb = colours[(name.hashCode() & 0x7fffffff) % colours.length];
        int w = 160;
        int h = 90;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(deflated)) {
            deflater.write(raw.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] signature = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
        out.write(signature, 0, signature.length);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", deflated.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    private static Response html(String page) {
        return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", page);
    }

    /** The H5 app: its routes follow #/, so one plain page names the route it was opened for. */
    private static final String H5_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>E堂好课</title></head><body>"
            + "<h3 id=\"title\">E堂好课</h3><p id=\"info\"></p><button id=\"done\" style=\"display:none\">提交测验</button>"
            + "<script>var titles={serviceAgreement:'用户服务协议',privacyPolicy:'隐私政策',accountQuestion:'账号问题',"
            + "prepareLessonTips:'集体备课提示',preClassTest:'课前测验',preClassTestPreview:'课前测验预览',"
            + "teachingGuidance:'教学指导',previewTeachingGuidance:'教学指导预览',coursewarePreview:'课件预览'};"
            + "var h=location.hash.replace(/^#\\//,''),route=h.split('?')[0],query=h.split('?')[1]||'';"
            + "document.getElementById('title').textContent=titles[route]||'E堂好课';"
            + "document.getElementById('info').textContent=query;"
            + "if(route==='preClassTest'){var b=document.getElementById('done');b.style.display='';b.onclick=function(){"
            + "var p={};query.split('&').forEach(function(kv){var a=kv.split('=');p[a[0]]=decodeURIComponent(a[1]||'');});"
            + "var d=JSON.stringify({success:1,questionTotal:5,credit:'10'});var x=new XMLHttpRequest();"
            + "x.open('POST','/h5/answer?coursewareStageId='+encodeURIComponent(p.coursewareStageId||''));"
            + "x.onload=function(){if(window.JSBridge){JSBridge.Native('AnswerFinish',d);JSBridge.Native('AnswerResullt',d);}};"
            + "x.send(d);};}</script></body></html>";

    private static final String OFFICE_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>文档预览</title></head><body>"
            + "<h3>文档预览</h3><p id=\"file\"></p><script>var m=/WOPISrc=([^&]*)/.exec(location.search);"
            + "document.getElementById('file').textContent=m?decodeURIComponent(m[1]).split('/').pop():'';</script>"
            + "</body></html>";

    // ---------------------------------------------------------------- STOMP over the websocket

    @Override
    protected WebSocket openWebSocket(IHTTPSession handshake) {
        // Answers the upgrade a little late, as a real network would: okhttps-stomp keeps its socket
        // only once listen() returns, and an earlier onOpen makes its CONNECT throw.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return new StompSocket(handshake);
    }

    /** Sends a message body to every subscription of /topic/{teacherId}. */
    private void push(String teacherId, JsonObject message) {
        String destination = "/topic/" + teacherId;
        String body = GSON.toJson(message);
        for (StompSocket socket : sockets) {
            for (Map.Entry<String, String> sub : socket.subscriptions.entrySet()) {
                if (teacherId.equals(socket.teacherId) && destination.equals(sub.getValue())) {
                    socket.frame("MESSAGE", body, "destination", destination, "subscription", sub.getKey(),
                            "message-id", String.valueOf(messageIds.incrementAndGet()), "content-type", "application/json");
                }
            }
        }
    }

    /** Server heart-beat: an end of line now and then, so the client's pong check passes. */
    private void beat() {
        for (StompSocket socket : sockets) {
            try {
                socket.send("\n");
            } catch (IOException e) {
                sockets.remove(socket);
            }
        }
    }

    private class StompSocket extends WebSocket {
        final String teacherId;
        final Map<String, String> subscriptions = new ConcurrentHashMap<>(); // id -> destination

        StompSocket(IHTTPSession handshake) {
            super(handshake);
            synchronized (state) {
                teacherId = state.teacherIdOf(bearer(handshake));
            }
        }

        @Override
        protected void onOpen() {
            sockets.add(this);
        }

        @Override
        protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
            sockets.remove(this);
        }

        @Override
        protected void onMessage(WebSocketFrame message) {
            if (message.getOpCode() != WebSocketFrame.OpCode.Text) {
                return; // the client's heart-beats arrive as binary end of lines
            }
            for (String frame : message.getTextPayload().split("\u0000")) {
                frame = frame.replaceFirst("^[\r\n]+", "");
                if (!frame.isEmpty()) {
                    handle(frame);
                }
            }
        }

        private void handle(String frame) {
            int blank = frame.indexOf("\n\n");
            String[] lines = (blank < 0 ? frame : frame.substring(0, blank)).split("\r?\n");
            Map<String, String> headers = new HashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0 && !headers.containsKey(lines[i].substring(0, colon))) {
                    headers.put(lines[i].substring(0, colon), lines[i].substring(colon + 1));
                }
            }
            String command = lines[0].trim();
            switch (command) {
                case "CONNECT":
                case "STOMP":
                    frame("CONNECTED", "", "version", "1.2", "heart-beat", "10000,10000");
                    return;
                case "SUBSCRIBE":
                    subscriptions.put(headers.get("id"), headers.get("destination"));
                    break;
                case "UNSUBSCRIBE":
                    subscriptions.remove(headers.get("id"));
                    break;
                case "SEND":
                case "ACK":
                case "NACK":
                    break;
                case "DISCONNECT":
                    subscriptions.clear();
                    if (!headers.containsKey("receipt")) {
                        try {
                            close(WebSocketFrame.CloseCode.NormalClosure, "disconnect", false);
                        } catch (IOException e) {
                            sockets.remove(this);
                        }
                        return;
                    }
                    break;
                default:
                    frame("ERROR", "", "message", "unknown command " + command);
                    return;
            }
            if (headers.containsKey("receipt")) {
                frame("RECEIPT", "", "receipt-id", headers.get("receipt"));
            }
        }

        void frame(String command, String body, String... headers) {
            StringBuilder sb = new StringBuilder(command).append('\n');
            for (int i = 0; i < headers.length; i += 2) {
                sb.append(headers[i]).append(':').append(headers[i + 1]).append('\n');
            }
            sb.append('\n').append(body).append('\u0000');
            try {
                send(sb.toString());
            } catch (IOException e) {
                sockets.remove(this);
            }
        }

        @Override
        protected void onPong(WebSocketFrame pong) {
        }

        @Override
        protected void onException(IOException exception) {
            sockets.remove(this);
        }
    }
}
