/*
 * Checks that PassportManager keeps its passports in a file: one manager registers and binds a
 * passport, and a second manager opened on the same path must find it by id, by UUID and by nick.
 * It also fixes the lookup order: a known UUID wins even with a wrong nick, an unknown or null
 * UUID falls back to the nick, and nothing matching gives null.
 */
package com.ralmetro.data;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.UUID;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PassportManagerTest {
    @TempDir
    Path dir;

    @Test
    void findsPassportsAfterReloadFromFile() {
        Path file = dir.resolve("passports.json");
        UUID uuid = UUID.randomUUID();
        PassportData data = new PassportData("id-1", "ivan", "Иванов", "Иван", "", "01.02.1990", 30,
            "01.01.2020", "МУЖ.", null, null, null, "66 04 123456", uuid.toString(), "Ив");
        PassportManager first = new PassportManager(file);
        first.registerPassport("id-1", data);
        first.setPassport(uuid, "ivan", data);

        // A new manager on the same file sees the data only if the first one wrote it.
        PassportManager reloaded = new PassportManager(file);
        assertEquals("Иванов", reloaded.getPassportById("id-1").getLastName());
        // The UUID match wins even though the nick given is wrong.
        assertEquals("66 04 123456", reloaded.getLatestPassport(uuid, "other").getPassportNumber());
        // Unknown or null UUID falls back to the nick.
        assertEquals("id-1", reloaded.getLatestPassport(null, "ivan").getPassportId());
        assertEquals("id-1", reloaded.getLatestPassport(UUID.randomUUID(), "ivan").getPassportId());

        assertNull(reloaded.getPassportById("id-2"));
        assertNull(reloaded.getLatestPassport(UUID.randomUUID(), "nobody"));
    }
}
