/*
 * Builds the sync screen by calling the Compose runtime's Composer directly. syncScreen keeps
 * preferences, a coroutine scope and the screen's state holders in remember slots, wires a
 * launched effect, an ON_RESUME handler, a Health Connect permission launcher and a barcode-scan
 * launcher, then lays out a header card followed by cards that depend on whether a server and
 * token are stored and whether Health Connect is available. The smaller composables each open a
 * restart group, use changed bits to decide whether to run or skip, and register a lambda with
 * their arguments so the runtime can recompose them alone. The header image goes through the
 * shared resource and vector caches and is either parsed from vector XML into an ImageVector or
 * loaded as a bitmap. The plain helpers count granted permissions into shared state, open the
 * Health Connect settings, and enqueue an hourly periodic SyncWorker under a unique name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.client

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.LocalTypography

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.DefaultGroupName
import androidx.compose.ui.graphics.vector.DefaultPivotX
import androidx.compose.ui.graphics.vector.DefaultPivotY
import androidx.compose.ui.graphics.vector.DefaultRotation
import androidx.compose.ui.graphics.vector.DefaultScaleX
import androidx.compose.ui.graphics.vector.DefaultScaleY
import androidx.compose.ui.graphics.vector.DefaultTranslationX
import androidx.compose.ui.graphics.vector.DefaultTranslationY
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.GroupComponent
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorNode
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.graphics.vector.compat.AndroidVectorParser
import androidx.compose.ui.graphics.vector.compat.AndroidVectorResources
import androidx.compose.ui.graphics.vector.createGroupComponent
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalImageVectorCache
import androidx.compose.ui.platform.LocalResourceIdCache
import androidx.compose.ui.res.ImageVectorCache
import androidx.compose.ui.res.ResourceIdCache
import androidx.compose.ui.res.ResourceResolutionException
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ColorStateListInflaterCompat
import androidx.core.content.res.TypedArrayUtils
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.lifecycle.Lifecycle
import androidx.work.ExistingWorkPolicy
import androidx.work.Logger
import androidx.work.PeriodicWorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl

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

import app.render.Effects
import app.render.Layouts
import app.render.Material
import app.render.Texts

import com.botontrack.app.R
import com.botontrack.app.SyncWorker
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult

import java.time.Instant
import java.util.Collections
import java.util.concurrent.TimeUnit

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import ui.SyncLambdas

/**
 * Each of these top-level lambdas is created once, when the file's class is first loaded and
 * outside any composition, so every caller shares the same instance; the first argument is the
 * group key its body runs under and false marks it as not tracked.
 */
val pairingSteps = composableLambdaInstance(-751357934, false, SyncLambdas(2, 0.toByte()))

val pasteIntro = composableLambdaInstance(1297952477, false, SyncLambdas(3, 0.toByte()))

val permissionsNote = composableLambdaInstance(454014881, false, SyncLambdas(4, 0.toByte()))

/**
 * The seven button labels all use ButtonLabelRenderer and differ only in the index passed to it
 * and in their keys, which must stay distinct from one another.
 */
val scanButtonLabel = composableLambdaInstance(173210238, false, ButtonLabelRenderer(0))

val pasteButtonLabel = composableLambdaInstance(1789860604, false, ButtonLabelRenderer(1))

val pairButtonLabel = composableLambdaInstance(1311928845, false, ButtonLabelRenderer(2))

val syncNowButtonLabel = composableLambdaInstance(-1832419722, false, ButtonLabelRenderer(3))

val settingsButtonLabel = composableLambdaInstance(-2068560383, false, ButtonLabelRenderer(4))

/**
 * disconnectButtonLabel is the content handed to the outlined button at the end of syncScreen.
 */
val disconnectButtonLabel = composableLambdaInstance(1262502714, false, ButtonLabelRenderer(5))

val grantButtonLabel = composableLambdaInstance(-864143673, false, ButtonLabelRenderer(6))

/**
 * Draws the header card: a full-width gradient box with square top and rounded bottom corners,
 * padded below the status bar, holding a 72 dp header image beside the localized title and the
 * given text. Only text is compared here; the restart lambda calls it again with the same text and
 * changed.
 */
fun drawStatusCard(text: String, composer: Composer, changed: Int) {
    composer.startRestartGroup(1558501991)
    // The low two bits describe text: 4 when composer.changed returns true, otherwise 2; the first
    // argument to shouldExecute is false only when those bits equal 2.
    val dirty = changed or (if (composer.changed(text)) 4 else 2)
    // When shouldExecute returns false, skipToGroupEnd keeps the card from the previous pass, and
    // none of the nodes below are touched.
    if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        val emptyModifier = Modifier
        val fillWidth = Modifier.fillMaxWidth()
        // background is applied before statusBarsPadding, so the gradient covers the status bar
        // area as well and only the content is pushed below it.
        val brush = ColorPalette.gradientBrush
        val bottomRadius = 32f
        val topRadius = 0f
        // The corner sizes run top-start, top-end, bottom-end, bottom-start, so the top edge stays
        // square and only the two bottom corners are rounded by 32 dp.
        val cardModifier = (
            fillWidth.background(
                brush,
                RoundedCornerShape(CornerSize(topRadius.dp), CornerSize(topRadius.dp), CornerSize(bottomRadius.dp), CornerSize(bottomRadius.dp))
            )
        ).statusBarsPadding()
        val padding = 20f
        // The 48 dp bottom padding leaves room that syncScreen's content column, shifted up by 28
        // dp, overlaps.
        val paddedModifier = cardModifier.padding(padding.dp, padding.dp, padding.dp, 48f.dp)
        // Each layout node below follows one pattern: read the measure policy, key hash, locals
        // and materialized modifier, open a reusable node (created when inserting, reused
        // otherwise), then write each value through Updater, which applies it only when inserting
        // or when it differs from the stored one. Every startReusableNode needs a matching endNode
        // later, innermost first.
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocals = composer.currentCompositionLocalMap
        val boxModifier = composer.materialize(paddedModifier)
        val constructor = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only when inserting is set or the stored value differs from
        // boxKeyHash.
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            // The hash is kept in the composer's slot so the next pass can compare against it;
            // apply then pushes it to the node.
            composer.updateRememberedValue(boxKeyHash)
            composer.apply(boxKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
        val centerVertically = Alignment.CenterVertically
        // The row centers its three children vertically: the 72 dp image, an 8 dp spacer and the
        // text column.
        val rowPolicy = Layouts.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        // The row takes no modifier of its own; padding and background belong to the box above it.
        val rowModifier = composer.materialize(emptyModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            composer.updateRememberedValue(rowKeyHash)
            composer.apply(rowKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)

        // Header image: parsed as a vector when the resource is XML, otherwise loaded as a bitmap
        val context = composer.consume(LocalContext) as Context
        // The configuration value is dropped, but reading it makes this function recompose on a
        // configuration change, so the image is looked up again afterwards.
        composer.consume(LocalConfiguration)
        val resources = context.resources
        val cache = composer.consume(LocalResourceIdCache) as ResourceIdCache
        // The lookup and the insert happen under one lock, so two threads cannot both resolve id
        // 2131034120 and write into the same map slot. The map is private to ResourceIdCache, so
        // the lookup goes through resolveResourcePath: getValue is called with resolveRefs true,
        // so string holds the final file path that the branch test below reads.
        val value = cache.resolveResourcePath(resources, R.drawable.header_image)
        // string is the resolved file path of the drawable; an .xml suffix selects vector parsing,
        // while null or any other suffix takes the bitmap branch.
        val resourceString = value.string
        val painter: Painter
        if (resourceString != null && resourceString.endsWith(".xml")) {
            // The two branches sit in replace groups with different keys, so switching between
            // them discards the slots of one branch rather than reading them as the other's.
            composer.startReplaceGroup(-803043333)
            val theme = context.theme
            // changingConfigurations is stored in the cache entry together with the parsed vector.
            val changingConfigurations = value.changingConfigurations
            val imageCache = composer.consume(LocalImageVectorCache) as ImageVectorCache
            // The key combines the theme and the resource id, so under another theme the lookup
            // misses and the XML is parsed again with that theme.
            val cacheKey = ImageVectorCache.Key(theme, R.drawable.header_image)
            // Entries are keyed on the theme and held weakly; once an entry is collected, the XML
            // is parsed again on the next pass (the weak map is private: get unwraps the reference).
            var imageVector: ImageVectorCache.ImageVectorEntry? = imageCache.get(cacheKey)
            if (imageVector == null) {
                // Parsing runs synchronously during composition, and only on a cache miss.
                val xml = resources.getXml(R.drawable.header_image)
                var next = xml.next()
                // Skips everything before the first start tag; if the document ends first,
                // the resource has no root element.
                while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT) {
                    next = xml.next()
                }
                if (next != XmlPullParser.START_TAG) {
                    throw XmlPullParserException("No start tag found")
                }
                // Only a root element named vector is accepted; any other XML drawable fails here,
                // and the exception propagates out of composition.
                if (xml.name != "vector") {
                    throw IllegalArgumentException("Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP")
                }
                // Because xml is advanced in place, attrs always describes the element the parser
                // is on at that moment, so each later obtainAttributes call through attrs reads
                // the current group, path or clip-path.
                val attrs = Xml.asAttributeSet(xml)
                val parser = AndroidVectorParser(xml)
                val vectorAttrs = AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_TYPE_ARRAY
                // Without a theme, attributes are read straight from resources; with one, theme
                // attributes and styles are resolved. The same choice repeats for group, path and
                // clip-path below.
                val array = if (theme == null) resources.obtainAttributes(attrs, vectorAttrs)
                else theme.obtainStyledAttributes(attrs, vectorAttrs, 0, 0)
                // config collects the changing-configuration flags of every TypedArray read here,
                // OR-ing them in after each read.
                parser.config = parser.config or array.changingConfigurations
                // autoMirrored is read only when the XML names it in the android namespace;
                // otherwise it stays false.
                val autoMirrored = if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "autoMirrored") != null) {
                    array.getBoolean(AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_AUTO_MIRRORED, false)
                } else {
                    false
                }
                parser.config = parser.config or array.changingConfigurations
                // getNamedFloat yields the default when the element lacks the named attribute, so
                // a missing viewport size gives 0.0 and trips the checks below.
                val viewportWidth = parser.getNamedFloat(array, "viewportWidth", AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_VIEWPORT_WIDTH, 0.0f)
                val viewportHeight = parser.getNamedFloat(array, "viewportHeight", AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_VIEWPORT_HEIGHT, 0.0f)
                if (viewportWidth <= 0.0f) {
                    throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportWidth > 0")
                }
                if (viewportHeight <= 0.0f) {
                    throw XmlPullParserException(array.positionDescription + "<VectorGraphic> tag requires viewportHeight > 0")
                }
                // width and height come back in pixels for the current display; both are 0 when
                // absent.
                val width = array.getDimension(AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_WIDTH, 0.0f)
                parser.config = parser.config or array.changingConfigurations
                val height = array.getDimension(AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_HEIGHT, 0.0f)
                parser.config = parser.config or array.changingConfigurations
                val tintColor: Color
                if (array.hasValue(AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_TINT)) {
                    val tintValue = TypedValue()
                    array.getValue(AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_TINT, tintValue)
                    // An attribute type is a reference that the theme did not resolve,
                    // so no tint is taken from it.
                    if (tintValue.type == TypedValue.TYPE_ATTRIBUTE) {
                        tintColor = Color.Unspecified
                    } else {
                        val tintList: ColorStateList?
                        if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "tint") != null) {
                            val tintData = TypedValue()
                            array.getValue(AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_TINT, tintData)
                            val type = tintData.type
                            if (type == TypedValue.TYPE_ATTRIBUTE) {
                                throw UnsupportedOperationException("Failed to resolve attribute at index 1: $tintData")
                            }
                            // The color-int range of TypedValue holds a color; any other type
                            // is read as a color state list resource id.
                            if (type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT) {
                                tintList = ColorStateList.valueOf(tintData.data)
                            } else {
                                val arrayResources = array.resources
                                // A failed inflation is logged and leaves tintList null, so the
                                // vector ends up with no tint instead of failing to load.
                                val resourceId = array.getResourceId(AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_TINT, 0)
                                tintList = try {
                                    ColorStateListInflaterCompat.createFromXml(arrayResources, arrayResources.getXml(resourceId), theme)
                                } catch (e: Exception) {
                                    Log.e("CSLCompat", "Failed to inflate ColorStateList.", e)
                                    null
                                }
                            }
                        } else {
                            tintList = null
                        }
                        parser.config = parser.config or array.changingConfigurations
                        // Only the list's default color is kept; state-dependent colors in the
                        // list are not used.
                        tintColor = if (tintList != null) Color(tintList.defaultColor) else Color.Unspecified
                    }
                } else {
                    tintColor = Color.Unspecified
                }
                // getInt returns -1 when tintMode is absent; the mapping below passes each listed
                // value on to BlendMode, for example 14 becomes 13, while -1, 5 and every unlisted
                // value become 5.
                val tintModeValue = array.getInt(AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_TINT_MODE, -1)
                parser.config = parser.config or array.changingConfigurations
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
                // Pixels are turned back into dp by dividing by display density: a 144 px width at
                // density 3.0 becomes 48 dp, which ImageVector stores as its default size.
                val defaultWidth = width / resources.displayMetrics.density
                val defaultHeight = height / resources.displayMetrics.density
                // array is recycled before the element loop, which obtains its own TypedArray for
                // each element and recycles it after reading.
                array.recycle()
                // ImageVector.Builder's group holder (GroupParams) is private to the library, so
                // this local class holds the same fields with the same defaults.
                class GroupParams(
                    val name: String = DefaultGroupName,
                    val rotate: Float = DefaultRotation,
                    val pivotX: Float = DefaultPivotX,
                    val pivotY: Float = DefaultPivotY,
                    val scaleX: Float = DefaultScaleX,
                    val scaleY: Float = DefaultScaleY,
                    val translationX: Float = DefaultTranslationX,
                    val translationY: Float = DefaultTranslationY,
                    val clipPathData: List<PathNode> = EmptyPath,
                    val children: MutableList<VectorNode> = mutableListOf(),
                )
                // root always stays at the bottom of the stack; the top entry receives new paths,
                // and a closing group is folded into the entry below it.
                val groupStack = ArrayList<GroupParams>()
                val root = GroupParams()
                groupStack.add(root)
                // clipDepth counts the clip-path groups opened since the last closing group tag.
                var clipDepth = 0
                // Events are read until the end of the document, or until an end tag is
                // reached at depth below 1.
                while (xml.eventType != XmlPullParser.END_DOCUMENT && (xml.depth >= 1 || xml.eventType != XmlPullParser.END_TAG)) {
                    // pathNodes returns to EmptyPath on every event, so a group, or a path or
                    // clip-path without data, gets that value and never the data of an earlier
                    // element.
                    var pathNodes: List<PathNode> = EmptyPath
                    // eventParser is the parser AndroidVectorParser was built from, so it reports
                    // the same event as xml; the first pass sees the vector start tag itself,
                    // which matches no case.
                    val eventParser = parser.xmlParser
                    val pathParser = parser.pathParser
                    val eventType = eventParser.eventType
                    if (eventType != XmlPullParser.START_TAG) {
                        // Only end tags named group change the stack; the ends of path, clip-path
                        // and vector tags are passed over.
                        if (eventType == XmlPullParser.END_TAG && "group" == eventParser.name) {
                            // A closing group also closes the clip-paths opened inside it
                            val pops = clipDepth + 1
                            for (pop in 0 until pops) {
                                // Example: for a group holding a clip-path and then a path, the
                                // stack becomes root, G, C with clipDepth 1 and the path inside C;
                                // the group's end tag pops 2 entries, adding C to G's children and
                                // then G to root's, and clipDepth returns to 0.
                                val group = groupStack.removeAt(groupStack.size - 1)
                                val children = groupStack[groupStack.size - 1].children
                                children.add(VectorGroup(group.name, group.rotate, group.pivotX, group.pivotY, group.scaleX, group.scaleY, group.translationX, group.translationY, group.clipPathData, group.children))
                            }
                            clipDepth = 0
                        }
                    } else {
                        val name = eventParser.name
                        if (name != null) {
                            when (name) {
                                "group" -> {
                                    val groupAttrs = AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_GROUP
                                    val groupArray = if (theme == null) resources.obtainAttributes(attrs, groupAttrs)
                                    else theme.obtainStyledAttributes(attrs, groupAttrs, 0, 0)
                                    parser.config = parser.config or groupArray.changingConfigurations
                                    // Rotation, scale and translate go through getNamedFloat and
                                    // take their defaults when the attribute is absent; the pivots
                                    // are read with getFloat straight from the TypedArray and
                                    // default to 0.
                                    val rotation = parser.getNamedFloat(groupArray, "rotation", AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_GROUP_ROTATION, 0.0f)
                                    val pivotX = groupArray.getFloat(AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_GROUP_PIVOT_X, 0.0f)
                                    parser.config = parser.config or groupArray.changingConfigurations
                                    val pivotY = groupArray.getFloat(AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_GROUP_PIVOT_Y, 0.0f)
                                    parser.config = parser.config or groupArray.changingConfigurations
                                    val scaleX = parser.getNamedFloat(groupArray, "scaleX", AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_GROUP_SCALE_X, 1.0f)
                                    val scaleY = parser.getNamedFloat(groupArray, "scaleY", AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_GROUP_SCALE_Y, 1.0f)
                                    val translateX = parser.getNamedFloat(groupArray, "translateX", AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_GROUP_TRANSLATE_X, 0.0f)
                                    val translateY = parser.getNamedFloat(groupArray, "translateY", AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_GROUP_TRANSLATE_Y, 0.0f)
                                    val groupName = groupArray.getString(AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_GROUP_NAME)
                                    parser.config = parser.config or groupArray.changingConfigurations
                                    // A group without a name gets an empty string.
                                    val safeGroupName = groupName ?: ""
                                    groupArray.recycle()
                                    // A group pushes a new top with no clip data, since pathNodes
                                    // is still EmptyPath on this event; following elements land
                                    // inside it until its end tag.
                                    groupStack.add(GroupParams(safeGroupName, rotation, pivotX, pivotY, scaleX, scaleY, translateX, translateY, pathNodes))
                                }
                                "path" -> {
                                    val pathAttrs = AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH
                                    val pathArray = if (theme == null) resources.obtainAttributes(attrs, pathAttrs)
                                    else theme.obtainStyledAttributes(attrs, pathAttrs, 0, 0)
                                    parser.config = parser.config or pathArray.changingConfigurations
                                    // A path element without android:pathData fails the whole
                                    // parse with IllegalArgumentException.
                                    if (eventParser.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData") == null) {
                                        throw IllegalArgumentException("No path data available")
                                    }
                                    val pathName = pathArray.getString(AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH_NAME)
                                    parser.config = parser.config or pathArray.changingConfigurations
                                    val safePathName = pathName ?: ""
                                    val pathData = pathArray.getString(AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH_PATH_DATA)
                                    parser.config = parser.config or pathArray.changingConfigurations
                                    if (pathData != null) {
                                        // pathStringToNodes turns the path string into the nodes
                                        // stored on the VectorPath.
                                        pathNodes = pathParser.pathStringToNodes(pathData)
                                    }
                                    // Colors are read as complex colors, which carry either a
                                    // shader or a plain ARGB int; 0 is used when the attribute is
                                    // absent.
                                    val fillColor = parser.getNamedComplexColor(pathArray, theme, "fillColor", AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH_FILL_COLOR, 0)
                                    val fillAlpha = parser.getNamedFloat(pathArray, "fillAlpha", AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH_FILL_ALPHA, 1.0f)
                                    // An absent strokeLineCap gives -1; the mapping keeps 1 and 2
                                    // and turns -1, 0 and any other value into 0 for StrokeCap.
                                    val lineCapValue = if (!TypedArrayUtils.hasAttribute(parser.xmlParser, "strokeLineCap")) -1 else pathArray.getInt(AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH_STROKE_LINE_CAP, -1)
                                    parser.config = parser.config or pathArray.changingConfigurations
                                    val lineCap = when (lineCapValue) {
                                        1 -> 1
                                        2 -> 2
                                        else -> 0
                                    }
                                    val lineJoinValue = if (!TypedArrayUtils.hasAttribute(parser.xmlParser, "strokeLineJoin")) -1 else pathArray.getInt(AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH_STROKE_LINE_JOIN, -1)
                                    parser.config = parser.config or pathArray.changingConfigurations
                                    // Join maps 0 to 0 and 1 to 1; every other value, including -1
                                    // when strokeLineJoin is absent, becomes 2.
                                    val lineJoin = if (lineJoinValue != 0) (if (lineJoinValue != 1) 2 else 1) else 0
                                    // Defaults when absent: miter limit 1, stroke and fill alpha
                                    // 1, stroke width 1, trim end 1, trim start and trim offset 0.
                                    val miterLimit = parser.getNamedFloat(pathArray, "strokeMiterLimit", AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH_STROKE_MITER_LIMIT, 1.0f)
                                    val strokeColor = parser.getNamedComplexColor(pathArray, theme, "strokeColor", AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH_STROKE_COLOR, 0)
                                    val strokeAlpha = parser.getNamedFloat(pathArray, "strokeAlpha", AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH_STROKE_ALPHA, 1.0f)
                                    val strokeWidth = parser.getNamedFloat(pathArray, "strokeWidth", AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH_STROKE_WIDTH, 1.0f)
                                    val trimPathEnd = parser.getNamedFloat(pathArray, "trimPathEnd", AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH_TRIM_PATH_END, 1.0f)
                                    val trimPathOffset = parser.getNamedFloat(pathArray, "trimPathOffset", AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH_TRIM_PATH_OFFSET, 0.0f)
                                    val trimPathStart = parser.getNamedFloat(pathArray, "trimPathStart", AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH_TRIM_PATH_START, 0.0f)
                                    // fillType is 0 when absent; the mapping below keeps 0 and
                                    // turns any other stored value into 1 for PathFillType.
                                    val fillTypeValue = if (!TypedArrayUtils.hasAttribute(parser.xmlParser, "fillType")) 0 else pathArray.getInt(AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_PATH_TRIM_PATH_FILLTYPE, 0)
                                    parser.config = parser.config or pathArray.changingConfigurations
                                    pathArray.recycle()
                                    val fillShader = fillColor.shader as Shader?
                                    val fillArgb = fillColor.color
                                    // A shader takes priority over the color; a color of 0 with no
                                    // shader gives no brush, so nothing is filled. The stroke
                                    // brush below follows the same rule.
                                    val fillBrush: Brush? = if (fillShader != null || fillArgb != 0) {
                                        if (fillShader != null) ShaderBrush(fillShader) else SolidColor(Color(fillArgb))
                                    } else {
                                        null
                                    }
                                    val strokeShader = strokeColor.shader as Shader?
                                    val strokeArgb = strokeColor.color
                                    val strokeBrush: Brush? = if (strokeShader != null || strokeArgb != 0) {
                                        if (strokeShader != null) ShaderBrush(strokeShader) else SolidColor(Color(strokeArgb))
                                    } else {
                                        null
                                    }
                                    val fillType = if (fillTypeValue == 0) 0 else 1
                                    // The path is added to whatever is on top of the stack: the
                                    // innermost open group or clip-path group, or root.
                                    groupStack[groupStack.size - 1].children.add(
                                        VectorPath(
                                            safePathName, pathNodes, PathFillType(fillType), fillBrush, fillAlpha, strokeBrush, strokeAlpha, strokeWidth,
                                            StrokeCap(lineCap), StrokeJoin(lineJoin), miterLimit, trimPathStart, trimPathEnd, trimPathOffset
                                        )
                                    )
                                }
                                "clip-path" -> {
                                    val clipAttrs = AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_CLIP_PATH
                                    val clipArray = if (theme == null) resources.obtainAttributes(attrs, clipAttrs)
                                    else theme.obtainStyledAttributes(attrs, clipAttrs, 0, 0)
                                    parser.config = parser.config or clipArray.changingConfigurations
                                    val clipName = clipArray.getString(AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_CLIP_PATH_NAME)
                                    parser.config = parser.config or clipArray.changingConfigurations
                                    val safeClipName = clipName ?: ""
                                    val clipData = clipArray.getString(AndroidVectorResources.STYLEABLE_VECTOR_DRAWABLE_CLIP_PATH_PATH_DATA)
                                    parser.config = parser.config or clipArray.changingConfigurations
                                    if (clipData != null) {
                                        pathNodes = pathParser.pathStringToNodes(clipData)
                                    }
                                    clipArray.recycle()
                                    // A clip-path opens an untransformed group (rotation 0, scale
                                    // 1, no translation) carrying the clip data; its own end tag
                                    // does not close it, the next closing group tag or the fold
                                    // after the loop does.
                                    groupStack.add(GroupParams(safeClipName, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, pathNodes))
                                    clipDepth++
                                }
                            }
                        }
                    }
                    // Advancing at the end of the body means the loop condition always tests an
                    // event the body has not handled yet.
                    xml.next()
                }
                // Anything still open when the loop stops, such as a top-level clip-path group, is
                // folded into its parent the same way until only root is left.
                while (groupStack.size > 1) {
                    val group = groupStack.removeAt(groupStack.size - 1)
                    val children = groupStack[groupStack.size - 1].children
                    children.add(VectorGroup(group.name, group.rotate, group.pivotX, group.pivotY, group.scaleX, group.scaleY, group.translationX, group.translationY, group.clipPathData, group.children))
                }
                val rootGroup = VectorGroup(root.name, root.rotate, root.pivotX, root.pivotY, root.scaleX, root.scaleY, root.translationX, root.translationY, root.clipPathData, root.children)
                // The vector gets an empty name; its tint and blend mode become the painter's
                // color filter further down.
                val vector = ImageVector("", Dp(defaultWidth), Dp(defaultHeight), viewportWidth, viewportHeight, rootGroup, tintColor, BlendMode(tintMode), autoMirrored)
                val loaded = ImageVectorCache.ImageVectorEntry(vector, changingConfigurations)
                // Only a weak reference is stored (set wraps the entry), so the cache does not keep
                // the vector alive by itself.
                imageCache.set(cacheKey, loaded)
                imageVector = loaded
            }
            // From here on the cached or newly parsed entry is turned into a painter that is
            // remembered inside this replace group.
            val vectorData = imageVector.imageVector
            val density = composer.consume(LocalDensity) as Density
            val generation = vectorData.genId.toFloat()
            val densityValue = density.density
            // The remember key packs density into the low 32 bits and the vector's genId, as a
            // float, into the high 32: density 2.0 (bits 0x40000000) with genId 3 (3.0, bits
            // 0x40400000) gives 0x4040000040000000. A change to either rebuilds the painter.
            val keyChanged = composer.changed((densityValue.toRawBits().toLong() and 0xffffffffL) or (generation.toRawBits().toLong() shl 32))
            var remembered = composer.rememberedValue()
            if (keyChanged || remembered == Composer.Empty) {
                val rootComponent = GroupComponent()
                // createGroupComponent builds the painter's component tree from the vector's root
                // group.
                rootComponent.createGroupComponent(vectorData.root)
                val vectorWidth = vectorData.defaultWidth
                val vectorHeight = vectorData.defaultHeight
                val intrinsicWidth = with(density) { vectorWidth.toPx() }
                val intrinsicHeight = with(density) { vectorHeight.toPx() }
                // Size packs width in the high 32 bits and height in the low 32; a 48 by 24 dp
                // vector at density 2 gives 96 by 48 px.
                val defaultSize = (intrinsicWidth.toRawBits().toLong() shl 32) or (intrinsicHeight.toRawBits().toLong() and 0xffffffffL)
                val viewportW = vectorData.viewportWidth
                val viewportH = vectorData.viewportHeight
                // A NaN viewport dimension falls back to the matching intrinsic pixel size;
                // parsing above already required both viewport values to be above 0.
                val resolvedWidth = if (viewportW.isNaN()) Float.fromBits((defaultSize shr 32).toInt()) else viewportW
                val resolvedHeight = if (viewportH.isNaN()) Float.fromBits((defaultSize and 0xffffffffL).toInt()) else viewportH
                val viewportSize = (resolvedHeight.toRawBits().toLong() and 0xffffffffL) or (resolvedWidth.toRawBits().toLong() shl 32)
                val vectorPainter = VectorPainter(rootComponent)
                val vectorName = vectorData.name
                val tint = vectorData.tintColor
                val blendMode = vectorData.tintBlendMode
                // A tint of Color.Unspecified (packed 16L) means no color filter is applied.
                val colorFilter = if (tint != Color.Unspecified) BlendModeColorFilter(tint, blendMode) else null
                val mirrored = vectorData.autoMirror
                // The painter is fully configured before it is stored, and later passes reuse it
                // unchanged until the key changes.
                vectorPainter.size = Size(defaultSize)
                // autoMirror carries the autoMirrored value parsed from the XML, which is false
                // unless the attribute was set.
                vectorPainter.autoMirror = mirrored
                val vectorComponent = vectorPainter.vector
                vectorComponent.intrinsicColorFilter = colorFilter
                vectorComponent.viewportSize = Size(viewportSize)
                vectorComponent.name = vectorName
                composer.updateRememberedValue(vectorPainter)
                remembered = vectorPainter
            }
            painter = remembered as VectorPainter
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-802887899)
            val theme = context.theme
            // The bitmap is remembered against the resolved path, the resource id and the theme; a
            // change in any of them reloads it.
            val stringChanged = composer.changed(resourceString) or composer.changed(R.drawable.header_image)
            val themeChanged = composer.changed(theme) or stringChanged
            var remembered = composer.rememberedValue()
            if (themeChanged || remembered == Composer.Empty) {
                remembered = try {
                    val drawable = resources.getDrawable(R.drawable.header_image, null)
                    // The cast requires a BitmapDrawable; any other drawable type, like any other
                    // load failure, is rethrown as ResourceResolutionException naming the path.
                    AndroidImageBitmap((drawable as BitmapDrawable).bitmap)
                } catch (e: Exception) {
                    throw ResourceResolutionException("Error attempting to load resource: $resourceString", e)
                }
                composer.updateRememberedValue(remembered)
            }
            // A new BitmapPainter is made on every pass; only the ImageBitmap is remembered.
            painter = BitmapPainter(remembered as ImageBitmap)
            composer.endReplaceGroup()
        }
        val textColumnModifier = Modifier
        // The image is drawn in a 72 dp square, followed by an 8 dp gap before the text column.
        Layouts.image(painter, null, Modifier.size(72.dp), null, null, 0.0f, null, composer, 432, 120)
        Layouts.spacer(Modifier.width(8.dp), composer, 6)
        // The text column is top- and start-aligned and takes no modifier of its own.
        val columnPolicy = Layouts.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = composer.materialize(textColumnModifier)
        val columnConstructor = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(columnConstructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        val columnSetKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash)
            composer.apply(columnKeyHash, columnSetKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
        // The column stacks the localized title in headlineMedium and the given text in
        // bodyMedium, both white, the text at 85% alpha.
        val title = Layouts.stringResource(R.string.header_title, composer, 0)
        val typographyLocal = LocalTypography
        val titleStyle = composer.consume(typographyLocal).headlineMedium
        val textColor = Color.White
        Texts.text(title, null, textColor.value.toLong(), 0L, null, 0L, 0L, 0, false, 0, 0, titleStyle, composer, 384, 65530)
        val subtitleStyle = composer.consume(typographyLocal).bodyMedium
        // Only the text bits of dirty (mask 0xe) are forwarded, so the text call can skip itself
        // when text is unchanged.
        Texts.text(text, null, textColor.copy(alpha = 0.85f).value.toLong(), 0L, null, 0L, 0L, 0, false, 0, 0, subtitleStyle, composer, (dirty and 0xe) or 0x180, 65530)
        // These close the column, the row and the box, innermost first, matching the three
        // startReusableNode calls.
        composer.endNode()
        composer.endNode()
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    // MultiCaseLambda gets the original text and changed; the runtime calls it to redraw this card
    // alone when something the card read changes.
    composer.endRestartGroup()?.updateScope(MultiCaseLambda(text, changed) as (Composer, Int) -> Unit)
}

/**
 * Draws a full-width, 54 dp high button in the theme's medium shape that calls onClick and whose
 * content is built from label.
 */
fun actionButton(label: String, enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
    var resolvedEnabled = enabled
    composer.startRestartGroup(-1575897494)
    val dirtyLabel = changed or (if (composer.changed(label)) 4 else 2)
    // Bit 2 of defaults means enabled was not passed, so it counts as true.
    val enabledDefault = defaults and 2
    // The label uses 2 or 4, enabled 16 or 32 (0x30 when defaulted) and onClick 128 or 256.
    val dirty = (if (enabledDefault != 0) dirtyLabel or 0x30 else dirtyLabel or (if (composer.changed(enabled)) 32 else 16)) or
        (if (composer.changedInstance(onClick)) 256 else 128)
    // 0x93 keeps the lower bit of each of the three argument slots plus bit 0; 146 (2 + 16 + 128)
    // is the case where every argument is known unchanged, the only one that lets the body be
    // skipped.
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        if (enabledDefault != 0) {
            resolvedEnabled = true
        }
        // The flags map dirty's slots onto the button's parameters: onClick's bits move down into
        // the first slot and enabled's up into the third. rememberComposableLambda keeps one
        // content lambda across passes and swaps in the new ComponentLambda each time, so the
        // button sees a stable instance.
        Material.button(
            onClick,
            Modifier.fillMaxWidth().height(54.dp),
            resolvedEnabled,
            composer.consume(LocalShapes).medium,
            null,
            null,
            null,
            null,
            null,
            Effects.rememberComposableLambda(-1839463846, true, ComponentLambda(1, label), composer, 54),
            composer,
            ((dirty shr 6) and 0xe) or 0x30000030 or ((dirty shl 3) and 0x380),
            496
        )
    } else {
        composer.skipToGroupEnd()
    }
    // The restart gets resolvedEnabled, which may already hold the default true, along with the
    // original defaults.
    composer.endRestartGroup()?.updateScope(ActionLambda(label, resolvedEnabled, onClick, changed, defaults) as (Composer, Int) -> Unit)
}

/**
 * Every value the screen keeps between passes sits in remember slots read in a fixed order, so
 * each remember step must run on every pass and in the same order; making one conditional would
 * shift later slots and hand values to the wrong reads. With changed 0 the screen can be skipped
 * when the composer allows it.
 */
fun syncScreen(changed: Int, composer: Composer) {
    composer.startRestartGroup(1815547095)
    if (composer.shouldExecute(changed != 0, changed and 1)) {
        val context = composer.consume(LocalContext) as Context
        val empty = Composer.Empty
        // SyncPreferences is created once for the composition and kept; its prefs supply the
        // initial values read below.
        var rememberedPrefs = composer.rememberedValue()
        if (rememberedPrefs == empty) {
            rememberedPrefs = SyncPreferences(context)
            composer.updateRememberedValue(rememberedPrefs)
        }
        val prefsHolder = rememberedPrefs as SyncPreferences
        var rememberedScope = composer.rememberedValue()
        if (rememberedScope == empty) {
            // The scope belongs to this composition and is cancelled when it leaves, so work
            // launched in it outlives a single pass but not the screen.
            rememberedScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
            composer.updateRememberedValue(rememberedScope)
        }
        val scopeHolder = rememberedScope as CoroutineScope
        var rememberedConfigured = composer.rememberedValue()
        if (rememberedConfigured == empty) {
            val prefs = prefsHolder.prefs
            // Paired means both server and token are stored; either missing gives false. The
            // preferences are read only on first composition; later changes arrive through
            // configuredState.
            rememberedConfigured = mutableStateOf(prefs.getString("server", null) != null && prefs.getString("token", null) != null)
            composer.updateRememberedValue(rememberedConfigured)
        }
        val configuredState = rememberedConfigured as MutableState<Boolean>
        var rememberedLastResult = composer.rememberedValue()
        if (rememberedLastResult == empty) {
            // A missing last_result becomes an empty string, which keeps the banner further down
            // hidden.
            rememberedLastResult = mutableStateOf(prefsHolder.prefs.getString("last_result", null) ?: "")
            composer.updateRememberedValue(rememberedLastResult)
        }
        val lastResultState = rememberedLastResult as MutableState<String>
        var rememberedLoading = composer.rememberedValue()
        if (rememberedLoading == empty) {
            rememberedLoading = mutableStateOf(false)
            composer.updateRememberedValue(rememberedLoading)
        }
        val loadingState = rememberedLoading as MutableState<Boolean>
        var rememberedInput = composer.rememberedValue()
        if (rememberedInput == empty) {
            rememberedInput = mutableStateOf("")
            composer.updateRememberedValue(rememberedInput)
        }
        val inputState = rememberedInput as MutableState<String>
        var rememberedCount = composer.rememberedValue()
        if (rememberedCount == empty) {
            // grantedCount starts at 0 and is filled by the loaders and handlers it is passed to.
            rememberedCount = mutableIntStateOf(0)
            composer.updateRememberedValue(rememberedCount)
        }
        val grantedCount = rememberedCount as MutableIntState
        var rememberedBackground = composer.rememberedValue()
        if (rememberedBackground == empty) {
            rememberedBackground = mutableStateOf(false)
            composer.updateRememberedValue(rememberedBackground)
        }
        val backgroundGranted = rememberedBackground as MutableState<Boolean>
        var rememberedLastSync = composer.rememberedValue()
        if (rememberedLastSync == empty) {
            // Stored timestamps are parsed on first composition; a missing key gives null, and a
            // stored string that is not an ISO-8601 instant makes Instant.parse throw here.
            rememberedLastSync = mutableStateOf(prefsHolder.prefs.getString("last_sync_at", null)?.let { Instant.parse(it) })
            composer.updateRememberedValue(rememberedLastSync)
        }
        val lastSyncState = rememberedLastSync as MutableState<Instant?>
        var rememberedLastBg = composer.rememberedValue()
        if (rememberedLastBg == empty) {
            rememberedLastBg = mutableStateOf(prefsHolder.prefs.getString("last_bg_at", null)?.let { Instant.parse(it) })
            composer.updateRememberedValue(rememberedLastBg)
        }
        val lastBgState = rememberedLastBg as MutableState<Instant?>
        var rememberedBattery = composer.rememberedValue()
        if (rememberedBattery == empty) {
            // The !! treats a missing PowerManager as an error; the exemption flag is read once
            // here and then handed to SyncStateLoader.
            rememberedBattery = mutableStateOf(
                context.getSystemService(PowerManager::class.java)!!.isIgnoringBatteryOptimizations(context.packageName)
            )
            composer.updateRememberedValue(rememberedBattery)
        }
        val batteryExemptState = rememberedBattery as MutableState<Boolean>
        var rememberedAvailable = composer.rememberedValue()
        if (rememberedAvailable == empty) {
            // 3 (SDK_AVAILABLE) means the Health Connect provider is available
            rememberedAvailable = HealthConnectClient.getSdkStatus(context, "com.google.android.apps.healthdata") == HealthConnectClient.SDK_AVAILABLE
            composer.updateRememberedValue(rememberedAvailable)
        }
        // Availability is checked once per composition and never rechecked; when it is false no
        // client is created and healthClient stays null for every handler below.
        val healthAvailable = rememberedAvailable as Boolean
        var rememberedClient = composer.rememberedValue()
        if (rememberedClient == empty) {
            rememberedClient = if (healthAvailable) HealthConnectClient.getOrCreate(context) else null
            composer.updateRememberedValue(rememberedClient)
        }
        val healthClient = rememberedClient as HealthConnectClient?
        val permissionCount = RecordJsonMapper.permissions.size
        // The starter is rebuilt when prefsHolder or context changes, but launchedEffect is keyed
        // on Unit, so it runs once when the screen enters composition and a rebuilt starter does
        // not restart it.
        val startKeysChanged = composer.changedInstance(prefsHolder) or composer.changedInstance(context)
        var rememberedStarter = composer.rememberedValue()
        if (startKeysChanged || rememberedStarter == empty) {
            rememberedStarter = AutoSyncStarter(prefsHolder, context)
            composer.updateRememberedValue(rememberedStarter)
        }
        Effects.launchedEffect(Unit, rememberedStarter as suspend CoroutineScope.() -> Unit, composer, 6)
        val onResume = Lifecycle.Event.ON_RESUME
        // The loader captures all the state it is given; lifecycleEventEffect calls it on each
        // ON_RESUME event, and the keys above decide whether a fresh loader is used.
        val resumeKeysChanged = composer.changedInstance(context) or composer.changedInstance(prefsHolder) or composer.changedInstance(scopeHolder) or composer.changedInstance(healthClient)
        var rememberedLoader = composer.rememberedValue()
        if (resumeKeysChanged || rememberedLoader == empty) {
            rememberedLoader = SyncStateLoader(context, prefsHolder, scopeHolder, batteryExemptState, lastSyncState, lastBgState, healthClient, grantedCount, backgroundGranted)
            composer.updateRememberedValue(rememberedLoader)
        }
        Effects.lifecycleEventEffect(onResume, null, rememberedLoader as () -> Unit, composer, 6, 2)
        var rememberedGrantedBefore = composer.rememberedValue()
        if (rememberedGrantedBefore == empty) {
            // grantedBeforeRequest starts at -1 and is shared by the permission result handler,
            // the scan handler and the sections that receive the launcher.
            rememberedGrantedBefore = mutableIntStateOf(-1)
            composer.updateRememberedValue(rememberedGrantedBefore)
        }
        val grantedBeforeRequest = rememberedGrantedBefore as MutableIntState
        // The contract is created again on every pass; its result handler is remembered against
        // the scope, client, permission count and context.
        val permissionContract = PermissionController.createRequestPermissionResultContract("com.google.android.apps.healthdata")
        val permissionKeysChanged = composer.changedInstance(scopeHolder) or composer.changedInstance(healthClient) or composer.changed(permissionCount) or composer.changedInstance(context)
        var rememberedPermissionResult = composer.rememberedValue()
        if (permissionKeysChanged || rememberedPermissionResult == empty) {
            rememberedPermissionResult = SelectionHandler(scopeHolder, permissionCount, context, healthClient, grantedCount, backgroundGranted, lastResultState, grantedBeforeRequest)
            composer.updateRememberedValue(rememberedPermissionResult)
        }
        // launcher is passed into the scan handler and into several sections, so permission
        // requests can be started from those places.
        val launcher = Effects.rememberLauncherForActivityResult(permissionContract, rememberedPermissionResult as (Set<String>) -> Unit, composer, 0)
        val tokenContract = ScanContract()
        // The scan handler is rebuilt when any of its keys changes, the permission launcher
        // included, and receives the shared states along with them.
        val tokenKeysChanged = composer.changedInstance(scopeHolder) or composer.changedInstance(context) or composer.changedInstance(prefsHolder) or composer.changedInstance(healthClient) or composer.changedInstance(launcher)
        var rememberedTokenResult = composer.rememberedValue()
        if (tokenKeysChanged || rememberedTokenResult == empty) {
            rememberedTokenResult = TokenLaunchHandler(
                scopeHolder, context, prefsHolder, lastResultState, loadingState, configuredState, healthClient,
                grantedCount, backgroundGranted, grantedBeforeRequest, launcher
            )
            composer.updateRememberedValue(rememberedTokenResult)
        }
        // tokenLauncher starts a barcode scan through ScanContract; its result goes to the
        // remembered TokenLaunchHandler.
        val tokenLauncher = Effects.rememberLauncherForActivityResult(tokenContract, rememberedTokenResult as (ScanIntentResult) -> Unit, composer, 0)
        val fillMax = Modifier.fillMaxSize()
        val colorSchemeLocal = LocalColorScheme
        // The outer column fills the window, paints the scheme's background and scrolls
        // vertically; the remembered scroll state keeps the position across passes.
        val scrollMod = (
            fillMax.background(composer.consume(colorSchemeLocal).background, RectangleShape)
        ).verticalScroll(
            Layouts.rememberScrollState(0, composer, 0, 1)
        )
        val columnPolicy = Layouts.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = composer.materialize(scrollMod)
        val constructor = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash)
            composer.apply(columnKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
        // Each branch of the title sits in its own replace group. When paired, a stored user_name
        // is appended after " · "; with none, the title stands alone.
        val text = if (configuredState.value) {
            composer.startReplaceGroup(354865326)
            Layouts.stringResource(R.string.paired_title, composer, 0) + (prefsHolder.prefs.getString("user_name", null).let { if (it != null) " · $it" else null } ?: "")
        } else {
            composer.startReplaceGroup(354867945)
            Layouts.stringResource(R.string.not_paired_title, composer, 0)
        }
        composer.endReplaceGroup()
        // drawStatusCard gets 0 for changed, so it compares text itself on each pass.
        drawStatusCard(text, composer, 0)
        val emptyModifier = Modifier
        // The -28 dp offset pulls the cards up into the header's 48 dp bottom padding; offset
        // moves the drawing without changing the space the column takes.
        val contentModifier = (
            emptyModifier.padding(horizontal = 16f.dp)
        ).offset(
            y = (-28f).dp
        )
        // Children of the content column are spaced 14 dp apart.
        val contentPolicy = Layouts.columnMeasurePolicy(Arrangement.spacedBy(14.dp), Alignment.Start, composer, 6)
        val contentKeyHash = composer.compoundKeyHash
        val contentLocals = composer.currentCompositionLocalMap
        val contentLayoutModifier = composer.materialize(contentModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(contentPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(contentLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
            composer.updateRememberedValue(contentKeyHash)
            composer.apply(contentKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(contentLayoutModifier, setModifier)
        // Branches without content still open and close a replace group, using one shared empty
        // key, so the slots keep the same structure in both cases.
        if (!healthAvailable) {
            composer.startReplaceGroup(-1514836348)
            wrapInCard(Effects.rememberComposableLambda(791106454, true, ComponentLambda(context, 0), composer, 54), composer, 6)
        } else {
            composer.startReplaceGroup(-1523718313)
        }
        composer.endReplaceGroup()
        // Unpaired: SyncModeSection gets the scan launcher, context and loading state;
        // LastSyncSection gets the input, loading, result and pairing states plus the permission
        // launcher, client, preferences and scope.
        if (!configuredState.value) {
            composer.startReplaceGroup(-1514099354)
            wrapInCard(Effects.rememberComposableLambda(-909749313, true, SyncModeSection(tokenLauncher, context, loadingState), composer, 54), composer, 6)
            wrapInCard(
                Effects.rememberComposableLambda(
                    258808744,
                    true,
                    LastSyncSection(inputState, loadingState, lastResultState, configuredState, backgroundGranted, grantedCount, grantedBeforeRequest, context, launcher, healthClient, prefsHolder, scopeHolder),
                    composer,
                    54
                ),
                composer,
                6
            )
            // The unpaired branch closes its group here; the paired branch closes its own after
            // its nested groups.
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1511597406)
            // Paired: a row of two equal-weight status tiles, then the sync-status card, the
            // battery card while not exempt and the health section when available.
            val statusRowPolicy = Layouts.rowMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.Top, composer, 6)
            val statusRowKeyHash = composer.compoundKeyHash
            val statusRowLocals = composer.currentCompositionLocalMap
            val statusRowModifier = composer.materialize(emptyModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(statusRowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(statusRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != statusRowKeyHash) {
                composer.updateRememberedValue(statusRowKeyHash)
                composer.apply(statusRowKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(statusRowModifier, setModifier)
            val permissionsTitle = Layouts.stringResource(R.string.permissions_row_title, composer, 0)
            // Example with 5 listed permissions: 5 granted shows "5 / 5" as ok; 3 shows "3 / 5" as
            // in progress; 0 shows "0 / 5" with neither flag, which statusRow draws in the error
            // color.
            val permissionsValue = "${grantedCount.intValue} / $permissionCount"
            val allGranted = grantedCount.intValue == permissionCount
            val granted = grantedCount.intValue
            val partiallyGranted = 1 <= granted && granted < permissionCount
            // Both tiles weigh 1 with fill true, so each takes half of the row's width left after
            // the 10 dp spacing.
            statusRow(permissionsTitle, permissionsValue, allGranted, partiallyGranted, with(RowScopeInstance) { Modifier.weight(1f, true) }, composer, 0)
            val backgroundTitle = Layouts.stringResource(R.string.background_row_title, composer, 0)
            val backgroundValue: String
            if (backgroundGranted.value) {
                composer.startReplaceGroup(490014023)
                backgroundValue = Layouts.stringResource(R.string.background_allowed, composer, 0)
            } else {
                composer.startReplaceGroup(490015080)
                backgroundValue = Layouts.stringResource(R.string.background_not_allowed, composer, 0)
            }
            composer.endReplaceGroup()
            // Here ok and inProgress are each other's negation, so the tile shows the primary
            // color when granted and the secondary one otherwise, never the error color.
            statusRow(backgroundTitle, backgroundValue, backgroundGranted.value, !backgroundGranted.value, with(RowScopeInstance) { Modifier.weight(1f, true) }, composer, 0)
            // Closes the status row; the content column stays open.
            composer.endNode()
            wrapInCard(
                Effects.rememberComposableLambda(
                    1007435798,
                    true,
                    SyncStatusSection(healthAvailable, scopeHolder, context, prefsHolder, lastSyncState, lastBgState, loadingState, lastResultState, configuredState),
                    composer,
                    54
                ),
                composer,
                6
            )
            if (!batteryExemptState.value) {
                composer.startReplaceGroup(-1509945323)
                // This card, built from ComponentLambda(context, 1), shows only while the app is
                // not exempt from battery optimizations.
                wrapInCard(Effects.rememberComposableLambda(1856417947, true, ComponentLambda(context, 1), composer, 54), composer, 6)
            } else {
                composer.startReplaceGroup(-1523718313)
            }
            composer.endReplaceGroup()
            if (healthAvailable) {
                composer.startReplaceGroup(-1509109811)
                // The health section receives the permission launcher, client, scope and grant
                // states, and appears only when Health Connect is available.
                wrapInCard(
                    Effects.rememberComposableLambda(
                        1730564484,
                        true,
                        SectionCardContent(backgroundGranted, grantedCount, grantedBeforeRequest, context, launcher, healthClient, scopeHolder),
                        composer,
                        54
                    ),
                    composer,
                    6
                )
            } else {
                composer.startReplaceGroup(-1523718313)
            }
            composer.endReplaceGroup()
            // The first call closes the health group, the second the paired branch's group.
            composer.endReplaceGroup()
        }
        // The banner is shown only when isBlank is false for the last result.
        if (!lastResultState.value.isBlank()) {
            composer.startReplaceGroup(-1508080456)
            val bannerColor = composer.consume(colorSchemeLocal).primaryContainer.value.toLong()
            val bannerContentColor = composer.consume(colorSchemeLocal).onPrimaryContainer.value.toLong()
            val bannerShape = composer.consume(LocalShapes).medium
            // The banner fills the width with the scheme's primaryContainer colors and the medium
            // shape, and shows lastResultState through MultiCaseLambda.
            Material.surface(
                Modifier.fillMaxWidth(),
                bannerShape,
                bannerColor,
                bannerContentColor,
                0.0f,
                0.0f,
                null,
                Effects.rememberComposableLambda(1947196029, true, MultiCaseLambda(0, lastResultState), composer, 54),
                composer,
                12582918,
                0x70
            )
        } else {
            composer.startReplaceGroup(-1523718313)
        }
        composer.endReplaceGroup()
        if (configuredState.value) {
            composer.startReplaceGroup(-1507607210)
            // The reset action is remembered against context and prefsHolder and is handed the
            // pairing, last sync and last result states.
            val buttonKeysChanged = composer.changedInstance(context) or composer.changedInstance(prefsHolder)
            var rememberedOnClick = composer.rememberedValue()
            if (buttonKeysChanged || rememberedOnClick == empty) {
                rememberedOnClick = ResetSyncAction(context, prefsHolder, configuredState, lastSyncState, lastResultState)
                composer.updateRememberedValue(rememberedOnClick)
            }
            val onClick = rememberedOnClick as () -> Unit
            val fillWidth = Modifier.fillMaxWidth()
            val contentColorOverride = composer.consume(colorSchemeLocal).error
            val unspecified = Color.Unspecified
            val defaultColors = with(ButtonDefaults) { composer.consume(colorSchemeLocal).defaultOutlinedButtonColors }
            // Color.Unspecified (packed 16L) means no override; in that case each color comes from
            // defaultColors.
            val containerColor = if (unspecified != Color.Unspecified) unspecified else defaultColors.containerColor
            // unspecified always equals Color.Unspecified, so both container colors come from
            // defaultColors; only the content color is replaced, by the scheme's error color
            // unless that is Unspecified.
            val contentColor = if (contentColorOverride == Color.Unspecified) defaultColors.contentColor else contentColorOverride
            val disabledContainerColor = if (unspecified != Color.Unspecified) unspecified else defaultColors.disabledContainerColor
            val disabledContentColor = if (unspecified == Color.Unspecified) defaultColors.disabledContentColor else unspecified
            // The button's content is the shared disconnectButtonLabel lambda.
            Material.outlinedButton(
                onClick,
                fillWidth,
                false,
                null,
                ButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor),
                null,
                null,
                null,
                null,
                disconnectButtonLabel,
                composer,
                805306416,
                492
            )
        } else {
            composer.startReplaceGroup(-1523718313)
        }
        composer.endReplaceGroup()
        // Closes the content column and then the outer scrolling column.
        composer.endNode()
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    // The restart lambda captures only changed; all state lives in the remembered slots, so
    // recomposing this scope alone rebuilds the screen from them.
    composer.endRestartGroup()?.updateScope(SyncLambdas(changed) as (Composer, Int) -> Unit)
}

/**
 * Wraps content in a full-width card with the large shape, the scheme's surface color and 2 dp
 * elevation; content reaches the card through ComponentLambda.
 */
fun wrapInCard(content: ComposableLambda, composer: Composer, changed: Int) {
    composer.startRestartGroup(446267162)
    // changed is used as given, with no changed() call on content. syncScreen passes 6, whose low
    // two bits are 2, so the card may be skipped on a pass where the composer is skipping.
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        val shape = composer.consume(LocalShapes).large
        // The surface color is passed as its packed value.
        val colors = Material.cardColors(composer.consume(LocalColorScheme).surface.value.toLong(), composer, 0)
        val elevation = Material.cardElevation(2f, composer, 0)
        Material.card(
            Modifier.fillMaxWidth(),
            shape,
            colors,
            elevation,
            null,
            Effects.rememberComposableLambda(1381452904, true, ComponentLambda(0, content), composer, 54),
            composer,
            196614,
            16
        )
    } else {
        composer.skipToGroupEnd()
    }
    composer.endRestartGroup()?.updateScope(ScreenLambda(content, changed, 0) as (Composer, Int) -> Unit)
}

/**
 * Draws one status tile: a card on the given modifier whose body, from InfoCardLambda, shows title
 * and status in a color picked from ok and inProgress.
 */
fun statusRow(title: String, status: String, ok: Boolean, inProgress: Boolean, modifier: Modifier, composer: Composer, changed: Int) {
    composer.startRestartGroup(836643214)
    val dirty = changed or (if (composer.changed(title)) 4 else 2) or (if (composer.changed(status)) 32 else 16) or
        (if (composer.changed(ok)) 256 else 128) or (if (composer.changed(inProgress)) 2048 else 1024) or
        (if (composer.changed(modifier)) 16384 else 8192)
    // 9362 is the sum of the lower value of each argument plus bit 0 clear, the only case where
    // the first argument to shouldExecute is false.
    if (composer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
        // ok wins over inProgress: both true gives primaryColor, only inProgress gives
        // secondaryColor, neither gives errorColor.
        val color = if (ok) ColorPalette.primaryColor else if (inProgress) ColorPalette.secondaryColor else ColorPalette.errorColor
        // The modifier's bits, in the fifth slot of dirty, are shifted down into the card's first
        // slot.
        Material.card(
            modifier,
            composer.consume(LocalShapes).large,
            Material.cardColors(composer.consume(LocalColorScheme).surface.value.toLong(), composer, 0),
            Material.cardElevation(2f, composer, 0),
            null,
            Effects.rememberComposableLambda(-366765348, true, InfoCardLambda(status, color, title), composer, 54),
            composer,
            ((dirty shr 12) and 0xe) or 0x30000,
            16
        )
    } else {
        composer.skipToGroupEnd()
    }
    composer.endRestartGroup()?.updateScope(ParamsLambda(title, status, ok, inProgress, modifier, changed) as (Composer, Int) -> Unit)
}

/**
 * Draws a row with number in bold inside a 28 dp circle filled with primaryContainer, a 12 dp gap,
 * and label in bodyLarge.
 */
fun showCountRow(number: Int, label: String, composer: Composer, changed: Int) {
    composer.startRestartGroup(-993225399)
    // Only label is compared; number has no changed() call, so its slot bits come only from the
    // caller. With changed 0, dirty and 0x13 is at most 16, never 18, so the body always runs; it
    // skips only when the caller marks number unchanged (2) and label is unchanged.
    val dirty = changed or (if (composer.changed(label)) 32 else 16)
    if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        val centerVertically = Alignment.CenterVertically
        val rowPolicy = Layouts.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val rowModifier = composer.materialize(Modifier)
        val constructor = ComposeUiNode.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            composer.updateRememberedValue(rowKeyHash)
            composer.apply(rowKeyHash, setKeyHash)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
        // clip comes before background, so the color is drawn inside the circle rather than as a
        // square.
        val circle = Modifier.size(28.dp).clip(CircleShape)
        val colorSchemeLocal = LocalColorScheme
        val circleModifier = circle.background(composer.consume(colorSchemeLocal).primaryContainer, RectangleShape)
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val boxKeyHash = composer.compoundKeyHash
        val boxLocals = composer.currentCompositionLocalMap
        val boxModifier = composer.materialize(circleModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            composer.updateRememberedValue(boxKeyHash)
            composer.apply(boxKeyHash, setKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
        Texts.text(number.toString(), null, composer.consume(colorSchemeLocal).onPrimaryContainer.value.toLong(), 0L, FontWeight.Bold, 0L, 0L, 0, false, 0, 0, null, composer, 196608, 131034)
        // Closes the circle box; the spacer and label are added to the row.
        composer.endNode()
        Layouts.spacer(Modifier.width(12.dp), composer, 6)
        // Label's bits are shifted down from the second slot into the text call's first slot.
        Texts.text(label, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, composer.consume(LocalTypography).bodyLarge, composer, (dirty shr 3) and 0xe, 65534)
        composer.endNode()
    } else {
        composer.skipToGroupEnd()
    }
    composer.endRestartGroup()?.updateScope(IntParamLambda(number, changed, label) as (Composer, Int) -> Unit)
}

fun setState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Fills grantedCount and backgroundGranted from the client's granted permissions; a null client,
 * or any failure in the call, counts as an empty set, so the results are 0 and false.
 */
suspend fun loadGrantedPermissions(
    client: HealthConnectClient?,
    grantedCount: MutableIntState,
    backgroundGranted: MutableState<Boolean>
) {
    val granted = (if (client == null) null else runCatching { client.permissionController.getGrantedPermissions() }.getOrNull()) ?: emptySet()
    // Only grants listed in RecordJsonMapper.permissions are counted; any other grants are ignored.
    grantedCount.intValue = granted.count { it in RecordJsonMapper.permissions }
    // The background-read grant is checked against the whole granted set, whether or not it
    // appears in RecordJsonMapper.permissions.
    backgroundGranted.value = granted.contains("android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND")
}

/**
 * Opens a Health Connect permission screen; neither attempt reports a failure to the caller.
 */
fun openHealthConnectSettings(context: Context) {
    // From API 34 the per-app permission screen is opened for this package; older versions go
    // straight to the ACTION_HEALTH_CONNECT_SETTINGS screen.
    val manageIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        Intent("android.health.connect.action.MANAGE_HEALTH_PERMISSIONS")
            .putExtra("android.intent.extra.PACKAGE_NAME", context.packageName)
    } else {
        null
    }
    val settingsIntent = Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS)
    // Below API 34 target already is settingsIntent, so a failure there is retried with the same
    // intent.
    val target = manageIntent ?: settingsIntent
    // Fall back to the general settings screen when the first one cannot be opened
    if (runCatching { context.startActivity(target) }.exceptionOrNull() != null) {
        // The second attempt's failure is dropped, so the call returns normally even when no
        // screen opened.
        runCatching { context.startActivity(settingsIntent) }
    }
}

/**
 * Enqueues an hourly periodic SyncWorker request with SyncWorker.constraints under the unique name
 * health-sync; KEEP leaves existing work with that name in place, so repeat calls do not replace
 * it or reset its schedule.
 */
fun scheduleSync(context: Context) {
    val unit = TimeUnit.HOURS
    // The constructor applies the one-hour interval itself; the lines below are the body of
    // WorkSpec.setPeriodic and write the same values again.
    val builder: PeriodicWorkRequest.Builder = PeriodicWorkRequest.Builder(SyncWorker::class.java, 1L, unit)
    val spec = builder.workSpec
    // The flex starts at one hour in milliseconds, 3,600,000, and is later held between 300,000
    // and the interval.
    var flexMillis = unit.toMillis(1L)
    val tag = Logger.tagWithPrefix("WorkSpec")
    val minimumInterval = PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS
    val minimumFlex = PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS
    if (flexMillis < minimumInterval) {
        Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
    }
    // With 3,600,000 none of the minimum checks fire and the interval stays 3,600,000.
    val intervalMillis = if (flexMillis < minimumInterval) minimumInterval else flexMillis
    if (flexMillis < minimumInterval) {
        flexMillis = minimumInterval
    }
    if (intervalMillis < minimumInterval) {
        Logger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000")
    }
    spec.intervalDuration = if (intervalMillis >= minimumInterval) intervalMillis else minimumInterval
    if (flexMillis < minimumFlex) {
        Logger.get().warning(tag, "Flex duration lesser than minimum allowed value; Changed to 300000")
    }
    if (flexMillis > spec.intervalDuration) {
        Logger.get().warning(tag, "Flex duration greater than interval duration; Changed to $intervalMillis")
    }
    val interval = spec.intervalDuration
    // spec.intervalDuration was just set to at least 900,000, so this check never throws here.
    if (minimumFlex > interval) {
        throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $interval is less than minimum 300000.")
    }
    // Trace: 3,600,000 is neither below 300,000 nor above the 3,600,000 interval, so the flex
    // stays equal to the whole interval.
    if (flexMillis < minimumFlex) {
        flexMillis = minimumFlex
    } else if (flexMillis > interval) {
        flexMillis = interval
    }
    spec.flexDuration = flexMillis
    val constraints = SyncWorker.constraints
    // Constraints must be on the builder's WorkSpec before build, which makes the request from it.
    builder.workSpec.constraints = constraints
    val request = builder.build()
    val workManager = WorkManagerImpl.getInstance(context)
    WorkContinuationImpl(workManager, "health-sync", ExistingWorkPolicy.KEEP, Collections.singletonList(request)).enqueue()
}
