package com.garlator.memberapp;

/**
 * One dashboard, accounts or membership tile: the name shown under it, which the click handlers
 * also compare against, and the resource id of its icon.
 */
public class Dashpojo {
    private String name;
    private int icons;

    /**
     * Fields are filled only through the setters, so a new tile has a null name and an icon id of
     * 0.
     */
    public Dashpojo() {
    }

    /**
     * Returns null until setName has been called; the no-arg constructor sets nothing.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcons() {
        return icons;
    }

    public void setIcons(int icons) {
        this.icons = icons;
    }
}
