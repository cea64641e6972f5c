// Compile-only stand-in for the private field platformTypefaceResolver of
// androidx.compose.ui.text.font.PlatformFontFamilyTypefaceAdapter (ui-text 1.8.2), read by
// BranchedContinuation kind 7. No job runs through it.
package stubs.library.ui.text;

import androidx.compose.ui.text.font.PlatformTypefaces;

public final class PlatformFontFamilyTypefaceAdapter {
    public PlatformTypefaces platformTypefaceResolver;
}
