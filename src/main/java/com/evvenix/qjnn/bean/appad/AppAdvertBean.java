/*
 * Groups the ads and their channels from one response; the two lists are linked only by each
 * AppAdvert's channelId matching a channel's id.
 */
package com.evvenix.qjnn.bean.appad;

import java.util.List;

/**
 * The server's list of own ads with their channels (NewMainPresenter.getSelfAppAd).
 */
public class AppAdvertBean {

    private List<AppAdvert> items;
    private List<AppAdvertChannel> channels;

    public List<AppAdvert> getItems() {
        return items;
    }

    public void setItems(List<AppAdvert> items) {
        this.items = items;
    }

    public List<AppAdvertChannel> getChannels() {
        return channels;
    }

    public void setChannels(List<AppAdvertChannel> channels) {
        this.channels = channels;
    }
}
