/*
 * Holds one string id as a compile-time int constant for callers.
 */
package app.ui.resources;

public final class StringIds {

    public static final int STRING_7F100001 = 2131755009;
}
