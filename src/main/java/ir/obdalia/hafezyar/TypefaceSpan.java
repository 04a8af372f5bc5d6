/*
 * Loads the asset font once, in the constructor, and sets it on the paint both when text is
 * measured and when it is drawn, so the laid-out widths match the glyphs that are painted; the
 * Favorites title carries one such span.
 */
package ir.obdalia.hafezyar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws and measures its text with the typeface of the asset "fonts/" + name.
 */
public class TypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public TypefaceSpan(Context context, String name) {
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
