/*
 * Holds one enumerated entry as a plain mutable bean: twelve private fields, each read by a getter
 * that returns the field and written by a setter that overwrites it. There is no validation, no
 * derived value and no shared state, so an instance can be filled in any order and read back field
 * by field.
 */
package com.alnelix.topic2.ui.multi.model;

import java.util.List;

public class PlanChannelInfo {

    /**
     * The String fields start as null and stay null until their setters run.
     */
    private String enumeratedType;
    private String enumeratedTypeName;
    private String appGuid;
    private String enumeratedParentGuid;
    /**
     * Kept as an int rather than a boolean, so any int is accepted; it reads 0 until set.
     */
    private int enumeratedIsPublic;
    private String tenantId;
    private String enumeratedValue;
    private String enumeratedGuid;
    private String enumeratedKey;
    /**
     * An int, so an entry whose order was never set reads 0 and cannot be told apart from one
     * explicitly set to 0.
     */
    private int enumeratedOrder;
    private int tenantType;
    /**
     * Wildcard element type: readers get elements only as Object, and the setter accepts a list of
     * any element type.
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
     * Stores the caller's reference as given, so later changes to that list show through
     * getEnumerated; null is accepted and returned as is.
     */
    public void setEnumerated(List<?> enumerated) {
        this.enumerated = enumerated;
    }
}
