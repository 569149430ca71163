// Stand-in for DataFixerUpper's JsonOps (Gson's trees): only what Iso's Weaponary's data needs.
package com.mojang.serialization;
import com.google.gson.*;
import java.util.Map;
import java.util.stream.Stream;
public final class JsonOps implements DynamicOps<JsonElement> {
  public static final JsonOps INSTANCE = new JsonOps();
  public JsonElement createNumeric(Number n) { return new JsonPrimitive(n); }
  public JsonElement createList(Stream<JsonElement> values) { JsonArray a = new JsonArray(); values.forEach(a::add); return a; }
  public JsonElement createMap(Map<String, JsonElement> map) { JsonObject o = new JsonObject(); map.forEach(o::add); return o; }
  /**
   * Booleans are rejected here; DataFixerUpper's JsonOps reads them as 1 and 0.
   */
  public DataResult<Number> getNumberValue(JsonElement e) { return e instanceof JsonPrimitive p && p.isNumber() ? DataResult.success(p.getAsNumber()) : DataResult.error(() -> "Not a number: " + e); }
  public DataResult<String> getStringValue(JsonElement e) { return e instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + e); }
  public DataResult<Stream<JsonElement>> getStream(JsonElement e) { return e instanceof JsonArray a ? DataResult.success(a.asList().stream()) : DataResult.error(() -> "Not a list: " + e); }
  public DataResult<Map<String, JsonElement>> getMap(JsonElement e) { return e instanceof JsonObject o ? DataResult.success(o.asMap()) : DataResult.error(() -> "Not a map: " + e); }
}
