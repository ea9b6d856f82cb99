/*
 * Checks DriverLicenseData serialization and how a licence is built from a passport. Fourteen
 * getters in GETTERS drive every comparison, so a field that is added but not listed there is
 * never checked. A filled licence must survive both the NBT and the byte-buffer round trip
 * unchanged, a tag with missing keys must give the defaults, and fromPassport must copy the
 * holder's personal fields, set today's issue date with a ten-year expiry and give the same number
 * for the same inputs.
 */
package com.ralmetro.data;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import org.junit.jupiter.api.Test;

class DriverLicenseDataTest {
    /**
     * Shared by the distinctness check and by assertSameFields; a new field needs its getter added
     * here.
     */
    private static final List<Function<DriverLicenseData, String>> GETTERS = List.of(
        DriverLicenseData::getCategories, DriverLicenseData::getLastName, DriverLicenseData::getFirstName,
        DriverLicenseData::getPatronymic, DriverLicenseData::getBirthDate, DriverLicenseData::getBirthPlace,
        DriverLicenseData::getIssueDate, DriverLicenseData::getExpiryDate, DriverLicenseData::getIssuedBy,
        DriverLicenseData::getRegion, DriverLicenseData::getLicenseNumber, DriverLicenseData::getSignature,
        DriverLicenseData::getOwnerNick, DriverLicenseData::getOwnerUuid);

    private static DriverLicenseData filled() {
        DriverLicenseData d = new DriverLicenseData();
        d.setCategories("A,B"); d.setLastName("Иванов"); d.setFirstName("Иван"); d.setPatronymic("Петрович");
        d.setBirthDate("01.02.1990"); d.setBirthPlace("Тверь"); d.setIssueDate("03.04.2020");
        d.setExpiryDate("03.04.2030"); d.setIssuedBy("ГИБДД 6901"); d.setRegion("69"); d.setLicenseNumber("69 00 111111");
        d.setSignature("Ив"); d.setOwnerNick("ivan"); d.setOwnerUuid("u-1");
        return d;
    }

    private static void assertSameFields(DriverLicenseData expected, DriverLicenseData actual) {
        // Compares field by field through GETTERS, so DriverLicenseData need not define equals.
        for (Function<DriverLicenseData, String> g : GETTERS) assertEquals(g.apply(expected), g.apply(actual));
    }

    @Test
    void nbtAndBytesRoundTripKeepEveryField() {
        DriverLicenseData d = filled();
        // Every field distinct, so a swapped field would show.
        assertEquals(GETTERS.size(), GETTERS.stream().map(g -> g.apply(d)).distinct().count());

        CompoundTag tag = d.toNbt();
        assertEquals("A,B", tag.m_128461_("Categories"));
        assertSameFields(d, DriverLicenseData.fromNbt(tag));

        // fromBytes reads from the same buffer, so it must read fields in the order toBytes wrote
        // them.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        d.toBytes(buf);
        assertSameFields(d, DriverLicenseData.fromBytes(buf));
    }

    @Test
    void missingKeysKeepDefaults() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("LastName", "Петров");
        // Only LastName is present; every other field must come back as a fresh object's default.
        DriverLicenseData d = DriverLicenseData.fromNbt(tag);
        DriverLicenseData defaults = new DriverLicenseData();
        defaults.setLastName("Петров");
        assertSameFields(defaults, d);
        // A null tag gives blank data instead of throwing.
        assertTrue(DriverLicenseData.fromNbt(null).isBlank());
    }

    @Test
    void fromPassportBindsLicence() {
        PassportData pass = new PassportData("ivan", "Иванов", "Иван", "Петрович", "01.02.1990", 30, "01.01.2020",
            "МУЖ.", null, null, "Тверь", null, null, "Ив");
        UUID uuid = UUID.randomUUID();
        assertTrue(new DriverLicenseData().isBlank());

        DriverLicenseData d = DriverLicenseData.fromPassport(pass, uuid, "ivan");
        assertFalse(d.isBlank());
        assertEquals(List.of("Иванов", "Иван", "Петрович", "01.02.1990", "Тверь", "Ив", "ivan", uuid.toString()),
            List.of(d.getLastName(), d.getFirstName(), d.getPatronymic(), d.getBirthDate(), d.getBirthPlace(),
                d.getSignature(), d.getOwnerNick(), d.getOwnerUuid()));
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        assertEquals(LocalDate.now().format(fmt), d.getIssueDate());
        // Expiry is ten years from the issue date in the same dd.MM.yyyy format, e.g. 03.04.2020
        // gives 03.04.2030.
        assertEquals(LocalDate.now().plusYears(10).format(fmt), d.getExpiryDate());
        // The passport has no categories, so the licence keeps the default ones.
        assertEquals(new DriverLicenseData().getCategories(), d.getCategories());
        // The number is stable for one holder.
        assertFalse(d.getLicenseNumber().isEmpty());
        // A second call with the same passport, UUID and nick must give the same number.
        assertEquals(d.getLicenseNumber(), DriverLicenseData.fromPassport(pass, uuid, "ivan").getLicenseNumber());
    }
}
