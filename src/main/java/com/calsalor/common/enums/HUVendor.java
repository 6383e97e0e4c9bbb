/*
 * Two HU vendor constants, identified by name and order only.
 */
package com.calsalor.common.enums;

public enum HUVendor {
    HARMAN,
    VISTEON
}
