/*
 * Turns a JSON body into plain Java values and back. readValue buffers the whole stream, lets
 * org.json parse it and passes the result to toJava, which rebuilds objects as insertion-ordered
 * maps and arrays as lists, level by level. writeValueAsString runs toJson, the reverse walk, and
 * prints the org.json tree it builds. Any failure on either side is wrapped in a ParserException.
 */
package com.ixnenex.conn.parser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** JSON objects become maps, arrays lists, null stays null. */
public class JSONParser implements Parser {

    @Override
    public Object readValue(InputStream is) throws ParserException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Reads to the end of the stream in 8 KB chunks; the stream is left open, so closing
            // it stays with the caller.
            for (int n; (n = is.read(buf)) != -1; ) out.write(buf, 0, n);
            String text = out.toString("UTF-8").trim();
            // A body of only whitespace, or no bytes at all, gives null instead of a parse error.
            if (text.isEmpty()) return null;
            // nextValue reads one value from the start of the text; e.g. [1,{"a":null}] becomes a
            // list holding 1 and a map {a=null}.
            return toJava(new JSONTokener(text).nextValue());
        } catch (Exception e) {
            throw new ParserException("Reading JSON", e);
        }
    }

    @Override
    public String writeValueAsString(Object value) throws ParserException {
        try {
            Object json = toJson(value);
            return json == null ? "null" : json.toString();
        } catch (Exception e) {
            throw new ParserException("Writing JSON", e);
        }
    }

    private static Object toJava(Object json) throws Exception {
        // JSONObject.NULL is a marker object, so it is turned back into Java null here, at any
        // depth.
        if (json == JSONObject.NULL) return null;
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                // Each member value is converted by the same walk, so nested objects and arrays
                // also become maps and lists.
                map.put(k, toJava(o.get(k)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray a = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(toJava(a.get(i)));
            return list;
        }
        // Strings, numbers and booleans pass through as org.json produced them.
        return json;
    }

    private static Object toJson(Object value) throws Exception {
        // Null goes in as JSONObject.NULL so that a map value of null stays as a key holding null
        // and does not drop out of the object.
        if (value == null) return JSONObject.NULL;
        if (value instanceof Map<?, ?>) {
            JSONObject o = new JSONObject();
            // Keys are turned into strings with String.valueOf, so a null key is written as
            // "null".
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) o.put(String.valueOf(e.getKey()), toJson(e.getValue()));
            return o;
        }
        if (value instanceof List<?>) {
            JSONArray a = new JSONArray();
            for (Object v : (List<?>) value) a.put(toJson(v));
            return a;
        }
        // Any other value is handed to org.json to print as it prints that type.
        return value;
    }
}
