/*
 * Empty contract with no methods; implementing it imposes no obligations.
 */
package com.misavex.rca.views.interfaces;

public interface BluetoothFragmentView {
}
