package standin;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in support shared by the ad SDK stand-ins (Facebook Audience Network, Google Mobile Ads,
 * GreedyGame), which can't be had here. No ad is ever fetched: every load answers "no fill"
 * through its error callback, unless a test sets its provider's flag, and then the load delivers
 * a placeholder ad. Answers come later on the main thread, as a real SDK's do.
 */
public final class AdFill {
    /** Set only by a test: that provider's loads deliver an ad. */
    public static boolean facebook, google, greedy;

    private AdFill() {
    }

    /** Posts onFill when the provider fills, else onNoFill. */
    public static void answer(boolean fill, Runnable onFill, Runnable onNoFill) {
        new Handler(Looper.getMainLooper()).post(fill ? onFill : onNoFill);
    }

    /** Posts a step that a shown ad takes by itself, such as its dismissal. */
    public static void post(Runnable step) {
        new Handler(Looper.getMainLooper()).post(step);
    }
}
