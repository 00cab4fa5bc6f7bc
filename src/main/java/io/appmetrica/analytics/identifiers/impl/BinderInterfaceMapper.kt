package io.appmetrica.analytics.identifiers.impl

import android.os.IBinder

// Turns a bound service's IBinder into its remote interface proxy.
internal class BinderInterfaceMapper : (IBinder) -> Any? {

    companion object {
        /**
         * Holds no state, so one shared instance serves every caller.
         */
        internal val instance: BinderInterfaceMapper = BinderInterfaceMapper()
    }

    override fun invoke(binder: IBinder): Any? {
        // The result is untyped; callers cast it to the interface they expect.
        return InterfaceConverter.Converter.asInterface(binder)
    }
}
