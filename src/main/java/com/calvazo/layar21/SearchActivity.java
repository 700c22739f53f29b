/*
 * Lists the first page of movies for one search type and query: the intent's strType and strQuery
 * build the request URL, Retrofit loads it asynchronously, and the result fills a grid adapter.
 * The loaded list is kept in movies so that a tapped grid position can be turned back into a Movie
 * for the detail screen. The pending call is cancelled when the activity is destroyed.
 */
package com.calvazo.layar21;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.calvazo.layar21.adapter.SearchAdapter;
import com.calvazo.layar21.api.ApiClient;
import com.calvazo.layar21.api.Movie;
import com.calvazo.layar21.api.ResultResponse;
import com.calvazo.layar21.util.CommonUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The movie list: the movies of one kind of search (search, cat, ctr, actor, director) for a
 * query; an empty query lists them all.
 */
public class SearchActivity extends AppCompatActivity {

    private SearchAdapter searchAdapter;
    /**
     * Null until a non-empty result arrives; clicks can only come from items the adapter received
     * from this same list.
     */
    private List<Movie> movies;
    private Call<ResultResponse> searchCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        String type = getIntent().getStringExtra("strType");
        String query = getIntent().getStringExtra("strQuery");
        // A missing query is treated as empty, which titles the toolbar with the app name instead
        // of the type and query.
        if (query == null) {
            query = "";
        }

        Toolbar toolbar = findViewById(R.id.toolbar_search);
        // For type cat and query Action, the title is the capitalized type, a colon and Action.
        toolbar.setTitle(query.isEmpty() ? getString(R.string.app_name) : CommonUtils.capitalize(type) + ": " + query);
        setSupportActionBar(toolbar);

        RecyclerView searchList = findViewById(R.id.searchRecyclerView);
        searchList.setLayoutManager(new GridLayoutManager(this, CommonUtils.getSpanCount(this)));
        searchAdapter = new SearchAdapter();
        searchAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SearchActivity.this, MovieActivity.class);
                intent.putExtra("movie_data", movies.get(position));
                startActivity(intent);
            }
        });
        searchList.setAdapter(searchAdapter);

        // Only the query is URL-encoded; the type is appended raw, and the page is fixed at 1, so
        // only the first page is ever loaded.
        String url = Constant.SEARCH_URL + type + "&q=" + Uri.encode(query) + "&abc=" + Constant.DEVICE_NAME + "&page=1";
        searchCall = ApiClient.createMovieService().getMovies(url);
        searchCall.enqueue(new Callback<ResultResponse>() {
            @Override
            public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                ResultResponse body = response.body();
                // A null body (as Retrofit gives for a non-2xx response), a null result and an
                // empty result all end in the same toast.
                if (body == null || body.getResult() == null || body.getResult().isEmpty()) {
                    showToast("No movies found");
                } else {
                    movies = body.getResult();
                    searchAdapter.setPage(movies, 1);
                }
            }

            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {
                showToast("Could not load the movies");
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        searchCall.cancel();
        super.onDestroy();
    }
}
