package com.calvazo.layar21;

import android.content.Intent;
import android.widget.TextView;

import com.calvazo.layar21.api.Movie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest extends CatalogTest {

    private MovieActivity open(Movie movie) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class).putExtra("movie_data", movie);
        return Robolectric.buildActivity(MovieActivity.class, intent).setup().get();
    }

    @Test
    public void showsTitleWithYearAndRating() throws Exception {
        Movie movie = movies("search", "Silver").get(0);
        MovieActivity activity = open(movie);

        assertEquals(movie.getVideoTitle() + " (" + movie.getVideoYear() + ")",
                ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(movie.getVideoRating() + "/10", ((TextView) activity.findViewById(R.id.txtStar)).getText().toString());
    }
}
