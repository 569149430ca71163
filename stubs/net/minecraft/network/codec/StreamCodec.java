// Stand-in for Minecraft's StreamCodec: only what Iso's Weaponary calls.
package net.minecraft.network.codec;
import java.util.function.*;
public interface StreamCodec<B, V> {
  V decode(B buffer);
  void encode(B buffer, V value);
  static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
    return new StreamCodec<>() { public V decode(B b) { return decoder.apply(b); } public void encode(B b, V v) { encoder.accept(b, v); } };
  }
  static <B, V> StreamCodec<B, V> unit(V value) { return of((b, v) -> { if (!v.equals(value)) throw new IllegalStateException("Can't encode '" + v + "', expected '" + value + "'"); }, b -> value); }
  // Fields are written in order and read back in order (Java evaluates arguments left to right).
  static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<B, T1> c1, Function<C, T1> g1, Function<T1, C> f) { return of((b, v) -> c1.encode(b, g1.apply(v)), b -> f.apply(c1.decode(b))); }
  static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<B, T1> c1, Function<C, T1> g1, StreamCodec<B, T2> c2, Function<C, T2> g2, BiFunction<T1, T2, C> f) {
    return of((b, v) -> { c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); }, b -> f.apply(c1.decode(b), c2.decode(b)));
  }
  static <B, C, T1, T2, T3> StreamCodec<B, C> composite(StreamCodec<B, T1> c1, Function<C, T1> g1, StreamCodec<B, T2> c2, Function<C, T2> g2,
      StreamCodec<B, T3> c3, Function<C, T3> g3, F3<T1, T2, T3, C> f) {
    return of((b, v) -> { c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); c3.encode(b, g3.apply(v)); }, b -> f.apply(c1.decode(b), c2.decode(b), c3.decode(b)));
  }
  static <B, C, T1, T2, T3, T4> StreamCodec<B, C> composite(StreamCodec<B, T1> c1, Function<C, T1> g1, StreamCodec<B, T2> c2, Function<C, T2> g2,
      StreamCodec<B, T3> c3, Function<C, T3> g3, StreamCodec<B, T4> c4, Function<C, T4> g4, F4<T1, T2, T3, T4, C> f) {
    return of((b, v) -> { c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); c3.encode(b, g3.apply(v)); c4.encode(b, g4.apply(v)); },
        b -> f.apply(c1.decode(b), c2.decode(b), c3.decode(b), c4.decode(b)));
  }
  static <B, C, T1, T2, T3, T4, T5> StreamCodec<B, C> composite(StreamCodec<B, T1> c1, Function<C, T1> g1, StreamCodec<B, T2> c2, Function<C, T2> g2,
      StreamCodec<B, T3> c3, Function<C, T3> g3, StreamCodec<B, T4> c4, Function<C, T4> g4, StreamCodec<B, T5> c5, Function<C, T5> g5, F5<T1, T2, T3, T4, T5, C> f) {
    return of((b, v) -> { c1.encode(b, g1.apply(v)); c2.encode(b, g2.apply(v)); c3.encode(b, g3.apply(v)); c4.encode(b, g4.apply(v)); c5.encode(b, g5.apply(v)); },
        b -> f.apply(c1.decode(b), c2.decode(b), c3.decode(b), c4.decode(b), c5.decode(b)));
  }
  interface F3<A, B, C, R> { R apply(A a, B b, C c); } // DataFixerUpper's Function3..5, flattened
  interface F4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }
  interface F5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }
}
