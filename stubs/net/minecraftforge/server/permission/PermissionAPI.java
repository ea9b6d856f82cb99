// Stand-in for Forge 47 (Minecraft 1.20.1), not the real class: only what RalmeTro calls, under the same names.
package net.minecraftforge.server.permission;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.server.permission.events.PermissionGatherEvent;
import net.minecraftforge.server.permission.nodes.PermissionDynamicContext;
import net.minecraftforge.server.permission.nodes.PermissionNode;

/**
 * The default permission handler: it knows the nodes gathered through PermissionGatherEvent.Nodes
 * and answers from each node's default resolver. Asking for any other node is an error.
 */
public final class PermissionAPI {
    private static final Set<PermissionNode<?>> registeredNodes = new LinkedHashSet<>();

    private PermissionAPI() {}

    /** Run by the server at start: posts the gather event and keeps the nodes it collects. */
    public static void initializePermissionAPI() {
        registeredNodes.clear();
        registeredNodes.addAll(MinecraftForge.EVENT_BUS.post(new PermissionGatherEvent.Nodes()).getNodes());
    }

    public static Collection<PermissionNode<?>> getRegisteredNodes() {
        return registeredNodes;
    }

    public static <T> T getPermission(ServerPlayer player, PermissionNode<T> node, PermissionDynamicContext<?>... context) {
        if (!registeredNodes.contains(node)) {
            throw new IllegalStateException("Attempted to query unregistered permission node " + node.getNodeName());
        }
        return node.getDefaultResolver().resolve(player, player.m_20148_(), context);
    }
}
