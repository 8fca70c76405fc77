// Stand-in for the Amap search SDK's forward-geocode result (never produced here: no search service).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
