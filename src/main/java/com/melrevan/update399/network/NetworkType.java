/*
 * The connection kinds a listener can filter on; NONE means no connection.
 */
package com.melrevan.update399.network;

public enum NetworkType {

    NONE, WIFI, G2, G3, G4;

}
