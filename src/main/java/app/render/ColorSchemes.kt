/*
 * Builds material3 ColorScheme values for Java code, which passes every colour as the Long bits of
 * a Color. colorScheme sets every colour explicitly through the constructor. lightColorScheme
 * fills only its listed colours and leaves the rest to the library's light defaults. darkToken
 * looks up one colour of a default dark scheme by token key through the library's fromToken. The
 * Suppress at the top lets the object use fromToken, the token type and the ColorScheme
 * constructor, none of which are visible outside material3.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.render

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.ui.graphics.Color

/** ColorScheme builders for Java callers (synthetic constructor, mangled names); colours packed as longs. */
object ColorSchemes {
    /**
     * toULong keeps the same 64 bits, so a Long from darkToken, which is the value.toLong() of a
     * Color, turns back into the identical Color. No range check is made; any Long is accepted as
     * colour bits.
     */
    private fun c(packed: Long) = Color(packed.toULong())

    /** The ColorScheme constructor, all 36 colours in its parameter order. */
    @JvmStatic
    fun colorScheme(
        primary: Long,
        onPrimary: Long,
        primaryContainer: Long,
        onPrimaryContainer: Long,
        inversePrimary: Long,
        secondary: Long,
        onSecondary: Long,
        secondaryContainer: Long,
        onSecondaryContainer: Long,
        tertiary: Long,
        onTertiary: Long,
        tertiaryContainer: Long,
        onTertiaryContainer: Long,
        background: Long,
        onBackground: Long,
        surface: Long,
        onSurface: Long,
        surfaceVariant: Long,
        onSurfaceVariant: Long,
        surfaceTint: Long,
        inverseSurface: Long,
        inverseOnSurface: Long,
        error: Long,
        onError: Long,
        errorContainer: Long,
        onErrorContainer: Long,
        outline: Long,
        outlineVariant: Long,
        scrim: Long,
        surfaceBright: Long,
        surfaceDim: Long,
        surfaceContainer: Long,
        surfaceContainerHigh: Long,
        surfaceContainerHighest: Long,
        surfaceContainerLow: Long,
        surfaceContainerLowest: Long,
    ): ColorScheme = ColorScheme(
        primary = c(primary),
        onPrimary = c(onPrimary),
        primaryContainer = c(primaryContainer),
        onPrimaryContainer = c(onPrimaryContainer),
        inversePrimary = c(inversePrimary),
        secondary = c(secondary),
        onSecondary = c(onSecondary),
        secondaryContainer = c(secondaryContainer),
        onSecondaryContainer = c(onSecondaryContainer),
        tertiary = c(tertiary),
        onTertiary = c(onTertiary),
        tertiaryContainer = c(tertiaryContainer),
        onTertiaryContainer = c(onTertiaryContainer),
        background = c(background),
        onBackground = c(onBackground),
        surface = c(surface),
        onSurface = c(onSurface),
        surfaceVariant = c(surfaceVariant),
        onSurfaceVariant = c(onSurfaceVariant),
        surfaceTint = c(surfaceTint),
        inverseSurface = c(inverseSurface),
        inverseOnSurface = c(inverseOnSurface),
        error = c(error),
        onError = c(onError),
        errorContainer = c(errorContainer),
        onErrorContainer = c(onErrorContainer),
        outline = c(outline),
        outlineVariant = c(outlineVariant),
        scrim = c(scrim),
        surfaceBright = c(surfaceBright),
        surfaceDim = c(surfaceDim),
        surfaceContainer = c(surfaceContainer),
        surfaceContainerHigh = c(surfaceContainerHigh),
        surfaceContainerHighest = c(surfaceContainerHighest),
        surfaceContainerLow = c(surfaceContainerLow),
        surfaceContainerLowest = c(surfaceContainerLowest),
    )

    /** lightColorScheme(...) with these 13 colours given, the others at their defaults. */
    @JvmStatic
    fun lightColorScheme(
        primary: Long,
        onPrimary: Long,
        primaryContainer: Long,
        onPrimaryContainer: Long,
        secondary: Long,
        background: Long,
        onBackground: Long,
        surface: Long,
        onSurface: Long,
        surfaceVariant: Long,
        onSurfaceVariant: Long,
        error: Long,
        outline: Long,
    ): ColorScheme = androidx.compose.material3.lightColorScheme(
        primary = c(primary),
        onPrimary = c(onPrimary),
        primaryContainer = c(primaryContainer),
        onPrimaryContainer = c(onPrimaryContainer),
        secondary = c(secondary),
        background = c(background),
        onBackground = c(onBackground),
        surface = c(surface),
        onSurface = c(onSurface),
        surfaceVariant = c(surfaceVariant),
        onSurfaceVariant = c(onSurfaceVariant),
        error = c(error),
        outline = c(outline),
    )

    /** The ColorDarkTokens value for a key (its getters are mangled): darkColorScheme's default for that colour. */
    @JvmStatic
    fun darkToken(key: ColorSchemeKeyTokens): Long = darkDefaults.fromToken(key).value.toLong()

    /**
     * Built once when the object initialises, using darkColorScheme's defaults. darkToken only
     * reads from it, so every call with the same key returns the same Long, and two different keys
     * that map to the same default colour return equal values.
     */
    private val darkDefaults = darkColorScheme()
}
