package com.calsalor.models.harman.interrupt;

import com.calsalor.models.harman.audio.Source;

/**
 * One entry of the interrupt source list (PDC, RVC, ...), shaped like a source entry. That list
 * carries no category, so getCategory stays null.
 */
public class InterruptData extends Source {
}
