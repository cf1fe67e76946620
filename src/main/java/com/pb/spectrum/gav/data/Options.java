/*
 * Names the option keys: getValue gives the exact string that the example stores as a key in the
 * options map for validateAddress, and the tests write the same strings out directly, so each
 * value must stay equal to them. Map keys match by case, so MustMatchPostalCode and
 * mustmatchpostalcode are different keys.
 */
package com.pb.spectrum.gav.data;

/**
 * Keys of the validation options map.
 */
public enum Options {
    HOME_COUNTRY("HomeCountry"),
    CASING_OPTION("Casing"),
    RETURN_PARSED_ADDRESS("ReturnParsedAddress"),
    RETURN_INPUT_ADDRESS("ReturnInputAddress"),
    CITY_FALLBACK("CityFallback"),
    POSTAL_FALLBACK("PostalFallback"),
    MAXIMUM_RESULTS("MaximumResults"),
    RETURN_PRECISION_CODE("ReturnPrecisionCode"),
    RETURN_COUNTRY_SPECIFIC_FIELDS("ReturnCountrySpecificFields"),
    PREFER_POSTALCODE_OVER_CITY("PreferPostalCodeOverCity"),
    PREFER_POBOX_OVER_STREET("PreferPOBoxOverStreet"),
    MATCH_MODE("MatchMode"),
    MUSTMATCH_ADDRESSNUMBER("MustMatchAddressNumber"),
    MUSTMATCH_STREET("MustMatchStreet"),
    MUSTMATCH_CITY("MustMatchCity"),
    MUSTMATCH_LOCALITY("MustMatchLocality"),
    MUSTMATCH_STATE("MustMatchState"),
    MUSTMATCH_STATEPROVINCE("MustMatchStateProvince"),
    MUSTMATCH_POSTALCODE("MustMatchPostalCode");

    private final String value;

    Options(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
