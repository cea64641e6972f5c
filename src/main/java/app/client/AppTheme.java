package app.client;

import C.c0_2;
import C.n0_2;

import F.t0_2;

import android.content.res.Configuration;

/**
 * Shared Material theme values for the app, with a composable that picks dark or light colors from
 * the system night mode.
 */
public abstract class AppTheme {
  /**
   * Dark color scheme built field by field; the argument order must match the constructor of
   * C.o_2, so reordering entries swaps roles.
   */
  public static final C.o_2 DarkColors = new C.o_2(
          Y.A_2.d(4287599871L),
          Y.A_2.d(4279506778L),
          Y.A_2.d(4280954490L),
          ColorPalette.onSurfaceColor,
          E.a_2.c,
          Y.A_2.d(4282373810L),
          E.a_2.g,
          E.a_2.m,
          E.a_2.h,
          E.a_2.u,
          E.a_2.i,
          E.a_2.v,
          E.a_2.j,
          Y.A_2.d(4279177248L),
          Y.A_2.d(4293191413L),
          Y.A_2.d(4279703856L),
          Y.A_2.d(4293191413L),
          Y.A_2.d(4280296253L),
          Y.A_2.d(4289244360L),
          Y.A_2.d(4287599871L),
          E.a_2.d,
          E.a_2.b,
          Y.A_2.d(4294929263L),
          E.a_2.e,
          E.a_2.a,
          E.a_2.f,
          Y.A_2.d(4281743964L),
          E.a_2.k,
          E.a_2.l,
          E.a_2.n,
          E.a_2.t,
          E.a_2.o,
          E.a_2.p,
          E.a_2.q,
          E.a_2.r,
          E.a_2.s
  );

  /**
   * Light color scheme built by C.q_2.e from the surface and error colors in ColorPalette plus
   * fixed ARGB values.
   */
  public static final C.o_2 LightColors = C.q_2.e(
          ColorPalette.surfaceColor,
          Y.n_2.c,
          ColorPalette.onSurfaceColor,
          Y.A_2.d(4280165703L),
          Y.A_2.d(4280264842L),
          Y.A_2.d(4294243835L),
          Y.A_2.d(4279704110L),
          Y.n_2.c,
          Y.A_2.d(4279704110L),
          Y.A_2.d(4293717752L),
          Y.A_2.d(4283784056L),
          ColorPalette.errorColor,
          Y.A_2.d(4291678694L),
          -71819312
  );

  /**
   * Typography using the defaults from E.m_2, with three styles overridden through B0.M_2; the
   * trailing int in each call marks which arguments were passed.
   */
  public static final n0_2 AppTypography = new n0_2(
          E.m_2.d,
          E.m_2.e,
          E.m_2.f,
          E.m_2.g,
          B0.M_2.a(E.m_2.h, 0L, 0L,
                  F0.k_2.i, null, m2.f.M(-0.5), 0L, null, 16777083),
          E.m_2.i,
          E.m_2.m,
          B0.M_2.a(E.m_2.n, 0L, 0L,
                  F0.k_2.h, null, 0L, 0L, null, 16777211),
          E.m_2.o,
          E.m_2.a,
          E.m_2.b,
          E.m_2.c,
          new B0.M_2(0L, m2.f.N(16), F0.k_2.h, 0L, 0, 0L, 16777209),
          E.m_2.k,
          E.m_2.l
  );

  /**
   * Corner sizes of 12, 18 and 24; the last argument tells the constructor which slots were given,
   * so the rest keep their defaults.
   */
  public static final c0_2 AppShapes = new c0_2(
          v.e_2.a(12),
          v.e_2.a(18),
          v.e_2.a(24),
          17
  );

  /**
   * Wraps content in the app theme; changed carries the Compose change flags for this call.
   */
  public static final void Content(N.d_2 content, F.o_2 composer, int changed) {
    // The group key must stay stable so the composer can match this group across recompositions.
    composer.U(869931473);
    // Skips the body when the flags say nothing changed and skipping is allowed.
    if (composer.L(changed & 1, (changed & 3) != 2)) {
      // Reads the current Configuration so the color scheme follows the night-mode flag and
      // updates when it changes.
      C.o_2 colors = (((Configuration) composer.k(r0.M_2.a)).uiMode & Configuration.UI_MODE_NIGHT_MASK)
              == Configuration.UI_MODE_NIGHT_YES
              ? DarkColors
              : LightColors;
      // The int 3504 is the change mask for the four arguments passed in.
      C.y_2.a(colors, AppShapes, AppTypography, content, composer, 3504);
    } else {
      // Skips to the end of the group, keeping what was composed before.
      composer.O();
    }
    // Register how to re-run this composable on recomposition
    t0_2 scope = composer.s();
    if (scope != null) {
      scope.d = new RestartLambda(content, changed, 1);
    }
  }
}
