/*
 * End-to-end tests that drive the mod through ExampleHost: console lines go in through host.run,
 * and everything printed goes to one shared buffer that is matched against expected text. The
 * first test to run loads the mod once for the whole class, after pointing the whitelist URL at a
 * local HTTP server whose answer the tests change through served. Before every test the server
 * restarts in a fresh temporary folder with Steve at the client.
 */
package host;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.sun.net.httpserver.HttpServer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent.Phase;
import net.minecraftforge.event.TickEvent.PlayerTickEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.velvolin.client.screen.ScaleAdjusterScreen;
import org.velvolin.scaleadjuster.pehkui.ScaleCalculator;
import org.velvolin.scaleadjuster.pehkui.ScaleDataManager;
import org.velvolin.util.Whitelist;

import virtuoel.pehkui.api.ScaleTypes;

class VelvolinTest {
    /**
     * System.out is redirected here in start; run hands back and empties whatever has piled up
     * since its last call.
     */
    static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    static final AtomicInteger FETCHES = new AtomicInteger();
    /**
     * Body the local list server answers with; null makes it reply 500 with no body. It is
     * volatile because the HTTP thread reads it while tests write it.
     */
    static volatile String served = "  STEVE \nalex\n";
    static ExampleHost host;
    /**
     * Output and fetch count from mod loading, captured once so that j1 can check them whichever
     * test runs first.
     */
    static String boot;
    static int bootFetches;
    @TempDir
    File dir;
    String started;

    @BeforeEach
    void start() throws IOException, InterruptedException {
        if (host == null) {
            System.setOut(new PrintStream(OUT, true));
            HttpServer list = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            list.createContext("/", exchange -> {
                FETCHES.incrementAndGet();
                String body = served;
                exchange.sendResponseHeaders(body == null ? 500 : 200, body == null ? -1 : body.length());
                if (body != null) exchange.getResponseBody().write(body.getBytes());
                exchange.close();
            });
            list.start();
            // Port 0 made the OS pick a free port, which is read back here. The property is set
            // before the host exists so that the fetch j1 expects during loading reaches this
            // server.
            System.setProperty("velvolin.whitelist", "http://127.0.0.1:" + list.getAddress().getPort() + "/list");
            host = new ExampleHost();
            for (int i = 0; i < 250 && FETCHES.get() == 0; i++) Thread.sleep(20);
            bootFetches = FETCHES.get();
            boot = run();
        }
        host.start(dir, "Steve", "Alex");
        started = run();
    }

    static String run(String... lines) {
        for (String line : lines) host.run(line);
        String out = OUT.toString();
        OUT.reset();
        return out;
    }

    static void has(String out, String... parts) {
        for (String part : parts) assertTrue(out.contains(part), out);
    }

    /**
     * Requests a reload every 20 ms, up to 250 times (about 5 s), until the condition holds, and
     * fails if it still does not; callers poll because the reloads are not awaited here.
     */
    static void reloadUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Whitelist.reloadAsync();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    String saved() throws IOException {
        return Files.readString(new File(dir, "config/ms_complete_scale.json").toPath());
    }

    @Test
    void j1LoadsTheMod() {
        has(boot + started, "Network registered!", "Commands registered!");
        assertTrue(bootFetches > 0);
    }

    @Test
    void j2ServerStartMakesTheFile() throws IOException {
        has(started, "Scale data loaded!");
        assertEquals("[]", saved());
    }

    @Test
    void j3SetsHeight() {
        // 180 is above 179 and at most 184, so the table gives 1.08.
        has(run("/height set Steve 180", "scale Steve"), "Set Steve Height: 180 cm\nSteve scale: 1.08");
    }

    @Test
    void j4OpensTheScreenAtThePlayersClient() {
        has(run("/height gui Steve"), "pekhui.png at 71,15, 285x186", "Gui Opened height screen for Steve");
        assertInstanceOf(ScaleAdjusterScreen.class, Minecraft.m_91087_().screen);
    }

    @Test
    void j5ScreenConfirmsHeight() throws IOException {
        has(run("/height gui Steve", "type 175", "click Confirm", "scale Steve"), "Height: 175 cm Successfully resized",
                "Sending height: 175 cm\nScreen closed: Scale Screen\nSteve scale: 1.06");
        has(saved(), "\"name\": \"Steve\"");
    }

    @Test
    void j6ClearsOnePlayer() throws IOException {
        has(run("/height gui Steve", "type 175", "click Confirm", "/height clear Steve"), "Reset height data for Steve");
        assertEquals("[]", saved());
    }

    @Test
    void j7ClearsAllEvenWithAPlayerCalledAllplayer() throws IOException {
        host.start(dir, "Steve", "allplayer");
        has(run("/height gui Steve", "type 175", "click Confirm", "/height clear allplayer"), "All Height data has been Clear Now");
        assertEquals("[]", saved());
    }

    @Test
    void j8LimitsScaleEachTick() {
        has(run("scale Steve 50", "tick", "scale Steve"), "Steve scale: 20.0");
    }

    @Test
    void j9WhitelistMatchesTrimmedNamesInAnyCase() throws InterruptedException {
        // Served names are padded and upper-cased, and Steve is the client player, so a match
        // shows that names are trimmed and compared without regard to case.
        served = "  STEVE \nalex\n";
        reloadUntil(Whitelist::isAllowedClient);
        has(run("whitelist"), "loaded: true, allowed: true");
    }

    @Test
    void heightFollowsTheTableWithInclusiveUpperBounds() {
        // Each bound is the inclusive top of its row: bounds[i] maps to scales[i] and one more
        // maps to scales[i+1]. For example, 170 gives 1.03 and 171 gives 1.06, and height 0 gets
        // the lowest scale, 0.8.
        int[] bounds = {145, 150, 154, 159, 165, 170, 179, 184};
        float[] scales = {0.8f, 0.85f, 0.9f, 0.95f, 1.0f, 1.03f, 1.06f, 1.08f, 1.11f};
        assertEquals(0.8f, ScaleCalculator.calculateScale(0));
        for (int i = 0; i < bounds.length; i++) {
            assertEquals(scales[i], ScaleCalculator.calculateScale(bounds[i]));
            assertEquals(scales[i + 1], ScaleCalculator.calculateScale(bounds[i] + 1));
        }
    }

    @Test
    void commandsRefuseBadHeightsUnknownPlayersAndNonOperators() throws CommandSyntaxException {
        // 0 and 1000 fail the range check and Nobody is not online, so Steve stays at 1.0.
        has(run("/height set Steve 0", "/height set Steve 1000", "/height set Nobody 170", "scale Steve"),
                "found 0\n", "found 1000\nNo player was found\nSteve scale: 1.0\n");
        // At level 0 the dispatcher treats the height node as unknown; level 2 passes, and the
        // command returns 1.
        assertThrows(CommandSyntaxException.class, () -> host.dispatcher.execute("height set Steve 170", new CommandSourceStack(host.server, 0)));
        assertEquals(1, host.dispatcher.execute("height set Steve 170", new CommandSourceStack(host.server, 2)));
    }

    @Test
    void screenRefusesOutOfRangeInputAndStaysOpen() {
        // Each typed word is appended to the box text; the box must still be empty, so abc, 0 and
        // 1000 were each refused.
        run("/height gui Steve", "type abc", "type 0", "type 1000");
        Screen screen = Minecraft.m_91087_().screen;
        assertEquals("", ((EditBox) screen.children.get(0)).m_94155_());
        assertTrue(run("click Confirm", "esc").endsWith("Invalid number!\n"));
        assertSame(screen, Minecraft.m_91087_().screen);
        assertFalse(screen.m_7043_());
    }

    @Test
    void dataFileSurvivesARestartAndHoldsAPlayerOnce() throws IOException {
        run("/height gui Steve", "type 170", "click Confirm");
        // Restart in the same folder: Alex confirming twice must still leave only 2 entries,
        // Steve's and Alex's.
        host.start(dir, "Alex", "Steve");
        run("/height gui Alex", "type 170", "click Confirm", "/height gui Alex", "type 170", "click Confirm");
        assertEquals(2, ScaleDataManager.getCount());
        File file = new File(dir, "config/ms_complete_scale.json");
        // Invalid JSON written between starts must be moved aside, unchanged, as a .bad file when
        // the next server starts.
        Files.writeString(file.toPath(), "[{");
        host.start(dir, "Steve");
        assertEquals("[{", Files.readString(new File(file + ".bad").toPath()));
    }

    @Test
    void limiterClampsBelowZeroOnlyForServerPlayersAtTheEndOfATick() {
        has(run("scale Steve -5", "tick", "scale Steve"), "Steve scale: 0.0");
        Player steve = host.server.getPlayer("Steve");
        Player client = Minecraft.m_91087_().f_91074_;
        run("scale Steve 50");
        // A START tick on a server player and an END tick on the client player must both leave 50
        // untouched; only the earlier server END tick clamped -5 to 0.0.
        ScaleTypes.BASE.getScaleData(client).setScale(50);
        MinecraftForge.EVENT_BUS.post(new PlayerTickEvent(Phase.START, steve));
        MinecraftForge.EVENT_BUS.post(new PlayerTickEvent(Phase.END, client));
        assertEquals(50, ScaleTypes.BASE.getScaleData(steve).getScale());
        assertEquals(50, ScaleTypes.BASE.getScaleData(client).getScale());
    }

    @Test
    void whitelistDropsUnlistedNamesAndKeepsItsListWhenAFetchFails() throws InterruptedException {
        // Allow Steve, then make fetches fail. Once a failed fetch has happened and 300 ms have
        // passed, Steve must still be allowed, so a failure keeps the old list. A list of only
        // alex must then revoke him.
        served = "steve";
        reloadUntil(Whitelist::isAllowedClient);
        served = null;
        int before = FETCHES.get();
        reloadUntil(() -> FETCHES.get() > before);
        Thread.sleep(300);
        assertTrue(Whitelist.isAllowedClient());
        served = "alex";
        reloadUntil(() -> !Whitelist.isAllowedClient());
    }
}
