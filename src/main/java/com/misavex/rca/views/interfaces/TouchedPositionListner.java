/*
 * Callback that receives a touch position as float x and y coordinates.
 */
package com.misavex.rca.views.interfaces;

public interface TouchedPositionListner {

    void onTouchPosition(float x, float y);

}
