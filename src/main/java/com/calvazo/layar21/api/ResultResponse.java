package com.calvazo.layar21.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The Class ResultResponse.
 * <p>
 * Maps response movie catalog.
 */
public class ResultResponse {

    /**
     * Stays null when the response has no "result" key, so callers must null-check as well as
     * empty-check.
     */
    @SerializedName("result")
    @Expose
    private List<Movie> result = null;

    /**
     * Gets result.
     *
     * @return the result
     */
    public List<Movie> getResult() {
        // Returns the list Gson filled in, or null when "result" was absent or null.
        return result;
    }
}
