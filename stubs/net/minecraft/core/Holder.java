// Stand-in for Minecraft 1.20.1's Holder: only the members this mod calls.
package net.minecraft.core;

@FunctionalInterface
public interface Holder<T> {
    T m_203334_();
}
