/*
 * Stands in for AMap's forward geocoding result (network-only service; see GeocodeSearch); the app
 * never asks a forward geocode, so it carries nothing.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
