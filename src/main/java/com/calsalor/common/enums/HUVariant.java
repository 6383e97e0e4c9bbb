/*
 * Six named HU variants plus NOT_SUPPORTED; the constants carry no data.
 */
package com.calsalor.common.enums;

public enum HUVariant {
    X0_LEVEL_B,
    X205_LEVEL_B,
    X104_HIGH,
    X451_HIGH,
    X0_7_HIGH,
    Q5_HIGH_MID_LOW,
    NOT_SUPPORTED
}
