/*
 * Holds only a channel id, boxed so that it may be null.
 */
package com.evvenix.qjnn.bean.appad;

/**
 * A channel of own ads; the app shows the ads of one channel at a time, in turn.
 */
public class AppAdvertChannel {

    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
