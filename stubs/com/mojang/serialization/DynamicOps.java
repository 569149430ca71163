// Stand-in for DataFixerUpper's DynamicOps: only what Iso's Weaponary calls.
package com.mojang.serialization;
import java.util.Map;
import java.util.stream.Stream;
public interface DynamicOps<T> {
  T createNumeric(Number n);
  T createList(Stream<T> values);
  T createMap(Map<String, T> map);
  DataResult<Number> getNumberValue(T input);
  DataResult<String> getStringValue(T input);
  DataResult<Stream<T>> getStream(T input);
  DataResult<Map<String, T>> getMap(T input);
}
