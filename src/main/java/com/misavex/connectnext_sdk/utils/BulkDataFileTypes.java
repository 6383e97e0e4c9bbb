/*
 * Supplies the four media type labels used for bulk data files through static getters, each
 * returning a private static string that no code in this class reassigns.
 */
package com.misavex.connectnext_sdk.utils;

/**
 *
 * Bulk file type format
 */
public class BulkDataFileTypes {
    private static String audioType = "audio";
    private static String imageType = "image";
    private static String textType = "text";
    private static String videoType = "video";

    public static String getAudioType() {
        return audioType;
    }

    public static String getImageType() {
        return imageType;
    }

    public static String getTextType() {
        return textType;
    }

    public static String getVideoType() {
        return videoType;
    }

}
