/*
 * Holds a passport's personal fields, issue details, owner UUID, signature and a save timestamp.
 * Every argument-taking constructor ends in the fifteen-argument one. Both that constructor and
 * the getters substitute fixed defaults for a null gender, issuing authority, department code,
 * birth place, passport number or signature, while the name, nickname, birth-date and
 * registration-date getters return an empty string for null. Fields may therefore hold null
 * internally, yet every String getter except getOwnerUuid and getPassportId returns a non-null
 * value.
 */
package com.ralmetro.data;

/**
 * Данные паспорта гражданина РФ
 */
public class PassportData {
    private String nickname;        // Ник в игре
    private String lastName;        // Фамилия
    private String firstName;       // Имя
    private String patronymic;      // Отчество
    private String birthDate;       // Дата рождения
    /**
     * Stored on its own; nothing here derives it from birthDate.
     */
    private int age;                // Возраст
    private String registrationDate; // Дата регистрации
    private String gender;          // Пол
    
    private String issuedBy;        // Кем выдан
    private String departmentCode;  // Код подразделения
    private String birthPlace;      // Место рождения
    private String passportId;      // ID паспорта
    private String passportNumber;  // Серия и номер паспорта
    private String ownerUuid;       // UUID владельца
    private String signature;       // Подпись
    /**
     * No constructor sets it, so it stays 0 until setSaveTimestamp is called.
     */
    private long saveTimestamp;     // Время последнего сохранения
    
    /**
     * Sets only the defaulted fields. Names, nickname, dates, passportId and ownerUuid stay null,
     * and age stays 0.
     */
    public PassportData() {
        this.issuedBy = "Мэрия г. Екатеринбург";
        this.departmentCode = "660-001";
        this.birthPlace = "ГОР. ЕКАТЕРИНБУРГ";
        this.gender = "МУЖ.";
        this.passportNumber = "66 04 000000";
        this.signature = "Signature";
    }
    
    public PassportData(String passportId, String nickname, String lastName, String firstName, String patronymic, 
                       String birthDate, int age, String registrationDate, String gender,
                       String issuedBy, String departmentCode, String birthPlace, 
                       String passportNumber, String ownerUuid, String signature) {
        // May be null; the shorter constructors pass null here.
        this.passportId = passportId;
        this.nickname = nickname;
        this.lastName = lastName;
        this.firstName = firstName;
        this.patronymic = patronymic;
        this.birthDate = birthDate;
        this.age = age;
        this.registrationDate = registrationDate;
        // Only null triggers a default; an empty gender, authority, code, place or number is kept
        // as is.
        this.gender = gender != null ? gender : "МУЖ.";
        this.issuedBy = issuedBy != null ? issuedBy : "Мэрия г. Екатеринбург";
        this.departmentCode = departmentCode != null ? departmentCode : "660-001";
        this.birthPlace = birthPlace != null ? birthPlace : "ГОР. ЕКАТЕРИНБУРГ";
        this.passportNumber = passportNumber != null ? passportNumber : "66 04 000000";
        this.ownerUuid = ownerUuid;
        // For signature, an empty string is treated the same as null and replaced by the
        // placeholder.
        this.signature = signature != null && !signature.isEmpty() ? signature : "Signature";
    }

    /**
     * Leaves passportId null.
     */
    public PassportData(String nickname, String lastName, String firstName, String patronymic, 
                       String birthDate, int age, String registrationDate, String gender,
                       String issuedBy, String departmentCode, String birthPlace, 
                       String passportNumber, String ownerUuid, String signature) {
        this(null, nickname, lastName, firstName, patronymic, birthDate, age, registrationDate, gender, issuedBy, departmentCode, birthPlace, passportNumber, ownerUuid, signature);
    }

    /**
     * With no signature argument, the placeholder signature is passed along.
     */
    public PassportData(String nickname, String lastName, String firstName, String patronymic, 
                       String birthDate, int age, String registrationDate, String gender,
                       String issuedBy, String departmentCode, String birthPlace, 
                       String passportNumber, String ownerUuid) {
        this(nickname, lastName, firstName, patronymic, birthDate, age, registrationDate, gender, issuedBy, departmentCode, birthPlace, passportNumber, ownerUuid, "Signature");
    }

    /**
     * With fourteen arguments this resolves to the nickname constructor, so nickname becomes null
     * and passportId is then null as well.
     */
    public PassportData(String lastName, String firstName, String patronymic, 
                       String birthDate, int age, String registrationDate, String gender,
                       String issuedBy, String departmentCode, String birthPlace, 
                       String passportNumber, String ownerUuid) {
        this(null, lastName, firstName, patronymic, birthDate, age, registrationDate, gender, issuedBy, departmentCode, birthPlace, passportNumber, ownerUuid, "Signature");
    }
    
    // === GETTERS/SETTERS ===
    
    public String getNickname() { return nickname != null ? nickname : ""; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    
    /**
     * The remaining getters repeat the constructor's substitutions, so a field later set to null
     * through a setter still reads back as empty or as its default.
     */
    public String getLastName() { return lastName != null ? lastName : ""; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    
    public String getFirstName() { return firstName != null ? firstName : ""; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    
    public String getPatronymic() { return patronymic != null ? patronymic : ""; }
    public void setPatronymic(String patronymic) { this.patronymic = patronymic; }
    
    public String getBirthDate() { return birthDate != null ? birthDate : ""; }
    public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
    
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    
    public String getRegistrationDate() { return registrationDate != null ? registrationDate : ""; }
    public void setRegistrationDate(String registrationDate) { this.registrationDate = registrationDate; }
    
    public String getGender() { return gender != null ? gender : "МУЖ."; }
    public void setGender(String gender) { this.gender = gender; }
    
    public String getIssuedBy() { return issuedBy != null ? issuedBy : "Мэрия г. Екатеринбург"; }
    public void setIssuedBy(String issuedBy) { this.issuedBy = issuedBy; }
    
    public String getDepartmentCode() { return departmentCode != null ? departmentCode : "660-001"; }
    public void setDepartmentCode(String departmentCode) { this.departmentCode = departmentCode; }
    
    public String getBirthPlace() { return birthPlace != null ? birthPlace : "ГОР. ЕКАТЕРИНБУРГ"; }
    public void setBirthPlace(String birthPlace) { this.birthPlace = birthPlace; }
    
    public String getPassportNumber() { return passportNumber != null ? passportNumber : "66 04 000000"; }
    public void setPassportNumber(String passportNumber) { this.passportNumber = passportNumber; }
    
    /**
     * Returns the stored value directly and may return null.
     */
    public String getOwnerUuid() { return ownerUuid; }
    public void setOwnerUuid(String ownerUuid) { this.ownerUuid = ownerUuid; }

    /**
     * Returns the placeholder for both null and empty, matching the constructor's rule.
     */
    public String getSignature() { return signature != null && !signature.isEmpty() ? signature : "Signature"; }
    public void setSignature(String signature) { this.signature = signature; }

    /**
     * Returns the stored value directly and may return null.
     */
    public String getPassportId() { return passportId; }
    public void setPassportId(String passportId) { this.passportId = passportId; }

    /**
     * Joins the raw fields with single spaces and does not trim. For example, last name "A", first
     * name "B" and a null patronymic give "A B " with a trailing space.
     */
    public String getFullName() {
        return (lastName != null ? lastName : "") + " " + (firstName != null ? firstName : "") + " " + (patronymic != null ? patronymic : "");
    }

    public long getSaveTimestamp() { return saveTimestamp; }
    public void setSaveTimestamp(long saveTimestamp) { this.saveTimestamp = saveTimestamp; }
}
