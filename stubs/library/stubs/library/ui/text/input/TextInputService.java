// Compile-only stand-in for the private fields _currentInputSession and platformTextInputService of
// androidx.compose.ui.text.input.TextInputService (ui-text 1.8.2), touched by
// BranchedContinuation kind 27. No job runs through it.
package stubs.library.ui.text.input;

import androidx.compose.ui.text.input.PlatformTextInputService;

import java.util.concurrent.atomic.AtomicReference;

public final class TextInputService {
    public AtomicReference _currentInputSession;
    public PlatformTextInputService platformTextInputService;
}
