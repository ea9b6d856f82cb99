// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.client.model.geom;

/** A model part keeps its rotations. */
public class ModelPart {
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
}
