/*
 * Name and icon are fixed once the row is constructed; only the expanded flag can change later,
 * through setExpanded.
 */
package com.galdaren.knoxtraining.util;

/**
 * Holder for a curriculum row's name, icon and expanded state.
 */
public class CurriculumRow {
    private String name;
    private int iconRes;
    private boolean expanded;

    public CurriculumRow(String name, int iconRes, int i, boolean flag, boolean expanded) {
        this.name = name;
        this.iconRes = iconRes;
        this.expanded = expanded;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getName() {
        return name;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
