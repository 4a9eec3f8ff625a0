package com.dalberia.devcalls.desktop.features.request

import androidx.compose.b.d.X
import androidx.compose.c.a.a_2
import androidx.compose.c.a.b.G
import androidx.compose.d.l
import androidx.compose.d.n
import androidx.compose.e.p
import androidx.compose.material3.w
import androidx.compose.material3.y

/**
 * Composable lambda singletons for the request controls' icons.
 * Each body runs only when the composer reports changes, otherwise it skips to the group end.
 */
object RequestControlsComposables {
    val tintedIcon: Function2<l, Int, Unit> = androidx.compose.d.d.d.a(
        -1069724453,
        false,
        { composer: l, changed: Int ->
            n.a(composer, "C192@8139L11,189@7979L261:RequestControls.kt#elynlf")
            if (composer.a((changed and 3) != 2, changed and 1)) {
                if (n.a()) {
                    n.a(
                        -1069724453,
                        changed,
                        -1,
                        "com.dalberia.devcalls.desktop.features.request.ComposableSingletons\$RequestControlsKt.lambda\$-1069724453.<anonymous> (RequestControls.kt:189)"
                    )
                }
                val icon = G.a(a_2.c.a)
                // The tint is read inside the body, so it is fetched again each time the body runs
                // rather than fixed when the singleton is built.
                val tint = y.a.a(composer, 6).b()
                val modifier = p.b as p
                val size = 18
                // Both the size 18 applied through X.c and the tint apply only here. defaultIcon
                // passes null and 0L in these positions instead.
                w.a(icon, null, X.c(modifier, androidx.compose.e.w.f.d(size)), tint, composer, 432, 0)
                if (n.a()) {
                    n.b()
                }
            } else {
                composer.n()
            }
            Unit
        }
    ) as Function2<l, Int, Unit>

    val defaultIcon: Function2<l, Int, Unit> = androidx.compose.d.d.d.a(
        284488666,
        false,
        { composer: l, changed: Int ->
            n.a(composer, "C203@8598L59:RequestControls.kt#elynlf")
            if (composer.a((changed and 3) != 2, changed and 1)) {
                if (n.a()) {
                    n.a(
                        284488666,
                        changed,
                        -1,
                        "com.dalberia.devcalls.desktop.features.request.ComposableSingletons\$RequestControlsKt.lambda\$284488666.<anonymous> (RequestControls.kt:203)"
                    )
                }
                // This n is the fully qualified androidx.compose.c.a.b.n, not the imported
                // androidx.compose.d.n used for the surrounding calls.
                w.a(androidx.compose.c.a.b.n.a(a_2.c.a), null, null, 0L, composer, 48, 12)
                if (n.a()) {
                    n.b()
                }
            } else {
                composer.n()
            }
            Unit
        }
    ) as Function2<l, Int, Unit>
}
