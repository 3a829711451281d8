package com.galdaren.knoxtraining.util;

/**
 * Holder for a curriculum row's name, nesting level and expanded state.
 */
public class CurriculumRow {
    private String name;
    private int level;
    private boolean expanded;

    public CurriculumRow(String name, int level, int i, boolean flag, boolean expanded) {
        this.name = name;
        this.level = level;
        this.expanded = expanded;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Mutable, so a row can be expanded or collapsed in place.
     */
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
