/*
 * Unit tests for the two list adapters, which create and bind holders into a bare FrameLayout with
 * no activity. Both receive results a page at a time through setPage. Binding fills the title and
 * a quality badge taken from the video URL. The badge is blank for a movie without a thumbnail
 * and, as the last step shows, under MESSAGE_STATUS "block".
 */
package com.calvazo.layar21.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvazo.layar21.Constant;
import com.calvazo.layar21.R;
import com.calvazo.layar21.api.Movie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    private static Movie movie(String title, String url) {
        Movie movie = new Movie();
        movie.setVideoTitle(title);
        movie.setVideoUrl(url);
        // A local URL is used, so loading the image never reaches an outside host.
        movie.setVideoThumbnail("http://127.0.0.1:9/none.jpg");
        return movie;
    }

    private static List<Movie> page(Movie... movies) {
        return Arrays.asList(movies);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void movieAdapterPagesInOrderAndBadgesQuality() {
        Constant.MESSAGE_STATUS = "good";
        MovieAdapter adapter = new MovieAdapter();
        adapter.setPage(page(movie("A", "a-HD.mp4"), movie("B", "b-CAM.mp4")), 1);
        adapter.setPage(page(movie("C", "c.mp4")), 2);
        // A null page adds nothing, so the count stays at 3, the two items of page 1 plus the one
        // of page 2.
        adapter.setPage(null, 3);
        assertEquals(3, adapter.getItemCount());

        MovieAdapter.MovieViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 2);
        assertEquals("C", text(holder.itemView, R.id.movTitle));
        // A URL with no quality tag, such as c.mp4, is badged SD.
        assertEquals("SD", text(holder.itemView, R.id.movQuality));
        adapter.onBindViewHolder(holder, 1);
        assertEquals("CAM", text(holder.itemView, R.id.movQuality));
        // The CAM badge gets its own background colour.
        assertEquals(0xBC990023, ((ColorDrawable) holder.itemView.findViewById(R.id.movQuality).getBackground()).getColor());

        Movie noThumbnail = movie("D", "d-HD.mp4");
        noThumbnail.setVideoThumbnail(null);
        // A movie whose thumbnail is null still binds its title but leaves the badge empty.
        adapter.setPage(page(noThumbnail, movie("E", "e.mp4")), 1);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("D", text(holder.itemView, R.id.movTitle));
        assertEquals("", text(holder.itemView, R.id.movQuality));

        // With MESSAGE_STATUS "block", a freshly created and bound holder also shows an empty
        // badge.
        Constant.MESSAGE_STATUS = "block";
        MovieAdapter.MovieViewHolder blocked = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(blocked, 0);
        assertEquals("", text(blocked.itemView, R.id.movQuality));
    }

    @Test
    public void searchAdapterReplacesPagesClearsAndReportsTheClickedPosition() {
        Constant.MESSAGE_STATUS = "good";
        SearchAdapter adapter = new SearchAdapter();
        adapter.setPage(page(movie("A", "a-HD.mp4"), movie("B", "b.mp4")), 1);
        adapter.setPage(page(movie("C", "c.mp4")), 2);
        // Setting page 1 again replaces only that page's items: A2 takes their place and C from
        // page 2 stays. The count is therefore 2, with C at position 1.
        adapter.setPage(page(movie("A2", "a-HD.mp4")), 1);
        assertEquals(2, adapter.getItemCount());

        // A one-element array lets the lambda record the position, since a local captured by a
        // lambda must be effectively final.
        final int[] clicked = {-1};
        adapter.setItemClickListener((view, position) -> clicked[0] = position);
        SearchAdapter.SearchViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("C", text(holder.itemView, R.id.movTitle));
        holder.itemView.performClick();
        // The listener receives the position last bound to the holder, 1 here.
        assertEquals(1, clicked[0]);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("HD", text(holder.itemView, R.id.movQuality));

        Movie noThumbnail = movie("D", "d-CAM.mp4");
        // An empty thumbnail string leaves the badge empty, just as a null one does in
        // MovieAdapter.
        noThumbnail.setVideoThumbnail("");
        adapter.setPage(page(noThumbnail), 1);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("D", text(holder.itemView, R.id.movTitle));
        assertEquals("", text(holder.itemView, R.id.movQuality));

        // clear empties the adapter whatever pages it held.
        adapter.clear();
        assertEquals(0, adapter.getItemCount());
    }
}
