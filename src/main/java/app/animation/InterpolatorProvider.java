package app.animation;

import android.content.Context;
import android.os.Build;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Hands out one shared Interpolator, chosen by API level on the first call.
 */
public class InterpolatorProvider {

    /**
     * Set on the first call and then reused, so the context passed to any later call is ignored.
     */
    private static Interpolator interpolator;

    /**
     * Get device-specific Interpolator. If Android api version is Lollipop (21) or higher then
     * the platform's fast_out_slow_in interpolator is loaded. Else return an interpolator of
     * type {@link FastOutSlowInInterpolator}
     *
     * @param context to be passed
     * @return device-specific Interpolator
     */
    public static Interpolator getInterpolator(Context context){
        // If interpolator is null than initialise a new one else just return what it is.
        if(interpolator == null){
            if(Build.VERSION.SDK_INT >= 21){
                // The context is used only here, to resolve the platform resource.
                interpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in);
            } else {
                interpolator = new FastOutSlowInInterpolator();
            }
        }
        return interpolator;
    }

}
