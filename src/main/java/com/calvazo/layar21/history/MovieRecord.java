package com.calvazo.layar21.history;

/**
 * In-memory form of one row in Favorites or Recents. The fields mirror the table columns in order.
 */
public class MovieRecord {

    /**
     * Assigned by SQLite. It stays 0 until the record is read back from the database.
     */
    private int id;
    private String movieId;
    private String movieTitle;
    private String movieImage;
    private String movieSynopsis;
    private String movieActor;
    private String movieYear;
    /**
     * This holds the movie_ctr column value as stored.
     */
    private String movieCtr;
    private String movieGenre;
    private String movieRating;
    private String movieDirector;
    private String movieTrailer;
    private String movieQuality;
    private String movieLink;
    private String movieSource;

    /**
     * Instantiates a new Movie record.
     */
    public MovieRecord() {
    }

    /**
     * Leaves id at 0 for new records, because insertMovie never writes id.
     */
    public MovieRecord(String movieId, String movieTitle, String movieImage, String movieSynopsis, String movieActor, String movieYear, String movieCtr, String movieGenre, String movieRating, String movieDirector, String movieTrailer, String movieQuality, String movieLink, String movieSource) {
        this.movieId = movieId;
        this.movieTitle = movieTitle;
        this.movieImage = movieImage;
        this.movieSynopsis = movieSynopsis;
        this.movieActor = movieActor;
        this.movieYear = movieYear;
        this.movieCtr = movieCtr;
        this.movieGenre = movieGenre;
        this.movieRating = movieRating;
        this.movieDirector = movieDirector;
        this.movieTrailer = movieTrailer;
        this.movieQuality = movieQuality;
        this.movieLink = movieLink;
        this.movieSource = movieSource;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public int getId() {
        // Returns 0 for records that were built rather than loaded.
        return id;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(int id) {
        // Set only when reading rows, from the parsed first column.
        this.id = id;
    }

    /**
     * Sets movie id.
     *
     * @param movieId the movie id
     */
    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    /**
     * Gets movie id.
     *
     * @return the movie id
     */
    public String getMovieId() {
        return movieId;
    }

    /**
     * Sets movie title.
     *
     * @param movieTitle the movie title
     */
    public void setMovieTitle(String movieTitle) {
        // The title is the lookup and delete key in DatabaseHelper, so altering it changes which
        // rows match.
        this.movieTitle = movieTitle;
    }

    /**
     * Gets movie title.
     *
     * @return the movie title
     */
    public String getMovieTitle() {
        // Used as the exact-match key for lookups and deletes.
        return movieTitle;
    }

    /**
     * Sets movie image.
     *
     * @param movieImage the movie image
     */
    public void setMovieImage(String movieImage) {
        this.movieImage = movieImage;
    }

    /**
     * Gets movie image.
     *
     * @return the movie image
     */
    public String getMovieImage() {
        return movieImage;
    }

    /**
     * Sets movie synopsis.
     *
     * @param movieSynopsis the movie synopsis
     */
    public void setMovieSynopsis(String movieSynopsis) {
        this.movieSynopsis = movieSynopsis;
    }

    /**
     * Gets movie synopsis.
     *
     * @return the movie synopsis
     */
    public String getMovieSynopsis() {
        return movieSynopsis;
    }

    /**
     * Sets movie actor.
     *
     * @param movieActor the movie actor
     */
    public void setMovieActor(String movieActor) {
        this.movieActor = movieActor;
    }

    /**
     * Gets movie actor.
     *
     * @return the movie actor
     */
    public String getMovieActor() {
        return movieActor;
    }

    /**
     * Sets movie year.
     *
     * @param movieYear the movie year
     */
    public void setMovieYear(String movieYear) {
        this.movieYear = movieYear;
    }

    /**
     * Gets movie year.
     *
     * @return the movie year
     */
    public String getMovieYear() {
        return movieYear;
    }

    /**
     * Sets movie ctr.
     *
     * @param movieCtr the movie ctr
     */
    public void setMovieCtr(String movieCtr) {
        this.movieCtr = movieCtr;
    }

    /**
     * Gets movie ctr.
     *
     * @return the movie ctr
     */
    public String getMovieCtr() {
        // Returns whatever was stored, with no interpretation.
        return movieCtr;
    }

    /**
     * Sets movie genre.
     *
     * @param movieGenre the movie genre
     */
    public void setMovieGenre(String movieGenre) {
        this.movieGenre = movieGenre;
    }

    /**
     * Gets movie genre.
     *
     * @return the movie genre
     */
    public String getMovieGenre() {
        return movieGenre;
    }

    /**
     * Sets movie rating.
     *
     * @param movieRating the movie rating
     */
    public void setMovieRating(String movieRating) {
        this.movieRating = movieRating;
    }

    /**
     * Gets movie rating.
     *
     * @return the movie rating
     */
    public String getMovieRating() {
        return movieRating;
    }

    /**
     * Sets movie director.
     *
     * @param movieDirector the movie director
     */
    public void setMovieDirector(String movieDirector) {
        this.movieDirector = movieDirector;
    }

    /**
     * Gets movie director.
     *
     * @return the movie director
     */
    public String getMovieDirector() {
        return movieDirector;
    }

    /**
     * Sets movie trailer.
     *
     * @param movieTrailer the movie trailer
     */
    public void setMovieTrailer(String movieTrailer) {
        this.movieTrailer = movieTrailer;
    }

    /**
     * Gets movie trailer.
     *
     * @return the movie trailer
     */
    public String getMovieTrailer() {
        return movieTrailer;
    }

    /**
     * Sets movie quality.
     *
     * @param movieQuality the movie quality
     */
    public void setMovieQuality(String movieQuality) {
        this.movieQuality = movieQuality;
    }

    /**
     * Gets movie quality.
     *
     * @return the movie quality
     */
    public String getMovieQuality() {
        return movieQuality;
    }

    /**
     * Sets movie link.
     *
     * @param movieLink the movie link
     */
    public void setMovieLink(String movieLink) {
        this.movieLink = movieLink;
    }

    /**
     * Gets movie link.
     *
     * @return the movie link
     */
    public String getMovieLink() {
        // Returned as stored, with no validation.
        return movieLink;
    }

    /**
     * Sets movie source.
     *
     * @param movieSource the movie source
     */
    public void setMovieSource(String movieSource) {
        this.movieSource = movieSource;
    }

    /**
     * Gets movie source.
     *
     * @return the movie source
     */
    public String getMovieSource() {
        // Returns null when the column was null.
        return movieSource;
    }
}
