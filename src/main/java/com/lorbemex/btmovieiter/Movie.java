/*
 * Bean for one movie listing. setName and setImageUrl normalise their input: setName parses the
 * raw title, storing the cleaned title in name and, as a side effect, a year in year; setImageUrl
 * prefixes a scheme when none is present. year has no setter and is filled only through setName,
 * so it stays null until that runs.
 */
package com.lorbemex.btmovieiter;

import java.util.List;

/**
 * 电影对象
 */
public class Movie {

    /**
     * 电影名称
     */
    private String name;

    /**
     * 电影详情页
     */
    private String detailUrl;

    /**
     * 电影海报
     */
    private String imageUrl;

    /**
     * 发布时间
     */
    private String date;

    /**
     * 电影类型
     */
    private List<String> categories;

    /**
     * 上映年度
     */
    private String year;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // formatName trims first, so a null name throws.
        this.name = formatName(name);
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = formatImageUrl(imageUrl);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    private String formatImageUrl(String imageUrl) {
        if (!imageUrl.startsWith("http:") && !imageUrl.startsWith("https:")) {
            // A value starting "//" gains "http:" in front; null throws.
            return "http:" + imageUrl;
        }
        return imageUrl;
    }

    public String getYear() {
        return year;
    }

    private String formatName(String name) {
        String trimName = name.trim();
        String title;
        // The 《》 marks win over every other rule: for "2019 动作 《Title》" the year comes from "2019
        // 动作 " as 2019年, and the title is the text between the marks.
        int lastIndexFrom = trimName.lastIndexOf("《");
        int lastIndexTo = trimName.lastIndexOf("》");

        if (lastIndexFrom != -1 && lastIndexTo != -1){
            year = getYearByName(trimName.substring(0, lastIndexFrom));
            title = trimName.substring(lastIndexFrom + 1, lastIndexTo);
            return title;
        }

        // Otherwise text from the last [ on is dropped and the rest split on whitespace: "2020
        // Title [1080p]" gives year 2020年 and title Title.
        int indexOf = trimName.lastIndexOf("[");
        if (indexOf != -1) {
            String preName = trimName.substring(0, indexOf);
            String[] movieNames = preName.split("\\s+");
            if (movieNames.length >= 2) {
                year = getYearByName(movieNames[0]);
                title = movieNames[1];
            } else {
                // With fewer than two words the untrimmed original name is kept and year is left
                // as it was.
                title = name;
            }
        } else {
            String[] movieNames = trimName.split("\\s+");
            if (movieNames.length >= 2) {
                year = getYearByName(movieNames[0]);
                title = movieNames[1];
            } else {
                title = name;
            }
        }
        return title;
    }

    /**
     * Uses the first whitespace-separated word, appending 年 unless it already holds 年 or is empty;
     * leading whitespace makes that word empty, so " 动作" yields "".
     */
    private String getYearByName(String name) {
        String[] strings = name.split("\\s+");
        if (strings.length > 0) {
            if (strings[0].isEmpty() || strings[0].contains("年")) {
                return strings[0];
            } else {
                return strings[0] + "年";
            }
        }
        return "";
    }

    @Override
    public String toString() {
        // year is left out of this text.
        return "Movie{" +
                "name='" + name + '\'' +
                ", detailUrl='" + detailUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", date='" + date + '\'' +
                ", categories=" + categories +
                '}';
    }
}
