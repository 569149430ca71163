// Stand-in for DataFixerUpper's Products: only what Iso's Weaponary calls.
package com.mojang.datafixers;
import com.mojang.datafixers.kinds.*;
public interface Products {
  record P1<F, T1>(App<F, T1> t1) {
    public <R> App<F, R> apply(Applicative<F, ?> instance, java.util.function.Function<T1, R> f) { return instance.map(f, t1); }
  }
}
