// Stand-in for Minecraft 1.20.1's Component: a translatable text, read back as its key.
package net.minecraft.network.chat;

public class Component {
    private final String key;

    private Component(String key) {
        this.key = key;
    }

    public static Component m_237115_(String key) {
        return new Component(key);
    }

    /** No language is loaded, so a translatable text reads as its key, as the game shows it then. */
    public String getString() {
        return key;
    }
}
