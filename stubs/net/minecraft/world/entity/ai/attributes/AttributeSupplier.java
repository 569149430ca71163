// Stand-in for Minecraft's AttributeSupplier: only what Iso's Weaponary calls.
package net.minecraft.world.entity.ai.attributes;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> base;
    AttributeSupplier(Map<Holder<Attribute>, Double> base) { this.base = Map.copyOf(base); }
    private double get(Holder<Attribute> attribute) {
        Double v = base.get(attribute);
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + attribute.getRegisteredName());
        return v;
    }
    public double getValue(Holder<Attribute> attribute) { return attribute.value().sanitizeValue(get(attribute)); }
    public boolean hasAttribute(Holder<Attribute> attribute) { return base.containsKey(attribute); }
    public AttributeInstance createInstance(Holder<Attribute> attribute) { Double v = base.get(attribute); return v == null ? null : new AttributeInstance(attribute, v); }
    public static Builder builder() { return new Builder(); }
    public static class Builder {
        private final Map<Holder<Attribute>, Double> base = new HashMap<>();
        public Builder add(Holder<Attribute> attribute) { return add(attribute, attribute.value().getDefaultValue()); }
        public Builder add(Holder<Attribute> attribute, double value) { base.put(attribute, value); return this; }
        public AttributeSupplier build() { return new AttributeSupplier(base); }
    }
}
