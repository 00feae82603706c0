/*
 * Stand-in code: lets the stand-ins for the building and organization services implement only
 * the members their callers use. The contract's other methods throw UnsupportedOperationException.
 */
package com.obneria.foundation.stubs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

final class StandIns {

    private StandIns() {
    }

    /** The contract served by impl's public methods of the same name and parameters. */
    static <T> T partial(Class<T> contract, Object impl) {
        return contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[] { contract },
                (proxy, method, args) -> {
                    Method own;
                    try {
                        own = impl.getClass().getMethod(method.getName(), method.getParameterTypes());
                    } catch (NoSuchMethodException e) {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(impl, args);
                        }
                        throw new UnsupportedOperationException(contract.getSimpleName() + "." + method.getName()
                                + " is not served by its stand-in");
                    }
                    try {
                        return own.invoke(impl, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }));
    }
}
