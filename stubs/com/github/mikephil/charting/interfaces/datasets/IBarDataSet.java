// Stand-in for MPAndroidChart's IBarDataSet (the library is not served): what charts and renderers read from a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public interface IBarDataSet {
    String getLabel();

    int getEntryCount();

    BarEntry getEntryForIndex(int index);

    /** The entry whose x is nearest to x. */
    BarEntry getEntryForXValue(float x, float closestToY);

    int getEntryIndex(BarEntry e);

    boolean contains(Entry e);

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    YAxis.AxisDependency getAxisDependency();

    List<Integer> getColors();

    int getColor();

    int getColor(int index);

    GradientColor getGradientColor();

    List<GradientColor> getGradientColors();

    GradientColor getGradientColor(int index);

    float getBarBorderWidth();

    int getBarBorderColor();

    int getBarShadowColor();

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);
}
