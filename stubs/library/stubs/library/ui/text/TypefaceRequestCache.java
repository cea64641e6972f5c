// Compile-only stand-in for the private state of androidx.compose.ui.text.font.TypefaceRequestCache
// (ui-text 1.8.2): the fields lock and resultCache, touched by BranchedContinuation kind 8.
// No job runs through it.
package stubs.library.ui.text;

import androidx.collection.LruCache;
import androidx.compose.ui.text.platform.SynchronizedObject;

public final class TypefaceRequestCache {
    public SynchronizedObject lock;
    public LruCache resultCache;
}
