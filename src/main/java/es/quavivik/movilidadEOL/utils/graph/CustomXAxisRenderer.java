/*
 * Draws MPAndroidChart x-axis labels in a font taken from the app's resources. Positions come from
 * the base XAxisRenderer, and drawing goes through the library's own drawXAxisValue.
 */
package es.quavivik.movilidadEOL.utils.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import es.quavivik.movilidadEOL.R;

public final class CustomXAxisRenderer extends XAxisRenderer {
    private final Context context;

    public CustomXAxisRenderer(@NonNull Context context, @NonNull ViewPortHandler viewPortHandler, @NonNull XAxis xAxis, @NonNull Transformer transformer) {
        super(viewPortHandler, xAxis, transformer);
        this.context = context;
    }

    @Override // com.github.mikephil.charting.renderer.XAxisRenderer
    protected void drawLabel(@NonNull Canvas canvas, @NonNull String formattedLabel, float x, float y, @NonNull MPPointF anchor, float angleDegrees) {
        // The font is fetched again for each label drawn and set on the renderer's shared label
        // paint.
        Typeface typeface = ResourcesCompat.getFont(this.context, R.font.univers_ltstd_light);
        this.mAxisLabelPaint.setTypeface(typeface);
        // x, y, anchor and angle pass through unchanged, so alignment and rotation behave as in
        // the base renderer.
        Utils.drawXAxisValue(canvas, formattedLabel, x, y, this.mAxisLabelPaint, anchor, angleDegrees);
    }
}
