package com.calvazo.layar21.api;

import com.calvazo.layar21.stream.VideoData;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The interface Stream api.
 * <p>
 * Downloads actual movie stream url and captions.
 */
public interface StreamApi {

    /**
     * Post video sources call.
     *
     * @param url   the url
     * @param post  the post
     * @return the call
     */
    @POST
    Call<VideoData> postVideoSources(@Url String url, @Body String post);

    /**
     * Fetch stream call.
     *
     * @param header the header
     * @param stream the stream
     * @return the call
     */
    @GET
    Call<ResponseBody> fetchStream(@HeaderMap Map<String, String> header, @Url String stream);

}
