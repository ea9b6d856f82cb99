// Stand-in for Forge 47 (Minecraft 1.20.1), not the real class: only what RalmeTro calls, under the same names.
package net.minecraftforge.server.permission.events;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.server.permission.nodes.PermissionNode;

public class PermissionGatherEvent extends Event {
    /** Posted on the Forge bus so that mods add the permission nodes they query. */
    public static class Nodes extends PermissionGatherEvent {
        private final List<PermissionNode<?>> nodes = new ArrayList<>();

        public void addNodes(PermissionNode<?>... nodes) {
            this.nodes.addAll(List.of(nodes));
        }

        public Collection<PermissionNode<?>> getNodes() {
            return nodes;
        }
    }
}
