package com.github.tvbox.osc.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/** One video as the lists, the history store and the player keep it. */
public class VodInfo implements Serializable {
    /**
     * Passed between screens as a Serializable extra, so every field must stay serializable.
     * ArrayList and LinkedHashMap are.
     */
    public String id;
    public String name;
    public String pic;
    public String note;
    public String sourceKey;
    public String sourceName;
    public boolean hasClicked;
    /** The episodes' play addresses, in order. */
    public ArrayList<String> playUrls;
    /** The play flag playing, and each flag's episode addresses (playUrls is the flag's list), or null. */
    public String playFlag;
    public LinkedHashMap<String, ArrayList<String>> flagUrls;
    /** A subtitle file for the item (a local path or an http address), or null. */
    public String subtitle;
}
