/*
 * Declares four boolean permission nodes in the ralmetro namespace, an edit node and a root node
 * each for prava and military_ticket, and decides whether a player may edit either kind. The check
 * methods first accept a player for whom m_7500_() or m_20310_(2) is true. For a ServerPlayer they
 * then ask PermissionAPI for the edit node and fall back to the root node. onPermissionGather must
 * hand the nodes to Forge before PermissionAPI can resolve them.
 */
package com.ralmetro.permission;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.server.permission.PermissionAPI;
import net.minecraftforge.server.permission.events.PermissionGatherEvent;
import net.minecraftforge.server.permission.nodes.PermissionDynamicContextKey;
import net.minecraftforge.server.permission.nodes.PermissionNode;
import net.minecraftforge.server.permission.nodes.PermissionTypes;

public class ModPermissions {
    
    /**
     * Default resolver, used where a handler has no explicit value: true only for a non-null
     * player passing m_20310_(2) or m_7500_(), so a null player resolves false; no dynamic context
     * keys are attached.
     */
    public static final PermissionNode<Boolean> PRAVA_EDIT = new PermissionNode<>(
            "ralmetro",
            "prava.edit",
            PermissionTypes.BOOLEAN,
            (player, playerUUID, context) -> player != null && (player.m_20310_(2) || player.m_7500_()),
            new PermissionDynamicContextKey[]{}
    );
    
    
    /**
     * Same default as PRAVA_EDIT but a separate node, queried only when the edit node resolves
     * false.
     */
    public static final PermissionNode<Boolean> PRAVA_ROOT = new PermissionNode<>(
            "ralmetro",
            "prava",
            PermissionTypes.BOOLEAN,
            (player, playerUUID, context) -> player != null && (player.m_20310_(2) || player.m_7500_()),
            new PermissionDynamicContextKey[]{}
    );
    
    
    public static final PermissionNode<Boolean> MILITARY_TICKET_EDIT = new PermissionNode<>(
            "ralmetro",
            "military_ticket.edit",
            PermissionTypes.BOOLEAN,
            (player, playerUUID, context) -> player != null && (player.m_20310_(2) || player.m_7500_()),
            new PermissionDynamicContextKey[]{}
    );
    
    
    public static final PermissionNode<Boolean> MILITARY_TICKET_ROOT = new PermissionNode<>(
            "ralmetro",
            "military_ticket",
            PermissionTypes.BOOLEAN,
            (player, playerUUID, context) -> player != null && (player.m_20310_(2) || player.m_7500_()),
            new PermissionDynamicContextKey[]{}
    );
    
    
    /**
     * Every node queried below must be added here, since PermissionAPI rejects lookups of nodes
     * that were never gathered.
     */
    public static void onPermissionGather(PermissionGatherEvent.Nodes event) {
        event.addNodes(PRAVA_EDIT, PRAVA_ROOT, MILITARY_TICKET_EDIT, MILITARY_TICKET_ROOT);
    }

    
    /**
     * Returns true after the direct checks, or for a ServerPlayer when either PRAVA_EDIT or
     * PRAVA_ROOT resolves true; a null player gets false.
     */
    public static boolean hasPravaEditPermission(Player player) {
        if (player == null) return false;
        
        
        if (player.m_7500_() || player.m_20310_(2)) {
            return true;
        }
        
        
        // Only a ServerPlayer can be passed to PermissionAPI, so any other player failing the
        // direct checks reaches the final false.
        if (player instanceof ServerPlayer serverPlayer) {
            try {
                Boolean hasSpecificPermission = PermissionAPI.getPermission(
                    serverPlayer, 
                    PRAVA_EDIT 
                );
                // Unboxing throws if the handler returned null; the catch below turns that, like
                // any exception from either lookup, into false.
                if (hasSpecificPermission) {
                    return true;
                }
                
                // Holding the root node alone is enough, so either node grants the right.
                return PermissionAPI.getPermission(
                    serverPlayer,
                    PRAVA_ROOT 
                );
            } catch (Exception e) {
                return false;
            }
        }
        
        return false;
    }
    
    
    /**
     * Same steps as hasPravaEditPermission, with MILITARY_TICKET_EDIT then MILITARY_TICKET_ROOT.
     */
    public static boolean hasMilitaryTicketEditPermission(Player player) {
        if (player == null) return false;
        
        
        if (player.m_7500_() || player.m_20310_(2)) {
            return true;
        }
        
        if (player instanceof ServerPlayer serverPlayer) {
            try {
                
                Boolean hasSpecificPermission = PermissionAPI.getPermission(
                    serverPlayer,
                    MILITARY_TICKET_EDIT 
                );
                if (hasSpecificPermission) {
                    return true;
                }
                
                
                return PermissionAPI.getPermission(
                    serverPlayer,
                    MILITARY_TICKET_ROOT 
                );
            } catch (Exception e) {
                return false;
            }
        }
        
        return false;
    }
}
