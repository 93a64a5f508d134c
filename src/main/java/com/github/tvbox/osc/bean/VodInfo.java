package com.github.tvbox.osc.bean;

import java.io.Serializable;

/** One video as the lists, the history store and the player keep it. */
public class VodInfo implements Serializable {
    public String id;
    public String name;
    public String pic;
    public String note;
    public String sourceKey;
    public String sourceName;
    public boolean hasClicked;
}
