// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/** 36 slots, the selected one being the main hand, and the off hand beside them. */
public class Inventory {
    private final List<ItemStack> items = new ArrayList<>();
    ItemStack offhand = ItemStack.f_41583_;
    public int f_35977_ = 0;

    public Inventory() {
        for (int i = 0; i < 36; i++) {
            items.add(ItemStack.f_41583_);
        }
    }

    public int m_6643_() {
        return items.size();
    }

    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    public ItemStack m_36056_() {
        return items.get(f_35977_);
    }

    /** Puts the stack into the first empty slot; false when every slot is taken. */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack);
                return true;
            }
        }
        return false;
    }
}
