/*
 * CropListener subtype that adds no methods; CropFragment uses it to dismiss its progress dialog.
 */
package com.talsatro.ratiocrop;

public interface DialogListener extends CropListener {
}
