package com.lorretec;

import com.github.tvbox.osc.bean.SourceBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** The loaded config: its sites by key, in config order, and the home site. */
public class ApiConfig {
    private static volatile ApiConfig instance;

    private final LinkedHashMap<String, SourceBean> sourceBeanList = new LinkedHashMap<>();
    private SourceBean homeSourceBean;

    public static ApiConfig get() {
        if (instance == null) {
            synchronized (ApiConfig.class) {
                if (instance == null) {
                    instance = new ApiConfig();
                }
            }
        }
        return instance;
    }

    public SourceBean getSource(String key) {
        return key == null ? null : sourceBeanList.get(key);
    }

    public List<SourceBean> getSourceBeanList() {
        return new ArrayList<>(sourceBeanList.values());
    }

    /** The chosen home site, else the first site; an empty bean when no config is loaded. */
    public SourceBean getHomeSourceBean() {
        if (homeSourceBean != null) {
            return homeSourceBean;
        }
        return sourceBeanList.isEmpty() ? new SourceBean() : sourceBeanList.values().iterator().next();
    }
}
