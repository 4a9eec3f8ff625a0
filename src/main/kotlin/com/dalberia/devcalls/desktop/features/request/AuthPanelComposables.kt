/*
 * Holds seven composable lambdas that are built once and reused. Four of them make the same w.a
 * call on g.a(Icons.Filled), and three pass the fixed strings "Bearer", "Basic" and "API Key" to
 * ah.a. Every lambda follows the same steps. It reads the changed bits, asks the Composer whether
 * to run, and if it runs it wraps its single call in trace start and end events that fire only
 * while a trace is active. If it does not run, it skips to the group end. The lambdas share no
 * state except the Composer passed in on each call.
 */
@file:OptIn(InternalComposeApi::class)

package com.dalberia.devcalls.desktop.features.request

import androidx.compose.c.a.b.g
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

/**
 * Composable lambda singletons for the auth panel's icons and auth type labels.
 * Each body runs only when the composer reports changes, otherwise it skips to the group end.
 */
object AuthPanelComposables {
    /**
     * authTypeIcon makes the same g.a call on Icons.Filled as bearerIcon, basicIcon and apiKeyIcon, so
     * editing one of these four leaves the other three unchanged.
     */
    val authTypeIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        103169619,
        false,
        { composer: Composer, changed: Int ->
            sourceInformation(composer, "C74@3377L53:AuthPanel.kt#elynlf")
            // The mask keeps the two low bits of changed. For changed = 2, 2 and 3 is 2, so the
            // first argument is false. For changed = 0 or 3 it is true. Bit 0 is passed separately
            // as the flags argument.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                // traceEventStart and traceEventEnd are guarded by the same isTraceInProgress()
                // test, so they run as a pair or not at all.
                if (isTraceInProgress()) {
                    // This key repeats the first argument given to composableLambdaInstance above, so
                    // keep the two equal if either changes.
                    traceEventStart(
                        103169619,
                        changed,
                        -1,
                        "com.dalberia.devcalls.desktop.features.request.ComposableSingletons\$AuthPanelKt.lambda\$103169619.<anonymous> (AuthPanel.kt:74)"
                    )
                }
                // The 48 and 12 here match the trailing arguments of every other icon singleton in
                // this object. The incoming changed value is not forwarded to this call.
                w.a(g.a(Icons.Filled), null, null, 0L, composer, 48, 12)
                if (isTraceInProgress()) {
                    // This closes the event opened before the w.a call, so the call stays inside
                    // the traced span.
                    traceEventEnd()
                }
            } else {
                // On the skip path the composer moves past everything this group recorded last
                // time. The earlier output is therefore kept instead of being rebuilt or dropped.
                composer.skipToGroupEnd()
            }
            // The explicit Unit makes the lambda's result match the Unit return of the Function2
            // type it is cast to below.
            Unit
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * As a property of an object, this is created once, on first access to AuthPanelComposables.
     * Every caller then gets the same instance rather than a new lambda on each composition.
     */
    val bearerIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1566807636,
        false,
        { composer: Composer, changed: Int ->
            sourceInformation(composer, "C83@3780L53:AuthPanel.kt#elynlf")
            // With changed = 1, 1 and 3 is 1, which is not 2. The first argument is true and the
            // flags argument is 1.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1566807636,
                        changed,
                        -1,
                        "com.dalberia.devcalls.desktop.features.request.ComposableSingletons\$AuthPanelKt.lambda\$1566807636.<anonymous> (AuthPanel.kt:83)"
                    )
                }
                // The icon is the same here as in authTypeIcon, so the bearer icon and the auth
                // type icon look alike until one of the calls is changed.
                w.a(g.a(Icons.Filled), null, null, 0L, composer, 48, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // This is the same skip path as the other singletons: nothing is traced and the
                // w.a call is not made.
                composer.skipToGroupEnd()
            }
            Unit
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * The three label singletons differ only in their key, their source and trace strings, and the
     * first argument to ah.a. Every other argument is the same.
     */
    val bearerLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1445345602,
        false,
        { composer: Composer, changed: Int ->
            sourceInformation(composer, "C81@3663L14:AuthPanel.kt#elynlf")
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1445345602,
                        changed,
                        -1,
                        "com.dalberia.devcalls.desktop.features.request.ComposableSingletons\$AuthPanelKt.lambda\$1445345602.<anonymous> (AuthPanel.kt:81)"
                    )
                }
                // The label text is fixed inside the lambda. Changing it means editing this
                // singleton, because no caller can pass another string in.
                ah.a(
                    "Bearer",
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
                // traceEventEnd is reached only after ah.a returns. If ah.a throws, the event
                // opened above is left without its end.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // The skip path makes no ah.a call, so the text recorded in an earlier run stays
                // in place.
                composer.skipToGroupEnd()
            }
            Unit
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * basicIcon has its own key, -1264521643, and that key also appears in its trace call below.
     * It makes the same w.a call as the other icon singletons.
     */
    val basicIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1264521643,
        false,
        { composer: Composer, changed: Int ->
            sourceInformation(composer, "C92@4187L53:AuthPanel.kt#elynlf")
            // A negative key does not affect this gate. The gate looks only at the changed value
            // passed in by the caller.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1264521643,
                        changed,
                        -1,
                        "com.dalberia.devcalls.desktop.features.request.ComposableSingletons\$AuthPanelKt.lambda\$-1264521643.<anonymous> (AuthPanel.kt:92)"
                    )
                }
                w.a(g.a(Icons.Filled), null, null, 0L, composer, 48, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * This is built like bearerLabel. Only the key, the source and trace strings, and the "Basic"
     * argument differ.
     */
    val basicLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -760296765,
        false,
        { composer: Composer, changed: Int ->
            sourceInformation(composer, "C90@4072L13:AuthPanel.kt#elynlf")
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -760296765,
                        changed,
                        -1,
                        "com.dalberia.devcalls.desktop.features.request.ComposableSingletons\$AuthPanelKt.lambda\$-760296765.<anonymous> (AuthPanel.kt:90)"
                    )
                }
                // The 6, 0 and 131070 that follow composer are the same in all three label calls.
                // Keep them in step if one label's call changes.
                ah.a(
                    "Basic",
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
    ) as Function2<Composer, Int, Unit>

    /**
     * apiKeyIcon makes the fourth identical w.a call on g.a(Icons.Filled). Only its key and its
     * source and trace strings tell it apart from the other three.
     */
    val apiKeyIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(
        199116374,
        false,
        { composer: Composer, changed: Int ->
            sourceInformation(composer, "C101@4600L53:AuthPanel.kt#elynlf")
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        199116374,
                        changed,
                        -1,
                        "com.dalberia.devcalls.desktop.features.request.ComposableSingletons\$AuthPanelKt.lambda\$199116374.<anonymous> (AuthPanel.kt:101)"
                    )
                }
                w.a(g.a(Icons.Filled), null, null, 0L, composer, 48, 12)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // If the gate at the top of this lambda returns false, this is the only call made
                // apart from sourceInformation.
                composer.skipToGroupEnd()
            }
            Unit
        }
    ) as Function2<Composer, Int, Unit>

    /**
     * apiKeyLabel is the last of the three labels. Its text is the only one here that contains a
     * space.
     */
    val apiKeyLabel: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1329028164,
        false,
        { composer: Composer, changed: Int ->
            sourceInformation(composer, "C99@4482L15:AuthPanel.kt#elynlf")
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1329028164,
                        changed,
                        -1,
                        "com.dalberia.devcalls.desktop.features.request.ComposableSingletons\$AuthPanelKt.lambda\$1329028164.<anonymous> (AuthPanel.kt:99)"
                    )
                }
                // "API Key" is passed as is, with the same trailing arguments as the other two
                // labels.
                ah.a(
                    "API Key",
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
                // This skip path matches the others, so a caller sees the same skip behaviour from
                // all seven singletons.
                composer.skipToGroupEnd()
            }
            Unit
        }
    ) as Function2<Composer, Int, Unit>
}
