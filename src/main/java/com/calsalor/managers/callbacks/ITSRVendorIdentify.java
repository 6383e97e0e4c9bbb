package com.calsalor.managers.callbacks;

import com.calsalor.common.enums.HUVendor;

/**.
 * This interface provides the callbacks for the Vendor Identified
 *
 */
public interface ITSRVendorIdentify {
    /**
     * Reports the detected head unit vendor. onConnectNextError passes a failure as a plain int
     * code.
     */
    void onVendorIdentified(HUVendor vendor);
    void onConnectNextError(int errorCode);
}
