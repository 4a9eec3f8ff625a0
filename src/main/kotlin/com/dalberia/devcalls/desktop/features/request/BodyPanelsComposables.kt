/*
 * Holds three composable lambdas that are built once and reused. The first is a Function2 that
 * makes one w.a call on g.a(Icons.Filled). The other two are Function3 lambdas that take a
 * RowScope. One makes three calls in order: w.a on d.a(Icons.Filled), Z.a with a 6.dp width
 * modifier, then ah.a with "Beautify". The other makes a single ah.a call with "Minify". Each
 * lambda checks the Composer's changed bits before running, and it traces its calls only while a
 * trace is in progress.
 */
@file:OptIn(InternalComposeApi::class)

package com.dalberia.devcalls.desktop.features.request

import androidx.compose.b.d.Z
import androidx.compose.c.a.b.d
import androidx.compose.c.a.b.g
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.ah
import androidx.compose.material3.w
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
 * Composable lambda singletons for the body panels' icon and the beautify/minify button contents.
 * Each body runs only when the composer reports changes, otherwise it skips to the group end.
 */
object BodyPanelsComposables {
    /**
     * bodyPanelIcon uses the same g.a call on Icons.Filled as the auth panel icons.
     */
    val bodyPanelIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        500134897,
        false,
        { composer: Composer, changed: Int ->
            sourceInformation(composer, "C73@3398L53:BodyPanels.kt#elynlf")
            // This uses the two-bit test because the lambda has no parameter besides composer and
            // changed. With changed = 2 the first argument is false.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        500134897,
                        changed,
                        -1,
                        "com.dalberia.devcalls.desktop.features.request.ComposableSingletons\$BodyPanelsKt.lambda\$500134897.<anonymous> (BodyPanels.kt:73)"
                    )
                }
                // The arguments match the auth panel icon calls, including the trailing 48 and 12.
                w.a(g.a(Icons.Filled), null, null, 0L, composer, 48, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // On skip, the composer keeps what this group recorded before.
                composer.skipToGroupEnd()
            }
            Unit
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * Unlike the Function2 singletons, this one takes a RowScope first, so it fits only where a
     * Function3 taking RowScope is expected.
     */
    val beautifyButtonContent: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        1429411890,
        false,
        { scope: RowScope, composer: Composer, changed: Int ->
            sourceInformation(composer, "C89@4120L59,90@4196L28,91@4241L16:BodyPanels.kt#elynlf")
            // 0x11 keeps bit 0 and bit 4. For changed = 16 the result is 16, so the first argument
            // is false. For changed = 17 it is 17, which gives true. For changed = 18 it is 16
            // again, which gives false.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1429411890,
                        changed,
                        -1,
                        "com.dalberia.devcalls.desktop.features.request.ComposableSingletons\$BodyPanelsKt.lambda\$1429411890.<anonymous> (BodyPanels.kt:89)"
                    )
                }
                // Icons.Filled goes through d.a here, not through the g.a used by bodyPanelIcon.
                // The two icons therefore come from different calls.
                w.a(d.a(Icons.Filled), null, null, 0L, composer, 48, 12)
                // The three calls run in the order written. Moving or removing this call changes
                // what sits between the w.a and ah.a calls inside the row.
                Z.a(Modifier.width(6.dp), composer, 6)
                // The label text is fixed here. Its trailing 6, 0 and 131070 match the other ah.a
                // calls in this file.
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
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * This lambda receives scope but never reads it, the same as beautifyButtonContent. Only
     * composer and changed are used.
     */
    val minifyButtonContent: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -2049234391,
        false,
        { scope: RowScope, composer: Composer, changed: Int ->
            sourceInformation(composer, "C98@4592L14:BodyPanels.kt#elynlf")
            // This uses the same 0x11 test as beautifyButtonContent, since it takes the same
            // RowScope.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2049234391,
                        changed,
                        -1,
                        "com.dalberia.devcalls.desktop.features.request.ComposableSingletons\$BodyPanelsKt.lambda\$-2049234391.<anonymous> (BodyPanels.kt:98)"
                    )
                }
                // "Minify" is the only call here, so unlike beautifyButtonContent this content has
                // no icon and no width modifier.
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
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // The skip path makes no ah.a call and leaves the earlier output in place.
                composer.skipToGroupEnd()
            }
            Unit
        }
    ) as Function3<RowScope, Composer, Int, Unit>
}
