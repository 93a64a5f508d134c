package com.github.tvbox.osc.bean;

/** One subtitle search result: its name and whether it is an archive. */
public class Subtitle {
    private String name;
    private boolean isZip;

    /**
     * Fixed at construction: there are no setters, so a result's name and kind never change.
     */
    public Subtitle(String name, boolean isZip) {
        this.name = name;
        this.isZip = isZip;
    }

    public String getName() {
        return name;
    }

    public boolean getIsZip() {
        return isZip;
    }
}
