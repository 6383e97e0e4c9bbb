package com.calsalor.models.tata.media;

/**
 * Reply to a browse step: the number of entries at the new level and their type.
 */
public class GoToAudiosResponse {
    private String count;

    private String type;
}
