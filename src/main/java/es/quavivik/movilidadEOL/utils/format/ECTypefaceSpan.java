package es.quavivik.movilidadEOL.utils.format;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import androidx.annotation.NonNull;

public final class ECTypefaceSpan extends TypefaceSpan {

    @NonNull
    private final Typeface typeface;

    public ECTypefaceSpan(@NonNull String family, @NonNull Typeface typeface) {
        super(family);

        this.typeface = typeface;
    }

    private final void applyTypeface(@NonNull Paint paint, Typeface typeface) {
        Typeface currentTypeface = paint.getTypeface();
        int compare = (currentTypeface != null ? currentTypeface.getStyle() : 0) & (~typeface.getStyle());
        if ((compare & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((compare & 2) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }

    @Override // android.text.style.TypefaceSpan
    public void updateDrawState(@NonNull TextPaint textPaint) {
        TextPaint paint = textPaint;
        applyTypeface(paint, this.typeface);
    }

    @Override // android.text.style.TypefaceSpan
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        TextPaint paint = textPaint;
        applyTypeface(paint, this.typeface);
    }
}
