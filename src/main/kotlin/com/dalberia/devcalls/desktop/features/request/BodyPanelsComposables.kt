package com.dalberia.devcalls.desktop.features.request

import androidx.compose.b.d.U
import androidx.compose.b.d.X
import androidx.compose.b.d.Z
import androidx.compose.c.a.a_2
import androidx.compose.d.l
import androidx.compose.d.n
import androidx.compose.e.p
import androidx.compose.material3.ah
import androidx.compose.material3.w

/**
 * Composable lambda singletons for the body panels' icon and the beautify/minify button contents.
 * Each body runs only when the composer reports changes, otherwise it skips to the group end.
 */
object BodyPanelsComposables {
    /**
     * bodyPanelIcon uses the same g.a call on a_2.c.a as the auth panel icons.
     */
    val bodyPanelIcon: Function2<l, Int, Unit> = androidx.compose.d.d.d.a(
        500134897,
        false,
        { composer: l, changed: Int ->
            n.a(composer, "C73@3398L53:BodyPanels.kt#elynlf")
            if (composer.a((changed and 3) != 2, changed and 1)) {
                if (n.a()) {
                    n.a(
                        500134897,
                        changed,
                        -1,
                        "com.dalberia.devcalls.desktop.features.request.ComposableSingletons\$BodyPanelsKt.lambda\$500134897.<anonymous> (BodyPanels.kt:73)"
                    )
                }
                w.a(androidx.compose.c.a.b.g.a(a_2.c.a), null, null, 0L, composer, 48, 12)
                if (n.a()) {
                    n.b()
                }
            } else {
                composer.n()
            }
            Unit
        }
    ) as Function2<l, Int, Unit>

    /**
     * Unlike the Function2 singletons, this one takes a U scope first, so it fits only where a
     * Function3 taking U is expected.
     */
    val beautifyButtonContent: Function3<U, l, Int, Unit> = androidx.compose.d.d.d.a(
        1429411890,
        false,
        { scope: U, composer: l, changed: Int ->
            n.a(composer, "C89@4120L59,90@4196L28,91@4241L16:BodyPanels.kt#elynlf")
            // The mask 0x11 (17) tests bits 0 and 4, and the body is skipped only when they read
            // exactly 16. For example, changed = 16 gives 16 and 17 = 16, so the else branch runs,
            // while changed = 17 gives 17 and the body runs.
            if (composer.a((changed and 0x11) != 16, changed and 1)) {
                if (n.a()) {
                    n.a(
                        1429411890,
                        changed,
                        -1,
                        "com.dalberia.devcalls.desktop.features.request.ComposableSingletons\$BodyPanelsKt.lambda\$1429411890.<anonymous> (BodyPanels.kt:89)"
                    )
                }
                // The calls run in a fixed order: this icon (d.a, not g.a), then Z.a with width 6,
                // then "Beautify". Reordering them changes what sits between the icon and the
                // text.
                w.a(androidx.compose.c.a.b.d.a(a_2.c.a), null, null, 0L, composer, 48, 12)
                val modifier = p.b as p
                val width = 6
                // The width of 6 goes only into this Z.a call and doesn't touch the icon or the
                // text.
                Z.a(X.a(modifier, androidx.compose.e.w.f.d(width)), composer, 6)
                ah.a(
                    "Beautify",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131070
                )
                if (n.a()) {
                    n.b()
                }
            } else {
                composer.n()
            }
            Unit
        }
    ) as Function3<U, l, Int, Unit>

    /**
     * minifyButtonContent holds only its text, with no icon and no Z.a call, unlike
     * beautifyButtonContent.
     */
    val minifyButtonContent: Function3<U, l, Int, Unit> = androidx.compose.d.d.d.a(
        -2049234391,
        false,
        { scope: U, composer: l, changed: Int ->
            n.a(composer, "C98@4592L14:BodyPanels.kt#elynlf")
            // This uses the same 0x11 test as beautifyButtonContent, since it takes the same U
            // scope.
            if (composer.a((changed and 0x11) != 16, changed and 1)) {
                if (n.a()) {
                    n.a(
                        -2049234391,
                        changed,
                        -1,
                        "com.dalberia.devcalls.desktop.features.request.ComposableSingletons\$BodyPanelsKt.lambda\$-2049234391.<anonymous> (BodyPanels.kt:98)"
                    )
                }
                ah.a(
                    "Minify",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    6,
                    0,
                    131070
                )
                if (n.a()) {
                    n.b()
                }
            } else {
                composer.n()
            }
            Unit
        }
    ) as Function3<U, l, Int, Unit>
}
