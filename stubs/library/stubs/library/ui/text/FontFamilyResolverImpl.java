// Compile-only stand-in for the private state of androidx.compose.ui.text.font.FontFamilyResolverImpl
// (ui-text 1.8.2): the fields platformFontLoader and platformFamilyTypefaceAdapter, read by
// BranchedContinuation kind 7. No job runs through it.
package stubs.library.ui.text;

import androidx.compose.ui.text.font.PlatformFontLoader;

public final class FontFamilyResolverImpl {
    public PlatformFontLoader platformFontLoader;
    public PlatformFontFamilyTypefaceAdapter platformFamilyTypefaceAdapter;
}
