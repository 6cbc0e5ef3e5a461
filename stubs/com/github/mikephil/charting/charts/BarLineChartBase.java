// Stand-in for MPAndroidChart's BarLineChartBase (the library is not served): axes, offsets and the visible x window.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IBarDataSet>> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    private final Paint gridBackgroundPaint = new Paint();
    private boolean drawGridBackground;
    private boolean scaleEnabled = true;
    private float[] offsets;
    private float visibleXRangeMin;
    private float visibleXRangeMax = Float.MAX_VALUE;
    private Float viewLeftX;
    protected float mXChartMin;
    protected float mXChartMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    /**
     * This always returns false, whatever the axis says; MPAndroidChart returns the axis's own
     * inverted setting.
     */
    public boolean isInverted(YAxis.AxisDependency axis) {
        return false;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundPaint.setColor(color);
    }

    /**
     * The value is only stored: nothing here scales the chart, while MPAndroidChart turns pinch
     * zoom on or off with it.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Fixed offsets in pixels from the view's edges to the content area. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsets = new float[]{left, top, right, bottom};
        requestLayout();
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        visibleXRangeMin = minXRange;
        visibleXRangeMax = maxXRange;
    }

    /** Scrolls so that the left edge of the content area shows xValue. */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        // yValue and axis are ignored and only the left x edge moves, clamped later in
        // prepareViewPort; MPAndroidChart also centres the view on yValue.
        viewLeftX = xValue;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mXChartMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - mXAxis.getSpaceMin();
        mXChartMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax() + mXAxis.getSpaceMax();
    }

    /** Bar width the data leaves on each side of the outer bars. */
    protected abstract float getXExtraSpace();

    /** Sets the content area and the value window for the current size and scroll. */
    protected void prepareViewPort() {
        float[] o = offsets != null ? offsets : new float[]{Utils.convertDpToPixel(10f), Utils.convertDpToPixel(10f),
                Utils.convertDpToPixel(10f), Utils.convertDpToPixel(10f) + mXAxis.getTextSize()};
        mViewPortHandler.setChartDimens(getWidth(), getHeight(), o[0], o[1], o[2], o[3]);
        notifyDataSetChanged();
        float half = getXExtraSpace();
        float min = mXAxis.isAxisMinCustom() ? mXChartMin : mXChartMin - half;
        float max = mXAxis.isAxisMaxCustom() ? mXChartMax : mXChartMax + half;
        float range = Math.max(max - min, visibleXRangeMin);
        float visible = Math.min(range, visibleXRangeMax);
        float left = viewLeftX == null ? min : Math.max(min, Math.min(viewLeftX, max - visible));
        prepareAxis(mLeftAxisTransformer, mAxisLeft, left, visible);
        prepareAxis(mRightAxisTransformer, mAxisRight, left, visible);
    }

    private void prepareAxis(Transformer trans, YAxis axis, float left, float visible) {
        float yMin = axis.isAxisMinCustom() ? axis.getAxisMinimum() : Math.min(0f, mData.getYMin());
        float yMax = axis.isAxisMaxCustom() ? axis.getAxisMaximum() : Math.max(0f, mData.getYMax());
        trans.prepareMatrixValuePx(left, visible, yMin, yMax - yMin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        prepareViewPort();
        if (drawGridBackground) {
            canvas.drawRect(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop(), mViewPortHandler.contentRight(),
                    mViewPortHandler.contentBottom(), gridBackgroundPaint);
        }
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (mIndicesToHighlight != null) {
                mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
            }
        }
        // No grid lines are drawn for either axis, and the y axes get no line or labels here,
        // unlike MPAndroidChart.
        mXAxisRenderer.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas, mLeftAxisTransformer.getValueX(mViewPortHandler.contentLeft()),
                mLeftAxisTransformer.getValueX(mViewPortHandler.contentRight()));
        drawMarkers(canvas);
    }
}
