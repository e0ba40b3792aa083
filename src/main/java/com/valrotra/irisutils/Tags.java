/*
 * Holds the mod's id, display name and version as constants; it has no instances.
 */
package com.valrotra.irisutils;

public class Tags {

    public static final String MOD_ID = "irisutils";
    public static final String MOD_NAME = "IrisUtils";
    public static final String VERSION = "1.0.0";

    private Tags() {}

}
