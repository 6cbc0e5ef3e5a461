// Stand-in for MPAndroidChart's Range (the library is not served): where one stacked value starts and ends.
package com.github.mikephil.charting.highlight;

public final class Range {
    public float from;
    public float to;

    public Range(float from, float to) {
        this.from = from;
        this.to = to;
    }
}
