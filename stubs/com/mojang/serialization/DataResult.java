// Stand-in for DataFixerUpper's DataResult: only what Iso's Weaponary calls.
package com.mojang.serialization;
import java.util.Optional;
import java.util.function.*;
/**
 * Unlike DataFixerUpper's, errors hold no partial result and read their message at once.
 */
public record DataResult<R>(R value, String message) {
  public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
  public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message.get()); }
  public Optional<String> errorMessage() { return Optional.ofNullable(message); }
  public R getOrThrow() { if (message != null) throw new IllegalStateException(message); return value; }
  public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return message == null ? success(f.apply(value)) : error(() -> message); }
  public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) { return message == null ? f.apply(value) : error(() -> message); }
}
