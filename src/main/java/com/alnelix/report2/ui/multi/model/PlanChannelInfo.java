/*
 * Holds one enumerated entry as a plain bean. Each private field has a getter that returns it and
 * a setter that assigns it, with no checks or conversion. Nothing here validates, derives or links
 * values, so setting one field never changes another, and a new instance has null Strings and list
 * and zero ints until the setters run.
 */
package com.alnelix.report2.ui.multi.model;

import java.util.List;

public class PlanChannelInfo {

    private String enumeratedGuid;
    private String enumeratedKey;
    /**
     * As an int, an order that was never set reads as 0 rather than null, so it cannot be told
     * apart from an explicit 0.
     */
    private int enumeratedOrder;
    /**
     * Elements are untyped. The setter stores the caller's list reference itself, so later changes
     * to that list show through the getter.
     */
    private List<?> enumerated;
    private String enumeratedParentGuid;
    private String enumeratedType;
    private String enumeratedTypeName;
    private String enumeratedValue;
    private String appGuid;
    private String tenantId;
    /**
     * Like the other int fields, it defaults to 0, and the class puts no limit on its range.
     */
    private int tenantType;
    /**
     * Held as an int, not a boolean, so any integer is accepted and stored as given.
     */
    private int enumeratedIsPublic;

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

    public void setEnumerated(List<?> enumerated) {
        this.enumerated = enumerated;
    }
}
