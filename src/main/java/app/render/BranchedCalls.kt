/*
 * Bridges Java code to Compose and coroutine functions whose parameters or results are inline
 * value classes such as Size, Offset, Dp, Color, ClipOp and NestedScrollSource. Each bridge takes
 * or returns the underlying value (Long for Size, Offset and Color, Float for Dp, Int for ClipOp,
 * font style and scroll source) and wraps or unwraps it around one library call. The file-level
 * Suppress lets these bridges reach members that are not visible outside their library. A caller
 * must pass a value packed by the matching class; a Size long given where an Offset is expected is
 * not detected.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.render

import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.draw.BuildDrawCacheParams
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlinx.coroutines.channels.SendChannel

/**
 * The library calls BranchedContinuation (Java) makes whose JVM names are mangled (value-class
 * parameters or results) or synthetic `$default` forms, so Java source cannot write them: one
 * plain function per real library function, with value classes passed as their packed values.
 */
internal object BranchedCalls {
    /** Size.width */
    @JvmStatic
    fun getWidth(size: Long): Float = Size(size).width

    /** Size.height */
    @JvmStatic
    fun getHeight(size: Long): Float = Size(size).height

    /** Density.toPx(Dp) */
    @JvmStatic
    fun toPx(density: Density, dp: Float): Float = with(density) { Dp(dp).toPx() }

    /** PaddingValues.calculateLeftPadding */
    @JvmStatic
    fun calculateLeftPadding(padding: PaddingValues, layoutDirection: LayoutDirection): Float =
        padding.calculateLeftPadding(layoutDirection).value

    /** DrawScope.size */
    @JvmStatic
    fun getSize(drawScope: DrawScope): Long = drawScope.size.packedValue

    /** DrawContext.size (get) */
    @JvmStatic
    fun getSize(drawContext: DrawContext): Long = drawContext.size.packedValue

    /** DrawContext.size (set) */
    @JvmStatic
    fun setSize(drawContext: DrawContext, size: Long) {
        // The assignment replaces the draw context's size. The Long must be a packed Size, such as
        // one returned by getSize.
        drawContext.size = Size(size)
    }

    /** BuildDrawCacheParams.size */
    @JvmStatic
    fun getSize(cacheParams: BuildDrawCacheParams): Long = cacheParams.size.packedValue

    /** Canvas.clipRect(left, top, right, bottom, clipOp) */
    @JvmStatic
    fun clipRect(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        // The coordinates go through unchanged in the canvas's own space; only clipOp is wrapped,
        // into ClipOp.
        canvas.clipRect(left, top, right, bottom, ClipOp(clipOp))
    }

    /** DrawScope.drawOutline(outline, color) */
    @JvmStatic
    fun drawOutline(drawScope: DrawScope, outline: Outline, color: Long) {
        // toULong reinterprets the same 64 bits, which is the inverse of invoke's value.toLong().
        // A colour read from a ColorProducer can therefore be passed back unchanged.
        drawScope.drawOutline(outline, androidx.compose.ui.graphics.Color(color.toULong()))
    }

    /** DrawScope.drawPath(path, brush) */
    @JvmStatic
    fun drawPath(drawScope: DrawScope, path: Path, brush: Brush) {
        // Brush needs no packing. Every drawPath parameter after brush keeps its library default.
        drawScope.drawPath(path, brush)
    }

    /** ColorProducer.invoke(): the colour as its packed value */
    @JvmStatic
    fun invoke(colorProducer: ColorProducer): Long = colorProducer().value.toLong()

    /** Shape.createOutline(size, layoutDirection, density) */
    @JvmStatic
    fun createOutline(shape: Shape, size: Long, layoutDirection: LayoutDirection, density: Density): Outline =
        shape.createOutline(Size(size), layoutDirection, density)

    /** TypefaceRequest.fontStyle */
    @JvmStatic
    fun getFontStyle(request: TypefaceRequest): Int = request.fontStyle.value

    /** SendChannel.trySend */
    @JvmStatic
    fun trySend(channel: SendChannel<Any?>, element: Any?) {
        // The ChannelResult is discarded. When the channel is full or closed, the element is
        // simply not delivered and nothing reaches the caller.
        channel.trySend(element)
    }

    /** ContextMenuState.Status.Open(offset) */
    @JvmStatic
    fun open(offset: Long): ContextMenuState.Status = ContextMenuState.Status.Open(Offset(offset))

    /** DragEvent.DragDelta.delta */
    @JvmStatic
    fun getDelta(dragDelta: DragEvent.DragDelta): Long = dragDelta.delta.packedValue

    /** ScrollingLogic.singleAxisOffset */
    @JvmStatic
    fun singleAxisOffset(scrollingLogic: ScrollingLogic, offset: Long): Long =
        with(scrollingLogic) { Offset(offset).singleAxisOffset().packedValue }

    /** NestedScrollScope.scrollByWithOverscroll(offset, source) */
    @JvmStatic
    fun scrollByWithOverscroll(scope: NestedScrollScope, offset: Long, source: Int): Long =
        scope.scrollByWithOverscroll(Offset(offset), NestedScrollSource(source)).packedValue
}
