package com.calsalor.models.tata.tuner;

/**
 * The AM band range; same min/max shape as FmRange.
 */
public class AmRange extends FmRange {
}
