/*
 * Starts the app's shared services and loads ad settings from a remote endpoint into static fields
 * of Utils. onCreate creates a shared TextToSpeech and an AppOpenManager, then calls getAdsData
 * straight away if the device is online. If it is offline, it registers NetworkChangeReceiver
 * instead, and the receiver calls the same fetch once a network shows up. Utils.LoadingAllData
 * guards both call sites: each reply that parses without a JSON error sets it true, and after that
 * no new fetch starts. The reply either fills ad unit ids and colours and starts preloading, or
 * blanks them all.
 */
package galdafen.logomaker.esportdesigner.newadsdemo;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.speech.tts.TextToSpeech;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {

    /**
     * Set true by the receiver's first broadcast and set false once the receiver finds the device
     * online; nothing in this file reads it.
     */
    public boolean check;

    /**
     * Set true by the receiver when the active network is wifi. Like datanet, it is only ever set
     * to true here, so once either network type has been seen, every later broadcast goes on to
     * the online check.
     */
    private boolean wifinet = false;
    private boolean datanet = false;

    /**
     * Shared through the class rather than an instance; the empty init listener means nothing here
     * records whether the engine finished starting.
     */
    public static TextToSpeech tts;
    /**
     * Assigned first thing in onCreate, so the receiver's later call getAdsData(mInstance) always
     * has the application object it needs.
     */
    private static MyApplication mInstance;
    AppOpenManager appOpenManager;

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must run here, before onCreate, so classes kept in secondary dex files
        // can load before any startup code touches them.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Llogocreator/logomaker/esportdesigner/newadsdemo/MyApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();

        // Set before TextToSpeech, AppOpenManager and the fetch are created, since each of them is
        // handed this instance.
        mInstance = this;

        tts = new TextToSpeech(mInstance, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

            }
        });

        appOpenManager = new AppOpenManager(mInstance);


        // Offline at launch: no fetch now, only the receiver that waits for a network. Online:
        // fetch at once unless an earlier reply already set LoadingAllData.
        if (!Utils.isOnline(mInstance)) {
            Log.e("aaaaaa", "isOnline: aaaaa ");
            brodCarst(mInstance);
        } else {
            Log.e("aaaaaa", "isOnline: bbbbb ");
            if (!Utils.LoadingAllData) {
                Log.e("aaaaaa", "isOnline: cccc ");
                Log.e("aaaaaa", "isOnline: dddd ");
                getAdsData(mInstance);
            }
        }

    }

    /**
     * Holds the receiver made by the last brodCarst call; each call makes and registers a new one
     * and overwrites this field.
     */
    private NetworkChangeReceiver brd;
    /** The one queue of the settings requests, made on the first fetch. */
    private RequestQueue requestQueue;

    /**
     * Registers a NetworkChangeReceiver for wifi state changes and connectivity changes on the
     * given context. A registration exception is only logged, and startup continues without the
     * receiver.
     */
    public void brodCarst(Context context) {
        try {
            Log.e("aaaaaa", "brodCarst: aaaaa ");

            brd = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(brd, filter);
        } catch (Exception unused) {
            Log.e("aaaaaa", "brodCarst: bbbbb ");

        }
    }

    /**
     * Inner class so that it can set the outer check, wifinet and datanet fields and call
     * getAdsData on the application.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        /**
         * True until the first broadcast reaches this receiver instance.
         */
        boolean firstTime = true;

        public void onReceive(final Context context, final Intent intent) {

            if (firstTime) {
                firstTime = false;
                check = true;
            }

            // A null result means there is no active network; the flags are then left as they
            // were.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    wifinet = true;
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    datanet = true;
                }
            }

            // Both tests must pass. Example: the active network is mobile, so datanet is true, but
            // Utils.isOnline returns false; nothing happens until a later broadcast finds the
            // device online.
            if (wifinet || datanet) {
                if (Utils.isOnline(context)) {
                    check = false;

                    Log.e("adsload22", "onReceive: aaa ");

                    // LoadingAllData is set only inside the response handler, so several
                    // broadcasts that arrive before the first reply can each queue another
                    // request.
                    if (!Utils.LoadingAllData) {
                        Log.e("adsload22", "onReceive: bbb ");

                        // Passes mInstance rather than the broadcast's context because getAdsData
                        // needs the MyApplication instance for PreLoad and the native loads.
                        getAdsData(mInstance);
                    }
                }
            }
        }
    }

    /**
     * POSTs to the configured endpoint and copies the reply into Utils. Every call uses the same
     * RequestQueue.
     */
    public void getAdsData(final MyApplication application) {
        // Created lazily on the first fetch and kept, so repeated calls from onCreate and the
        // receiver share one queue.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(application);

        String url = "53CF096A7892548C91F90E35C99C5044A4C8F7A55C22CC951F2A2AB747C5E91B";

        try {
            // If decrypt throws, the stack trace is printed and url keeps the value it was given
            // above.
            url = AESUtils.decrypt(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A POST request, so the getParams map is sent as the form body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            // Volley delivers onResponse on the main thread, so the Utils writes, the preload
            // calls and startActivity below all run there.
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);

                    // A reply with no ads_status key goes to the final else, which blanks every
                    // unit id and still marks loading done.
                    if (object.has("ads_status")) {

                        // ads_status must be present to get here, but getInt and getJSONObject
                        // below throw JSONException if ads_second or data is missing. The code
                        // then jumps to the catch, and LoadingAllData stays false.
                        Utils.ads_status = object.getString("ads_status");

                        Utils.Time_interval = object.getInt("ads_second");

                        JSONObject dataObject = object.getJSONObject("data");

                        // A non-empty redirect value clears every unit id and colour, then opens
                        // the Play Store page for that package id. FLAG_ACTIVITY_NEW_TASK is
                        // needed because the activity is started from the Application, not from an
                        // Activity. Parsing carries on afterward, so when ads_status is "on" the
                        // keys below can refill the ids just cleared.
                        if (dataObject.has("redirect")) {
                            if (!dataObject.getString("redirect").equals("")) {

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

                                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(("https://play.google.com/store/apps/details?id=" + dataObject.getString("redirect")))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        }

                        if (dataObject.has("ads_click")) {
                            // Ad_Count is set here but overwritten at the subtraction below, which
                            // runs whether or not this key is present.
                            Utils.Ad_Click = dataObject.getInt("ads_click");

                            Utils.Ad_Count = Utils.Ad_Click;
                        }

                        if (dataObject.has("ads_first_click_interstitial")) {
                            // The empty-string test comes first because getInt on "" throws
                            // JSONException. An absent or empty value keeps the previous
                            // Utils.ads_first_click_interstitial.
                            if (!dataObject.getString("ads_first_click_interstitial").equals("")) {
                                Utils.ads_first_click_interstitial = dataObject.getInt("ads_first_click_interstitial");
                            }
                        }

                        // Example: ads_click 5 and ads_first_click_interstitial 2 give Ad_Count 3.
                        // Without ads_click in the reply, the older Utils.Ad_Click is used.
                        Utils.Ad_Count = Utils.Ad_Click - Utils.ads_first_click_interstitial;

                        // Only the exact lowercase "on" enables ads. "On" or "ON" take the else
                        // branch and blank everything, even though the dialog test below accepts
                        // all three casings.
                        if (Utils.ads_status.equals("on")) {
                            Utils.CheckOnOff = true;

                            // Every key in this branch follows one rule: it is copied only when
                            // present and non-empty. An empty value therefore keeps whatever Utils
                            // held before, whether from its own defaults or from an earlier reply.
                            if (dataObject.has("dialog")) {
                                String dialog = dataObject.getString("dialog");
                                if (!dialog.equals("")) {
                                    Utils.dialog = dialog;
                                }
                            }

                            if (dataObject.has("google_interstitial")) {
                                String Google_Intertitial = dataObject.getString("google_interstitial");
                                if (!Google_Intertitial.equals("")) {
                                    Utils.Google_Intertitial = Google_Intertitial;
                                }
                            }

                            if (dataObject.has("google_interstitial_fail")) {
                                String Google_Intertitial_Fail = dataObject.getString("google_interstitial_fail");
                                if (!Google_Intertitial_Fail.equals("")) {
                                    Utils.Google_Intertitial_Fail = Google_Intertitial_Fail;
                                }
                            }

                            if (dataObject.has("google_banner")) {
                                String Google_Banner = dataObject.getString("google_banner");
                                if (!Google_Banner.equals("")) {
                                    Utils.Google_Banner = Google_Banner;
                                }
                            }

                            if (dataObject.has("google_native")) {
                                String Google_Native = dataObject.getString("google_native");
                                if (!Google_Native.equals("")) {
                                    Utils.Google_Native = Google_Native;
                                }
                            }

                            if (dataObject.has("google_native_fail")) {
                                String Google_Native_Fail = dataObject.getString("google_native_fail");
                                if (!Google_Native_Fail.equals("")) {
                                    Utils.Google_Native_Fail = Google_Native_Fail;
                                }
                            }

                            if (dataObject.has("google_native_banner")) {
                                String Google_Native_Banner = dataObject.getString("google_native_banner");
                                if (!Google_Native_Banner.equals("")) {
                                    Utils.Google_Native_Banner = Google_Native_Banner;
                                }
                            }

                            if (dataObject.has("google_native_banner_fail")) {
                                String Google_Native_Banner_Fail = dataObject.getString("google_native_banner_fail");
                                if (!Google_Native_Banner_Fail.equals("")) {
                                    Utils.Google_Native_Banner_Fail = Google_Native_Banner_Fail;
                                }
                            }

                            // The one key copied without the empty check, so an empty
                            // google_interstitial_splash value does clear this unit id.
                            if (dataObject.has("google_interstitial_splash")) {
                                Utils.Google_Intertitial_Splash = dataObject.getString("google_interstitial_splash");
                            }

                            if (dataObject.has("google_interstitial_back")) {
                                String Google_Intertitial_Back = dataObject.getString("google_interstitial_back");
                                if (!Google_Intertitial_Back.equals("")) {
                                    Utils.Google_Intertitial_Back = Google_Intertitial_Back;
                                }
                            }

                            if (dataObject.has("google_app_open_splash")) {
                                String google_app_open_splash = dataObject.getString("google_app_open_splash");
                                if (!google_app_open_splash.equals("")) {
                                    Utils.Google_App_open_splash = google_app_open_splash;
                                }
                            }

                            if (dataObject.has("google_app_open_splash_fail")) {
                                String google_app_open_splash_fail = dataObject.getString("google_app_open_splash_fail");
                                if (!google_app_open_splash_fail.equals("")) {
                                    Utils.Google_App_open_splash_Fail = google_app_open_splash_fail;
                                }
                            }

                            if (dataObject.has("google_app_open")) {
                                String google_app_open = dataObject.getString("google_app_open");
                                if (!google_app_open.equals("")) {
                                    Utils.Google_App_open = google_app_open;
                                }
                            }

                            if (dataObject.has("google_app_open_fail")) {
                                String google_app_open_fail = dataObject.getString("google_app_open_fail");
                                if (!google_app_open_fail.equals("")) {
                                    Utils.Google_App_open_Fail = google_app_open_fail;
                                }
                            }


                            // The three native colours follow the same present-and-non-empty rule.
                            // With redirect set they were blanked above, so a missing key leaves
                            // them empty.
                            if (dataObject.has("native_button_color")) {
                                String button_color = dataObject.getString("native_button_color");
                                if (!button_color.equals("")) {
                                    Utils.native_button_color = button_color;
                                }
                            }

                            if (dataObject.has("native_button_text_color")) {
                                String button_text_color = dataObject.getString("native_button_text_color");
                                if (!button_text_color.equals("")) {
                                    Utils.native_button_text_color = button_text_color;
                                }
                            }

                            if (dataObject.has("native_bg_color")) {
                                String bg_color = dataObject.getString("native_bg_color");
                                if (!bg_color.equals("")) {
                                    Utils.native_bg_color = bg_color;
                                }
                            }


                            //-----Applovin
                            if (dataObject.has("applovin_back")) {
                                String AppLovin_Interstitial_Back = dataObject.getString("applovin_back");
                                if (!AppLovin_Interstitial_Back.equals("")) {
                                    Utils.AppLovin_Interstitial_Back = AppLovin_Interstitial_Back;
                                }
                            }

                            if (dataObject.has("applovin_native")) {
                                String AppLovin_Native_Big = dataObject.getString("applovin_native");
                                if (!AppLovin_Native_Big.equals("")) {
                                    Utils.AppLovin_Native = AppLovin_Native_Big;
                                }
                            }

                            if (dataObject.has("applovin_native_banner")) {
                                String AppLovin_Native_Banner = dataObject.getString("applovin_native_banner");
                                if (!AppLovin_Native_Banner.equals("")) {
                                    Utils.AppLovin_Native_Banner = AppLovin_Native_Banner;
                                }
                            }

                            if (dataObject.has("applovin_interstitial")) {
                                String AppLovin_Interstitial = dataObject.getString("applovin_interstitial");
                                if (!AppLovin_Interstitial.equals("")) {
                                    Utils.AppLovin_Interstitial = AppLovin_Interstitial;
                                }
                            }

                            if (dataObject.has("applovin_banner")) {
                                String AppLovin_Banner = dataObject.getString("applovin_banner");
                                if (!AppLovin_Banner.equals("")) {
                                    Utils.AppLovin_Banner = AppLovin_Banner;
                                }
                            }

                            if (dataObject.has("applovin_interstitial_splash")) {
                                String AppLovin_Interstitial_Splash = dataObject.getString("applovin_interstitial_splash");
                                if (!AppLovin_Interstitial_Splash.equals("")) {
                                    Utils.AppLovin_Interstitial_Splash = AppLovin_Interstitial_Splash;
                                }
                            }


                            //---Facebook
                            if (dataObject.has("fb_interstitial")) {
                                String FB_Interstitial = dataObject.getString("fb_interstitial");
                                if (!FB_Interstitial.equals("")) {
                                    Utils.FB_Interstitial = FB_Interstitial;
                                }
                            }

                            if (dataObject.has("fb_interstitial_back")) {
                                String FB_Interstitial_Back = dataObject.getString("fb_interstitial_back");
                                if (!FB_Interstitial_Back.equals("")) {
                                    Utils.FB_Interstitial_Back = FB_Interstitial_Back;
                                }
                            }

                            if (dataObject.has("fb_interstitial_splash")) {
                                String FB_Interstitial_Splash = dataObject.getString("fb_interstitial_splash");
                                if (!FB_Interstitial_Splash.equals("")) {
                                    Utils.FB_Interstitial_Splash = FB_Interstitial_Splash;
                                }
                            }

                            if (dataObject.has("fb_banner")) {
                                String FB_Banner = dataObject.getString("fb_banner");
                                if (!FB_Banner.equals("")) {
                                    Utils.FB_Banner = FB_Banner;
                                }
                            }

                            if (dataObject.has("fb_native")) {
                                String FB_Native = dataObject.getString("fb_native");
                                if (!FB_Native.equals("")) {
                                    Utils.FB_Native = FB_Native;
                                }
                            }

                            if (dataObject.has("fb_native_banner")) {
                                String FB_Native_Banner = dataObject.getString("fb_native_banner");
                                if (!FB_Native_Banner.equals("")) {
                                    Utils.FB_Native_Banner = FB_Native_Banner;
                                }
                            }

                            // Preload only when the dialog mode is not switched on
                            if (!Utils.dialog.equals("on") && !Utils.dialog.equals("On") && !Utils.dialog.equals("ON")) {

                                // Utils.dialog only changes when the reply sends a non-empty
                                // value, so this test can still see a value set by an earlier
                                // reply.
                                Utils.PreLoad(application);

                            }

                            // The big and small native loads start whatever the dialog mode is,
                            // after all unit ids above have been written.
                            Utils.Nativeloadbig(application, true);

                            Utils.Nativeloadsmall(application, true);
                            // Set only after the preload calls have been started, so both callers
                            // skip any later fetch.
                            Utils.LoadingAllData = true;

                        } else {
                            // Ads switched off: every unit id and colour is blanked so no ad can
                            // load. Dialog, Time_interval and the click counters keep what was
                            // parsed above.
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

                            Utils.LoadingAllData = true;

                        }
                    } else {
                        // Same blanking as the ads-off branch, for a reply without ads_status;
                        // Time_interval and the click counters are left unchanged.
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

                        Utils.LoadingAllData = true;
                    }
                } catch (JSONException e) {
                    // A parse failure changes no flag, so LoadingAllData stays false and a later
                    // fetch call is still allowed.
                    Log.e("aaaaa", "onResponse: catch ");
                }
            }
        }, new Response.ErrorListener() {
            // Network and server errors are dropped; Utils and LoadingAllData stay unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as the POST form body; pkg_name comes from the running app's package, and
                // the other values are fixed strings.
                Map<String, String> params = new HashMap<>();
                params.put("appkey","YOUR_APP_KEY");
                params.put("os", "android");
                params.put("ver", "7.6");
                params.put("pkg_name", getPackageName());
                params.put("device", "htc");

                return params;
            }
        };

        requestQueue.add(stringRequest);
        // The queue's cache is cleared right after each request is queued, so cached entries are
        // not kept between fetches.
        requestQueue.getCache().clear();
    }
}
