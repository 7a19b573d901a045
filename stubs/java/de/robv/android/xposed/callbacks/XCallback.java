/*
 * Stand-in for the Xposed framework's XCallback: the base of every callback, with its priority.
 */
package de.robv.android.xposed.callbacks;

public abstract class XCallback {

    public static final int PRIORITY_DEFAULT = 50;
    public static final int PRIORITY_LOWEST = -10000;
    public static final int PRIORITY_HIGHEST = 10000;

    public final int priority;

    public XCallback() {
        this(PRIORITY_DEFAULT);
    }

    public XCallback(int priority) {
        this.priority = priority;
    }

    /**
     * The real Param has members; this one has none.
     */
    public static abstract class Param {
    }
}
