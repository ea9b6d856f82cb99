// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;

/**
 * The client: its window, the current screen, the local player and level, and the work queued for
 * its main thread.
 */
public class Minecraft {
    private static Minecraft instance;

    private final Window window = new Window();
    public final Font f_91062_ = new Font();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public Screen f_91080_;
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_ = new ClientLevel();
    private final Queue<Runnable> pendingTasks = new ArrayDeque<>();

    public static Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    /** Queues work for the main thread; it runs once the task at hand is done. */
    public void execute(Runnable task) {
        pendingTasks.add(task);
    }

    /** The main thread's turn: runs the queued work, and any work queued meanwhile. */
    public void runAllTasks() {
        Runnable task;
        while ((task = pendingTasks.poll()) != null) {
            task.run();
        }
    }

    public Window m_91268_() {
        return window;
    }

    /** Replaces the current screen and initialises the new one at the window's GUI size. */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null) {
            f_91080_.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    public ClientPacketListener m_91403_() {
        return f_91074_ == null ? null : f_91074_.f_108617_;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }
}
