// Stand-in for DataFixerUpper's Codec: only what Iso's Weaponary calls.
package com.mojang.serialization;
import java.util.*;
import java.util.function.Function;
public interface Codec<A> {
  <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);
  <T> DataResult<A> parse(DynamicOps<T> ops, T input);
  static Codec<Integer> intRange(int min, int max) {
    Function<Integer, DataResult<Integer>> check = v -> v >= min && v <= max ? DataResult.success(v) : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]");
    return new Codec<>() {
      public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer v) { return check.apply(v).map(ops::createNumeric); }
      public <T> DataResult<Integer> parse(DynamicOps<T> ops, T in) { return ops.getNumberValue(in).flatMap(n -> check.apply(n.intValue())); }
    };
  }
  default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
    Codec<A> self = this;
    return new Codec<>() {
      public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S v) { return self.encodeStart(ops, from.apply(v)); }
      public <T> DataResult<S> parse(DynamicOps<T> ops, T in) { return self.parse(ops, in).map(to); }
    };
  }
  /**
   * Stops at the first element that fails, unlike DataFixerUpper's list codec, which goes on and
   * keeps a partial result.
   */
  default Codec<List<A>> listOf() {
    Codec<A> self = this;
    return new Codec<>() {
      public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> list) {
        List<T> out = new ArrayList<>();
        for (A a : list) { DataResult<T> r = self.encodeStart(ops, a); if (r.errorMessage().isPresent()) return r; out.add(r.getOrThrow()); }
        return DataResult.success(ops.createList(out.stream()));
      }
      public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T in) {
        return ops.getStream(in).flatMap(s -> { List<A> out = new ArrayList<>(); for (T t : s.toList()) { DataResult<A> r = self.parse(ops, t); if (r.errorMessage().isPresent()) return r.map(List::of); out.add(r.getOrThrow()); } return DataResult.success(out); });
      }
    };
  }
  default MapCodec<A> fieldOf(String name) {
    Codec<A> self = this;
    return new MapCodec<>() {
      public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> in) { return in.containsKey(name) ? self.parse(ops, in.get(name)) : DataResult.error(() -> "No key " + name + " in " + in); }
      public <T> DataResult<Map<String, T>> encode(A value, DynamicOps<T> ops, Map<String, T> out) { return self.encodeStart(ops, value).map(t -> { out.put(name, t); return out; }); }
    };
  }
}
