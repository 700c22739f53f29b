/*
 * Runs DatabaseHelper against Robolectric's SQLite. Records are stored under a named table, found
 * and deleted by title, listed in full, and cleared one table at a time without touching the
 * others. The quoted title checks that apostrophes and double quotes in a title still match
 * exactly one row.
 */
package com.calvazo.layar21.history;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * Holds both an apostrophe and double quotes, so lookups and deletes by this title must cope
     * with SQL quote characters.
     */
    private static final String QUOTED = "Bob's \"Quoted\" Movie";

    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    /**
     * Only the title varies. Every other column is fixed, so the field getters can be checked
     * against known values.
     */
    private static MovieRecord record(String title) {
        return new MovieRecord("7", title, "img", "synopsis", "actors", "2020", "USA", "Action", "7.1",
                "director", "trailer", "HD", "link", "source");
    }

    @Test
    public void insertFindListDeleteAndClear() {
        db.insertMovie(record("Alpha"), "Favorites");
        db.insertMovie(record(QUOTED), "Favorites");
        db.insertMovie(record("Gamma"), "Recents");

        List<MovieRecord> found = db.getMoviesByTitle(QUOTED, "Favorites");
        assertEquals(1, found.size());
        assertEquals("7", found.get(0).getMovieId());
        assertEquals("USA", found.get(0).getMovieCtr());
        assertEquals("source", found.get(0).getMovieSource());
        // getAllMovies returns the newest row first: QUOTED, inserted after Alpha, comes back at
        // index 0.
        List<MovieRecord> all = db.getAllMovies("Favorites");
        assertEquals(QUOTED, all.get(0).getMovieTitle());
        assertEquals("Alpha", all.get(1).getMovieTitle());

        db.deleteMovie(QUOTED, "Favorites");
        assertEquals(0, db.getMoviesByTitle(QUOTED, "Favorites").size());
        assertEquals(1, db.getAllMovies("Favorites").size());

        // Clearing Favorites leaves the single Recents row in place.
        db.clearTable("Favorites");
        assertEquals(0, db.getAllMovies("Favorites").size());
        assertEquals(1, db.getAllMovies("Recents").size());
    }
}
