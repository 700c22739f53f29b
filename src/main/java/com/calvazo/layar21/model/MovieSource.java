/*
 * Mutable bean for one media entry, kept in private fields behind plain accessors; some fields
 * have only a setter and others only a getter.
 */
package com.calvazo.layar21.model;

import java.util.ArrayList;

public class MovieSource {

    private String title;
    private String subtitle;
    private String url;
    /**
     * No method assigns count or duration, so both stay at zero.
     */
    private int count;
    private String mimeType;
    private long duration;

    /**
     * Built with the object, so the list starts empty instead of null.
     */
    private ArrayList<String> genres = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getCount() {
        return count;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getDuration() {
        return duration;
    }
}
