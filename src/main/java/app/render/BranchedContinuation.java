/*
 * Implements a single-argument function whose behavior is chosen by kind, an integer fixed at
 * construction, with first and second as the two values the chosen behavior works on. invoke casts
 * its argument and both fields to the types its branch expects, so a kind paired with the wrong
 * field types fails with a ClassCastException. The branches cover drawing (cutting a gap for a
 * label, painting outlines and paths), completion handlers that drop a waiter from a lock-guarded
 * collection, typeface loading and result caching, disposable effects that register something and
 * undo it on dispose, layer placement, drag and scroll dispatch, and text input session teardown.
 * Kinds 2, 7, 9, 14 to 16 and 24 to 26 return the value their branch builds, and the other
 * branches return Unit. No state is shared between branches beyond the three final fields.
 */
package app.render;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Choreographer;
import android.view.inputmethod.InputConnection;

import androidx.collection.LruCache;
import androidx.collection.MutableScatterSet;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.foundation.gestures.ContentInViewNode;
import androidx.compose.foundation.gestures.DragEvent;
import androidx.compose.foundation.gestures.NestedScrollScope;
import androidx.compose.foundation.gestures.ScrollingLogic;
import androidx.compose.foundation.gestures.UpdatableAnimationState;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.CompositionImpl;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.BlockGraphicsLayerModifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.LayoutNodeDrawScope;
import androidx.compose.ui.node.WeakReference;
import androidx.compose.ui.platform.AndroidUiFrameClock;
import androidx.compose.ui.platform.PlatformTextInputMethodRequest;
import androidx.compose.ui.text.font.DefaultFontFamily;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.text.font.PlatformFontLoader;
import androidx.compose.ui.text.font.TypefaceRequest;
import androidx.compose.ui.text.font.TypefaceResult;
import androidx.compose.ui.text.platform.SynchronizedObject;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.window.PopupLayout;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.work.ListenableWorker;
import androidx.work.impl.WorkerStoppedException;
import androidx.work.impl.constraints.ConstraintsState;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ChannelCoroutine;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import stubs.library.animation.TransitionAnimateToFrameLoop;
import stubs.library.foundation.BringIntoViewRequestPriorityQueue;
import stubs.library.material3.OutlineCutoutWhenMappings;
import stubs.library.material3.OutlinedTextFieldKt;
import stubs.library.runtime.BroadcastFrameClock;
import stubs.library.runtime.Latch;
import stubs.library.runtime.Recomposer;
import stubs.library.ui.graphics.AsDrawTransform;
import stubs.library.ui.graphics.SimpleGraphicsLayerModifier;
import stubs.library.ui.platform.AndroidPlatformTextInputSession;
import stubs.library.ui.platform.AndroidUiDispatcher;
import stubs.library.ui.platform.InputMethodSession;
import stubs.library.ui.text.FontFamilyResolverImpl;
import stubs.library.ui.text.PlatformTypefacesApi28;
import stubs.library.ui.text.TypefaceRequestCache;
import stubs.library.ui.text.input.NullableInputConnectionWrapperApi21;
import stubs.library.ui.text.input.TextInputService;

/**
 * Arity 1 is handed to Lambda, and because every field is final, each instance always runs the
 * same branch.
 */
public final class BranchedContinuation extends Lambda implements Function1 {

    /**
     * Picks the branch in invoke. Values 0 to 28 have their own case, and any other value falls to
     * the default, which removes a Choreographer frame callback.
     */
    public final int kind;
    /**
     * What first and second must hold depends on kind. For example, kind 3 expects a
     * BroadcastFrameClock here and one of its FrameAwaiter entries in second.
     */
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke(Object obj) {
        // Shared return value for the branches that produce nothing.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                LayoutNodeDrawScope scope = (LayoutNodeDrawScope) obj;
                // first is a property reference that is read on each draw, so the label size in
                // use is always the current one.
                long labelSize = ((Size) ((KProperty0) this.first).get()).getPackedValue();
                float labelWidth = BranchedCalls.getWidth(labelSize);
                // A width of zero or less means there is no label to cut around, so the else
                // branch draws the content without any clip.
                if (labelWidth > 0.0f) {
                    float padding = BranchedCalls.toPx(scope, OutlinedTextFieldKt.OutlinedTextFieldInnerPadding);
                    CanvasDrawScope drawContext = scope.getCanvasDrawScope();
                    // startOffset is the start padding in pixels minus the inner padding. It goes
                    // negative when the padding is smaller than the inner padding, which is why
                    // both positions below clamp it at 0.
                    float startOffset = BranchedCalls.toPx(scope, BranchedCalls.calculateLeftPadding((PaddingValues) this.second, scope.getLayoutDirection())) - padding;
                    // Worked example: labelWidth 100, startOffset 12 and padding 4 give right = 8
                    // + 112 = 120. The cut then spans 12 to 120, which is the label plus one
                    // padding on each side.
                    float right = padding * 2 + (labelWidth + startOffset);
                    LayoutDirection layoutDirection = scope.getLayoutDirection();
                    int[] directionMap = OutlineCutoutWhenMappings.$EnumSwitchMapping$0;
                    float left;
                    // When the mapped value is 1, the cut is mirrored and measured back from the
                    // right edge of the draw size. Otherwise left is startOffset clamped at 0.
                    switch (directionMap[layoutDirection.ordinal()]) {
                        case 1:
                            // Example: a draw width of 300 and right of 120 give left = 180.
                            left = BranchedCalls.getWidth(BranchedCalls.getSize(drawContext)) - right;
                            break;
                        default:
                            left = startOffset < 0.0f ? 0.0f : startOffset;
                            break;
                    }
                    // In mapped case 1, right is recomputed as the width minus the clamped
                    // startOffset. With width 300 and startOffset 12 the cut runs from 180 to 288,
                    // still 108 wide. In every other case right keeps its earlier value.
                    switch (directionMap[scope.getLayoutDirection().ordinal()]) {
                        case 1:
                            right = BranchedCalls.getWidth(BranchedCalls.getSize(drawContext)) - (!(startOffset < 0.0f) ? startOffset : 0.0f);
                            break;
                        default:
                            break;
                    }
                    float height = BranchedCalls.getHeight(labelSize);
                    // The cut is centred vertically on y = 0, so half of the label height lies
                    // above the content bounds.
                    float top = -height / 2;
                    float bottom = height / 2;
                    DrawContext canvasState = drawContext.getDrawContext();
                    // The size is saved alongside the canvas save and put back on both the normal
                    // and the failing path, so drawing that follows sees the original size.
                    long savedSize = BranchedCalls.getSize(canvasState);
                    canvasState.getCanvas().save();
                    // Draws the content with the label's area clipped out
                    try {
                        // The clip goes through the canvas reached via the transform's backing
                        // DrawContext, inside the save/restore pair, so it ends when restore runs.
                        BranchedCalls.clipRect(((DrawContext) ((AsDrawTransform) canvasState.getTransform()).$this_asDrawTransform).getCanvas(), left, top, right, bottom, 0);
                        scope.drawContent();
                        canvasState.getCanvas().restore();
                        BranchedCalls.setSize(canvasState, savedSize);
                    } catch (Throwable th) {
                        canvasState.getCanvas().restore();
                        BranchedCalls.setSize(canvasState, savedSize);
                        throw th;
                    }
                } else {
                    scope.drawContent();
                }
                return unit;
            }
            case 1:
                // The colour is taken from the ColorProducer on every draw, and the captured
                // outline is painted with it.
                BranchedCalls.drawOutline((DrawScope) obj, (Outline) this.first, BranchedCalls.invoke((ColorProducer) this.second));
                return unit;
            case 2: {
                CacheDrawScope cacheScope = (CacheDrawScope) obj;
                // The outline is built from the cache's current size and layout direction. The
                // kind 1 draw block returned below reuses it for each draw it serves.
                Outline outline = BranchedCalls.createOutline((Shape) this.first, BranchedCalls.getSize(cacheScope.getCacheParams$ui_release()), cacheScope.getCacheParams$ui_release().getLayoutDirection(), cacheScope);
                BranchedContinuation drawOutline = new BranchedContinuation(1, outline, (ColorProducer) this.second);
                return cacheScope.onDrawBehind(drawOutline);
            }
            case 3: {
                Throwable cause = (Throwable) obj;
                // Cancellation handler for a frame waiter. The cause is ignored, and the waiter is
                // removed under the clock's lock.
                BroadcastFrameClock owner = (BroadcastFrameClock) this.first;
                Object lock = owner.lock;
                BroadcastFrameClock.FrameAwaiter entry = (BroadcastFrameClock.FrameAwaiter) this.second;
                synchronized (lock) {
                    owner.awaiters.remove(entry);
                    // When the last waiter is gone the flag is set to 0, so code that reads it
                    // outside the lock sees that none remain.
                    if (owner.awaiters.isEmpty()) {
                        owner.hasAwaitersUnlocked.set(0);
                    }
                }
                return unit;
            }
            case 4: {
                Throwable cause = (Throwable) obj;
                Latch owner = (Latch) this.first;
                Object lock = owner.lock;
                CancellableContinuation entry = (CancellableContinuation) this.second;
                // Removes the cancelled continuation from the latch's list under the same lock. A
                // continuation that is not in the list leaves the list unchanged.
                synchronized (lock) {
                    ((ArrayList) owner.awaiters).remove(entry);
                }
                return unit;
            }
            case 5: {
                Throwable cause = (Throwable) obj;
                // Runs when the recomposer's work completes. It records a close cause and moves
                // the published state to ShutDown.
                Recomposer recomposer = (Recomposer) this.first;
                Object lock = recomposer.stateLock;
                Throwable closeCause = (Throwable) this.second;
                synchronized (lock) {
                    // A non-null closeCause is kept, and a completion cause that is not a
                    // CancellationException is attached to it as suppressed. Example: closeCause X
                    // with an IOException cause stores X with the IOException suppressed, while
                    // with a CancellationException X is stored alone.
                    if (closeCause != null) {
                        if (cause != null) {
                            if (cause instanceof CancellationException) {
                                cause = null;
                            }
                            if (cause != null) {
                                ExceptionsKt.addSuppressed(closeCause, cause);
                            }
                        }
                    } else {
                        // With no close cause, null is stored no matter what the completion cause
                        // was.
                        closeCause = null;
                    }
                    recomposer.closeCause = closeCause;
                    MutableStateFlow state = recomposer._state;
                    androidx.compose.runtime.Recomposer.State shutDown = androidx.compose.runtime.Recomposer.State.ShutDown;
                    // getClass() acts as a null check on the flow before the write.
                    state.getClass();
                    state.setValue(shutDown);
                }
                return unit;
            }
            case 6: {
                ((CompositionImpl) this.first).recordWriteOf(obj);
                MutableScatterSet listener = (MutableScatterSet) this.second;
                if (listener != null) {
                    listener.add(obj);
                }
                return unit;
            }
            case 7: {
                // Loads a typeface for the request and does not use the callback argument. Only a
                // null, default or generic family resolves, and any other family throws.
                Function1 callback = (Function1) obj;
                FontFamilyResolverImpl resolver = (FontFamilyResolverImpl) this.first;
                PlatformFontLoader loader = resolver.platformFontLoader;
                TypefaceRequest request = (TypefaceRequest) this.second;
                loader.getClass();
                FontFamily family = request.getFontFamily();
                Object resolverState = resolver.platformFamilyTypefaceAdapter.platformTypefaceResolver;
                int style = BranchedCalls.getFontStyle(request);
                FontWeight weight = request.getFontWeight();
                // A null family is handled the same way as the default family.
                boolean isDefaultFamily = family == null ? true : family instanceof DefaultFontFamily;
                TypefaceResult result = null;
                lookup: {
                    Typeface typeface;
                    if (isDefaultFamily) {
                        typeface = PlatformTypefacesApi28.createAndroidTypefaceApi28(null, weight, style);
                    } else {
                        // A family that is neither default nor generic leaves result null and
                        // reaches the exception below.
                        if (!(family instanceof GenericFontFamily)) {
                            break lookup;
                        }
                        ((GenericFontFamily) family).getClass();
                        // Generic families are resolved with the fixed family name passed here.
                        typeface = PlatformTypefacesApi28.createAndroidTypefaceApi28("sans-serif", weight, style);
                    }
                    // true marks the result cacheable, and kind 8 checks that flag to decide
                    // whether to store it.
                    result = new TypefaceResult.Immutable(typeface, true);
                }
                if (result == null) {
                    throw new IllegalStateException("Could not load font");
                }
                return result;
            }
            case 8: {
                TypefaceResult result = (TypefaceResult) obj;
                TypefaceRequestCache cache = (TypefaceRequestCache) this.first;
                SynchronizedObject lock = (SynchronizedObject) cache.lock;
                TypefaceRequest request = (TypefaceRequest) this.second;
                // The cache's lock guards both the store and the eviction.
                synchronized (lock) {
                    // Only results flagged cacheable are stored in the cache; any other result evicts
                    // the request, so a later lookup tries again.
                    if (result.getCacheable()) {
                        ((LruCache) cache.resultCache).put(request, result);
                    } else {
                        ((LruCache) cache.resultCache).remove(request);
                    }
                }
                return unit;
            }
            case 9: {
                DisposableEffectScope effectScope = (DisposableEffectScope) obj;
                // Applies the new position provider and repositions right away. The dispose block
                // does nothing.
                PopupLayout popup = (PopupLayout) this.first;
                popup.setPositionProvider((PopupPositionProvider) this.second);
                popup.updatePosition();
                return effectScope.onDispose(() -> Unit.INSTANCE);
            }
            // Places the placeable at the origin with a z-index of 0 and the modifier's layer
            // block. Kind 11 does the same for the other modifier type.
            case 10:
                ((Placeable.PlacementScope) obj).placeWithLayer((Placeable) this.first, 0, 0, 0.0f, ((BlockGraphicsLayerModifier) this.second).getLayerBlock());
                return unit;
            case 11:
                ((Placeable.PlacementScope) obj).placeWithLayer((Placeable) this.first, 0, 0, 0.0f, ((SimpleGraphicsLayerModifier) this.second).layerBlock);
                return unit;
            case 12: {
                Throwable cause = (Throwable) obj;
                // Runs when the worker finishes or is cancelled. A WorkerStoppedException passes
                // its stop reason to the worker, and in every case the future in second is then
                // cancelled without interrupting it.
                if (cause instanceof WorkerStoppedException) {
                    ListenableWorker target = (ListenableWorker) this.first;
                    int reason = ((WorkerStoppedException) cause).getReason();
                    target.stop(reason);
                }
                ((Future) this.second).cancel(false);
                return unit;
            }
            case 13: {
                // Each new constraints state first cancels the job in first, then offers the state
                // to the producer in second.
                ConstraintsState value = (ConstraintsState) obj;
                Intrinsics.checkNotNullParameter(value, "it");
                ((Job) this.first).cancel(null);
                BranchedCalls.trySend((ChannelCoroutine) (ProducerScope) this.second, value);
                return unit;
            }
            case 14: {
                DisposableEffectScope effectScope = (DisposableEffectScope) obj;
                // Adds the animation for the lifetime of the effect. The dispose block removes the
                // same entry, so every add is paired with a remove.
                InfiniteTransition holder = (InfiniteTransition) this.first;
                InfiniteTransition.TransitionAnimationState entry = (InfiniteTransition.TransitionAnimationState) this.second;
                holder.addAnimation$animation_core_release(entry);
                return effectScope.onDispose(() -> { holder.removeAnimation$animation_core_release(entry); return Unit.INSTANCE; });
            }
            case 15: {
                DisposableEffectScope effectScope = (DisposableEffectScope) obj;
                // UNDISPATCHED starts the frame loop at once in the calling thread and runs it
                // until its first suspension. The dispose block does nothing.
                BuildersKt.launch((CoroutineScope) this.first, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new TransitionAnimateToFrameLoop((Transition) this.second, null));
                return effectScope.onDispose(() -> Unit.INSTANCE);
            }
            case 16: {
                DisposableEffectScope effectScope = (DisposableEffectScope) obj;
                Transition holder = (Transition) this.first;
                Transition.TransitionAnimationState entry = (Transition.TransitionAnimationState) this.second;
                // Same pairing as kind 14, applied to a Transition.
                holder.addAnimation$animation_core_release(entry);
                return effectScope.onDispose(() -> { holder.removeAnimation$animation_core_release(entry); return Unit.INSTANCE; });
            }
            case 17: {
                LayoutNodeDrawScope scope = (LayoutNodeDrawScope) obj;
                // Content is drawn first so the path painted with the brush appears on top of it.
                scope.drawContent();
                BranchedCalls.drawPath(scope, ((Outline.Generic) this.first).getPath(), (Brush) this.second);
                return unit;
            }
            case 18: {
                LayoutNodeDrawScope scope = (LayoutNodeDrawScope) obj;
                scope.drawContent();
                // Same as kind 17, but with a plain path instead of a generic outline's path.
                BranchedCalls.drawPath(scope, (Path) this.first, (Brush) this.second);
                return unit;
            }
            case 19: {
                // Completion handler that emits the interaction in second whatever the cause.
                // tryEmit does not suspend.
                Throwable cause = (Throwable) obj;
                ((MutableInteractionSource) this.first).tryEmit((Interaction) this.second);
                return unit;
            }
            case 20: {
                // Runs the callback in first before opening the context menu at the given
                // position.
                long position = ((Offset) obj).getPackedValue();
                ((Function0) this.first).invoke();
                ContextMenuState state = (ContextMenuState) this.second;
                ContextMenuState.Status event = BranchedCalls.open(position);
                state.setStatus(event);
                return unit;
            }
            case 21: {
                // Drops the request from the queue when its continuation ends, whatever the cause.
                Throwable cause = (Throwable) obj;
                ((MutableVector) ((BringIntoViewRequestPriorityQueue) this.first).requests).remove((ContentInViewNode.Request) this.second);
                return unit;
            }
            case 22: {
                DragEvent.DragDelta change = (DragEvent.DragDelta) obj;
                NestedScrollScope dispatcher = (NestedScrollScope) this.first;
                ScrollingLogic node = (ScrollingLogic) this.second;
                // The drag delta is reduced to the single axis of the scroll logic before it is
                // dispatched with overscroll.
                long delta = BranchedCalls.getDelta(change);
                BranchedCalls.scrollByWithOverscroll(dispatcher, BranchedCalls.singleAxisOffset(node, delta), 1);
                return unit;
            }
            case 23: {
                ((Number) obj).longValue();
                UpdatableAnimationState accumulator = (UpdatableAnimationState) this.first;
                // Takes the accumulated value, resets it to 0 and only then passes it on, so each
                // amount is delivered once. Example: 7.5 pending produces one call with 7.5 and
                // leaves 0.
                float pending = accumulator.getValue();
                accumulator.setValue(0.0f);
                ((Function1) this.second).invoke(Float.valueOf(pending));
                return unit;
            }
            case 24: {
                DisposableEffectScope effectScope = (DisposableEffectScope) obj;
                Context context = (Context) this.first;
                // Registers on the application context rather than on the given context. The
                // dispose block unregisters the same callbacks object from that same context.
                context.getApplicationContext().registerComponentCallbacks((ComponentCallbacks2) this.second);
                return effectScope.onDispose(() -> { context.getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks2) this.second); return Unit.INSTANCE; });
            }
            case 25: {
                DisposableEffectScope effectScope = (DisposableEffectScope) obj;
                Context context = (Context) this.first;
                // Same as kind 24.
                context.getApplicationContext().registerComponentCallbacks((ComponentCallbacks2) this.second);
                return effectScope.onDispose(() -> { context.getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks2) this.second); return Unit.INSTANCE; });
            }
            case 26: {
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                // Builds the session for the request. Its dispose action cancels the coroutine
                // scope of the platform session in second.
                return new InputMethodSession((PlatformTextInputMethodRequest) this.first, () -> { CoroutineScopeKt.cancel(((AndroidPlatformTextInputSession) this.second).coroutineScope, null); return Unit.INSTANCE; });
            }
            case 27: {
                Throwable cause = (Throwable) obj;
                // On completion, marks the registry disposed, closes each live connection's
                // delegate under the registry lock, and then empties the list.
                InputMethodSession registry = (InputMethodSession) this.first;
                synchronized (registry.lock) {
                    registry.disposed = true;
                    MutableVector entries = registry.connections;
                    Object[] items = entries.content;
                    int size = entries.getSize();
                    for (int index = 0; index < size; index++) {
                        // Entries are held weakly, so a collected wrapper yields null and is
                        // skipped.
                        NullableInputConnectionWrapperApi21 entry = (NullableInputConnectionWrapperApi21) ((WeakReference) items[index]).get();
                        if (entry != null) {
                            InputConnection pending = entry.delegate;
                            if (pending != null) {
                                entry.closeDelegate(pending);
                                // The delegate is nulled after closing, so this loop closes it at
                                // most once.
                                entry.delegate = null;
                            }
                        }
                    }
                    registry.connections.clear();
                }
                TextInputService session = ((AndroidPlatformTextInputSession) this.second).textInputService;
                // The session reference is cleared before stopInput runs.
                session._currentInputSession.set(null);
                session.platformTextInputService.stopInput();
                return unit;
            }
            case 28: {
                Throwable cause = (Throwable) obj;
                // Removes the callback from the dispatcher's pending frame list when the
                // continuation ends, whatever the cause.
                AndroidUiDispatcher owner = (AndroidUiDispatcher) this.first;
                Choreographer.FrameCallback callback = (Choreographer.FrameCallback) this.second;
                synchronized (owner.lock) {
                    // Removed under owner.lock, the same lock used for owner.toRunOnFrame.
                    owner.toRunOnFrame.remove(callback);
                }
                return unit;
            }
            default: {
                // Any other kind removes the frame callback directly from the clock's
                // Choreographer.
                Throwable cause = (Throwable) obj;
                ((Choreographer) ((AndroidUiFrameClock) this.first).getChoreographer()).removeFrameCallback((Choreographer.FrameCallback) this.second);
                return unit;
            }
        }
    }

    public BranchedContinuation(int kind, Object first, Object second) {
        // super(1) sets the arity to one argument. Nothing checks that kind matches the field
        // types, so a mismatch only shows up when invoke casts.
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
