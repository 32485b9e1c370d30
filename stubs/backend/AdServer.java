// Stand-in for the ad servers behind the bundled ad SDK code, which can't be had: plain answers from the
// made-up data file stubs/backend/ads.json (system property "ads.data"), served on the backend
// replacement's port. Mediation (mob/mediation/init, material/wlist, material/chk; event batches at
// mob/md), hling config (hling/init), Lenovo Qc (qc/ad, qc/config, qc/track, qc/event), norvabex ads
// (qy/ad?slot=), pingbacks and tracking links (other qy/ paths), and the pictures (img/<name>.png, or .gif,
// one solid colour each; the ads' and the app skin's).
// Every request is printed and kept (requests()) so a run can see it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;
import com.solnotec.pb.api.Response;
import com.solnotec.pb.api.UBixMaterialRealtimeRequest;
import com.solnotec.pb.api.UBixMaterialRealtimeResponse;
import com.solnotec.pb.api.UBixMaterialWlistResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class AdServer {
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());
    private final JsonObject data;
    private final String base;
    /** md5 -> name of each picture this server handed out, for the material check. */
    private final Map<String, String> served = new HashMap<>();

    private AdServer(String base) throws IOException {
        File file = new File(System.getProperty("ads.data", "stubs/backend/ads.json"));
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        this.data = JsonParser.parseString(text.replace("{server}", base)).getAsJsonObject();
        this.base = base;
    }

    /** Serves the ad servers' paths on server (whose address is base) and points the ad SDK settings at them. */
    static void serve(HttpServer server, String base) throws IOException {
        AdServer ads = new AdServer(base);
        LOG.clear();
        for (String context : new String[]{"/mob/", "/hling/", "/qc/", "/qy/", "/img/"}) {
            server.createContext(context, ads::handle);
        }
        System.setProperty("mediation.server", base + "mob/mediation/");
        System.setProperty("mediation.md.url", base + "mob/md");
        System.setProperty("hling.init.url", base + "hling/init?");
        System.setProperty("qc.ad.server", base + "qc/");
        System.setProperty("qy.pingback.server", base + "qy/pingback");
        System.setProperty("ad.images", base + "img/");
    }

    /** The requests received so far whose path starts with prefix (e.g. "qc/event"), each as "path?query | note". */
    public static List<String> requests(String prefix) {
        List<String> found = new ArrayList<>();
        synchronized (LOG) {
            for (String r : LOG) {
                if (r.startsWith(prefix)) found.add(r);
            }
        }
        return found;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String query = ex.getRequestURI().getRawQuery();
        Map<String, String> q = query(query);
        byte[] body = read(ex.getRequestBody());
        byte[] out;
        String note;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            switch (path) {
                case "mob/mediation/init": {
                    Response.Builder r = Response.newBuilder();
                    fill(r, data.getAsJsonObject("mediation"));
                    r.getCollectModuleBuilder().setDomain(base + "mob/md");
                    out = r.build().toByteArray();
                    type = "application/x-protobuf";
                    note = r.getStrategyCount() + " strategies";
                    break;
                }
                case "mob/mediation/material/wlist": {
                    UBixMaterialWlistResponse.Builder r = UBixMaterialWlistResponse.newBuilder().setStatus(1);
                    for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("material_whitelist").entrySet()) {
                        r.putMaterials(e.getKey(), e.getValue().getAsInt());
                    }
                    out = r.build().toByteArray();
                    type = "application/x-protobuf";
                    note = r.getMaterialsCount() + " materials";
                    break;
                }
                case "mob/mediation/material/chk": {
                    // a picture this server handed out passes (1); any other material is refused (2)
                    String md5 = UBixMaterialRealtimeRequest.parseFrom(body).getMd5();
                    int result = served.containsKey(md5) ? 1 : 2;
                    out = UBixMaterialRealtimeResponse.newBuilder().setStatus(result).build().toByteArray();
                    type = "application/x-protobuf";
                    note = "md5 " + md5 + " -> " + result;
                    break;
                }
                case "mob/md": {
                    JsonObject batch = JsonParser.parseString(new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8)).getAsJsonObject();
                    List<String> codes = new ArrayList<>();
                    for (JsonElement e : batch.getAsJsonArray("events")) {
                        codes.add(e.getAsJsonObject().get("eventCode").getAsString());
                    }
                    out = new byte[0];
                    note = codes.size() + " events " + codes;
                    break;
                }
                case "hling/init":
                    out = data.get("hling").toString().getBytes(StandardCharsets.UTF_8);
                    note = "appid " + q.get("appid") + " sdk " + q.get("sdk");
                    break;
                case "qc/ad": {
                    JsonElement ads = data.getAsJsonObject("qc_ads").get(String.valueOf(q.get("pid")));
                    JsonObject r = new JsonObject();
                    if (ads == null) {
                        r.addProperty("code", "40001");
                        r.addProperty("msg", "unknown pid");
                    } else {
                        JsonObject d = new JsonObject();
                        d.addProperty("pos_id", q.get("pid"));
                        d.add("ads", ads);
                        r.addProperty("code", "0");
                        r.add("data", d);
                    }
                    out = r.toString().getBytes(StandardCharsets.UTF_8);
                    note = ads == null ? "no such pid" : ads.getAsJsonArray().size() + " ads";
                    break;
                }
                case "qc/config": {
                    JsonElement sources = data.getAsJsonObject("qc_sources").get(String.valueOf(q.get("pid")));
                    JsonObject r = new JsonObject();
                    r.addProperty("ec", sources == null ? "40001" : "0");
                    r.addProperty("pd", "page_" + q.get("pid"));
                    r.add("se", sources == null ? new JsonArray() : sources);
                    out = r.toString().getBytes(StandardCharsets.UTF_8);
                    note = sources == null ? "no such pid" : sources.getAsJsonArray().size() + " sources";
                    break;
                }
                case "qy/ad": {
                    JsonElement ad = data.getAsJsonObject("qy_ads").get(String.valueOf(q.get("slot")));
                    status = ad == null ? 404 : 200;
                    out = ad == null ? new byte[0] : ad.toString().getBytes(StandardCharsets.UTF_8);
                    note = ad == null ? "no such slot" : "ad " + ad.getAsJsonObject().get("id").getAsString();
                    break;
                }
                default:
                    if (path.startsWith("img/")) {
                        out = picture(path.substring(4));
                        type = path.endsWith(".gif") ? "image/gif" : "image/png";
                        note = out.length + " bytes";
                    } else if (path.startsWith("qc/") || path.startsWith("qy/")) {
                        // tracking, event reports and pingbacks: accepted, nothing to answer
                        out = new byte[0];
                        note = "accepted";
                    } else {
                        status = 404;
                        out = new byte[0];
                        note = "not served";
                    }
            }
        } catch (RuntimeException e) {
            status = 400;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            note = "bad request: " + e;
        }
        String line = path + (query == null ? "" : "?" + URLDecoder.decode(query, "UTF-8")) + " | " + note;
        LOG.add(line);
        System.out.println("[ad server] " + ex.getRequestMethod() + " " + line);
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A 320x180 PNG (a GIF for a .gif name) of one solid colour taken from the name; its md5 is remembered for the material check. */
    private byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, name.endsWith(".gif") ? "gif" : "png", png);
        try {
            StringBuilder md5 = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(png.toByteArray())) {
                md5.append(String.format("%02x", b));
            }
            synchronized (served) {
                served.put(md5.toString(), name);
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    /** Sets the fields of a protobuf message from JSON keyed by the .proto field names; enums by name. */
    private static void fill(Message.Builder b, JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            FieldDescriptor f = b.getDescriptorForType().findFieldByName(e.getKey());
            if (f == null) throw new IllegalArgumentException("no field " + e.getKey());
            JsonArray values = new JsonArray();
            if (e.getValue().isJsonArray()) values.addAll(e.getValue().getAsJsonArray()); else values.add(e.getValue());
            for (JsonElement v : values) {
                Object value;
                switch (f.getJavaType()) {
                    case MESSAGE:
                        Message.Builder sub = b.newBuilderForField(f);
                        fill(sub, v.getAsJsonObject());
                        value = sub.build();
                        break;
                    case ENUM: value = f.getEnumType().findValueByName(v.getAsString()); break;
                    case INT: value = v.getAsInt(); break;
                    case LONG: value = v.getAsLong(); break;
                    case FLOAT: value = v.getAsFloat(); break;
                    case DOUBLE: value = v.getAsDouble(); break;
                    case BOOLEAN: value = v.getAsBoolean(); break;
                    default: value = v.getAsString();
                }
                if (f.isRepeated()) b.addRepeatedField(f, value); else b.setField(f, value);
            }
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
