/*
 * Records the last answer of a confirmation dialog in one flag that starts false: onConfirmed sets
 * it, onCancelled clears it and isConfirmed reads it.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.utils;

/**
 * Remembers how a confirmation dialog ended.
 */
public class ConfirmationDialogListener {

    private boolean confirmed;

    public void onConfirmed() {
        confirmed = true;
    }

    public void onCancelled() {
        confirmed = false;
    }

    public boolean isConfirmed() {
        return confirmed;
    }
}
