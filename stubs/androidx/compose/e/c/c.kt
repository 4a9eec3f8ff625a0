// Stand-in for a renamed Compose UI entry type: only the test that `androidx.compose.e.c.a` calls.
package androidx.compose.e.c

interface c {
    fun a(): Boolean
}
