/*
 * Runs every ad placement in the app from static state: interstitials between user clicks, native
 * ads in three sizes, and banners. Each placement tries the configured networks in a fixed order,
 * and an empty unit ID string makes the chain skip that network. For interstitials, ClickWithAds
 * uses a click counter, a cooldown timestamp and a master switch to decide whether a click is due
 * an ad. It then either loads one on demand behind a ProgressDialog or shows one behind a
 * PreloadDialog, falls back to Google units on failure, and runs InterClick.ClickAds once the ad
 * closes, fails or is skipped. Native loaders keep the last Google native ads in static fields, so
 * a later screen can show one at once while a replacement is fetched.
 */
package galdafen.logomaker.esportdesigner.newadsdemo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.safedk.android.internal.special.SpecialsBridge;

import java.util.ArrayList;
import java.util.List;

import galdafen.logomaker.esportdesigner.R;

/**
 * Every member is static, so all activities share the same counters, cached ads, loaders and
 * dialog reference. The methods create dialogs, views and Handlers bound to the calling thread, so
 * they need to run on the main thread, as Android requires for view work.
 */
public class Utils {
    /**
     * Google app-open unit IDs for normal and splash use, each with a _Fail companion. All start
     * empty.
     */
    public static String Google_App_open = "";
    public static String Google_App_open_Fail = "";
    public static String Google_App_open_splash_Fail = "";
    public static String Google_App_open_splash = "";


    /**
     * Google interstitial unit IDs. Google_Intertitial is the first Google unit tried, both for
     * on-demand loads and in PreLoad, and Google_Intertitial_Fail is the second and last. The
     * methods below never check either for emptiness, so they are passed to the SDK as they are.
     */
    public static String Google_Intertitial_Fail = "";
    public static String Google_Intertitial_Back = "";
    public static String Google_Intertitial = "";
    public static String Google_Intertitial_Splash = "";

    /**
     * Google_Banner is the unit that LoadAppLovinBanner falls back to through fix_load_rectangle
     * when the FB banner reports an error.
     */
    public static String Google_Banner_Fail = "";
    public static String Google_Banner = "";

    /**
     * Google_Native serves the "big" native size and Google_Native_Fail is its second attempt.
     * LOadBigNativeFailAppLovin and LOadBigNativeFail skip a tier whose ID is empty.
     */
    public static String Google_Native_Fail = "";
    public static String Google_Native = "";

    /**
     * Google_Native_Banner serves both the "medium" and "small" native sizes, and
     * Google_Native_Banner_Fail is their second attempt. Both sizes share the GoogleNativeSmall
     * cache.
     */
    public static String Google_Native_Banner_Fail = "";
    public static String Google_Native_Banner = "";

    /**
     * AppLovin unit IDs. AppLovin_Interstitial is used by ClickWithAds only when FB_Interstitial
     * is empty. AppLovin_Native serves "big" natives, AppLovin_Native_Banner serves "medium" and
     * "small", and AppLovin_Banner is used when FB_Banner is empty.
     */
    public static String AppLovin_Interstitial_Back = "";
    public static String AppLovin_Interstitial = "";
    public static String AppLovin_Banner = "";
    public static String AppLovin_Native = "";
    public static String AppLovin_Native_Banner = "";
    public static String AppLovin_Interstitial_Splash = "";

    /**
     * FB unit IDs take precedence wherever they are checked: FB_Interstitial in ClickWithAds,
     * FB_Native for "big" natives, FB_Native_Banner for "medium" and "small", and FB_Banner in
     * LoadAppLovinBanner.
     */
    public static String FB_Interstitial_Back = "";
    public static String FB_Interstitial = "";
    public static String FB_Interstitial_Splash = "";
    public static String FB_Native_Banner = "";
    public static String FB_Native = "";
    public static String FB_Banner = "";

    public static Intent mainintent;

    /**
     * Log tag shared by the preload interstitial paths.
     */
    private static String TAG = "JJJJJJJJJ";
    public static int ads_first_click_interstitial = 1;
    /**
     * Cooldown in seconds. The gate multiplies it by 1000 and compares it with elapsed
     * milliseconds, so 31 requires more than 31000 ms since the last dismissed interstitial.
     */
    public static int Time_interval = 31;
    /**
     * Click threshold. An interstitial is due only when Ad_Count is strictly greater than this
     * value, so with 2 the third ClickWithAds call after a reset is the first that can show an ad.
     */
    public static int Ad_Click = 2;

    /**
     * Epoch milliseconds at which the last interstitial was dismissed or hidden. It starts at 0,
     * so on the first check rest_time equals the full currentTimeMillis value, far above 31000,
     * and the time part of the gate passes at once.
     */
    public static long Time_Check;
    /**
     * Counts ClickWithAds calls. It is reset to 0 only when an interstitial is actually dismissed
     * or hidden, not when loading or showing fails, so after a failed attempt the very next click
     * is still due an ad.
     */
    public static int Ad_Count;
    /**
     * Master switch for the interstitial gate. Its default false makes every gate check fail, so
     * each click runs its action directly until something sets it to true.
     */
    public static boolean CheckOnOff;

    /**
     * A fresh PreloadDialog is created on every ClickWithAds call and handed down the preload
     * paths. Those paths show it during the 1500 ms wait before the ad and dismiss it when the
     * flow ends.
     */
    public static PreloadDialog adinterstitialdialog;

    /**
     * Google interstitial filled in the background by PreLoad and consumed by PreLoadShow. It is
     * null after both Google units fail to load, and stays null until PreLoad succeeds.
     */
    public static InterstitialAd GoogleInt;

    public static String ads_status = "false";
    /**
     * Selects the interstitial mode. "on", "On" or "ON" loads the ad on demand behind a
     * ProgressDialog. Any other value, including the default "off", takes the PreloadDialog paths,
     * which wait 1500 ms before showing.
     */
    public static String dialog = "off";

    /**
     * The most recent Google native loader for each size. The Nativeload* methods check isLoading
     * on them, so a new load is not started while one is in flight. Each new load replaces the
     * reference.
     */
    public static AdLoader adLoaderbig, adLoadersmall;
    /**
     * Set to true when an interstitial has loaded and is about to be shown. Set back to false once
     * it is dismissed, fails, or is skipped because the app is in the background.
     */
    public static boolean AdsOpenIntrestial;
    /**
     * Last AppLovin native ad shown in the "big" size. It is kept so the next big load can destroy
     * it before replacing it.
     */
    public static MaxAd nativeAd;
    /**
     * Cached Google native ads. GoogleNativeBig serves "big", and GoogleNativeSmall serves both
     * "medium" and "small". They are shown immediately when present, then refilled by
     * Nativeloadbig and Nativeloadsmall.
     */
    public static NativeAd GoogleNativeBig, GoogleNativeSmall;
    public static boolean OpenAllData, LoadingAllData;
    /**
     * Native ad colors. The native_* values may be replaced at runtime. Every block that applies
     * them wraps Color.parseColor in try/catch and falls back to the default_* values when it
     * rejects a string, for example one without a leading "#".
     */
    public static String default_native_bg_color = "#f5f5f5";
    public static String native_bg_color = "#f5f5f5";
    public static String default_native_button_color = "#4285F4";
    public static String native_button_color = "#4285F4";
    public static String default_native_button_text_color = "#ffffff";
    public static String native_button_text_color = "#ffffff";

    public static int width;

    /**
     * Reports connectivity through ConnectivityManager. Being in the connecting state also counts
     * as online.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network. The null check below
        // turns that case into false instead of a NullPointerException.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    // Shows an interstitial from the first configured network, then runs the click action.
    public static void ClickWithAds(Activity act, InterClick interClick) {
        // The counter goes up before any network or mode is chosen, so every click counts toward
        // Ad_Click even when no ad ends up shown. For example, after a reset the calls bring
        // Ad_Count to 1, 2, then 3, and only the third passes Ad_Count > 2.
        Ad_Count++;
        adinterstitialdialog = new PreloadDialog(act);
        // The dialog is made non-cancellable so that neither an outside touch nor the back button
        // can close it while an ad is pending. Only the ad callbacks dismiss it.
        adinterstitialdialog.setCanceledOnTouchOutside(false);
        adinterstitialdialog.setCancelable(false);
        // Network order for interstitials: FB if its ID is set, otherwise AppLovin if its ID is
        // set, otherwise Google. Only the first configured network is tried here; later fallbacks
        // go to Google units.
        if (!FB_Interstitial.equals("")) {
            FacebookAds(act, interClick, adinterstitialdialog);
        } else if (!AppLovin_Interstitial.equals("")) {
            // The mode string is compared in three casings only, so a value such as "oN" selects
            // the preload path.
            if (!dialog.equals("on") && !dialog.equals("On") && !dialog.equals("ON")) {
                PreloadShowApplovin(act, interClick, adinterstitialdialog);
            } else {
                // Milliseconds since the last dismissed ad. For example, with Time_Check set 20
                // seconds ago, rest_time is about 20000, which is not above 31000, so the gate
                // fails even when the click count is high enough.
                long rest_time = System.currentTimeMillis() - Time_Check;
                // All three conditions must hold: the switch is on, Ad_Count is above Ad_Click,
                // and the cooldown has elapsed. If any one fails, the else branch runs the click
                // action at once.
                if (CheckOnOff && Ad_Count > Ad_Click && rest_time > (Time_interval * 1000)) {
                    // The ProgressDialog is shown before the load request, so the user waits on it
                    // until a load or failure callback dismisses it.
                    ProgressDialog mProgressDialog = new ProgressDialog(act, R.style.MyAlertDialogStyle);
                    mProgressDialog.setMessage("Loading Ads...");
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.show();

                    // A new MaxInterstitialAd is created for each due click and shown straight
                    // from its load callback. No AppLovin interstitial is kept between clicks.
                    MaxInterstitialAd interstitialAd = new MaxInterstitialAd(AppLovin_Interstitial, act);
                    MaxAdListener listener = new MaxAdListener() {
                        @Override
                        public void onAdLoaded(MaxAd ad) {
                            // The flag is raised before the lifecycle check. The background branch
                            // below lowers it again when the ad cannot be shown.
                            AdsOpenIntrestial = true;
                            Log.e("onAdLoadedApplovin: ", "aaaaaa");
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            // ProcessLifecycleOwner reports the whole app's state. At least
                            // STARTED means one of its activities is visible, so the ad is only
                            // shown while the app is in the foreground.
                            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                interstitialAd.showAd();
                            } else {
                                // Not shown in the background: the click action still runs.
                                AdsOpenIntrestial = false;
                                if (interClick != null) {
                                    interClick.ClickAds();
                                }
                            }

                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {
                            Log.e("onAdLoadedApplovin: ", "bbbb");
                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            Log.e("onAdLoadedApplovin: ", "cccc");
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Hiding a shown ad starts a new cooldown. For example, if the ad
                            // hides at time T, the next ad needs three more clicks and must come
                            // after T plus 31000 ms.
                            Ad_Count = 0;
                            Time_Check = System.currentTimeMillis();
                            AdsOpenIntrestial = false;
                            if (interClick != null) {
                                interClick.ClickAds();
                            }
                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {
                            Log.e("onAdLoadedApplovin: ", "fff");
                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                            Log.e("onAdLoadedApplovin: ", "ddddd");
                            // An AppLovin load failure moves on to the Google units. The progress
                            // dialog is passed along, so it stays up until the Google attempt
                            // finishes.
                            GoogleAdsFailAppLovin(act, interClick, mProgressDialog);
                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            Log.e("onAdLoadedApplovin: ", "mmmm");
                            // A display failure runs the click action without resetting Ad_Count
                            // or Time_Check, so the next click is still due an ad.
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            AdsOpenIntrestial = false;
                            if (interClick != null) {
                                interClick.ClickAds();
                            }
                        }
                    };
                    // The listener is attached before loadAd, so the load callbacks cannot fire
                    // before it is in place.
                    interstitialAd.setListener(listener);
                    interstitialAd.loadAd();

                } else {
                    // The gate failed, so no ad is attempted. The flag is cleared and the click
                    // action runs immediately.
                    AdsOpenIntrestial = false;
                    if (interClick != null) {
                        interClick.ClickAds();
                    }
                }
            }
        } else {
            // Neither FB nor AppLovin has an ID, so Google handles the click in whichever mode the
            // dialog field selects.
            GoogleAds(act, interClick, adinterstitialdialog);
        }
    }

    /**
     * FB interstitial entry point. Connectivity is checked before the mode, so when offline the
     * click action runs at once without loading anything.
     */
    private static void FacebookAds(Activity act, InterClick interClick, PreloadDialog dialog) {
        if (isOnline(act)) {
            // Utils.dialog is qualified because the PreloadDialog parameter is also named dialog
            // and hides the static string field.
            if (!Utils.dialog.equals("on") && !Utils.dialog.equals("On") && !Utils.dialog.equals("ON")) {
                PreloadShowFacebook(act, interClick, dialog);
            } else {
                long rest_time = System.currentTimeMillis() - Time_Check;
                if (CheckOnOff && Ad_Count > Ad_Click && rest_time > (Time_interval * 1000)) {
                    ProgressDialog mProgressDialog = new ProgressDialog(act, R.style.MyAlertDialogStyle);
                    mProgressDialog.setMessage("Loading Ads...");
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.show();
                    // The FB ad is loaded with a config that carries the listener. It is shown
                    // from onAdLoaded only if the app is still in the foreground.
                    com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(act, FB_Interstitial);
                    InterstitialAdListener adListener = new InterstitialAdListener() {
                        // Dismissal closes the progress dialog and restarts the cooldown:
                        // Time_Check becomes now and Ad_Count becomes 0. Then the click action
                        // runs.
                        public void onInterstitialDismissed(Ad ad) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Time_Check = System.currentTimeMillis();
                            AdsOpenIntrestial = false;
                            Ad_Count = 0;
                            if (interClick != null) {
                                interClick.ClickAds();
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Any FB error, at load time or later, hands off to the Google chain,
                            // which loads Google_Intertitial and then Google_Intertitial_Fail.
                            GoogleAdsFailAppLovin(act, interClick, mProgressDialog);

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            AdsOpenIntrestial = true;
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                interstitialAd.show();
                            } else {
                                // Not shown in the background: the click action still runs.
                                AdsOpenIntrestial = false;
                                if (interClick != null) {
                                    interClick.ClickAds();
                                }
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }
                    };
                    // The load request is built from the ad's own config builder with the listener
                    // attached. It is only issued after the gate passed and the progress dialog is
                    // up.
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
                } else {
                    AdsOpenIntrestial = false;
                    if (interClick != null) {
                        interClick.ClickAds();
                    }
                }
            }
        } else {
            AdsOpenIntrestial = false;
            if (interClick != null) {
                interClick.ClickAds();
            }
        }
    }

    /**
     * Google interstitial entry point. Here the mode is checked before connectivity, because the
     * preload path does its own online check inside PreLoadShow.
     */
    private static void GoogleAds(Activity act, InterClick interClick, PreloadDialog dialog) {
        if (!Utils.dialog.equals("on") && !Utils.dialog.equals("On") && !Utils.dialog.equals("ON")) {
            PreLoadShow(act, interClick, dialog);
        } else {
            if (isOnline(act)) {
                long rest_time = System.currentTimeMillis() - Time_Check;
                if (CheckOnOff && Ad_Count > Ad_Click && rest_time > (Time_interval * 1000)) {
                    ProgressDialog mProgressDialog = new ProgressDialog(act, R.style.MyAlertDialogStyle);
                    mProgressDialog.setMessage("Loading Ads...");
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    mProgressDialog.show();
                    // Loads Google_Intertitial on demand. The ad object reaches the callback only
                    // on success and is not stored in GoogleInt.
                    InterstitialAd.load(act, Google_Intertitial, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            // The loaded ad is handed to SpecialsBridge.interstitialAdShow
                            // together with the activity, when the app is in the foreground.
                            super.onAdLoaded(interstitialAd);
                            AdsOpenIntrestial = true;
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                SpecialsBridge.interstitialAdShow(interstitialAd, act);
                            } else {
                                // Not shown in the background: the click action still runs.
                                AdsOpenIntrestial = false;
                                if (interClick != null) {
                                    interClick.ClickAds();
                                }
                            }
                            // The content callback is registered on the loaded ad so that
                            // dismissal and show failures can close the dialog and continue the
                            // click.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    AdsOpenIntrestial = false;
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                    if (interClick != null) {
                                        interClick.ClickAds();
                                    }
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                    // Dismissal restarts the cooldown in the same way as the other
                                    // networks: Time_Check becomes now and Ad_Count becomes 0.
                                    Time_Check = System.currentTimeMillis();
                                    AdsOpenIntrestial = false;
                                    Ad_Count = 0;
                                    if (interClick != null) {
                                        interClick.ClickAds();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // The first Google unit failed, so the call goes straight to
                            // LoadGoogleFail. GoogleAdsFailAppLovin would only load the same
                            // Google_Intertitial unit again.
                            LoadGoogleFail(act, interClick, mProgressDialog);

                        }
                    });
                } else {
                    AdsOpenIntrestial = false;
                    if (interClick != null) {
                        interClick.ClickAds();
                    }
                }
            } else {
                // Offline in on-demand mode: no dialog was shown, so only the flag is cleared
                // before the click action runs.
                AdsOpenIntrestial = false;
                if (interClick != null) {
                    interClick.ClickAds();
                }
            }
        }


    }

    /**
     * Shared fallback for FB and AppLovin on-demand failures. It loads Google_Intertitial and, if
     * that also fails, moves on to LoadGoogleFail with the same progress dialog.
     */
    private static void GoogleAdsFailAppLovin(Activity act, InterClick interClick, ProgressDialog AdDialog) {
        // Re-shows the progress dialog if an earlier step dismissed it, so the user still sees a
        // wait state during the Google load.
        if (AdDialog != null && !AdDialog.isShowing()) {
            AdDialog.show();
        }
        InterstitialAd.load(act, Google_Intertitial, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                AdsOpenIntrestial = true;
                if (AdDialog != null && AdDialog.isShowing()) {
                    AdDialog.dismiss();
                }
                // Same foreground rule as the other loaders: the ad is shown only when the app is
                // at least STARTED.
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    SpecialsBridge.interstitialAdShow(interstitialAd, act);
                } else {
                    // Not shown in the background: the click action still runs.
                    AdsOpenIntrestial = false;
                    if (interClick != null) {
                        interClick.ClickAds();
                    }
                }
                // The content callback finishes the flow. A show failure leaves the counters
                // alone, while dismissal resets Ad_Count and Time_Check.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        AdsOpenIntrestial = false;
                        if (AdDialog != null && AdDialog.isShowing()) {
                            AdDialog.dismiss();
                        }
                        if (interClick != null) {
                            interClick.ClickAds();
                        }
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        if (AdDialog != null && AdDialog.isShowing()) {
                            AdDialog.dismiss();
                        }
                        Time_Check = System.currentTimeMillis();
                        AdsOpenIntrestial = false;
                        Ad_Count = 0;
                        if (interClick != null) {
                            interClick.ClickAds();
                        }
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // The second Google unit is the last step for on-demand interstitials, through
                // LoadGoogleFail.
                LoadGoogleFail(act, interClick, AdDialog);

            }
        });
    }


    /**
     * Final on-demand interstitial attempt, using Google_Intertitial_Fail. There is no further
     * fallback, so a load failure here ends the flow by running the click action.
     */
    private static void LoadGoogleFail(Activity act, InterClick interClick, ProgressDialog AdDialog) {
        InterstitialAd.load(act, Google_Intertitial_Fail, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // The flag is raised only after a successful load of this last unit.
                AdsOpenIntrestial = true;

                if (AdDialog != null && AdDialog.isShowing()) {
                    AdDialog.dismiss();
                }
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    SpecialsBridge.interstitialAdShow(interstitialAd, act);
                } else {
                    // Not shown in the background: the click action still runs.
                    AdsOpenIntrestial = false;
                    if (interClick != null) {
                        interClick.ClickAds();
                    }
                }
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        AdsOpenIntrestial = false;
                        if (AdDialog != null && AdDialog.isShowing()) {
                            AdDialog.dismiss();
                        }
                        if (interClick != null) {
                            interClick.ClickAds();
                        }
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        if (AdDialog != null && AdDialog.isShowing()) {
                            AdDialog.dismiss();
                        }
                        // A successful dismissal at this last tier restarts the cooldown exactly
                        // as the first-tier loaders do.
                        Time_Check = System.currentTimeMillis();
                        AdsOpenIntrestial = false;
                        Ad_Count = 0;
                        if (interClick != null) {
                            interClick.ClickAds();
                        }
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Load failure of the last unit: the dialog is closed, the flag is cleared and the
                // click continues, with counters untouched.
                if (AdDialog != null && AdDialog.isShowing()) {
                    AdDialog.dismiss();
                }
                AdsOpenIntrestial = false;
                if (interClick != null) {
                    interClick.ClickAds();
                }
            }
        });
    }

    /**
     * Preload-mode FB path. The ad itself is still loaded on demand, but the PreloadDialog is
     * shown only after it loads, then the ad appears 1500 ms later. FacebookAds calls it only
     * after isOnline passed.
     */
    public static void PreloadShowFacebook(Activity act, InterClick interClick, PreloadDialog adinterstitial) {
        long rest_time = System.currentTimeMillis() - Time_Check;
        // The same three-part gate as the on-demand paths. With CheckOnOff false this always takes
        // the else branch.
        if (CheckOnOff && Ad_Count > Ad_Click && rest_time > (Time_interval * 1000)) {
            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(act, FB_Interstitial);

            InterstitialAdListener adListener = new InterstitialAdListener() {
                public void onInterstitialDismissed(Ad ad) {
                    if (adinterstitial.isShowing() && adinterstitial != null) {
                        adinterstitial.dismiss();
                    }
                    Time_Check = System.currentTimeMillis();
                    AdsOpenIntrestial = false;
                    Ad_Count = 0;
                    if (interClick != null) {
                        interClick.ClickAds();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // FB failure falls back to PreLoadShow, which shows the preloaded GoogleInt if
                    // one exists and otherwise continues the click.
                    PreLoadShow(act, interClick, adinterstitial);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AdsOpenIntrestial = true;
                    // Showing a dialog can throw, for example when the activity's window is no
                    // longer valid. The catch keeps the ad flow going instead of crashing.
                    try {
                        if (!adinterstitial.isShowing() && adinterstitial != null) {
                            adinterstitial.show();
                        }
                    } catch (Exception e) {
                        if (adinterstitial.isShowing() && adinterstitial != null) {
                            adinterstitial.dismiss();
                        }
                    }
                    // new Handler() binds to the calling thread's looper, which for this callback
                    // is the main thread. The 1500 ms delay keeps the PreloadDialog visible before
                    // the ad covers it.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            // The foreground check runs when the delayed task fires, not when the
                            // ad loaded. Moving to the background during the 1500 ms wait
                            // therefore still skips the ad.
                            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                interstitialAd.show();
                            } else {
                                Log.e(TAG, "PreLoadShow: addialog getCurrentState not started");
                                if (adinterstitial.isShowing() && adinterstitial != null) {
                                    adinterstitial.dismiss();
                                }
                                AdsOpenIntrestial = false;
                                if (interClick != null) {
                                    interClick.ClickAds();
                                }
                            }
                        }
                    }, 1500);

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }
            };
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
        } else {
            // Gate failed: the PreloadDialog that ClickWithAds created is closed, if showing,
            // before the click action runs.
            if (adinterstitial.isShowing() && adinterstitial != null) {
                adinterstitial.dismiss();
            }
            AdsOpenIntrestial = false;
            if (interClick != null) {
                interClick.ClickAds();
            }
        }
    }

    /**
     * Preload-mode AppLovin path. It checks connectivity, then the gate, then loads a new
     * MaxInterstitialAd, and shows it 1500 ms after the PreloadDialog appears.
     */
    public static void PreloadShowApplovin(Activity act, InterClick interClick, PreloadDialog adinterstitial) {
        if (isOnline(act)) {
            long rest_time = System.currentTimeMillis() - Time_Check;
            if (CheckOnOff && Ad_Count > Ad_Click && rest_time > (Time_interval * 1000)) {
                MaxInterstitialAd interstitialAd = new MaxInterstitialAd(AppLovin_Interstitial, act);
                MaxAdListener listener = new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        // The flag goes up as soon as the ad loads, before the PreloadDialog is
                        // shown.
                        AdsOpenIntrestial = true;
                        try {
                            if (!adinterstitial.isShowing() && adinterstitial != null) {
                                adinterstitial.show();
                            }
                        } catch (Exception e) {
                            if (adinterstitial.isShowing() && adinterstitial != null) {
                                adinterstitial.dismiss();
                            }
                        }
                        Log.e("onAdLoadedApplovin: ", "aaaaaa");
                        Handler handler = new Handler();
                        // Delayed show, as on the FB preload path. If the app has left the
                        // foreground by then, the dialog is closed and the click continues.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                    interstitialAd.showAd();
                                } else {
                                    Log.e(TAG, "PreLoadShow: addialog getCurrentState not started");
                                    if (adinterstitial.isShowing() && adinterstitial != null) {
                                        adinterstitial.dismiss();
                                    }
                                    AdsOpenIntrestial = false;
                                    if (interClick != null) {
                                        interClick.ClickAds();
                                    }
                                }
                            }
                        }, 1500);

                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        Log.e("onAdLoadedApplovin: ", "bbbb");
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        // Hidden ad: the dialog closes, the counter and cooldown reset, and the
                        // click action runs.
                        Log.e("onAdLoadedApplovin: ", "cccc");
                        if (adinterstitial.isShowing() && adinterstitial != null) {
                            adinterstitial.dismiss();
                        }
                        Ad_Count = 0;
                        Time_Check = System.currentTimeMillis();
                        AdsOpenIntrestial = false;
                        if (interClick != null) {
                            interClick.ClickAds();
                        }
                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                        Log.e("onAdLoadedApplovin: ", "fff");
                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        Log.e("onAdLoadedApplovin: ", "ddddd");
                        // AppLovin failure falls back to the preloaded Google interstitial through
                        // PreLoadShow, passing the same PreloadDialog.
                        PreLoadShow(act, interClick, adinterstitial);
                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                        Log.e("onAdLoadedApplovin: ", "mmmm");
                        // A display failure ends the flow without restarting the cooldown, so the
                        // next click can try again.
                        AdsOpenIntrestial = false;
                        if (adinterstitial.isShowing() && adinterstitial != null) {
                            adinterstitial.dismiss();
                        }
                        if (interClick != null) {
                            interClick.ClickAds();
                        }
                    }
                };
                interstitialAd.setListener(listener);
                interstitialAd.loadAd();

            } else {
                if (adinterstitial.isShowing() && adinterstitial != null) {
                    adinterstitial.dismiss();
                }
                AdsOpenIntrestial = false;
                if (interClick != null) {
                    interClick.ClickAds();
                }
            }
        } else {
            // Offline: nothing is loaded and the click proceeds after the dialog is closed.
            if (adinterstitial.isShowing() && adinterstitial != null) {
                adinterstitial.dismiss();
            }
            AdsOpenIntrestial = false;
            if (interClick != null) {
                interClick.ClickAds();
            }
        }
    }

    /**
     * Fills GoogleInt in the background. It tries Google_Intertitial, then
     * Google_Intertitial_Fail, and sets GoogleInt to null after each failure. When offline it does
     * nothing, leaving GoogleInt as it was. It shows nothing itself.
     */
    public static void PreLoad(Context act) {
        if (isOnline(act)) {
            InterstitialAd.load(act, Google_Intertitial, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    GoogleInt = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // GoogleInt is cleared before the second attempt, so a stale ad is not left in
                    // place if that attempt also fails.
                    GoogleInt = null;
                    InterstitialAd.load(act, Google_Intertitial_Fail, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            GoogleInt = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            GoogleInt = null;
                        }
                    });
                }
            });
        }
    }

    /**
     * Shows the preloaded GoogleInt when a click is due. If nothing is preloaded, it asks PreLoad
     * for one for next time and continues the click at once. Each exit closes the PreloadDialog.
     */
    public static void PreLoadShow(Activity act, InterClick interClick, PreloadDialog adinterstitial) {
        if (isOnline(act)) {
            long rest_time = System.currentTimeMillis() - Time_Check;
            if (CheckOnOff && Ad_Count > Ad_Click && rest_time > (Time_interval * 1000)) {
                // The preloaded ad is read from the static field at this point, so a successful
                // PreLoad that finished earlier is what gets shown.
                if (GoogleInt != null) {
                    AdsOpenIntrestial = true;
                    try {
                        if (!adinterstitial.isShowing() && adinterstitial != null) {
                            Log.e(TAG, "PreLoadShow: addialog showed");
                            adinterstitial.show();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "PreLoadShow:addialog exception");
                        if (adinterstitial.isShowing() && adinterstitial != null) {
                            adinterstitial.dismiss();
                        }
                    }
                    // The ad is shown 1500 ms after the PreloadDialog appears, and only if the app
                    // is still in the foreground at that moment.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                SpecialsBridge.interstitialAdShow(GoogleInt, act);
                            } else {
                                Log.e(TAG, "PreLoadShow: addialog getCurrentState not started");
                                if (adinterstitial.isShowing() && adinterstitial != null) {
                                    adinterstitial.dismiss();
                                }
                                AdsOpenIntrestial = false;
                                if (interClick != null) {
                                    interClick.ClickAds();
                                }
                            }
                        }
                    }, 1500);
                    // The content callback is set right after posting the delayed task, so it is
                    // already in place when the show runs 1500 ms later.
                    GoogleInt.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Log.e(TAG, "PreLoadShow: addialog dissmissed");
                            if (adinterstitial.isShowing() && adinterstitial != null) {
                                adinterstitial.dismiss();
                            }
                            Time_Check = System.currentTimeMillis();
                            // Refills GoogleInt for the next due click. Until that load finishes,
                            // GoogleInt still refers to the ad that was just shown.
                            PreLoad(act);
                            AdsOpenIntrestial = false;
                            Ad_Count = 0;
                            if (interClick != null) {
                                interClick.ClickAds();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            Log.e(TAG, "PreLoadShow: addialog FailedToShow");

                            if (adinterstitial.isShowing() && adinterstitial != null) {
                                adinterstitial.dismiss();
                            }
                            // A show failure also triggers a refill, but leaves Ad_Count and
                            // Time_Check unchanged.
                            PreLoad(act);
                            AdsOpenIntrestial = false;
                            if (interClick != null) {
                                interClick.ClickAds();
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            Log.e(TAG, "PreLoadShow: addialog onAdShowedFullScreenContent");
                        }
                    });
                } else {
                    // The gate passed but no Google ad is ready: PreLoad is started, and this
                    // click continues without an ad.
                    Log.e(TAG, "PreLoadShow: addialog google int null");
                    if (adinterstitial.isShowing() && adinterstitial != null) {
                        adinterstitial.dismiss();
                    }
                    PreLoad(act);
                    AdsOpenIntrestial = false;
                    if (interClick != null) {
                        interClick.ClickAds();
                    }
                }
            } else {
                if (adinterstitial.isShowing() && adinterstitial != null) {
                    adinterstitial.dismiss();
                }
                AdsOpenIntrestial = false;
                if (interClick != null) {
                    interClick.ClickAds();
                }
            }
        } else {
            if (adinterstitial.isShowing() && adinterstitial != null) {
                adinterstitial.dismiss();
            }
            AdsOpenIntrestial = false;
            if (interClick != null) {
                interClick.ClickAds();
            }
        }
    }

    /**
     * Loads a native ad into frameLayout for Size "big", "medium" or "small". Each size is tested
     * with its own if, so any other string does nothing. The order is FB, then AppLovin, then
     * Google through LOadBigNativeFailAppLovin. shimmer is hidden once an ad is placed, and
     * mainlayout is handed down to the final Google failure handler.
     */
    public static void LOadBigNative(Activity act, FrameLayout frameLayout, String Size, RelativeLayout shimmer, View mainlayout) {
        if (Size.equals("big")) {
            // "big" uses FB_Native with a full NativeAd. The medium and small sizes below use
            // FB_Native_Banner with a NativeBannerAd.
            if (!FB_Native.equals("")) {
                LoadBigNativeFacebook(act, frameLayout, Size, shimmer, mainlayout);
            } else if (!AppLovin_Native.equals("")) {
                if (!AppLovin_Native.equals("")) {
                    // The layout is inflated without a parent, because MaxNativeAdView wraps it
                    // and the result is added to frameLayout only when an ad arrives.
                    View mainView = LayoutInflater.from(act).inflate(R.layout.applovin_native, null);
                    Button native_cta_button_ = mainView.findViewById(R.id.cta_button);
                    RelativeLayout main_rel_ = mainView.findViewById(R.id.main_rel);
                    // If any of the three runtime color strings fails to parse, all three defaults
                    // are applied together in the catch.
                    try {
                        main_rel_.setBackgroundColor(Color.parseColor(native_bg_color));
                        native_cta_button_.setBackgroundColor(Color.parseColor(native_button_color));
                        native_cta_button_.setTextColor(Color.parseColor(native_button_text_color));
                    } catch (Exception e) {
                        main_rel_.setBackgroundColor(Color.parseColor(default_native_bg_color));
                        native_cta_button_.setBackgroundColor(Color.parseColor(default_native_button_color));
                        native_cta_button_.setTextColor(Color.parseColor(default_native_button_text_color));
                    }
                    // The binder maps the layout's view IDs to ad assets. Only the "big" binder
                    // includes a media container, so the medium and small layouts show no media.
                    MaxNativeAdViewBinder binder_ = new MaxNativeAdViewBinder.Builder(mainView)
                            .setTitleTextViewId(R.id.title_text_view)
                            .setBodyTextViewId(R.id.body_text_view)
                            .setAdvertiserTextViewId(R.id.advertiser_textView)
                            .setIconImageViewId(R.id.icon_image_view)
                            .setMediaContentViewGroupId(R.id.media_view_container)
                            .setOptionsContentViewGroupId(R.id.ad_options_view)
                            .setCallToActionButtonId(R.id.cta_button)
                            .build();

                    MaxNativeAdView maxNativeAdView = new MaxNativeAdView(binder_, act);
                    MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(AppLovin_Native, act);
                    nativeAdLoader.loadAd(maxNativeAdView);
                    nativeAdLoader.setRevenueListener(ad -> {

                    });
                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {


                        @Override
                        public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, @NonNull MaxAd ad) {
                            // The shimmer placeholder is hidden as soon as an ad arrives, before
                            // the ad view is attached.
                            shimmer.setVisibility(View.GONE);

                            // The previous big AppLovin ad is taken from the static nativeAd field
                            // and destroyed through this new loader before the reference is
                            // overwritten.
                            if (nativeAd != null) {
                                nativeAdLoader.destroy(nativeAd);
                            }
                            nativeAd = ad;

                            // frameLayout holds only the current ad, so its earlier children, such
                            // as a previous ad view, are removed first.
                            frameLayout.removeAllViews();
                            frameLayout.addView(nativeAdView);
                        }

                        @Override
                        public void onNativeAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
                            Log.e("onNativeAdLoadFailed: ", "addd");
                            // AppLovin failure falls back to the Google tiers for the same Size.
                            LOadBigNativeFailAppLovin(act, frameLayout, Size, shimmer, mainlayout);

                        }

                        @Override
                        public void onNativeAdClicked(@NonNull MaxAd ad) {

                        }
                    });
                }
            } else {
                // No FB or AppLovin ID for "big", so the Google tiers are used directly.
                LOadBigNativeFailAppLovin(act, frameLayout, Size, shimmer, mainlayout);
            }
        }
        // "medium" shares FB_Native_Banner and AppLovin_Native_Banner with "small" but inflates
        // its own medium layouts.
        if (Size.equals("medium")) {
            if (!FB_Native_Banner.equals("")) {
                LoadSmallNativeFacebook(act, frameLayout, Size, shimmer, mainlayout);
            } else if (!AppLovin_Native_Banner.equals("")) {
                if (!AppLovin_Native_Banner.equals("")) {
                    // Medium AppLovin layout. Its binder below leaves out the media container,
                    // unlike the big one.
                    View mainView = LayoutInflater.from(act).inflate(R.layout.apploving_native_meduim, null);
                    Button native_cta_button_ = mainView.findViewById(R.id.cta_button);
                    RelativeLayout main_rel_ = mainView.findViewById(R.id.main_rel);
                    CardView card_ = mainView.findViewById(R.id.card);
                    try {
                        main_rel_.setBackgroundColor(Color.parseColor(native_bg_color));
                        native_cta_button_.setBackgroundColor(Color.parseColor(native_button_color));
                        native_cta_button_.setTextColor(Color.parseColor(native_button_text_color));
                    } catch (Exception e) {
                        main_rel_.setBackgroundColor(Color.parseColor(default_native_bg_color));
                        native_cta_button_.setBackgroundColor(Color.parseColor(default_native_button_color));
                        native_cta_button_.setTextColor(Color.parseColor(default_native_button_text_color));
                    }
                    MaxNativeAdViewBinder binder_ = new MaxNativeAdViewBinder.Builder(mainView)
                            .setTitleTextViewId(R.id.title_text_view)
                            .setBodyTextViewId(R.id.body_text_view)
                            .setAdvertiserTextViewId(R.id.advertiser_textView)
                            .setIconImageViewId(R.id.icon_image_view)
                            .setOptionsContentViewGroupId(R.id.ad_options_view)
                            .setCallToActionButtonId(R.id.cta_button)
                            .build();

                    MaxNativeAdView maxNativeAdView = new MaxNativeAdView(binder_, act);
                    MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(AppLovin_Native_Banner, act);
                    nativeAdLoader.loadAd(maxNativeAdView);
                    nativeAdLoader.setRevenueListener(ad -> {

                    });
                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        // This listener field shadows the static nativeAd, so medium and small
                        // loads track and destroy only the ads of their own listener, never the
                        // big one.
                        private MaxAd nativeAd;

                        @Override
                        public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, @NonNull MaxAd ad) {
                            shimmer.setVisibility(View.GONE);

                            if (nativeAd != null) {
                                nativeAdLoader.destroy(nativeAd);
                            }
                            nativeAd = ad;
                            Log.e("onResumedd: ", "bbbb");
                            frameLayout.removeAllViews();
                            frameLayout.addView(nativeAdView);

                        }

                        @Override
                        public void onNativeAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
                            Log.e("onResumedd: ", "ccc");
                            // Medium AppLovin failure goes to the Google tiers, which serve
                            // "medium" from the Google_Native_Banner units.
                            LOadBigNativeFailAppLovin(act, frameLayout, Size, shimmer, mainlayout);
                        }

                        @Override
                        public void onNativeAdClicked(@NonNull MaxAd ad) {
                            Log.e("onResumedd: ", "ddd");
                        }
                    });
                }
            } else {
                LOadBigNativeFailAppLovin(act, frameLayout, Size, shimmer, mainlayout);
            }
        }
        // "small" follows the same FB, AppLovin, Google order as "medium", with the
        // applovin_native_small layout.
        if (Size.equals("small")) {
            if (!FB_Native_Banner.equals("")) {
                LoadSmallNativeFacebook(act, frameLayout, Size, shimmer, mainlayout);
            } else if (!AppLovin_Native_Banner.equals("")) {
                if (!AppLovin_Native_Banner.equals("")) {
                    View mainView = LayoutInflater.from(act).inflate(R.layout.applovin_native_small, null);
                    Button native_cta_button_ = mainView.findViewById(R.id.cta_button);
                    RelativeLayout main_rel_ = mainView.findViewById(R.id.main_rel);
                    CardView card_ = mainView.findViewById(R.id.card);
                    try {
                        main_rel_.setBackgroundColor(Color.parseColor(native_bg_color));
                        native_cta_button_.setBackgroundColor(Color.parseColor(native_button_color));
                        native_cta_button_.setTextColor(Color.parseColor(native_button_text_color));
                    } catch (Exception e) {
                        main_rel_.setBackgroundColor(Color.parseColor(default_native_bg_color));
                        native_cta_button_.setBackgroundColor(Color.parseColor(default_native_button_color));
                        native_cta_button_.setTextColor(Color.parseColor(default_native_button_text_color));
                    }
                    MaxNativeAdViewBinder binder_ = new MaxNativeAdViewBinder.Builder(mainView)
                            .setTitleTextViewId(R.id.title_text_view)
                            .setBodyTextViewId(R.id.body_text_view)
                            .setAdvertiserTextViewId(R.id.advertiser_textView)
                            .setIconImageViewId(R.id.icon_image_view)
                            .setOptionsContentViewGroupId(R.id.ad_options_view)
                            .setCallToActionButtonId(R.id.cta_button)
                            .build();

                    MaxNativeAdView maxNativeAdView = new MaxNativeAdView(binder_, act);
                    MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(AppLovin_Native_Banner, act);
                    nativeAdLoader.loadAd(maxNativeAdView);
                    nativeAdLoader.setRevenueListener(ad -> {

                    });
                    nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                        private MaxAd nativeAd;

                        @Override
                        public void onNativeAdLoaded(@Nullable MaxNativeAdView nativeAdView, @NonNull MaxAd ad) {
                            shimmer.setVisibility(View.GONE);

                            if (nativeAd != null) {
                                nativeAdLoader.destroy(nativeAd);
                            }
                            nativeAd = ad;
                            Log.e("onResumedd: ", "bbbb");
                            frameLayout.removeAllViews();
                            frameLayout.addView(nativeAdView);

                        }

                        @Override
                        public void onNativeAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
                            Log.e("onResumedd: ", "ccc");
                            LOadBigNativeFailAppLovin(act, frameLayout, Size, shimmer, mainlayout);
                        }

                        @Override
                        public void onNativeAdClicked(@NonNull MaxAd ad) {
                            Log.e("onResumedd: ", "ddd");
                        }
                    });
                }
            } else {
                // No FB or AppLovin banner-native ID, so the small size goes straight to Google.
                LOadBigNativeFailAppLovin(act, frameLayout, Size, shimmer, mainlayout);
            }
        }

    }

    /**
     * Loads a full FB NativeAd from FB_Native. On success it hides the shimmer and builds the view
     * with inflateAd. On any error it falls back to the Google tiers.
     */
    private static void LoadBigNativeFacebook(Activity act, FrameLayout frameLayout, String Size, RelativeLayout shimmer, View main_laayout) {
        com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(act, FB_Native);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                LOadBigNativeFailAppLovin(act, frameLayout, Size, shimmer, main_laayout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                shimmer.setVisibility(View.GONE);
                inflateAd(act, nativeAd, frameLayout, Size, shimmer, main_laayout);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // The listener travels in the load config, so it is attached to this request only.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    /**
     * Loads an FB NativeBannerAd from FB_Native_Banner for the medium and small sizes. On success
     * it builds the view with inflateAdbanner; on error it falls back to the Google tiers.
     */
    private static void LoadSmallNativeFacebook(Activity act, FrameLayout frameLayout, String Size, RelativeLayout shimmer, View mainlayout) {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(act, FB_Native_Banner);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("TAG", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The Google fallback is started before the error is logged. Both happen on every
                // FB error callback.
                LOadBigNativeFailAppLovin(act, frameLayout, Size, shimmer, mainlayout);
                Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                shimmer.setVisibility(View.GONE);
                inflateAdbanner(act, nativeBannerAd, frameLayout, Size, shimmer, mainlayout);

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("TAG", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("TAG", "Native ad impression logged!");
            }
        };
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    /**
     * Builds the FB native view. It unregisters any earlier binding, wraps the size-specific
     * layout in a NativeAdLayout that replaces frameLayout's contents, applies colors, fills the
     * text, and registers the views for clicks.
     */
    private static void inflateAd(Activity act, com.facebook.ads.NativeAd nativeAd, FrameLayout frameLayout, String Size, RelativeLayout shimmer, View mainLayout) {
        // Releases views registered by an earlier call for this ad before new views are registered
        // below.
        nativeAd.unregisterView();
        NativeAdLayout nativeAdLayout = new NativeAdLayout(act);
        // Replaces whatever frameLayout held before.
        frameLayout.removeAllViews();
        // The wrapper fills the width and wraps its height. The ad layout is added inside it, not
        // directly to frameLayout.
        frameLayout.addView(nativeAdLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = LayoutInflater.from(act);
        LinearLayout adView = null;
        // Size picks the layout: "big" uses fb_native, "medium" uses fb_native_medium, and "small"
        // uses fb_native_banner. Inflating with attachToRoot false lets the next line add the view
        // explicitly.
        if (Size.equals("big")) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_native, nativeAdLayout, false);
        }
        if (Size.equals("medium")) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_native_medium, nativeAdLayout, false);

        }
        if (Size.equals("small")) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_native_banner, nativeAdLayout, false);

        }
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The ad-options view is tied to this ad and wrapper. It is inserted at index 0 after the
        // container is cleared, so exactly one copy is present.
        AdOptionsView adOptionsView = new AdOptionsView(act, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        LinearLayout main_ = adView.findViewById(R.id.ad_unit);
        CardView card_ = adView.findViewById(R.id.card);
        Button native_cta_button_ = adView.findViewById(R.id.native_ad_call_to_action);

        // In the FB layouts, native_button_color colors the card behind the call-to-action button
        // rather than the button itself.
        try {
            main_.setBackgroundColor(Color.parseColor(native_bg_color));
            card_.setCardBackgroundColor(Color.parseColor(native_button_color));
            native_cta_button_.setTextColor(Color.parseColor(native_button_text_color));
        } catch (Exception e) {
            main_.setBackgroundColor(Color.parseColor(default_native_bg_color));
            card_.setCardBackgroundColor(Color.parseColor(default_native_button_color));
            native_cta_button_.setTextColor(Color.parseColor(default_native_button_text_color));
        }


        // Setting the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        // INVISIBLE hides the button but keeps its space, so the layout does not shift when there
        // is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The media and icon views are passed separately from the clickable list. Only the title
        // and the call-to-action respond to clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Banner counterpart of inflateAd for NativeBannerAd. It picks the layout by Size in the same
     * way, but registers only the icon view, with no media view.
     */
    private static void inflateAdbanner(Activity act, NativeBannerAd nativeBannerAd, FrameLayout frameLayout, String Size, RelativeLayout shimmer, View mainLayout) {
        nativeBannerAd.unregisterView();
        NativeAdLayout nativeAdLayout = new NativeAdLayout(act);
        frameLayout.removeAllViews();
        frameLayout.addView(nativeAdLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = LayoutInflater.from(act);
        LinearLayout adView = null;
        if (Size.equals("big")) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_native, nativeAdLayout, false);
        }
        if (Size.equals("medium")) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_native_medium, nativeAdLayout, false);

        }
        if (Size.equals("small")) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_native_banner, nativeAdLayout, false);

        }
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is built from the banner ad and the same wrapper layout, then placed
        // first in the choices container.
        AdOptionsView adOptionsView = new AdOptionsView(act, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        LinearLayout main_ = adView.findViewById(R.id.ad_unit);
        CardView card_ = adView.findViewById(R.id.card);
        Button native_cta_button_ = adView.findViewById(R.id.native_ad_call_to_action);

        // The same color rules as inflateAd: the card gets the button color, and all three
        // defaults are applied if any value fails to parse.
        try {
            main_.setBackgroundColor(Color.parseColor(native_bg_color));
            card_.setCardBackgroundColor(Color.parseColor(native_button_color));
            native_cta_button_.setTextColor(Color.parseColor(native_button_text_color));
        } catch (Exception e) {
            main_.setBackgroundColor(Color.parseColor(default_native_bg_color));
            card_.setCardBackgroundColor(Color.parseColor(default_native_button_color));
            native_cta_button_.setTextColor(Color.parseColor(default_native_button_text_color));
        }


        // Setting the Text.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdBody.setText(nativeBannerAd.getAdBodyText());
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The banner overload of registerViewForInteraction takes the icon view and the clickable
        // list only.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * First Google native tier, reached when FB or AppLovin fails or when neither has an ID. It
     * uses Google_Native for "big" and Google_Native_Banner for medium and small. A cached ad is
     * shown at once; otherwise one is loaded, and a failure or empty ID moves on to
     * LOadBigNativeFail.
     */
    private static void LOadBigNativeFailAppLovin(Activity act, FrameLayout frameLayout, String Size, RelativeLayout shimmer, View mainlayout) {
        NativeAdView finalAdView1;
        // Layout choice: "small" uses google_native_small_banner, "medium" uses google_meduim, and
        // any other Size uses google_native.
        if (Size.equals("small")) {
            finalAdView1 = (NativeAdView) act.getLayoutInflater().inflate(R.layout.google_native_small_banner, null);
        } else if (Size.equals("medium")) {
            finalAdView1 = (NativeAdView) act.getLayoutInflater().inflate(R.layout.google_meduim, null);
        } else {
            finalAdView1 = (NativeAdView) act.getLayoutInflater().inflate(R.layout.google_native, null);
        }
        // finalAdView is the view with ID ad_view, used only to receive the background color. The
        // inflated root finalAdView1 is what gets populated and attached.
        NativeAdView finalAdView = finalAdView1.findViewById(R.id.ad_view);
        Button callToAction = finalAdView1.findViewById(R.id.ad_call_to_action);
        CardView card_ = finalAdView1.findViewById(R.id.card);
        try {
            finalAdView.setBackgroundColor(Color.parseColor(native_bg_color));
            card_.setCardBackgroundColor(Color.parseColor(native_button_color));
            callToAction.setTextColor(Color.parseColor(native_button_text_color));
        } catch (Exception e) {
            finalAdView.setBackgroundColor(Color.parseColor(default_native_bg_color));
            card_.setCardBackgroundColor(Color.parseColor(default_native_button_color));
            callToAction.setTextColor(Color.parseColor(default_native_button_text_color));
        }
        if (Size.equals("small")) {
            if (!Google_Native_Banner.equals("")) {
                // A cached small ad is shown immediately, and Nativeloadsmall starts fetching a
                // fresh one into the same field for the next screen.
                if (GoogleNativeSmall != null) {
                    shimmer.setVisibility(View.GONE);
                    Log.e("LOadBigNative: ", "ddddd");
                    frameLayout.removeAllViews();
                    frameLayout.addView(finalAdView1);

                    populateNativeAdViewSmallBanner(GoogleNativeSmall, finalAdView1);
                    // The refill returns early if adLoadersmall is still loading, so repeated
                    // calls do not stack requests.
                    Nativeloadsmall(act, true);
                } else {
                    // Nothing is cached, so an AdLoader is built for this slot and kept in
                    // adLoadersmall. The loaded ad both fills the view and becomes the cached
                    // GoogleNativeSmall.
                    adLoadersmall = new AdLoader.Builder(act, Google_Native_Banner)
                            .forNativeAd(nativeAd -> {
                                Log.e("LOadBigNative: ", "loaddddd");
                                shimmer.setVisibility(View.GONE);

                                GoogleNativeSmall = nativeAd;
                                frameLayout.removeAllViews();
                                frameLayout.addView(finalAdView1);

                                populateNativeAdViewSmallBanner(GoogleNativeSmall, finalAdView1);

                                // Right after placing the new ad, a second load is started so the
                                // cache holds another ad for later.
                                Nativeloadsmall(act, true);
                            })

                            .withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // The cache is cleared before moving to the _Fail tier, so
                                    // that tier's cache check does not find a stale ad.
                                    GoogleNativeSmall = null;
                                    LOadBigNativeFail(act, frameLayout, Size, shimmer, mainlayout);

                                }

                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();

                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();

                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();

                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();

                                }
                            })

                            .build();

                    adLoadersmall.loadAd(new AdRequest.Builder().build());

                }
            } else {
                // Empty Google_Native_Banner: this tier is skipped and the _Fail tier is tried.
                LOadBigNativeFail(act, frameLayout, Size, shimmer, mainlayout);
            }
        }
        // "medium" is handled exactly like "small": the same unit, cache, populate method and
        // refill, only with the medium layout chosen above.
        if (Size.equals("medium")) {
            if (!Google_Native_Banner.equals("")) {
                if (GoogleNativeSmall != null) {
                    shimmer.setVisibility(View.GONE);
                    Log.e("LOadBigNative: ", "ddddd");
                    frameLayout.removeAllViews();
                    frameLayout.addView(finalAdView1);

                    populateNativeAdViewSmallBanner(GoogleNativeSmall, finalAdView1);
                    Nativeloadsmall(act, true);
                } else {
                    Log.e("LOadBigNative: ", "aaaaaaaaaa");
                    adLoadersmall = new AdLoader.Builder(act, Google_Native_Banner)
                            .forNativeAd(nativeAd -> {
                                Log.e("LOadBigNative: ", "loaddddd");
                                shimmer.setVisibility(View.GONE);

                                GoogleNativeSmall = nativeAd;
                                frameLayout.removeAllViews();
                                frameLayout.addView(finalAdView1);

                                populateNativeAdViewSmallBanner(GoogleNativeSmall, finalAdView1);
                                Nativeloadsmall(act, true);
                            })

                            .withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    GoogleNativeSmall = null;
                                    LOadBigNativeFail(act, frameLayout, Size, shimmer, mainlayout);

                                }

                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();

                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();

                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();

                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();

                                }
                            })

                            .build();

                    adLoadersmall.loadAd(new AdRequest.Builder().build());

                }
            } else {
                LOadBigNativeFail(act, frameLayout, Size, shimmer, mainlayout);
            }
        }
        // "big" uses Google_Native, the GoogleNativeBig cache, and the populate method that binds
        // a media view.
        if (Size.equals("big")) {
            if (!Google_Native.equals("")) {
                if (GoogleNativeBig != null) {
                    shimmer.setVisibility(View.GONE);
                    Log.e("LOadBigNative: ", "ddddd");
                    frameLayout.removeAllViews();
                    frameLayout.addView(finalAdView1);

                    populateNativeAdView(GoogleNativeBig, finalAdView1);
                    // Shows the cached big ad, then starts a background refill through
                    // Nativeloadbig.
                    Nativeloadbig(act, true);
                } else {
                    Log.e("LOadBigNative: ", "aaaaaaaaaa");
                    // Loads a big native on demand. On success it fills and caches the ad and
                    // starts one more background load.
                    adLoaderbig = new AdLoader.Builder(act, Google_Native)
                            .forNativeAd(nativeAd -> {
                                Log.e("LOadBigNative: ", "loaddddd");
                                shimmer.setVisibility(View.GONE);

                                GoogleNativeBig = nativeAd;
                                frameLayout.removeAllViews();
                                frameLayout.addView(finalAdView1);

                                populateNativeAdView(GoogleNativeBig, finalAdView1);
                                Nativeloadbig(act, true);
                            })

                            .withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // Clears the big cache and tries the Google_Native_Fail tier.
                                    GoogleNativeBig = null;
                                    LOadBigNativeFail(act, frameLayout, Size, shimmer, mainlayout);

                                }

                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();

                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();

                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();

                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();

                                }
                            })

                            .build();

                    adLoaderbig.loadAd(new AdRequest.Builder().build());

                }
            } else {
                Log.e("LOadBigNative: ", "hhhh");
                LOadBigNativeFail(act, frameLayout, Size, shimmer, mainlayout);
            }
        }
    }

    /**
     * Second Google native tier, using the _Fail unit IDs. It checks the caches first without
     * looking at any ID, so an ad cached by an earlier load can still fill the slot. If the cache
     * is empty and the _Fail ID is empty, nothing further happens and the shimmer keeps whatever
     * state the caller left.
     */
    public static void LOadBigNativeFail(Activity activity, FrameLayout frameLayout, String Size, RelativeLayout shimmer, View mainlayout) {
        NativeAdView finalAdView1;
        if (Size.equals("small")) {
            finalAdView1 = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native_small_banner, null);
        } else if (Size.equals("medium")) {
            finalAdView1 = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_meduim, null);
        } else {
            finalAdView1 = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native, null);
        }
        NativeAdView finalAdView = finalAdView1.findViewById(R.id.ad_view);
        Button callToAction = finalAdView1.findViewById(R.id.ad_call_to_action);
        CardView card_ = finalAdView1.findViewById(R.id.card);
        // The same color application as the first tier, with the same all-or-nothing fallback to
        // the defaults.
        try {
            finalAdView.setBackgroundColor(Color.parseColor(native_bg_color));
            card_.setCardBackgroundColor(Color.parseColor(native_button_color));
            callToAction.setTextColor(Color.parseColor(native_button_text_color));
        } catch (Exception e) {
            finalAdView.setBackgroundColor(Color.parseColor(default_native_bg_color));
            card_.setCardBackgroundColor(Color.parseColor(default_native_button_color));
            callToAction.setTextColor(Color.parseColor(default_native_button_text_color));
        }
        if (Size.equals("small")) {
            // A cached small ad from any earlier load is used here, even though this tier was
            // reached after a failure.
            if (GoogleNativeSmall != null) {
                shimmer.setVisibility(View.GONE);
                Log.e("LOadBigNative faill: ", "ddddd");
                frameLayout.removeAllViews();
                frameLayout.addView(finalAdView1);

                populateNativeAdViewSmallBanner(GoogleNativeSmall, finalAdView1);
                // After showing the cached ad, a refill is started from Google_Native_Banner, the
                // first-tier unit, not from the _Fail unit.
                Nativeloadsmall(activity, true);
            } else {
                if (!Google_Native_Banner_Fail.equals("")) {
                    Log.e("LOadBigNative faill: ", "aaaaa");
                    // The loader is built on Google_Native_Banner_Fail. Its result fills the view
                    // and the shared small cache.
                    adLoadersmall = new AdLoader.Builder(activity, Google_Native_Banner_Fail)
                            .forNativeAd(nativeAd -> {
                                Log.e("LOadBigNative faill: ", "bbbb");
                                shimmer.setVisibility(View.GONE);

                                GoogleNativeSmall = nativeAd;
                                frameLayout.removeAllViews();
                                frameLayout.addView(finalAdView1);

                                populateNativeAdViewSmallBanner(GoogleNativeSmall, finalAdView1);

                                Nativeloadsmall(activity, true);

                            })
                            .withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    // Hide the ad area when no fallback native ad is available.
                                    shimmer.setVisibility(View.VISIBLE);
                                    // mainlayout is made INVISIBLE rather than GONE, so the ad
                                    // area keeps its space in the layout.
                                    mainlayout.setVisibility(View.INVISIBLE);
                                    Log.e("LOadBigNative faill: ", "cccc");
                                    // The unpopulated ad view is still attached but hidden, so
                                    // frameLayout no longer shows an earlier ad.
                                    frameLayout.removeAllViews();
                                    frameLayout.addView(finalAdView1);
                                    finalAdView.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();

                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();

                                }
                            })
                            .build();

                    adLoadersmall.loadAd(new AdRequest.Builder().build());

                }
            }
        }
        // The medium fallback shares the small cache and the Google_Native_Banner_Fail unit.
        if (Size.equals("medium")) {
            if (GoogleNativeSmall != null) {
                shimmer.setVisibility(View.GONE);
                Log.e("LOadBigNative faill: ", "ddddd");
                frameLayout.removeAllViews();
                frameLayout.addView(finalAdView1);

                populateNativeAdViewSmallBanner(GoogleNativeSmall, finalAdView1);
                Nativeloadsmall(activity, true);
            } else {
                if (!Google_Native_Banner_Fail.equals("")) {
                    Log.e("LOadBigNative faill: ", "aaaaa");
                    adLoadersmall = new AdLoader.Builder(activity, Google_Native_Banner_Fail)
                            .forNativeAd(nativeAd -> {
                                Log.e("LOadBigNative faill: ", "bbbb");
                                shimmer.setVisibility(View.GONE);

                                GoogleNativeSmall = nativeAd;
                                frameLayout.removeAllViews();
                                frameLayout.addView(finalAdView1);

                                populateNativeAdViewSmallBanner(GoogleNativeSmall, finalAdView1);

                                Nativeloadsmall(activity, true);

                            })
                            .withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    // Hide the ad area when no fallback native ad is available.
                                    shimmer.setVisibility(View.VISIBLE);
                                    // The same terminal failure handling as for small: the shimmer
                                    // shows, and both the container and the empty ad view become
                                    // invisible.
                                    mainlayout.setVisibility(View.INVISIBLE);
                                    Log.e("LOadBigNative faill: ", "cccc");
                                    frameLayout.removeAllViews();
                                    frameLayout.addView(finalAdView1);
                                    finalAdView.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();

                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();

                                }
                            })
                            .build();

                    adLoadersmall.loadAd(new AdRequest.Builder().build());

                }
            }
        }
        // The big fallback uses the GoogleNativeBig cache and the Google_Native_Fail unit.
        if (Size.equals("big")) {
            if (GoogleNativeBig != null) {
                shimmer.setVisibility(View.GONE);
                Log.e("LOadBigNative faill: ", "ddddd");
                frameLayout.removeAllViews();
                frameLayout.addView(finalAdView1);

                populateNativeAdView(GoogleNativeBig, finalAdView1);
                // The refill uses Nativeloadbig, which tries Google_Native first and then
                // Google_Native_Fail.
                Nativeloadbig(activity, true);
            } else {
                if (!Google_Native_Fail.equals("")) {
                    Log.e("LOadBigNative faill: ", "aaaaa");
                    adLoaderbig = new AdLoader.Builder(activity, Google_Native_Fail)
                            .forNativeAd(nativeAd -> {
                                Log.e("LOadBigNative faill: ", "bbbb");
                                shimmer.setVisibility(View.GONE);

                                GoogleNativeBig = nativeAd;
                                frameLayout.removeAllViews();
                                frameLayout.addView(finalAdView1);

                                populateNativeAdView(GoogleNativeBig, finalAdView1);

                                Nativeloadbig(activity, true);

                            })
                            .withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    // Hide the ad area when no fallback native ad is available.
                                    shimmer.setVisibility(View.VISIBLE);
                                    // Final big failure: the same terminal handling as the smaller
                                    // sizes.
                                    mainlayout.setVisibility(View.INVISIBLE);
                                    Log.e("LOadBigNative faill: ", "cccc");
                                    frameLayout.removeAllViews();
                                    frameLayout.addView(finalAdView1);
                                    finalAdView.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();

                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();

                                }
                            })
                            .build();

                    adLoaderbig.loadAd(new AdRequest.Builder().build());

                }
            }
        }
    }

    /**
     * Binds a Google native ad to a layout that has a media view. It assigns each asset view to
     * the NativeAdView, fills it from the ad, and registers the ad last.
     */
    private static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        com.google.android.gms.ads.nativead.MediaView mediaView = adView.findViewById(R.id.ad_media);
        // The media view is registered with the NativeAdView before content is set on it.
        adView.setMediaView(mediaView);
        // Media content is set only if the layout supplied a media view. The scale type on the
        // next line is applied in any case.
        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());


        // An icon-less ad hides the icon view with INVISIBLE, keeping its space so the text does
        // not move.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        // setNativeAd comes after every asset view is assigned, so the Google SDK registers the ad
        // against the complete set of views.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Google native binder for the medium and small layouts. It is the same as
     * populateNativeAdView but without a media view. The call-to-action is cast to TextView, which
     * also accepts a Button.
     */
    public static void populateNativeAdViewSmallBanner(NativeAd nativeAd,
                                                       NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());


        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        // The ad is registered after headline, body, call-to-action and icon views are set.
        adView.setNativeAd(nativeAd);


    }


    /**
     * Adds a banner to linear. When FB_Banner is empty it uses an AppLovin MaxAdView; otherwise an
     * FB banner, which falls back to a Google banner on error. The shimmer is hidden before either
     * load starts.
     */
    public static void LoadAppLovinBanner(Activity act, ViewGroup linear, RelativeLayout shimmer, RelativeLayout main_view) {
        if (FB_Banner.equals("")) {
            MaxAdView adView = new MaxAdView(AppLovin_Banner, act);

            // Height in pixels: 90 dp on tablets and 50 dp otherwise, converted for the screen
            // density. For example, on a density-2.0 phone, 50 dp becomes 100 px.
            int heightPx = AppLovinSdkUtils.dpToPx(act, AppLovinSdkUtils.isTablet(act) ? 90 : 50);

            // FrameLayout.LayoutParams are set with full width and the computed height.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);

            adView.setLayoutParams(param);
            adView.setBackgroundColor(Color.TRANSPARENT);
            // The view is attached and the shimmer hidden before loadAd, so the banner space is in
            // place while the request runs.
            linear.addView(adView);
            shimmer.setVisibility(View.GONE);
            adView.loadAd();


        } else {

            // The FB banner is added to linear right away with the fixed 50-high size, before its
            // load starts.
            AdView adView = new AdView(act, FB_Banner, AdSize.BANNER_HEIGHT_50);
            linear.addView(adView);
            com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // On an FB error, a Google banner for Google_Banner is added to the same
                    // container through fix_load_rectangle. The FB view is not removed, so the
                    // Google banner is added after it.
                    fix_load_rectangle(act, linear, Google_Banner, shimmer, main_view);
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
            };

            // The shimmer is hidden as soon as loading starts, not when the ad arrives.
            shimmer.setVisibility(View.GONE);
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());


        }

    }

    /**
     * Adds a standard Google BANNER with adUnitId as the unit ID. The shimmer hides immediately and
     * comes back on failure.
     */
    public static void fix_load_rectangle(Activity activity, ViewGroup linear, String adUnitId, RelativeLayout shimmer, RelativeLayout main_view) {
        // A new Google AdView is built for each call, with the given unit ID and the standard
        // BANNER size, then added to linear before loading.
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        adView.setAdUnitId(adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        linear.addView(adView);
        shimmer.setVisibility(View.GONE);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e("aaaa", "banner onAdLoaded: ");

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.e("aaaa", "banner onAdLoaded Fail: ");
                shimmer.setVisibility(View.VISIBLE);
                // main_view is made INVISIBLE rather than GONE, so the banner area keeps its space
                // while the shimmer shows again.
                main_view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });

    }

    /**
     * Background refill of GoogleNativeBig from Google_Native, falling back to Google_Native_Fail.
     * It only stores the ad and touches no views. Passing false does nothing.
     */
    public static void Nativeloadbig(Context context, boolean bol) {
        Log.e("Exit", "Nativeload:ssd ");
        // If the current big loader is still loading, no second request is started. The cache is
        // filled by the running load instead.
        if (adLoaderbig != null && adLoaderbig.isLoading()) {
            Log.e("Exit", "Ads:isLoading ");
            return;
        }
        if (bol) {
            Log.e("Exit", "Nativeload:load " + bol);
            // The new loader replaces adLoaderbig, so the isLoading check above applies to this
            // request from now on.
            adLoaderbig = new AdLoader.Builder(context, Google_Native)
                    .forNativeAd(nativeAd -> {
                        // The ad overwrites the cached big ad. The next LOadBigNativeFailAppLovin
                        // or LOadBigNativeFail call for "big" shows it.
                        GoogleNativeBig = nativeAd;
                        Log.e("Exit", "forNativeAd:new ");
                    })

                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // The first unit failed, so the _Fail unit is requested next.
                            Nativeloadbigfail(context, true);
                            Log.e("Exit", "onAdFailedToLoad:new " + loadAdError.getMessage());
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            Log.e("Exit", "onAdClicked:new ");
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("Exit", "onAdLoaded:new ");
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            Log.e("Exit", "onAdOpened:new ");


                        }
                    })

                    .build();

            adLoaderbig.loadAd(new AdRequest.Builder().build());

        }

    }

    /**
     * Second refill step for the big cache, using Google_Native_Fail. Its failure only logs,
     * leaving GoogleNativeBig as it was.
     */
    public static void Nativeloadbigfail(Context context, boolean bol) {
        Log.e("Exit", "Nativeload:ssd ");
        if (adLoaderbig != null && adLoaderbig.isLoading()) {
            Log.e("Exit", "Ads:isLoading ");
            return;
        }
        if (bol) {
            Log.e("Exit", "Nativeload:load " + bol);
            // Replacing adLoaderbig here means later isLoading checks watch this fallback request.
            adLoaderbig = new AdLoader.Builder(context, Google_Native_Fail)
                    .forNativeAd(nativeAd -> {
                        GoogleNativeBig = nativeAd;
                        Log.e("Exit", "forNativeAd:new ");
                    })

                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.e("Exit", "onAdFailedToLoad:new " + loadAdError.getMessage());
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            Log.e("Exit", "onAdClicked:new ");
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("Exit", "onAdLoaded:new ");
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            Log.e("Exit", "onAdOpened:new ");


                        }
                    })

                    .build();

            adLoaderbig.loadAd(new AdRequest.Builder().build());

        }

    }

    /**
     * Background refill of GoogleNativeSmall from Google_Native_Banner, with Nativeloadsmallfail
     * as the next step. It is guarded against overlapping loads the same way as Nativeloadbig.
     */
    public static void Nativeloadsmall(Context context, boolean bol) {
        Log.e("Exit", "Nativeload:ssd ");
        if (adLoadersmall != null && adLoadersmall.isLoading()) {
            Log.e("Exit", "Ads:isLoading ");
            return;
        }
        if (bol) {
            Log.e("Exit", "Nativeload:load " + bol);
            adLoadersmall = new AdLoader.Builder(context, Google_Native_Banner)
                    .forNativeAd(nativeAd -> {
                        // Medium and small share this cache, so either size can show the ad that
                        // lands here.
                        GoogleNativeSmall = nativeAd;
                        Log.e("Exit", "forNativeAd:new ");
                    })

                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // The banner-size fallback unit is tried after the first unit fails.
                            Nativeloadsmallfail(context, true);
                            Log.e("Exit", "onAdFailedToLoad:new " + loadAdError.getMessage());
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            Log.e("Exit", "onAdClicked:new ");
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("Exit", "onAdLoaded:new ");
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            Log.e("Exit", "onAdOpened:new ");


                        }
                    })

                    .build();

            adLoadersmall.loadAd(new AdRequest.Builder().build());

        }

    }

    /**
     * Last refill step for the small cache, using Google_Native_Banner_Fail. A failure here only
     * logs.
     */
    public static void Nativeloadsmallfail(Context context, boolean bol) {
        Log.e("Exit", "Nativeload:ssd ");
        if (adLoadersmall != null && adLoadersmall.isLoading()) {
            Log.e("Exit", "Ads:isLoading ");
            return;
        }
        if (bol) {
            Log.e("Exit", "Nativeload:load " + bol);
            // This loader replaces adLoadersmall, so Nativeloadsmall also sees it as in flight
            // while it loads.
            adLoadersmall = new AdLoader.Builder(context, Google_Native_Banner_Fail)
                    .forNativeAd(nativeAd -> {
                        GoogleNativeSmall = nativeAd;
                        Log.e("Exit", "forNativeAd:new ");
                    })

                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.e("Exit", "onAdFailedToLoad:new " + loadAdError.getMessage());
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            Log.e("Exit", "onAdClicked:new ");
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("Exit", "onAdLoaded:new ");
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            Log.e("Exit", "onAdOpened:new ");


                        }
                    })

                    .build();

            adLoadersmall.loadAd(new AdRequest.Builder().build());

        }

    }


    /**
     * The action a click was meant to trigger. ClickWithAds and its helpers hold it back until the
     * interstitial is dismissed, fails, or is skipped, then call ClickAds. Every call site checks
     * for null first, so a null InterClick simply runs nothing.
     */
    public interface InterClick {

        void ClickAds();
    }

}
