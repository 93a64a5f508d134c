/*
 * Maps between a cache row and its object form. getContentValues turns a record into column values
 * for writing, and parseCursor rebuilds one from the cursor's current row. The headers and the
 * data are stored as Java-serialized bytes in the head and data columns, so both must be
 * Serializable to survive the round trip.
 */
package com.lorretec;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

// One row of the cache table: the key, the local expiry time, the response headers and the data
public class CacheRecord {
    private String key;
    private long localExpire;
    private HeaderMap responseHeaders;
    private Object data;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getLocalExpire() {
        return localExpire;
    }

    public void setLocalExpire(long localExpire) {
        this.localExpire = localExpire;
    }

    public HeaderMap getResponseHeaders() {
        return responseHeaders;
    }

    public void setResponseHeaders(HeaderMap responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isExpired() {
        // localExpire is an absolute time in milliseconds since the epoch, and a record is expired
        // only once that instant is strictly past. With localExpire 1000, a record is expired at
        // now 1001 but not at now 1000.
        return localExpire < System.currentTimeMillis();
    }

    public static ContentValues getContentValues(CacheRecord record) {
        ContentValues values = new ContentValues();
        values.put("key", record.key);
        values.put("localExpire", record.localExpire);
        values.put("head", toBytes(record.responseHeaders));
        values.put("data", toBytes(record.data));
        return values;
    }

    public static CacheRecord parseCursor(Cursor cursor) {
        CacheRecord record = new CacheRecord();
        record.key = cursor.getString(cursor.getColumnIndexOrThrow("key"));
        record.localExpire = cursor.getLong(cursor.getColumnIndexOrThrow("localExpire"));
        // The head blob is cast to HeaderMap. A blob that fails to deserialize gives null headers
        // instead of an exception.
        record.responseHeaders = (HeaderMap) fromBytes(cursor.getBlob(cursor.getColumnIndexOrThrow("head")));
        record.data = fromBytes(cursor.getBlob(cursor.getColumnIndexOrThrow("data")));
        return record;
    }

    /**
     * If writing fails, the exception is logged and whatever bytes were already written are
     * returned, possibly just the stream header. Such a row reads back as null later.
     */
    private static byte[] toBytes(Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (Exception e) {
            AppUtils2.logError(e);
        }
        return bytes.toByteArray();
    }

    private static Object fromBytes(byte[] bytes) {
        // A null blob makes ByteArrayInputStream throw, and unreadable bytes make
        // ObjectInputStream throw. Each case is logged and yields null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (Exception e) {
            AppUtils2.logError(e);
            return null;
        }
    }
}
