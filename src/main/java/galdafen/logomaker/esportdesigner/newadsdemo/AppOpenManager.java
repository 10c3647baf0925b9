/*
 * The constructor hooks into two lifecycle sources: process start events from
 * ProcessLifecycleOwner trigger a load, while per-activity callbacks keep currentActivity pointing
 * at the activity in front. A loaded ad is shown straight from the load callback rather than kept,
 * so each return to the foreground makes a fresh request plus at most one fallback. The Utils
 * flags are only read here, never written.
 */
package galdafen.logomaker.esportdesigner.newadsdemo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app open ad over the current activity each time the app comes back to the foreground.
 * The ad loads from Utils.Google_App_open, then from Utils.Google_App_open_Fail when that fails.
 * Nothing is shown before the splash step is over (Utils.OpenAllData), nor while an interstitial
 * or an outside screen the app opened is up (Utils.AdsOpenIntrestial).
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final MyApplication myApplication;
    /**
     * The activity in front, which the ad is shown over. Null while none is started.
     */
    private Activity currentActivity;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Raised in showAd just before show, and lowered only by the ad's dismiss or failed-to-show
     * callback.
     */
    private boolean isShowingAd = false;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        // Activities already created before this registration are seen only when they are next
        // started or resumed.
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * The whole app came to the foreground: its first activity started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The process ON_START fires only when the first activity starts after all were stopped,
        // so switching screens inside the app loads nothing.
        if (Utils.OpenAllData && !Utils.AdsOpenIntrestial && !isShowingAd) {
            fetchAd(Utils.Google_App_open, true);
        }
    }

    /**
     * Loads one unit. A failed first unit hands over to the fail unit; a failed fail unit ends the
     * attempt.
     */
    public void fetchAd(String adUnitId, final boolean first) {
        // Each call replaces the stored callback, and no ad object is kept: a loaded ad is either
        // shown at once or dropped in showAd.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                super.onAdLoaded(ad);
                showAd(ad);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                if (first) {
                    // first is false for this retry, so a failing fail unit stops there, giving at
                    // most two requests per foreground event.
                    fetchAd(Utils.Google_App_open_Fail, false);
                }
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        // Asynchronous; the result arrives through loadCallback.
        AppOpenAd.load(myApplication, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * The load takes time, so the checks are made again: the app may have left the foreground, or
     * an interstitial may have come up meanwhile.
     */
    public void showAd(AppOpenAd ad) {
        // Example: the app goes to the background while the first unit is still loading, the state
        // drops below STARTED, and the loaded ad is discarded here.
        if (currentActivity == null || isShowingAd || Utils.AdsOpenIntrestial
                || !ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                isShowingAd = false;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                isShowingAd = false;
            }
        });
        // Raised before show, so a foreground event during the show starts no other load.
        isShowingAd = true;
        ad.show(currentActivity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Both started and resumed set it, so after a switch the newest activity is the target
        // even before it resumes.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Cleared only if the stopping activity is the one held. The next activity usually starts
        // before the old one stops, so it stays the target.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
