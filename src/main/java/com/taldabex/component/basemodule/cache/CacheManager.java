/*
 * getInstance returns one manager per value class. save, read and remove map a key to a file in
 * cache/qd_cache, and all of them run under a single lock on CacheManager.class, so operations
 * from any thread or any manager never interleave. BaseDataConfig.init must have run before first
 * use, because the directory comes from the application context.
 */
package com.taldabex.component.basemodule.cache;

import android.util.Log;

import com.taldabex.component.basemodule.base.BaseDataConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * File cache by key under the app's cache dir. Values are written with Java serialization, so lists
 * keep their element types; read gives null when nothing (readable) is stored.
 */
public class CacheManager<T> {

    private static final String TAG = "CacheManager";
    /**
     * Holds one manager per class key; it is only accessed inside the synchronized getInstance.
     */
    private static final Map<Class<?>, CacheManager<?>> INSTANCES = new HashMap<>();

    private final Class<T> type;

    private CacheManager(Class<T> type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> CacheManager<T> getInstance(Class<T> type) {
        // The cast holds because each entry is stored under its own class.
        CacheManager<T> manager = (CacheManager<T>) INSTANCES.get(type);
        if (manager == null) {
            manager = new CacheManager<>(type);
            INSTANCES.put(type, manager);
        }
        return manager;
    }

    public void save(String key, T value) {
        // Saving null deletes the entry, so a later read returns null.
        if (value == null) {
            remove(key);
            return;
        }
        // One lock for all types, because every file lives in the same directory and two types may
        // use the same key.
        synchronized (CacheManager.class) {
            File file = file(key);
            // The value is written to key.tmp and then renamed over the real file, so a reader
            // never sees a half-written object; if the write fails, the old file stays as it was.
            File tmp = new File(file.getPath() + ".tmp");
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
                out.writeObject((Serializable) value);
            } catch (IOException | ClassCastException e) {
                Log.e(TAG, "save " + key + " failed", e);
                tmp.delete();
                return;
            }
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
        }
    }

    public T read(String key) {
        synchronized (CacheManager.class) {
            File file = file(key);
            if (!file.exists()) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                Object value = in.readObject();
                // A stored object of a different class reads as null rather than throwing.
                return type.isInstance(value) ? type.cast(value) : null;
            } catch (IOException | ClassNotFoundException | RuntimeException e) {
                Log.e(TAG, "read " + key + " failed", e);
                return null;
            }
        }
    }

    public void remove(String key) {
        synchronized (CacheManager.class) {
            file(key).delete();
        }
    }

    private static File file(String key) {
        File dir = new File(BaseDataConfig.getApplicationContext().getCacheDir(), "qd_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Every character other than a letter, digit, _, . or - becomes _, so "user/list 1"
        // becomes "user_list_1"; keys that differ only in such characters share one file.
        return new File(dir, key.replaceAll("[^A-Za-z0-9_.-]", "_"));
    }
}
