// Stand-in for React Native's ReactFontManager: keeps the typefaces registered per font family and style.
package com.facebook.react.views.text;

import android.graphics.Typeface;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class ReactFontManager {

    private static ReactFontManager sInstance;

    private final Map<String, SparseArray<Typeface>> mFontCache = new HashMap<>();

    public static synchronized ReactFontManager getInstance() {
        if (sInstance == null) {
            sInstance = new ReactFontManager();
        }
        return sInstance;
    }

    public synchronized void setTypeface(String fontFamilyName, int style, Typeface typeface) {
        if (typeface == null) {
            return;
        }
        SparseArray<Typeface> family = mFontCache.get(fontFamilyName);
        if (family == null) {
            family = new SparseArray<>();
            mFontCache.put(fontFamilyName, family);
        }
        family.put(style, typeface);
    }

    public synchronized Typeface getTypeface(String fontFamilyName, int style) {
        SparseArray<Typeface> family = mFontCache.get(fontFamilyName);
        return family == null ? null : family.get(style);
    }
}
