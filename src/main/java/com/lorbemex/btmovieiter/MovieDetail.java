/*
 * Data holder for one movie's detail page as MovieInter.getMovieDetail returns it: title, view
 * count, intro paragraphs and a list of download entries, each a name and a link. The details
 * screen reads the title, count, paragraphs and entries.
 */
package com.lorbemex.btmovieiter;

import java.util.List;

/**
 * 电影详情
 */
public class MovieDetail {

    private String title;

    /**
     * 浏览次数
     */
    private int views;

    /**
     * 简介段落
     */
    private List<String> infos;

    /**
     * 磁力链接
     */
    private List<MovieDownload> downloads;

    /**
     * 默认下载链接
     */
    private String downloadUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    /**
     * The details screen joins these with newlines.
     */
    public List<String> getInfos() {
        return infos;
    }

    public void setInfos(List<String> infos) {
        this.infos = infos;
    }

    /**
     * The details screen lists these in order and queues the tapped one by position.
     */
    public List<MovieDownload> getDownloads() {
        return downloads;
    }

    public void setDownloads(List<MovieDownload> downloads) {
        this.downloads = downloads;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Immutable pair of a display name and a link; both fields are set only by the constructor.
     */
    public static class MovieDownload {
        private final String name;
        private final String downurl;

        public MovieDownload(String name, String downurl) {
            this.name = name;
            this.downurl = downurl;
        }

        public String getName() {
            return name;
        }

        public String getDownurl() {
            return downurl;
        }
    }
}
