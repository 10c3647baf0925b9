/*
 * Runs the app's splash screen. It fetches ad settings from a remote endpoint, stores ad unit IDs
 * and counters in static Utils fields, then tries one splash ad before opening GetActivity. The
 * ads are tried in order: a Facebook interstitial when its ID is set, otherwise AppLovin, then a
 * Google app-open ad, a second app-open ID, and finally a Google interstitial, with each load
 * failure calling the next step. Each dismissal, show failure, final failure, the 3 s offline
 * delay or the 8 s timer ends in CallIntent. Three shared flags decide which of these runs:
 * adsload blocks the timer, showads blocks late ads, and intentpass blocks a second navigation.
 */
package galdafen.logomaker.esportdesigner.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import galdafen.logomaker.esportdesigner.R;
import galdafen.logomaker.esportdesigner.newadsdemo.AESUtils;
import galdafen.logomaker.esportdesigner.newadsdemo.PreloadDialog;
import galdafen.logomaker.esportdesigner.newadsdemo.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its lifetime is a race between the ad chain and two timers. Whichever reaches CallIntent first
 * opens the next screen, and the flags CallIntent sets make every later arrival do nothing.
 */
public class Splash extends AppCompatActivity {

    /**
     * Set to true once a splash ad is shown or navigation has started. The 8 s timer only
     * navigates while this is still false.
     */
    public boolean adsload = false;
    /**
     * Main-looper handler that receives the single empty message sent by the 8 s thread. It is
     * assigned right after that thread starts, and the thread only reads it after its 8 s sleep.
     */
    private Handler mHandler;
    /**
     * Static, so other screens can read it after navigation. CallIntent sets it true only when the
     * splash ends because a shown ad was dismissed (paths 3, 4, 6 and 9), and false otherwise.
     */
    public static boolean MainActAds = false;
    /**
     * Latest app-open ad delivered by LoadAppOpen or App_open_Fail. showAdIfAvailable shows it,
     * and navigates at once while it is still null.
     */
    private AppOpenAd appOpenAd;
    /**
     * Cleared by CallIntent so that an ad which finishes loading after navigation is not shown
     * over the next screen.
     */
    private boolean showads = true;
    /**
     * Holds the most recent app-open load callback; App_open_Fail replaces the one created by
     * LoadAppOpen.
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Loading dialog shown just before a Google interstitial or app-open ad. It is dismissed on
     * each outcome of those ads and again in CallIntent.
     */
    private PreloadDialog myAdsDialog;
    /**
     * True until CallIntent runs. The ad callbacks and the offline delay check it, so once
     * navigation has happened they do not open GetActivity a second time.
     */
    private boolean intentpass = true;
    /** The settings request's queue, stopped when the splash is destroyed. */
    private RequestQueue volleyQueue;
    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        myAdsDialog = new PreloadDialog(Splash.this);

        // The screen width is published through the static Utils.width. The splash flags and
        // cached native ads are reset because static fields survive in the process from an earlier
        // launch.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Utils.width = metrics.widthPixels;
        Utils.LoadingAllData = false;
        Utils.AdsOpenIntrestial = true;
        Utils.OpenAllData = false;
        Utils.GoogleNativeSmall = null;
        Utils.GoogleNativeBig = null;


        // Google Mobile Ads is started before any Google load in the chain. The completion
        // callback is empty, so nothing waits for initialization to finish.
        MobileAds.initialize(Splash.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });


        // Online, the settings request drives the ad chain. Offline, no request is made and no ad
        // is tried: after 3 s both ad flags are cleared and CallIntent(1) runs, unless another
        // path has already navigated.
        if (Utils.isOnline(this)){
            getAdsData(this);
        }else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.OpenAllData = false;
                    Utils.AdsOpenIntrestial = false;
                    if (intentpass){
                        CallIntent(1);
                    }

                }
            }, 3000);
        }

        // Fallback timer. A background thread sleeps 8 s so the UI thread is not blocked, then
        // posts one message. If no ad is on screen and nothing has navigated yet, the handler
        // moves on with CallIntent(2).
        Thread welcomeThread = new Thread() {
            public void run() {
                try {
                    super.run();
                    sleep(8000);
                } catch (Exception e) {
                    Log.e("aaaaaa Welcome:", e.toString());
                }
                try {
                    // Sent from the worker thread. mHandler runs handleMessage on the main looper,
                    // so CallIntent and its dialog and activity work happen on the UI thread.
                    Message msg = mHandler.obtainMessage();
                    mHandler.sendMessage(msg);
                } catch (NullPointerException e) {
                    Log.e("aaaaaa Handler:", e.toString());
                }
            }
        };
        welcomeThread.start();
        // Bound explicitly to the main looper, because it is created on the UI thread but receives
        // its message from welcomeThread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.e("aaaaaa", "handleMessage: " + msg.what);
                // adsload is true when an ad is on screen, whose own dismissal will navigate, or
                // when CallIntent or a redirect has already run. CallIntent also sets adsload, so
                // the timer can never navigate twice.
                if (!adsload) {
                    CallIntent(2);
                } else {
                    Log.e("aaaaaa", "handleMessage:1 " + msg.what);
                }
            }
        };
    }

    /**
     * POSTs the app's identity to the settings endpoint. On a parsed response it copies ad IDs,
     * counters and colours into Utils, then starts the ad chain with fetchAd. A network error is
     * ignored, and a JSONException stops processing before fetchAd; in both cases the 8 s timer
     * navigates instead.
     */
    public void getAdsData(Activity activity) {
        volleyQueue = Volley.newRequestQueue(activity);
        // The endpoint address is stored encrypted and decrypted through AESUtils. If decryption
        // throws, the trace is printed and URL keeps its original value.
        String URL = "53CF096A7892548C91F90E35C99C5044A4C8F7A55C22CC951F2A2AB747C5E91B";
        try {
            URL = AESUtils.decrypt(URL);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StringRequest request=new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // getString, getInt and getJSONObject throw JSONException on a missing key.
                    // For example, a response with ads_status but without ads_second or data stops
                    // here, and fetchAd is never called.
                    JSONObject json = new JSONObject(response);
                    if (json.has("ads_status")) {
                        Utils.ads_status = json.getString("ads_status");
                        Log.e("sasas", "onResponse: "+Utils.ads_status);
                        Utils.Time_interval = json.getInt("ads_second");
                        JSONObject object = json.getJSONObject("data");
                        // A non-empty "redirect" is used as a Play Store package name. All IDs are
                        // cleared, the store listing is opened and the splash ends there: no ad
                        // and no timer navigation follow.
                        if (object.has("redirect") && !object.getString("redirect").equals("")) {
                            Utils.Google_Intertitial_Splash = "";
                            Utils.Google_App_open = "";
                            Utils.Google_App_open_Fail = "";
                            Utils.Google_App_open_splash = "";
                            Utils.Google_App_open_splash_Fail = "";
                            Utils.Google_Banner = "";
                            Utils.Google_Native = "";
                            Utils.Google_Native_Fail = "";
                            Utils.Google_Native_Banner = "";
                            Utils.Google_Native_Banner_Fail = "";
                            Utils.Google_Intertitial = "";
                            Utils.Google_Intertitial_Fail = "";
                            Utils.Google_Intertitial_Back = "";
                            Utils.AppLovin_Native = "";
                            Utils.AppLovin_Interstitial_Back = "";
                            Utils.AppLovin_Native_Banner = "";
                            Utils.AppLovin_Banner = "";
                            Utils.AppLovin_Interstitial = "";
                            Utils.AppLovin_Interstitial_Splash = "";
                            Utils.FB_Interstitial = "";
                            Utils.FB_Interstitial_Back = "";
                            Utils.FB_Interstitial_Splash = "";
                            Utils.FB_Banner = "";
                            Utils.FB_Native = "";
                            Utils.FB_Native_Banner = "";
                            Utils.native_button_color = "";
                            Utils.native_bg_color = "";
                            Utils.native_button_text_color = "";
                            safedk_Splash_startActivity_00178cb21de22876becbd4a7671ae809(Splash.this,new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + object.getString("redirect"))));
                            finish();
                            adsload = true;
                            return;
                        }

                        // Ad_Count is set here only briefly; it is recomputed a few lines below
                        // once the first-click offset is known.
                        if (object.has("ads_click")) {
                            Utils.Ad_Click = object.getInt("ads_click");
                            Utils.Ad_Count = Utils.Ad_Click;
                        }

                        // An empty string is skipped before getInt, because getInt would throw on
                        // it and abort the rest of the response.
                        if (object.has("ads_first_click_interstitial")) {
                            if (!object.getString("ads_first_click_interstitial").equals("")) {
                                Utils.ads_first_click_interstitial = object.getInt("ads_first_click_interstitial");
                            }
                        }
                        // Recomputed from whatever Ad_Click and ads_first_click_interstitial now
                        // hold, including values kept from earlier when the keys are absent. For
                        // example, ads_click 5 and ads_first_click_interstitial 2 give Ad_Count 3.
                        Utils.Ad_Count = Utils.Ad_Click - Utils.ads_first_click_interstitial;

                        // Only the exact lowercase "on" enables ads. Any other value, including
                        // "On", takes the else branch and clears every ID.
                        if (Utils.ads_status.equals("on")) {
                            Utils.CheckOnOff = true;

                            // Every key below follows the same rule: it is copied into Utils only
                            // when present and non-empty, so an empty or missing value keeps
                            // whatever Utils already held.
                            if (object.has("dialog")) {
                                String dialog = object.getString("dialog");
                                if (!dialog.equals("")) {
                                    Utils.dialog = dialog;
                                }
                            }

                            if (object.has("google_interstitial")) {
                                String Google_Intertitial_data = object.getString("google_interstitial");
                                if (!Google_Intertitial_data.equals("")) {
                                    Utils.Google_Intertitial = Google_Intertitial_data;
                                }
                            }

                            if (object.has("google_interstitial_fail")) {
                                String Google_Intertitial_data = object.getString("google_interstitial_fail");
                                if (!Google_Intertitial_data.equals("")) {
                                    Utils.Google_Intertitial_Fail = Google_Intertitial_data;
                                }
                            }

                            if (object.has("google_interstitial_back")) {
                                String Google_Intertitial_data = object.getString("google_interstitial_back");
                                if (!Google_Intertitial_data.equals("")) {
                                    Utils.Google_Intertitial_Back = Google_Intertitial_data;
                                }
                            }

                            if (object.has("google_banner")) {
                                String Google_Banner = object.getString("google_banner");
                                if (!Google_Banner.equals("")) {
                                    Utils.Google_Banner = Google_Banner;
                                }
                            }

                            if (object.has("google_native")) {
                                String Google_Native = object.getString("google_native");
                                if (!Google_Native.equals("")) {
                                    Utils.Google_Native = Google_Native;
                                }
                            }

                            if (object.has("google_native_fail")) {
                                String Google_Native_Fail = object.getString("google_native_fail");
                                if (!Google_Native_Fail.equals("")) {
                                    Utils.Google_Native_Fail = Google_Native_Fail;
                                }
                            }

                            if (object.has("google_native_banner")) {
                                String Google_Native_Banner = object.getString("google_native_banner");
                                if (!Google_Native_Banner.equals("")) {
                                    Utils.Google_Native_Banner = Google_Native_Banner;
                                }
                            }

                            if (object.has("google_native_banner_fail")) {
                                String Google_Native_Banner_Fail = object.getString("google_native_banner_fail");
                                if (!Google_Native_Banner_Fail.equals("")) {
                                    Utils.Google_Native_Banner_Fail = Google_Native_Banner_Fail;
                                }
                            }

                            // Unlike its neighbours, google_interstitial_splash is copied even
                            // when empty, which can leave the last step of the splash chain with
                            // an empty ID.
                            if (object.has("google_interstitial_splash")) {
                                Utils.Google_Intertitial_Splash = object.getString("google_interstitial_splash");
                            }

                            if (object.has("google_app_open_splash")) {
                                if (!object.getString("google_app_open_splash").equals("")) {
                                    Utils.Google_App_open_splash = object.getString("google_app_open_splash");
                                }
                            }

                            if (object.has("google_app_open_splash_fail")) {
                                if (!object.getString("google_app_open_splash_fail").equals("")) {
                                    Utils.Google_App_open_splash_Fail = object.getString("google_app_open_splash_fail");
                                }
                            }

                            if (object.has("google_app_open")) {
                                String AppOpen = object.getString("google_app_open");

                                if (!AppOpen.equals("")) {
                                    Utils.Google_App_open = AppOpen;
                                }
                            }

                            if (object.has("google_app_open_fail")) {
                                String AppOpen_Fail = object.getString("google_app_open_fail");
                                if (!AppOpen_Fail.equals("")) {
                                    Utils.Google_App_open_Fail = AppOpen_Fail;
                                }
                            }
                            if (object.has("native_button_color")) {
                                String native_button_color = object.getString("native_button_color");
                                if (!native_button_color.equals("")) {
                                    Utils.native_button_color = native_button_color;
                                }
                            }
                            if (object.has("native_button_text_color")) {
                                String native_button_text_color = object.getString("native_button_text_color");
                                if (!native_button_text_color.equals("")) {
                                    Utils.native_button_text_color = native_button_text_color;
                                }
                            }
                            if (object.has("native_bg_color")) {
                                String native_bg_color = object.getString("native_bg_color");
                                if (!native_bg_color.equals("")) {
                                    Utils.native_bg_color = native_bg_color;
                                }
                            }

                            if (object.has("applovin_back")) {
                                String applovin_back = object.getString("applovin_back");
                                if (!applovin_back.equals("")) {
                                    Utils.AppLovin_Interstitial_Back = applovin_back;
                                }
                            }

                            if (object.has("applovin_native")) {
                                String applovin_native = object.getString("applovin_native");
                                if (!applovin_native.equals("")) {
                                    Utils.AppLovin_Native = applovin_native;
                                }
                            }

                            if (object.has("applovin_native_banner")) {
                                String applovin_native_banner = object.getString("applovin_native_banner");
                                if (!applovin_native_banner.equals("")) {
                                    Utils.AppLovin_Native_Banner = applovin_native_banner;
                                }
                            }

                            if (object.has("applovin_interstitial")) {
                                String applovin_interstitial = object.getString("applovin_interstitial");
                                if (!applovin_interstitial.equals("")) {
                                    Utils.AppLovin_Interstitial = applovin_interstitial;
                                }
                            }
                            if (object.has("applovin_banner")) {
                                String applovin_banner = object.getString("applovin_banner");
                                if (!applovin_banner.equals("")) {
                                    Utils.AppLovin_Banner = applovin_banner;
                                }
                            }

                            if (object.has("applovin_interstitial_splash")) {
                                String applovin_interstitial_splash = object.getString("applovin_interstitial_splash");
                                if (!applovin_interstitial_splash.equals("")) {
                                    Utils.AppLovin_Interstitial_Splash = applovin_interstitial_splash;
                                }
                            }
                            if (object.has("fb_interstitial")) {
                                String fb_interstitial = object.getString("fb_interstitial");
                                if (!fb_interstitial.equals("")) {
                                    Utils.FB_Interstitial = fb_interstitial;
                                }
                            }
                            if (object.has("fb_interstitial_back")) {
                                String fb_interstitial_back = object.getString("fb_interstitial_back");
                                if (!fb_interstitial_back.equals("")) {
                                    Utils.FB_Interstitial_Back = fb_interstitial_back;
                                }
                            }
                            if (object.has("fb_interstitial_splash")) {
                                String fb_interstitial_splash = object.getString("fb_interstitial_splash");
                                if (!fb_interstitial_splash.equals("")) {
                                    Utils.FB_Interstitial_Splash = fb_interstitial_splash;
                                }
                            }

                            if (object.has("fb_banner")) {
                                String fb_banner = object.getString("fb_banner");
                                if (!fb_banner.equals("")) {
                                    Utils.FB_Banner = fb_banner;
                                }
                            }

                            if (object.has("fb_native")) {
                                String fb_native = object.getString("fb_native");
                                if (!fb_native.equals("")) {
                                    Utils.FB_Native = fb_native;
                                }
                            }

                            if (object.has("fb_native_banner")) {
                                String fb_native_banner = object.getString("fb_native_banner");
                                if (!fb_native_banner.equals("")) {
                                    Utils.FB_Native_Banner = fb_native_banner;
                                }
                            }

                            // Utils.PreLoad runs unless dialog equals "on", "On" or "ON". Other
                            // casings such as "oN" still call it.
                            if (!Utils.dialog.equals("on")&& !Utils.dialog.equals("On")&& !Utils.dialog.equals("ON")){
                                Utils.PreLoad(Splash.this);
                            }
                            // Both native loads are started from here, and only then is
                            // LoadingAllData set true, after onCreate had reset it to false.
                            Utils.Nativeloadbig(Splash.this, true);
                            Utils.Nativeloadsmall(Splash.this, true);
                            Utils.LoadingAllData = true;
                        } else {
                            // With ads switched off, every ID and native colour is blanked.
                            // fetchAd then skips Facebook and AppLovin and reaches the Google
                            // steps with empty IDs.
                            Utils.Google_Intertitial_Splash = ("");
                            Utils.Google_App_open = ("");
                            Utils.Google_App_open_Fail = ("");
                            Utils.Google_App_open_splash = ("");
                            Utils.Google_App_open_splash_Fail = ("");
                            Utils.Google_Banner = ("");
                            Utils.Google_Native = ("");
                            Utils.Google_Native_Fail = ("");
                            Utils.Google_Native_Banner = ("");
                            Utils.Google_Native_Banner_Fail = ("");
                            Utils.Google_Intertitial = ("");
                            Utils.Google_Intertitial_Fail = ("");
                            Utils.Google_Intertitial_Back = ("");
                            Utils.AppLovin_Native = ("");
                            Utils.AppLovin_Interstitial_Back = ("");
                            Utils.AppLovin_Native_Banner = ("");
                            Utils.AppLovin_Banner = ("");
                            Utils.AppLovin_Interstitial = ("");
                            Utils.AppLovin_Interstitial_Splash = ("");
                            Utils.FB_Interstitial = ("");
                            Utils.FB_Interstitial_Back = ("");
                            Utils.FB_Interstitial_Splash = ("");
                            Utils.FB_Banner = ("");
                            Utils.FB_Native = ("");
                            Utils.FB_Native_Banner = ("");
                            Utils.native_button_color = ("");
                            Utils.native_bg_color = ("");
                            Utils.native_button_text_color = ("");
                        }
                    } else {
                        // With no ads_status key, the same clearing runs and nothing else in the
                        // response is read, including data and redirect.
                        Utils.Google_Intertitial_Splash = ("");
                        Utils.Google_App_open = ("");
                        Utils.Google_App_open_Fail = ("");
                        Utils.Google_App_open_splash = ("");
                        Utils.Google_App_open_splash_Fail = ("");
                        Utils.Google_Banner = ("");
                        Utils.Google_Native = ("");
                        Utils.Google_Native_Fail = ("");
                        Utils.Google_Native_Banner = ("");
                        Utils.Google_Native_Banner_Fail = ("");
                        Utils.Google_Intertitial = ("");
                        Utils.Google_Intertitial_Fail = ("");
                        Utils.Google_Intertitial_Back = ("");
                        Utils.AppLovin_Native = ("");
                        Utils.AppLovin_Interstitial_Back = ("");
                        Utils.AppLovin_Native_Banner = ("");
                        Utils.AppLovin_Banner = ("");
                        Utils.AppLovin_Interstitial = ("");
                        Utils.AppLovin_Interstitial_Splash = ("");
                        Utils.FB_Interstitial = ("");
                        Utils.FB_Interstitial_Back = ("");
                        Utils.FB_Interstitial_Splash = ("");
                        Utils.FB_Banner = ("");
                        Utils.FB_Native = ("");
                        Utils.FB_Native_Banner = ("");
                        Utils.native_button_color = ("");
                        Utils.native_bg_color = ("");
                        Utils.native_button_text_color = ("");
                    }
                    // Reached for every parsed response except a redirect. The ad chain starts
                    // only now, so each step reads the IDs just stored in Utils.
                    fetchAd();
                } catch (JSONException ignored) {
                }
            }

            // Same body as the static helper at the end of the class, declared inside the listener
            // and used for the redirect. It writes a fixed debug line through Logger.d, then
            // starts the activity unless intent is null.
            public void safedk_Splash_startActivity_00178cb21de22876becbd4a7671ae809(Splash activity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Llogocreator/logomaker/esportdesigner/Activity/Splash;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) return;
                activity.startActivity(intent);
            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }){
            @Override
            protected Map<String, String> getParams()
            {
                // Form fields of the POST. The package name is read when the request is sent; the
                // other values are constants.
                Map<String, String>  params = new HashMap<String, String>();
                params.put("appkey", "YOUR_APP_KEY");
                params.put("os", "android");
                params.put("ver","7.6");
                params.put("pkg_name",Splash.this.getPackageName());
                params.put("device","htc");

                return params;
            }
        };
        volleyQueue.add(request);
        volleyQueue.getCache().clear();

    }

    /**
     * First step of the chain. Facebook is tried only when its splash ID is non-empty; otherwise
     * AppLovin is tried, and it falls through to Google app-open when its own ID is empty.
     */
    private void fetchAd() {
        if (!Utils.FB_Interstitial_Splash.equals("")) {
            LoadFacebook();

        } else {
            LoadApplovin();

        }
    }

    public void LoadFacebook() {

        // Instantiate an InterstitialAd object.
        final InterstitialAd interstitialAd = new InterstitialAd(Splash.this, Utils.FB_Interstitial_Splash);

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("FFFBBBBB", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("FFFBBBBB", "Interstitial ad dismissed.");
                if (intentpass){
                    CallIntent(3);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FFFBBBBB", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // A Facebook failure goes straight to Google app-open, skipping AppLovin.
                LoadAppOpen();
            }

            // adsload is set only when the ad is shown, so an ad loaded in the background leaves
            // the 8 s timer to navigate.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                if (showads) {
                    // ProcessLifecycleOwner reports STARTED only while an activity of the app is
                    // visible, so an ad that finishes loading after the user has left is not
                    // shown.
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        adsload = true;
                        Utils.AdsOpenIntrestial = true;
                        interstitialAd.show();
                    }
                }


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("FFFBBBBB", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("FFFBBBBB", "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    public void LoadApplovin() {

        // AppLovin MAX step. With an empty ID, AdsOpenIntrestial is cleared and the chain
        // continues at LoadAppOpen without making a request.
        if (!Utils.AppLovin_Interstitial_Splash.equals("")) {

            Log.e("onAdLoaded: ", "vvvv");

            MaxInterstitialAd interstitialAd = new MaxInterstitialAd(Utils.AppLovin_Interstitial_Splash, Splash.this);

            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    Log.e("onAdLoaded: ", "aaaaa");
                    if (showads) {
                        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            // As in the Facebook path, adsload is set only when the ad is really
                            // shown; otherwise the 8 s timer still navigates.
                            adsload = true;
                            Utils.AdsOpenIntrestial = true;
                            interstitialAd.showAd();
                        }
                    }


                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    Log.e("onAdLoaded: ", "cccc");
                    // Closing a shown AppLovin ad is path 4, one of the four paths that set
                    // MainActAds.
                    Utils.AdsOpenIntrestial = false;
                    if (intentpass){
                        CallIntent(4);
                    }
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    Log.e("onAdLoaded: ", "ddddd");
                    // A load failure moves on to Google app-open, whereas a display failure below
                    // navigates directly instead of trying another network.
                    Utils.AdsOpenIntrestial = false;
                    LoadAppOpen();
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    Log.e("onAdLoaded: ", "eeee");
                    Utils.AdsOpenIntrestial = false;
                    if (intentpass){
                        CallIntent(5);
                    }
                }
            });

            interstitialAd.loadAd();

        } else {
            Utils.AdsOpenIntrestial = false;
            LoadAppOpen();
        }
    }

    public void LoadAppOpen() {
        // Requests a portrait app-open ad for Google_App_open_splash. On success the ad is stored
        // and shown at once through showAdIfAvailable; on failure App_open_Fail retries with the
        // fallback ID.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(ad);
                appOpenAd = ad;
                // Both flags are raised before the show. showAdIfAvailable and its callbacks lower
                // AdsOpenIntrestial again when there is no ad or once it closes.
                Utils.AdsOpenIntrestial = true;
                Utils.OpenAllData = true;
                showAdIfAvailable();

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error.
                super.onAdFailedToLoad(loadAdError);
                App_open_Fail();

            }

        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(this, Utils.Google_App_open_splash, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }


    public void App_open_Fail() {
        // Second app-open attempt, using Google_App_open_splash_Fail. Success behaves as in
        // LoadAppOpen, and failure leads to the last step, LoadGoogleInterstitial.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(ad);
                appOpenAd = ad;
                Utils.AdsOpenIntrestial = true;
                Utils.OpenAllData = true;
                showAdIfAvailable();

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error.
                super.onAdFailedToLoad(loadAdError);
                Utils.AdsOpenIntrestial = false;
                Utils.OpenAllData = true;
                LoadGoogleInterstitial();
            }

        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(this, Utils.Google_App_open_splash_Fail, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Final step of the chain. Once the load completes, navigation follows as path 6 (dismissed),
     * 7 (failed to show) or 8 (failed to load), unless it has already happened. If the app is in
     * the background when the ad loads, the ad is not shown and the 8 s timer navigates.
     */
    private void LoadGoogleInterstitial() {
        Utils.AdsOpenIntrestial = true;
        Utils.OpenAllData = true;
        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, Utils.Google_Intertitial_Splash, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        if (showads) {
                            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                adsload = true;

                                // The loading dialog stays on screen for the 1500 ms before the
                                // interstitial is shown.
                                if (myAdsDialog != null && !myAdsDialog.isShowing()) {
                                    myAdsDialog.show();
                                }

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Shown through SpecialsBridge rather than directly. The
                                        // content callback below is attached during this same
                                        // onAdLoaded call, before the delayed run, so it is in
                                        // place when the ad opens.
                                        SpecialsBridge.interstitialAdShow(interstitialAd, Splash.this);
                                    }
                                }, 1500);
                            }
                        }


                        // Attached even when the ad was not shown because the app was in the
                        // background; in that case it never fires.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Utils.AdsOpenIntrestial = false;
                                if (myAdsDialog != null && myAdsDialog.isShowing()) {
                                    myAdsDialog.dismiss();
                                    Log.e("TAG", "onStop444: ");
                                }
                                if (intentpass){
                                    CallIntent(6);
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                                // Called when fullscreen content failed to show.
                                Utils.AdsOpenIntrestial = false;
                                if (myAdsDialog != null && myAdsDialog.isShowing()) {
                                    myAdsDialog.dismiss();
                                    Log.e("TAG", "onStop444: ");
                                }
                                if (intentpass){
                                    CallIntent(7);
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                                // Called when fullscreen content is shown.
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Utils.AdsOpenIntrestial = false;
                        // Load failure with no step left to try: the dialog is closed if it is
                        // open and navigation follows as path 8.
                        if (myAdsDialog != null && myAdsDialog.isShowing()) {
                            myAdsDialog.dismiss();
                            Log.e("TAG", "onStop444: ");
                        }

                        if (intentpass){
                            CallIntent(8);
                        }
                    }
                });
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // appOpenAd is assigned only by the two app-open load callbacks, so this is false until
        // one of them succeeds.
        return appOpenAd != null;
    }

    /**
     * Show the app open ad if one has loaded.
     */
    public void showAdIfAvailable() {


        // OpenAllData is set on every call, including the case with no ad, where navigation
        // happens at once as path 11.
        Utils.OpenAllData = true;
        if (!isAdAvailable()) {
            Utils.AdsOpenIntrestial = false;
            if (intentpass){
                CallIntent(11);
            }
            return;
        }


        // Attached before show so dismissal and show failure are reported. Dismissal is path 9 and
        // sets MainActAds; a show failure is path 10 and does not.
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Utils.AdsOpenIntrestial = false;
                        if (intentpass){
                            CallIntent(9);
                        }
                        // CallIntent already closes the dialog, so this check closes it only when
                        // intentpass was already false and CallIntent was skipped.
                        if (myAdsDialog != null && myAdsDialog.isShowing()) {
                            myAdsDialog.dismiss();
                        }

                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                        // Called when fullscreen content failed to show.
                        Utils.AdsOpenIntrestial = false;
                        if (intentpass){
                            CallIntent(10);
                        }

                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                    }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

        // If the app is not in the foreground, neither the dialog nor the ad is shown and adsload
        // stays false, so the 8 s timer navigates.
        if (showads) {
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                adsload = true;
                if (myAdsDialog != null && !myAdsDialog.isShowing()) {
                    myAdsDialog.show();
                }
                appOpenAd.show(this);
            }
        }


    }

    /**
     * Single exit of the splash, which any number of ad callbacks and timers may reach. adsload
     * stops the 8 s timer, showads stops later ads from showing, and intentpass makes the guarded
     * callers skip. The number only picks MainActAds and appears in the log.
     */
    private void CallIntent(int number) {

        if (myAdsDialog != null && myAdsDialog.isShowing()) {
            myAdsDialog.dismiss();
            Log.e("TAG", "onStop444: ");
        }

        Log.e("TAG", "CallIntent: robin" + number);
        adsload = true;
        showads = false;
        intentpass = false;
        Splash.fbAppEvent(Splash.this, "Passing intent of main activity");
        // Paths 3, 4, 6 and 9 are the dismissals of a shown Facebook, AppLovin, Google
        // interstitial and app-open ad. For example, CallIntent(4) sets MainActAds true, while the
        // timer's CallIntent(2) sets it false.
        if (number == 3 || number == 4 || number == 6 || number == 9) {
            MainActAds = true;
        } else {
            MainActAds = false;
        }

        safedk_Splash_startActivity_00178cb21de22876becbd4a7671ae809(Splash.this, new Intent(Splash.this, GetActivity.class));

    }

    /**
     * Logs a Facebook App Events event named "app: " followed by eventName. Any exception from the
     * logger is caught and printed, so navigation continues regardless.
     */
    public static void fbAppEvent(Context context, final String eventName) {
        try {
            AppEventsLogger.newLogger(context).logEvent("app: " + eventName);
        } catch (Exception e) {
            Log.e("aaaaa", "fbAppEvent: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // volleyQueue is null when onCreate took the offline path, hence the check before stopping
        // it.
        if (volleyQueue != null) volleyQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, not only at creation, so the bars are hidden again each time
        // the splash returns to the foreground, such as after a full-screen ad closes.
        hideSystemUI();
    }

    private void hideSystemUI() {
        // API 12 to 18 can only hide the navigation bar, which comes back on the next touch. From
        // KitKat, IMMERSIVE_STICKY keeps it hidden and shows it only briefly after a swipe from
        // the edge.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        }
    }

    /**
     * Static form used by CallIntent. It writes a fixed debug line through Logger.d, then starts
     * the activity; a null intent is ignored.
     */
    public static void safedk_Splash_startActivity_00178cb21de22876becbd4a7671ae809(Splash activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Llogocreator/logomaker/esportdesigner/Activity/Splash;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }
}
