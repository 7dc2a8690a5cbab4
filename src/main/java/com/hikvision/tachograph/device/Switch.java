/*
 * A two-state on/off value with no fields or methods.
 */
package com.hikvision.tachograph.device;

public enum Switch {
    ON,
    OFF
}
