package com.calvazo.layar21.api;

import com.calvazo.layar21.model.CallInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

/**
 * The interface Movie api.
 * <p>
 * Downloads movie catalog and call info.
 */
public interface MovieApi {

    /**
     * Gets movies.
     *
     * @param moviesUri the movies uri
     * @return the movies
     */
    @Headers({
        "Cache-Control: max-age=0",
            "Accept: application/json",
            "X-Requested-With:com.calvazo.layar21"
    })
    @GET
    Call<ResultResponse> getMovies(@Url String moviesUri);

    /**
     * Gets call info.
     *
     * @param keyUri the key uri
     * @return the call info
     */
    @Headers({
            "Cache-Control: max-age=0",
            "X-Requested-With:com.calvazo.layar21"
    })
    @GET
    Call<CallInfo> getCallInfo(@Url String keyUri);
}
