// Stand-in for Minecraft's position vector (x, y, z), in its intermediary name.
package net.minecraft;

public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    /** Straight-line distance to another position. */
    public double method_1022(class_243 other) {
        double dx = field_1352 - other.field_1352;
        double dy = field_1351 - other.field_1351;
        double dz = field_1350 - other.field_1350;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
