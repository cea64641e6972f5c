// Compile-only stand-in for the private top-level val OutlinedTextFieldInnerPadding of
// androidx.compose.material3.OutlinedTextFieldKt (material3 1.3.2), read by BranchedContinuation
// kind 0 (outlineCutout). Nothing outside material3 can reach it. No job runs through it.
package stubs.library.material3;

public final class OutlinedTextFieldKt {
    public static float OutlinedTextFieldInnerPadding;

    private OutlinedTextFieldKt() {
    }
}
