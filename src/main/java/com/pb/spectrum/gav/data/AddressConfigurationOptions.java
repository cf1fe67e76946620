/*
 * Carries stored validation settings as private fields, each with a plain getter and setter that
 * keep any value unchecked. A new instance has null strings, zero maximumResults and every flag
 * false, so whatever a caller leaves unset reaches GavEngine.setPreferences as those defaults. The
 * tests fill one, pass it to setPreferences and, after changing a field, pass it again before the
 * next validation.
 */
package com.pb.spectrum.gav.data;

/**
 * The settings that GavEngine.setPreferences turns into stored validation preferences.
 */
public class AddressConfigurationOptions {

    private String defaultCountry;
    private String casing;
    private String matchMode;
    /**
     * Zero unless set, since an int cannot be left out the way the string MaximumResults option
     * can; the tests never set it on stored preferences.
     */
    private int maximumResults;
    private boolean returnParsedAddress;
    private boolean returnInputAddress;
    /**
     * The tests set cityFallback or postalFallback alone with an Exact match mode and expect an
     * address whose street finds no row still to give a candidate, from its city and state or from
     * its postal code.
     */
    private boolean cityFallback;
    private boolean postalFallback;
    private boolean returnPrecisionCode;
    private boolean returnCountrySpecificFields;
    private boolean preferPostalOverCity;
    /**
     * The tests set the must-match flags only alongside a Custom match mode, where they expect
     * just the flagged fields to have to agree.
     */
    private boolean mustMatchAddressNumber;
    private boolean mustMatchStreet;
    private boolean mustMatchCity;
    private boolean mustMatchLocality;
    private boolean mustMatchState;
    /**
     * Kept apart from mustMatchState, as the options also have both a MustMatchState and a
     * MustMatchStateProvince key.
     */
    private boolean mustMatchStateProvince;
    /**
     * Named PostCode here, while the matching options key is MustMatchPostalCode.
     */
    private boolean mustMatchPostCode;

    public String getDefaultCountry() { return defaultCountry; }
    public void setDefaultCountry(final String defaultCountry) { this.defaultCountry = defaultCountry; }
    public String getCasing() { return casing; }
    public void setCasing(final String casing) { this.casing = casing; }
    public String getMatchMode() { return matchMode; }
    public void setMatchMode(final String matchMode) { this.matchMode = matchMode; }
    public int getMaximumResults() { return maximumResults; }
    public void setMaximumResults(final int maximumResults) { this.maximumResults = maximumResults; }
    public boolean isReturnParsedAddress() { return returnParsedAddress; }
    public void setReturnParsedAddress(final boolean returnParsedAddress) { this.returnParsedAddress = returnParsedAddress; }
    public boolean isReturnInputAddress() { return returnInputAddress; }
    public void setReturnInputAddress(final boolean returnInputAddress) { this.returnInputAddress = returnInputAddress; }
    public boolean isCityFallback() { return cityFallback; }
    public void setCityFallback(final boolean cityFallback) { this.cityFallback = cityFallback; }
    public boolean isPostalFallback() { return postalFallback; }
    public void setPostalFallback(final boolean postalFallback) { this.postalFallback = postalFallback; }
    public boolean isReturnPrecisionCode() { return returnPrecisionCode; }
    public void setReturnPrecisionCode(final boolean returnPrecisionCode) { this.returnPrecisionCode = returnPrecisionCode; }
    public boolean isReturnCountrySpecificFields() { return returnCountrySpecificFields; }
    public void setReturnCountrySpecificFields(final boolean returnCountrySpecificFields) { this.returnCountrySpecificFields = returnCountrySpecificFields; }
    public boolean isPreferPostalOverCity() { return preferPostalOverCity; }
    public void setPreferPostalOverCity(final boolean preferPostalOverCity) { this.preferPostalOverCity = preferPostalOverCity; }
    public boolean isMustMatchAddressNumber() { return mustMatchAddressNumber; }
    public void setMustMatchAddressNumber(final boolean mustMatchAddressNumber) { this.mustMatchAddressNumber = mustMatchAddressNumber; }
    public boolean isMustMatchStreet() { return mustMatchStreet; }
    public void setMustMatchStreet(final boolean mustMatchStreet) { this.mustMatchStreet = mustMatchStreet; }
    public boolean isMustMatchCity() { return mustMatchCity; }
    public void setMustMatchCity(final boolean mustMatchCity) { this.mustMatchCity = mustMatchCity; }
    public boolean isMustMatchLocality() { return mustMatchLocality; }
    public void setMustMatchLocality(final boolean mustMatchLocality) { this.mustMatchLocality = mustMatchLocality; }
    public boolean isMustMatchState() { return mustMatchState; }
    public void setMustMatchState(final boolean mustMatchState) { this.mustMatchState = mustMatchState; }
    public boolean isMustMatchStateProvince() { return mustMatchStateProvince; }
    public void setMustMatchStateProvince(final boolean mustMatchStateProvince) { this.mustMatchStateProvince = mustMatchStateProvince; }
    public boolean isMustMatchPostCode() { return mustMatchPostCode; }
    public void setMustMatchPostCode(final boolean mustMatchPostCode) { this.mustMatchPostCode = mustMatchPostCode; }
}
