/*
 * Holds a single compile-time int constant, resourceId, read statically.
 */
package app.lib.platform.res;

public final class ResourceIdHolder {
    public static final int resourceId = 2131755010;
}
