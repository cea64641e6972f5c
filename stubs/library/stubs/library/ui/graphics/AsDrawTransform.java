// Compile-only stand-in for the anonymous class
// androidx.compose.ui.graphics.drawscope.CanvasDrawScopeKt$asDrawTransform$1 (ui-graphics 1.8.2)
// and its captured field $this_asDrawTransform, read by BranchedContinuation kind 0. Nothing
// outside ui-graphics can reach it. No job runs through it.
package stubs.library.ui.graphics;

import androidx.compose.ui.graphics.drawscope.DrawContext;

public class AsDrawTransform {
    public DrawContext $this_asDrawTransform;
}
