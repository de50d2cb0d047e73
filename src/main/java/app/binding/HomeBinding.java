/*
 * Inflates or wraps the home screen layout, a RelativeLayout root holding a ViewPager, a row of
 * icon and text views, and several container layouts. inflate builds the tree and passes it to
 * bind, and bind can also wrap a tree inflated elsewhere. bind runs twenty lookups in order,
 * tracking the current id; the first that comes back null ends the labelled block and becomes a
 * NullPointerException naming that id. The private constructor is reached only after every lookup
 * succeeds, so the exposed fields are never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.syrivex.videoplayer.R;

public final class HomeBinding {
    /**
     * The root given to bind is cast to RelativeLayout, so the layout's root must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up under drawer_content_container, so the field name and the layout id differ; search
     * the layout for that id, not for drawerContent.
     */
    @NonNull
    public final ViewPager drawerContent;

    @NonNull
    public final ImageView menu;

    /**
     * musicss comes from img_musicss; privacy, search and setting come from img_privacy,
     * img_search and img_setting; videos comes from img_videoss.
     */
    @NonNull
    public final ImageView musicss;

    @NonNull
    public final ImageView privacy;

    @NonNull
    public final ImageView search;

    @NonNull
    public final ImageView setting;

    @NonNull
    public final ImageView videos;

    @NonNull
    public final LinearLayout linMusic;

    @NonNull
    public final LinearLayout linSetting;

    @NonNull
    public final LinearLayout linVideo;

    @NonNull
    public final RelativeLayout relativeBanner;

    @NonNull
    public final RelativeLayout relativeMiniFragment;

    /**
     * The three text fields map to txt_musicss, txt_setting and txt_videoss.
     */
    @NonNull
    public final TextView musicssText;

    @NonNull
    public final TextView settingText;

    @NonNull
    public final TextView videosText;

    /**
     * Found under the camel-case id tabActionView, unlike the snake_case ids used for every other
     * view here.
     */
    @NonNull
    public final ImageView tabActionView;

    /**
     * Private; reached only from bind(), after all twenty-one lookups have returned non-null.
     */
    private HomeBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager drawerContent,
            @NonNull ImageView menu, @NonNull ImageView musicss, @NonNull ImageView privacy,
            @NonNull ImageView search, @NonNull ImageView setting, @NonNull ImageView videos,
            @NonNull LinearLayout linMusic, @NonNull LinearLayout linSetting,
            @NonNull LinearLayout linVideo, @NonNull RelativeLayout relativeBanner,
            @NonNull RelativeLayout relativeBanner1, @NonNull LinearLayout relativeBottom,
            @NonNull LinearLayout relativeHeader, @NonNull RelativeLayout relativeMain,
            @NonNull RelativeLayout relativeMiniFragment, @NonNull TextView musicssText,
            @NonNull TextView settingText, @NonNull TextView videosText,
            @NonNull ImageView tabActionView) {
        this.rootView = rootView;
        this.drawerContent = drawerContent;
        this.menu = menu;
        this.musicss = musicss;
        this.privacy = privacy;
        this.search = search;
        this.setting = setting;
        this.videos = videos;
        this.linMusic = linMusic;
        this.linSetting = linSetting;
        this.linVideo = linVideo;
        this.relativeBanner = relativeBanner;
        this.relativeMiniFragment = relativeMiniFragment;
        this.musicssText = musicssText;
        this.settingText = settingText;
        this.videosText = videosText;
        this.tabActionView = tabActionView;
    }

    /**
     * Returns the exact tree bind received, for setContentView or for adding to a parent.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * No parent means the root's layout_ attributes are not turned into layout params, and nothing
     * is attached.
     */
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root rather than the parent, which
        // bind needs; a given parent still supplies layout params, and attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // Keeps the id being tried, so that after a break the message can name the absent view.
        int id;
        // A failed lookup breaks out of this block; it ends normally only through the return at
        // its end.
        missingId: {
            // First lookup, so a layout without drawer_content_container fails here before any
            // other id is tried.
            id = R.id.drawer_content_container;
            ViewPager drawerContent = rootView.findViewById(id);
            if (drawerContent == null) {
                break missingId;
            }

            id = R.id.img_menu;
            ImageView menu = rootView.findViewById(id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.img_musicss;
            ImageView musicss = rootView.findViewById(id);
            if (musicss == null) {
                break missingId;
            }

            id = R.id.img_privacy;
            ImageView privacy = rootView.findViewById(id);
            if (privacy == null) {
                break missingId;
            }

            id = R.id.img_search;
            ImageView search = rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }

            id = R.id.img_setting;
            ImageView setting = rootView.findViewById(id);
            if (setting == null) {
                break missingId;
            }

            id = R.id.img_videoss;
            ImageView videos = rootView.findViewById(id);
            if (videos == null) {
                break missingId;
            }

            id = R.id.lin_music;
            LinearLayout linMusic = rootView.findViewById(id);
            if (linMusic == null) {
                break missingId;
            }

            id = R.id.lin_setting;
            LinearLayout linSetting = rootView.findViewById(id);
            if (linSetting == null) {
                break missingId;
            }

            id = R.id.lin_video;
            LinearLayout linVideo = rootView.findViewById(id);
            if (linVideo == null) {
                break missingId;
            }

            id = R.id.relative_banner;
            RelativeLayout relativeBanner = rootView.findViewById(id);
            if (relativeBanner == null) {
                break missingId;
            }

            id = R.id.relative_banner1;
            RelativeLayout relativeBanner1 = rootView.findViewById(id);
            if (relativeBanner1 == null) {
                break missingId;
            }

            // relative_bottom and relative_header are read as LinearLayout while relative_main is
            // read as RelativeLayout; the view classes in the layout must match these types, or
            // the assignment throws ClassCastException.
            id = R.id.relative_bottom;
            LinearLayout relativeBottom = rootView.findViewById(id);
            if (relativeBottom == null) {
                break missingId;
            }

            id = R.id.relative_header;
            LinearLayout relativeHeader = rootView.findViewById(id);
            if (relativeHeader == null) {
                break missingId;
            }

            id = R.id.relative_main;
            RelativeLayout relativeMain = rootView.findViewById(id);
            if (relativeMain == null) {
                break missingId;
            }

            id = R.id.relative_mini_fragment;
            RelativeLayout relativeMiniFragment = rootView.findViewById(id);
            if (relativeMiniFragment == null) {
                break missingId;
            }

            id = R.id.txt_musicss;
            TextView musicssText = rootView.findViewById(id);
            if (musicssText == null) {
                break missingId;
            }

            id = R.id.txt_setting;
            TextView settingText = rootView.findViewById(id);
            if (settingText == null) {
                break missingId;
            }

            id = R.id.txt_videoss;
            TextView videosText = rootView.findViewById(id);
            if (videosText == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all twenty views were found.
            id = R.id.tabActionView;
            ImageView tabActionView = rootView.findViewById(id);
            if (tabActionView == null) {
                break missingId;
            }

            // The RelativeLayout cast must hold for the root, and the arguments follow the
            // constructor's order, which matches the lookup order above.
            return new HomeBinding((RelativeLayout) rootView, drawerContent, menu, musicss,
                    privacy, search, setting, videos, linMusic, linSetting, linVideo,
                    relativeBanner, relativeBanner1, relativeBottom, relativeHeader, relativeMain,
                    relativeMiniFragment, musicssText, settingText, videosText, tabActionView);
        }
        // Example: with txt_setting missing, the seventeen lookups before it succeed, id is left
        // at R.id.txt_setting, and its package:type/entry name is put into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so a layout that no longer matches fails at bind time instead of at a later
        // field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
