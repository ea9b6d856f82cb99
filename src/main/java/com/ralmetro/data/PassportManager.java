package com.ralmetro.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Серверное хранилище паспортов. Everything it holds is written to one JSON file on every change
 * and read back when the manager is created, so passports survive a restart.
 */
public class PassportManager {
    private static PassportManager instance;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Содержимое файла: паспорта по id и текущий паспорт игрока по UUID и по нику */
    private static class Store {
        Map<String, PassportData> byId = new HashMap<>();
        Map<String, PassportData> byUuid = new HashMap<>();
        Map<String, PassportData> byNick = new HashMap<>();
    }

    private final Path file;
    private Store store = new Store();

    /**
     * Loads the store from the file. A missing file gives an empty store; an unreadable one is an
     * error rather than an empty store, so the next save cannot overwrite it.
     */
    PassportManager(Path file) {
        this.file = file;
        if (Files.exists(file)) {
            try {
                Store loaded = GSON.fromJson(Files.readString(file), Store.class);
                if (loaded != null) store = loaded;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** The file lives in the game directory, which is the working directory. */
    public static synchronized PassportManager getInstance() {
        if (instance == null) {
            instance = new PassportManager(Path.of("ralmetro_passports.json"));
        }
        return instance;
    }

    public synchronized void registerPassport(String passportId, PassportData data) {
        store.byId.put(passportId, data);
        save();
    }

    /** Makes data the player's current passport, found later by UUID or by nick. */
    public synchronized void setPassport(UUID uuid, String nickname, PassportData data) {
        if (uuid != null) store.byUuid.put(uuid.toString(), data);
        if (nickname != null) store.byNick.put(nickname, data);
        save();
    }

    public synchronized PassportData getPassportById(String passportId) {
        return store.byId.get(passportId);
    }

    /**
     * The player's current passport: by UUID first, then by nick. Callers pass a null UUID when
     * a document's stored one is missing or malformed. Null when neither finds one.
     */
    public synchronized PassportData getLatestPassport(UUID uuid, String nickname) {
        PassportData data = uuid != null ? store.byUuid.get(uuid.toString()) : null;
        if (data == null && nickname != null) data = store.byNick.get(nickname);
        return data;
    }

    private void save() {
        try {
            Files.writeString(file, GSON.toJson(store));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
