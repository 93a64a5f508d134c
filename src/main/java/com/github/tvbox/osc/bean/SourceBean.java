/*
 * Holds one site's fields behind plain getters and setters; searchable is stored as an int but
 * read as a boolean.
 */
package com.github.tvbox.osc.bean;

/** One site of the loaded config: its key, name, api address and type (0 xml, 1 json, 3 spider, 4 remote). */
public class SourceBean {
    private String key;
    private String name;
    private String api;
    private int type;
    /**
     * Defaults to 1, so a site is searchable unless setSearchable is given 0; any nonzero value,
     * such as 2, also counts as searchable.
     */
    private int searchable = 1;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSearchable() {
        return searchable != 0;
    }

    public void setSearchable(int searchable) {
        this.searchable = searchable;
    }
}
