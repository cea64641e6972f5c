package app.client;

import C.m0_2;

/**
 * Composable text lambdas that show one string resource each, chosen by index; any index above 5
 * shows the verification-code label.
 */
public final class ButtonLabelRenderer implements i3.f {
    public final int index;

    public ButtonLabelRenderer(int index) {
        this.index = index;
    }

    @Override
    public final Object f(Object objThis, Object obj, Object obj2) {
        switch (index) {
            case 0: {
                F.o_2 composer = (F.o_2) obj;
                int changed = (Integer) obj2;
                // Skips drawing when the flags show nothing changed and skipping is allowed.
                if (composer.L(changed & 1, (changed & 17) != 16)) {
                    // The mask 131070 marks every styling argument as left at its default.
                    m0_2.b(l3.a_2.z(
                            R.string.ios_login_github_button,
                            composer),
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 0, 131070);
                } else {
                    composer.O();
                }
                return V2.o_2.a;
            }
            case 1: {
                F.o_2 composer = (F.o_2) obj;
                int changed = (Integer) obj2;
                if (composer.L(changed & 1, (changed & 17) != 16)) {
                    m0_2.b(l3.a_2.z(
                            R.string.ios_toast_copied_to_clipboard,
                            composer),
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 0, 131070);
                } else {
                    composer.O();
                }
                return V2.o_2.a;
            }
            case 2: {
                F.o_2 composer = (F.o_2) obj;
                int changed = (Integer) obj2;
                if (composer.L(changed & 1, (changed & 17) != 16)) {
                    m0_2.b(l3.a_2.z(
                            R.string.ios_dashboard_nav_dashboard,
                            composer),
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 0, 131070);
                } else {
                    composer.O();
                }
                return V2.o_2.a;
            }
            case 3: {
                F.o_2 composer = (F.o_2) obj;
                int changed = (Integer) obj2;
                if (composer.L(changed & 1, (changed & 17) != 16)) {
                    m0_2.b(l3.a_2.z(
                            R.string.ios_dashboard_timestamp_prefix,
                            composer),
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 0, 131070);
                } else {
                    composer.O();
                }
                return V2.o_2.a;
            }
            case 4: {
                F.o_2 composer = (F.o_2) obj;
                int changed = (Integer) obj2;
                if (composer.L(changed & 1, (changed & 17) != 16)) {
                    m0_2.b(l3.a_2.z(
                            R.string.ios_screen_settings,
                            composer),
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 0, 131070);
                } else {
                    composer.O();
                }
                return V2.o_2.a;
            }
            case 5: {
                F.o_2 composer = (F.o_2) obj;
                int changed = (Integer) obj2;
                if (composer.L(changed & 1, (changed & 17) != 16)) {
                    m0_2.b(l3.a_2.z(
                            R.string.ios_dashboard_device_prefix,
                            composer),
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 0, 131070);
                } else {
                    composer.O();
                }
                return V2.o_2.a;
            }
            default: {
                F.o_2 composer = (F.o_2) obj;
                int changed = (Integer) obj2;
                if (composer.L(changed & 1, (changed & 17) != 16)) {
                    m0_2.b(l3.a_2.z(
                            R.string.ios_login_send_verification_code,
                            composer),
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 0, 131070);
                } else {
                    composer.O();
                }
                return V2.o_2.a;
            }
        }
    }
}
