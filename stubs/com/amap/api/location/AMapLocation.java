// Stand-in for the AMap location SDK's fix: an Android Location with an error and a place.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final String locationDetail;
    private String country = "";
    private String city = "";
    private String address = "";

    /** A fix, with the names of the place from the geocoder when it found one. */
    AMapLocation(Location fix, Address place) {
        super(fix);
        errorCode = 0;
        errorInfo = "";
        locationDetail = fix.getProvider();
        if (place != null) {
            country = text(place.getCountryName());
            city = text(place.getLocality());
            StringBuilder lines = new StringBuilder();
            for (int i = 0; i <= place.getMaxAddressLineIndex(); i++) {
                lines.append(i > 0 ? " " : "").append(text(place.getAddressLine(i)));
            }
            address = lines.toString();
        }
    }

    /** A failure to locate. */
    AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        locationDetail = errorInfo;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
