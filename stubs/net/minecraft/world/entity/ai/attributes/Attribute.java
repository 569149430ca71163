// Stand-in for Minecraft's Attribute (flattened with RangedAttribute): only what Iso's Weaponary calls.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId; private final double defaultValue, min, max;
    public Attribute(String descriptionId, double defaultValue, double min, double max) { this.descriptionId = descriptionId; this.defaultValue = defaultValue; this.min = min; this.max = max; }
    public String getDescriptionId() { return descriptionId; }
    public double getDefaultValue() { return defaultValue; }
    public double sanitizeValue(double value) { return Double.isNaN(value) ? min : Math.clamp(value, min, max); }
}
