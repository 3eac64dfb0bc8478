/*
 * Object pools that fall back to a Factory when empty. acquire asks the backing pool through a(),
 * and a null result makes the factory create a new object. release runs the resetter and hands the
 * object back through the pool's e(). For objects implementing Poolable, the boolean a on their
 * state holder is set false on acquire and true on release. createPool pairs a pool built from the
 * given int with a resetter that does nothing.
 */
package pool;

import android.util.Log;

public final class FactoryPools {
    public static final Resetter<Object> noOpResetter = new Resetter<Object>() {
        @Override
        public final void reset(Object obj) {
        }
    };

    public static FactoryPool createPool(int i, Factory factory) {
        return new FactoryPool(new S.d_2<>(i), factory, noOpResetter);
    }

    public static final class FactoryPool<T> {
        public final Factory<T> factory;
        public final S.d_2 pool;
        public final Resetter<T> resetter;

        public FactoryPool(S.d_2 synchronizedPool, Factory factory, Resetter resetter) {
            this.pool = synchronizedPool;
            this.factory = factory;
            this.resetter = resetter;
        }

        public final T acquire() {
            T t = (T) this.pool.a();
            if (t == null) {
                t = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    t.getClass().toString();
                }
            }
            if (t instanceof Poolable) {
                ((Poolable) t).getStateHolder().a = false;
            }
            return t;
        }

        public final boolean release(T t) {
            if (t instanceof Poolable) {
                ((Poolable) t).getStateHolder().a = true;
            }
            this.resetter.reset(t);
            // The boolean returned is whatever the backing pool's e reports for taking the object
            // back.
            return this.pool.e(t);
        }
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public interface Poolable {
        d_2.a_2 getStateHolder();
    }
}
