// Stand-in for Minecraft's command registry access: only passed through.
package net.minecraft;

public interface class_7157 {
}
