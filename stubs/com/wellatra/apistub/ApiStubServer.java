// Test/dev stand-in of the shop and treasure HTTP APIs (not product code): a local server started by tests and by the README's start command.
package com.wellatra.apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Answers on 127.0.0.1 the paths the two apps call, from the records of an {@link ApiStore}.
 * Point the apps at it with -Dseltelor.api.base=URL and -Dindiana.api.base=URL (URL = getBaseUrl()).
 * Usage: java -cp ... com.wellatra.apistub.ApiStubServer [port, 0 = any free one] [data file]
 */
public class ApiStubServer implements HttpHandler {

    public static final String DEFAULT_DATA_FILE = "stubs/apistub-data.json";

    /** The apps' image upload (multipart: shop_id, uploadimage / uploadimage[i]); answered with a URL per file. */
    static final String UPLOAD_PATH = "/uploadimage/saveimage";
    static final String UPLOADED_PATH = "/uploadimage/files/";
    /** The web pages the records name (agreements, notices, activities, help): each a plain page at this address. */
    static final String PAGES_PATH = "/h5/";
    /** The order risk check's captcha image, under PAGES_PATH so that the record "riskCaptcha" gets this address. */
    static final String CAPTCHA_PATH = PAGES_PATH + "risk/captcha.png";
    /** The seller app's agreement pages (hbase_url + this + "?pageName=..."): a plain page naming the pageName. */
    static final String BROADCAST_PATH = "/vd/appView/broadcast";

    private final ApiStore store;
    private final ShopApi shopApi;
    private final DrawApi drawApi;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

    public ApiStubServer(int port, String dataFile) throws IOException {
        store = new ApiStore(dataFile);
        shopApi = new ShopApi(store);
        drawApi = new DrawApi(store);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.setExecutor(executor);
    }

    public ApiStubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public ApiStore getStore() {
        return store;
    }

    /** The last SMS code sent to the phone (the server also prints it). */
    public String getSentCode(String mobile) {
        synchronized (store) {
            return store.getSentCode(mobile);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(UPLOADED_PATH) && serveUpload(exchange, path)) {
            return;
        }
        if (CAPTCHA_PATH.equals(path)) {
            serveCaptcha(exchange);
            return;
        }
        if (path.startsWith(PAGES_PATH) && path.endsWith(".html")) {
            servePage(exchange, path);
            return;
        }
        if (BROADCAST_PATH.equals(path)) {
            servePage(exchange, exchange.getRequestURI().toString());
            return;
        }
        boolean soa = path.startsWith("/duobao/");
        ApiReply reply;
        try {
            JsonObject params = readParams(exchange);
            synchronized (store) {
                ApiCall call = new ApiCall(path, params, store.userOf(ApiStore.str(params, "_token_")));
                reply = UPLOAD_PATH.equals(path) ? ApiReply.ok(params.getAsJsonArray("_files_"))
                        : soa ? drawApi.answer(call) : shopApi.answer(call);
                if (reply == null && !soa) {
                    reply = drawApi.rest(call);
                }
            }
            if (reply == null) {
                reply = ApiReply.error("404", "接口不存在: " + path);
            }
        } catch (RuntimeException e) {
            reply = ApiReply.error("500", "服务异常: " + e);
        }
        JsonObject envelope = reply.envelope(soa);
        store.resolvePages(envelope, PAGES_PATH, getBaseUrl());
        System.out.println("[apistub] " + exchange.getRequestMethod() + " " + path + " -> "
                + envelope.get(soa ? "returnCode" : "code").getAsString());
        send(exchange, "application/json; charset=utf-8", asciiJson(envelope).getBytes("UTF-8"));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JsonObject readParams(HttpExchange exchange) throws IOException {
        JsonObject params = new JsonObject();
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.addProperty(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        String body = bytes.toString("UTF-8").trim();
        if (body.startsWith("{")) {
            JsonElement json = JsonParser.parseString(body);
            for (java.util.Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                params.add(entry.getKey(), entry.getValue());
            }
        } else if (body.startsWith("--")) {
            readParts(bytes.toByteArray(), params);
        }
        return params;
    }

    /** A multipart/form-data body: text parts become params, file parts are kept and their URLs listed in "_files_". */
    private void readParts(byte[] body, JsonObject params) throws IOException {
        String text = new String(body, "ISO-8859-1");
        String delimiter = "\r\n" + text.substring(0, text.indexOf("\r\n"));
        JsonArray files = new JsonArray();
        for (String part : ("\r\n" + text).split(Pattern.quote(delimiter))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) {
                continue;
            }
            byte[] content = part.substring(head + 4).getBytes("ISO-8859-1");
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            if (file.find()) {
                String fileName = file.group(1);
                String extension = fileName.lastIndexOf('.') < 0 ? "" : fileName.substring(fileName.lastIndexOf('.'));
                synchronized (uploads) {
                    String path = UPLOADED_PATH + (uploads.size() + 1) + extension;
                    uploads.put(path, content);
                    files.add(getBaseUrl() + path);
                }
            } else {
                params.addProperty(name.group(1), new String(content, "UTF-8"));
            }
        }
        params.add("_files_", files);
    }

    /** GET of an uploaded file: its bytes as they were uploaded. */
    private boolean serveUpload(HttpExchange exchange, String path) throws IOException {
        byte[] content;
        synchronized (uploads) {
            content = uploads.get(path);
        }
        if (content == null || !"GET".equals(exchange.getRequestMethod())) {
            return false;
        }
        System.out.println("[apistub] GET " + path + " -> " + content.length + " bytes");
        send(exchange, null, content);
        return true;
    }

    /** A plain page for a web page of the records, titled by its path. */
    private void servePage(HttpExchange exchange, String path) throws IOException {
        byte[] page = ("<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>" + path
                + "</h1></body></html>").getBytes("UTF-8");
        System.out.println("[apistub] " + exchange.getRequestMethod() + " " + path + " -> page");
        send(exchange, "text/html; charset=utf-8", page);
    }

    /** A new captcha: an image of its code, and a cookie that names it in the "captchas" records. */
    private void serveCaptcha(HttpExchange exchange) throws IOException {
        JsonObject captcha = new JsonObject();
        synchronized (store) {
            captcha.addProperty("cookie", "captcha=" + store.randomHex(16));
            captcha.addProperty("code", store.randomHex(4));
            store.get("captchas").getAsJsonArray().add(captcha);
        }
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        image.createGraphics().drawString(ApiStore.str(captcha, "code"), 20, 20);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        System.out.println("[apistub] GET " + CAPTCHA_PATH + " -> captcha " + ApiStore.str(captcha, "code"));
        exchange.getResponseHeaders().set("Set-Cookie", ApiStore.str(captcha, "cookie"));
        send(exchange, "image/png", png.toByteArray());
    }

    /** JSON with every non-ASCII character escaped, so any ASCII-compatible decoding reads it alike. */
    private static String asciiJson(JsonObject json) {
        String text = json.toString();
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x80) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String dataFile = args.length > 1 ? args[1] : DEFAULT_DATA_FILE;
        ApiStubServer server = new ApiStubServer(port, dataFile).start();
        System.out.println("[apistub] serving " + dataFile + " at " + server.getBaseUrl());
        System.out.println("[apistub] start the apps with -Dseltelor.api.base=" + server.getBaseUrl()
                + " -Dindiana.api.base=" + server.getBaseUrl());
    }
}
