/*
 * Builds nine composable lambdas once, on first use of the object, and keeps them as vals so every
 * caller gets the same instance. Each comes from composableLambdaInstance with its own fixed key
 * and tracked set to false, and none captures anything. Every body runs the same steps in order:
 * record source information, ask shouldExecute whether to run, open a trace event only while
 * tracing is on, make one call with constant arguments, then close the trace. When the composer
 * declines, skipToGroupEnd keeps what the previous pass produced. Eight lambdas take (Composer,
 * Int); shareLabel also takes a RowScope.
 */
@file:OptIn(InternalComposeApi::class)

package com.dalberia.devcalls.desktop.features.sidebar

import androidx.compose.c.a.b.C
import androidx.compose.c.a.b.b
import androidx.compose.c.a.b.o
import androidx.compose.c.a.b.q
import androidx.compose.c.a.b.t
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.ah
import androidx.compose.material3.w
import androidx.compose.material3.y
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Singleton lambda Composables per CollectionTreeItem.
 * Ogni lambda ripete il codice del compilatore Compose:
 * sourceInformation, tracing e salto se i parametri non sono cambiati.
 */
object CollectionTreeItemSingletons {

    // CollectionTreeItem.kt line 95 — Icon
    val collectionIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(-1525025071, false, { comp: Composer, changed: Int ->
            sourceInformation(comp, "C95@3762L51:CollectionTreeItem.kt#1r6i1m")
            // The low two bits of changed decide this. With changed = 2, changed and 3 is 2, so
            // the first argument is false and the force bit (changed and 1) is 0, which lets the
            // composer skip. With changed = 0 or 3, the first argument is true and the body runs.
            // An odd changed sets the force bit, which asks for the body to run even when nothing
            // changed.
            if (comp.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    // The same key is passed to composableLambdaInstance above, here, and in the
                    // label string. Change all three together.
                    traceEventStart(-1525025071, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$CollectionTreeItemKt.lambda\$-1525025071.<anonymous> (CollectionTreeItem.kt:95)")
                }
                // Every w.a call in these objects follows one pattern for the last mask. Bit 2
                // (value 4) is set only where the third argument is null, and bit 3 (value 8) only
                // where the fourth argument is 0L. Here both hold, giving 12. sidebarIcon below,
                // with a non-0L fourth argument, shows 4. Keep the mask in step whenever one of
                // those arguments is filled in.
                w.a(b.a(Icons.Filled), null, null, 0L, comp, 0x30, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reached when shouldExecute returns false: the composer jumps over this lambda's
                // group, so neither the w.a call nor any trace event happens on this pass.
                comp.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit

    // CollectionTreeItem.kt line 102 — Text("Nuova cartella")
    val newFolderLabel: (Composer, Int) -> Unit =
        composableLambdaInstance(-2011143035, false, { comp: Composer, changed: Int ->
            sourceInformation(comp, "C102@4037L22:CollectionTreeItem.kt#1r6i1m")
            if (comp.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-2011143035, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$CollectionTreeItemKt.lambda\$-2011143035.<anonymous> (CollectionTreeItem.kt:102)")
                }
                // Among the ah.a calls in these objects, only the first argument, the label
                // literal, differs; every one passes comp followed by 6, 0 and 131070. Changing
                // the wording means editing only this literal, and the key and trace label stay as
                // they are.
                ah.a("Nuova cartella", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    comp, 6, 0, 131070)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit

    // CollectionTreeItem.kt line 103 — Icon
    val collectionSubIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(1882712072, false, { comp: Composer, changed: Int ->
            sourceInformation(comp, "C103@4099L63:CollectionTreeItem.kt#1r6i1m")
            if (comp.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1882712072, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$CollectionTreeItemKt.lambda\$1882712072.<anonymous> (CollectionTreeItem.kt:103)")
                }
                // Same call as collectionIcon except that the first argument is built from o.a
                // rather than b.a. subfolderIcon in FolderTreeItemSingletons makes exactly this
                // call under a different key.
                w.a(o.a(Icons.Filled), null, null, 0L, comp, 0x30, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit

    // CollectionTreeItem.kt line 111 — Icon
    val teamIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(1295249801, false, { comp: Composer, changed: Int ->
            sourceInformation(comp, "C111@4454L59:CollectionTreeItem.kt#1r6i1m")
            if (comp.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1295249801, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$CollectionTreeItemKt.lambda\$1295249801.<anonymous> (CollectionTreeItem.kt:111)")
                }
                w.a(t.a(Icons.Filled), null, null, 0L, comp, 0x30, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit

    // CollectionTreeItem.kt line 118 — Text("Condividi con team")
    val shareWithTeamLabel: (Composer, Int) -> Unit =
        composableLambdaInstance(1108899719, false, { comp: Composer, changed: Int ->
            sourceInformation(comp, "C118@4742L26:CollectionTreeItem.kt#1r6i1m")
            if (comp.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1108899719, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$CollectionTreeItemKt.lambda\$1108899719.<anonymous> (CollectionTreeItem.kt:118)")
                }
                // Passes the same text as shareWithTeamSecondaryLabel but is a separate instance
                // with its own key. A wording change has to be made in both literals to keep the
                // two alike.
                ah.a("Condividi con team", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    comp, 6, 0, 131070)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit

    // CollectionTreeItem.kt line 119 — Icon
    val collectionHeaderIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(707787530, false, { comp: Composer, changed: Int ->
            sourceInformation(comp, "C119@4808L57:CollectionTreeItem.kt#1r6i1m")
            if (comp.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(707787530, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$CollectionTreeItemKt.lambda\$707787530.<anonymous> (CollectionTreeItem.kt:119)")
                }
                w.a(C.a(Icons.Filled), null, null, 0L, comp, 0x30, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit

    // CollectionTreeItem.kt line 133 — Icon con tint dal tema
    val sidebarIcon: (Composer, Int) -> Unit =
        composableLambdaInstance(120325259, false, { comp: Composer, changed: Int ->
            sourceInformation(comp, "C136@5620L11,133@5459L205:CollectionTreeItem.kt#1r6i1m")
            if (comp.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(120325259, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$CollectionTreeItemKt.lambda\$120325259.<anonymous> (CollectionTreeItem.kt:133)")
                }
                // Unlike the other icons with a null third argument, the fourth argument is read
                // from y.a.a(comp, 6).w() each time the body runs instead of being 0L. Bit 3
                // therefore drops out of the last mask, leaving 4, while 0x30 stays because the
                // third argument is still null.
                w.a(q.a(Icons.Filled), null, null, y.a.a(comp, 6).w(), comp, 0x30, 4)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit

    // CollectionTreeItem.kt line 195 — Text("Condividi"), lambda con scope RowScope
    val shareLabel: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(832971244, false, { scope: RowScope, comp: Composer, changed: Int ->
            sourceInformation(comp, "C195@7958L17:CollectionTreeItem.kt#1r6i1m")
            // This three-parameter lambda tests changed and 0x11 against 0x10, which leaves bits 1
            // to 3 out of the test. For example, changed = 0x10 or 0x12 yields 0x10 and allows a
            // skip. With 0x11 the result differs from 0x10 and the force bit is set; with 0 the
            // result is 0. In both of those cases the body runs.
            if (comp.shouldExecute(changed and 0x11 != 0x10, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(832971244, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$CollectionTreeItemKt.lambda\$832971244.<anonymous> (CollectionTreeItem.kt:195)")
                }
                // scope is accepted to match the RowScope parameter type but is never read. The
                // call is the same as in the two-parameter labels.
                ah.a("Condividi", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    comp, 6, 0, 131070)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
        }) as (RowScope, Composer, Int) -> Unit

    // CollectionTreeItem.kt line 163 — Text("Condividi con team")
    val shareWithTeamSecondaryLabel: (Composer, Int) -> Unit =
        composableLambdaInstance(1534797171, false, { comp: Composer, changed: Int ->
            sourceInformation(comp, "C163@6442L26:CollectionTreeItem.kt#1r6i1m")
            if (comp.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1534797171, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$CollectionTreeItemKt.lambda\$1534797171.<anonymous> (CollectionTreeItem.kt:163)")
                }
                // Same literal and flags as shareWithTeamLabel; the two differ only in key, trace
                // label and source string.
                ah.a("Condividi con team", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    comp, 6, 0, 131070)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                comp.skipToGroupEnd()
            }
        }) as (Composer, Int) -> Unit
}
