// Compile-only stand-in for the package-private class
// androidx.compose.ui.graphics.SimpleGraphicsLayerModifier (ui-graphics 1.8.2) and its private
// field layerBlock, read by BranchedContinuation kind 11. No job runs through it.
package stubs.library.ui.graphics;

import kotlin.jvm.functions.Function1;

public final class SimpleGraphicsLayerModifier {
    public Function1 layerBlock;
}
