// Stand-in for DataFixerUpper's MapCodec: only what Iso's Weaponary calls.
package com.mojang.serialization;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import java.util.function.Function;
public abstract class MapCodec<A> {
  /**
   * Takes the fields as a plain Java map, where DataFixerUpper's MapCodec decodes from a MapLike
   * view of them.
   */
  public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);
  public abstract <T> DataResult<Map<String, T>> encode(A value, DynamicOps<T> ops, Map<String, T> prefix);
  public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(getter, this); }
  public Codec<A> codec() {
    MapCodec<A> self = this;
    return new Codec<>() {
      public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return self.encode(value, ops, new LinkedHashMap<>()).map(ops::createMap); }
      public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return ops.getMap(input).flatMap(m -> self.decode(ops, m)); }
    };
  }
  public static <A> MapCodec<A> unit(A value) {
    return new MapCodec<>() {
      public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> in) { return DataResult.success(value); }
      public <T> DataResult<Map<String, T>> encode(A v, DynamicOps<T> ops, Map<String, T> out) { return DataResult.success(out); }
    };
  }
}
