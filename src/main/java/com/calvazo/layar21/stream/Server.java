/*
 * Maps one server entry of the stream response: a name plus its list of Source items.
 */
package com.calvazo.layar21.stream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Server {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Stays null when the JSON lacks a "sources" key, so callers must check before iterating.
     */
    @SerializedName("sources")
    @Expose
    private List<Source> sources = null;

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets sources.
     *
     * @return the sources
     */
    public List<Source> getSources() {
        return sources;
    }

}
