/*
 * Fills a RecyclerView with one button per genre string and shows each name upper-cased.
 */
package com.calvazo.layar21.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvazo.layar21.R;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class GenreAdapter extends RecyclerView.Adapter<GenreAdapter.GenreViewHolder> {

    /**
     * Kept by reference, not copied, so getItemCount and binding read the caller's list as it is
     * at that moment.
     */
    private List<String> genres;

    public GenreAdapter(List<String> genres) {
        this.genres = genres;
    }


    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(GenreViewHolder holder, int position) {
        bindGenre(holder, position);
    }

    /**
     * Inflates button_cats without attaching it, because the RecyclerView attaches rows itself.
     */
    public GenreViewHolder inflateHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.button_cats, parent, false);

        return new GenreViewHolder(view);
    }

    public void bindGenre(GenreViewHolder holder, int position) {

        String genre = this.genres.get(position);
        // toUpperCase uses the device's default locale.
        holder.button.setText(genre.toUpperCase());
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }

    public class GenreViewHolder extends RecyclerView.ViewHolder {

        FancyButton button;

        public GenreViewHolder(View itemView) {
            super(itemView);
            // The button is looked up once here and reused on every bind.
            button = itemView.findViewById(R.id.btn_genre);
        }
    }
}
