/*
 * Wraps the app's default SharedPreferences behind one lazily created shared instance. Its typed
 * getters fall back to fixed defaults or to integer resources, and its setters each write a single
 * key. A getter and its setter meet only through the string key, so both must use the same key
 * text to see each other's value. Listeners registered here hear every change to the default
 * preference file, including keys this class never touches. Library categories are kept as JSON
 * and decoded with Gson, and a built-in list of five is used when none is stored.
 */
package com.syrivex.videoplayer.Utils.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syrivex.videoplayer.R;
import com.syrivex.videoplayer.Utils.music.model.LibraryCategory;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class AppPreferences {
    /**
     * Created on the first getInstance call and reused afterwards; the context passed to later
     * calls is ignored.
     */
    private static AppPreferences instance;


    private final SharedPreferences preferences;
    /**
     * Stores the application context rather than the caller's, so an activity passed here is not
     * kept alive by the static instance.
     */
    public static AppPreferences getInstance(final Context context) {
        return instance == null ? instance = new AppPreferences(context.getApplicationContext()) : instance;
    }

    private AppPreferences(Context context) {
         preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
    public final boolean isIgnoreMediaStoreArtwork(){
        return preferences.getBoolean("ignore_media_store_artwork",false);
    }

    /**
     * Stays false until setBlacklistInitialized runs; nothing in this class sets it back to false.
     */
    public final boolean isBlacklistInitialized(){
        return  preferences.getBoolean("initialized_blacklist",false);
    }
    /**
     * The preference file holds listeners weakly, so the caller must keep its own reference or
     * callbacks may stop arriving; unregister later with the same listener object.
     */
    @SuppressLint("ApplySharedPref")
    public void registerPreferenceListener(final SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener){
        preferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }
    public final boolean isRememberShuffle(){
        return preferences.getBoolean("remember_shuffle",true);
    }
    /**
     * Writes the key read by isAlbumArtistColoredFooters, whose default when unset is true;
     * apply() queues the write and returns before it reaches disk.
     */
    @SuppressLint("ApplySharedPref")
    public void setAlbumArtistColoredFooters(final boolean albumArtistColoredFooters) {
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("album_artist_colored_footers", albumArtistColoredFooters);
        editor.apply() ;
    }

    /**
     * Uses commit(), which writes synchronously and blocks the caller until the disk write
     * finishes, unlike the apply() setters; getAlbumSortOrder reads it back and defaults to
     * album_key.
     */
    @SuppressLint("ApplySharedPref")
    public void setAlbumSortOrder(final String sortOrder) {
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = preferences.edit();
        editor.putString("album_sort_order", sortOrder);
        editor.commit();
    }

    /**
     * Also committed synchronously; read by getArtistSortOrder, which defaults to artist_key.
     */
    @SuppressLint("ApplySharedPref")
    public void setArtistSortOrder(final String sortOrder) {
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = preferences.edit();
        editor.putString("artist_sort_order", sortOrder);
        editor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public void setBlacklistInitialized() {
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("initialized_blacklist", true);
        editor.apply();
    }

    @SuppressLint("ApplySharedPref")
    public void setLastStartPage(final int lastPage) {
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("last_start_page", lastPage);
        editor.apply();
    }

    /**
     * Read back by getNextSleepTimerElapsedRealTime, which reports -1 when this key has never been
     * written.
     */
    @SuppressLint("ApplySharedPref")
    public void setNextSleepTimerElapsedRealTime(final long elapsedRealTime) {
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("next_sleep_timer_elapsed_real_time", elapsedRealTime);
        editor.apply();
    }

    /**
     * Committed synchronously like the other sort-order setters; getSongSortOrder defaults to
     * title_key.
     */
    @SuppressLint("ApplySharedPref")
    public void setSongSortOrder(final String sortOrder) {
        @SuppressLint("CommitPrefEdits") SharedPreferences.Editor editor = preferences.edit();
        editor.putString("song_sort_order", sortOrder);
        editor.commit();
    }

    public final boolean isSongColoredFooters(){
        return preferences.getBoolean("song_colored_footers",true);
    }
    @SuppressLint("ApplySharedPref")
    public void unregisterPreferenceListener(final SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener){
        preferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }
    public final boolean isAlbumArtOnLockscreen(){
        return preferences.getBoolean("album_art_on_lockscreen",true);
    }
    public final boolean  isAlbumArtistColoredFooters(){
        return preferences.getBoolean("album_artist_colored_footers",true);
    }
    public final boolean isAlbumColoredFooters(){
        return preferences.getBoolean("album_colored_footers",true);
    }
    public final boolean isArtistColoredFooters(){
        return preferences.getBoolean("artist_colored_footers",true);
    }
    public final boolean isAudioDucking(){
        return preferences.getBoolean("audio_ducking",true);
    }
    public final boolean isBlurredAlbumArt(){
        return preferences.getBoolean("blurred_album_art",false);
    }
    /**
     * Chained form of the same edit-and-apply pattern; isClassicNotification reads it with a
     * default of false, while the colored flag defaults to true.
     */
    public void setClassicNotification(final boolean value) {
        preferences.edit().putBoolean("classic_notification", value).apply();
    }

    public void setColoredNotification(final boolean value) {
        preferences.edit().putBoolean("colored_notification", value).apply();
    }

    public final boolean isClassicNotification(){
        return preferences.getBoolean("classic_notification",false);
    }
    public final boolean isColoredNotification(){
        return preferences.getBoolean("colored_notification",true);
    }
    public final boolean isGaplessPlayback(){
        return preferences.getBoolean("gapless_playback",false);
    }
    /**
     * The default column count comes from an integer resource, which is why a Context is needed; a
     * stored value always takes precedence over the resource, and the landscape keys are stored
     * separately from portrait.
     */
    public final int getAlbumGridSize(Context context){
        return preferences.getInt("album_grid_size",context.getResources().getInteger(R.integer.default_grid_columns));
    }
    public final int getAlbumGridSizeLand(Context context){
        return preferences.getInt("album_grid_size_land",context.getResources().getInteger(R.integer.default_grid_columns_land));
    }

    /**
     * Defaults are written in SQL ordering syntax, such as "track, title_key" here or "year DESC"
     * for artist albums.
     */
    public final  String getAlbumSongSortOrder(){
        return preferences.getString("album_song_sort_order", "track, title_key");
    }
    public final String getAlbumSortOrder(){
        return preferences.getString("album_sort_order","album_key");
    }
    public final String getArtistAlbumSortOrder(){
        return preferences.getString("artist_album_sort_order", "year DESC");
    }

    public final int getArtistGridSize(Context context){
        return preferences.getInt("artist_grid_size",context.getResources().getInteger(R.integer.default_list_columns));
    }
    public final int getArtistGridSizeLand(Context context){
        return preferences.getInt("artist_grid_size_land",context.getResources().getInteger(R.integer.default_list_columns_land));
    }
    public final String getArtistSortOrder(){
        return preferences.getString("artist_sort_order","artist_key");
    }

    /**
     * Builds a new mutable list on each call, in the order songs, albums, artists, genres,
     * playlists, each constructed with true; getLibraryCategories returns it whenever no valid
     * stored JSON exists.
     */
    public List<LibraryCategory> getDefaultCategories() {
        final List<LibraryCategory> userCategoryInfos = new ArrayList<>(5);
        userCategoryInfos.add(new LibraryCategory(LibraryCategory.CategoryType.SONGS, true));
        userCategoryInfos.add(new LibraryCategory(LibraryCategory.CategoryType.ALBUMS, true));
        userCategoryInfos.add(new LibraryCategory(LibraryCategory.CategoryType.ARTISTS, true));
        userCategoryInfos.add(new LibraryCategory(LibraryCategory.CategoryType.GENRES, true));
        userCategoryInfos.add(new LibraryCategory(LibraryCategory.CategoryType.PLAYLISTS, true));
        return userCategoryInfos;
    }
    public final String getGenreSortOrder(){
        return preferences.getString("genre_sort_order","name");
    }

    /**
     * Turns the last_added_interval choice into an age in seconds: the matching TimeRangeProvider
     * method gives a cutoff in epoch milliseconds, and the result is how far back that cutoff lies
     * from now.
     */
    public long getLastAddedAgeSeconds() {
        final TimeRangeProvider timeRangeProvider = new TimeRangeProvider();
        final long addedAfterMillis;
        // A missing key reads as the empty string, which, like any unrecognised value, falls to
        // default and behaves the same as this_month.
        switch (preferences.getString("last_added_interval", "")) {
            case "today":
                addedAfterMillis = timeRangeProvider.today();
                break;
            case "this_week":
                addedAfterMillis = timeRangeProvider.thisWeek();
                break;
            case "past_seven_days":
                addedAfterMillis = timeRangeProvider.pastDays(7);
                break;
            case "past_three_months":
                addedAfterMillis = timeRangeProvider.pastMonths(3);
                break;
            case "this_year":
                addedAfterMillis = timeRangeProvider.thisYear();
                break;
            case "this_month":
                addedAfterMillis = timeRangeProvider.thisMonth();
                break;
            default:
                addedAfterMillis = timeRangeProvider.thisMonth();
                break;
        }
        // Integer division truncates, so a cutoff 90,500 ms in the past gives 90 seconds.
        return (System.currentTimeMillis() - addedAfterMillis) / 1000;
    }
    /**
     * Reads the categories stored as JSON under "library_categories". Falls back to
     * getDefaultCategories() when nothing is stored or when parsing throws JsonSyntaxException; the exception is
     * only printed.
     */
    public List<LibraryCategory> getLibraryCategories() {
        final String json = preferences.getString("library_categories", null);

        if (json != null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, which a plain
            // List.class would lose to erasure, so Gson builds LibraryCategory objects instead of
            // generic maps.
            final Type listType = new TypeToken<List<LibraryCategory>>() {
            }.getType();
            try {
                return gson.fromJson(json,listType);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return getDefaultCategories();
    }
    /**
     * Returns -1 as the sentinel when no sleep timer value has been stored.
     */
    public long getNextSleepTimerElapsedRealTime() {
        return preferences.getLong("next_sleep_timer_elapsed_real_time", -1);
    }
    /**
     * Song grid defaults use the list-column resources, as artists do, not the grid-column
     * resources used for albums.
     */
    public final int getSongGridSize(Context context){
        return preferences.getInt("song_grid_size",context.getResources().getInteger(R.integer.default_list_columns));
    }
    public final int getSongGridSizeLand(Context context){
        return preferences.getInt("song_grid_size_land",context.getResources().getInteger(R.integer.default_list_columns_land));
    }
    public final  String getSongSortOrder(){
        return preferences.getString("song_sort_order","title_key");
    }
}
