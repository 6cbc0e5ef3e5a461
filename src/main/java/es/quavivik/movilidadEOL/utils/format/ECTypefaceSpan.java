/*
 * Span that draws and measures its text with a given Typeface object rather than a family looked
 * up by name. It fakes any bold or italic the paint already had that the new typeface lacks.
 */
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
        // Style bits the current paint has but the new typeface lacks. For example, a current
        // BOLD_ITALIC (3) against a BOLD typeface (1) leaves 2, so only italic is faked.
        int compare = (currentTypeface != null ? currentTypeface.getStyle() : 0) & (~typeface.getStyle());
        if ((compare & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((compare & Typeface.ITALIC) != 0) {
            // A negative skew slants glyphs to the right as a synthetic italic.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }

    /**
     * Drawing and measuring use the same steps so the measured width matches the drawn text,
     * including fake bold and skew.
     */
    @Override // android.text.style.TypefaceSpan
    public void updateDrawState(@NonNull TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }

    @Override // android.text.style.TypefaceSpan
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        applyTypeface(textPaint, this.typeface);
    }
}
