/*
 * Loads and shows interstitial, banner and native ads from three ad networks, falling back from
 * one network to the next when a load fails. A stored first-launch flag picks the starting
 * network: Facebook on first launch, Google otherwise. All state is static and shared, including
 * the unit ids, the loaded interstitial of each network, the show counter and the completion
 * callback. Interstitials are preloaded into the static fields, and showInterstitial then displays
 * the first one that is ready; each dismissal resets the counter and starts a new preload. Banners
 * and natives are loaded straight into a caller-supplied RelativeLayout, and a view is added to it
 * only when a load succeeds.
 */
package com.syrivex.videoplayer.Utils.videoplayer.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.greedygame.core.adview.general.AdLoadCallback;
import com.greedygame.core.adview.general.GGAdview;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;
import com.greedygame.core.models.general.AdErrors;
import com.syrivex.videoplayer.R;

import java.util.ArrayList;
import java.util.List;

public class AdLoader {

    //region Fields
    public static String facebookInterstitialId = "";
    /**
     * Unit ids start empty. Each loader reads its field only when it builds a request, so the id
     * must be set before the matching load call.
     */
    public static String facebookNativeId = "";
    public static String googleAppId = "";
    public static String facebookBannerId = "";

    public static String googleInterstitialId = "";
    public static String googleNativeId = "";
    public static String googleBannerId = "";

    public static String greedyAppId = "";
    public static String greedyInterstitialId = "";
    public static String greedyNativeId = "";
    public static String fallbackAdId = "";
    public static String fallbackUnitId = "";
    public static String greedyBannerId = "";

    public static String placeholderId = "";

    /**
     * Show gating works like this: showInterstitial increments interstitialCount and skips the ad
     * while the result is below interstitialMinCount. Starting at 3, the first call gives 4 and
     * shows an ad. After a dismissal resets the count to 0, calls one and two give 1 and 2 and are
     * skipped, and call three gives 3 and shows again.
     */
    public static int interstitialMinCount = 3;
    public static int interstitialCount = 3;

    /**
     * Replaced on every showInterstitial call. The Facebook and Greedy dismissal listeners read
     * this field, so they notify whichever caller showed most recently.
     */
    public static AdCompletionListener interstitialCallback;
    public static boolean isFirstTime = false;

    /**
     * Each network holds one preloaded interstitial. showInterstitial tries them in the order
     * Facebook, Google, Greedy, and uses the first one that is ready.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitialAd = null;
    public static InterstitialAd facebookInterstitialAd = null;
    public static GGInterstitialAd greedyInterstitialAd = null;

    /**
     * Set to true only when showInterstitial hands off to an ad, and cleared again on dismissal or
     * when no ad is shown.
     */
    public static boolean adShowing = false;
    public static boolean adsReady = false;
    //endregion

    //region -------------------------------------------------------------- ads checker --------------------------------------------------------------
    public static boolean checkFirstTime(AppCompatActivity mActivity) {
        // A missing key reads as true, so a fresh install counts as a first launch. The result is
        // also cached in isFirstTime, which every load dispatcher reads, so call this before
        // loading any ads.
        isFirstTime = mActivity.getSharedPreferences("Ads_firstTime", Context.MODE_PRIVATE).getBoolean("isFirstTime", true);
        return isFirstTime;
    }

    /**
     * Only the stored preference is changed. The cached isFirstTime field keeps its value until
     * checkFirstTime is called again.
     */
    public static void markFirstTimeDone(AppCompatActivity mActivity) {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("Ads_firstTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isFirstTime", false);
        editor.commit();
        editor.apply();
    }
    //endregion

    //region ------------------------------------------------------------------ Interstitial ------------------------------------------------------------
    public static void loadInterstitial(AppCompatActivity activity, boolean tryFallBacks) {
        // Entry point of the interstitial chain. On first launch it runs Facebook, then Google,
        // then Greedy, then Facebook again with fallbacks off. Otherwise it runs Google, then
        // Greedy, then Facebook with fallbacks off.
        if (isFirstTime) {
            loadFbInterstitial(activity, tryFallBacks);
        } else {
            loadGoogleInterstitial(activity, tryFallBacks);
        }
    }

    /**
     * Asynchronous. On success the ad is stored in googleInterstitialAd, so it is shown only by a
     * later showInterstitial call.
     */
    public static void loadGoogleInterstitial(AppCompatActivity activity, boolean tryFallBacks) {
        Log.e("uv_ads", "loadInterstitialGoogleAd: ");
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, googleInterstitialId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        googleInterstitialAd = null;
                        // Moves on to Greedy on every failure, whatever tryFallBacks is, and
                        // passes the flag along unchanged.
                        loadGreedyInterstitial(activity, tryFallBacks);

                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        googleInterstitialAd = interstitialAd;
                    }
                }
        );
    }

    public static void loadFbInterstitial(AppCompatActivity activity, boolean tryFallBacks) {
        Log.e("uv_ads", "loadInterstitialFbAd: ");
        // The field is replaced before loading finishes. showInterstitial checks isAdLoaded, so an
        // object that is still loading or has failed is passed over.
        facebookInterstitialAd = new InterstitialAd(activity, facebookInterstitialId);
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Resetting to 0 means the next two showInterstitial calls are skipped (see
                // interstitialCount).
                interstitialCount = 0;
                if (interstitialCallback != null) {
                    interstitialCallback.onAdCompleted();
                }

                adShowing = false;
                // Starts the next preload, so another ad is ready for the next show that passes
                // the count check.
                loadInterstitial(activity, tryFallBacks);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Both branches together are true exactly when tryFallBacks is true, so
                // isFirstTime has no effect here. The Google load always gets fallbacks on.
                if (tryFallBacks && !isFirstTime || isFirstTime && tryFallBacks) {
                    loadGoogleInterstitial(activity, true);
                }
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

        facebookInterstitialAd.loadAd(
                facebookInterstitialAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    public static void loadGreedyInterstitial(AppCompatActivity activity, boolean tryFallBacks) {
        Log.e("uv_ads", "loadInterstitialGreedyAd: ");
        // Like the Facebook loader, this replaces the field at once; showInterstitial checks
        // isAdLoaded before using it.
        greedyInterstitialAd = new GGInterstitialAd(activity, greedyInterstitialId);
        greedyInterstitialAd.setListener(new GGInterstitialEventsListener() {
            @Override
            public void onAdLoadFailed(AdErrors error) {
                // Passing false ends the chain. The Facebook error handler then does not fall back
                // any further.
                loadFbInterstitial(activity, false);
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Handles the dismissal of a Greedy interstitial shown by showInterstitial: it
                // resets the counter, notifies the caller and preloads again.
                interstitialCount = 0;
                adShowing = false;
                if (interstitialCallback != null) {
                    interstitialCallback.onAdCompleted();
                }

                loadInterstitial(activity, tryFallBacks);
            }

            @Override
            public void onAdShowFailed() {
            }
        });

        greedyInterstitialAd.loadAd();
    }

    public static void showInterstitial(AppCompatActivity activity, AdCompletionListener mCallback) {
        // The counter goes up before either early return, so skipped calls and calls made while
        // the activity is not started still count toward the next show.
        interstitialCount = interstitialCount + 1;
        interstitialCallback = mCallback;
        // When below the threshold, the callback runs at once so the caller can go on as if an ad
        // had finished.
        if (interstitialCount < interstitialMinCount) {
            adShowing = false;
            if (interstitialCallback != null) {
                interstitialCallback.onAdCompleted();
            }
            return;
        }

        // If the activity is below STARTED, no ad is shown and the caller is completed at once;
        // the counter is not reset.
        if (!activity.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            adShowing = false;
            if (interstitialCallback != null) {
                interstitialCallback.onAdCompleted();
            }
            return;
        }
        adShowing = true;

        // Google has no readiness check because its field is non-null only after a successful
        // load; a failed load sets it back to null.
        if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
            facebookInterstitialAd.show();
        } else if (googleInterstitialAd != null) {
            googleInterstitialAd.show(activity);

            // Dismissal of a Google ad is handled here and not in the load callback. It notifies
            // mCallback, the callback of this same show call.
            googleInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    interstitialCount = 0;
                    if (mCallback != null)
                        mCallback.onAdCompleted();

                    adShowing = false;

                    loadInterstitial(activity, true);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    // When a show fails, the caller is still completed so it is not left waiting.
                    if (mCallback != null) {
                        mCallback.onAdCompleted();
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();

                }
            });
        } else if (greedyInterstitialAd != null && greedyInterstitialAd.isAdLoaded()) {
            greedyInterstitialAd.show();
        } else {
            // When no network has a ready ad, the caller is completed at once and a reload starts
            // with fallbacks on.
            adShowing = false;
            if (interstitialCallback != null) {
                interstitialCallback.onAdCompleted();
            }

            loadInterstitial(activity, true);
        }
    }
    //endregion

    //region ------------------------------------- Banner -------------------------------------
    public static void loadBanner(AppCompatActivity activity, RelativeLayout viewGroupContainer) {
        // Banner chain: Facebook, then Google, then Greedy, then Facebook again with fallbacks
        // off. The last Facebook step ends the chain whatever the starting network was.
        if (isFirstTime) {
            loadFbBanner(activity, viewGroupContainer, true);
        } else {
            loadGoogleBanner(activity, viewGroupContainer, true);
        }
    }

    public static void loadFbBanner(Activity activity, RelativeLayout layout, boolean tryFallBacks) {
        Log.e("uv_ads", "loadFBBanner: ");
        // The container is emptied at once, so it stays blank until this or a fallback banner
        // loads.
        layout.removeAllViews();
        final AdView adView = new AdView(activity, facebookBannerId, AdSize.BANNER_HEIGHT_50);
        adView.loadAd(adView.buildLoadAdConfig()
                .withAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // This reduces to tryFallBacks alone.
                        if (tryFallBacks && !isFirstTime || isFirstTime && tryFallBacks) {
                            loadGoogleBanner(activity, layout, true);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The view is added only after a successful load, so a failed Facebook
                        // banner never takes up space in the layout.
                        layout.addView(adView);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                })
                .build());


    }

    public static void loadGoogleBanner(Activity activity, RelativeLayout layout, boolean tryFallBacks) {
        Log.e("uv_ads", "loadGoogleBanner: ");
        // Clears any earlier banner before the new request, the same as the Facebook path.
        layout.removeAllViews();
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(googleBannerId);
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Reduces to tryFallBacks. Greedy is next in the chain and gets fallbacks on.
                if (tryFallBacks && !isFirstTime || isFirstTime && tryFallBacks) {
                    loadGreedyBanner(activity, layout, true);
                }
            }

            @Override
            public void onAdLoaded() {
                // The listener is attached after loadAd is called, and this callback is the only
                // place the view joins the container.
                layout.addView(adView);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdOpened() {

            }
        });


    }

    public static void loadGreedyBanner(Activity activity, RelativeLayout layout, boolean tryFallBacks) {
        Log.e("uv_ads", "loadGreedyBanner: ");
        // The container is not cleared here. GreedyBannerListener clears it and adds this view
        // only when the load succeeds.
        GGAdview greedyAdView = new GGAdview(activity);
        greedyAdView.setUnitId(greedyBannerId);
        greedyAdView.setAdsMaxHeight(100);
        // The listener keeps the layout, the view, the activity and the flag, so its failure path
        // can go on to the Facebook banner.
        greedyAdView.loadAd(new GreedyBannerListener(layout, greedyAdView, activity, tryFallBacks));
    }
    //endregion

    //region ------------------------------------- Native Loaders and Inflaters -------------------------------------

    public static void loadNative(AppCompatActivity activity, RelativeLayout layout) {
        // Native chain: Facebook, then Google, then Greedy native, then Facebook again with
        // fallbacks off.
        if (isFirstTime) {
            loadFbNative(activity, layout, true);
        } else {
            loadGoogleNative(activity, layout, true);
        }
    }

    public static void loadFbNative(Activity activity, RelativeLayout layout, boolean tryFallBacks) {
        Log.e("uv_ads", "loadNatibeFb: ");
        layout.requestLayout();
        NativeAd nativeAd = new NativeAd(activity, facebookNativeId);

        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Reduces to tryFallBacks, so the Google native load runs with fallbacks on.
                if (tryFallBacks && !isFirstTime || isFirstTime && tryFallBacks) {
                    loadGoogleNative(activity, layout, true);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateFbNativeAd(activity, nativeAd, layout);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Load a new advert
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    public static void loadGoogleNative(Activity activity, RelativeLayout layout, boolean tryFallBacks) {
        // Cleared before the request, and cleared again when the ad arrives at onNativeAdLoaded.
        layout.removeAllViews();
        Log.e("uv_ads", "loadNative: ");
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(activity, googleNativeId);

        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {

                // The layout is inflated without a parent. Its NativeAdView child is found by id
                // and filled before the whole view is added to the container.
                View view = LayoutInflater.from(activity).inflate(R.layout.google_native, null);
                populateGoogleNativeAd(unifiedNativeAd, view.findViewById(R.id.google_native));
                layout.removeAllViews();
                layout.addView(view);

            }
        });

        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // Reduces to tryFallBacks. The container is cleared before Greedy tries, so a
                // failed Google slot stays empty.
                if (tryFallBacks && !isFirstTime || isFirstTime && tryFallBacks) {
                    layout.removeAllViews();
                    setGreedyNativeView(activity, layout, tryFallBacks);
                }
            }
        });


        // All listeners must be registered on the builder before build; the request starts only
        // with loadAd.
        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void setGreedyNativeView(Activity activity, RelativeLayout layout, boolean tryFallBacks) {
        Log.e("uv_ads", "setGreedyNativeView: ");
        GGAdview greedyAdView = new GGAdview(activity);
        greedyAdView.setUnitId(greedyNativeId);
        // Allows a taller maximum height than the 100 used for Greedy banners.
        greedyAdView.setAdsMaxHeight(780);
        greedyAdView.loadAd(new AdLoadCallback() {
            @Override
            public void onAdLoadFailed(AdErrors error) {
                if (tryFallBacks && !isFirstTime || isFirstTime && tryFallBacks) {
                    // Falls back to Facebook with false, which ends the native chain if that load
                    // also fails.
                    loadFbNative(activity, layout, false);
                }

            }

            @Override
            public void onAdLoaded() {
                // Replaces whatever is in the container with the loaded Greedy view.
                layout.removeAllViews();
                layout.addView(greedyAdView);
            }

            @Override
            public void onUiiOpened() {
            }

            @Override
            public void onUiiClosed() {
            }

            @Override
            public void onReadyForRefresh() {
            }
        });
    }

    public static void inflateFbNativeAd(Activity activity, NativeAd nativeAd, RelativeLayout layout) {
        // Clears any earlier view registration on this ad object before binding it to the newly
        // inflated layout.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        NativeAdLayout adView = (NativeAdLayout) inflater.inflate(R.layout.fb_native, layout, false);
        layout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is put first in its container, with index 0, after any old children are
        // removed.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adView);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call to action are clickable.
        List<View> clickableViews = new ArrayList<>();
        // Only these two views go into the clickable list passed at registration.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    public static void populateGoogleNativeAd(com.google.android.gms.ads.nativead.NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        com.google.android.gms.ads.nativead.MediaView mediaView = adView.findViewById(R.id.ad_media);
        // The MediaView must be registered on the NativeAdView before content is set; media
        // content is applied only when registration left a non-null view.
        adView.setMediaView(mediaView);
        if (adView.getMediaView() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);


        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon uses GONE and collapses its space, while a missing price or store below
        // uses INVISIBLE and keeps its space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // Tells the SDK that the ad view is populated with this native ad.
        adView.setNativeAd(nativeAd);

    }

    //endregion

}
