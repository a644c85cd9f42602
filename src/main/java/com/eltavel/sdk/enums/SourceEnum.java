/*
 * Prescription sources. getValue returns the constant's name, for example "ONLINE".
 */
package com.eltavel.sdk.enums;

/**
 * 处方来源
 */
public enum SourceEnum {
    ONLINE,
    IHOS_ONLINE;

    public String getValue() {
        return name();
    }
}
