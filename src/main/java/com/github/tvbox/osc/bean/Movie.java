package com.github.tvbox.osc.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

import java.util.ArrayList;
import java.util.List;

/** A site's list of videos, as its XML result names them. */
public class Movie {
    /**
     * Implicit: the `<video>` elements sit directly under `<list>`, with no wrapper.
     */
    @XStreamImplicit(itemFieldName = "video")
    public List<Video> videoList;

    /** One video: its id, name, picture and note, the site it came from, and its play flags (`<dl><dd flag="…">name$url#name$url</dd></dl>`). */
    public static class Video {
        public String id;
        public String name;
        public String pic;
        public String note;
        public String sourceKey;
        /** Numbers: the sites' empty tags are read as 0. */
        public int year;
        public int state;
        @XStreamAlias("dl")
        public UrlBean urlBean;
    }

    public static class UrlBean {
        /**
         * Starts empty so AbsJson.toAbsXml can add to it directly.
         */
        @XStreamImplicit(itemFieldName = "dd")
        public List<UrlInfo> infoList = new ArrayList<>();
    }

    /** One play flag and its episodes, "name$url" joined by '#'. */
    @XStreamConverter(value = ToAttributedValueConverter.class, strings = {"urls"})
    public static class UrlInfo {
        @XStreamAsAttribute
        public String flag;
        public String urls;
    }
}
