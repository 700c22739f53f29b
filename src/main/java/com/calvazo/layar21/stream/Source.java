package com.calvazo.layar21.stream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The type Source.
 * <p>
 * Maps source part of stream response.
 */
public class Source {

    /**
     * Playable stream address for one quality.
     */
    @SerializedName("file")
    @Expose
    private String file;
    /**
     * Human-readable quality label for the file.
     */
    @SerializedName("label")
    @Expose
    private String label;

    /**
     * Gets file.
     *
     * @return the file
     */
    public String getFile() {
        // Returns null when the response lacked "file".
        return file;
    }

    /**
     * Gets label.
     *
     * @return the label
     */
    public String getLabel() {
        return label;
    }

}
