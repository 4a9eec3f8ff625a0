/*
 * Builds five composable lambdas once, on first use of the object, each from
 * composableLambdaInstance with a fixed key and tracked set to false, and keeps them as vals so
 * callers reuse one instance. Each body records source information, asks shouldExecute whether to
 * run, brackets one constant call with trace events while tracing is on, and otherwise calls
 * skipToGroupEnd. Three lambdas call w.a and two call ah.a; only folderIcon passes a size
 * modifier.
 */
@file:OptIn(InternalComposeApi::class)

package com.dalberia.devcalls.desktop.features.sidebar

import androidx.compose.c.a.b.O
import androidx.compose.c.a.b.b
import androidx.compose.c.a.b.o
import androidx.compose.foundation.layout.size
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
 * Singleton lambda Composables per FolderTreeItem.
 * Ogni lambda ripete il codice del compilatore Compose:
 * sourceInformation, tracing e salto se i parametri non sono cambiati.
 */
object FolderTreeItemSingletons {

    // FolderTreeItem.kt line 42 — Icon di 15 dp
    val folderIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(-329786126, false, { comp: Composer, changed: Int ->
            sourceInformation(comp, "C42@1671L90:FolderTreeItem.kt#1r6i1m")
            // The body is skipped only when changed and 3 equals 2 and the force bit (changed and
            // 1) is 0, as with changed = 2. With changed = 1 or 3 the body runs.
            if (comp.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    // The key matches the one passed to composableLambdaInstance and the one in the
                    // label string. Keep them in step.
                    traceEventStart(-329786126, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$FolderTreeItemKt.lambda\$-329786126.<anonymous> (FolderTreeItem.kt:42)")
                }
                // 432 is 0x30 plus 0x180. The extra 0x180 appears only where the third argument is
                // a size modifier instead of null. For the same reason the last mask is 8 (bit 3
                // only), not 12.
                w.a(O.a(Icons.Filled), null, Modifier.size(15.dp), 0L, comp, 432, 8)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reached when shouldExecute returns false. No trace events are written, and
                // Modifier.size(15.dp) is not built on this path because it sits inside the other
                // branch.
                comp.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit

    // FolderTreeItem.kt line 46 — Text("Nuova richiesta")
    val newRequestLabel: (Composer, Int) -> Unit =
        composableLambdaInstance(-1168753738, false, { comp: Composer, changed: Int ->
            sourceInformation(comp, "C46@1918L23:FolderTreeItem.kt#1r6i1m")
            if (comp.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1168753738, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$FolderTreeItemKt.lambda\$-1168753738.<anonymous> (FolderTreeItem.kt:46)")
                }
                // Same call shape as every label in these objects, with 6, 0 and 131070 unchanged;
                // only the literal text differs.
                ah.a("Nuova richiesta", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    comp, 6, 0, 131070)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit

    // FolderTreeItem.kt line 47 — Icon
    val folderBadgeIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(-1052586669, false, { comp: Composer, changed: Int ->
            sourceInformation(comp, "C47@1981L30:FolderTreeItem.kt#1r6i1m")
            if (comp.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1052586669, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$FolderTreeItemKt.lambda\$-1052586669.<anonymous> (FolderTreeItem.kt:47)")
                }
                // Same call as collectionIcon in CollectionTreeItemSingletons: b.a, null, null,
                // 0L, 0x30 and 12. The two remain separate instances because their keys differ.
                w.a(b.a(Icons.Filled), null, null, 0L, comp, 0x30, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit

    // FolderTreeItem.kt line 51 — Text("Nuova sottocartella")
    val newSubfolderLabel: (Composer, Int) -> Unit =
        composableLambdaInstance(-1797443553, false, { comp: Composer, changed: Int ->
            sourceInformation(comp, "C51@2168L27:FolderTreeItem.kt#1r6i1m")
            if (comp.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1797443553, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$FolderTreeItemKt.lambda\$-1797443553.<anonymous> (FolderTreeItem.kt:51)")
                }
                // The string is the only difference from newRequestLabel; both pass the same
                // nulls, zeros and flags.
                ah.a("Nuova sottocartella", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    comp, 6, 0, 131070)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit

    // FolderTreeItem.kt line 52 — Icon
    val subfolderIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(-1830039940, false, { comp: Composer, changed: Int ->
            sourceInformation(comp, "C52@2235L42:FolderTreeItem.kt#1r6i1m")
            if (comp.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1830039940, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$FolderTreeItemKt.lambda\$-1830039940.<anonymous> (FolderTreeItem.kt:52)")
                }
                // Matches collectionSubIcon in the sibling object argument for argument. The null
                // third argument and 0L fourth argument give 0x30 and mask 12.
                w.a(o.a(Icons.Filled), null, null, 0L, comp, 0x30, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit
}
