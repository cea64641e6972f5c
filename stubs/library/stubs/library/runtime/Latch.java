// Compile-only stand-in for the private state of androidx.compose.runtime.Latch (runtime 1.8.2):
// the fields lock and awaiters, touched by BranchedContinuation kind 4. No job runs through it.
package stubs.library.runtime;

import java.util.List;

public final class Latch {
    public Object lock;
    public List awaiters;
}
