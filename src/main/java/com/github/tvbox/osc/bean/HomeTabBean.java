package com.github.tvbox.osc.bean;

/** One home tab in the tab settings list: its name, whether it shows, and its order. */
public class HomeTabBean {
    public String tabName;
    public boolean visible;
    /**
     * This sets the order and is kept apart from visible, so a hidden tab can keep its place.
     */
    public int tabIndex;
}
