package com.dalberia.devcalls.desktop.features.sidebar

import androidx.compose.b.d.X
import androidx.compose.c.a.a_2
import androidx.compose.c.a.b.q
import androidx.compose.d.l
import androidx.compose.d.n
import androidx.compose.e.p
import androidx.compose.e.w.f
import androidx.compose.material3.w
import androidx.compose.material3.y

/**
 * Singleton lambda Composables per RequestTreeItem.
 * Ogni lambda ripete il codice del compilatore Compose:
 * sourceInformation, tracing e salto se i parametri non sono cambiati.
 */
object RequestTreeItemSingletons {

    // RequestTreeItem.kt line 92 — Icon di 18 dp
    val requestIcon: (l, Int) -> Unit =
        androidx.compose.d.d.d.a(-1512379032, false, { comp: l, changed: Int ->
            n.a(comp, "C92@3572L214:RequestTreeItem.kt#1r6i1m")
            if (comp.a((changed and 3) != 2, changed and 1)) {
                if (n.a()) {
                    n.a(-1512379032, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$RequestTreeItemKt.lambda\$-1512379032.<anonymous> (RequestTreeItem.kt:92)")
                }
                // Unlike the others, this icon comes from a_2.a.b.a rather than a_2.c.a. 432 and 8
                // follow the folder pattern because the third argument is a size of 18.
                w.a(androidx.compose.c.a.a.a.c.a(a_2.a.b.a), null, X.c(p.b, f.d(18)), 0L, comp, 432, 8)
                if (n.a()) {
                    n.b()
                }
            } else {
                comp.n()
            }
        }) as (l, Int) -> Unit

    // RequestTreeItem.kt line 108 — Icon di 18 dp
    val requestFolderIcon: (l, Int) -> Unit =
        androidx.compose.d.d.d.a(870230993, false, { comp: l, changed: Int ->
            n.a(comp, "C108@4285L197:RequestTreeItem.kt#1r6i1m")
            if (comp.a((changed and 3) != 2, changed and 1)) {
                if (n.a()) {
                    n.a(870230993, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$RequestTreeItemKt.lambda\$870230993.<anonymous> (RequestTreeItem.kt:108)")
                }
                w.a(androidx.compose.c.a.b.i.a(a_2.c.a), null, X.c(p.b, f.d(18)), 0L, comp, 432, 8)
                if (n.a()) {
                    n.b()
                }
            } else {
                comp.n()
            }
        }) as (l, Int) -> Unit

    // RequestTreeItem.kt line 130 — Icon di 18 dp con tint dal tema
    val requestHeaderIcon: (l, Int) -> Unit =
        androidx.compose.d.d.d.a(-1853501520, false, { comp: l, changed: Int ->
            n.a(comp, "C133@5346L11,130@5185L266:RequestTreeItem.kt#1r6i1m")
            // There are two source entries, 133 for the tint lookup and 130 for the icon call.
            if (comp.a((changed and 3) != 2, changed and 1)) {
                if (n.a()) {
                    n.a(-1853501520, changed, -1,
                        "com.dalberia.devcalls.desktop.features.sidebar.ComposableSingletons\$RequestTreeItemKt.lambda\$-1853501520.<anonymous> (RequestTreeItem.kt:130)")
                }
                // The last mask is 0 because both the size (third) and the tint (fourth) are given
                // here. The tint is read in the body, so it is looked up on each run.
                w.a(q.a(a_2.c.a), null, X.c(p.b, f.d(18)), y.a.a(comp, 6).w(), comp, 432, 0)
                if (n.a()) {
                    n.b()
                }
            } else {
                comp.n()
            }
        }) as (l, Int) -> Unit
}
