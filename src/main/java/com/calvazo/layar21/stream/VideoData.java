package com.calvazo.layar21.stream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The type Video data.
 * <p>
 * Maps actual stream response and other needed parameters.
 */
public class VideoData {

    /**
     * The JSON key is singular "server" but holds a list. Each entry groups the sources under one
     * server name.
     */
    @SerializedName("server")
    @Expose
    private List<Server> servers = null;
    /**
     * Either list may be null rather than empty when its key is absent.
     */
    @SerializedName("captions")
    @Expose
    private List<Caption> captions = null;
    /**
     * Alternative stream addresses kept as plain strings.
     */
    @SerializedName("backup")
    @Expose
    private List<String> backups = null;

    /**
     * Gets servers.
     *
     * @return the servers
     */
    public List<Server> getServers() {
        // May return null, so callers must check before iterating.
        return servers;
    }

    /**
     * Gets captions.
     *
     * @return the captions
     */
    public List<Caption> getCaptions() {
        return captions;
    }

    /**
     * Gets backups.
     *
     * @return the backups
     */
    public List<String> getBackups() {
        return backups;
    }

}
