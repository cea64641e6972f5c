// Compile-only stand-in for the private method createAndroidTypefaceApi28 of the package-private
// class androidx.compose.ui.text.font.PlatformTypefacesApi28 (ui-text 1.8.2), called by
// BranchedContinuation kind 7. No job runs through it.
package stubs.library.ui.text;

import android.graphics.Typeface;

import androidx.compose.ui.text.font.FontWeight;

public final class PlatformTypefacesApi28 {
    private PlatformTypefacesApi28() {
    }

    public static Typeface createAndroidTypefaceApi28(String genericFontFamily, FontWeight fontWeight, int fontStyle) {
        throw new UnsupportedOperationException("compile-only stand-in");
    }
}
