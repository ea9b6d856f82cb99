/*
 * Checks PassportValidator.validate and normalizeGender. Six inputs each break one rule, and every
 * one must be refused with its own non-empty message; valid input must pass and report the age in
 * whole years; gender words in short, full or any-case form must normalize to "МУЖ." or "ЖЕН.",
 * and anything else to null.
 */
package com.ralmetro.data;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.Test;

class PassportValidatorTest {
    /**
     * The patronymic is always passed empty, so an empty patronymic has to be valid.
     */
    private static PassportValidator.ValidationResult v(String last, String first, String birth, String gender, String sign) {
        return PassportValidator.validate(last, first, "", birth, gender, sign);
    }

    @Test
    void eachRuleRejectsWithItsOwnMessage() {
        // Tomorrow in the same dd.MM.yyyy format, a real date that lies in the future.
        String future = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        // In order: a surname of only a space, an empty name, the impossible date 31.02.2000, a
        // future date, an unknown gender "X" and an empty signature.
        List<PassportValidator.ValidationResult> bad = List.of(
            v(" ", "Иван", "01.02.1990", "М", "Ив"),
            v("Иванов", "", "01.02.1990", "М", "Ив"),
            v("Иванов", "Иван", "31.02.2000", "М", "Ив"),
            v("Иванов", "Иван", future, "М", "Ив"),
            v("Иванов", "Иван", "01.02.1990", "X", "Ив"),
            v("Иванов", "Иван", "01.02.1990", "М", ""));
        Set<String> messages = new HashSet<>();
        for (PassportValidator.ValidationResult r : bad) {
            assertFalse(r.isValid());
            assertFalse(r.getErrorMessage().isEmpty());
            messages.add(r.getErrorMessage());
        }
        // Six distinct messages mean no two rules share an error text.
        assertEquals(bad.size(), messages.size());
    }

    @Test
    void validInputPassesWithAge() {
        // The 25th birthday is tomorrow, so the age is still 24: on 10.06.2025 a birth date of
        // 11.06.2000 gives 24.
        LocalDate birth = LocalDate.now().minusYears(25).plusDays(1);
        PassportValidator.ValidationResult r =
            v("Иванов", "Иван", birth.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")), "жен.", "Ив");
        assertTrue(r.isValid());
        assertEquals(Period.between(birth, LocalDate.now()).getYears(), r.getCalculatedAge());
        assertEquals(24, r.getCalculatedAge());
    }

    @Test
    void normalizesGender() {
        for (String g : List.of("МУЖ.", "м", "Мужской")) assertEquals("МУЖ.", PassportValidator.normalizeGender(g));
        for (String g : List.of("ЖЕН.", "ж", "женский")) assertEquals("ЖЕН.", PassportValidator.normalizeGender(g));
        // A word that is not a known gender form gives null.
        assertNull(PassportValidator.normalizeGender("другое"));
    }
}
