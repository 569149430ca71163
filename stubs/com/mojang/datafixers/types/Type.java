// Stand-in for DataFixerUpper's Type (data fixing is not rebuilt): only what Iso's Weaponary calls.
package com.mojang.datafixers.types;
public abstract class Type<A> {}
