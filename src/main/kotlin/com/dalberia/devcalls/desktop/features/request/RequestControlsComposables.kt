@file:OptIn(InternalComposeApi::class)

package com.dalberia.devcalls.desktop.features.request

import androidx.compose.c.a.b.G
import androidx.compose.c.a.b.n
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.w
import androidx.compose.material3.y
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable lambda singletons for the request controls' icons.
 * Each body runs only when the composer reports changes, otherwise it skips to the group end.
 */
object RequestControlsComposables {
    val tintedIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1069724453,
        false,
        { composer: Composer, changed: Int ->
            sourceInformation(composer, "C192@8139L11,189@7979L261:RequestControls.kt#elynlf")
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1069724453,
                        changed,
                        -1,
                        "com.dalberia.devcalls.desktop.features.request.ComposableSingletons\$RequestControlsKt.lambda\$-1069724453.<anonymous> (RequestControls.kt:189)"
                    )
                }
                // The tint is read inside the body, so it is fetched again each time the body runs
                // rather than fixed when the singleton is built.
                // Both the size 18 and the tint apply only here. defaultIcon passes null and 0L in
                // these positions instead.
                w.a(G.a(Icons.Filled), null, Modifier.size(18.dp), y.a.a(composer, 6).b(), composer, 432, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    ) as Function2<Composer, Int, Unit>

    val defaultIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        284488666,
        false,
        { composer: Composer, changed: Int ->
            sourceInformation(composer, "C203@8598L59:RequestControls.kt#elynlf")
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        284488666,
                        changed,
                        -1,
                        "com.dalberia.devcalls.desktop.features.request.ComposableSingletons\$RequestControlsKt.lambda\$284488666.<anonymous> (RequestControls.kt:203)"
                    )
                }
                w.a(n.a(Icons.Filled), null, null, 0L, composer, 48, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    ) as Function2<Composer, Int, Unit>
}
