/*
 * Four tuner states: autoseek and autostore, each in progress or ended.
 */
package com.calsalor.common.enums;

public enum  CurStateTuner {
         autoseek_in_progress,
         autoseek_end,
         autostore_in_progress,
         autostore_end
}
