package com.ralmetro.data;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

/**
 * Данные водительского удостоверения.
 */
public class DriverLicenseData {
    /**
     * These defaults stay when fromNbt finds no key for a field, and when fromPassport has nothing
     * for it. All fields are strings and never null: the setters turn null into "".
     */
    private String categories = "B";
    private String lastName = "";
    private String firstName = "";
    private String patronymic = "";
    private String birthDate = "";
    private String birthPlace = "";
    private String issueDate = "";
    private String expiryDate = "";
    private String issuedBy = "ГИБДД";
    private String region = "РОССИЯ";
    private String licenseNumber = "";
    private String signature = "";
    private String ownerNick = "";
    private String ownerUuid = "";

    // === (DE)SERIALIZATION ===
    public static DriverLicenseData fromNbt(CompoundTag tag) {
        // Starting from a default object means a missing key leaves that field at its default.
        DriverLicenseData data = new DriverLicenseData();
        // A null tag gives the default licence, which is blank.
        if (tag == null) return data;
        // "Categories" is also read and written directly on the stack by DriverLicenseItem and
        // UpdateDriverLicenseCategoriesPacket, so the key name must stay as it is.
        if (tag.m_128441_("Categories")) data.categories = tag.m_128461_("Categories");
        if (tag.m_128441_("LastName")) data.lastName = tag.m_128461_("LastName");
        if (tag.m_128441_("FirstName")) data.firstName = tag.m_128461_("FirstName");
        if (tag.m_128441_("Patronymic")) data.patronymic = tag.m_128461_("Patronymic");
        if (tag.m_128441_("BirthDate")) data.birthDate = tag.m_128461_("BirthDate");
        if (tag.m_128441_("BirthPlace")) data.birthPlace = tag.m_128461_("BirthPlace");
        if (tag.m_128441_("IssueDate")) data.issueDate = tag.m_128461_("IssueDate");
        if (tag.m_128441_("ExpiryDate")) data.expiryDate = tag.m_128461_("ExpiryDate");
        if (tag.m_128441_("IssuedBy")) data.issuedBy = tag.m_128461_("IssuedBy");
        if (tag.m_128441_("Region")) data.region = tag.m_128461_("Region");
        if (tag.m_128441_("LicenseNumber")) data.licenseNumber = tag.m_128461_("LicenseNumber");
        if (tag.m_128441_("Signature")) data.signature = tag.m_128461_("Signature");
        if (tag.m_128441_("OwnerNick")) data.ownerNick = tag.m_128461_("OwnerNick");
        if (tag.m_128441_("OwnerUuid")) data.ownerUuid = tag.m_128461_("OwnerUuid");
        return data;
    }

    /**
     * Every key is written. Key names must match the ones fromNbt checks.
     */
    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Categories", categories);
        tag.m_128359_("LastName", lastName);
        tag.m_128359_("FirstName", firstName);
        tag.m_128359_("Patronymic", patronymic);
        tag.m_128359_("BirthDate", birthDate);
        tag.m_128359_("BirthPlace", birthPlace);
        tag.m_128359_("IssueDate", issueDate);
        tag.m_128359_("ExpiryDate", expiryDate);
        tag.m_128359_("IssuedBy", issuedBy);
        tag.m_128359_("Region", region);
        tag.m_128359_("LicenseNumber", licenseNumber);
        tag.m_128359_("Signature", signature);
        tag.m_128359_("OwnerNick", ownerNick);
        tag.m_128359_("OwnerUuid", ownerUuid);
        return tag;
    }

    /**
     * Fourteen strings. fromBytes must read them in exactly this order, so add or move a field in
     * both methods together.
     */
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(categories);
        buf.m_130070_(lastName);
        buf.m_130070_(firstName);
        buf.m_130070_(patronymic);
        buf.m_130070_(birthDate);
        buf.m_130070_(birthPlace);
        buf.m_130070_(issueDate);
        buf.m_130070_(expiryDate);
        buf.m_130070_(issuedBy);
        buf.m_130070_(region);
        buf.m_130070_(licenseNumber);
        buf.m_130070_(signature);
        buf.m_130070_(ownerNick);
        buf.m_130070_(ownerUuid);
    }

    public static DriverLicenseData fromBytes(FriendlyByteBuf buf) {
        DriverLicenseData data = new DriverLicenseData();
        data.categories = buf.m_130277_();
        data.lastName = buf.m_130277_();
        data.firstName = buf.m_130277_();
        data.patronymic = buf.m_130277_();
        data.birthDate = buf.m_130277_();
        data.birthPlace = buf.m_130277_();
        data.issueDate = buf.m_130277_();
        data.expiryDate = buf.m_130277_();
        data.issuedBy = buf.m_130277_();
        data.region = buf.m_130277_();
        data.licenseNumber = buf.m_130277_();
        data.signature = buf.m_130277_();
        data.ownerNick = buf.m_130277_();
        data.ownerUuid = buf.m_130277_();
        return data;
    }

    /**
     * Binds a licence to its holder. A null passport leaves names, birth date, birth place and
     * signature empty. Issued today and valid for ten years; categories, issuer and region keep
     * their defaults.
     */
    public static DriverLicenseData fromPassport(PassportData pass, UUID uuid, String nick) {
        DriverLicenseData data = new DriverLicenseData();
        if (pass != null) {
            data.setLastName(pass.getLastName());
            data.setFirstName(pass.getFirstName());
            data.setPatronymic(pass.getPatronymic());
            data.setBirthDate(pass.getBirthDate());
            data.setBirthPlace(pass.getBirthPlace());
            data.setSignature(pass.getSignature());
        }
        // A null uuid keeps the owner UUID and the licence number empty; a null nick keeps the
        // owner nick empty.
        if (uuid != null) {
            data.ownerUuid = uuid.toString();
            // Same scheme as the passport number: 100000 to 999999, stable for one UUID.
            int numberPart = Math.abs(uuid.hashCode() % 900000) + 100000;
            data.licenseNumber = "66 00 " + numberPart;
        }
        if (nick != null) data.ownerNick = nick;
        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        LocalDate today = LocalDate.now();
        data.issueDate = today.format(fmt);
        data.expiryDate = today.plusYears(10).format(fmt);
        return data;
    }

    /**
     * Blank means bound to nobody yet: last name, first name and owner nick are all empty.
     */
    public boolean isBlank() {
        return lastName.isEmpty() && firstName.isEmpty() && ownerNick.isEmpty();
    }

    public String getCategories() { return categories; }
    public void setCategories(String v) { categories = v != null ? v : ""; }
    public String getLastName() { return lastName; }
    public void setLastName(String v) { lastName = v != null ? v : ""; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String v) { firstName = v != null ? v : ""; }
    public String getPatronymic() { return patronymic; }
    public void setPatronymic(String v) { patronymic = v != null ? v : ""; }
    public String getBirthDate() { return birthDate; }
    public void setBirthDate(String v) { birthDate = v != null ? v : ""; }
    public String getBirthPlace() { return birthPlace; }
    public void setBirthPlace(String v) { birthPlace = v != null ? v : ""; }
    public String getIssueDate() { return issueDate; }
    public void setIssueDate(String v) { issueDate = v != null ? v : ""; }
    public String getExpiryDate() { return expiryDate; }
    public void setExpiryDate(String v) { expiryDate = v != null ? v : ""; }
    public String getIssuedBy() { return issuedBy; }
    public void setIssuedBy(String v) { issuedBy = v != null ? v : ""; }
    public String getRegion() { return region; }
    public void setRegion(String v) { region = v != null ? v : ""; }
    public String getLicenseNumber() { return licenseNumber; }
    public void setLicenseNumber(String v) { licenseNumber = v != null ? v : ""; }
    public String getSignature() { return signature; }
    public void setSignature(String v) { signature = v != null ? v : ""; }
    public String getOwnerNick() { return ownerNick; }
    public void setOwnerNick(String v) { ownerNick = v != null ? v : ""; }
    public String getOwnerUuid() { return ownerUuid; }
    public void setOwnerUuid(String v) { ownerUuid = v != null ? v : ""; }
}
