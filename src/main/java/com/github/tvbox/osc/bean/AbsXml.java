package com.github.tvbox.osc.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/** A site's XML result (`<rss><list><video>…`): its list of videos. */
@XStreamAlias("rss")
public class AbsXml {
    /**
     * The `<list>` element maps to movie, which holds the `<video>` items.
     */
    @XStreamAlias("list")
    public Movie movie;
}
