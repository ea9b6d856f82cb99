// Stand-in for Forge 47 (Minecraft 1.20.1), not the real class: only what RalmeTro calls, under the same names.
package net.minecraftforge.eventbus.api;

/**
 * Base of every event. Dispatch, listener types and cancelling are handed on to the NeoForged
 * event bus; a cancelable event implements its ICancellableEvent.
 */
public class Event extends net.neoforged.bus.api.Event {
}
