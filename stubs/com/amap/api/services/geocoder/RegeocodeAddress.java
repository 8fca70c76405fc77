// Stand-in for the Amap search SDK's reverse-geocoded address; here always the empty "nothing found" address.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress = "";
    private final String country = "";
    private final String province = "";
    private final String city = "";
    private final String district = "";
    private final String township = "";
    private final String neighborhood = "";
    private final StreetNumber streetNumber = null;

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }
}
