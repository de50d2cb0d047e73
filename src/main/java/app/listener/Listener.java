/*
 * Declares a two-step start and stop callback contract for implementers.
 */
package app.listener;

public interface Listener {
    void onStart();

    void onStop();
}
