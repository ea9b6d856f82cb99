// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.network.chat;

/** Text shown to players; only literal text is used. */
public interface Component {
    String getString();

    static Component m_237113_(String text) {
        return new Literal(text);
    }

    record Literal(String getString) implements Component {
        @Override
        public String toString() {
            return getString;
        }
    }
}
