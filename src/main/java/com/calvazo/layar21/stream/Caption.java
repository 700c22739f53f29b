package com.calvazo.layar21.stream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The type Caption.
 * <p>
 * Maps caption response (part of actual stream endpoint).
 */
public class Caption implements Serializable {

    /**
     * Address of the caption file, or null when the key is missing.
     */
    @SerializedName("file")
    @Expose
    private String file;
    /**
     * Display name for the caption track.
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
        // Returns null if the response had no "file" key.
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
