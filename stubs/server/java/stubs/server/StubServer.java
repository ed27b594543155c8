/*
 * Stand-in for the app's backend, not the real server. The real backend cannot be had here, so
 * this small replacement answers the app's requests (net/QNewsService, files under file/, the
 * track and bidding web pages) from an in-memory data store seeded from stubs/server/seed.json.
 *
 * Login: the app encrypts the password with an RSA public key whose private half is not in the
 * project and is not made here. So the stand-in cannot read passwords: it accepts a known account
 * (loginName) whose password is a well-formed ciphertext (base64 of 128 bytes, the size a
 * 1024-bit key gives) and refuses an unknown account with a message.
 *
 * Ports (all on 127.0.0.1): 8082 app API and files (NetURL.BASEURL), 8806 the AG position upload
 * (NetURL.BASEURL_AG, POST /api), 8804 WMS tiles (NetURL.URL_WMS, a plain 256x256 PNG drawn
 * here). System properties logistics.port, logistics.port.ag, logistics.port.wms (the app's NetURL reads the same) change
 * them; stub.server.data names the folder for uploads (default: a new temp folder);
 * stub.server.seed names the seed file.
 *
 * Start: StubServer.main, or StubServer.start()/stop() in a test; StubServer.store() is the data.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import fi.iki.elonen.NanoHTTPD;

public class StubServer {

    static final String HOST = "127.0.0.1";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String SESSION_COOKIE = "JSESSIONID";

    private static Store store;
    private static Routes routes;
    private static File dataDir;
    private static final List<NanoHTTPD> servers = new ArrayList<>();
    /** session id -> loginName */
    static final Map<String, String> sessions = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on " + HOST + ": api " + port("logistics.port", 8082)
                + ", ag " + port("logistics.port.ag", 8806) + ", wms " + port("logistics.port.wms", 8804)
                + ", files in " + dataDir);
        synchronized (StubServer.class) {
            StubServer.class.wait();
        }
    }

    /** Starts the three listeners with a fresh store from the seed. Calling it again restarts. */
    public static synchronized void start() {
        stop();
        store = Store.load();
        try {
            String dir = System.getProperty("stub.server.data");
            dataDir = dir != null ? new File(dir) : Files.createTempDirectory("stub-server-data").toFile();
            dataDir.mkdirs();
            // the update that the seed's downloadUrl names: a placeholder, not an installable app
            File apk = new File(dataDir, "app/logistics.apk");
            apk.getParentFile().mkdirs();
            Files.write(apk.toPath(), "placeholder".getBytes(StandardCharsets.UTF_8));
            routes = new Routes(store);
            servers.add(new Http(port("logistics.port", 8082), Http.API));
            servers.add(new Http(port("logistics.port.ag", 8806), Http.AG));
            servers.add(new Http(port("logistics.port.wms", 8804), Http.WMS));
            for (NanoHTTPD s : servers) s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            stop();
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public static synchronized void stop() {
        for (NanoHTTPD s : servers) s.stop();
        servers.clear();
        sessions.clear();
    }

    /** The data store of the running server (rows by table name, see seed.json). */
    public static synchronized Store store() {
        return store;
    }

    /** Where uploads are kept; file/&lt;path&gt; serves dataDir/&lt;path&gt;. */
    public static synchronized File dataDir() {
        return dataDir;
    }

    /** This server's own address for the app (api port), ending in "/". */
    static String address() {
        return "http://" + HOST + ":" + port("logistics.port", 8082) + "/";
    }

    static int port(String prop, int def) {
        return Integer.getInteger(prop, def);
    }

    /** One uploaded file part. */
    static final class Upload {
        final String name;
        final String fileName;
        final byte[] bytes;

        Upload(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** A parsed request: query, form and text parts in params; file parts in files. */
    static final class Req {
        String path;
        String method;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Upload> files = new ArrayList<>();
        String body = "";
        String sessionId;
        JsonObject user;

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /** A non-JSON reply (HTML page, file, image). */
    static final class Raw {
        final NanoHTTPD.Response.Status status;
        final String mime;
        final byte[] bytes;

        Raw(NanoHTTPD.Response.Status status, String mime, byte[] bytes) {
            this.status = status;
            this.mime = mime;
            this.bytes = bytes;
        }

        static Raw html(String html) {
            return new Raw(NanoHTTPD.Response.Status.OK, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Login reply: the JSON plus the session cookie to set. */
    static final class WithSession {
        final JsonElement json;
        final String sessionId;

        WithSession(JsonElement json, String sessionId) {
            this.json = json;
            this.sessionId = sessionId;
        }
    }

    private static final class Http extends NanoHTTPD {
        static final int API = 0, AG = 1, WMS = 2;
        private final int kind;

        Http(int port, int kind) {
            super(HOST, port);
            this.kind = kind;
        }

        @Override
        public Response serve(IHTTPSession session) {
            try {
                Req req = parse(session);
                Object out;
                if (kind == WMS) {
                    out = req.path.startsWith("geoserver/wms") ? new Raw(Response.Status.OK, "image/png", tile()) : null;
                } else if (kind == AG) {
                    out = "api".equals(req.path) ? routes.ag(req) : null;
                } else if (req.path.startsWith("file/")) {
                    out = file(req.path.substring(5));
                } else {
                    synchronized (store) {
                        out = routes.handle(req);
                    }
                }
                return respond(out);
            } catch (Exception e) {
                e.printStackTrace();
                JsonObject err = new JsonObject();
                err.addProperty("code", "1");
                err.addProperty("msg", "服务器错误：" + e);
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "application/json;charset=UTF-8", GSON.toJson(err));
            }
        }

        private Response respond(Object out) {
            if (out == null) {
                JsonObject err = new JsonObject();
                err.addProperty("code", "404");
                err.addProperty("msg", "接口不存在");
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "application/json;charset=UTF-8", GSON.toJson(err));
            }
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                return newFixedLengthResponse(raw.status, raw.mime, new ByteArrayInputStream(raw.bytes), raw.bytes.length);
            }
            if (out instanceof WithSession) {
                WithSession ws = (WithSession) out;
                Response r = newFixedLengthResponse(Response.Status.OK, "application/json;charset=UTF-8", GSON.toJson(ws.json));
                if (ws.sessionId != null) r.addHeader("Set-Cookie", SESSION_COOKIE + "=" + ws.sessionId + "; Path=/");
                return r;
            }
            return newFixedLengthResponse(Response.Status.OK, "application/json;charset=UTF-8", GSON.toJson((JsonElement) out));
        }
    }

    private static Req parse(NanoHTTPD.IHTTPSession session) throws IOException {
        Req req = new Req();
        req.method = session.getMethod().name();
        String uri = session.getUri() == null ? "" : session.getUri();
        req.path = uri.replaceAll("/+", "/").replaceAll("^/", "");
        decodeQuery(session.getQueryParameterString(), req.params);
        Map<String, String> headers = session.getHeaders();
        String type = headers.getOrDefault("content-type", "");
        int length = (int) Store.num(headers.get("content-length"));
        byte[] body = readFully(session.getInputStream(), length);
        if (type.startsWith("multipart/form-data")) {
            multipart(body, type, req);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeQuery(new String(body, StandardCharsets.UTF_8), req.params);
        } else {
            req.body = new String(body, StandardCharsets.UTF_8);
        }
        String cookie = headers.getOrDefault("cookie", "");
        for (String c : cookie.split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && SESSION_COOKIE.equals(kv[0]) && sessions.containsKey(kv[1])) {
                req.sessionId = kv[1];
                req.user = store.find("users", "loginName", sessions.get(kv[1]));
            }
        }
        return req;
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] buf = new byte[Math.max(0, length)];
        int off = 0;
        while (off < buf.length) {
            int n = in.read(buf, off, buf.length - off);
            if (n < 0) break;
            off += n;
        }
        return buf;
    }

    private static void decodeQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    /** multipart/form-data: parts with a filename are files, the rest are UTF-8 text params. */
    private static void multipart(byte[] body, String type, Req req) {
        String boundary = null;
        for (String piece : type.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) req.files.add(new Upload(name, fileName, data));
                else req.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** GET file/&lt;path&gt;: a file kept under the data folder. */
    private static Raw file(String rel) throws IOException {
        File root = dataDir.getCanonicalFile();
        File f = new File(root, rel).getCanonicalFile();
        if (!f.getPath().startsWith(root.getPath() + File.separator) || !f.isFile()) {
            return new Raw(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain; charset=UTF-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
        }
        String mime = NanoHTTPD.getMimeTypeForFile(f.getName());
        return new Raw(NanoHTTPD.Response.Status.OK, mime == null ? "application/octet-stream" : mime, Files.readAllBytes(f.toPath()));
    }

    /** Stores an upload under ls/&lt;date&gt;/ and returns the path relative to file/. */
    static String keep(Upload u) throws IOException {
        String day = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        String safe = u.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String rel = "ls/" + day + "/" + UUID.randomUUID().toString().substring(0, 8) + "_" + safe;
        File f = new File(dataDir, rel);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), u.bytes);
        return rel;
    }

    private static byte[] tileBytes;

    /** The WMS placeholder: one 256x256 PNG, a light grid, drawn once. */
    private static synchronized byte[] tile() throws IOException {
        if (tileBytes == null) {
            BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0, 90, 160, 60));
            for (int i = 0; i <= 256; i += 64) {
                g.drawLine(i, 0, i, 255);
                g.drawLine(0, i, 255, i);
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            tileBytes = out.toByteArray();
        }
        return tileBytes;
    }
}
