package com.calvazo.layar21;

import okhttp3.ResponseBody;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.images.WebImage;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.calvazo.layar21.adapter.GenreAdapter;
import com.calvazo.layar21.adapter.MovieAdapter;
import com.calvazo.layar21.api.ApiClient;
import com.calvazo.layar21.api.Movie;
import com.calvazo.layar21.api.ResultResponse;
import com.calvazo.layar21.history.DatabaseHelper;
import com.calvazo.layar21.history.MovieRecord;
import com.calvazo.layar21.model.MovieSource;
import com.calvazo.layar21.stream.Caption;
import com.calvazo.layar21.stream.Server;
import com.calvazo.layar21.stream.Source;
import com.calvazo.layar21.stream.VideoData;
import com.calvazo.layar21.util.CommonUtils;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mehdi.sakout.fancybuttons.FancyButton;

public class MovieActivity extends AppCompatActivity {

    /**
     * track app playback mode
     */
    private enum PlaybackMode {LOCAL, REMOTE}

    private FloatingActionButton loveButton;
    public FancyButton starButton;
    public FancyButton countryButton;
    public FancyButton genreButton;
    public FancyButton downloadButton;
    private TextDrawableFactory letterTileProvider;
    ProgressDialog loadingDialog;

    // Argument
    public Movie movie;
    public String actors;
    public String directors;
    public String posterUrl;
    public String title;
    public String rating;
    public String genre;
    public String country;
    public String catId;
    public String synopsis;
    // AlertDialog
    private AlertDialog.Builder serverDialog;
    private AlertDialog.Builder qualityDialog;
    DatabaseHelper favoritesDb;
    NativeAd nativeAd;
    public RecyclerView actorsList;
    public RecyclerView directorsList;
    public RecyclerView relatedList;
    public MovieAdapter relatedAdapter;
    private boolean downloadMode;
    private CastSession castSession;
    private SessionManagerListener<CastSession> sessionListener;
    private CastContext castContext;
    private WebView webView;
    private RewardedVideoAd rewardedVideoAd;
    private List<Caption> captions;
    private com.google.android.gms.ads.AdView bannerAdView;
    private AdView fbBannerAd;
    private String timeToken;
    private String videoUrl;
    private String authKey;
    private Map<String, String> requestHeaders;
    private MaterialSearchView searchView;
    private Call<ResultResponse> relatedCall;
    private Call<ResponseBody> sourceCall;
    private Call<VideoData> serverCall;
    public boolean castAvailable;
    private PlaybackMode playbackMode;
    private List<String> playlistUris = null;

    private View.OnClickListener favoriteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isInList("Favorites")) {
                removeFromList("Favorites", true);
                loveButton.setImageResource(R.drawable.ic_love_before);
            } else {
                addToList("Favorites", true);
                loveButton.setImageResource(R.drawable.ic_loves);
            }
        }
    };

    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isOnMobileData()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MovieActivity.this);
                builder.setMessage("You are using Celullar Network, Continue?");
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                showPlayOptions();
                            }
                        });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                if (!isFinishing()) {
                    builder.show();
                }
            } else {
                showPlayOptions();
            }
        }
    };

    private View.OnClickListener categoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_country:
                    openSearch("ctr", country);
                    break;
                case R.id.btn_genre:
                    openSearch("cat", genre);
                    break;
                default:
                    throw new IllegalArgumentException("Hold up, hold my phone :)");
            }
        }
    };

    private MediaInfo buildMediaInfo(String urlString, List<Caption> captionList) {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        String mime;
        if (urlString.contains("m3u8")) {
            mime = "application/x-mpegurl";
        } else {
            mime = "video/mp4";
        }

        MovieSource videoData = new MovieSource();
        videoData.setUrl(urlString);
        videoData.setMimeType(mime);
        videoData.setTitle(movie.getVideoTitle());

        movieMetadata.putString(MediaMetadata.KEY_TITLE, videoData.getTitle());
        movieMetadata.addImage(new WebImage(Uri.parse(movie.getVideoThumbnail())));
        movieMetadata.addImage(new WebImage(Uri.parse(movie.getVideoCover())));

        // captions are only attached for googleusercontent urls
        List<MediaTrack> mediaTracks = new ArrayList<>();

        if (urlString.contains("googleusercontent")) {
            for (int i = 0; i < captionList.size(); i++) {
                mediaTracks.add(new MediaTrack.Builder(i+1, MediaTrack.TYPE_TEXT)
                        .setName(captionList.get(i).getLabel())
                        .setSubtype(2)
                        .setContentId(captionList.get(i).getFile())
                        .setLanguage("en-US")
                        .build());
            }
        }

        return new MediaInfo.Builder(videoData.getUrl())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(mime)
                .setMetadata(movieMetadata)
                .setStreamDuration(videoData.getDuration() * 1000)
                .setMediaTracks(mediaTracks)
                .build();
    }

    private void launchAfterRewardedAd(final Intent playActivity) {
        if (rewardedVideoAd.isLoaded()) {
            showToast("Please wait until this video ended!");
            rewardedVideoAd.show();
        } else {
            Log.d("Rewarded", "ads is not ready!");
            startActivity(playActivity);
        }

        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            boolean rewarded = false;

            @Override
            public void onRewarded(RewardItem reward) {
                showToast("Press Close or Back Button to watch the video");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Log.d("Rewarded", "ads is not ready!");
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.d("ADS", "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.d("ADS", "onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.d("ADS", "onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                startActivity(playActivity);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.d("ADS", "onRewardedVideoAdLeftApplication");
            }
        });
    }

    private void loadNativeAd(final LinearLayout adcontainer, final NativeAd nativeAd) {
        final NativeAd fbNativeAd = new NativeAd(this, Constant.FB_NATIVE_ID);
        fbNativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                CardView adView = (CardView) LayoutInflater.from(MovieActivity.this)
                        .inflate(R.layout.fb_native, adcontainer, false);
                adcontainer.addView(adView);

                ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(fbNativeAd.getAdTitle());
                nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
                nativeAdBody.setText(fbNativeAd.getAdBody());
                nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.Image adIcon = fbNativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Download and display the cover image.
                nativeAdMedia.setNativeAd(fbNativeAd);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(MovieActivity.this, fbNativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                List<android.view.View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);

                // Register the Ad view for Ad events
                fbNativeAd.registerViewForInteraction(adcontainer, clickableViews);

            }


            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Request an ad
        fbNativeAd.loadAd();
    }

    // Loading media using remote video
    private void loadRemoteMedia(String urlString, int position, final boolean autoPlay, List<Caption> captionList) {
        if (castSession == null) {
            return;
        }

        final RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }

        final RemoteMediaClient.Listener listener = new RemoteMediaClient.Listener() {
            @Override
            public void onMetadataUpdated() {
            }

            @Override
            public void onStatusUpdated() {
                Intent intent = new Intent(MovieActivity.this, ExpandedControlsActivity.class);
                startActivityForResult(intent, 200);
                remoteMediaClient.removeListener(this);
            }

            @Override
            public void onQueueStatusUpdated() {
            }

            @Override
            public void onPreloadStatusUpdated() {
            }

            @Override
            public void onSendingRemoteMediaRequest() {
            }

            @Override
            public void onAdBreakStatusUpdated() {
            }
        };

        // open the expanded controls once the receiver reports a status, then detach
        remoteMediaClient.addListener(listener);

        remoteMediaClient.load(buildMediaInfo(urlString, captionList), autoPlay, position);
    }

    private void openSearch(String mode, String name) {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("strQuery", name);
        intent.putExtra("strType", mode);
        startActivity(intent);
    }

    private void playVideo(final String url, String cookie, List<Caption> captionList) {
        if (url != null) {
            String extension = url.contains(".m3u8") ? "m3u8" : "mp4";
            extension = url.contains(".ts") ? "ts" : extension;
            String[] uriArray = new String[0];
            if (playlistUris != null) {
                uriArray = playlistUris.toArray(uriArray);
            }
            Intent playActivity = new Intent(getBaseContext(), PlayerActivity.class)
                    .setData(Uri.parse(url))
                    .setAction("com.google.android.exoplayer.demo.action.VIEW")
                    .putExtra("uri_list", uriArray)
                    .putExtra("extension", extension)
                    .putExtra("roti", cookie)
                    .putExtra("movie_title", movie.getVideoTitle())
                    .putExtra("subtitle", (Serializable) captionList);
            launchAfterRewardedAd(playActivity);
        } else {
            if (!isFinishing() && serverDialog == null) {
                CommonUtils.showAlertDialog(false, "Oops! Video Error", "Movies Error!", MovieActivity.this);
            }
        }
    }

    /*
    Loads the source page in the hidden WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebPage(String url, Map<String, String> headers) {
        showLoading();
        webView.resumeTimers();

        final String userAgent = webView.getSettings().getUserAgentString().replace("; wv", "");
        Constant.REF_URL = url;
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setUserAgentString(userAgent);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new CustomWebViewClient());
        webView.setWebChromeClient(new CustomWebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(url, headers);
    }

    private void setLoveIcon(boolean setLoved) {
        if (setLoved) {
            loveButton.setImageResource(R.drawable.ic_loves);
        } else {
            loveButton.setImageResource(R.drawable.ic_love_before);
        }
    }

    private class CustomWebViewClient extends WebViewClient {
        @Override
        public void onLoadResource(final WebView view, String url) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (containsAny(url, new String[]{"playercdn"}) && url.contains(".mp4")) {
                videoUrl = url;
                view.pauseTimers();
                view.stopLoading();
            }

            if (containsAny(url, new String[]{Constant.MOV_TRIGGER})) {
                videoUrl = url;
                final String target = url;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchSource(requestHeaders, target);
                    }
                }, Constant.DELAY_MODE);
                view.pauseTimers();
                view.stopLoading();
            }
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(
                final WebView view,
                final WebResourceRequest request
        ) {
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            return true;
        }

        /**
         * Notify the host application that a page has finished loading
         *
         * @param view the WebView that is initiating the callback.
         * @param url  the url of the page.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // play the captured playercdn url directly
            if (videoUrl == null) {
                hideLoading();
                showToast("Source movies Error!");
            } else if (videoUrl.contains("playercdn")) {
                if (playbackMode == PlaybackMode.LOCAL) {
                    playVideo(videoUrl, "", captions);
                } else {
                    loadRemoteMedia(videoUrl, 0, true, captions);
                }
            }

            super.onPageFinished(view, url);
        }

        /**
         * Notify the host application that a page has started loading
         *
         * @param view    the WebView that is initiating the callback.
         * @param url     the url of the page.
         * @param favicon A Bitmap containing the favicon for this page
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MovieActivity.this);
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        /**
         * Captures the request headers of the trigger request.
         *
         * @param view
         * @param request
         * @return null so the WebView loads the request itself
         */
        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            if (request.getUrl().toString().contains(Constant.MOV_TRIGGER)) {
                requestHeaders = request.getRequestHeaders();
            }
            return null;
        }
    }

    private class CustomWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            result.cancel();
            return true;
        }

        @Override
        public void onProgressChanged(WebView v, int progress) {
            if (progress == 49) {
                Log.d("S", "success!");
            }
        }
    }

    public static boolean containsAny(String str, String[] searchArray) {
        for (String word : searchArray) {
            if (str.contains(word)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("StaticFieldLeak")
    private void resolveAndPlay(final String movieUrl, final List<Caption> captionList) {

        new AsyncTask<Integer, Integer, String>() {
            protected String doInBackground(Integer... params) {
                String resolvedUrl;
                if (movieUrl.contains("vnd.youtube")) {
                    resolvedUrl = movieUrl;
                }  else {
                    if (Constant.MESSAGE_STATUS.equals("good")) {
                        String drive_stream = String.valueOf(Uri.parse(movieUrl).getQueryParameter("c"));
                        if (playbackMode == PlaybackMode.LOCAL) {
                            resolvedUrl = CommonUtils.resolveRedirects(movieUrl, drive_stream);
                        } else {
                            // if Chromecast, append flag
                            if (movieUrl.contains(Constant.MOV_COOK_TRIGGER)) {
                                resolvedUrl = CommonUtils.resolveRedirects(movieUrl + "&cast", drive_stream);
                            } else {
                                resolvedUrl = CommonUtils.resolveRedirects(movieUrl, drive_stream);
                            }
                        }

                    } else {
                        resolvedUrl = movie.getVideoUrl();
                    }
                }
                return resolvedUrl;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                fetchSource(requestHeaders, Constant.BASE_URL + Constant.POST_ADD_VIEW + movie.getVideoId());

                showLoading();
            }

            @Override
            protected void onPostExecute(final String streamUrl) {
                if (streamUrl != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Uri parsedUrl = Uri.parse(streamUrl);
                            String rootDomain = CommonUtils.getRootDomain(parsedUrl);
                            String qvalue = parsedUrl.getQueryParameter("c");
                            String cookieString = "DRIVE_STREAM=" + qvalue + ";domain=." + rootDomain + ";";
                            if (streamUrl.contains("rapidvideo")) { // rapidvideo needs referer header
                                Map<String, String> headers = new HashMap<>();
                                headers.put("Referer", Constant.REF_URL);
                                loadWebPage(streamUrl, headers);
                            } else {
                                if (playbackMode == PlaybackMode.LOCAL) {
                                    playVideo(streamUrl, cookieString, captionList);
                                } else {
                                    loadRemoteMedia(streamUrl, 0, true, captionList);
                                }
                            }
                        }
                    }, 1500);
                } else {
                    hideLoading();
                }
            }
        }.execute();
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void handlePlayClick(String option) {
        Constant.PLAY_TIME += 1;
        if (Constant.PLAY_TIME % Constant.PLAY_TIME_TRIGGER == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MovieActivity.this);
            builder.setTitle("Share");
            builder.setMessage("You've been choosen randomly,Show your support by sharing this application.");
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            Intent share = new Intent(android.content.Intent.ACTION_SEND);
                            share.setType("text/plain");
                            share.putExtra(Intent.EXTRA_TEXT,
                                    Constant.SHARE_MSG);
                            startActivity(Intent.createChooser(share,
                                    "Select Where to share"));
                            dialog.dismiss();
                        }
                    });
            builder.show();
        } else {
            switch (option) {
                case "Download":
                    if (videoUrl != null && !videoUrl.contains("playercdn")) {
                        downloadMode = true;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fetchSource(requestHeaders, videoUrl);
                            }
                        }, Constant.DELAY_MODE);
                    } else {
                        startDownload(movie.getVideoToken());
                    }
                    break;
                default:
                    playOrOpenPage(movie.getVideoToken());
                    break;
            }
        }
    }

    private void loadRewardedAd() {
        rewardedVideoAd.loadAd(Constant.ADMOB_ID_REWARDED,
                new AdRequest.Builder().build());
    }

    /**
     * Method untuk handle klick tombol play.
     */
    private void playOrOpenPage(String url) {
        if (url != null) {

            final Map<String, String> headers = new HashMap<>();
            headers.put("Referer", Constant.REF_URL);

            // reuse the server list if it was already fetched
            if (serverDialog != null) {
                serverDialog.show();
            } else {
                downloadMode = false;
                if (Constant.GRAB_MODE.equals("fast")) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fetchSource(requestHeaders, authKey + "&t=" + timeToken);
                        }
                    }, Constant.DELAY_MODE);
                } else {
                    loadWebPage(url, headers);
                }
            }
        }
    }

    /**
     * Method untuk handle klick tombol download.
     */
    private void startDownload(final String url) {
        downloadMode = true;
        final Map<String, String> headers = new HashMap<>();
        headers.put("Referer", Constant.REF_URL);

        if (Constant.GRAB_MODE.equals("fast")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchSource(requestHeaders, authKey + "&t=" + timeToken);
                }
            }, Constant.DELAY_MODE);
        } else {
            loadWebPage(url, headers);
        }
    }

    /**
     * chromecast session setup
     */
    private boolean checkPlayServices() {
        // check that the device has play services available.
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);

        if (result != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(result)) {
                GoogleApiAvailability.getInstance().getErrorDialog(this, result, 9000).show();
            } else {
                Log.i("MovieActivity", "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /*
    Intialise for video cast
     */
    private void setupCast() {
        sessionListener = new SessionManagerListener() {
            private void startPlaybackLocal() {
                // Start local playback
                playbackMode = PlaybackMode.LOCAL;
                invalidateOptionsMenu();
            }

            private void startPlaybackCast(CastSession session) {
                // Start cast playback
                castSession = session;
                playbackMode = PlaybackMode.REMOTE;
                invalidateOptionsMenu();
            }

            // session ended: fall back to local playback
            public void handleEnded(CastSession session, int error) {
                startPlaybackLocal();
            }

            // session resumed: play on the cast device
            public void handleResumed(CastSession session, boolean wasSuspended) {
                startPlaybackCast(session);
            }

            public void handleResuming(CastSession session, String sessionId) {
            }

            public void handleSuspended(CastSession session, int reason) {
            }

            // resume failed: fall back to local playback
            public void handleResumeFailed(CastSession session, int error) {
                startPlaybackLocal();
            }

            // session started: play on the cast device
            public void handleStarted(CastSession session, String sessionId) {
                startPlaybackCast(session);
            }

            // start failed: fall back to local playback
            public void handleStartFailed(CastSession session, int error) {
                startPlaybackLocal();
            }

            public void handleStarting(CastSession session) {
            }

            public void handleEnding(CastSession session) {
            }

            @Override
            public void onSessionStarting(Session session) {
                handleStarting((CastSession) session);
            }

            @Override
            public void onSessionResumeFailed(Session session, int error) {
                handleResumeFailed((CastSession) session, error);
            }

            @Override
            public void onSessionStarted(Session session, String sessionId) {
                handleStarted((CastSession) session, sessionId);
            }

            @Override
            public void onSessionEnding(Session session) {
                handleEnding((CastSession) session);
            }

            @Override
            public void onSessionStartFailed(Session session, int error) {
                handleStartFailed((CastSession) session, error);
            }

            @Override
            public void onSessionResumed(Session session, boolean wasSuspended) {
                handleResumed((CastSession) session, wasSuspended);
            }

            @Override
            public void onSessionResuming(Session session, String sessionId) {
                handleResuming((CastSession) session, sessionId);
            }

            @Override
            public void onSessionEnded(Session session, int error) {
                handleEnded((CastSession) session, error);
            }

            @Override
            public void onSessionSuspended(Session session, int reason) {
                handleSuspended((CastSession) session, reason);
            }
        };
    }

    //Open browser for download action
    private void openDownloadLink(String url) {

        String code = CommonUtils.encodeBase64(url);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(Constant.MOV_DOWN_TRIGGER + Uri.encode(title) + "&code=" + code));
        startActivity(intent);
    }

    private void showLoading() {
        if (!isFinishing()) {
            if (!loadingDialog.isShowing()) loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    private void showPlayOptions() {

        final String videoToken = movie.getVideoToken();
        if (!Constant.MESSAGE_STATUS.equals("good")) {
            try {
                Intent youtube = new Intent(Intent.ACTION_VIEW, Uri.parse(movie.getVideoUrl()));
                youtube.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                launchAfterRewardedAd(youtube);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(MovieActivity.this, "Please Install Youtube to Play Videos", Toast.LENGTH_LONG).show();
            }
        } else if (videoToken.contains("vnd.youtube")) {
            try {
                Intent youtube = new Intent(Intent.ACTION_VIEW, Uri.parse(videoToken));
                youtube.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                launchAfterRewardedAd(youtube);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(MovieActivity.this, "Please Install Youtube to Play Videos", Toast.LENGTH_LONG).show();
            }
        } else {
            AlertDialog.Builder playDialog = new AlertDialog.Builder(MovieActivity.this);
            String[] linkOptions = new String[]{"Trailer", "Play", "Download"};

            if (movie.getVideoToken().contains("vnd.youtube") && !Constant.MESSAGE_STATUS.equals("good")) {
                // hide download for youtube
                linkOptions = new String[]{"Trailer", "Play"};
            }

            final List<String> optionList = new ArrayList<>();
            Collections.addAll(optionList, linkOptions);

            playDialog.setItems(linkOptions, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (optionList.get(which)) {
                        case "Trailer":
                            try {
                                Intent youtube = new Intent(Intent.ACTION_VIEW, Uri.parse(movie.getVideoTrailer()));
                                youtube.setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(youtube);
                            } catch (ActivityNotFoundException ex) {
                                Toast.makeText(MovieActivity.this, "Please Install Youtube to Play Videos", Toast.LENGTH_LONG).show();
                            }
                            break;
                        default:
                            handlePlayClick(optionList.get(which));
                    }
                }
            });

            if (!isFinishing()) {
                playDialog.create().show();
            }
        }
    }

    /*
    Check for android data network
     */
    private boolean isOnMobileData() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {

            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo == null) {
                return false;
            }
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return false;
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;
    }

    /*
    // Initialise for loading dialog
     */
    private void setupLoadingDialog() {
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setIndeterminate(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        loadingDialog.setMessage("Loading...");
    }

    /*
    Load backdrop image
     */
    private void loadBackdrop() {

        final ImageView backdrop = findViewById(R.id.backdrop);
        if (Constant.MESSAGE_STATUS.equals("good")) {
            Picasso.with(backdrop.getContext())
                    .load(posterUrl)
                    .error(android.R.color.transparent)
                    .placeholder(android.R.color.transparent)
                    .into(backdrop);
        } else {
            int max_char = 17;
            int title_length = title.length();
            title_length = title_length <= max_char ? title_length : max_char;
            backdrop.setImageDrawable(letterTileProvider.createTile(title.substring(0, title_length)));
        }

    }

    /*
    Stores this movie in the given list of the database
     */
    public void addToList(String listName, Boolean showStatus) {
        MovieRecord record = new MovieRecord(String.valueOf(movie.getId()), title, movie.getVideoThumbnail(),
                synopsis,
                actors,
                movie.getVideoYear(),
                country,
                genre,
                rating,
                directors,
                movie.getVideoUrl(),
                movie.getVideoDuration(),
                movie.getVideoToken(),
                movie.getVideoSource()
        );
        favoritesDb.insertMovie(record, listName);
        if (showStatus)
            showToast(movie.getVideoTitle() + " Added to Favorite");
    }

    private void loadBannerAd() {
        if (Constant.ADS_DETAIL_TYPE.equals("ADMOB")) {
            // Add a Banner View
            LinearLayout adContainer = findViewById(R.id.adView);

            bannerAdView = new com.google.android.gms.ads.AdView(this);
            bannerAdView.setAdUnitId(Constant.ADMOB_ID_BANNER);
            bannerAdView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);

            // Add the AdView to the view hierarchy.
            adContainer.addView(bannerAdView);

            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Start loading the ad.
            bannerAdView.loadAd(adRequest);
        } else if (Constant.ADS_DETAIL_TYPE.equals("FB")) {
            // FB Ads
            fbBannerAd = new AdView(this, Constant.FB_BANNER, AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.adView);

            // Add the banner ad to the ad container.
            adContainer.addView(fbBannerAd);
            fbBannerAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            fbBannerAd.loadAd();
        }
    }

    public void setupSearchView() {
        searchView = findViewById(R.id.search_view_detail);
        searchView.setVoiceSearch(true);
        searchView.setCursorDrawable(R.drawable.custom_cursor);
        searchView.setEllipsize(true);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (query != null) {
                    Intent i = new Intent(getApplicationContext(), SearchActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("strQuery", query);
                    i.putExtra("strType", "search");
                    startActivity(i);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {

            }
        });
    }

    public void fetchSource(final Map<String, String> headers, String url) {
        showLoading();

        Constant.REF_URL = movie.getVideoToken();
        sourceCall = ApiClient.createStreamService().fetchStream(headers, url);
        sourceCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String responseText = response.body().string();
                        if (responseText.length() > 10) {

                            if (!downloadMode) {
                                fetchServers(responseText);
                            } else {
                                openDownloadLink(responseText);
                                hideLoading();
                            }
                        } else {
                            if (!responseText.equals("OK")) {
                                hideLoading();
                                CommonUtils.showAlertDialog(false, "Source Movie Errors!, Please try again tummorow!", "Source Error!", MovieActivity.this);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        hideLoading();
                        CommonUtils.showAlertDialog(false, "Source Movie Errors!, Please try again tummorow!", "Source Error!", MovieActivity.this);
                    }
                } else {
                    hideLoading();
                    CommonUtils.showAlertDialog(false, "Source Movie Errors!, Please try again tummorow!", "Source Error!", MovieActivity.this);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("getAjax", "Failed!");
                Log.d("getAjax", t.getMessage());
                hideLoading();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Constant.CAST_SUPPORTED) {
            try {
                CastContext.getSharedInstance(this).getSessionManager();
            } catch (Exception e) {
                Log.d("Cast", "CAST NOT SUPPORTED!");
            }
        }
        super.onCreate(savedInstanceState);
        if (Constant.CAST_SUPPORTED) {
            setContentView(R.layout.activity_detail);
        } else {
            setContentView(R.layout.activity_detail_nocast);
        }

        Toolbar toolbar = findViewById(R.id.toolbar_movie_detail);

        favoritesDb = new DatabaseHelper(this);
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        loadRewardedAd();

        final TextView txtTitle = findViewById(R.id.txt_title);

        letterTileProvider = new TextDrawableFactory(this);

        final TextView txtSynopsis = findViewById(R.id.movDescription);
        final TextView txtStar = findViewById(R.id.txtStar);
        final TextView txtGenre = findViewById(R.id.txtGenre);
        final TextView txtCountry = findViewById(R.id.txtCountry);

        FloatingActionButton playButton = findViewById(R.id.fabPlay);
        loveButton = findViewById(R.id.fabLove);

        LinearLayout adcontainer = findViewById(R.id.native_ad_container_first);

        starButton = findViewById(R.id.btn_star);
        genreButton = findViewById(R.id.btn_genre);
        countryButton = findViewById(R.id.btn_country);
        downloadButton = findViewById(R.id.btn_down);
        webView = findViewById(R.id.webView);

        webView = new WebView(this);
        webView.setVisibility(View.INVISIBLE);

        genreButton.setOnClickListener(categoryClickListener);
        countryButton.setOnClickListener(categoryClickListener);
        downloadButton.setOnClickListener(categoryClickListener);

        // Assign movie detail
        movie = (Movie) getIntent().getSerializableExtra("movie_data");
        title = movie.getVideoTitle();
        posterUrl = movie.getVideoCover();
        catId = movie.getCatId();
        synopsis = movie.getVideoDescription();
        rating = movie.getVideoRating();
        country = movie.getVideoCountry();
        // keep only the first entry
        country = country.split(",")[0];
        genre = movie.getCategoryName();
        genre = genre.split(",")[0];

        RelativeLayout downLayout = findViewById(R.id.down_layout);
        downLayout.setVisibility(View.GONE);

        timeToken = String.valueOf(new Timestamp(System.currentTimeMillis()).getTime());
        timeToken = CommonUtils.truncate(timeToken, 10);
        if (movie.getVideoSource() == null) {
            authKey = "88AASKKSNMS2";
        } else {
            authKey = movie.getVideoSource();
        }

        String os = System.getProperty("http.agent");
        String computedOS = CommonUtils.extractBetween(os, "\\(", "\\)");
        String userAgent = "Mozilla/5.0 (" + computedOS + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.91 Mobile Safari/535.19";

        requestHeaders = new HashMap<>();
        requestHeaders.put("Origin", Constant.MOV_ORIGIN);
        requestHeaders.put("Referer", movie.getVideoToken());
        requestHeaders.put("User-Agent", userAgent);
        requestHeaders.put("Accept", " */*");

        // Set search view
        setupSearchView();

        // Set the support Action Bar to our newly created toolbar
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        //Show the back button on App Bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //Setting a click listener for the Toolbar's navigation icon
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Backdrop image loading
        loadBackdrop();

        txtStar.setText("N/A");
        if (!rating.equals("")) {
            txtStar.setText(rating + "/10");
        }
        final String textTitle = title + " (" + movie.getVideoYear() + ")";

        txtGenre.setText(CommonUtils.truncate(genre, 6));
        txtCountry.setText(country);

        txtTitle.setText(textTitle);
        loadActors();
        loadDirectors();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtSynopsis.setText(Html.fromHtml(synopsis, Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtSynopsis.setText(Html.fromHtml(synopsis));
        }

        loadingDialog = new ProgressDialog(this);

        setLoveIcon(isInList("Favorites"));

        playButton.setOnClickListener(playClickListener);
        loveButton.setOnClickListener(favoriteClickListener);
        setupRelated();

        playbackMode = PlaybackMode.LOCAL;

        // if nocast, just skip all request
        if (Constant.CAST_SUPPORTED && checkPlayServices()) {
            try {
                castAvailable = true;

                setupCast();

                castContext = CastContext.getSharedInstance(this);
                castSession = castContext.getSessionManager()
                        .getCurrentCastSession();
            } catch (Exception e) {
                Log.d("Cast", "CAST NOT SUPPORTED!");
                e.printStackTrace();
                castAvailable = false;
            }
        }

        //Load Banner Ads in List Item Details
        loadBannerAd();

        loadNativeAd(adcontainer, nativeAd);

        if (!isInList("Recents")) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    addToList("Recents", false);
                }
            };
            new Thread(r).start();
        } else {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    removeFromList("Recents", false);
                    addToList("Recents", false);
                }
            };
            new Thread(r).start();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        if (castAvailable) {
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(),
                    menu, R.id.media_route_menu_item);
        }
        //Search Start
        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);
        //Search End

        return true;
    }

    // true if this movie is stored in the given list
    public boolean isInList(String list) {
        return favoritesDb.getMoviesByTitle(title, list).size() != 0;
    }

    public void loadDirectors() {
        directorsList = findViewById(R.id.movDirectorDetail);
        TextView txtDirector = findViewById(R.id.movDirector);
        directors = movie.getSongProduction();

        String[] items = directors.split(",");
        final List<String> directorList = new ArrayList<>();
        if (items[0].equals("")) {
            txtDirector.setVisibility(View.GONE);
            directorsList.setVisibility(View.GONE);
        }
        Collections.addAll(directorList, items);
        LinearLayoutManager directorsLayoutManager = new LinearLayoutManager(this);
        directorsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        directorsList.setHasFixedSize(true);
        directorsList.setLayoutManager(directorsLayoutManager);

        GenreAdapter rAdapter = new GenreAdapter(directorList);
        directorsList.setAdapter(rAdapter);
        // Add on touch listener
        directorsList.addOnItemTouchListener(new RecyclerTouchListener(this,
                directorsList, new RecyclerTouchListener.ClickCallback() {
            @Override
            public void onClick(View view, final int position) {
                String name = directorList.get(position);
                Intent i = new Intent(getApplicationContext(), SearchActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("strQuery", name);
                i.putExtra("strType", "director");
                startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    public void loadRelated(String url) {
        String updatedUrl = url + "&c=" + Constant.PACK_NAME;
        relatedCall = ApiClient.createMovieService().getMovies(updatedUrl);
        relatedCall.enqueue(new Callback<ResultResponse>() {
            @Override
            public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
                ResultResponse jsonResp = response.body();
                if (jsonResp != null) {
                    final List<Movie> movies = new ArrayList<>(jsonResp.getResult());
                    relatedAdapter.setPage(movies, 1);
                    relatedList.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(),
                            relatedList, new RecyclerTouchListener.ClickCallback() {
                        @Override
                        public void onClick(View view, final int position) {
                            final Movie videoData = movies.get(position);
                            Intent i = new Intent(getApplicationContext(), MovieActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            i.putExtra("movie_data", videoData);
                            startActivity(i);
                        }

                        @Override
                        public void onLongClick(View view, int position) {
                        }
                    }));
                }
            }

            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {
            }
        });
    }

    // Removes this movie from the given list of the database
    public void removeFromList(String listName, Boolean showStatus) {
        favoritesDb.deleteMovie(movie.getVideoTitle(), listName);
        if (showStatus)
            showToast(movie.getVideoTitle() + " Removed!");
    }

    /*
    Load actors using recycler list
     */
    public void loadActors() {
        actorsList = findViewById(R.id.movActorsDetail);
        TextView txtActor = findViewById(R.id.movActors);
        actors = movie.getSongThemes();

        final String[] items = actors.split(",");
        final List<String> actorList = new ArrayList<>();
        if (items[0].equals("")) {
            txtActor.setVisibility(View.GONE);
            actorsList.setVisibility(View.GONE);
        }
        Collections.addAll(actorList, items);

        LinearLayoutManager actorsLayoutManager = new LinearLayoutManager(this);
        actorsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        actorsList.setHasFixedSize(true);
        actorsList.setLayoutManager(actorsLayoutManager);

        GenreAdapter rAdapter = new GenreAdapter(actorList);
        actorsList.setAdapter(rAdapter);
        // Add on touch listener
        actorsList.addOnItemTouchListener(new RecyclerTouchListener(this,
                actorsList, new RecyclerTouchListener.ClickCallback() {
            @Override
            public void onClick(View view, int position) {
                String name = actorList.get(position);
                Intent i = new Intent(getApplicationContext(), SearchActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("strQuery", name);
                i.putExtra("strType", "actor");
                startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /*
    Fetch the servers for the token and let the user pick a source
     */
    public void fetchServers(final String videoToken) {
        String url = Constant.BASE_URL + Constant.POST_DATA_URL;

        if (playbackMode == PlaybackMode.REMOTE) {
            url = url + "?cast";
        }

        serverCall = ApiClient.createStreamService().postVideoSources(url, videoToken);
        serverCall.enqueue(new Callback<VideoData>() {
            @Override
            public void onResponse(Call<VideoData> call, Response<VideoData> response) {
                hideLoading();
                final VideoData results = response.body();
                if (results != null && results.getServers() != null) {
                    final List<Server> servers = results.getServers();
                    final List<Caption> captionList = results.getCaptions();
                    captions = captionList;
                    List<String> serverNames = new ArrayList<>();
                    playlistUris = results.getBackups();
                    for (Server server : servers) {
                        List<Source> sources = server.getSources();
                        String quality = sources.get(sources.size() - 1).getLabel();
                        serverNames.add(server.getName() + " [" + quality + "]");
                    }

                    serverDialog = new AlertDialog.Builder(MovieActivity.this);
                    serverDialog.setTitle("Choose Server");
                    String[] serverNameArray = new String[serverNames.size()];
                    serverNameArray = serverNames.toArray(serverNameArray);
                    serverDialog.setItems(serverNameArray, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final List<Source> sourceList = servers.get(which).getSources();

                            List<String> qualityLabels = new ArrayList<>();
                            for (Source source : sourceList) {
                                qualityLabels.add(source.getLabel());
                            }

                            qualityDialog = new AlertDialog.Builder(MovieActivity.this);
                            qualityDialog.setTitle(servers.get(which).getName());
                            String[] qualityLabelArray = new String[qualityLabels.size()];
                            qualityLabelArray = qualityLabels.toArray(qualityLabelArray);
                            qualityDialog.setItems(qualityLabelArray, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    resolveAndPlay(sourceList.get(which).getFile(), captionList);
                                }
                            });

                            if (!isFinishing()) {
                                qualityDialog.create().show();
                            }
                        }
                    });

                    if (!isFinishing()) {
                        serverDialog.create().show();
                    }
                } else {
                    hideLoading();
                    if (!isFinishing()) {
                        CommonUtils.showAlertDialog(false, "Oops! Video Error Please Try Again Later", "Movies Error!", MovieActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<VideoData> call, Throwable t) {
                Log.d("getAjax", "Failed! " + videoToken);
                hideLoading();
                if (!isFinishing()) {
                    CommonUtils.showAlertDialog(false, "Oops! Video Error Please Try Again Later", "Movies Error!", MovieActivity.this);
                }
            }
        });
    }

    public void setupRelated() {
        relatedList = findViewById(R.id.relatedRecyclerView);
        relatedAdapter = new MovieAdapter();
        LinearLayoutManager relatedLayoutManager = new LinearLayoutManager(getApplicationContext());
        relatedLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        relatedList.setHasFixedSize(true);
        relatedList.setLayoutManager(relatedLayoutManager);
        relatedList.setAdapter(relatedAdapter);

        String relatedUrl = Constant.SEARCH_URL + "search&q=" + Uri.encode(title) + "&abc=" + Constant.DEVICE_NAME + "&page=1";
        loadRelated(relatedUrl);
    }

    /**
     * Cancels the pending network calls.
     * Called from onDestroy/onPause
     */
    public void cancelRequests() {
        if (relatedCall != null)
            relatedCall.cancel();
        if (sourceCall != null)
            sourceCall.cancel();
        if (serverCall != null)
            serverCall.cancel();

    }

    @Override
    public void onDestroy() {
        cancelRequests();

        if (bannerAdView != null) {
            bannerAdView.destroy();
        }

        if (fbBannerAd != null) {
            fbBannerAd.destroy();
        }

        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        if (bannerAdView != null) {
            bannerAdView.pause();
        }

        if (Constant.CAST_SUPPORTED && castContext != null) {
            castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        }

        cancelRequests();
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.d("MovieActivity", "onResume() was called");
        setupLoadingDialog();
        hideLoading();

        if (Constant.CAST_SUPPORTED && castContext != null) {
            castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
            if (castSession != null && castSession.isConnected()) {
                Log.d("MovieActivity", "CAST IS RECONNECTED");
                playbackMode = PlaybackMode.REMOTE;
            } else {
                Log.d("MovieActivity", "CAST IS DISCONNECTED");
                playbackMode = PlaybackMode.LOCAL;
            }
        }

        if (bannerAdView != null) {
            bannerAdView.resume();
        }
        super.onResume();
    }
}
