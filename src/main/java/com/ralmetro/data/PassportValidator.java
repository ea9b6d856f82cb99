package com.ralmetro.data;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.Locale;

/**
 * Серверная проверка данных анкеты паспорта.
 */
public class PassportValidator {
    // STRICT rejects days that do not exist, such as 31.02.2000; it needs "uuuu", not "yyyy".
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.uuuu")
            .withResolverStyle(ResolverStyle.STRICT);

    /** Результат проверки: ошибка для экрана регистрации или возраст для паспорта. */
    public static class ValidationResult {
        private final boolean valid;
        private final String errorMessage;
        private final int calculatedAge;

        private ValidationResult(boolean valid, String errorMessage, int calculatedAge) {
            this.valid = valid;
            this.errorMessage = errorMessage;
            this.calculatedAge = calculatedAge;
        }

        static ValidationResult error(String message) { return new ValidationResult(false, message, 0); }

        public boolean isValid() { return valid; }
        public String getErrorMessage() { return errorMessage; }
        public int getCalculatedAge() { return calculatedAge; }
    }

    /**
     * Rules are checked in form order and the first failure is returned. The patronymic may be
     * empty. The age is in whole years as of today.
     */
    public static ValidationResult validate(String lastName, String firstName, String patronymic,
                                            String birthDate, String gender, String signature) {
        if (isEmpty(lastName)) return ValidationResult.error("Укажите фамилию");
        if (isEmpty(firstName)) return ValidationResult.error("Укажите имя");

        LocalDate birth;
        try {
            birth = LocalDate.parse(birthDate == null ? "" : birthDate.trim(), DATE);
        } catch (DateTimeParseException e) {
            return ValidationResult.error("Дата рождения должна быть в формате ДД.ММ.ГГГГ");
        }
        LocalDate today = LocalDate.now();
        if (birth.isAfter(today)) return ValidationResult.error("Дата рождения не может быть в будущем");

        if (normalizeGender(gender) == null) return ValidationResult.error("Укажите пол: МУЖ. или ЖЕН.");
        if (isEmpty(signature)) return ValidationResult.error("Поставьте подпись");

        return new ValidationResult(true, "", Period.between(birth, today).getYears());
    }

    /**
     * "МУЖ." or "ЖЕН." for the forms a player would type (case and surrounding spaces ignored);
     * null for anything else.
     */
    public static String normalizeGender(String gender) {
        if (gender == null) return null;
        switch (gender.trim().toUpperCase(Locale.ROOT)) {
            case "МУЖ.": case "МУЖ": case "М": case "МУЖСКОЙ": return "МУЖ.";
            case "ЖЕН.": case "ЖЕН": case "Ж": case "ЖЕНСКИЙ": return "ЖЕН.";
            default: return null;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
