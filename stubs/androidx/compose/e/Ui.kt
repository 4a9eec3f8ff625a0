// Stand-in for the renamed Compose UI classes that the singleton objects and OpenApiDocumentDialog call:
// the modifier `p`, the entry type `c`, `w.f.d` (a real Dp) and `v.a.t.a.e()` (a real FontWeight).
package androidx.compose.e

/** Stand-in modifier; [b] is the empty one. */
open class p {
    companion object b : p()
}
