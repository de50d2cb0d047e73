/*
 * Holds two layout ids as compile-time int constants for the UI code.
 */
package app.ui.resources;

public final class LayoutIds {

    public static final int LAYOUT_7F0B0002 = 2131427330;
    public static final int LAYOUT_7F0B001D = 2131427357;
}
