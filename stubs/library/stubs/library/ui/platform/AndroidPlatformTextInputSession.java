// Compile-only stand-in for the private fields textInputService and coroutineScope of
// androidx.compose.ui.platform.AndroidPlatformTextInputSession (ui 1.8.2), read by
// BranchedContinuation kinds 26 and 27. No job runs through it.
package stubs.library.ui.platform;

import kotlinx.coroutines.CoroutineScope;

import stubs.library.ui.text.input.TextInputService;

public final class AndroidPlatformTextInputSession {
    public TextInputService textInputService;
    public CoroutineScope coroutineScope;
}
