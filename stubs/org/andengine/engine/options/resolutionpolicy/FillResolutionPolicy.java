/* Stand-in for AndEngine's FillResolutionPolicy: the camera is stretched over the whole view. */
package org.andengine.engine.options.resolutionpolicy;

/**
 * Empty here; AndEngine's FillResolutionPolicy sizes the render surface to fill the whole view.
 */
public class FillResolutionPolicy {
}
