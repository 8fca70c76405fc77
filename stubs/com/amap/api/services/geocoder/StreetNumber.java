// Stand-in for the Amap search SDK's street number part of an address.
package com.amap.api.services.geocoder;

public class StreetNumber {
    private final String street;
    private final String number;
    private final String direction;

    public StreetNumber(String street, String number, String direction) {
        this.street = street;
        this.number = number;
        this.direction = direction;
    }

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }

    public String getDirection() {
        return direction;
    }
}
