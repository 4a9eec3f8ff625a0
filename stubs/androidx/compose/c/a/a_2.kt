// Stand-in for the renamed icon set holders (`a_2.c.a`, `a_2.a.b.a`) that the icon functions take.
package androidx.compose.c.a

object a_2 {
    object c {
        val a = Any()
    }

    object a {
        object b {
            val a = Any()
        }
    }
}
