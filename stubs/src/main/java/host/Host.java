package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.suggestion.Suggestion;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2507;
import net.minecraft.class_2512;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2783;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5321;
import net.minecraft.class_5616;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_7157;
import net.minecraft.class_7225;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_827;
import net.minecraft.class_897;
import net.minecraft.server.MinecraftServer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;

/**
 * Stand-in for the game's singleplayer: one integrated server and one client on one game thread, one player
 * {@code Dev}, driven by text lines (standard input, or {@link #run} from tests). It prints what the player would
 * see ({@code [chat]}, {@code [actionbar]}, {@code [screen]}) and its own answers. Players' NBT (with the world they
 * are in) and each world's placed blocks and non-player entities are saved under the game folder on {@code quit} and
 * loaded at the next start.
 */
public final class Host {
    public static final String PLAYER_NAME = "Dev";
    private static final long TICK_NANOS = TimeUnit.MILLISECONDS.toNanos(50);
    private static final String END_OF_INPUT = "\u0000end";
    private static final String LINES = "/<command>, suggest, key, mouse, scroll, sneak, tp, spawn, give, use, useon, "
            + "attack, block, break, wait, hud, screen, click, state, groups, quit";
    private static final Map<String, String> USAGE = Map.ofEntries(
            Map.entry("suggest", "suggest <partial command line>"),
            Map.entry("key", "key <GLFW key name> [press|release|tap]"),
            Map.entry("mouse", "mouse <left|right|middle> [press|release|tap]"),
            Map.entry("scroll", "scroll <amount>"),
            Map.entry("sneak", "sneak on|off"),
            Map.entry("tp", "tp <x> <y> <z> [<yaw> <pitch>]"),
            Map.entry("spawn", "spawn <entity id> <x> <y> <z>"),
            Map.entry("give", "give <item id> [<count>]"),
            Map.entry("use", "use"),
            Map.entry("useon", "useon <x> <y> <z>"),
            Map.entry("attack", "attack <entity id>"),
            Map.entry("block", "block <block id> <x> <y> <z>"),
            Map.entry("break", "break <x> <y> <z>"),
            Map.entry("wait", "wait <ticks>"),
            Map.entry("hud", "hud"),
            Map.entry("screen", "screen"),
            Map.entry("click", "click <text>"),
            Map.entry("state", "state [<entity id>]"),
            Map.entry("groups", "groups"),
            Map.entry("quit", "quit"));

    private static class_310 client;
    private static Map<String, Integer> glfwConstants;
    private static Host current;

    private final Path gameDir;
    private final MinecraftServer server;
    private final class_3222 player;
    private final class_638 clientWorld;
    private final class_746 clientPlayer;
    private final StringBuilder captured = new StringBuilder();
    private long nextTick = System.nanoTime() + TICK_NANOS;
    private class_437 shownScreen;
    private boolean running = true;

    private Host(Path gameDir) {
        this.gameDir = gameDir;
        this.server = new MinecraftServer(gameDir);
        server.setServerThread(Thread.currentThread());
        for (class_5321<class_1937> key : dimensionKeys()) {
            server.addWorld(key);
        }
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().method_9235(), new class_7157() {
        }, class_2170.class_5364.field_25421);
        for (class_3218 world : server.method_3738()) {
            loadWorld(world);
            ServerWorldEvents.LOAD.invoker().onWorldLoad(server, world);
        }
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + PLAYER_NAME).getBytes(StandardCharsets.UTF_8));
        this.player = new class_3222(server, server.method_30002(), uuid, PLAYER_NAME);
        player.setPermissionLevel(4);
        player.method_5808(0, 64, 0, 0, 0);
        loadPlayer(player);
        server.method_3760().addPlayer(player);

        this.clientWorld = new class_638(player.method_37908().method_27983());
        client.method_1507(null);
        client.method_18097(clientWorld);
        class_634 clientHandler = new class_634(client, clientWorld);
        this.clientPlayer = new class_746(client, clientWorld, clientHandler, uuid, PLAYER_NAME);
        clientPlayer.method_5808(player.method_23317(), player.method_23318(), player.method_23321(),
                player.method_36454(), player.method_36455());
        client.field_1724 = clientPlayer;
        clientWorld.method_8649(clientPlayer);

        LocalNetwork.connect(player, client, clientHandler);
        for (class_1293 effect : player.method_6026()) {
            player.field_13987.method_14364(new class_2783(effect));
        }
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, LocalNetwork.serverSender(player),
                server);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(clientHandler, LocalNetwork.clientSender(), client);
        LocalNetwork.runPending();
        client.method_5383(); // the client applies what the join sent before the player acts
    }

    // ---- start and drive ---------------------------------------------------------------------

    /** Interactive start: reads lines from standard input until {@code quit} or its end. */
    public static void main(String[] args) {
        Host host = start(Paths.get("run"));
        host.print("[host] ready: " + PLAYER_NAME + " at " + pos(host.player) + " in "
                + host.player.method_37908().method_27983().method_29177());
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> readLines(lines), "stdin");
        reader.setDaemon(true);
        reader.start();
        host.loop(lines);
        System.exit(0);
    }

    /** Starts the game with its folder under {@code run/} (entry points run once per JVM). */
    public static Host start() {
        return start(Paths.get("run"));
    }

    /** Starts the game (a new server, world and player; the client and entry points are made once per JVM). */
    public static synchronized Host start(Path gameDir) {
        if (current != null && current.running) {
            current.quit();
        }
        FabricLoader.getInstance().setGameDir(gameDir);
        Knot.boot();
        Knot.runEntrypoints("main");
        if (client == null) {
            client = new class_310(854, 480, 2.0);
            class_1657.messageSink = (target, message, actionBar) ->
                    print((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
            class_329.afterRender = (context, tickDelta) ->
                    HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
        }
        Knot.runEntrypoints("client");
        current = new Host(gameDir.toAbsolutePath());
        return current;
    }

    /** The running host, or null. */
    public static Host current() {
        return current;
    }

    /** Runs one line on the running host (the calling thread is the game thread); returns what it printed. */
    public static String run(String line) {
        Host host = current;
        synchronized (host.captured) {
            host.captured.setLength(0);
        }
        host.server.setServerThread(Thread.currentThread());
        host.handle(line);
        synchronized (host.captured) {
            return host.captured.toString();
        }
    }

    public class_3222 player() {
        return player;
    }

    public class_746 clientPlayer() {
        return clientPlayer;
    }

    public MinecraftServer server() {
        return server;
    }

    public class_310 client() {
        return client;
    }

    public boolean isRunning() {
        return running;
    }

    private static void readLines(BlockingQueue<String> lines) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            System.err.println("[host] cannot read input: " + e);
        }
        lines.add(END_OF_INPUT);
    }

    /** The game loop: a tick every 50 ms of real time, and the lines that arrive run between ticks. */
    private void loop(BlockingQueue<String> lines) {
        while (running) {
            String line;
            try {
                long delay = nextTick - System.nanoTime();
                line = delay > 0 ? lines.poll(delay, TimeUnit.NANOSECONDS) : lines.poll();
            } catch (InterruptedException e) {
                line = END_OF_INPUT;
            }
            if (line == null) {
                tick();
                nextTick = Math.max(nextTick + TICK_NANOS, System.nanoTime() - 20 * TICK_NANOS);
            } else {
                handle(line.equals(END_OF_INPUT) ? "quit" : line);
            }
        }
    }

    /** Runs ticks at 20 a second of real time (the mod's schedulers read the wall clock). */
    private void runTicks(int count) {
        nextTick = Math.max(nextTick, System.nanoTime());
        for (int i = 0; i < count && running; i++) {
            long delay = nextTick - System.nanoTime();
            if (delay > 0) {
                try {
                    TimeUnit.NANOSECONDS.sleep(delay);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            tick();
            nextTick += TICK_NANOS;
        }
    }

    /** One game tick: the server (with its tick events), the network, the client (with its tick events). */
    private void tick() {
        try {
            ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(server);
            server.tick();
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
            LocalNetwork.runPending();
            ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
            client.method_5383();
            client.method_1574();
            if (!client.method_1493()) {
                clientWorld.tick();
            }
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            LocalNetwork.runPending();
        } catch (RuntimeException e) {
            print("[host] error in tick: " + e);
            e.printStackTrace();
        }
        reportScreen();
    }

    // ---- lines -------------------------------------------------------------------------------

    private void handle(String raw) {
        String line = raw.strip();
        if (line.isEmpty() || !running) {
            return;
        }
        String[] words = line.split("\\s+");
        String name = words[0].toLowerCase(Locale.ROOT);
        try {
            if (line.startsWith("/")) {
                server.method_3734().method_44252(class_2168.forPlayer(player), line);
            } else if (!dispatch(name, words, name.equals("suggest") ? raw.stripLeading() : line)) {
                print("[host] usage: " + USAGE.get(name));
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            print("[host] usage: " + USAGE.get(name));
        } catch (RuntimeException e) {
            print("[host] error: " + e);
            e.printStackTrace();
        }
        if (running) {
            LocalNetwork.runPending();
            reportScreen();
        }
    }

    /** Runs a line; false when it is malformed. */
    private boolean dispatch(String name, String[] words, String line) {
        int args = words.length - 1;
        switch (name) {
            case "suggest" -> suggest(line.substring(words[0].length()).stripLeading());
            case "key" -> {
                return args >= 1 && args <= 2 && key(words[1], args == 2 ? words[2] : "tap");
            }
            case "mouse" -> {
                return args >= 1 && args <= 2 && mouse(words[1], args == 2 ? words[2] : "tap");
            }
            case "scroll" -> {
                if (args != 1) {
                    return false;
                }
                client.field_1729.method_1598(window(), 0, Double.parseDouble(words[1]));
            }
            case "sneak" -> {
                if (args != 1 || !words[1].matches("on|off")) {
                    return false;
                }
                player.method_5660(words[1].equals("on"));
                clientPlayer.method_5660(words[1].equals("on"));
            }
            case "tp" -> {
                return (args == 3 || args == 5) && teleport(words);
            }
            case "spawn" -> {
                return args == 4 && spawn(words[1], num(words[2]), num(words[3]), num(words[4]));
            }
            case "give" -> {
                return (args == 1 || args == 2) && give(words[1], args == 2 ? Integer.parseInt(words[2]) : 1);
            }
            case "use" -> {
                return args == 0 && use();
            }
            case "useon" -> {
                return args == 3 && useOn(blockPos(words, 1));
            }
            case "attack" -> {
                return args == 1 && attack(Integer.parseInt(words[1]));
            }
            case "block" -> {
                return args == 4 && block(words[1], blockPos(words, 2));
            }
            case "break" -> {
                return args == 3 && breakBlock(blockPos(words, 1));
            }
            case "wait" -> {
                if (args != 1 || Integer.parseInt(words[1]) < 0) {
                    return false;
                }
                runTicks(Integer.parseInt(words[1]));
            }
            case "hud" -> {
                return args == 0 && hud();
            }
            case "screen" -> {
                return args == 0 && screen();
            }
            case "click" -> {
                return args >= 1 && click(line.substring(words[0].length()).strip());
            }
            case "state" -> {
                return args <= 1 && state(args == 1 ? Integer.parseInt(words[1]) : -1);
            }
            case "groups" -> {
                return args == 0 && groups();
            }
            case "quit" -> quit();
            default -> print("[host] unknown line: " + line + " (lines: " + LINES + ")");
        }
        return true;
    }

    private void suggest(String partial) {
        String command = partial.startsWith("/") ? partial.substring(1) : partial;
        CommandDispatcher<class_2168> dispatcher = server.method_3734().method_9235();
        List<Suggestion> list = dispatcher.getCompletionSuggestions(
                dispatcher.parse(command, class_2168.forPlayer(player))).join().getList();
        List<String> texts = new ArrayList<>();
        for (Suggestion suggestion : list) {
            texts.add(suggestion.getText());
        }
        print("[host] suggestions: " + (texts.isEmpty() ? "(none)" : String.join(" ", texts)));
    }

    private boolean key(String keyName, String action) {
        String upper = keyName.toUpperCase(Locale.ROOT);
        Integer code = glfw(upper.startsWith("GLFW_KEY_") ? upper : "GLFW_KEY_" + upper);
        if (code == null) {
            print("[host] unknown key: " + keyName);
            return true;
        }
        return press(action, a -> client.field_1774.method_1466(window(), code, 0, a, 0));
    }

    private boolean mouse(String button, String action) {
        int code = switch (button.toLowerCase(Locale.ROOT)) {
            case "left" -> 0;
            case "right" -> 1;
            case "middle" -> 2;
            default -> -1;
        };
        return code >= 0 && press(action, a -> client.field_1729.method_1601(window(), code, a, 0));
    }

    /** Sends GLFW_PRESS (1), GLFW_RELEASE (0) or both. */
    private static boolean press(String action, java.util.function.IntConsumer event) {
        switch (action.toLowerCase(Locale.ROOT)) {
            case "press" -> event.accept(1);
            case "release" -> event.accept(0);
            case "tap" -> {
                event.accept(1);
                event.accept(0);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    private boolean teleport(String[] words) {
        float yaw = words.length > 4 ? Float.parseFloat(words[4]) : player.method_36454();
        float pitch = words.length > 5 ? Float.parseFloat(words[5]) : player.method_36455();
        double x = num(words[1]);
        double y = num(words[2]);
        double z = num(words[3]);
        player.method_14251(player.method_51469(), x, y, z, yaw, pitch);
        player.method_18800(0, 0, 0);
        clientPlayer.method_5808(x, y, z, yaw, pitch);
        clientPlayer.method_18800(0, 0, 0);
        print("[host] " + PLAYER_NAME + " at " + pos(player));
        return true;
    }

    private boolean spawn(String id, double x, double y, double z) {
        class_2960 typeId = class_2960.method_12829(id);
        class_1299<?> type = typeId == null ? null : entityType(typeId);
        class_1297 entity = type == null ? null : type.method_5883(player.method_37908());
        if (entity == null) {
            print("[host] cannot spawn " + id);
            return true;
        }
        entity.method_5808(x, y, z, 0, 0);
        player.method_37908().method_8649(entity);
        print("[host] spawned " + typeId + " as entity " + entity.method_5628());
        return true;
    }

    /** A registered entity type, or a vanilla one by its id. */
    private static class_1299<?> entityType(class_2960 id) {
        class_1299<?> type = class_7923.field_41177.method_10223(id);
        for (java.lang.reflect.Field field : class_1299.class.getFields()) {
            try {
                if (type == null && java.lang.reflect.Modifier.isStatic(field.getModifiers())
                        && field.get(null) instanceof class_1299<?> vanilla && id.equals(vanilla.getRegistryId())) {
                    type = vanilla;
                }
            } catch (IllegalAccessException e) {
                // not a public constant
            }
        }
        return type;
    }

    private boolean give(String id, int count) {
        class_2960 itemId = class_2960.method_12829(id);
        if (itemId == null || !class_7923.field_41178.method_10250(itemId) || count < 1) {
            print("[host] unknown item: " + id);
            return true;
        }
        class_1792 item = class_7923.field_41178.method_10223(itemId);
        int slot = player.method_31548().field_7545;
        player.method_31548().method_5447(slot, new class_1799(item, count));
        clientPlayer.method_31548().method_5447(slot, new class_1799(item, count));
        print("[host] gave " + count + " " + itemId + " in slot " + slot);
        return true;
    }

    private boolean use() {
        class_1799 stack = player.method_31548().method_7391();
        if (stack.method_7960()) {
            print("[host] use: empty hand");
            return true;
        }
        class_1269 result = stack.method_7909().method_7836(player.method_37908(), player, class_1268.field_5808)
                .method_5467();
        print("[host] use " + class_7923.field_41178.method_10221(stack.method_7909()) + ": " + result(result));
        return true;
    }

    private boolean useOn(class_2338 pos) {
        class_3965 hit = new class_3965(pos.method_46558(), class_2350.field_11036, pos, false);
        class_2680 state = player.method_37908().method_8320(pos);
        class_1269 result = class_1269.field_5811;
        if (!player.method_5715()) {
            result = state.method_26204().method_9534(state, player.method_37908(), pos, player,
                    class_1268.field_5808, hit);
        }
        if (!result.method_23665()) {
            class_1799 stack = player.method_31548().method_7391();
            result = stack.method_7909().method_7884(new class_1838(player, class_1268.field_5808, hit));
        }
        print("[host] use on " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260() + ": "
                + result(result));
        return true;
    }

    private boolean attack(int id) {
        class_1297 target = entity(id);
        if (target == null) {
            print("[host] no entity " + id);
            return true;
        }
        player.method_7324(target);
        print("[host] attacked entity " + id + health(target));
        return true;
    }

    private boolean block(String id, class_2338 pos) {
        class_2960 blockId = class_2960.method_12829(id);
        if (blockId == null || !class_7923.field_41175.method_10250(blockId)) {
            print("[host] unknown block: " + id);
            return true;
        }
        class_2248 block = class_7923.field_41175.method_10223(blockId);
        player.method_37908().method_8652(pos, block.method_9564(), 3);
        clientWorld.method_8652(pos, block.method_9564(), 3);
        print("[host] set " + blockId + " at " + pos.method_10263() + " " + pos.method_10264() + " "
                + pos.method_10260());
        return true;
    }

    private boolean breakBlock(class_2338 pos) {
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) {
            print("[host] no block at " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260());
            return true;
        }
        state.method_26204().method_9576(world, pos, state, player);
        world.method_8650(pos, false);
        clientWorld.method_8650(pos, false);
        print("[host] broke " + class_7923.field_41175.method_10221(state.method_26204()) + " at " + pos.method_10263()
                + " " + pos.method_10264() + " " + pos.method_10260());
        return true;
    }

    /**
     * One frame: the HUD and screen draws, then what else the frame drew (post shaders, first-person arms, the
     * animations of the entities and block entities in sight), then the particles that reached the client since the
     * last frame.
     */
    private boolean hud() {
        client.field_1773.method_3192(1.0f, System.nanoTime(), false);
        renderInSight();
        class_332 frame = client.field_1773.getLastFrame();
        List<String> drawn = new ArrayList<>(frame == null ? List.of() : frame.describe());
        drawn.addAll(client.field_1773.getFrameNotes());
        client.field_1713.takeArrived().forEach((type, count) -> drawn.add("particle " + type + " x" + count));
        if (drawn.isEmpty()) {
            print("[hud] (nothing drawn)");
        }
        for (String line : drawn) {
            print("[hud] " + line);
        }
        return true;
    }

    /** The entities and block entities within 64 blocks in front of the player go through their renderers. */
    private void renderInSight() {
        class_3218 world = player.method_51469();
        for (class_1297 entity : world.entityList()) {
            class_897<? super class_1297> renderer = client.method_1561().method_3953(entity);
            if (entity != player && renderer != null && inSight(entity.method_19538())) {
                renderer.method_3936(entity, entity.method_36454(), 1.0f, new class_4587(),
                        client.method_22940().method_23000(), 0);
            }
        }
        for (class_2586 blockEntity : world.blockEntityList()) {
            class_827<class_2586> renderer = class_5616.get(blockEntity);
            if (renderer != null && inSight(blockEntity.method_11016().method_46558())) {
                renderer.method_3569(blockEntity, 1.0f, new class_4587(), client.method_22940().method_23000(), 0, 0);
            }
        }
    }

    private boolean inSight(class_243 pos) {
        class_243 toward = pos.method_1020(player.method_33571());
        double distance = toward.method_1033();
        return distance <= 64 && (distance < 1 || toward.method_1029().method_1026(player.method_5828(1.0f)) >= 0.5);
    }

    private boolean screen() {
        class_437 screen = client.field_1755;
        if (screen == null) {
            print("[screen] none");
            return true;
        }
        print("[screen] " + title(screen));
        Map<class_339, String> labels = labels(screen);
        for (class_364 child : screen.method_25396()) {
            String image = labels.containsKey(child) ? " image \"" + labels.get(child) + "\"" : "";
            print("[screen]   " + (child instanceof class_339 ? child.toString() + image
                    : child.getClass().getSimpleName()));
        }
        return true;
    }

    /**
     * A name for each widget without text: the file name of the texture it draws, numbered in screen order when
     * several widgets draw the same one ("slot 1", "slot 2", ...).
     */
    private static Map<class_339, String> labels(class_437 screen) {
        Map<class_339, String> labels = new java.util.LinkedHashMap<>();
        Map<String, Integer> counts = new HashMap<>();
        for (class_364 child : screen.method_25396()) {
            if (child instanceof class_339 w && (w.method_25369() == null || w.method_25369().getString().isEmpty())) {
                class_332 context = new class_332(client);
                w.method_25394(context, -1, -1, 0);
                context.getDrawn().stream().filter(d -> d.texture() != null).findFirst().ifPresent(d -> {
                    String path = d.texture().method_12832();
                    String stem = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.png$", "");
                    labels.put(w, stem);
                    counts.merge(stem, 1, Integer::sum);
                });
            }
        }
        Map<String, Integer> seen = new HashMap<>();
        labels.replaceAll((w, stem) -> counts.get(stem) > 1 ? stem + " " + seen.merge(stem, 1, Integer::sum) : stem);
        return labels;
    }

    private boolean click(String text) {
        class_437 screen = client.field_1755;
        class_339 widget = null;
        if (screen != null) {
            Map<class_339, String> labels = labels(screen);
            for (class_364 child : screen.method_25396()) {
                if (child instanceof class_339 w && (w.method_25369() != null
                        && w.method_25369().getString().equalsIgnoreCase(text)
                        || text.equalsIgnoreCase(labels.get(w)))) {
                    widget = w;
                    break;
                }
            }
        }
        if (widget == null) {
            print("[host] no widget \"" + text + "\" on the screen");
            return true;
        }
        double x = widget.method_46426() + widget.method_25368() / 2.0;
        double y = widget.method_46427() + widget.method_25364() / 2.0;
        screen.method_25402(x, y, 0);
        screen.method_25406(x, y, 0);
        print("[host] clicked \"" + text + "\"");
        return true;
    }

    private boolean state(int id) {
        class_1297 entity = id < 0 ? player : entity(id);
        if (entity == null) {
            print("[host] no entity " + id);
            return true;
        }
        print("[state] " + describe(entity) + " yaw " + entity.method_36454() + " pitch " + entity.method_36455()
                + (entity.method_5715() ? " sneaking" : ""));
        if (entity instanceof class_1309 living) {
            for (class_1293 effect : living.method_6026()) {
                print("[state] effect " + class_7923.field_41174.method_10221(effect.method_5579()) + " level "
                        + (effect.method_5578() + 1) + " for " + effect.method_5584() + " ticks");
            }
        }
        print("[state] data " + persistentData(entity));
        for (class_1297 other : entity.method_37908().entityList()) {
            print("[state]   " + describe(other));
        }
        return true;
    }

    /** Each registered item group: its id, name, icon and the entries its collector lists. */
    private boolean groups() {
        for (class_1761 group : class_7923.field_44687) {
            group.method_47306(new class_1761.class_8128(true));
            StringBuilder entries = new StringBuilder();
            for (class_1799 stack : group.method_47313()) {
                entries.append(' ').append(class_7923.field_41178.method_10221(stack.method_7909()));
            }
            class_2960 icon = class_7923.field_41178.method_10221(group.method_7747().method_7909());
            print("[groups] " + class_7923.field_44687.method_10221(group) + " \"" + group.method_7737().getString()
                    + "\" icon " + icon + ":" + entries);
        }
        return true;
    }

    /** Saves the player and the worlds, leaves the world and stops the host. */
    public void quit() {
        if (!running) {
            return;
        }
        tick(); // the last tick before the disconnect: the client handles its input, the server what the client sent
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(clientPlayer.field_3944, client);
        savePlayer(player);
        server.method_3760().method_14611(player);
        for (class_3218 world : server.method_3738()) {
            saveWorld(world);
            ServerWorldEvents.UNLOAD.invoker().onWorldUnload(server, world);
        }
        LocalNetwork.disconnect();
        client.method_1507(null);
        client.field_1724 = null;
        client.method_18097(null);
        running = false;
        print("[host] saved " + PLAYER_NAME + "; bye");
    }

    // ---- saves -------------------------------------------------------------------------------

    private Path playerFile(class_3222 who) {
        return gameDir.resolve("playerdata").resolve(who.method_5667() + ".dat");
    }

    private void savePlayer(class_3222 who) {
        try {
            Path file = playerFile(who);
            Files.createDirectories(file.getParent());
            class_2487 nbt = who.method_5647(new class_2487());
            nbt.method_10582("Dimension", who.method_37908().method_27983().method_29177().toString());
            class_2507.method_10630(nbt, file);
        } catch (IOException e) {
            print("[host] cannot save " + who.getPlayerName() + ": " + e);
        }
    }

    private void loadPlayer(class_3222 who) {
        try {
            class_2487 nbt = class_2507.method_10633(playerFile(who));
            if (nbt != null) {
                who.method_5651(nbt);
                class_3218 world = nbt.method_10545("Dimension") ? server.method_3847(class_5321.method_29179(
                        class_7924.field_41223, new class_2960(nbt.method_10558("Dimension")))) : null;
                if (world != null) {
                    who.method_51502(world);
                }
            }
        } catch (IOException e) {
            print("[host] cannot load " + who.getPlayerName() + ": " + e);
        }
    }

    private Path worldFile(class_3218 world) {
        class_2960 id = world.method_27983().method_29177();
        return gameDir.resolve("worlds").resolve(id.method_12836()).resolve(id.method_12832() + ".dat");
    }

    /**
     * Saves a world: its placed blocks (state and position) and its entities but players (type id and NBT). Block
     * entities come back with their blocks (the mod's keep no NBT of their own).
     */
    private void saveWorld(class_3218 world) {
        class_2487 nbt = new class_2487();
        class_2499 blocks = new class_2499();
        world.placedBlocks().forEach((pos, state) -> {
            class_2487 block = class_2512.method_10686(state);
            block.method_10544("pos", pos.method_10063());
            blocks.add(block);
        });
        nbt.method_10566("blocks", blocks);
        class_2499 entities = new class_2499();
        for (class_1297 entity : world.entityList()) {
            if (!(entity instanceof class_1657)) {
                class_2487 tag = entity.method_5647(new class_2487());
                tag.method_10582("id", String.valueOf(entity.method_5864().getRegistryId()));
                entities.add(tag);
            }
        }
        nbt.method_10566("entities", entities);
        try {
            class_2507.method_10630(nbt, worldFile(world));
        } catch (IOException e) {
            print("[host] cannot save " + world.method_27983().method_29177() + ": " + e);
        }
    }

    private void loadWorld(class_3218 world) {
        try {
            class_2487 nbt = class_2507.method_10633(worldFile(world));
            if (nbt == null) {
                return;
            }
            class_7225<class_2248> lookup = world.method_45448(class_7924.field_41254);
            class_2499 blocks = nbt.method_10554("blocks", 10);
            for (int i = 0; i < blocks.size(); i++) {
                class_2487 block = blocks.method_10602(i);
                world.method_8652(class_2338.method_10092(block.method_10537("pos")),
                        class_2512.method_10681(lookup, block), 3);
            }
            class_2499 entities = nbt.method_10554("entities", 10);
            for (int i = 0; i < entities.size(); i++) {
                class_2487 tag = entities.method_10602(i);
                class_1299<?> type = entityType(new class_2960(tag.method_10558("id")));
                class_1297 entity = type == null ? null : type.method_5883(world);
                if (entity != null) {
                    entity.method_5651(tag);
                    world.method_8649(entity);
                }
            }
        } catch (IOException e) {
            print("[host] cannot load " + world.method_27983().method_29177() + ": " + e);
        }
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** Prints a line and keeps it for the caller of {@link #run}. */
    private static void print(String line) {
        System.out.println(line);
        Host host = current;
        if (host != null) {
            synchronized (host.captured) {
                host.captured.append(line).append('\n');
            }
        }
    }

    /** Prints the screen when another one opens (or it closes). */
    private void reportScreen() {
        class_437 screen = client.field_1755;
        if (screen != shownScreen) {
            shownScreen = screen;
            print("[screen] " + (screen == null ? "closed" : title(screen)));
        }
    }

    private static String title(class_437 screen) {
        String title = screen.method_25440() == null ? "" : screen.method_25440().getString();
        return title.isEmpty() ? screen.getClass().getSimpleName() : title;
    }

    private class_1297 entity(int id) {
        for (class_3218 world : server.method_3738()) {
            class_1297 entity = world.method_8469(id);
            if (entity != null) {
                return entity;
            }
        }
        return null;
    }

    private static String describe(class_1297 entity) {
        String name = entity instanceof class_1657 p ? " " + p.getPlayerName() : "";
        String customName = entity.method_5797() == null ? ""
                : " named \"" + entity.method_5797().getString() + "\"";
        return "entity " + entity.method_5628() + " " + entity.method_5864().getRegistryId()
                + name + " at " + pos(entity) + health(entity) + customName;
    }

    private static String health(class_1297 entity) {
        return entity instanceof class_1309 living
                ? String.format(Locale.ROOT, " health %.1f/%.1f", living.method_6032(), living.method_6063()) : "";
    }

    private static String pos(class_1297 entity) {
        return String.format(Locale.ROOT, "%.2f %.2f %.2f", entity.method_23317(), entity.method_23318(),
                entity.method_23321());
    }

    /** The mod's persistent data of an entity (the entity-data mixin adds getPersistentData to every entity). */
    private static String persistentData(class_1297 entity) {
        try {
            Method getter = entity.getClass().getMethod("getPersistentData");
            return String.valueOf(getter.invoke(entity));
        } catch (ReflectiveOperationException e) {
            return "(none)";
        }
    }

    private static String result(class_1269 result) {
        return switch (result.name()) {
            case "field_5812" -> "SUCCESS";
            case "field_21466" -> "CONSUME";
            case "field_5811" -> "PASS";
            case "field_5814" -> "FAIL";
            default -> result.name();
        };
    }

    private static double num(String text) {
        return Double.parseDouble(text);
    }

    private static class_2338 blockPos(String[] words, int from) {
        return new class_2338((int) Math.floor(num(words[from])), (int) Math.floor(num(words[from + 1])),
                (int) Math.floor(num(words[from + 2])));
    }

    private static long window() {
        return client.method_22683().method_4490();
    }

    /** A GLFW constant by name, read from the GLFW class file (loading GLFW would need its native library). */
    private static synchronized Integer glfw(String name) {
        if (glfwConstants == null) {
            glfwConstants = new HashMap<>();
            try (InputStream in = Host.class.getClassLoader().getResourceAsStream("org/lwjgl/glfw/GLFW.class")) {
                ClassNode node = new ClassNode();
                new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
                for (FieldNode field : node.fields) {
                    if (field.value instanceof Integer value) {
                        glfwConstants.put(field.name, value);
                    }
                }
            } catch (IOException | RuntimeException e) {
                print("[host] cannot read GLFW key names: " + e);
            }
        }
        return glfwConstants.get(name);
    }

    /** A world key for each dimension JSON under data/<namespace>/dimension/ on the class path. */
    private static List<class_5321<class_1937>> dimensionKeys() {
        List<class_5321<class_1937>> keys = new ArrayList<>();
        for (String id : Knot.dataFiles("dimension").keySet()) {
            keys.add(class_5321.method_29179(class_7924.field_41223, new class_2960(id)));
        }
        return keys;
    }
}
