/*
 * Enumerates the URL kinds the transport code tells apart; it holds no data or behaviour beyond
 * its four constants.
 */
package com.dordezo.androidkeepsolidcommon.commonsdk.transport.entities;

public enum UrlType {
    AUTH, API, SIMPLEX, UNRESOLVED
}
