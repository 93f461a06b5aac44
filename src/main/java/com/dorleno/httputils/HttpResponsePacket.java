package com.dorleno.httputils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * The server's answer: {"code":..,"message":..,"data":..}. data keeps the raw JSON text of an
 * object or array and the plain value of a string or number, so callers can parse it themselves
 * or through getData(Type).
 */
public class HttpResponsePacket {

    public int code;
    public String message;
    @JsonAdapter(RawJsonAdapter.class)
    public String data;

    public <T> T getData(Type type) {
        return new Gson().fromJson(data, type);
    }

    /** Reads any JSON value into a String: raw text for objects and arrays, the value otherwise. */
    static class RawJsonAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            JsonElement element = new JsonParser().parse(in);
            if (element.isJsonNull()) {
                return null;
            }
            if (element.isJsonPrimitive()) {
                return element.getAsString();
            }
            return element.toString();
        }
    }
}
