package com.pb.spectrum.gav.data;

/**
 * Keys of the input address map. Each value is the name of the address property it fills.
 */
public enum InputAddress {
    MAIN_ADDRESS_LINE("AddressLine1"),
    ADDRESS_LINE_2("AddressLine2"),
    ADDRESS_LINE_3("AddressLine3"),
    ADDRESS_LINE_4("AddressLine4"),
    ADDRESS_LINE_5("AddressLine5"),
    ADDRESS_LINE_6("AddressLine6"),
    PLACE_NAME("FirmName"),
    ADDRESS_LASTLINE("LastLine"),
    STATE_PROVINCE("StateProvince"),
    STATE_PROVINCE_SUBDIVISION("StateProvinceSubdivision"),
    CITY("City"),
    CITY_SUBDIVISION("CitySubdivision"),
    POSTCODE("PostalCode"),
    COUNTRY("Country");

    private final String value;

    InputAddress(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
