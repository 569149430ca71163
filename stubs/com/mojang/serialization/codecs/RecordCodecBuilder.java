// Stand-in for DataFixerUpper's RecordCodecBuilder: only what Iso's Weaponary calls.
package com.mojang.serialization.codecs;
import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.*;
import com.mojang.serialization.*;
import java.util.Map;
import java.util.function.Function;
// A field of a record (its getter and codec), or the whole record once built from its fields.
@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
  public static final class Mu<O> {}
  private final Function<O, F> getter; private final MapCodec<F> codec;
  public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }
  public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) { return ((RecordCodecBuilder<O, O>) builder.apply(new Instance<>())).codec; }
  public static final class Instance<O> implements Applicative<Mu<O>, Instance.Mu<O>> {
    public static final class Mu<O> {}
    /**
     * Groups a single field only, while the real Instance offers group overloads for up to sixteen
     * fields.
     */
    public <T1> Products.P1<RecordCodecBuilder.Mu<O>, T1> group(App<RecordCodecBuilder.Mu<O>, T1> t1) { return new Products.P1<>(t1); }
    public <T1, R> App<RecordCodecBuilder.Mu<O>, R> map(Function<T1, R> f, App<RecordCodecBuilder.Mu<O>, T1> t1) {
      RecordCodecBuilder<O, T1> field = (RecordCodecBuilder<O, T1>) t1;
      return new RecordCodecBuilder<>(o -> (R) o, new MapCodec<R>() {
        public <T> DataResult<R> decode(DynamicOps<T> ops, Map<String, T> in) { return field.codec.decode(ops, in).map(f); }
        public <T> DataResult<Map<String, T>> encode(R value, DynamicOps<T> ops, Map<String, T> out) { return field.codec.encode(field.getter.apply((O) value), ops, out); }
      });
    }
  }
}
