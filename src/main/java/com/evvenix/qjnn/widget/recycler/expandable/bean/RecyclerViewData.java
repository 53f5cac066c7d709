/*
 * Holds one expandable group: its own data, its children, and a changeable flag that decides
 * whether the children are shown.
 */
package com.evvenix.qjnn.widget.recycler.expandable.bean;

import java.util.List;

/**
 * One group of an expandable list: the group's own data, its children, and whether the children
 * are shown.
 */
public class RecyclerViewData<G, C> {

    private final G groupData;
    private final List<C> childList;
    private boolean expand;

    public RecyclerViewData(G groupData, List<C> childList, boolean expand) {
        this.groupData = groupData;
        // The list is kept as passed, so later changes to it show up in the group.
        this.childList = childList;
        this.expand = expand;
    }

    public G getGroupData() {
        return groupData;
    }

    public List<C> getChildList() {
        return childList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
