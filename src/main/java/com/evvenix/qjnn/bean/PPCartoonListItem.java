package com.evvenix.qjnn.bean;

import java.util.List;

/**
 * The items list is null until set; check it before iterating.
 */
public class PPCartoonListItem {

    private List<PPCartoon> items;

    public List<PPCartoon> getItems() {
        return items;
    }

    public void setItems(List<PPCartoon> items) {
        this.items = items;
    }
}
