/*
 * Keeps the players marked as completed in a shared in-memory list and mirrors it to a
 * pretty-printed JSON file. init must run first, because load and save use the path it sets. Each
 * add, remove or clear edits the list and then rewrites the whole file, while hasCompleted and
 * getCount read only memory.
 */
package org.velvolin.scaleadjuster.pehkui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class ScaleDataManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static File file;

    private static final List<PlayerEntry> completed = new ArrayList<>();

    public static void init(File configDir) {
        // The path nests a config folder under configDir. If that folder is missing, createNewFile
        // throws, the exception is only printed, and load is skipped.
        file = new File(configDir, "config/ms_complete_scale.json");
        try {
            if (!file.exists()) {
                file.createNewFile();
                completed.clear();
                // A new file gets an empty JSON array before load runs, so load reads a list
                // rather than an empty file.
                save();
            }
            load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void load() {
        try (FileReader reader = new FileReader(file)) {
            Type type = new TypeToken<List<PlayerEntry>>() {}.getType();
            List<PlayerEntry> data = GSON.fromJson(reader, type);
            // An empty file parses to null, which keeps the current entries.
            if (data != null) {
                completed.clear();
                completed.addAll(data);
            }
        } catch (Exception e) {
            // Kept aside, so that the next save does not erase its entries.
            e.printStackTrace();
            file.renameTo(new File(file.getPath() + ".bad"));
        }
    }

    public static void save() {
        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(completed, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasCompleted(UUID uuid) {
        return completed.stream().anyMatch(p -> p.uuid.equals(uuid.toString()));
    }

    public static void addPlayer(ServerPlayer player) {
        // The player is appended without a hasCompleted check, so adding the same player twice
        // stores two entries.
        completed.add(new PlayerEntry(player.m_7755_().getString(), player.m_20148_().toString()));
        save();
    }

    public static class PlayerEntry {
        public String name;
        public String uuid;

        public PlayerEntry(String name, String uuid) {
            this.name = name;
            this.uuid = uuid;
        }
    }

    public static void removePlayer(UUID uuid) {
        // removeIf drops every entry matching that UUID string, duplicates included. The file is
        // rewritten even when nothing matched.
        completed.removeIf(p -> p.uuid.equals(uuid.toString()));
        save();
    }

    public static void clearAll() {
        completed.clear();
        save();
    }

    public static int getCount() {
        return completed.size();
    }
}
