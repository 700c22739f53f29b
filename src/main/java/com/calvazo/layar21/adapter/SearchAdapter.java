/*
 * Lists search results from pages keyed by page number. setPage stores a page and empties the
 * flattened cache, getItemCount sums the pages, and getItemAt rebuilds the cache up to the
 * requested position. Binding fills the title, year, rating and a two-letter tile, adds a
 * thumbnail with a quality badge when allowed, and attaches a click handler that reports the row
 * to the registered OnItemClickListener.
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
import com.calvazo.layar21.OnItemClickListener;
import com.calvazo.layar21.R;
import com.calvazo.layar21.TextDrawableFactory;
import com.calvazo.layar21.api.Movie;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    /**
     * Insertion-ordered, so results keep the order in which their pages first arrived, and a
     * repeated page number replaces its list in place.
     */
    private LinkedHashMap<Integer, List<Movie>> pages = new LinkedHashMap<>();
    private List<Movie> items = new ArrayList<>();
    private TextDrawableFactory tileFactory;
    private OnItemClickListener itemClickListener;

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * With 10-result pages, position 15 copies the first two pages (20 items) and stops. Positions
     * below 20 are then served from the cache until setPage empties it.
     */
    private Movie getItemAt(int position) {

        // A position inside the cache is served from it; setPage empties the cache.
        if(items.size() <= position) {

            items = new ArrayList<>();

            for (List<Movie> page : pages.values()) {

                items.addAll(page);
                if (items.size() > position) {
                    break;
                }
            }

            return items.size() > 0 ? items.get(position) : null;
        } else {

            return items.get(position);
        }
    }

    private String[] qualityBadge(String url) {
        // The checks are case-sensitive, with HD tested before CAM and anything else badged SD;
        // the second entry is parsed by Color.parseColor.
        return url.contains("HD") ? new String[]{"HD", "#BC669900"} : url.contains("CAM") ? new String[]{"CAM", "#BC990023"} : new String[]{"SD", "#BC990033"};
    }

    public SearchViewHolder inflateHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.movies_search_item, parent, false);

        return new SearchViewHolder(view);
    }

    /**
     * Empties pages and cache together, so getItemCount drops to 0 and no cached row survives.
     */
    public void clear() {
        pages.clear();
        items.clear();
    }

    public void bindItem(final SearchViewHolder holder, final int position) {

        Movie movie = getItemAt(position);

        if(movie != null) {

            holder.bind(movie);
            // A handler is attached on each bind and captures that bind's position. It reads
            // itemClickListener only when clicked, so a listener set later still receives clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, position);
                    } else {
                        Log.d("Click", "NUll");
                    }
                }
            });
        }
    }

    /**
     * Can be set before or after rows are bound, since handlers look the listener up at click
     * time.
     */
    public void setItemClickListener(final OnItemClickListener itemClickListener) {
        this.itemClickListener =  itemClickListener;
    }

    public void setPage(List<Movie> data, int page) {

        // A null page is logged and otherwise ignored.
        if (data == null) {
            Log.d("RESULT", "NULL");
        } else {
            pages.put(page, data);
            // Emptying the cache makes getItemAt rebuild from the pages, including the new one.
            items = new ArrayList<>();
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {

        int count = 0;
        for (List<Movie> page : pages.values()) {
            count +=  page.size();
        }

        return count;
    }

    class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        TextView year;
        TextView rating;
        ImageView image;
        TextView quality;
        private final Context context;

        SearchViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            // Each new holder replaces the adapter's tileFactory with one built on its own
            // context.
            tileFactory = new TextDrawableFactory(context);

            title = itemView.findViewById(R.id.movTitle);
            year = itemView.findViewById(R.id.movYear);
            rating = itemView.findViewById(R.id.movRating);
            image = itemView.findViewById(R.id.movImage);
            quality = itemView.findViewById(R.id.movQuality);
        }

        void bind(Movie movie) {

            title.setText(movie.getVideoTitle());
            year.setText(movie.getVideoYear());
            rating.setText(movie.getVideoRating());

            String thumbnail = movie.getVideoThumbnail();
            String[] quality_type = qualityBadge(movie.getVideoUrl());

            String text = movie.getVideoTitle();
            // The first two characters feed the tile, so "Dune" gives "Du", which the factory
            // upper-cases to "DU".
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
                // Cancelling keeps a pending load for an earlier result in this recycled row from
                // replacing the tile.
                Picasso.with(image.getContext()).cancelRequest(image);
                quality.setText("");
                quality.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        @Override
        public void onClick(View v) {
            getAdapterPosition();
        }
    }
}
