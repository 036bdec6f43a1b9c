/*
 * Two-way string transformation in which decrypt undoes encrypt; stable output lets an encrypted
 * key find the same stored entry again.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.utils.encryption;

/**
 * Encrypts preference keys and values (KSPreferencesManager); encrypt must give the same output
 * for the same input.
 */
public interface EncryptionManager {

    String encrypt(String data);

    String decrypt(String data);
}
