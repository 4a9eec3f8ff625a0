// Stand-in for the renamed Compose lambda factory: it hands back the lambda it is given.
package androidx.compose.d.d

object d {
    fun a(key: Int, tracked: Boolean, block: Any): Any = block
}
