// Compile-only stand-in for the private fields lock and toRunOnFrame of
// androidx.compose.ui.platform.AndroidUiDispatcher (ui 1.8.2), touched by BranchedContinuation
// kind 28. No job runs through it.
package stubs.library.ui.platform;

import java.util.List;

public final class AndroidUiDispatcher {
    public Object lock;
    public List toRunOnFrame;
}
