package com.github.tvbox.osc.bean;

import java.util.ArrayList;
import java.util.List;

/** A site's JSON result (`{"list": [{"vod_id", "vod_name", "vod_pic", "vod_remarks", "vod_play_from", "vod_play_url"}]}`), turned into the XML result's form. */
public class AbsJson {
    public List<Vod> list;

    public static class Vod {
        public String vod_id;
        public String vod_name;
        public String vod_pic;
        public String vod_remarks;
        /** The play flags, joined by "$$$"; vod_play_url holds each flag's episodes in the same order. */
        public String vod_play_from;
        public String vod_play_url;
    }

    /**
     * Maps each site item to a Video. A null list throws.
     */
    public AbsXml toAbsXml() {
        AbsXml xml = new AbsXml();
        xml.movie = new Movie();
        xml.movie.videoList = new ArrayList<>();
        for (Vod vod : list) {
            Movie.Video video = new Movie.Video();
            video.id = vod.vod_id;
            video.name = vod.vod_name;
            video.pic = vod.vod_pic;
            video.note = vod.vod_remarks;
            video.urlBean = new Movie.UrlBean();
            // Without both fields the video keeps an empty urlBean.
            if (vod.vod_play_from != null && vod.vod_play_url != null) {
                // split takes a regex, so each '$' is escaped.
                String[] flags = vod.vod_play_from.split("\\$\\$\\$");
                String[] urls = vod.vod_play_url.split("\\$\\$\\$");
                // Flags and url lists pair by position, and extras on either side are dropped.
                // E.g. "a$$$b" with one url list gives only flag a.
                for (int i = 0; i < flags.length && i < urls.length; i++) {
                    Movie.UrlInfo info = new Movie.UrlInfo();
                    info.flag = flags[i];
                    info.urls = urls[i];
                    video.urlBean.infoList.add(info);
                }
            }
            xml.movie.videoList.add(video);
        }
        return xml;
    }
}
