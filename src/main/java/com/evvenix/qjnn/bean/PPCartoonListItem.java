/*
 * Wraps a single list of PPCartoon items, null until setItems stores the given reference.
 */
package com.evvenix.qjnn.bean;

import java.util.List;

public class PPCartoonListItem {

    private List<PPCartoon> items;

    public List<PPCartoon> getItems() {
        return items;
    }

    public void setItems(List<PPCartoon> items) {
        this.items = items;
    }
}
