/*
 * Holds one identity document (an id, six text fields, an owner UUID and nick, a signature and a
 * confirmation flag) and converts it to and from a CompoundTag and a FriendlyByteBuf. The
 * argument-taking constructors and both readers, given non-null input, end in the eleven-argument
 * constructor, which replaces every null string with an empty one and a null id with a random
 * UUID. toNbt/fromNbt must list the same keys. toBytes/fromBytes must also keep the same order,
 * because the buffer carries no keys.
 */
package com.ralmetro.data;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

/**
 * Данные документа, удостоверяющего личность: шесть текстовых полей,
 * владелец, подпись и признак подтверждения личности.
 */
public class IdentityDocumentData {

    /**
     * Defaults to a random UUID string, so two documents built without an id still get distinct
     * ids.
     */
    private String docId;
    /**
     * isBlank looks only at these six fields.
     */
    private String field1;
    private String field2;
    private String field3;
    private String field4;
    private String field5;
    private String field6;

    /**
     * Kept as a string and empty when unset, not null.
     */
    private String ownerUuid;
    private String ownerNick;

    /** Подпись владельца */
    private String signature;
    /** Подтверждена ли личность */
    private boolean identityConfirmed;

    /**
     * Produces a document for which isBlank is true and isIdentityConfirmed is false, with a fresh
     * docId.
     */
    public IdentityDocumentData() {
        this.docId = UUID.randomUUID().toString();
        this.field1 = "";
        this.field2 = "";
        this.field3 = "";
        this.field4 = "";
        this.field5 = "";
        this.field6 = "";
        this.ownerUuid = "";
        this.ownerNick = "";
        this.signature = "";
        this.identityConfirmed = false;
    }

    /**
     * Same as the full constructor with an empty signature.
     */
    public IdentityDocumentData(String docId, String field1, String field2, String field3, String field4,
                                String field5, String field6, String ownerUuid, String ownerNick, boolean identityConfirmed) {
        this(docId, field1, field2, field3, field4, field5, field6, ownerUuid, ownerNick, "", identityConfirmed);
    }

    public IdentityDocumentData(String docId, String field1, String field2, String field3, String field4,
                                String field5, String field6, String ownerUuid, String ownerNick,
                                String signature, boolean identityConfirmed) {
        // Only null is replaced; an empty docId is kept as given.
        this.docId = docId != null ? docId : UUID.randomUUID().toString();
        this.field1 = field1 != null ? field1 : "";
        this.field2 = field2 != null ? field2 : "";
        this.field3 = field3 != null ? field3 : "";
        this.field4 = field4 != null ? field4 : "";
        this.field5 = field5 != null ? field5 : "";
        this.field6 = field6 != null ? field6 : "";
        this.ownerUuid = ownerUuid != null ? ownerUuid : "";
        this.ownerNick = ownerNick != null ? ownerNick : "";
        this.signature = signature != null ? signature : "";
        this.identityConfirmed = identityConfirmed;
    }

    public String getDocId() { return docId; }
    /**
     * Unlike setSignature, these plain setters store the value exactly as passed.
     */
    public void setDocId(String docId) { this.docId = docId; }

    public String getField1() { return field1; }
    public void setField1(String field1) { this.field1 = field1; }

    public String getField2() { return field2; }
    public void setField2(String field2) { this.field2 = field2; }

    public String getField3() { return field3; }
    public void setField3(String field3) { this.field3 = field3; }

    public String getField4() { return field4; }
    public void setField4(String field4) { this.field4 = field4; }

    public String getField5() { return field5; }
    public void setField5(String field5) { this.field5 = field5; }

    public String getField6() { return field6; }
    public void setField6(String field6) { this.field6 = field6; }

    public String getOwnerUuid() { return ownerUuid; }
    public void setOwnerUuid(String ownerUuid) { this.ownerUuid = ownerUuid; }

    public String getOwnerNick() { return ownerNick; }
    public void setOwnerNick(String ownerNick) { this.ownerNick = ownerNick; }

    /**
     * Both getter and setter turn null into an empty string, so getSignature never returns null.
     */
    public String getSignature() { return signature != null ? signature : ""; }
    public void setSignature(String signature) { this.signature = signature != null ? signature : ""; }

    public boolean isIdentityConfirmed() { return identityConfirmed; }
    public void setIdentityConfirmed(boolean identityConfirmed) { this.identityConfirmed = identityConfirmed; }

    /** Проверка: пусты ли все шесть полей. */
    public boolean isBlank() {
        // Owner, signature and confirmation are ignored, so a document with only an owner set
        // still counts as blank.
        return field1.isEmpty() && field2.isEmpty() && field3.isEmpty() &&
               field4.isEmpty() && field5.isEmpty() && field6.isEmpty();
    }

    /**
     * Writes eleven entries: ten strings and one boolean. Each key here must match the key read in
     * fromNbt.
     */
    public CompoundTag toNbt() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("DocId", docId);
        tag.m_128359_("Field1", field1);
        tag.m_128359_("Field2", field2);
        tag.m_128359_("Field3", field3);
        tag.m_128359_("Field4", field4);
        tag.m_128359_("Field5", field5);
        tag.m_128359_("Field6", field6);
        tag.m_128359_("OwnerUuid", ownerUuid);
        tag.m_128359_("OwnerNick", ownerNick);
        // Writes an empty string if signature is null.
        tag.m_128359_("Signature", signature != null ? signature : "");
        tag.m_128379_("IdentityConfirmed", identityConfirmed);
        return tag;
    }

    /**
     * A null tag gives a new default document with its own random docId, not an error.
     */
    public static IdentityDocumentData fromNbt(CompoundTag tag) {
        if (tag == null) return new IdentityDocumentData();
        return new IdentityDocumentData(
            tag.m_128461_("DocId"),
            tag.m_128461_("Field1"),
            tag.m_128461_("Field2"),
            tag.m_128461_("Field3"),
            tag.m_128461_("Field4"),
            tag.m_128461_("Field5"),
            tag.m_128461_("Field6"),
            tag.m_128461_("OwnerUuid"),
            tag.m_128461_("OwnerNick"),
            tag.m_128461_("Signature"),
            tag.m_128471_("IdentityConfirmed")
        );
    }

    /**
     * Writes nine strings, then the signature, then the boolean. fromBytes reads them back purely
     * by position, so any new field must be added at the same place in both methods.
     */
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(docId);
        buf.m_130070_(field1);
        buf.m_130070_(field2);
        buf.m_130070_(field3);
        buf.m_130070_(field4);
        buf.m_130070_(field5);
        buf.m_130070_(field6);
        buf.m_130070_(ownerUuid);
        buf.m_130070_(ownerNick);
        buf.m_130070_(signature != null ? signature : "");
        buf.writeBoolean(identityConfirmed);
    }

    public static IdentityDocumentData fromBytes(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the reads run in write order: docId, field1
        // to field6, ownerUuid, ownerNick, signature, then the boolean into identityConfirmed.
        return new IdentityDocumentData(
            buf.m_130277_(),
            buf.m_130277_(), buf.m_130277_(), buf.m_130277_(), buf.m_130277_(), buf.m_130277_(), buf.m_130277_(),
            buf.m_130277_(), buf.m_130277_(), buf.m_130277_(),
            buf.readBoolean()
        );
    }
}
