/*
 * CropListener subtype that adds no methods of its own.
 */
package com.talsatro.ratiocrop;

public interface ProgressListener extends CropListener {
}
