/*
 * Wraps one mutable Bitmap reference so it travels as one object.
 */
package app.model;

import android.graphics.Bitmap;

public class BitmapHolder {
    public Bitmap bitmap;

    public  BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
