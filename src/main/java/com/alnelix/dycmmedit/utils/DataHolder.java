/*
 * A singleton map that passes objects between screens by key. setData overwrites an existing key,
 * getData returns null for a key that is absent, and reading does not remove the entry.
 */
package com.alnelix.dycmmedit.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects between screens by key, in memory.
 */
public class DataHolder {
    private static final DataHolder INSTANCE = new DataHolder();
    private final Map<String, Object> data = new HashMap<>();

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    public void setData(String key, Object value) {
        data.put(key, value);
    }

    public Object getData(String key) {
        return data.get(key);
    }
}
