package app.client

import A.b0_2

import C.Y_2
import C.c0_2
import C.d0_2
import C.h0_2
import C.m0_2
import C.n0_2

import F.a0_2
import F.g0_2
import F.i0_2

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.PowerManager
import android.util.Log
import android.util.TypedValue
import android.util.Xml

import com.botontrack.app.SyncWorker

import java.lang.ref.WeakReference
import java.time.Instant
import java.util.Collections
import java.util.concurrent.TimeUnit

import org.xmlpull.v1.XmlPullParserException

import s.V_2

import ui.SyncLambdas

val introLambda2 = N.d_2(-751357934, false, SyncLambdas(2, 0.toByte()))

val consentLambda3 = N.d_2(1297952477, false, SyncLambdas(3, 0.toByte()))

val permissionLambda4 = N.d_2(454014881, false, SyncLambdas(4, 0.toByte()))

val lambda0 = N.d_2(173210238, false, ButtonLabelRenderer(0))

val lambda1 = N.d_2(1789860604, false, ButtonLabelRenderer(1))

val lambda2 = N.d_2(1311928845, false, ButtonLabelRenderer(2))

val lambda3 = N.d_2(-1832419722, false, ButtonLabelRenderer(3))

val lambda4 = N.d_2(-2068560383, false, ButtonLabelRenderer(4))

val lambda5 = N.d_2(1262502714, false, ButtonLabelRenderer(5))

val lambda6 = N.d_2(-864143673, false, ButtonLabelRenderer(6))

fun drawStatusCard(text: String, composer: F.o_2, changed: Int) {
    composer.U(1558501991)
    // The low two bits describe text: 4 when composer.g returns true, otherwise 2; the second
    // argument to L is false only when those bits equal 2.
    val dirty = changed or (if (composer.g(text)) 4 else 2)
    if (composer.L(dirty and 1, (dirty and 3) != 2)) {
        val emptyModifier = R.m_2.a
        val fillWidth = androidx.compose.foundation.layout.b_2.a
        val brush = ColorPalette.gradientBrush
        val bottomRadius = 32f
        val topRadius = 0f
        // The first two corner sizes are 0 and the last two are 32.
        val cardModifier = R.a_2.a(
            androidx.compose.foundation.a_2.a(
                fillWidth,
                brush,
                v.d_2(v.b_2(topRadius), v.b_2(topRadius), v.b_2(bottomRadius), v.b_2(bottomRadius))
            ),
            V_2(3)
        )
        val padding = 20f
        // The last padding value is 48 instead of 20.
        val paddedModifier = androidx.compose.foundation.layout.a_2.f(cardModifier, padding, padding, padding, 48f)
        val boxPolicy = s.m_2.d(R.c_2.d, false)
        val boxKeyHash = composer.O
        val boxLocals = composer.m()
        val boxModifier = R.a_2.c(composer, paddedModifier)
        val constructor = q0.f.b
        composer.V()
        if (composer.N_3) {
            composer.l(constructor)
        } else {
            composer.f0()
        }
        val setMeasurePolicy = q0.f.e
        F.b_2.r(composer, setMeasurePolicy, boxPolicy)
        val setLocals = q0.f.d
        F.b_2.r(composer, setLocals, boxLocals)
        val setKeyHash = q0.f.f
        // The key hash is written only when N_3 is set or the stored value differs from
        // boxKeyHash.
        if (composer.N_3 || composer.I() != boxKeyHash) {
            i0_2.r(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        val setModifier = q0.f.c
        F.b_2.r(composer, setModifier, boxModifier)
        val centerVertically = R.c_2.n
        val rowPolicy = s.J_2.a(s.j_2.a, centerVertically, composer, 48)
        val rowKeyHash = composer.O
        val rowLocals = composer.m()
        val rowModifier = R.a_2.c(composer, emptyModifier)
        composer.V()
        if (composer.N_3) {
            composer.l(constructor)
        } else {
            composer.f0()
        }
        F.b_2.r(composer, setMeasurePolicy, rowPolicy)
        F.b_2.r(composer, setLocals, rowLocals)
        if (composer.N_3 || composer.I() != rowKeyHash) {
            i0_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        F.b_2.r(composer, setModifier, rowModifier)

        // Header image: parsed as a vector when the resource is XML, otherwise loaded as a bitmap
        val context = composer.k(r0.M_2.b) as Context
        composer.k(r0.M_2.a)
        val resources = context.resources
        val cache = composer.k(r0.M_2.d) as w0.d_2
        // The lookup and the insert happen under one lock, so two threads cannot both resolve id
        // 2131034120 and write into the same map slot.
        val value = synchronized(cache) {
            var cached = cache.a.b(2131034120) as TypedValue?
            if (cached == null) {
                cached = TypedValue()
                // The third argument true resolves references, so string holds the final file path
                // that the branch test below reads.
                resources.getValue(2131034120, cached, true)
                val valueMap = cache.a
                val index = valueMap.d(2131034120)
                val values = valueMap.c
                valueMap.b[index] = 2131034120
                values[index] = cached
            }
            cached
        }
        val resourceString = value.string
        val painter: d0.b_2
        if (resourceString != null && r3.d_2.e0(resourceString, ".xml")) {
            composer.T(-803043333)
            val theme = context.theme
            val changingConfigurations = value.changingConfigurations
            val imageCache = composer.k(r0.M_2.c) as w0.c_2
            val cacheKey = w0.b_2(theme)
            // Entries are keyed on the theme and held weakly; once an entry is collected, the XML
            // is parsed again on the next pass.
            val reference = imageCache.a.get(cacheKey) as WeakReference<*>?
            var imageVector: w0.a_2? = if (reference != null) reference.get() as w0.a_2? else null
            if (imageVector == null) {
                val xml = resources.getXml(2131034120)
                var next = xml.next()
                // Skips everything before the first start tag (2); if the document ends first (1),
                // the resource has no root element.
                while (next != 2 && next != 1) {
                    next = xml.next()
                }
                if (next != 2) {
                    throw XmlPullParserException("No start tag found")
                }
                // Only a vector root is accepted on this branch; raster images go through the
                // bitmap branch below.
                if (xml.name != "vector") {
                    throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                }
                val attrs = Xml.asAttributeSet(xml)
                val parser = f0.a_2(xml)
                val vectorAttrs = f0.b_2.a
                // With no theme the attributes are read unstyled, so theme references in them stay
                // unresolved.
                val array = if (theme == null) resources.obtainAttributes(attrs, vectorAttrs)
                else theme.obtainStyledAttributes(attrs, vectorAttrs, 0, 0)
                parser.c(array.changingConfigurations)
                // autoMirrored is read from the array only when the attribute is written in the
                // android namespace; otherwise it is false.
                val autoMirrored = if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "autoMirrored") != null) {
                    array.getBoolean(5, false)
                } else {
                    false
                }
                parser.c(array.changingConfigurations)
                val viewportWidth = parser.b(array, "viewportWidth", 7, 0.0f)
                val viewportHeight = parser.b(array, "viewportHeight", 8, 0.0f)
                // A zero or negative viewport throws, and the message starts with the position in
                // the XML.
                if (viewportWidth <= 0.0f) {
                    throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
                }
                if (viewportHeight <= 0.0f) {
                    throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
                }
                val width = array.getDimension(3, 0.0f)
                parser.c(array.changingConfigurations)
                val height = array.getDimension(2, 0.0f)
                parser.c(array.changingConfigurations)
                val tintColor: Long
                if (array.hasValue(1)) {
                    val tintValue = TypedValue()
                    array.getValue(1, tintValue)
                    // TypedValue type 2 is an attribute reference that the theme did not resolve,
                    // so no tint is taken from it.
                    if (tintValue.type == 2) {
                        tintColor = Y.n_2.g
                    } else {
                        val tintList: ColorStateList?
                        if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "tint") != null) {
                            val tintData = TypedValue()
                            array.getValue(1, tintData)
                            val type = tintData.type
                            if (type == 2) {
                                throw UnsupportedOperationException("Failed to resolve attribute at index 1: $tintData")
                            }
                            // Types 28 to 31 are the color-int range of TypedValue; any other type
                            // is read as a color state list resource id.
                            if (type >= 28 && type <= 31) {
                                tintList = ColorStateList.valueOf(tintData.data)
                            } else {
                                val arrayResources = array.resources
                                val resourceId = array.getResourceId(1, 0)
                                tintList = try {
                                    V0.c_2.a(arrayResources, arrayResources.getXml(resourceId), theme)
                                } catch (e: Exception) {
                                    // A color state list that fails to inflate is logged and
                                    // leaves tintList null, which gives the same tint as having no
                                    // tint at all.
                                    Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                                    null
                                }
                            }
                        } else {
                            tintList = null
                        }
                        parser.c(array.changingConfigurations)
                        tintColor = if (tintList != null) Y.A_2.c(tintList.defaultColor) else Y.n_2.g
                    }
                } else {
                    tintColor = Y.n_2.g
                }
                val tintModeValue = array.getInt(6, -1)
                parser.c(array.changingConfigurations)
                // -1 (attribute missing) and any value not listed map to 5; 3, 5 and 9 keep their
                // value, while 14, 15 and 16 become 13, 14 and 12.
                val tintMode = when (tintModeValue) {
                    -1 -> 5
                    3 -> 3
                    5 -> 5
                    9 -> 9
                    14 -> 13
                    15 -> 14
                    16 -> 12
                    else -> 5
                }
                // Dimensions come back in pixels and are divided by density to get dp: 96 px at
                // density 2.0 gives 48.
                val defaultWidth = width / resources.displayMetrics.density
                val defaultHeight = height / resources.displayMetrics.density
                // The array is recycled here and must not be read after this point; the group,
                // path and clip-path arrays below are recycled the same way.
                array.recycle()
                val groupStack = ArrayList<e0.d_2>()
                val root = e0.d_2(null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, 1023)
                groupStack.add(root)
                var clipDepth = 0
                // Events are read until the end of the document (1), or until an end tag (3) is
                // reached at depth below 1.
                while (xml.eventType != 1 && (xml.depth >= 1 || xml.eventType != 3)) {
                    // pathNodes returns to W2.v_2.d on every event, so a group, or a path or
                    // clip-path without data, gets that value and never the data of an earlier
                    // element.
                    var pathNodes: List<*> = W2.v_2.d
                    val eventParser = parser.a
                    val pathParser = parser.c
                    val eventType = eventParser.eventType
                    if (eventType != 2) {
                        if (eventType == 3 && "group" == eventParser.name) {
                            // A closing group also closes the clip-paths opened inside it
                            val pops = clipDepth + 1
                            // Each closing group pops clipDepth + 1 entries: for example, two
                            // clip-paths opened inside a group make three pops, first the two clip
                            // entries and then the group itself, each appended to the children of
                            // the entry below it.
                            for (pop in 0 until pops) {
                                val group = groupStack.removeAt(groupStack.size - 1)
                                val children = groupStack[groupStack.size - 1].j
                                children.add(e0.E_2(group.a, group.b, group.c, group.d, group.e, group.f, group.g, group.h, group.i, group.j))
                            }
                            // clipDepth is one counter, not one per group, so it returns to zero
                            // after any group closes.
                            clipDepth = 0
                        }
                    } else {
                        val name = eventParser.name
                        if (name != null) {
                            when (name) {
                                "group" -> {
                                    val groupAttrs = f0.b_2.b
                                    val groupArray = if (theme == null) resources.obtainAttributes(attrs, groupAttrs)
                                    else theme.obtainStyledAttributes(attrs, groupAttrs, 0, 0)
                                    parser.c(groupArray.changingConfigurations)
                                    val rotation = parser.b(groupArray, "rotation", 5, 0.0f)
                                    val pivotX = groupArray.getFloat(1, 0.0f)
                                    parser.c(groupArray.changingConfigurations)
                                    val pivotY = groupArray.getFloat(2, 0.0f)
                                    parser.c(groupArray.changingConfigurations)
                                    val scaleX = parser.b(groupArray, "scaleX", 3, 1.0f)
                                    val scaleY = parser.b(groupArray, "scaleY", 4, 1.0f)
                                    val translateX = parser.b(groupArray, "translateX", 6, 0.0f)
                                    val translateY = parser.b(groupArray, "translateY", 7, 0.0f)
                                    val groupName = groupArray.getString(0)
                                    parser.c(groupArray.changingConfigurations)
                                    val safeGroupName = groupName ?: ""
                                    groupArray.recycle()
                                    groupStack.add(e0.d_2(safeGroupName, rotation, pivotX, pivotY, scaleX, scaleY, translateX, translateY, pathNodes, 512))
                                }
                                "path" -> {
                                    val pathAttrs = f0.b_2.c
                                    val pathArray = if (theme == null) resources.obtainAttributes(attrs, pathAttrs)
                                    else theme.obtainStyledAttributes(attrs, pathAttrs, 0, 0)
                                    parser.c(pathArray.changingConfigurations)
                                    // The raw pathData attribute is checked before the typed array
                                    // is read; a path without it throws.
                                    if (eventParser.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData") == null) {
                                        throw IllegalArgumentException("No path data available")
                                    }
                                    val pathName = pathArray.getString(0)
                                    parser.c(pathArray.changingConfigurations)
                                    val safePathName = pathName ?: ""
                                    val pathData = pathArray.getString(2)
                                    parser.c(pathArray.changingConfigurations)
                                    if (pathData != null) {
                                        pathNodes = b0_2.m(pathParser, pathData)
                                    }
                                    val fillColor = parser.a(pathArray, theme, "fillColor", 1)
                                    val fillAlpha = parser.b(pathArray, "fillAlpha", 12, 1.0f)
                                    val lineCapValue = if (!V0.b_2.a(parser.a, "strokeLineCap")) -1 else pathArray.getInt(8, -1)
                                    parser.c(pathArray.changingConfigurations)
                                    // Only 1 and 2 keep their value; a missing attribute (-1) and
                                    // any other value become 0.
                                    val lineCap = when (lineCapValue) {
                                        1 -> 1
                                        2 -> 2
                                        else -> 0
                                    }
                                    val lineJoinValue = if (!V0.b_2.a(parser.a, "strokeLineJoin")) -1 else pathArray.getInt(9, -1)
                                    parser.c(pathArray.changingConfigurations)
                                    // 0 stays 0 and 1 stays 1; every other value, including -1
                                    // when the attribute is missing, becomes 2.
                                    val lineJoin = if (lineJoinValue != 0) (if (lineJoinValue != 1) 2 else 1) else 0
                                    val miterLimit = parser.b(pathArray, "strokeMiterLimit", 10, 1.0f)
                                    val strokeColor = parser.a(pathArray, theme, "strokeColor", 3)
                                    val strokeAlpha = parser.b(pathArray, "strokeAlpha", 11, 1.0f)
                                    val strokeWidth = parser.b(pathArray, "strokeWidth", 4, 1.0f)
                                    val trimPathEnd = parser.b(pathArray, "trimPathEnd", 6, 1.0f)
                                    val trimPathOffset = parser.b(pathArray, "trimPathOffset", 7, 0.0f)
                                    val trimPathStart = parser.b(pathArray, "trimPathStart", 5, 0.0f)
                                    val fillTypeValue = if (!V0.b_2.a(parser.a, "fillType")) 0 else pathArray.getInt(13, 0)
                                    parser.c(pathArray.changingConfigurations)
                                    pathArray.recycle()
                                    val fillShader = fillColor.b as Shader?
                                    val fillArgb = fillColor.a
                                    // No brush is made when there is no shader and the color is 0,
                                    // so a fully transparent fill draws nothing.
                                    val fillBrush: Y.A_2? = if (fillShader != null || fillArgb != 0) {
                                        if (fillShader != null) Y.k_2(fillShader) else Y.G_2(Y.A_2.c(fillArgb))
                                    } else {
                                        null
                                    }
                                    val strokeShader = strokeColor.b as Shader?
                                    val strokeArgb = strokeColor.a
                                    val strokeBrush: Y.A_2? = if (strokeShader != null || strokeArgb != 0) {
                                        if (strokeShader != null) Y.k_2(strokeShader) else Y.G_2(Y.A_2.c(strokeArgb))
                                    } else {
                                        null
                                    }
                                    // Any nonzero fillType becomes 1.
                                    val fillType = if (fillTypeValue == 0) 0 else 1
                                    groupStack[groupStack.size - 1].j.add(
                                        e0.I_2(
                                            safePathName, pathNodes, fillType, fillBrush, fillAlpha, strokeBrush, strokeAlpha, strokeWidth,
                                            lineCap, lineJoin, miterLimit, trimPathStart, trimPathEnd, trimPathOffset
                                        )
                                    )
                                }
                                "clip-path" -> {
                                    val clipAttrs = f0.b_2.d
                                    val clipArray = if (theme == null) resources.obtainAttributes(attrs, clipAttrs)
                                    else theme.obtainStyledAttributes(attrs, clipAttrs, 0, 0)
                                    parser.c(clipArray.changingConfigurations)
                                    val clipName = clipArray.getString(0)
                                    parser.c(clipArray.changingConfigurations)
                                    val safeClipName = clipName ?: ""
                                    val clipData = clipArray.getString(1)
                                    parser.c(clipArray.changingConfigurations)
                                    if (clipData != null) {
                                        pathNodes = b0_2.m(pathParser, clipData)
                                    }
                                    clipArray.recycle()
                                    // A clip-path is pushed as a group with scale 1 and no
                                    // rotation or translation, so only its path data affects the
                                    // drawing; it stays open until the enclosing group closes.
                                    groupStack.add(e0.d_2(safeClipName, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, pathNodes, 512))
                                    clipDepth++
                                }
                            }
                        }
                    }
                    xml.next()
                }
                // Groups still open when parsing ends are folded into their parents here, until
                // only the root remains.
                while (groupStack.size > 1) {
                    val group = groupStack.removeAt(groupStack.size - 1)
                    val children = groupStack[groupStack.size - 1].j
                    children.add(e0.E_2(group.a, group.b, group.c, group.d, group.e, group.f, group.g, group.h, group.i, group.j))
                }
                val rootGroup = e0.E_2(root.a, root.b, root.c, root.d, root.e, root.f, root.g, root.h, root.i, root.j)
                val vector = e0.e_2("", defaultWidth, defaultHeight, viewportWidth, viewportHeight, rootGroup, tintColor, tintMode, autoMirrored)
                val loaded = w0.a_2(vector, changingConfigurations)
                // Only a weak reference is stored, so the cache does not keep the vector alive by
                // itself.
                imageCache.a.put(cacheKey, WeakReference(loaded))
                imageVector = loaded
            }
            val vectorData = imageVector.a
            val density = composer.k(r0.i0_2.h) as N0.c_2
            val generation = vectorData.j
            val densityValue = density.b()
            // Density bits fill the low 32 bits and generation the high 32, so a change in either
            // one rebuilds the painter.
            val keyChanged = composer.f((densityValue.toRawBits().toLong() and 0xffffffffL) or (generation.toRawBits().toLong() shl 32))
            var remembered = composer.I()
            if (keyChanged || remembered == F.j_2.a) {
                val rootComponent = e0.c_2()
                e0.b_2.a(rootComponent, vectorData.f_2)
                val vectorWidth = vectorData.b
                val vectorHeight = vectorData.c
                val intrinsicWidth = density.q(vectorWidth)
                val intrinsicHeight = density.q(vectorHeight)
                // Width goes in the high 32 bits and height in the low 32; the lines below unpack
                // them in that order.
                val defaultSize = (intrinsicWidth.toRawBits().toLong() shl 32) or (intrinsicHeight.toRawBits().toLong() and 0xffffffffL)
                val viewportW = vectorData.d
                val viewportH = vectorData.e
                // A NaN viewport falls back to the intrinsic size packed just above.
                val resolvedWidth = if (viewportW.isNaN()) Float.fromBits((defaultSize shr 32).toInt()) else viewportW
                val resolvedHeight = if (viewportH.isNaN()) Float.fromBits((defaultSize and 0xffffffffL).toInt()) else viewportH
                val viewportSize = (resolvedHeight.toRawBits().toLong() and 0xffffffffL) or (resolvedWidth.toRawBits().toLong() shl 32)
                val vectorPainter = e0.H_2(rootComponent)
                val vectorName = vectorData.a
                val tint = vectorData.g
                val blendMode = vectorData.h
                // A tint of 16L means no color filter is applied.
                val colorFilter = if (tint != 16L) Y.i_2(blendMode, tint) else null
                val mirrored = vectorData.i
                vectorPainter.d.value = X.e_2(defaultSize)
                vectorPainter.e.value = mirrored
                val vectorComponent = vectorPainter.f
                vectorComponent.g.value = colorFilter
                vectorComponent.i.value = X.e_2(viewportSize)
                vectorComponent.c = vectorName
                composer.c0(vectorPainter)
                remembered = vectorPainter
            }
            painter = remembered as e0.H_2
            composer.q(false)
        } else {
            composer.T(-802887899)
            val theme = context.theme
            // The bitmap is loaded again when the resource string, the id or the theme changes.
            val stringChanged = composer.g(resourceString) or composer.e(2131034120)
            val themeChanged = composer.g(theme) or stringChanged
            var remembered = composer.I()
            if (themeChanged || remembered == F.j_2.a) {
                remembered = try {
                    val drawable = resources.getDrawable(2131034120, null)
                    // Only BitmapDrawable is accepted; any other drawable fails the cast and is
                    // rethrown with the resource string in the message.
                    Y.d_2((drawable as BitmapDrawable).bitmap)
                } catch (e: Exception) {
                    throw V2.d_2("Error attempting to load resource: $resourceString", e)
                }
                composer.c0(remembered)
            }
            painter = d0.a_2(remembered as Y.d_2)
            composer.q(false)
        }
        val textColumnModifier = R.m_2.a
        e2.v_2.d(painter, androidx.compose.foundation.layout.b_2.e(72f), null, null, 0.0f, composer, 432)
        s.c_2.a(composer, androidx.compose.foundation.layout.b_2.h(8f))
        val columnPolicy = s.q_2.a(s.j_2.b, composer, 0)
        val columnKeyHash = composer.O
        val columnLocals = composer.m()
        val columnModifier = R.a_2.c(composer, textColumnModifier)
        val columnConstructor = q0.f.b
        composer.V()
        if (composer.N_3) {
            composer.l(columnConstructor)
        } else {
            composer.f0()
        }
        F.b_2.r(composer, q0.f.e, columnPolicy)
        F.b_2.r(composer, q0.f.d, columnLocals)
        val columnSetKeyHash = q0.f.f
        if (composer.N_3 || composer.I() != columnKeyHash) {
            i0_2.r(columnKeyHash, composer, columnKeyHash, columnSetKeyHash)
        }
        F.b_2.r(composer, q0.f.c, columnModifier)
        val title = l3.a_2.z(2131427331, composer)
        val typographyLocal = C.o0_2.a
        val titleStyle = (composer.k(typographyLocal) as n0_2).e
        val textColor = Y.n_2.c
        m0_2.b(title, null, textColor, 0L, null, 0L, 0L, 0, false, 0, 0, titleStyle, composer, 384, 65530)
        val subtitleStyle = (composer.k(typographyLocal) as n0_2).k
        // The text is drawn at 0.85 alpha; (dirty and 0xe) passes the bits for text on to this
        // call.
        m0_2.b(text, null, Y.n_2.b(textColor, 0.85f), 0L, null, 0L, 0L, 0, false, 0, 0, subtitleStyle, composer, (dirty and 0xe) or 0x180, 65530)
        composer.q(true)
        composer.q(true)
        composer.q(true)
    } else {
        composer.O()
    }
    // The restart stores the original changed value, not dirty.
    composer.s()?.let { it.d = MultiCaseLambda(text, changed) }
}

fun showConsentDialog(title: String, visible: Boolean, onDismiss: i3.a_2, composer: F.o_2, changed: Int, defaults: Int) {
    var enabled = visible
    composer.U(-1575897494)
    val dirtyTitle = changed or (if (composer.g(title)) 4 else 2)
    // Bit 2 of defaults means visible was not passed, so it counts as true.
    val enabledDefault = defaults and 2
    // The title uses 2 or 4, visible 16 or 32 (0x30 when defaulted) and onDismiss 128 or 256.
    val dirty = (if (enabledDefault != 0) dirtyTitle or 0x30 else dirtyTitle or (if (composer.h(visible)) 32 else 16)) or
        (if (composer.i(onDismiss)) 256 else 128)
    // 0x93 masks bit 0 and the lowest bit for each argument; 146 is 128 + 16 + 2, the case where
    // all three have the lower value.
    if (composer.L(dirty and 1, (dirty and 0x93) != 146)) {
        if (enabledDefault != 0) {
            enabled = true
        }
        Y_2.a(
            onDismiss,
            androidx.compose.foundation.layout.b_2.b(androidx.compose.foundation.layout.b_2.a, 54f),
            enabled,
            (composer.k(d0_2.a) as c0_2).c,
            null,
            null,
            null,
            null,
            N.j_2.d(-1839463846, SlotContent(1, title), composer),
            composer,
            ((dirty shr 6) and 0xe) or 0x30000030 or ((dirty shl 3) and 0x380),
            496
        )
    } else {
        composer.O()
    }
    // The restart gets enabled, which may already hold the default true, along with the original
    // defaults.
    composer.s()?.let { it.d = ConsentDialogRestart(title, enabled, onDismiss, changed, defaults) }
}

fun syncScreen(changed: Int, composer: F.o_2) {
    composer.U(1815547095)
    if (composer.L(changed and 1, changed != 0)) {
        val context = composer.k(r0.M_2.b) as Context
        val empty = F.j_2.a
        var rememberedPrefs = composer.I()
        if (rememberedPrefs == empty) {
            rememberedPrefs = SyncPrefs(context)
            composer.c0(rememberedPrefs)
        }
        val prefsHolder = rememberedPrefs as SyncPrefs
        var rememberedScope = composer.I()
        if (rememberedScope == empty) {
            rememberedScope = F.b_2.i(composer)
            composer.c0(rememberedScope)
        }
        val scopeHolder = rememberedScope as s3.v_2
        var rememberedConfigured = composer.I()
        if (rememberedConfigured == empty) {
            val prefs = prefsHolder.prefs
            // Counts as configured only when both server and token are saved.
            rememberedConfigured = F.b_2.o(prefs.getString("server", null) != null && prefs.getString("token", null) != null)
            composer.c0(rememberedConfigured)
        }
        val configuredState = rememberedConfigured as a0_2<Boolean>
        var rememberedLastResult = composer.I()
        if (rememberedLastResult == empty) {
            // A missing last_result becomes an empty string, never null.
            rememberedLastResult = F.b_2.o(prefsHolder.prefs.getString("last_result", null) ?: "")
            composer.c0(rememberedLastResult)
        }
        val lastResultState = rememberedLastResult as a0_2<String>
        var rememberedLoading = composer.I()
        if (rememberedLoading == empty) {
            rememberedLoading = F.b_2.o(false)
            composer.c0(rememberedLoading)
        }
        val loadingState = rememberedLoading as a0_2<Boolean>
        var rememberedInput = composer.I()
        if (rememberedInput == empty) {
            rememberedInput = F.b_2.o("")
            composer.c0(rememberedInput)
        }
        val inputState = rememberedInput as a0_2<String>
        var rememberedCount = composer.I()
        if (rememberedCount == empty) {
            rememberedCount = g0_2(0)
            composer.c0(rememberedCount)
        }
        val grantedCount = rememberedCount as g0_2
        var rememberedBackground = composer.I()
        if (rememberedBackground == empty) {
            rememberedBackground = F.b_2.o(false)
            composer.c0(rememberedBackground)
        }
        val backgroundGranted = rememberedBackground as a0_2<Boolean>
        var rememberedLastSync = composer.I()
        if (rememberedLastSync == empty) {
            // Instant.parse throws on a stored value that is not an ISO-8601 instant; a missing
            // key gives null.
            rememberedLastSync = F.b_2.o(prefsHolder.prefs.getString("last_sync_at", null)?.let { Instant.parse(it) })
            composer.c0(rememberedLastSync)
        }
        val lastSyncState = rememberedLastSync as a0_2<Instant?>
        var rememberedLastBg = composer.I()
        if (rememberedLastBg == empty) {
            rememberedLastBg = F.b_2.o(prefsHolder.prefs.getString("last_bg_at", null)?.let { Instant.parse(it) })
            composer.c0(rememberedLastBg)
        }
        val lastBgState = rememberedLastBg as a0_2<Instant?>
        var rememberedBattery = composer.I()
        if (rememberedBattery == empty) {
            rememberedBattery = F.b_2.o(
                context.getSystemService(PowerManager::class.java).isIgnoringBatteryOptimizations(context.packageName)
            )
            composer.c0(rememberedBattery)
        }
        val batteryExemptState = rememberedBattery as a0_2<Boolean>
        var rememberedAvailable = composer.I()
        if (rememberedAvailable == empty) {
            // 3 means the Health Connect provider is available
            rememberedAvailable = h1.a_2.b(context, "com.google.android.apps.healthdata") == 3
            composer.c0(rememberedAvailable)
        }
        val healthAvailable = rememberedAvailable as Boolean
        var rememberedClient = composer.I()
        if (rememberedClient == empty) {
            // No client exists when Health Connect is unavailable; everything that takes
            // healthClient also accepts null.
            rememberedClient = if (healthAvailable) h1.a_2.a(h1.b_2.a_3, context) else null
            composer.c0(rememberedClient)
        }
        val healthClient = rememberedClient as h1.b_2?
        val permissionCount = HealthPermissions.all.size
        val startKeysChanged = composer.i(prefsHolder) or composer.i(context)
        var rememberedStarter = composer.I()
        if (startKeysChanged || rememberedStarter == empty) {
            rememberedStarter = AutoSyncStarter(prefsHolder, context, null)
            composer.c0(rememberedStarter)
        }
        F.b_2.d(composer, rememberedStarter as i3.e_2, Unit)
        val onResume = androidx.lifecycle.o_2.ON_RESUME
        val resumeKeysChanged = composer.i(context) or composer.i(prefsHolder) or composer.i(scopeHolder) or composer.i(healthClient)
        var rememberedLoader = composer.I()
        if (resumeKeysChanged || rememberedLoader == empty) {
            rememberedLoader = SyncStateLoader(context, prefsHolder, scopeHolder, batteryExemptState, lastSyncState, lastBgState, healthClient, grantedCount, backgroundGranted)
            composer.c0(rememberedLoader)
        }
        K3.l_2.c(onResume, null, rememberedLoader as i3.a_2, composer, 6)
        var rememberedExpected = composer.I()
        if (rememberedExpected == empty) {
            // -1 is the starting value until a permission request sets it.
            rememberedExpected = g0_2(-1)
            composer.c0(rememberedExpected)
        }
        val expectedState = rememberedExpected as g0_2
        val permissionContract = i1.a_2("com.google.android.apps.healthdata", 0)
        // The handler is rebuilt whenever the scope, client, permission count or context changes,
        // so it never holds stale ones.
        val permissionKeysChanged = composer.i(scopeHolder) or composer.i(healthClient) or composer.e(permissionCount) or composer.i(context)
        var rememberedPermissionResult = composer.I()
        if (permissionKeysChanged || rememberedPermissionResult == empty) {
            rememberedPermissionResult = SelectionHandler(scopeHolder, permissionCount, context, healthClient, grantedCount, backgroundGranted, lastResultState, expectedState)
            composer.c0(rememberedPermissionResult)
        }
        val launcher = K3.l_2.H(permissionContract, rememberedPermissionResult as i3.c_2, composer)
        val tokenContract = T2.t_2(0)
        // The launcher is among the keys, so the token handler always holds the current permission
        // launcher.
        val tokenKeysChanged = composer.i(scopeHolder) or composer.i(context) or composer.i(prefsHolder) or composer.i(healthClient) or composer.i(launcher)
        var rememberedTokenResult = composer.I()
        if (tokenKeysChanged || rememberedTokenResult == empty) {
            rememberedTokenResult = TokenLaunchHandler(
                scopeHolder, context, prefsHolder, lastResultState, loadingState, configuredState, healthClient,
                grantedCount, backgroundGranted, expectedState, launcher
            )
            composer.c0(rememberedTokenResult)
        }
        val tokenLauncher = K3.l_2.H(tokenContract, rememberedTokenResult as i3.c_2, composer)
        val fillMax = androidx.compose.foundation.layout.b_2.b
        val colorSchemeLocal = C.q_2.a
        val scrollMod = androidx.compose.foundation.a_2.g(
            androidx.compose.foundation.a_2.b(fillMax, (composer.k(colorSchemeLocal) as C.o_2).n, Y.A_2.a),
            androidx.compose.foundation.a_2.f(composer)
        )
        val rowMeasurePolicy = s.q_2.a(s.j_2.b, composer, 0)
        val currentCompositeKeyHash = composer.O
        val currentComposer2 = composer.m()
        val modifier = R.a_2.c(composer, scrollMod)
        val constructor = q0.f.b
        composer.V()
        if (composer.N_3) {
            composer.l(constructor)
        } else {
            composer.f0()
        }
        val setMeasurePolicy = q0.f.e
        F.b_2.r(composer, setMeasurePolicy, rowMeasurePolicy)
        val setLocals = q0.f.d
        F.b_2.r(composer, setLocals, currentComposer2)
        val setKeyHash = q0.f.f
        if (composer.N_3 || composer.I() != currentCompositeKeyHash) {
            i0_2.r(currentCompositeKeyHash, composer, currentCompositeKeyHash, setKeyHash)
        }
        val setModifier = q0.f.c
        F.b_2.r(composer, setModifier, modifier)
        val text = if (configuredState.value) {
            composer.T(354865326)
            // user_name is added after " · " only when saved: a saved "X" gives the title followed
            // by " · X".
            l3.a_2.z(2131427349, composer) + (prefsHolder.prefs.getString("user_name", null).let { if (it != null) " · $it" else null } ?: "")
        } else {
            composer.T(354867945)
            l3.a_2.z(2131427364, composer)
        }
        composer.q(false)
        drawStatusCard(text, composer, 0)
        val emptyModifier = R.m_2.a
        val contentModifier = androidx.compose.foundation.layout.a_2.b(
            androidx.compose.foundation.layout.a_2.e(emptyModifier, 16f, 0.0f, 2),
            -28f
        )
        val contentPolicy = s.q_2.a(s.f(14f), composer, 6)
        val contentKeyHash = composer.O
        val contentLocals = composer.m()
        val contentLayoutModifier = R.a_2.c(composer, contentModifier)
        composer.V()
        if (composer.N_3) {
            composer.l(constructor)
        } else {
            composer.f0()
        }
        F.b_2.r(composer, setMeasurePolicy, contentPolicy)
        F.b_2.r(composer, setLocals, contentLocals)
        if (composer.N_3 || composer.I() != contentKeyHash) {
            i0_2.r(contentKeyHash, composer, contentKeyHash, setKeyHash)
        }
        F.b_2.r(composer, setModifier, contentLayoutModifier)
        if (!healthAvailable) {
            composer.T(-1514836348)
            wrapInCard(N.j_2.d(791106454, ComponentLambda(context, 0), composer), composer, 6)
        } else {
            composer.T(-1523718313)
        }
        composer.q(false)
        if (!configuredState.value) {
            composer.T(-1514099354)
            wrapInCard(N.j_2.d(-909749313, SyncModeSection(tokenLauncher, context, loadingState), composer), composer, 6)
            wrapInCard(
                N.j_2.d(
                    258808744,
                    LastSyncSection(inputState, loadingState, lastResultState, configuredState, backgroundGranted, grantedCount, expectedState, context, launcher, healthClient, prefsHolder, scopeHolder),
                    composer
                ),
                composer,
                6
            )
            composer.q(false)
        } else {
            composer.T(-1511597406)
            val statusRowPolicy = s.J_2.a(s.f(10f), R.c_2.m, composer, 6)
            val statusRowKeyHash = composer.O
            val statusRowLocals = composer.m()
            val statusRowModifier = R.a_2.c(composer, emptyModifier)
            composer.V()
            if (composer.N_3) {
                composer.l(constructor)
            } else {
                composer.f0()
            }
            F.b_2.r(composer, setMeasurePolicy, statusRowPolicy)
            F.b_2.r(composer, setLocals, statusRowLocals)
            if (composer.N_3 || composer.I() != statusRowKeyHash) {
                i0_2.r(statusRowKeyHash, composer, statusRowKeyHash, setKeyHash)
            }
            F.b_2.r(composer, setModifier, statusRowModifier)
            val permissionsTitle = l3.a_2.z(2131427474, composer)
            // Shown as granted over total, for example "3 / 5".
            val permissionsValue = "${grantedCount.g()} / $permissionCount"
            val allGranted = grantedCount.g() == permissionCount
            val granted = grantedCount.g()
            // At least one but not all granted is partial; zero granted is neither ok nor partial.
            val partiallyGranted = 1 <= granted && granted < permissionCount
            statusRow(permissionsTitle, permissionsValue, allGranted, partiallyGranted, s.L_2.a(), composer, 0)
            val backgroundTitle = l3.a_2.z(2131427473, composer)
            val backgroundValue: String
            if (backgroundGranted.value) {
                composer.T(490014023)
                backgroundValue = l3.a_2.z(2131427440, composer)
            } else {
                composer.T(490015080)
                backgroundValue = l3.a_2.z(2131427438, composer)
            }
            composer.q(false)
            statusRow(backgroundTitle, backgroundValue, backgroundGranted.value, !backgroundGranted.value, s.L_2.a(), composer, 0)
            composer.q(true)
            wrapInCard(
                N.j_2.d(
                    1007435798,
                    SyncStatusSection(healthAvailable, scopeHolder, context, prefsHolder, lastSyncState, lastBgState, loadingState, lastResultState, configuredState),
                    composer
                ),
                composer,
                6
            )
            if (!batteryExemptState.value) {
                composer.T(-1509945323)
                wrapInCard(N.j_2.d(1856417947, ComponentLambda(context, 1), composer), composer, 6)
            } else {
                composer.T(-1523718313)
            }
            composer.q(false)
            if (healthAvailable) {
                composer.T(-1509109811)
                wrapInCard(
                    N.j_2.d(
                        1730564484,
                        HealthPermissionSection(backgroundGranted, grantedCount, expectedState, context, launcher, healthClient, scopeHolder),
                        composer
                    ),
                    composer,
                    6
                )
            } else {
                composer.T(-1523718313)
            }
            composer.q(false)
            composer.q(false)
        }
        // The banner is shown only when r3.d_2.k0 is false for the last result.
        if (!r3.d_2.k0(lastResultState.value)) {
            composer.T(-1508080456)
            val c3 = (composer.k(colorSchemeLocal) as C.o_2).c
            val d3 = (composer.k(colorSchemeLocal) as C.o_2).d
            val c4 = (composer.k(d0_2.a) as c0_2).c
            h0_2.a(
                androidx.compose.foundation.layout.b_2.a,
                c4,
                c3,
                d3,
                0.0f,
                N.j_2.d(1947196029, MultiCaseLambda(0, lastResultState), composer),
                composer,
                12582918,
                0x70
            )
        } else {
            composer.T(-1523718313)
        }
        composer.q(false)
        if (configuredState.value) {
            composer.T(-1507607210)
            val buttonKeysChanged = composer.i(context) or composer.i(prefsHolder)
            var rememberedOnClick = composer.I()
            if (buttonKeysChanged || rememberedOnClick == empty) {
                rememberedOnClick = RequestPermissionLambda(context, prefsHolder, configuredState, lastSyncState, lastResultState)
                composer.c0(rememberedOnClick)
            }
            val onClick = rememberedOnClick as i3.a_2
            val fillWidth = androidx.compose.foundation.layout.b_2.a
            val contentColorOverride = (composer.k(colorSchemeLocal) as C.o_2).w
            val unspecified = Y.n_2.g
            val defaultColors = C.b_2.a(composer.k(colorSchemeLocal) as C.o_2)
            // 16L means no override; in that case each color comes from defaultColors.
            val containerColor = if (unspecified != 16L) unspecified else defaultColors.a
            val contentColor = if (contentColorOverride == 16L) defaultColors.b else contentColorOverride
            val disabledContainerColor = if (unspecified != 16L) unspecified else defaultColors.c
            val disabledContentColor = if (unspecified == 16L) defaultColors.d else unspecified
            Y_2.d(
                onClick,
                fillWidth,
                false,
                null,
                C.a_2(containerColor, contentColor, disabledContainerColor, disabledContentColor),
                null,
                lambda5,
                composer,
                805306416,
                492
            )
        } else {
            composer.T(-1523718313)
        }
        composer.q(false)
        composer.q(true)
        composer.q(true)
    } else {
        composer.O()
    }
    composer.s()?.let { it.d = SyncLambdas(changed) }
}

fun wrapInCard(content: N.d_2, composer: F.o_2, changed: Int) {
    composer.U(446267162)
    if (composer.L(changed and 1, (changed and 3) != 2)) {
        val shape = (composer.k(d0_2.a) as c0_2).d
        val colors = Y_2.e((composer.k(C.q_2.a) as C.o_2).p, composer)
        val elevation = Y_2.f(2f, 62)
        Y_2.b(
            androidx.compose.foundation.layout.b_2.a,
            shape,
            colors,
            elevation,
            N.j_2.d(1381452904, SlotContent(0, content), composer),
            composer,
            196614
        )
    } else {
        composer.O()
    }
    composer.s()?.let { it.d = CardRestart(content, changed, 0) }
}

fun statusRow(title: String, status: String, ok: Boolean, inProgress: Boolean, modifier: R.p_2, composer: F.o_2, changed: Int) {
    composer.U(836643214)
    // Each argument gets two bits: title 2/4, status 16/32, ok 128/256, inProgress 1024/2048,
    // modifier 8192/16384.
    val dirty = changed or (if (composer.g(title)) 4 else 2) or (if (composer.g(status)) 32 else 16) or
        (if (composer.h(ok)) 256 else 128) or (if (composer.h(inProgress)) 2048 else 1024) or
        (if (composer.g(modifier)) 16384 else 8192)
    // 9362 is the sum of the lower value of each argument plus bit 0 clear, the only case where
    // the second argument to L is false.
    if (composer.L(dirty and 1, (dirty and 0x2493) != 9362)) {
        // ok takes priority over inProgress; when neither is set the idle color is used.
        val color = if (ok) ColorPalette.okColor else if (inProgress) ColorPalette.progressColor else ColorPalette.idleColor
        Y_2.b(
            modifier,
            (composer.k(d0_2.a) as c0_2).d,
            Y_2.e((composer.k(C.q_2.a) as C.o_2).p, composer),
            Y_2.f(2f, 62),
            N.j_2.d(-366765348, StatusRowContent(status, color, title), composer),
            composer,
            ((dirty shr 12) and 0xe) or 0x30000
        )
    } else {
        composer.O()
    }
    composer.s()?.let { it.d = StatusRowRestart(title, status, ok, inProgress, modifier, changed) }
}

fun showCountRow(number: Int, label: String, composer: F.o_2, changed: Int) {
    composer.U(-993225399)
    // Only label is given bits here; number is not given any.
    val dirty = changed or (if (composer.g(label)) 32 else 16)
    if (composer.L(dirty and 1, (dirty and 0x13) != 18)) {
        val centerVertically = R.c_2.n
        val rowPolicy = s.J_2.a(s.j_2.a, centerVertically, composer, 48)
        val rowKeyHash = composer.O
        val rowLocals = composer.m()
        val rowModifier = R.a_2.c(composer, R.m_2.a)
        val constructor = q0.f.b
        composer.V()
        if (composer.N_3) {
            composer.l(constructor)
        } else {
            composer.f0()
        }
        val setMeasurePolicy = q0.f.e
        F.b_2.r(composer, setMeasurePolicy, rowPolicy)
        val setLocals = q0.f.d
        F.b_2.r(composer, setLocals, rowLocals)
        val setKeyHash = q0.f.f
        if (composer.N_3 || composer.I() != rowKeyHash) {
            i0_2.r(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        val setModifier = q0.f.c
        F.b_2.r(composer, setModifier, rowModifier)
        val circle = a.a_2.r(androidx.compose.foundation.layout.b_2.e(28f), v.e_2.a)
        val colorSchemeLocal = C.q_2.a
        val circleModifier = androidx.compose.foundation.a_2.b(circle, (composer.k(colorSchemeLocal) as C.o_2).c, Y.A_2.a)
        val boxPolicy = s.m_2.d(R.c_2.h, false)
        val boxKeyHash = composer.O
        val boxLocals = composer.m()
        val boxModifier = R.a_2.c(composer, circleModifier)
        composer.V()
        if (composer.N_3) {
            composer.l(constructor)
        } else {
            composer.f0()
        }
        F.b_2.r(composer, setMeasurePolicy, boxPolicy)
        F.b_2.r(composer, setLocals, boxLocals)
        if (composer.N_3 || composer.I() != boxKeyHash) {
            i0_2.r(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        F.b_2.r(composer, setModifier, boxModifier)
        m0_2.b(number.toString(), null, (composer.k(colorSchemeLocal) as C.o_2).d, 0L, F0.k_2.i, 0L, 0L, 0, false, 0, 0, null, composer, 196608, 131034)
        composer.q(true)
        s.c_2.a(composer, androidx.compose.foundation.layout.b_2.h(12f))
        m0_2.b(label, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, (composer.k(C.o0_2.a) as n0_2).j, composer, (dirty shr 3) and 0xe, 65534)
        composer.q(true)
    } else {
        composer.O()
    }
    composer.s()?.let { it.d = CountRowRestart(number, changed, label) }
}

fun setState(state: a0_2<Boolean>, value: Boolean) {
    state.value = value
}

suspend fun loadBackgroundPermission(
    client: h1.b_2?,
    grantedCount: g0_2,
    bgGranted: a0_2<Boolean>
) {
    // A null client, or a call that throws, gives an empty set, so the count becomes 0 and
    // background access becomes false.
    val granted = (if (client == null) null else runCatching { client.c().a() as Set<String> }.getOrNull()) ?: emptySet()
    // Only grants listed in HealthPermissions.all are counted; any other grants are ignored.
    grantedCount.h(granted.count { it in HealthPermissions.all })
    bgGranted.value = granted.contains("android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND")
}

fun openHealthConnectSettings(context: Context) {
    // From API 34 the per-app permission screen is opened for this package; older versions go
    // straight to the h1.a_2.b screen.
    val manageIntent = if (Build.VERSION.SDK_INT >= 34) {
        Intent("android.health.connect.action.MANAGE_HEALTH_PERMISSIONS")
            .putExtra("android.intent.extra.PACKAGE_NAME", context.packageName)
    } else {
        null
    }
    val settingsIntent = Intent(h1.a_2.b)
    val target = manageIntent ?: settingsIntent
    // Fall back to the general settings screen when the first one cannot be opened
    if (runCatching { context.startActivity(target) }.exceptionOrNull() != null) {
        // If the fallback also fails, the error is dropped and nothing opens.
        runCatching { context.startActivity(settingsIntent) }
    }
}

fun scheduleSync(context: Context) {
    val unit = TimeUnit.HOURS
    val builder: S1.s_2 = d2.x_2(SyncWorker::class.java, 1)
    val spec = builder.b as m2.o_2
    // One hour gives 3,600,000 ms, which serves as both the interval and the flex.
    var flexMillis = unit.toMillis(1L)
    val tag = m2.o_2.y
    val minimumInterval = 900000L
    // 900,000 ms (15 minutes) is the lowest allowed interval; one hour is above it, so nothing is
    // logged.
    if (flexMillis < 900000L) {
        d2.w_2.d().g(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
    }
    val intervalMillis = if (flexMillis < 900000L) 900000L else flexMillis
    if (flexMillis < 900000L) {
        flexMillis = 900000L
    }
    if (intervalMillis < 900000L) {
        d2.w_2.d().g(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
    }
    spec.h = if (intervalMillis >= 900000L) intervalMillis else minimumInterval
    // Flex is kept between 300,000 ms (5 minutes) and the interval; with one hour both stay at
    // 3,600,000.
    if (flexMillis < 300000L) {
        d2.w_2.d().g(tag, "Flex duration lesser than minimum allowed value; Changed to 300000")
    }
    if (flexMillis > spec.h) {
        d2.w_2.d().g(tag, "Flex duration greater than interval duration; Changed to $intervalMillis")
    }
    val interval = spec.h
    // spec.h was just set to at least 900,000, so this check never throws here.
    if (300000L > interval) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $interval is less than minimum 300000.")
    }
    if (flexMillis < 300000L) {
        flexMillis = 300000L
    } else if (flexMillis > interval) {
        flexMillis = interval
    }
    spec.i = flexMillis
    val constraints = SyncWorker.constraints
    (builder.b as m2.o_2).j = constraints
    val request = builder.b() as d2.D_2
    val workManager = e2.t_2.j0(context)
    e2.q_2(workManager, "health-sync", 2, Collections.singletonList(request), 0).f0()
}
