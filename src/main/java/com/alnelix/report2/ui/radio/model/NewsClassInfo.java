/*
 * Keeps twelve properties as plain mutable state, one getter and one setter per field, matching
 * ImportantInfo's fields one for one. No setter checks or converts its argument, so null strings
 * and lists are stored as given and returned unchanged. Before any setter is called, the int
 * fields hold 0 and every other field holds null.
 */
package com.alnelix.report2.ui.radio.model;

import java.util.List;

public class NewsClassInfo {


    private int tenantType;
    private String enumeratedType;
    private String enumeratedTypeName;
    private String appGuid;
    private String enumeratedParentGuid;
    /**
     * Stored as an int rather than a boolean, so any integer value is accepted; nothing here
     * limits it to 0 or 1.
     */
    private int enumeratedIsPublic;
    private String tenantId;
    private String enumeratedValue;
    private String enumeratedGuid;
    private String enumeratedKey;
    private int enumeratedOrder;
    /**
     * The wildcard type lets any List be stored, but readers can only take its elements as Object.
     */
    private List<?> enumerated;

    public int getTenantType() {
        return tenantType;
    }

    public void setTenantType(int tenantType) {
        this.tenantType = tenantType;
    }

    public String getEnumeratedType() {
        return enumeratedType;
    }

    public void setEnumeratedType(String enumeratedType) {
        this.enumeratedType = enumeratedType;
    }

    public String getEnumeratedTypeName() {
        return enumeratedTypeName;
    }

    public void setEnumeratedTypeName(String enumeratedTypeName) {
        this.enumeratedTypeName = enumeratedTypeName;
    }

    public String getAppGuid() {
        return appGuid;
    }

    public void setAppGuid(String appGuid) {
        this.appGuid = appGuid;
    }

    public String getEnumeratedParentGuid() {
        return enumeratedParentGuid;
    }

    public void setEnumeratedParentGuid(String enumeratedParentGuid) {
        this.enumeratedParentGuid = enumeratedParentGuid;
    }

    public int getEnumeratedIsPublic() {
        return enumeratedIsPublic;
    }

    public void setEnumeratedIsPublic(int enumeratedIsPublic) {
        this.enumeratedIsPublic = enumeratedIsPublic;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getEnumeratedValue() {
        return enumeratedValue;
    }

    public void setEnumeratedValue(String enumeratedValue) {
        this.enumeratedValue = enumeratedValue;
    }

    public String getEnumeratedGuid() {
        return enumeratedGuid;
    }

    public void setEnumeratedGuid(String enumeratedGuid) {
        this.enumeratedGuid = enumeratedGuid;
    }

    public String getEnumeratedKey() {
        return enumeratedKey;
    }

    public void setEnumeratedKey(String enumeratedKey) {
        this.enumeratedKey = enumeratedKey;
    }

    public int getEnumeratedOrder() {
        return enumeratedOrder;
    }

    public void setEnumeratedOrder(int enumeratedOrder) {
        this.enumeratedOrder = enumeratedOrder;
    }

    public List<?> getEnumerated() {
        return enumerated;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are
     * visible through this object.
     */
    public void setEnumerated(List<?> enumerated) {
        this.enumerated = enumerated;
    }
}
