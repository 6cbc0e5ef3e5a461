package es.quavivik.movilidadEOL.domain.menu;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable menu entry: a string or resource id, an icon and the id of its button.
 */
public final class ManagementButton {

    private final int resId;
    private final Drawable icon;
    private final String buttonId;

    /**
     * src and buttonId go through Intrinsics.checkNotNullParameter before assignment; resId is a primitive int and skips that
     * step.
     */
    public ManagementButton(int resId, Drawable src, String buttonId) {
        Intrinsics.checkNotNullParameter(src, "src");
        Intrinsics.checkNotNullParameter(buttonId, "buttonId");
        this.resId = resId;
        this.icon = src;
        this.buttonId = buttonId;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final int getResId() {
        return this.resId;
    }

    public final String getButtonId() {
        return this.buttonId;
    }
}
