// Stand-in for Minecraft's component type: a key of a component map.
package net.minecraft;

public final class class_9331<T> {
}
