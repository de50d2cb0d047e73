/*
 * Horizontally scrolling strip of crumbs, each pairing a File with a saved scroll position, laid
 * out inside one inner LinearLayout. Taps on child views are passed to a CrumbCallback, using each
 * view's integer tag as the index into the crumb list. Every layout pass smooth-scrolls to the
 * child at activeIndex. SavedState parcels activeIndex, the crumb list and the visibility, reading
 * them back in the same order they were written; each Crumb parcels its File as a Serializable.
 */
package com.syrivex.videoplayer.Utils.musicplayer.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.syrivex.videoplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BreadCrumbLayout extends HorizontalScrollView implements View.OnClickListener {

    private LinearLayout container;
    private List<Crumb> crumbs;
    /**
     * Shared by onLayout and SavedState; it is used directly as a child index of container, so it
     * must line up with the order of the crumbs.
     */
    private int activeIndex;

    private CrumbCallback callback;

    public BreadCrumbLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * HorizontalScrollView may host only one direct child, so every crumb view goes into this
     * container. Its width wraps its content so it can grow past the viewport and scroll.
     */
    private void init() {
        setMinimumHeight((int) getResources().getDimension(R.dimen.tab_height));
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        crumbs = new ArrayList<>();
        container = new LinearLayout(getContext());
        addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int getActiveIndex() {
        return activeIndex;
    }

    /**
     * The state holds the view's own crumbs list reference, not a copy, so changes made to the
     * list before parcelling are captured.
     */
    public SavedState getStateWrapper() {
        return new SavedState(this);
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            // Each clicked view must carry an Integer tag that is a valid index into crumbs, or
            // the cast or the get throws.
            int index = (int) v.getTag();
            callback.onCrumbClick(crumbs.get(index), index);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // This runs after super has placed the children, so getLeft is current; for example, a
        // child at left 340px scrolls to x=340. An out-of-range index makes getChildAt return
        // null, which skips the scroll.
        View v = container.getChildAt(activeIndex);
        if (v != null) {
            smoothScrollTo(v.getLeft(), 0);
        }
    }

    public void setActivatedContentColor(@ColorInt int color) {
    }

    public void setDeactivatedContentColor(@ColorInt int color) {
    }

    public void setCallback(@Nullable CrumbCallback callback) {
        this.callback = callback;
    }

    public static class SavedState implements Parcelable {
        public final int activeIndex;
        public final List<Crumb> crumbs;
        public final int visibility;

        /**
         * The reads must match writeToParcel's order exactly (int, typed list, int); changing
         * either side breaks restoring.
         */
        protected SavedState(Parcel in) {
            activeIndex = in.readInt();
            crumbs = in.createTypedArrayList(Crumb.CREATOR);
            visibility = in.readInt();
        }

        public SavedState(BreadCrumbLayout view) {
            activeIndex = view.activeIndex;
            crumbs = view.crumbs;
            visibility = view.getVisibility();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(activeIndex);
            dest.writeTypedList(crumbs);
            dest.writeInt(visibility);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    public interface CrumbCallback {
        void onCrumbClick(Crumb crumb, int index);
    }

    /**
     * A parcelable crumb; equality depends only on the file, never on scrollPos.
     */
    public static class Crumb implements Parcelable {
        private final File file;
        private int scrollPos;

        protected Crumb(Parcel in) {
            file = (File) in.readSerializable();
            scrollPos = in.readInt();
        }

        public File getFile() {
            return file;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof Crumb) {
                Crumb crumb = (Crumb) o;
                // Equality needs the other crumb's file to be non-null and equal to this file, so
                // two crumbs without files are never equal.
                return (crumb.getFile() != null && crumb.getFile().equals(getFile()));
            }
            return false;
        }

        @Override
        public String toString() {
            return "Crumb{" +
                    "file=" + file +
                    ", scrollPos=" + scrollPos +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The File goes in as a Serializable before the int, which is the order the Parcel
            // constructor reads.
            dest.writeSerializable(file);
            dest.writeInt(scrollPos);
        }

        public static final Creator<Crumb> CREATOR = new Creator<Crumb>() {
            @Override
            public Crumb createFromParcel(Parcel in) {
                return new Crumb(in);
            }

            @Override
            public Crumb[] newArray(int size) {
                return new Crumb[size];
            }
        };
    }
}
