package com.ixnenex.anm.style;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnenex.anm.base.BaseLayoutActivity;
import com.ixnenex.anm.general.ANML;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the texts of every view added to the activity the fonts of its getFonts(): rows of
 * {name, asset path}. A text whose tag is a font name takes that font; any other text the first
 * row's font. With no rows, texts keep their own.
 */
public class StyleApp implements ViewGroup.OnHierarchyChangeListener {
    private static final Map<String, Typeface> fonts = new HashMap<String, Typeface>();
    private static Typeface defaultFont = null;

    public StyleApp(BaseLayoutActivity activity) {
        fonts.clear();
        defaultFont = null;
        String[][] rows = activity.getFonts();
        if (rows != null) {
            for (String[] row : rows) {
                Typeface typeface = load(activity, row[1]);
                if (typeface != null) {
                    fonts.put(row[0], typeface);
                    if (defaultFont == null) defaultFont = typeface;
                }
            }
        }
    }

    private static Typeface load(Context context, String path) {
        try {
            return Typeface.createFromAsset(context.getAssets(), path);
        } catch (RuntimeException e) {
            ANML.e("Font not found: " + path);
            return null;
        }
    }

    /** Styles the view and everything under it, and keeps styling what is added to it later. */
    public static void setStyle(View view) {
        if (view instanceof TextView) {
            Object tag = view.getTag();
            Typeface typeface = tag instanceof String && fonts.containsKey(tag) ? fonts.get(tag) : defaultFont;
            if (typeface != null) {
                TextView tv = (TextView) view;
                tv.setTypeface(typeface, tv.getTypeface() != null ? tv.getTypeface().getStyle() : Typeface.NORMAL);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setStyle(group.getChildAt(i));
            }
        }
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        setStyle(child);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
