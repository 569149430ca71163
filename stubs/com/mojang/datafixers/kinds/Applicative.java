// Stand-in for DataFixerUpper's Applicative: only what Iso's Weaponary calls.
package com.mojang.datafixers.kinds;
public interface Applicative<F, Mu> {
  <T1, R> App<F, R> map(java.util.function.Function<T1, R> function, App<F, T1> t1);
}
