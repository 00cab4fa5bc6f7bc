/*
 * Checks BinderInterfaceMapper against fake binders made with a java.lang.reflect proxy. A binder
 * holding a local object must give back that object, and a remote binder must give an interface
 * whose asBinder is the binder itself.
 */
package io.appmetrica.analytics.identifiers.impl

import android.os.IBinder
import org.junit.Assert.assertSame
import org.junit.Test
import java.lang.reflect.Proxy

class BinderInterfaceMapperTest {
    /**
     * Every call returns the local object only when its first argument is InterfaceConverter's
     * class name, which equals DESCRIPTOR; otherwise it returns null.
     */
    private fun binder(local: Any?) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IBinder::class.java)) { _, _, args ->
        local.takeIf { args[0] == InterfaceConverter::class.java.name }
    } as IBinder

    @Test
    fun localBinderGivesItsOwnInterfaceAndRemoteOneAProxy() {
        val remote = binder(null)
        val local = InterfaceConverter.Proxy(remote)
        assertSame(local, BinderInterfaceMapper.instance(binder(local)))
        assertSame(remote, (BinderInterfaceMapper.instance(remote) as InterfaceConverter).asBinder())
    }
}
