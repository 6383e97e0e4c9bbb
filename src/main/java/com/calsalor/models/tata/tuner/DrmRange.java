package com.calsalor.models.tata.tuner;

/**
 * The DRM band range; same min/max shape as FmRange.
 */
public class DrmRange extends FmRange {
}
