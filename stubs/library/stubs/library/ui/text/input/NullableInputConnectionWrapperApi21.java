// Compile-only stand-in for the package-private class
// androidx.compose.ui.text.input.NullableInputConnectionWrapperApi21 (ui 1.8.2): its private field
// delegate and protected method closeDelegate, used by BranchedContinuation kind 27.
// No job runs through it.
package stubs.library.ui.text.input;

import android.view.inputmethod.InputConnection;

public final class NullableInputConnectionWrapperApi21 {
    public InputConnection delegate;

    public void closeDelegate(InputConnection delegate) {
        throw new UnsupportedOperationException("compile-only stand-in");
    }
}
