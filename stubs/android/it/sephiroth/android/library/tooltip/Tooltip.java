// Stand-in for it.sephiroth.android.library.tooltip.Tooltip (target-tooltip library): not served on
// Maven Central; only the gravity values the app names.
package it.sephiroth.android.library.tooltip;

public final class Tooltip {
    public enum Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }
}
