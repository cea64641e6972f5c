// Compile-only stand-in for the package-private class androidx.compose.ui.platform.InputMethodSession
// (ui 1.8.2): its constructor and the private fields lock, disposed and connections, used by
// BranchedContinuation kinds 26 and 27. No job runs through it.
package stubs.library.ui.platform;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.platform.PlatformTextInputMethodRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InputMethodSession {
    public Object lock;
    public boolean disposed;
    public MutableVector connections;

    public InputMethodSession(PlatformTextInputMethodRequest request, Function0<Unit> onAllConnectionsClosed) {
    }
}
