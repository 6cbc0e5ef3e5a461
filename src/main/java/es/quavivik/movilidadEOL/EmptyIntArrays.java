/*
 * Holds two zero-length int arrays as shared public constants.
 */
package es.quavivik.movilidadEOL;

public final class EmptyIntArrays {
    public static final int emptyArrayFirst[] = { };
    /**
     * A separate object, so it never equals emptyArrayFirst by reference.
     */
    public static final int emptyArraySecond[] = { };
}
