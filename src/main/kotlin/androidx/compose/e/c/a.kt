@file:Suppress("REDECLARATION")

package androidx.compose.e.c

open class a {

    /**
     * Returns the last entry for which [c.a] holds, or null if there is none.
     */
    protected fun a() = b.lastOrNull { it.a() }

    private val b = ArrayList<c>()
}
