// Example host, a stand-in for Minecraft and Forge: loads the mod as Forge would, starts a server in a
// folder with players online (the first sits at the one client) and runs console lines (see the README).
package host;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent.Phase;
import net.minecraftforge.event.TickEvent.PlayerTickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.velvolin.CTUtility;
import org.velvolin.network.ScaleLimiter;
import org.velvolin.util.Whitelist;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

public class ExampleHost {
    MinecraftServer server;
    CommandDispatcher<CommandSourceStack> dispatcher;

    public ExampleHost() {
        var modBus = FMLJavaModLoadingContext.get().getModEventBus();
        new CTUtility();
        // Subscribers are registered by hand from a fixed list here, unlike Forge, which finds
        // @Mod.EventBusSubscriber classes by scanning.
        for (Class<?> subscriber : List.of(CTUtility.ServerEvents.class, CTUtility.ClientModEvents.class, ScaleLimiter.class)) {
            Mod.EventBusSubscriber.Bus bus = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus();
            (bus == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        // These events are posted in sequence on this thread; Forge dispatches its parallel
        // lifecycle events across mods concurrently.
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent());
    }

    public void start(File folder, String... names) {
        Minecraft.m_91087_().m_91152_(null);
        server = new MinecraftServer(folder);
        new File(folder, "config").mkdirs();
        for (String name : names) {
            UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
            server.players.add(new ServerPlayer(new GameProfile(id, name)));
        }
        // The client's player wraps the first server player directly, with no network between
        // them, unlike Minecraft.
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(server.players.get(0));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        dispatcher = new CommandDispatcher<>();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public void run(String line) {
        String[] words = line.trim().split(" +");
        Screen screen = Minecraft.m_91087_().screen;
        try {
            switch (line.startsWith("/") ? "/" : words[0]) {
                case "/" -> dispatcher.execute(line.substring(1), new CommandSourceStack(server, 4));
                case "type" -> {
                    EditBox box = widget(screen, EditBox.class, null);
                    box.m_94144_(box.m_94155_() + words[1]);
                }
                case "click" -> widget(screen, Button.class, words[1]).press();
                case "esc" -> {
                    if (screen != null && screen.m_6913_()) screen.m_7379_();
                }
                case "tick" -> {
                    for (ServerPlayer player : server.players) {
                        // START and END are posted back to back with no player update between
                        // them, unlike Forge, which wraps each player's real tick with them.
                        MinecraftForge.EVENT_BUS.post(new PlayerTickEvent(Phase.START, player));
                        MinecraftForge.EVENT_BUS.post(new PlayerTickEvent(Phase.END, player));
                    }
                }
                case "scale" -> {
                    ScaleData data = ScaleTypes.BASE.getScaleData(server.getPlayer(words[1]));
                    if (words.length > 2) data.setScale(Float.parseFloat(words[2]));
                    else System.out.println(words[1] + " scale: " + data.getScale());
                }
                case "whitelist" -> System.out.println("whitelist loaded: " + Whitelist.isLoaded() + ", allowed: " + Whitelist.isAllowedClient());
                default -> System.out.println("Unknown line: " + line);
            }
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        } catch (RuntimeException e) {
            System.out.println("Error: " + e);
        }
    }

    private static <T> T widget(Screen screen, Class<T> type, String label) {
        for (Object w : screen.children) {
            if (type.isInstance(w) && (label == null || w instanceof Button b && b.message().getString().equals(label))) return type.cast(w);
        }
        throw new IllegalStateException("no such widget");
    }

    public static void main(String[] args) {
        ExampleHost host = new ExampleHost();
        host.start(new File(args[0]), Arrays.copyOfRange(args, 1, args.length));
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            if (!line.isBlank()) host.run(line);
        }
    }
}
