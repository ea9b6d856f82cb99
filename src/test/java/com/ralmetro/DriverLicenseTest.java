/*
 * Exercises the driver-licence item through the Game test helper. The tests bind a blank licence
 * to its user's passport, edit categories by left click with and without permission, and show a
 * licence to another player. They also check the held-arm pose and the hand rendering. Each test
 * makes fresh players, points the single client at one of them with Game.client, and inspects the
 * stack tag, the last chat message or the open screen.
 */
package com.ralmetro;

import static com.ralmetro.Game.click;
import static com.ralmetro.Game.screen;
import static com.ralmetro.Game.shown;
import static com.ralmetro.Game.stack;
import static com.ralmetro.Game.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.ralmetro.client.DriverLicenseClientExtensions;
import com.ralmetro.client.screen.DriverLicenseCategoryScreen;
import com.ralmetro.client.screen.DriverLicenseOfferDialogScreen;
import com.ralmetro.client.screen.DriverLicenseScreen;
import com.ralmetro.data.DriverLicenseData;
import com.ralmetro.item.DriverLicenseItem;
import com.ralmetro.item.ModItems;
import com.ralmetro.network.ModMessages;
import com.ralmetro.network.packet.UpdateDriverLicenseCategoriesPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class DriverLicenseTest {
    /**
     * Returns the text of the newest system message, or an empty string when none has arrived, so
     * the contains checks below fail instead of throwing on an empty list.
     */
    private static String lastMessage(ServerPlayer player) {
        List<?> messages = player.getSystemMessages();
        return messages.isEmpty() ? "" : player.getSystemMessages().get(messages.size() - 1).getString();
    }

    @Test
    void blankLicenceBindsToTheLatestPassportOnlyAndOpens() {
        ServerPlayer player = Game.player();
        Game.client(player);
        ItemStack licence = stack(ModItems.PRAVA, 1);
        // Without a passport the use is refused: the stack gets no tag and no screen opens.
        use(player, licence);
        assertTrue(lastMessage(player).contains("сначала оформите паспорт"));
        assertFalse(licence.m_41782_());
        assertNull(screen());

        // After issuing a passport with signature Подпись, the licence has data to copy: last name
        // Иванов from the form that Game fills in, the signature, and the player's profile name as
        // owner nick.
        Game.issuePassport(player, "Подпись");
        Game.client(player);
        use(player, licence);
        DriverLicenseData data = DriverLicenseData.fromNbt(licence.m_41783_());
        assertEquals(List.of("Иванов", "Подпись", player.m_36316_().getName()), List.of(data.getLastName(), data.getSignature(), data.getOwnerNick()));
        // The display name embeds the category string, so a licence with B, B1, M shows as
        // Водительское удостоверение (B, B1, M).
        assertEquals("Водительское удостоверение (" + data.getCategories() + ")", licence.m_41786_().getString());
        assertInstanceOf(DriverLicenseScreen.class, screen());
        assertTrue(shown().contains("Иванов"));

        // Overwriting the stored signature checks that reopening by the bound owner refreshes it
        // from the passport back to Подпись.
        licence.m_41783_().m_128359_("Signature", "Старая");
        use(player, licence);
        assertEquals("Подпись", DriverLicenseData.fromNbt(licence.m_41783_()).getSignature());

        // A second player with their own passport uses the bound licence, and the signature stays
        // the first owner's, so binding takes place only once.
        ServerPlayer other = Game.player();
        Game.issuePassport(other, "Чужая");
        Game.client(other);
        use(other, licence);
        assertEquals("Подпись", DriverLicenseData.fromNbt(licence.m_41783_()).getSignature());
    }

    @Test
    void permittedLeftClickSetsTheChosenCategories() {
        ServerPlayer player = Game.player();
        // Creative mode grants the edit permission checked in LoadTest, which is what lets a left
        // click open the category screen.
        player.setCreative(true);
        Game.client(player);
        // A preset licence already carries the categories B, B1, M in its tag.
        ItemStack licence = DriverLicenseItem.createPreset("B, B1, M");
        player.m_21008_(InteractionHand.MAIN_HAND, licence);
        Game.post(new PlayerInteractEvent.LeftClickEmpty(Minecraft.m_91087_().f_91074_));
        assertInstanceOf(DriverLicenseCategoryScreen.class, screen());
        click("] C");
        // The clicks toggle: C is added and B1 removed, so B, B1, M becomes B, C, M. The saved
        // string lists B before C and M last, whatever order the clicks came in.
        click("] B1");
        click("Сохранить");
        assertEquals("B, C, M", licence.m_41783_().m_128461_("Categories"));
        assertTrue(lastMessage(player).contains("обновлены"));

        Game.client(player);
        // Left-clicking a block or attacking an entity with the licence in hand is cancelled and
        // opens the same screen, so the click does not reach the world.
        assertTrue(Game.post(new PlayerInteractEvent.LeftClickBlock(player)).isCanceled());
        assertInstanceOf(DriverLicenseCategoryScreen.class, screen());
        Game.client(player);
        assertTrue(Game.post(new AttackEntityEvent(player, Game.player())).isCanceled());
        assertInstanceOf(DriverLicenseCategoryScreen.class, screen());
    }

    @Test
    void playerWithoutPermissionCannotSetCategories() {
        ServerPlayer player = Game.player();
        Game.client(player);
        ItemStack licence = DriverLicenseItem.createPreset("B");
        player.m_21008_(InteractionHand.MAIN_HAND, licence);
        // Without permission an entity attack is still cancelled, but a block click is not, and an
        // empty-air click opens nothing.
        assertTrue(Game.post(new AttackEntityEvent(player, Game.player())).isCanceled());
        assertFalse(Game.post(new PlayerInteractEvent.LeftClickBlock(player)).isCanceled());
        Game.post(new PlayerInteractEvent.LeftClickEmpty(Minecraft.m_91087_().f_91074_));
        assertNull(screen());

        // Sending the update packet straight to the server does not get past the permission check:
        // categories stay B and the player is told they have no rights.
        ModMessages.sendToServer(new UpdateDriverLicenseCategoriesPacket(true, "A"));
        assertEquals("B", licence.m_41783_().m_128461_("Categories"));
        assertTrue(lastMessage(player).contains("нет прав"));
    }

    @Test
    void shownLicenceOpensItsCard() {
        ServerPlayer owner = Game.player();
        ServerPlayer target = Game.player();
        Game.client(target);
        // Game.show stands for a shift + right click on the target, and the target's client first
        // sees an offer dialog, not the card.
        Game.show(owner, DriverLicenseItem.createPreset("C, C1"), target);
        assertInstanceOf(DriverLicenseOfferDialogScreen.class, screen());
        click("Осмотреть");
        assertInstanceOf(DriverLicenseScreen.class, screen());
        // The preset's card draws the word ОБРАЗЕЦ, which this check relies on.
        assertTrue(shown().contains("ОБРАЗЕЦ"));

        Game.client(target);
        Game.show(owner, DriverLicenseItem.createPreset("C, C1"), target);
        click("Отказать");
        assertNull(screen());
        // A blank licence of a holder without a passport is not shown.
        Game.show(owner, stack(ModItems.PRAVA, 1), target);
        assertNull(screen());

        // With a licence screen already open, a new offer leaves it in place instead of replacing
        // it with the offer dialog.
        Minecraft.m_91087_().m_91152_(new DriverLicenseScreen(new DriverLicenseData(), true));
        Game.show(owner, DriverLicenseItem.createPreset("C, C1"), target);
        assertInstanceOf(DriverLicenseScreen.class, screen());
    }

    @Test
    void heldLicenceHoldsTheArmForwardAndDrawsTheCardInHand() {
        ServerPlayer player = Game.player();
        Game.client(player);
        ItemStack licence = DriverLicenseItem.createPreset("B");
        HumanoidModel.ArmPose pose = IClientItemExtensions.of(licence.m_41720_()).getArmPose(player, InteractionHand.MAIN_HAND, licence);
        // Holding the licence selects PROFFER_ARM_POSE from the item's client extensions.
        assertSame(DriverLicenseClientExtensions.PROFFER_ARM_POSE, pose);
        HumanoidModel model = new HumanoidModel();
        // Nonzero angles are set first so the checks show what applyTransform overwrites.
        // f_102812_.f_104203_ becomes -π/2 + 0.15 ≈ -1.4208 and f_102812_.f_104204_ becomes 0.
        model.f_102808_.f_104203_ = 0.5F;
        model.f_102812_.f_104204_ = 1.0F;
        pose.applyTransform(model, player, HumanoidArm.LEFT);
        assertEquals(-Math.PI / 2 + 0.15, model.f_102812_.f_104203_, 1e-5);
        assertEquals(0.0F, model.f_102812_.f_104204_);

        PoseStack poseStack = new PoseStack();
        RenderHandEvent event = new RenderHandEvent(InteractionHand.OFF_HAND, poseStack, null, 0, 0.5F, 0.2F, licence);
        // Drawing the licence in the off hand cancels the normal hand render, and m_85851_ still
        // holds on the pose stack afterwards.
        assertTrue(MinecraftForge.EVENT_BUS.post(event).isCanceled());
        assertTrue(poseStack.m_85851_());
        RenderHandEvent other = new RenderHandEvent(InteractionHand.MAIN_HAND, poseStack, null, 0, 0F, 0F, stack(ModItems.PASSPORT, 1));
        // A passport in hand is not cancelled, so only the licence takes over hand rendering.
        assertFalse(MinecraftForge.EVENT_BUS.post(other).isCanceled());
    }
}
