// Stand-in for Forge 47 (Minecraft 1.20.1), not the real class: only what RalmeTro calls, under the same names.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game-event bus. */
    public static final IEventBus EVENT_BUS = new EventBus();
}
