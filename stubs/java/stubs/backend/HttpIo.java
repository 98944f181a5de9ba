/*
 * Part of the stand-in for the app's backend and the Google Maps web APIs (see BackendServer):
 * reads requests (query string, url-encoded form, multipart form with one file part) and writes
 * responses on the JDK's built-in HTTP server.
 */
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HttpIo {

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    private HttpIo() {
    }

    /** One request: its fields (query and body together), its session token and an uploaded file. */
    static final class Req {
        String method;
        String path;
        String token;
        final Map<String, String> fields = new HashMap<>();
        String fileName;
        String fileType;
        byte[] file;
        /** The account of the session token, set on endpoints that need a session. */
        BackendServer.User session;

        /** The trimmed field, or "" when absent. */
        String s(String key) {
            String v = fields.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) {
            return !s(key).isEmpty();
        }
    }

    static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        r.token = ex.getRequestHeaders().getFirst("Authorization");
        parseForm(ex.getRequestURI().getRawQuery(), r.fields);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, boundary(type), r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.fields);
        }
        return r;
    }

    static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                String b = part.substring("boundary=".length());
                return b.startsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        return "";
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) {
                return;
            }
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, headerEnd, start);
            if (headersEnd < 0) {
                return;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentStart = headersEnd + headerEnd.length;
            int contentEnd = indexOf(body, nextDelimiter, contentStart);
            if (contentEnd < 0) {
                return;
            }
            byte[] content = new byte[contentEnd - contentStart];
            System.arraycopy(body, contentStart, content, 0, content.length);
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            if (fileName.find()) {
                r.fileName = fileName.group(1);
                r.file = content;
                r.fileType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        r.fileType = line.substring("content-type:".length()).trim();
                    }
                }
            } else if (name.find()) {
                r.fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = contentEnd + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
