/*
 * Loads an app-open ad and shows it whenever the app process returns to the foreground, falling
 * back to GGAppOpenAds when the AppOpenAd load fails. The constructor registers the instance for
 * activity callbacks and for process lifecycle events. The activity callbacks track
 * currentActivity as the surface to show on, and the process ON_START event triggers
 * showAdIfAvailable. A loaded AppOpenAd is held in appOpenAd until it is dismissed, after which
 * loadAd fetches the next one; the fallback path tracks its state in isAdLoaded and
 * greedyAppOpenAd.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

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
import com.greedygame.core.app_open_ads.general.AppOpenAdsEventsListener;
import com.greedygame.core.app_open_ads.general.GGAppOpenAds;
import com.greedygame.core.models.general.AdErrors;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so every instance shares it; it is set while an app-open ad from either source is on
     * screen.
     */
    private static boolean adShowing = false;


    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    private final Application application;

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private GGAppOpenAds greedyAppOpenAd;
    /**
     * Set only by the fallback listener; while it is true, loadAd skips requesting a new
     * AppOpenAd.
     */
    boolean isAdLoaded = false;

    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner reports ON_START when the app as a whole comes to the foreground,
        // not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Does nothing when an AppOpenAd is held or a fallback ad is loaded. Otherwise it requests a
     * portrait AppOpenAd, and a failed load hands over to loadGreedyAd.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }

        if (isAdLoaded) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                loadGreedyAd();
            }

            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(appOpenAd);
                // Keeping the ad in this field is what makes isAdAvailable true for the next
                // showAdIfAvailable call.
                appOpenAd = ad;
            }
        };

        AdRequest request = buildAdRequest();

        AppOpenAd.load(application, AdLoader.greedyAppId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Registers the listener and requests the fallback ad. greedyAppOpenAd becomes non-null at
     * once and is cleared only by a close or a show failure.
     */
    void loadGreedyAd() {
        greedyAppOpenAd = GGAppOpenAds.INSTANCE;

        AppOpenAdsEventsListener greedyGameAppOpenAdShowCallback = new AppOpenAdsEventsListener() {
            @Override
            public void onAdLoadFailed(@NonNull AdErrors failError) {
                isAdLoaded = false;
                Log.e("LOG_TAG", " Grredy AppOpenAd load failed " + failError);
            }

            @Override
            public void onAdLoaded() {
                isAdLoaded = true;
                Log.e("LOG_TAG", "Grredy AppOpenAd loaded");
            }

            @Override
            public void onAdOpened() {
                Log.e("GGADS", "Grredy AppOpenAd Opened");
                adShowing = true;
            }

            @Override
            public void onAdClosed() {
                adShowing = false;
                isAdLoaded = false;
                greedyAppOpenAd = null;
                Log.e("LOG_TAG", "Grredy AppOpenAd closed");
                // After a close, the cycle restarts with a new primary AppOpenAd request.
                loadAd();
            }

            @Override
            public void onAdShowFailed() {
                isAdLoaded = false;
                Log.e("LOG_TAG", "Grredy AppOpenAd show failed");
                greedyAppOpenAd = null;
            }
        };

        GGAppOpenAds.setListener(greedyGameAppOpenAdShowCallback);
        GGAppOpenAds.loadAd(AdLoader.fallbackAdId);
    }


    /**
     * Shows the held AppOpenAd only when neither this class nor AdLoader reports an ad on screen.
     * Otherwise it tries the fallback ad and then requests a new ad.
     */
    public void showAdIfAvailable() {
        if (!adShowing && isAdAvailable()) {
            Log.d("sssss..", "Will show ad.");

            if (!AdLoader.adShowing) {

                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Each AppOpenAd is shown once; clearing the field lets loadAd
                                // fetch a replacement.
                                appOpenAd = null;
                                adShowing = false;
                                loadAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Ad failed to show.
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                adShowing = true;
                            }
                        };
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                // Relies on currentActivity, which onActivityStarted and onActivityResumed keep up
                // to date.
                appOpenAd.show(currentActivity);
            }
        } else {


            Log.d("sssss..", "Can not show ad.");

            // The fallback is shown only when AdLoader has no ad up and greedyAppOpenAd has not
            // been cleared by a close or a show failure.
            if (!AdLoader.adShowing) {
                if (greedyAppOpenAd != null) {
                    GGAppOpenAds.show();
                }
            }


            // Called on every pass through this branch; it returns early if an ad is already held
            // or loaded.
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even one that is not the current activity.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Runs each time the app process returns to the foreground.
        showAdIfAvailable();
        Log.d("sssss..", "onStart");
    }
}
