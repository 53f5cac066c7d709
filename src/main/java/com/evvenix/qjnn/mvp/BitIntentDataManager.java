/*
 * Process-wide singleton map from key to object. Every access is synchronized, so a sender and a
 * receiver on different threads see the same entries.
 */
package com.evvenix.qjnn.mvp;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects too big or not parcelable for an Intent to the next screen: the sender puts the
 * object under a key and passes the key as an extra; the receiver takes it out once.
 */
public class BitIntentDataManager {

    private static final BitIntentDataManager INSTANCE = new BitIntentDataManager();

    private final Map<String, Object> bigData = new HashMap<>();

    public static BitIntentDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * Removes while reading, so a second call with the same key returns null, as does a key that
     * was never put.
     */
    public synchronized Object getData(String key) {
        return bigData.remove(key);
    }

    public synchronized void putData(String key, Object data) {
        // Putting under a key already in use replaces the earlier object.
        bigData.put(key, data);
    }
}
