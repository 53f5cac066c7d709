package com.evvenix.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the listeners to be told when a data set is updated.
 */
public class DataObserverManager {

    private static final DataObserverManager instance = new DataObserverManager();
    private final List<DataObserverListener> mListeners = new ArrayList<DataObserverListener>();

    public static DataObserverManager getInstance() {
        return instance;
    }

    public synchronized void add(DataObserverListener listener) {
        mListeners.add(listener);
    }
}
