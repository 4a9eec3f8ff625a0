/*
 * Builds three composable lambdas once, on first use of the object, each via
 * composableLambdaInstance with a fixed key and tracked set to false. Each body records source
 * information, runs only when shouldExecute allows, wraps one w.a call in trace events while
 * tracing is on, and otherwise skips to the group end. All three pass Modifier.size(18.dp) as the
 * third argument, so every call here uses flag 432.
 */
@file:OptIn(InternalComposeApi::class)

package com.dalberia.devcalls.desktop.features.sidebar

import androidx.compose.c.a.a.a.c
import androidx.compose.c.a.b.i
import androidx.compose.c.a.b.q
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
 * Singleton lambda Composables per RequestTreeItem.
 * Ogni lambda ripete il codice del compilatore Compose:
 * sourceInformation, tracing e salto se i parametri non sono cambiati.
 */
object RequestTreeItemSingletons {

    // RequestTreeItem.kt line 92 — Icon di 18 dp
    val requestIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(-1512379032, false, { comp: Composer, changed: Int ->
            sourceInformation(comp, "C92@3572L214:RequestTreeItem.kt#1r6i1m")
            // changed = 2 with the force bit at 0 lets the composer skip. Low-bit values 0, 1 or 3
            // make the body run.
            if (comp.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1512379032, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$RequestTreeItemKt.lambda\$-1512379032.<anonymous> (RequestTreeItem.kt:92)")
                }
                // Unlike the others, this icon comes from Icons.AutoMirrored.Filled rather than
                // Icons.Filled. 432 and 8 follow the folder pattern because the third argument is a
                // size of 18.
                w.a(c.a(Icons.AutoMirrored.Filled), null, Modifier.size(18.dp), 0L, comp, 432, 8)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit

    // RequestTreeItem.kt line 108 — Icon di 18 dp
    val requestFolderIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(870230993, false, { comp: Composer, changed: Int ->
            sourceInformation(comp, "C108@4285L197:RequestTreeItem.kt#1r6i1m")
            if (comp.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(870230993, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$RequestTreeItemKt.lambda\$870230993.<anonymous> (RequestTreeItem.kt:108)")
                }
                // Same flags and size as requestIcon; only the first argument differs, built from
                // i.a on Icons.Filled.
                w.a(i.a(Icons.Filled), null, Modifier.size(18.dp), 0L, comp, 432, 8)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit

    // RequestTreeItem.kt line 130 — Icon di 18 dp con tint dal tema
    val requestHeaderIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(-1853501520, false, { comp: Composer, changed: Int ->
            sourceInformation(comp, "C133@5346L11,130@5185L266:RequestTreeItem.kt#1r6i1m")
            if (comp.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1853501520, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$RequestTreeItemKt.lambda\$-1853501520.<anonymous> (RequestTreeItem.kt:130)")
                }
                // Both the third and the fourth arguments are set here, the fourth from
                // y.a.a(comp, 6).w() computed on every run of the body. Neither bit 2 nor bit 3
                // remains, so the last mask is 0, against 8 in the two lambdas above.
                w.a(q.a(Icons.Filled), null, Modifier.size(18.dp), y.a.a(comp, 6).w(), comp, 432, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping also means neither the 18 dp size modifier nor the y.a.a lookup is
                // evaluated on this pass.
                comp.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit
}
