package com.evvenix.base;

/**
 * Told when a named data set has been updated.
 */
public interface DataObserverListener {

    void observerUpData(String dataName);
}
