/*
 * Holds a military ticket as nineteen string fields and a registered flag. Most fields start with
 * preset defaults, and the issue date is taken from the current local date when an instance is
 * created. fromPassport builds a registered ticket by copying the name, birth date and signature
 * from a PassportData and setting the owner from a UUID and nick; every other field keeps its
 * default. toNbt writes every field under a fixed key. fromNbt starts from a fresh default
 * instance and overwrites only the keys present in the tag, so a tag that lacks a key falls back
 * to the default.
 */
package com.ralmetro.data;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

/**
 * Данные военного билета.
 */
public class MilitaryTicketData {
    /**
     * Series and number start as fixed placeholder values shared by every new ticket until setters
     * or fromNbt replace them.
     */
    private String series = "АН";
    private String number = "0101638";
    private String ownerUuid = "";
    private String ownerNick = "";
    /**
     * The name and birth-date fields start empty and are filled by fromPassport or fromNbt.
     */
    private String lastName = "";
    private String firstName = "";
    private String patronymic = "";
    private String birthDate = "";
    /**
     * These descriptive fields start with preset text; fromPassport leaves them as they are.
     */
    private String birthPlace = "г. Москва";
    private String education = "Среднее общее";
    private String specialty = "Водитель ВС";
    private String vus = "100915 (Стрелок)";
    private String rank = "Рядовой";
    private String fitnessCategory = "А - годен к военной службе";
    private String commissariat = "Военный комиссариат РФ";
    /**
     * The initializer is overwritten by the constructor, so a new instance always carries a date.
     */
    private String issueDate = "";
    private String signature = "";
    private String commissarRank = "полковник";
    private String commissarSignature = "Иванов";
    /**
     * fromPassport sets this to true; isBlank returns false whenever it is set.
     */
    private boolean registered = false;

    public MilitaryTicketData() {
        // Uses the system default time zone, and formats the date as a two-digit day, a two-digit
        // month and a four-digit year separated by dots.
        this.issueDate = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
    }

    // === (DE)SERIALIZATION ===
    public static MilitaryTicketData fromNbt(CompoundTag tag) {
        // Building the default object first means any absent key keeps its default, including
        // today's issue date when IssueDate is missing.
        MilitaryTicketData data = new MilitaryTicketData();
        // A null tag yields a plain default ticket.
        if (tag == null) return data;
        // Every key is checked for presence before it is read, so an absent key never overwrites a
        // preset default.
        if (tag.m_128441_("Series")) data.series = tag.m_128461_("Series");
        if (tag.m_128441_("Number")) data.number = tag.m_128461_("Number");
        if (tag.m_128441_("OwnerUuid")) data.ownerUuid = tag.m_128461_("OwnerUuid");
        if (tag.m_128441_("OwnerNick")) data.ownerNick = tag.m_128461_("OwnerNick");
        if (tag.m_128441_("LastName")) data.lastName = tag.m_128461_("LastName");
        if (tag.m_128441_("FirstName")) data.firstName = tag.m_128461_("FirstName");
        if (tag.m_128441_("Patronymic")) data.patronymic = tag.m_128461_("Patronymic");
        if (tag.m_128441_("BirthDate")) data.birthDate = tag.m_128461_("BirthDate");
        if (tag.m_128441_("BirthPlace")) data.birthPlace = tag.m_128461_("BirthPlace");
        if (tag.m_128441_("Education")) data.education = tag.m_128461_("Education");
        if (tag.m_128441_("Specialty")) data.specialty = tag.m_128461_("Specialty");
        if (tag.m_128441_("VUS")) data.vus = tag.m_128461_("VUS");
        if (tag.m_128441_("Rank")) data.rank = tag.m_128461_("Rank");
        if (tag.m_128441_("FitnessCategory")) data.fitnessCategory = tag.m_128461_("FitnessCategory");
        if (tag.m_128441_("Commissariat")) data.commissariat = tag.m_128461_("Commissariat");
        if (tag.m_128441_("IssueDate")) data.issueDate = tag.m_128461_("IssueDate");
        if (tag.m_128441_("Signature")) data.signature = tag.m_128461_("Signature");
        if (tag.m_128441_("CommissarRank")) data.commissarRank = tag.m_128461_("CommissarRank");
        if (tag.m_128441_("CommissarSignature")) data.commissarSignature = tag.m_128461_("CommissarSignature");
        if (tag.m_128441_("Registered")) data.registered = tag.m_128471_("Registered");
        return data;
    }

    /**
     * Writes twenty entries, nineteen strings plus the Registered boolean. Each key, including the
     * all-capitals VUS, must match the key read in fromNbt.
     */
    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Series", series);
        tag.m_128359_("Number", number);
        tag.m_128359_("OwnerUuid", ownerUuid);
        tag.m_128359_("OwnerNick", ownerNick);
        tag.m_128359_("LastName", lastName);
        tag.m_128359_("FirstName", firstName);
        tag.m_128359_("Patronymic", patronymic);
        tag.m_128359_("BirthDate", birthDate);
        tag.m_128359_("BirthPlace", birthPlace);
        tag.m_128359_("Education", education);
        tag.m_128359_("Specialty", specialty);
        tag.m_128359_("VUS", vus);
        tag.m_128359_("Rank", rank);
        tag.m_128359_("FitnessCategory", fitnessCategory);
        tag.m_128359_("Commissariat", commissariat);
        tag.m_128359_("IssueDate", issueDate);
        tag.m_128359_("Signature", signature);
        tag.m_128359_("CommissarRank", commissarRank);
        tag.m_128359_("CommissarSignature", commissarSignature);
        tag.m_128379_("Registered", registered);
        return tag;
    }

    /**
     * PassportData.getSignature substitutes its own placeholder for a null or empty signature, so
     * a passport with no signature yields that placeholder here rather than an empty string.
     */
    public static MilitaryTicketData fromPassport(PassportData pass, UUID uuid, String nick) {
        MilitaryTicketData data = new MilitaryTicketData();
        // With a null passport the name, birth date and signature stay empty, yet the ticket is
        // still marked registered below.
        if (pass != null) {
            data.lastName = pass.getLastName() != null ? pass.getLastName() : "";
            data.firstName = pass.getFirstName() != null ? pass.getFirstName() : "";
            data.patronymic = pass.getPatronymic() != null ? pass.getPatronymic() : "";
            data.birthDate = pass.getBirthDate() != null ? pass.getBirthDate() : "";
            data.signature = pass.getSignature() != null ? pass.getSignature() : "";
        }
        // The owner fields are overwritten only for non-null arguments; otherwise they keep their
        // empty defaults.
        if (uuid != null) data.ownerUuid = uuid.toString();
        if (nick != null) data.ownerNick = nick;
        // Set unconditionally, so every ticket from this factory fails isBlank, even
        // fromPassport(null, null, null).
        data.registered = true;
        return data;
    }

    /**
     * Blank only when the ticket is unregistered and its last name, first name and nick are all
     * empty. A default-constructed ticket is blank even though series, number and issue date are
     * filled.
     */
    public boolean isBlank() {
        return !registered && lastName.isEmpty() && firstName.isEmpty() && ownerNick.isEmpty();
    }

    /**
     * Accessors read and store fields directly, with no null substitution.
     */
    public String getSeries() { return series; }
    public void setSeries(String v) { series = v; }
    public String getNumber() { return number; }
    public void setNumber(String v) { number = v; }
    public String getOwnerUuid() { return ownerUuid; }
    public void setOwnerUuid(String v) { ownerUuid = v; }
    public String getOwnerNick() { return ownerNick; }
    public void setOwnerNick(String v) { ownerNick = v; }
    public String getLastName() { return lastName; }
    public void setLastName(String v) { lastName = v; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String v) { firstName = v; }
    public String getPatronymic() { return patronymic; }
    public void setPatronymic(String v) { patronymic = v; }
    public String getBirthDate() { return birthDate; }
    public void setBirthDate(String v) { birthDate = v; }
    public String getBirthPlace() { return birthPlace; }
    public void setBirthPlace(String v) { birthPlace = v; }
    public String getEducation() { return education; }
    public void setEducation(String v) { education = v; }
    public String getSpecialty() { return specialty; }
    public void setSpecialty(String v) { specialty = v; }
    public String getVus() { return vus; }
    public void setVus(String v) { vus = v; }
    public String getRank() { return rank; }
    public void setRank(String v) { rank = v; }
    public String getFitnessCategory() { return fitnessCategory; }
    public void setFitnessCategory(String v) { fitnessCategory = v; }
    public String getCommissariat() { return commissariat; }
    public void setCommissariat(String v) { commissariat = v; }
    public String getIssueDate() { return issueDate; }
    public void setIssueDate(String v) { issueDate = v; }
    public String getSignature() { return signature; }
    public void setSignature(String v) { signature = v; }
    public String getCommissarRank() { return commissarRank; }
    public void setCommissarRank(String v) { commissarRank = v; }
    public String getCommissarSignature() { return commissarSignature; }
    public void setCommissarSignature(String v) { commissarSignature = v; }
    public boolean isRegistered() { return registered; }
    public void setRegistered(boolean v) { registered = v; }
}
