/*
 * Flat holder of public, mutable settings with no methods; callers read and assign the fields
 * directly, so nothing validates or synchronises them.
 */
package com.calvazo.layar21.model;

public class CallInfo {

    /**
     * Every string field starts empty rather than null, so reading one before it is assigned gives
     * an empty string.
     */
    public String v_status = "";

    public String ads_type = "";
    public String ads_detail_type = "";

    public String video_title = "";
    public String video_link = "";

    // info ADS
    public String admob_banner= "";
    public String admob_inter="";
    public String admob_rewarded="";
    public String fb_banner="";
    public String fb_inter="";
    public String fb_native_id="";

    public String ref_url="";
    public String mov_origin="";
    public String mov_trigger="";
    public String mov_cook_trigger="";
    public String mov_down="";
    public String share_msg = "";

    // info play movie
    public int play_time_trigger=0;
    public int mov_delay=0;
    public boolean show_pop = false;

    public String grab_mode = "";


}
