// Compile-only stand-in for the synthetic class
// androidx.compose.material3.OutlinedTextFieldKt$outlineCutout$1$WhenMappings (material3 1.3.2),
// whose LayoutDirection switch map BranchedContinuation kind 0 reads. javac cannot name a
// synthetic class. No job runs through it.
package stubs.library.material3;

public final class OutlineCutoutWhenMappings {
    /**
     * Stays null here; the library's synthetic class fills it in a static initialiser.
     */
    public static int[] $EnumSwitchMapping$0;

    private OutlineCutoutWhenMappings() {
    }
}
