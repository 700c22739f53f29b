/*
 * Shows movies in a grid from pages keyed by page number. setPage stores a page and empties the
 * flattened items cache; getItemCount sums all pages, and getMovieAt rebuilds the cache from the
 * pages on demand. Each bound row gets a two-letter colored tile. When the status check passes and
 * a thumbnail exists, it also gets a Picasso-loaded image and a quality badge read from the video
 * URL.
 */
package com.calvazo.layar21.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.calvazo.layar21.Constant;
import com.calvazo.layar21.R;
import com.calvazo.layar21.TextDrawableFactory;
import com.calvazo.layar21.api.Movie;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieViewHolder> {

    /**
     * LinkedHashMap keeps first-insertion order, so rows follow the order in which pages first
     * arrived, and re-sending a page number replaces its list in place.
     */
    private LinkedHashMap<Integer, List<Movie>> pages = new LinkedHashMap<>();
    /**
     * A flattened cache of pages, emptied by setPage and rebuilt in getMovieAt when a position
     * runs past its end.
     */
    private List<Movie> items = new ArrayList<>();
    private TextDrawableFactory tileFactory;

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        bindMovie(holder, position);
    }

    /**
     * Rebuilding stops once the position is covered. With 20-movie pages, position 25 copies the
     * first two pages (40 items), and later positions below 40 are served from the cache.
     */
    private Movie getMovieAt(int position) {

        // A position inside the cache is served from it; setPage empties the cache.
        if(items.size() <= position) {

            items = new ArrayList<>();
            for (List<Movie> page : pages.values()) {

                items.addAll(page);
                if (items.size() > position) {
                    break;
                }
            }

            // Null only when the pages hold no movies at all; bindMovie then skips the row.
            return items.size() > 0 ? items.get(position) : null;
        } else {

            return items.get(position);
        }
    }

    private String[] qualityBadge(String url) {
        // The checks are case-sensitive and test HD first, so a URL containing both HD and CAM is
        // badged HD, and anything else is SD. The second entry is a color string for
        // Color.parseColor.
        return url.contains("HD") ? new String[]{"HD", "#BC669900"} : url.contains("CAM") ? new String[]{"CAM", "#BC990023"} : new String[]{"SD", "#BC990033"};
    }

    public MovieViewHolder inflateHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.movies_items_grid, parent, false);

        return new MovieViewHolder(view);
    }

    public void bindMovie(MovieViewHolder holder, int position) {

        Movie movie = getMovieAt(position);

        if(movie != null) {
            holder.bind(movie);
        }
    }

    public void setPage(List<Movie> data, int page) {

        // A null page is ignored, leaving the data and the cache as they were.
        if (data == null) {
            return;
        }

        pages.put(page, data);
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Counts every stored page, whether cached or not, so the RecyclerView sees the full length.
     */
    @Override
    public int getItemCount() {

        int count = 0;
        for (List<Movie> page : pages.values()) {
            count +=  page.size();
        }

        return count;
    }

    class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        TextView quality;
        TextView year;
        TextView rating;
        ImageView image;
        private final Context context;

        MovieViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            // tileFactory belongs to the adapter, and each new holder replaces it with one built
            // on that holder's context.
            tileFactory = new TextDrawableFactory(context);

            title = itemView.findViewById(R.id.movTitle);
            quality = itemView.findViewById(R.id.movQuality);
            year = itemView.findViewById(R.id.movYear);
            rating = itemView.findViewById(R.id.movRating);
            image = itemView.findViewById(R.id.movImage);

        }

        void bind(Movie movie) {

            title.setText(movie.getVideoTitle());
            year.setText(movie.getVideoYear());
            rating.setText(movie.getVideoRating());

            String thumbnail = movie.getVideoThumbnail();
            String[] quality_type = qualityBadge(movie.getVideoUrl());

           String text = movie.getVideoTitle();
           // Tile text is the first two characters, so "Avatar" gives "Av", drawn as "AV"; a
           // one-character title is used whole.
           text = text.length() > 1 ? movie.getVideoTitle().substring(0,2) : text;

           TextDrawable drawable = tileFactory.createTile(text);
           image.setImageDrawable(drawable);

                     // Without a loaded thumbnail the badge is cleared, so a recycled view shows none.
                     if(Constant.MESSAGE_STATUS.equals("good") && thumbnail != null && !thumbnail.equals("")) {
                Picasso.with(image.getContext())
                        .load(thumbnail)
                        .error(android.R.color.transparent)
                        .placeholder(android.R.color.transparent)
                        .into(image);
                quality.setText(quality_type[0]);
                quality.setBackgroundColor(Color.parseColor(quality_type[1]));
            } else {
                // Cancels a load started for an earlier movie in this recycled view, so it cannot
                // cover the tile just set.
                Picasso.with(image.getContext()).cancelRequest(image);
                quality.setText("");
                quality.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        @Override
        public void onClick(View v) {
            getAdapterPosition();
            Log.d("DATA NOW=>", String.valueOf(items.size()));
        }
    }
}
