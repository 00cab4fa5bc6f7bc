// Stand-in for AndroidX's Fragment, which no registry reached here serves as a jar.
package androidx.fragment.app

/**
 * Empty here, unlike AndroidX's Fragment, which has lifecycle callbacks.
 */
open class Fragment
