// Stand-in for DataFixerUpper's App (a type applied to a kind): only what Iso's Weaponary calls.
package com.mojang.datafixers.kinds;
public interface App<F, A> {}
