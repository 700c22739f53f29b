package com.calvazo.layar21.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One catalog entry as delivered in ResultResponse. It is Serializable so that it can be passed
 * between screens, which requires every field to stay serializable.
 */
public class Movie implements Serializable {

    /**
     * A primitive int, so a missing or null "id" becomes 0 rather than null.
     */
    @SerializedName("id")
    @Expose
    private int id;

    /**
     * A string key from the server. StreamApi takes a catId as the URL of its POST.
     */
    @SerializedName("cat_id")
    @Expose
    private String catId;

    @SerializedName("video_title")
    @Expose
    private String videoTitle;

    @SerializedName("video_url")
    @Expose
    private String videoUrl;

    /**
     * Stored as the raw string the server sends, with no parsing here.
     */
    @SerializedName("video_token")
    @Expose
    private String videoToken;

    /**
     * This field has a setter but no getter, so it is only read through serialization.
     */
    @SerializedName("video_down")
    @Expose
    private String videoDown;

    @SerializedName("category_name")
    @Expose
    private String categoryName;

    @SerializedName("song_themes")
    @Expose
    private String songThemes;

    @SerializedName("song_production")
    @Expose
    private String songProduction;

    @SerializedName("video_description")
    @Expose
    private String videoDescription;

    /**
     * Duration, year and rating all stay as strings, so any number formatting is left to the
     * caller.
     */
    @SerializedName("video_duration")
    @Expose
    private String videoDuration;

    @SerializedName("video_id")
    @Expose
    private String videoId;

    @SerializedName("video_thumbnail")
    @Expose
    private String videoThumbnail;

    @SerializedName("video_cover")
    @Expose
    private String videoCover;

    @SerializedName("video_country")
    @Expose
    private String videoCountry;

    @SerializedName("video_year")
    @Expose
    private String videoYear;

    /**
     * The server value is kept verbatim and may be null when the key is missing.
     */
    @SerializedName("video_rating")
    @Expose
    private String videoRating;

    @SerializedName("video_trailer")
    @Expose
    private String videoTrailer;

    @SerializedName("video_source")
    @Expose
    private String videoSource;

    /**
     * Gets id.
     *
     * @return the id
     */
    public int getId() {
        // Returns 0 when the server omitted the id.
        return id;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Sets cat id.
     *
     * @param catId the cat id
     */
    public void setCatId(String catId) {
        this.catId = catId;
    }

    /**
     * Gets cat id.
     *
     * @return the cat id
     */
    public String getCatId() {
        return catId;
    }

    /**
     * Sets video title.
     *
     * @param videoTitle the video title
     */
    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    /**
     * Gets video title.
     *
     * @return the video title
     */
    public String getVideoTitle() {
        return videoTitle;
    }

    /**
     * Sets video url.
     *
     * @param videoUrl the video url
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Gets video url.
     *
     * @return the video url
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Sets video token.
     *
     * @param videoToken the video token
     */
    public void setVideoToken(String videoToken) {
        this.videoToken = videoToken;
    }

    /**
     * Gets video token.
     *
     * @return the video token
     */
    public String getVideoToken() {
        return videoToken;
    }

    /**
     * Sets video down.
     *
     * @param videoDown the video down
     */
    public void setVideoDown(String videoDown) {
        // Write-only within this class, since no matching getter exists.
        this.videoDown = videoDown;
    }

    /**
     * Gets video rating.
     *
     * @return the video rating
     */
    public String getVideoRating() {
        return videoRating;
    }

    /**
     * Sets video rating.
     *
     * @param videoRating the video rating
     */
    public void setVideoRating(String videoRating) {
        this.videoRating = videoRating;
    }

    /**
     * Gets category name.
     *
     * @return the category name
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Sets category name.
     *
     * @param categoryName the category name
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Gets song themes.
     *
     * @return the song themes
     */
    public String getSongThemes() {
        return songThemes;
    }

    /**
     * Sets song themes.
     *
     * @param songThemes the song themes
     */
    public void setSongThemes(String songThemes) {
        this.songThemes = songThemes;
    }

    /**
     * Gets song production.
     *
     * @return the song production
     */
    public String getSongProduction() {
        return songProduction;
    }

    /**
     * Sets song production.
     *
     * @param songProduction the song production
     */
    public void setSongProduction(String songProduction) {
        this.songProduction = songProduction;
    }

    /**
     * Gets video description.
     *
     * @return the video description
     */
    public String getVideoDescription() {
        return videoDescription;
    }

    /**
     * Sets video description.
     *
     * @param videoDescription the video description
     */
    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }

    /**
     * Gets video duration.
     *
     * @return the video duration
     */
    public String getVideoDuration() {
        return videoDuration;
    }

    /**
     * Sets video duration.
     *
     * @param videoDuration the video duration
     */
    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    /**
     * Gets video id.
     *
     * @return the video id
     */
    public String getVideoId() {
        return videoId;
    }

    /**
     * Sets video id.
     *
     * @param videoId the video id
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Gets video cover.
     *
     * @return the video cover
     */
    public String getVideoCover() {
        return videoCover;
    }

    /**
     * Sets video cover.
     *
     * @param videoCover the video cover
     */
    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    /**
     * Gets video thumbnail.
     *
     * @return the video thumbnail
     */
    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    /**
     * Sets video thumbnail.
     *
     * @param videoThumbnail the video thumbnail
     */
    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    /**
     * Gets video country.
     *
     * @return the video country
     */
    public String getVideoCountry() {
        return videoCountry;
    }

    /**
     * Sets video country.
     *
     * @param videoCountry the video country
     */
    public void setVideoCountry(String videoCountry) {
        this.videoCountry = videoCountry;
    }

    /**
     * Gets video year.
     *
     * @return the video year
     */
    public String getVideoYear() {
        return videoYear;
    }

    /**
     * Sets video year.
     *
     * @param videoYear the video year
     */
    public void setVideoYear(String videoYear) {
        this.videoYear = videoYear;
    }

    /**
     * Gets video trailer.
     *
     * @return the video trailer
     */
    public String getVideoTrailer() {
        return videoTrailer;
    }

    /**
     * Sets video trailer.
     *
     * @param videoTrailer the video trailer
     */
    public void setVideoTrailer(String videoTrailer) {
        this.videoTrailer = videoTrailer;
    }

    /**
     * Gets video source.
     *
     * @return the video source
     */
    public String getVideoSource() {
        return videoSource;
    }

    /**
     * Sets video source.
     *
     * @param videoSource the video source
     */
    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }
}
