package com.github.tvbox.osc.bean;

/** One parse of the loaded config: its name, address and type; the default one is highlighted in lists. */
public class ParseBean {
    private final String name;
    private final String url;
    private final int type;
    private boolean isDefault;

    /**
     * isDefault starts false. Only that mark can change after construction; the other fields are
     * final.
     */
    public ParseBean(String name, String url, int type) {
        this.name = name;
        this.url = url;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
