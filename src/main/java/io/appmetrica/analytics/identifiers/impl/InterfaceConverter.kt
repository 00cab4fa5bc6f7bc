/*
 * Binder interface lookup: asInterface returns the object registered under the descriptor when the
 * binder is local. Otherwise it wraps the binder in Proxy, whose asBinder hands back that same
 * binder.
 */
package io.appmetrica.analytics.identifiers.impl

import android.os.IBinder
import android.os.IInterface

internal interface InterfaceConverter : IInterface {

    object Converter {
        private const val DESCRIPTOR = "io.appmetrica.analytics.identifiers.impl.InterfaceConverter"

        @JvmStatic
        fun asInterface(binder: IBinder): InterfaceConverter {
            // A local object that is not an InterfaceConverter also falls back to Proxy because of
            // the as? cast.
            return binder.queryLocalInterface(DESCRIPTOR) as? InterfaceConverter ?: Proxy(binder)
        }
    }

    class Proxy(private val binder: IBinder) : InterfaceConverter {
        override fun asBinder() = binder
    }
}
