/*
 * Keeps settings in a map that mirrors one JSON file whose root holds cipher_key and a data
 * object. The constructor loads the file once; after that, getters read only the map, and each put
 * or putAll rewrites the whole file. All access goes through the object's lock.
 */
package com.lorretec;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * The settings store: typed values by key, kept as JSON in one file so a backup can copy it. The
 * file also holds the store's cipher key, made when the store is first written.
 */
public final class KvStore {
    private final File file;
    private final int mode;
    private final HashMap<String, Object> values = new HashMap<>();
    private String cipherKey;

    public KvStore(String path, String name, int mode) {
        this.file = new File(path, name);
        this.mode = mode;
        // A missing or unreadable file leaves the store empty; errors are logged, not thrown.
        load();
    }

    public File getFile() {
        return file;
    }

    private void load() {
        if (!file.isFile()) {
            return;
        }
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            // With a null default, cipherKey stays null when the field is absent, and save then
            // makes one.
            cipherKey = root.optString("cipher_key", null);
            JSONObject data = root.optJSONObject("data");
            if (data != null) {
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Values keep their JSON types, so a stored number may come back as Integer,
                    // Long or Double.
                    values.put(key, data.get(key));
                }
            }
        } catch (IOException | JSONException e) {
            AppUtils2.logError(e);
        }
    }

    private synchronized void save() {
        // In mode 1 nothing is written, so changes last only as long as this object.
        if (mode == 1) {
            return;
        }
        if (cipherKey == null) {
            // A random UUID with its dashes removed gives a 32-character hex key, made once and
            // kept by later saves.
            cipherKey = UUID.randomUUID().toString().replace("-", "");
        }
        try {
            JSONObject root = new JSONObject();
            root.put("cipher_key", cipherKey);
            root.put("data", new JSONObject(values));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(root.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            AppUtils2.logError(e);
        }
    }

    public synchronized String getCipherKey() {
        return cipherKey;
    }

    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    public synchronized String getString(String key, String def) {
        Object value = values.get(key);
        // JSONObject.NULL counts as absent, so a stored JSON null yields def.
        return value == null || value == JSONObject.NULL ? def : value.toString();
    }

    public synchronized long getLong(String key, long def) {
        Object value = values.get(key);
        // Any Number is narrowed to long; text such as "5" yields def, not 5.
        return value instanceof Number ? ((Number) value).longValue() : def;
    }

    public synchronized int getInt(String key, int def) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public synchronized boolean getBoolean(String key, boolean def) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    /** Puts the value, or removes the key for null. */
    public synchronized void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        save();
    }

    public synchronized HashMap<String, Object> getAll() {
        // A copy, so changes to it don't reach the store or its file.
        return new HashMap<>(values);
    }

    /** Merges the entries in; keys not in the map keep their values. */
    public synchronized void putAll(Map<String, Object> map) {
        // Unlike put, a null value is kept as a key here, so contains still reports it.
        values.putAll(map);
        save();
    }
}
