// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

/** An entity that joins its level when made, with an id, a UUID and the shift key state. */
public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final int id = ENTITY_COUNTER.incrementAndGet();
    private final Level level;
    protected UUID uuid = UUID.randomUUID();
    private boolean shiftKeyDown;

    protected Entity(Level level) {
        this.level = level;
        level.m_7967_(this);
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public String m_20149_() {
        return uuid.toString();
    }

    public Level m_9236_() {
        return level;
    }

    public abstract Component m_7755_();

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_20145_() {
        return false;
    }

    public boolean m_20310_(int level) {
        return false;
    }
}
