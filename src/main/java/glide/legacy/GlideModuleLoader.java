package glide.legacy;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class GlideModuleLoader {
    public static LegacyGlideModule instantiateModule(String str) {
        try {
            Class<?> cls = Class.forName(str);
            Object instance = cls;
            try {
                instance = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                if (instance instanceof LegacyGlideModule) {
                    return (LegacyGlideModule) instance;
                }
                throw new RuntimeException("Expected instanceof GlideModule, but found: " + instance);
            } catch (InstantiationException e) {
                throwInstantiationError(cls, e);
                throw null;
            } catch (IllegalAccessException e2) {
                throwInstantiationError(cls, e2);
                throw null;
            } catch (NoSuchMethodException e3) {
                throwInstantiationError(cls, e3);
                throw null;
            } catch (InvocationTargetException e4) {
                throwInstantiationError(cls, e4);
                throw null;
            }
        } catch (ClassNotFoundException e5) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e5);
        }
    }

    public static void throwInstantiationError(Class<?> cls, ReflectiveOperationException reflectiveOperationException) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, reflectiveOperationException);
    }
}
