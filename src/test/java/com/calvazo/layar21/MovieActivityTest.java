/*
 * Robolectric tests of the movie detail screen against the catalog server. Each test loads real
 * catalog entries through movies, opens MovieActivity with one of them, and checks what the screen
 * shows, the requests it makes, the intents it starts and what it writes to the history database.
 * open builds the activity through its full lifecycle with the movie as the movie_data extra, and
 * CastTest uses it too. tap sends a real down and up touch at a child's centre, so the list's own
 * touch handling decides which item was hit.
 */
package com.calvazo.layar21;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.calvazo.layar21.api.Movie;
import com.calvazo.layar21.history.DatabaseHelper;
import com.calvazo.layar21.history.MovieRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest extends CatalogTest {

    /**
     * setup runs create, start, resume and visible, so the screen is fully laid out before tests
     * read its views.
     */
    static MovieActivity open(Movie movie) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class).putExtra("movie_data", movie);
        return Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
    }

    static String text(MovieActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the list item at the position as a finger would. */
    static void tap(RecyclerView list, int position) {
        View child = list.getChildAt(position);
        // Coordinates are relative to the list, which is what dispatchTouchEvent on the list
        // expects.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // An up event 50 ms after the down, at the same point, reads as a tap, not a long press or
        // a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void assertOpensSearch(MovieActivity activity, String type, String query) {
        // getNextStartedActivity consumes the intent, so consecutive calls check consecutive
        // launches.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("strType"));
        assertEquals(query, intent.getStringExtra("strQuery"));
    }

    private static List<String> chips(MovieActivity activity, int listId) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        List<String> chips = new ArrayList<>();
        // Reads only the children that are laid out, which covers the short lists in these tests.
        for (int i = 0; i < list.getChildCount(); i++) {
            chips.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return chips;
    }

    @Test
    public void showsTheMovieDetails() throws Exception {
        Movie movie = movies("search", "Silver").get(0);
        MovieActivity activity = open(movie);

        assertEquals("The Silver Harbor (2021)", text(activity, R.id.txt_title));
        assertEquals("7.5/10", text(activity, R.id.txtStar));
        assertEquals("Action", text(activity, R.id.txtGenre));
        assertEquals("USA", text(activity, R.id.txtCountry));
        assertEquals("A harbor town hides a secret under its silver fog.", text(activity, R.id.movDescription));
        assertEquals("[ANNA BERG, TOM LEE]", chips(activity, R.id.movActorsDetail).toString());
        assertEquals("[JAN NOVAK]", chips(activity, R.id.movDirectorDetail).toString());
    }

    @Test
    public void emptyRatingActorsAndBlockedStatusShowPlaceholders() throws Exception {
        Movie movie = movies("search", "Midnight").get(0);
        // An empty rating and a two-genre category exercise the fallbacks: the rating shows N/A
        // and the genre shows as Docume.
        movie.setVideoRating("");
        movie.setCategoryName("Documentary,Drama");
        // A block status hides the actor and director rows and swaps the backdrop for a text tile
        // of the upper-cased title, 80 dp wide.
        Constant.MESSAGE_STATUS = "block";
        MovieActivity activity = open(movie);

        assertEquals("N/A", text(activity, R.id.txtStar));
        assertEquals("Docume", text(activity, R.id.txtGenre));
        assertEquals(View.GONE, activity.findViewById(R.id.movActors).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.movActorsDetail).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.movDirector).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.movDirectorDetail).getVisibility());
        TextDrawable tile = (TextDrawable) ((ImageView) activity.findViewById(R.id.backdrop)).getDrawable();
        assertEquals("MIDNIGHT ORCHARD", tile.getText());
        assertEquals(new TextDrawableFactory(activity).dpToPx(80), tile.getIntrinsicWidth());
    }

    @Test
    public void relatedMoviesLoadFromTheCatalogAndOpenOnTap() throws Exception {
        Movie movie = movies("search", "Paper").get(0);
        MovieActivity activity = open(movie);
        final RecyclerView related = (RecyclerView) activity.findViewById(R.id.relatedRecyclerView);
        // Related movies load asynchronously, so the test waits until exactly one item is laid
        // out.
        waitFor(() -> related.getChildCount() == 1);

        // The related request searches by the movie's full title and adds the app package as c.
        assertEquals("type=search&q=Paper Comets&abc=Samsung&page=1&c=com.calvazo.layar21",
                lastRequest("/lk21v2/calvazo.php").query);
        tap(related, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Paper Comets", ((Movie) intent.getSerializableExtra("movie_data")).getVideoTitle());
    }

    @Test
    public void loveButtonTogglesTheFavoriteAndOpeningRecordsARecent() throws Exception {
        Movie silver = movies("search", "Silver").get(0);
        Movie comets = movies("search", "Comets").get(0);
        // Reads the same database the activity writes to, which the assertions below rely on.
        final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        MovieActivity activity = open(silver);
        FloatingActionButton love = (FloatingActionButton) activity.findViewById(R.id.fabLove);

        love.performClick();
        assertEquals(1, db.getMoviesByTitle("The Silver Harbor", "Favorites").size());
        assertEquals(R.drawable.ic_loves, shadowOf(love.getDrawable()).getCreatedFromResId());
        // The reopened screen shows the stored favourite state, so the icon follows the database
        // and not the earlier button.
        love = (FloatingActionButton) open(silver).findViewById(R.id.fabLove);
        assertEquals(R.drawable.ic_loves, shadowOf(love.getDrawable()).getCreatedFromResId());
        love.performClick();
        assertEquals(0, db.getMoviesByTitle("The Silver Harbor", "Favorites").size());
        assertEquals(R.drawable.ic_love_before, shadowOf(love.getDrawable()).getCreatedFromResId());

        // Recents are written asynchronously, hence the waits; reopening a movie already in the
        // list moves it to the front instead of adding a duplicate.
        waitFor(() -> db.getAllMovies("Recents").size() == 1);
        open(comets);
        waitFor(() -> db.getAllMovies("Recents").size() == 2);
        open(silver);
        waitFor(() -> db.getAllMovies("Recents").get(0).getMovieTitle().equals("The Silver Harbor"));
        List<String> recents = new ArrayList<>();
        for (MovieRecord record : db.getAllMovies("Recents")) {
            recents.add(record.getMovieTitle());
        }
        // Four opens leave two records, newest first.
        assertEquals("[The Silver Harbor, Paper Comets]", recents.toString());
    }

    @Test
    public void searchEntryPointsOpenTheMovieList() throws Exception {
        MovieActivity activity = open(movies("search", "Silver").get(0));

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_movie_detail);
        // The search action reveals the search view, and an IME search action submits its text as
        // a plain search.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        ViewGroup searchView = (ViewGroup) activity.findViewById(R.id.search_view_detail);
        assertEquals(View.VISIBLE, searchView.getVisibility());
        EditText input = (EditText) searchView.getChildAt(0);
        input.setText("harbor");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertOpensSearch(activity, "search", "harbor");

        activity.findViewById(R.id.btn_genre).performClick();
        // The genre and country buttons search with the types cat and ctr, using the shown value
        // as the query.
        assertOpensSearch(activity, "cat", "Action");
        activity.findViewById(R.id.btn_country).performClick();
        assertOpensSearch(activity, "ctr", "USA");
        // Tapping the second actor chip searches for Tom Lee in its original case, though the chip
        // shows the name upper-cased.
        tap((RecyclerView) activity.findViewById(R.id.movActorsDetail), 1);
        assertOpensSearch(activity, "actor", "Tom Lee");
        tap((RecyclerView) activity.findViewById(R.id.movDirectorDetail), 0);
        assertOpensSearch(activity, "director", "Jan Novak");
    }
}
