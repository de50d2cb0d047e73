package com.afollestad.materialcab;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for the material-cab library (its 0.1 API is not served): a contextual bar that replaces the view with the given id, with a menu, a close icon and a
 * background colour, reporting to a callback.
 */
public class MaterialCab {
    private final AppCompatActivity activity;
    private final int attachToId;
    private Toolbar toolbar;
    private int menuRes, closeDrawableRes, backgroundColor;
    private Callback callback;
    private boolean active;

    public MaterialCab(AppCompatActivity activity, int attachToId) {
        this.activity = activity;
        this.attachToId = attachToId;
    }

    /** Whether the bar is showing. */
    public boolean isActive() {
        return active;
    }

    /** Sets the menu. */
    public MaterialCab setMenu(int menuRes) {
        this.menuRes = menuRes;
        return this;
    }

    /** Sets the close icon. */
    public MaterialCab setCloseDrawableRes(int drawableRes) {
        closeDrawableRes = drawableRes;
        return this;
    }

    /** Sets the background colour. */
    public MaterialCab setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    /** Shows the bar. */
    public MaterialCab start(Callback callback) {
        this.callback = callback;
        View target = activity.findViewById(attachToId);
        if (target instanceof Toolbar) {
            toolbar = (Toolbar) target;
        } else {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            toolbar = new Toolbar(activity);
            toolbar.setId(attachToId);
            parent.addView(toolbar, index, target.getLayoutParams());
        }
        toolbar.getMenu().clear();
        if (menuRes != 0) toolbar.inflateMenu(menuRes);
        if (closeDrawableRes != 0) toolbar.setNavigationIcon(closeDrawableRes);
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.setBackgroundColor(backgroundColor);
        toolbar.setOnMenuItemClickListener(callback::onCabItemClicked);
        toolbar.setVisibility(View.VISIBLE);
        active = callback.onCabCreated(this, toolbar.getMenu());
        if (!active) toolbar.setVisibility(View.GONE);
        return this;
    }

    /** Closes the bar. */
    public void finish() {
        if (!active) return;
        active = false;
        toolbar.setVisibility(View.GONE);
        callback.onCabFinished(this);
    }

    public interface Callback {
        boolean onCabCreated(MaterialCab cab, Menu menu);

        boolean onCabItemClicked(MenuItem item);

        boolean onCabFinished(MaterialCab cab);
    }
}
