package com.calvazo.layar21.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Database helper.
 * <p>
 * For running SQL queries and database creation. It has 2 default table that shares the same columns
 * namely: favorites and recents.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this value runs onUpgrade, which drops both tables and all saved history.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * The file name on disk. Changing it starts a fresh, empty database.
     */
    private static final String DATABASE_NAME = "layar21";


    /**
     * The enum Database manager.
     *
     * Creates the helper and opens the writable database on the first init only.
     */
    public enum DatabaseManager {
        /**
         * Instance database manager.
         */
        INSTANCE;

        /**
         * The Helper.
         */
        DatabaseHelper helper;
        /**
         * Opened once and kept, so a writable handle stays live for the process.
         */
        private SQLiteDatabase database;
        /**
         * Guards the single open. Later init calls keep the helper and never reopen.
         */
        private boolean pendingOpen = true;

        /**
         * Init.
         *
         * @param context the context
         */
        public void init(Context context){
            if(pendingOpen){
                pendingOpen = false;
                helper = new DatabaseHelper(context);
                database = helper.getWritableDatabase();
            }

        }
    }

    /**
     * Instantiates a new Database helper.
     *
     * @param context the context
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Get movies by title list.
     *
     * @param title the title
     * @param table the table
     * @return the list
     */
    public List<MovieRecord> getMoviesByTitle(String title, String table){

        List<MovieRecord> movieRecords = new ArrayList<>();
        // The title is escaped with quotes, but the table name is concatenated as given, so
        // callers must pass "Favorites" or "Recents" only.
        String query = "SELECT  * FROM " + table +" WHERE movie_title="+ DatabaseUtils.sqlEscapeString(title);
        SQLiteDatabase db = this.getWritableDatabase();

        // Returns every row matching the exact title, so duplicate inserts yield duplicate
        // records.
        Cursor cursor = db.rawQuery(query, null);

        // An empty cursor skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                MovieRecord movieRecord = new MovieRecord();
                // Columns are read by position, so this order must match the CREATE TABLE column
                // order.
                movieRecord.setId(Integer.parseInt(cursor.getString(0)));
                movieRecord.setMovieId(cursor.getString(1));
                movieRecord.setMovieTitle(cursor.getString(2));
                movieRecord.setMovieImage(cursor.getString(3));
                movieRecord.setMovieSynopsis(cursor.getString(4));
                movieRecord.setMovieActor(cursor.getString(5));
                movieRecord.setMovieYear(cursor.getString(6));
                movieRecord.setMovieCtr(cursor.getString(7));
                movieRecord.setMovieGenre(cursor.getString(8));
                movieRecord.setMovieRating(cursor.getString(9));
                movieRecord.setMovieDirector(cursor.getString(10));
                movieRecord.setMovieTrailer(cursor.getString(11));
                movieRecord.setMovieQuality(cursor.getString(12));
                movieRecord.setMovieLink(cursor.getString(13));
                movieRecord.setMovieSource(cursor.getString(14));

                movieRecords.add(movieRecord);
            } while (cursor.moveToNext());
        }
        // The cursor is not closed if parsing throws, because close is not in a finally block.
        cursor.close();

        return movieRecords;
    }

    /**
     * Inserts a movie record into the given table.
     *
     * @param record the record
     * @param table  the table
     */
    public void insertMovie(MovieRecord record, String table) {
        // No uniqueness check is made, so calling this twice stores two rows with the same title.
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();

        // The id is left out, so SQLite assigns the next rowid through INTEGER PRIMARY KEY.
        values.put("movie_id", record.getMovieId());
        values.put("movie_title", record.getMovieTitle());
        values.put("movie_image", record.getMovieImage());
        values.put("movie_synopsis", record.getMovieSynopsis());
        values.put("movie_actor", record.getMovieActor());
        values.put("movie_year", record.getMovieYear());
        values.put("movie_ctr", record.getMovieCtr());
        values.put("movie_genre", record.getMovieGenre());
        values.put("movie_rating", record.getMovieRating());
        values.put("movie_director", record.getMovieDirector());
        values.put("movie_trailer", record.getMovieTrailer());
        values.put("movie_quality", record.getMovieQuality());
        values.put("movie_link", record.getMovieLink());
        values.put("movie_source", record.getMovieSource());

        // Inserting Row
        database.insert(table, null, values);
    }

    /**
     * Delete all movies.
     *
     * @param table the table
     */
    public void clearTable(String table) {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row in the table.
        db.delete(table,null,null);
    }

    /**
     * Get all movies list.
     *
     * @param table the table
     * @return the list
     */
    public List<MovieRecord> getAllMovies(String table) {

        List<MovieRecord> movieRecords = new ArrayList<>();
        // Sorting by id descending puts the newest inserts first, since ids grow with each insert.
        String query = "SELECT  * FROM " + table +" ORDER BY id DESC";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                MovieRecord movieRecord = new MovieRecord();
                // Uses the same positional mapping as getMoviesByTitle, and both must change
                // together with the schema.
                movieRecord.setId(Integer.parseInt(cursor.getString(0)));
                movieRecord.setMovieId(cursor.getString(1));
                movieRecord.setMovieTitle(cursor.getString(2));
                movieRecord.setMovieImage(cursor.getString(3));
                movieRecord.setMovieSynopsis(cursor.getString(4));
                movieRecord.setMovieActor(cursor.getString(5));
                movieRecord.setMovieYear(cursor.getString(6));
                movieRecord.setMovieCtr(cursor.getString(7));
                movieRecord.setMovieGenre(cursor.getString(8));
                movieRecord.setMovieRating(cursor.getString(9));
                movieRecord.setMovieDirector(cursor.getString(10));
                movieRecord.setMovieTrailer(cursor.getString(11));
                movieRecord.setMovieQuality(cursor.getString(12));
                movieRecord.setMovieLink(cursor.getString(13));
                movieRecord.setMovieSource(cursor.getString(14));

                movieRecords.add(movieRecord);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return movieRecords;
    }

    /**
     * Delete a specific movie.
     *
     * @param title the title
     * @param table the table
     */
    public void deleteMovie(String title, String table) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Bound argument, so any title text is matched literally. All rows sharing the title are
        // removed.
        db.delete(table, "movie_title=?", new String[]{title});
    }

    /* (non-Javadoc)
     * @see java.lang.Object#finalize()
     */
    @Override
    protected void finalize() throws Throwable{
        //closes the database helper before being garbage collected
        this.close();
        // Closing in finalize also closes a database that the manager still holds, if this helper
        // is collected.
        super.finalize();
    }

    // Called when the database is created for the FIRST time.
    // If a database already exists on disk with the same DATABASE_NAME,
    // this method will NOT be called.
    /* (non-Javadoc)
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Both tables share one column layout. The readers depend on this exact column order.
        db.execSQL("CREATE TABLE Favorites(" +
                "id INTEGER PRIMARY KEY," +
                "movie_id TEXT," +
                "movie_title TEXT," +
                "movie_image TEXT," +
                "movie_synopsis TEXT," +
                "movie_actor TEXT," +
                "movie_year TEXT," +
                "movie_ctr TEXT," +
                "movie_genre TEXT," +
                "movie_rating TEXT," +
                "movie_director TEXT," +
                "movie_trailer TEXT," +
                "movie_quality TEXT," +
                "movie_link TEXT," +
                "movie_source TEXT" + ")");

        db.execSQL("CREATE TABLE Recents(" +
                "id INTEGER PRIMARY KEY," +
                "movie_id TEXT," +
                "movie_title TEXT," +
                "movie_image TEXT," +
                "movie_synopsis TEXT," +
                "movie_actor TEXT," +
                "movie_year TEXT," +
                "movie_ctr TEXT," +
                "movie_genre TEXT," +
                "movie_rating TEXT," +
                "movie_director TEXT," +
                "movie_trailer TEXT," +
                "movie_quality TEXT," +
                "movie_link TEXT," +
                "movie_source TEXT" + ")");
    }

    // Called when the database needs to be upgraded.
    // This method will only be called if a database already exists on disk with the same DATABASE_NAME,
    // but the DATABASE_VERSION is different than the version of the database that exists on disk
    /* (non-Javadoc)
     * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Upgrades discard all favorites and recents rather than migrating them.
        db.execSQL("DROP TABLE IF EXISTS Favorites");
        db.execSQL("DROP TABLE IF EXISTS Recents");

        this.onCreate(db);
    }
}
