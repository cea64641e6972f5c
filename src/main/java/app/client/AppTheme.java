/*
 * Builds the app's Material 3 theme as static values: a dark and a light color scheme, a
 * typography set and corner shapes, all created once when the class loads. The dark scheme mixes
 * fixed ARGB colors, values from ColorSchemes.darkToken and ColorPalette's onSurfaceColor, while
 * the light scheme draws on ColorPalette's surface, on-surface and error colors. Typography keeps
 * the token defaults except for bolder headline-medium and title-medium styles and a new 16 sp
 * semibold style in the label-large slot. Content reads the night-mode bits of the current
 * Configuration and wraps the caller's composable in MaterialTheme with the matching scheme, the
 * shapes and the typography.
 */
package app.client;

import android.content.res.Configuration;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.ShapeDefaults;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.TypographyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.render.ColorSchemes;
import app.render.CornerShapes;
import app.render.TextStyles;

import kotlin.jvm.functions.Function2;

/**
 * Abstract and made only of static members. Initializing it reads ColorPalette's fields, which are
 * method results rather than constants, so ColorPalette is initialized first and its colors are
 * set before DarkColors and LightColors are built.
 */
public abstract class AppTheme {
  /**
   * Dark color scheme built field by field; the argument order must match the constructor of
   * ColorScheme, so reordering entries swaps roles.
   */
  public static final ColorScheme DarkColors = ColorSchemes.colorScheme(
          ColorKt.Color(4287599871L),
          ColorKt.Color(4279506778L),
          ColorKt.Color(4280954490L),
          ColorPalette.onSurfaceColor,
          ColorSchemes.darkToken(ColorSchemeKeyTokens.InversePrimary),
          ColorKt.Color(4282373810L),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.OnSecondary),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.SecondaryContainer),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.OnSecondaryContainer),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.Tertiary),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.OnTertiary),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.TertiaryContainer),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.OnTertiaryContainer),
          ColorKt.Color(4279177248L),
          ColorKt.Color(4293191413L),
          ColorKt.Color(4279703856L),
          ColorKt.Color(4293191413L),
          ColorKt.Color(4280296253L),
          ColorKt.Color(4289244360L),
          ColorKt.Color(4287599871L),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.InverseSurface),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.InverseOnSurface),
          ColorKt.Color(4294929263L),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.OnError),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.ErrorContainer),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.OnErrorContainer),
          ColorKt.Color(4281743964L),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.OutlineVariant),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.Scrim),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.SurfaceBright),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.SurfaceDim),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.SurfaceContainer),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.SurfaceContainerHigh),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.SurfaceContainerHighest),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.SurfaceContainerLow),
          ColorSchemes.darkToken(ColorSchemeKeyTokens.SurfaceContainerLowest)
  );

  /**
   * Light color scheme built by lightColorScheme from the surface and error colors in ColorPalette plus
   * fixed ARGB values.
   */
  public static final ColorScheme LightColors = ColorSchemes.lightColorScheme(
          ColorPalette.surfaceColor,
          ColorKt.Color(4294967295L),
          ColorPalette.onSurfaceColor,
          ColorKt.Color(4280165703L),
          ColorKt.Color(4280264842L),
          ColorKt.Color(4294243835L),
          ColorKt.Color(4279704110L),
          ColorKt.Color(4294967295L),
          ColorKt.Color(4279704110L),
          ColorKt.Color(4293717752L),
          ColorKt.Color(4283784056L),
          ColorPalette.errorColor,
          ColorKt.Color(4291678694L)
  );

  /**
   * Typography using the defaults from TypographyTokens, with three styles overridden through TextStyle; the
   * trailing int in each call marks which arguments were passed.
   */
  public static final Typography AppTypography = new Typography(
          TypographyTokens.INSTANCE.getDisplayLarge(),
          TypographyTokens.INSTANCE.getDisplayMedium(),
          TypographyTokens.INSTANCE.getDisplaySmall(),
          TypographyTokens.INSTANCE.getHeadlineLarge(),
          TextStyles.copy(TypographyTokens.INSTANCE.getHeadlineMedium(), 0L, 0L,
                  FontWeight.Companion.getBold(), null, TextUnitKt.getSp(-0.5), 0L, null, 16777083),
          TypographyTokens.INSTANCE.getHeadlineSmall(),
          TypographyTokens.INSTANCE.getTitleLarge(),
          TextStyles.copy(TypographyTokens.INSTANCE.getTitleMedium(), 0L, 0L,
                  FontWeight.Companion.getSemiBold(), null, 0L, 0L, null, 16777211),
          TypographyTokens.INSTANCE.getTitleSmall(),
          TypographyTokens.INSTANCE.getBodyLarge(),
          TypographyTokens.INSTANCE.getBodyMedium(),
          TypographyTokens.INSTANCE.getBodySmall(),
          TextStyles.textStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getSemiBold(), 0L, 0, 0L, 16777209),
          TypographyTokens.INSTANCE.getLabelMedium(),
          TypographyTokens.INSTANCE.getLabelSmall()
  );

  /**
   * Corner sizes of 12, 18 and 24; the first and last slots (extraSmall, extraLarge) take
   * their defaults.
   */
  public static final Shapes AppShapes = new Shapes(
          ShapeDefaults.INSTANCE.getExtraSmall(),
          CornerShapes.roundedCornerShape(12),
          CornerShapes.roundedCornerShape(18),
          CornerShapes.roundedCornerShape(24),
          ShapeDefaults.INSTANCE.getExtraLarge()
  );

  /**
   * Follows the Compose calling convention: composer comes from the caller's composition, and
   * changed carries the caller's bits about content, whose low two bits decide whether the body
   * may be skipped.
   */
  public static final void Content(ComposableLambda content, Composer composer, int changed) {
    // The key of this restart group must stay the same across recompositions. Both branches below
    // fall through to endRestartGroup, so the group is always closed.
    composer = composer.startRestartGroup(869931473);
    // With changed of 0, the test 0 != 2 is true and the body runs. With changed of 2 the test is
    // false, and the body runs only if shouldExecute still asks for it; otherwise it is skipped.
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      // Only UI_MODE_NIGHT_YES selects DarkColors; night-no and undefined both fall back to
      // LightColors. Reading the configuration through a composition local makes a night-mode
      // change re-run this body.
      ColorScheme colors = (composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()).uiMode & Configuration.UI_MODE_NIGHT_MASK)
              == Configuration.UI_MODE_NIGHT_YES
              ? DarkColors
              : LightColors;
      // content is passed as a two-argument function, the form MaterialTheme expects for its
      // composable slot; 3504 and 0 go in as MaterialTheme's changed flags.
      MaterialThemeKt.MaterialTheme(colors, AppShapes, AppTypography, (Function2) content, composer, 3504, 0);
    } else {
      // Keeps the slot table in step with the last run, so the theme output already emitted stays
      // in place.
      composer.skipToGroupEnd();
    }
    // Register how to re-run this composable on recomposition
    ScopeUpdateScope scope = composer.endRestartGroup();
    // A null scope means nothing read here can trigger a restart, so no restart lambda is
    // registered.
    if (scope != null) {
      scope.updateScope(new ScreenLambda(content, changed, 1));
    }
  }
}
