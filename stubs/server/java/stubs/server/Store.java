/*
 * Stand-in for the app's backend (stubs/server), not the real server: the in-memory data store
 * of the stand-in. It holds named tables of JSON rows, loaded from stubs/server/seed.json, and the
 * seed's settings (dictionaries, screen flows, config). Routes read and change the rows; a test
 * reads them through StubServer.store().
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Store {

    /** Request fields compared whole; every other filter field is a "contains" match. */
    private static final Set<String> EXACT = new HashSet<>(java.util.Arrays.asList(
            "status", "model", "isWin", "isBid", "isRead", "source", "fleetGrabOrders", "orderResource",
            "identType", "generateType", "categoryCode", "publishRange", "corpCode", "userCode", "carCode",
            "auctionCorp", "effectFlag", "supervisionControl", "turn"));

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final JsonObject settings = new JsonObject();
    /** Generated ids and codes count on from above those the seed holds (up to U4001). */
    private long seq = 10000;

    /** Loads the seed file: -Dstub.server.seed, else stubs/server/seed.json found from the working dir up. */
    public static Store load() {
        try (Reader reader = new InputStreamReader(Files.newInputStream(seedFile().toPath()), StandardCharsets.UTF_8)) {
            return new Store(new JsonParser().parse(reader).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    static File seedFile() {
        String prop = System.getProperty("stub.server.seed");
        if (prop != null) return new File(prop);
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/server/seed.json");
            if (f.isFile()) return f;
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/server/seed.json not found (set -Dstub.server.seed)");
    }

    public Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            JsonArray arr = e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : null;
            if (arr != null && (arr.size() == 0 || arr.get(0).isJsonObject())) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : arr) rows.add(row.getAsJsonObject());
                tables.put(e.getKey(), rows);
            } else {
                settings.add(e.getKey(), e.getValue());
            }
        }
    }

    /** The rows of a table (the live list; hold the store's lock while changing it). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** A seed setting that is not a table: config, dicts, flows, dispatchStatusNames, securityCheckTypes. */
    public synchronized JsonObject setting(String name) {
        JsonElement e = settings.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public synchronized JsonArray settingArray(String name) {
        JsonElement e = settings.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** First row whose field equals the value, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject row : table(table)) {
            if (value.equals(s(row, field))) return row;
        }
        return null;
    }

    public synchronized List<JsonObject> findAll(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(s(row, field))) out.add(row);
        }
        return out;
    }

    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id") || s(row, "id").isEmpty()) row.addProperty("id", String.valueOf(++seq));
        table(table).add(row);
        return row;
    }

    /** Updates the row whose key field matches (copying the given fields), or inserts it. */
    public synchronized JsonObject upsert(String table, String key, JsonObject values) {
        JsonObject row = find(table, key, s(values, key));
        if (row == null) return insert(table, values);
        for (Map.Entry<String, JsonElement> e : values.entrySet()) row.add(e.getKey(), e.getValue());
        if (row.has("version")) row.addProperty("version", String.valueOf(num(s(row, "version")) + 1));
        return row;
    }

    public synchronized boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    /** A new code such as DD1001, unique for this store. */
    public synchronized String nextCode(String prefix) {
        return prefix + (++seq);
    }

    /**
     * Rows matching the request's fields. Empty values and paging fields are skipped, and so is a
     * field no row of the table has. beginTime/endTime (and bidBeginTime/bidEndTime) bound the
     * timeField; "xNot" excludes x; a comma list matches any of its items; EXACT fields compare
     * whole; the rest are "contains" matches.
     */
    public synchronized List<JsonObject> select(String table, Map<String, String> filters, String timeField) {
        List<JsonObject> rows = table(table);
        Set<String> known = new HashSet<>();
        for (JsonObject row : rows) known.addAll(row.keySet());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (matches(row, filters, known, timeField)) out.add(row);
        }
        return out;
    }

    private static boolean matches(JsonObject row, Map<String, String> filters, Set<String> known, String timeField) {
        for (Map.Entry<String, String> f : filters.entrySet()) {
            String key = f.getKey();
            String want = f.getValue() == null ? "" : f.getValue().trim();
            if (want.isEmpty() || key.equals("current") || key.equals("size")) continue;
            if (key.endsWith("eginTime") && timeField != null) {
                if (s(row, timeField).compareTo(want) < 0) return false;
                continue;
            }
            if (key.endsWith("ndTime") && timeField != null) {
                if (s(row, timeField).compareTo(want.length() == 10 ? want + " 23:59:59" : want) > 0) return false;
                continue;
            }
            if (key.endsWith("Not") && known.contains(key.substring(0, key.length() - 3))) {
                if (want.equals(s(row, key.substring(0, key.length() - 3)))) return false;
                continue;
            }
            if (!known.contains(key)) continue;
            String have = s(row, key);
            if (want.contains(",")) {
                boolean any = false;
                for (String item : want.split(",")) any |= item.trim().equals(have);
                if (!any) return false;
            } else if (EXACT.contains(key) || key.endsWith("Type") || key.endsWith("Status")) {
                if (!want.equals(have)) return false;
            } else if (!have.contains(want)) {
                return false;
            }
        }
        return true;
    }

    /** One page (1-based current, size) of the rows; without paging fields, all of them. */
    public static List<JsonObject> page(List<JsonObject> rows, Map<String, String> params) {
        int size = (int) num(params.get("size"));
        if (size <= 0) return rows;
        int current = Math.max(1, (int) num(params.get("current")));
        int from = (current - 1) * size;
        if (from >= rows.size()) return Collections.emptyList();
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    public static String s(JsonObject o, String field) {
        if (o == null) return "";
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static double num(String v) {
        try {
            return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number as the app shows it: 32 rather than 32.0. */
    public static String fmt(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 1000) / 1000.0);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
