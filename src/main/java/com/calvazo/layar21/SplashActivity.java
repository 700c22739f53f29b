/*
 * Fetches the remote call info on launch. It copies each field into the static Constant settings
 * and marks the app initialized, or shows an error toast when the call fails or returns no usable
 * body. Either way showNotification runs next: it opens any url extra, then either shows the msg
 * extra in a dialog or finishes at once. finish is overridden so that whenever the splash is
 * finished, the movie list starts with an empty search query.
 */
package com.calvazo.layar21;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.calvazo.layar21.api.ApiClient;
import com.calvazo.layar21.model.CallInfo;
import com.calvazo.layar21.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: loads the call info into Constant, shows the message and opens the link that a
 * notification brought, then opens the movie list.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Public and static so other code can tell whether the call info has been applied; it stays
     * false after a failed load.
     */
    public static boolean initialized = false;

    private Call<CallInfo> infoCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        infoCall = ApiClient.createMovieService().getCallInfo(Constant.BASE_URL + Constant.CHECK_URL);
        infoCall.enqueue(new Callback<CallInfo>() {
            @Override
            public void onResponse(Call<CallInfo> call, Response<CallInfo> response) {
                CallInfo info = response.body();
                // isSuccessful is checked as well as the body, so an error response never
                // overwrites the Constant values.
                if (response.isSuccessful() && info != null) {
                    applyCallInfo(info);
                    initialized = true;
                } else {
                    showInfoError();
                }
                showNotification();
            }

            @Override
            public void onFailure(Call<CallInfo> call, Throwable t) {
                showInfoError();
                showNotification();
            }
        });
    }

    /**
     * Copies each field as received, without checks, so whatever the response holds for a field
     * replaces the current Constant value.
     */
    private void applyCallInfo(CallInfo info) {
        Constant.MESSAGE_STATUS = info.v_status;
        Constant.ADS_TYPE = info.ads_type;
        Constant.ADS_DETAIL_TYPE = info.ads_detail_type;
        Constant.INFO_MESSAGE = info.video_title;
        Constant.INFO_LINK = info.video_link;
        Constant.ADMOB_ID_BANNER = info.admob_banner;
        Constant.ADMOB_ID_INTER = info.admob_inter;
        Constant.ADMOB_ID_REWARDED = info.admob_rewarded;
        Constant.FB_BANNER = info.fb_banner;
        Constant.FB_INTER = info.fb_inter;
        Constant.FB_NATIVE_ID = info.fb_native_id;
        Constant.REF_URL = info.ref_url;
        Constant.MOV_ORIGIN = info.mov_origin;
        Constant.MOV_TRIGGER = info.mov_trigger;
        Constant.MOV_COOK_TRIGGER = info.mov_cook_trigger;
        Constant.MOV_DOWN_TRIGGER = info.mov_down;
        Constant.SHARE_MSG = info.share_msg;
        Constant.PLAY_TIME_TRIGGER = info.play_time_trigger;
        Constant.DELAY_MODE = info.mov_delay;
        Constant.SHOW_POP_MSG = info.show_pop;
        Constant.GRAB_MODE = info.grab_mode;
    }

    private void showInfoError() {
        Toast.makeText(this, "Could not load the app info", Toast.LENGTH_SHORT).show();
    }

    /*
    Opens the notification's link, and keeps the splash with the notification's message until the
    user closes it
     */
    private void showNotification() {
        // The response callback can arrive after the activity is finishing; returning here keeps a
        // dying splash from starting activities, showing a dialog or calling finish again.
        if (isFinishing()) {
            return;
        }
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            // The link is opened whether or not a message follows.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        String msg = getIntent().getStringExtra("msg");
        if (msg != null) {
            CommonUtils.showAlertDialog(true, msg, getString(R.string.app_name), this);
        } else {
            // With no message the splash leaves at once, and the overridden finish opens the movie
            // list.
            finish();
        }
    }

    /**
     * The movie list follows the splash.
     */
    @Override
    public void finish() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("strType", "search");
        intent.putExtra("strQuery", "");
        startActivity(intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        infoCall.cancel();
        super.onDestroy();
    }
}
