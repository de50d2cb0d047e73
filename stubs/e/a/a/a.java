package e.a.a;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for the material-cab library (its 0.1 API is not served), under the names the code
 * uses: a contextual bar that replaces the view with the given id, with a menu, a close icon and a
 * background colour, reporting to a callback.
 */
public class a {
    private final AppCompatActivity activity;
    private final int attachToId;
    private Toolbar toolbar;
    private int menuRes, closeDrawableRes, backgroundColor;
    private b callback;
    private boolean active;

    public a(AppCompatActivity activity, int attachToId) {
        this.activity = activity;
        this.attachToId = attachToId;
    }

    /** Whether the bar is showing. */
    public boolean d() {
        return active;
    }

    /** Sets the menu. */
    public a i(int menuRes) {
        this.menuRes = menuRes;
        return this;
    }

    /** Sets the close icon. */
    public a g(int drawableRes) {
        closeDrawableRes = drawableRes;
        return this;
    }

    /** Sets the background colour. */
    public a f(int color) {
        backgroundColor = color;
        return this;
    }

    /** Shows the bar. */
    public a k(b callback) {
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
        toolbar.setNavigationOnClickListener(v -> b());
        toolbar.setBackgroundColor(backgroundColor);
        toolbar.setOnMenuItemClickListener(callback::onCabItemClicked);
        toolbar.setVisibility(View.VISIBLE);
        active = callback.onCabCreated(this, toolbar.getMenu());
        if (!active) toolbar.setVisibility(View.GONE);
        return this;
    }

    /** Closes the bar. */
    public void b() {
        if (!active) return;
        active = false;
        toolbar.setVisibility(View.GONE);
        callback.onCabFinished(this);
    }

    public interface b {
        boolean onCabCreated(a cab, Menu menu);

        boolean onCabItemClicked(MenuItem item);

        boolean onCabFinished(a cab);
    }
}
