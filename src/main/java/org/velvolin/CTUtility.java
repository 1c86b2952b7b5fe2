/*
 * Sets up the mod. The constructor hooks ScaleLimiter onto the Forge game bus and adds common and
 * client setup listeners to the mod bus. Common setup registers the network messages, and client
 * setup starts Whitelist.loadAsync. The nested ServerEvents class initialises ScaleDataManager
 * when the server starts and adds both /height command trees when commands are registered. Network
 * registration in common setup has to be done before SetScalePacket, ScaleDonePacket or
 * OpenGuiPacket can be sent.
 */
package org.velvolin;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.velvolin.network.ModMessages;
import org.velvolin.network.ScaleLimiter;
import org.velvolin.scaleadjuster.command.HeightCommand;
import org.velvolin.scaleadjuster.command.ScaleAdjustCommand;
import org.velvolin.scaleadjuster.pehkui.ScaleDataManager;
import org.velvolin.util.Whitelist;

@Mod("velvolin")
public class CTUtility {

    public static final String MODID = "velvolin";
    public static final Logger LOGGER = LogManager.getLogger();

    public CTUtility() {
        // Lifecycle setup events are posted on the mod bus, not on MinecraftForge.EVENT_BUS, so
        // the setup listeners are added here.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // 註冊事件總線
        MinecraftForge.EVENT_BUS.register(ScaleLimiter.class);

        // 註冊生命週期事件監聽器
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers the registration to the main thread after the parallel setup phase,
        // so building the channel does not run concurrently with other mods.
        event.enqueueWork(() -> {
            ModMessages.register();  // 註冊網路封包
            LOGGER.info("Scale Adjuster Mod - Network registered!");
        });
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        // Client 端的初始化代碼（如果需要）
        Whitelist.loadAsync();
    }

    // ========== 客戶端事件監聽器 ==========
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event) {
        }
    }

    // ========== 伺服器端事件監聽器 ==========
    @Mod.EventBusSubscriber(modid = MODID)
    public static class ServerEvents {

        /**
         * ScaleDataManager.init gets a value from the server that is starting, so it runs once per
         * server start, including each time a single-player world is opened.
         */
        @SubscribeEvent
        public static void onServerStart(ServerStartingEvent event) {
            // 伺服器啟動時初始化資料管理器
            ScaleDataManager.init(event.getServer().m_6237_());
            LOGGER.info("Scale data loaded!");
        }

        @SubscribeEvent
        public static void onCommandsRegister(RegisterCommandsEvent event) {
            // Both calls register a "height" literal, and Brigadier merges literals with the same
            // name, so gui, clear and set all end up under one /height node.
            ScaleAdjustCommand.register(event.getDispatcher());
            HeightCommand.register(event.getDispatcher());  // 註冊身高命令
            LOGGER.info("Scale Adjuster Commands registered!");
        }
    }
}
