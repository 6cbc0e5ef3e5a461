/*
 * Stores each CacheItem as a serialized file under the app's cache directory, named from its url
 * and keys. Loading and saving log any failure and return null or false instead of throwing.
 * clearCache and getCacheSize act on every file in the folder.
 */
package com.ixnenex.conn.cache;

import android.content.Context;

import com.ixnenex.conn.ACML;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import java.util.TreeMap;

/** Keeps cached responses as files in the app's cache folder, one per url and keys. */
public final class CacheManager {
    private static final String FOLDER = "conn_cache";

    private CacheManager() {
    }

    private static File folder(Context context) {
        return new File(context.getCacheDir(), FOLDER);
    }

    private static File file(Context context, String url, Map<String, String> keys) {
        // TreeMap sorts the keys, so equal keys in any order give one id. For example, url u with
        // {b=2, a=1} becomes u{a=1, b=2}.
        String id = url + (keys == null ? "" : new TreeMap<>(keys).toString());
        // The name is the id's hashCode in hex, then an underscore, then the id's length.
        return new File(folder(context), Integer.toHexString(id.hashCode()) + "_" + id.length());
    }

    public static CacheItem loadCacheItemResponseFromUrl(Context context, String url, Map<String, String> keys) {
        if (context == null) return null;
        File f = file(context, url, keys);
        if (!f.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            CacheItem item = (CacheItem) in.readObject();
            // A file whose stored url differs is treated as a miss.
            return url.equals(item.url) ? item : null;
        } catch (Exception e) {
            ACML.e("ERROR: Reading cache of " + url + ": " + e);
            return null;
        }
    }

    public static boolean saveCacheItemResponse(Context context, CacheItem item, Map<String, String> keys) {
        if (context == null) return false;
        File dir = folder(context);
        // A folder that can't be created fails the save without logging.
        if (!dir.exists() && !dir.mkdirs()) return false;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(context, item.url, keys)))) {
            out.writeObject(item);
            return true;
        } catch (Exception e) {
            ACML.e("ERROR: Saving cache of " + item.url + ": " + e);
            return false;
        }
    }

    public static boolean clearCache(Context context) {
        File[] files = folder(context).listFiles();
        boolean all = true;
        if (files != null) {
            // &= keeps deleting after a failure. The result is true only if every delete
            // succeeded, and also true when the folder is missing.
            for (File f : files) all &= f.delete();
        }
        return all;
    }

    public static long getCacheSize(Context context) {
        long size = 0;
        File[] files = folder(context).listFiles();
        if (files != null) {
            for (File f : files) size += f.length();
        }
        return size;
    }
}
