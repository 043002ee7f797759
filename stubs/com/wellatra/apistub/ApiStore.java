// Test/dev stand-in of the shop and treasure HTTP APIs (not product code): the records it answers from.
package com.wellatra.apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.UUID;

/**
 * Records loaded from the data file plus those the apps post (SMS codes, sessions, edits).
 * A record field "minutes_ago" becomes "time" (ms) at load; negative values lie in the future.
 */
public class ApiStore {

    private final JsonObject data;
    private final long loadTime;
    private final Map<String, String> sentCodes = new HashMap<String, String>();
    private final Map<String, JsonObject> sessions = new HashMap<String, JsonObject>();
    private final Random random = new Random();

    public ApiStore(String dataFile) throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(dataFile), "UTF-8");
        try {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
        loadTime = System.currentTimeMillis();
        resolveTimes(data);
        for (JsonObject user : list("users")) {
            if (str(user, "token") != null) {
                sessions.put(str(user, "token"), user);
            }
        }
    }

    private void resolveTimes(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                resolveTimes(e);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("minutes_ago")) {
                object.addProperty("time", loadTime - object.get("minutes_ago").getAsLong() * 60000L);
            }
            for (Entry<String, JsonElement> entry : object.entrySet()) {
                resolveTimes(entry.getValue());
            }
        }
    }

    /** Hands out the web pages (values starting with pagesPath) of a reply at the server's own address. */
    void resolvePages(JsonElement element, String pagesPath, String baseUrl) {
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (isPage(array.get(i), pagesPath)) {
                    array.set(i, new JsonPrimitive(baseUrl + array.get(i).getAsString()));
                } else {
                    resolvePages(array.get(i), pagesPath, baseUrl);
                }
            }
        } else if (element.isJsonObject()) {
            for (Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (isPage(entry.getValue(), pagesPath)) {
                    entry.setValue(new JsonPrimitive(baseUrl + entry.getValue().getAsString()));
                } else {
                    resolvePages(entry.getValue(), pagesPath, baseUrl);
                }
            }
        }
    }

    private static boolean isPage(JsonElement element, String pagesPath) {
        return element.isJsonPrimitive() && element.getAsString().startsWith(pagesPath);
    }

    public JsonElement get(String name) {
        return data.get(name);
    }

    /** The entry under key of the object named name, e.g. a channel's page data. */
    public JsonElement keyed(String name, String key) {
        JsonElement map = data.get(name);
        if (key == null || map == null || !map.isJsonObject()) {
            return null;
        }
        return map.getAsJsonObject().get(key);
    }

    public List<JsonObject> list(String name) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        JsonElement array = data.get(name);
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    public List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> result = new ArrayList<JsonObject>();
        for (JsonObject record : list(name)) {
            if (value != null && value.equals(str(record, field))) {
                result.add(record);
            }
        }
        return result;
    }

    public JsonObject find(String name, String field, String value) {
        List<JsonObject> found = where(name, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public void remove(String name, JsonObject record) {
        JsonArray array = data.getAsJsonArray(name);
        if (array != null) {
            array.remove(record);
        }
    }

    /** Stores a new 4-digit code for the phone (the apps' code boxes take 4) and prints it, as the SMS would carry it. */
    public String sendCode(String mobile) {
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        sentCodes.put(mobile, code);
        System.out.println("[apistub] SMS code for " + mobile + ": " + code);
        return code;
    }

    public String getSentCode(String mobile) {
        return sentCodes.get(mobile);
    }

    public boolean checkCode(String mobile, String code) {
        if (code == null || !code.equals(sentCodes.get(mobile))) {
            return false;
        }
        sentCodes.remove(mobile);
        return true;
    }

    public String newSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        sessions.put(token, user);
        return token;
    }

    public JsonObject userOf(String token) {
        return token == null ? null : sessions.get(token);
    }

    public void endSession(String token) {
        JsonObject user = sessions.remove(token);
        if (user != null) {
            user.remove("token");
        }
    }

    public String randomHex(int length) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < length) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    public static String str(JsonObject object, String field) {
        if (object == null || !object.has(field) || object.get(field).isJsonNull()) {
            return null;
        }
        JsonElement e = object.get(field);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static long num(JsonObject object, String field) {
        String value = str(object, field);
        try {
            return value == null ? 0 : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double amount(JsonObject object, String field) {
        String value = str(object, field);
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** Midnight of today, shifted by days. */
    public static long dayStart(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    public static long monthStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayStart(0));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }
}
