// Stand-in for MPAndroidChart's BarEntry (the library is not served): a bar, plain or stacked from several values.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

public class BarEntry extends Entry {
    private final float[] yVals;
    private Range[] ranges;
    private float positiveSum;
    private float negativeSum;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
        yVals = null;
    }

    /** A stacked bar: its y is the sum of the values. */
    public BarEntry(float x, float[] vals, Object data) {
        super(x, 0f, data);
        yVals = vals;
        float sum = 0f;
        ranges = new Range[vals.length];
        float up = 0f;
        float down = 0f;
        for (int i = 0; i < vals.length; i++) {
            float v = vals[i];
            sum += v;
            if (v >= 0f) {
                ranges[i] = new Range(up, up + v);
                up += v;
            } else {
                ranges[i] = new Range(down, down + v);
                down += v;
            }
        }
        positiveSum = up;
        negativeSum = -down;
        setY(sum);
    }

    public boolean isStacked() {
        return yVals != null;
    }

    public float[] getYVals() {
        return yVals;
    }

    /** Sum of the positive stacked values (the y itself for a plain bar above zero). */
    public float getPositiveSum() {
        return isStacked() ? positiveSum : Math.max(getY(), 0f);
    }

    /** Size of the negative stacked values, as a positive number. */
    public float getNegativeSum() {
        return isStacked() ? negativeSum : Math.max(-getY(), 0f);
    }

    public Range[] getRanges() {
        return ranges;
    }
}
