// Stand-in for AndroidX's fragment base class, which no registry reached here serves.
package androidx.fragment.app

open class f_2
