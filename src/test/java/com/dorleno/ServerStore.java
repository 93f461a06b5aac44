package com.dorleno;

import com.dorleno.stubserver.ApiServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The running stand-in server's store, read as a person would check the backend (live records). */
public final class ServerStore {

    private ServerStore() {
    }

    /** The records of one table. */
    public static List<JsonObject> rows(String table) {
        Object server = ReflectionHelpers.getStaticField(ApiServer.class, "running");
        JsonObject db = ReflectionHelpers.getField(server, "db");
        List<JsonObject> out = new ArrayList<>();
        if (db.has(table)) {
            for (JsonElement e : db.getAsJsonArray(table)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The first record of table whose key holds value, or null. */
    public static JsonObject record(String table, String key, String value) {
        for (JsonObject o : rows(table)) {
            if (value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    /** True when the record's list field holds value. */
    public static boolean has(JsonObject o, String field, String value) {
        JsonArray a = o.getAsJsonArray(field);
        if (a != null) for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }
}
