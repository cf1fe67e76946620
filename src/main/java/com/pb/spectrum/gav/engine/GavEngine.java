/*
 * Turns string-keyed maps into calls on an address validation API and turns the results back into
 * maps. Input and option maps become a ValidateAddress and a Preferences object, validate runs at
 * ADDRESS level, and each returned candidate is flattened into its own result map. Preferences are
 * either built per call from an options map or built once by setPreferences from an
 * AddressConfigurationOptions, which also stores the home country. That stored pair serves the
 * single-argument validateAddress, so setPreferences must run before it. The constructor loads
 * license and expiration data once, and ValidationExceptions are rethrown as GAVException carrying
 * the fault code text.
 */
package com.pb.spectrum.gav.engine;

import com.pb.addressing.CandidateCase;
import com.pb.addressing.ExceptionCode;
import com.pb.addressing.ValidateAddress;
import com.pb.addressing.ValidationException;
import com.pb.addressing.api.AddressValidator;
import com.pb.addressing.api.MatchFields;
import com.pb.addressing.api.Preferences;
import com.pb.addressing.api.ResponseAPI;
import com.pb.addressing.api.StandardMatchMode;
import com.pb.addressing.api.ValidatedCandidate;
import com.pb.addressing.api.ValidationLevel;
import com.pb.addressing.api.ValidationMatchFields;
import com.pb.addressing.api.ValidationPreferences;
import com.pb.addressing.util.ValidationUtils;
import com.pb.spectrum.gav.common.GavEngineInt;
import com.pb.spectrum.gav.data.AddressConfigurationOptions;
import com.pb.spectrum.gav.data.GAVException;
import com.pb.spectrum.gav.data.InputAddress;
import com.pb.spectrum.gav.data.Options;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class calls validate method from gavAddressApi and returns the validated
 * candidates as maps.
 */
public class GavEngine implements GavEngineInt {

    /**
     * Leaves gavAddressApi null, so validation, lookup, version and cleanup calls need an instance
     * built with the data-dictionary constructor.
     */
    public GavEngine() {}

    private static final Log log = LogFactory.getLog(GavEngine.class);
    /**
     * Replaced by the API's license map at construction; stays the empty map if that load fails.
     */
    private HashMap<String, List<String>> countryLicenseMap = new HashMap<String, List<String>>();
    /**
     * Replaced by the API's expiration map at construction; stays the empty map if that load
     * fails.
     */
    private HashMap<String, Date> expirationInfoMap = new HashMap<>();
    private AddressValidator gavAddressApi;
    /**
     * Built by setPreferences and reused by the single-argument validateAddress; null until
     * setPreferences has run with a non-null configuration.
     */
    private Preferences preferences;
    /**
     * Default country from the configuration, used for inputs with no country and as the
     * HOME_COUNTRY option inside mapGavOptions.
     */
    private String homeCountry;


    public GavEngine(final HashMap<String, List<String>> dataDictionaryMap) {
        // License data loads before expiration data, so a failure in the expiration step still
        // leaves the license map set. A GAVException from this sequence is printed, not rethrown,
        // so the engine is created anyway with whatever fields were set before the failure.
        try {
            gavAddressApi = new AddressValidator(dataDictionaryMap);
            initializeLicenseList();
            initializeExpirationInfo();
        } catch (GAVException e) {
            e.printStackTrace();
        }
    }

    /**
     * close address validator.
     */
    public HashMap<String, Object> cleanup(boolean activeCom) throws GAVException {
        HashMap<String, Object> resultMap = null;
        try {
            // Passes the activeCom flag straight through and returns the API's map unchanged.
            resultMap = gavAddressApi.cleanup(activeCom);
        } catch (ValidationException e) {
            // The fault info's text becomes the GAVException code, and the original cause is kept.
            final ExceptionCode exceptionCode = e.getFaultInfo();
            throw new GAVException(e.getMessage(), exceptionCode.toString(), e.getCause());
        }
        return resultMap;
    }

  
    /**
     * Performs address validate of the address.
     */
    public ArrayList<Map<String, Object>> validateAddress(final HashMap<String, String> inputAddress,
                                                          final HashMap<String, String> optionAddress) throws GAVException {
        ArrayList<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();

        // Mutates the caller's map: a missing or empty country becomes the HOME_COUNTRY option, so
        // country "" with HOME_COUNTRY "USA" is validated as "USA".
        if (inputAddress.get(InputAddress.COUNTRY.getValue()) == null
            || inputAddress.get(InputAddress.COUNTRY.getValue()).isEmpty()) {
            inputAddress.put(InputAddress.COUNTRY.getValue(),
                              optionAddress.get(Options.HOME_COUNTRY.getValue()));
        }

        long startTime = System.currentTimeMillis();
        try {
            // Preferences are rebuilt from optionAddress on every call, so this overload ignores
            // the stored preferences field.
            final ResponseAPI responseMap =
                gavAddressApi.validate(getAddress(inputAddress), ValidationLevel.ADDRESS, getPreferences(optionAddress));
            final List<ValidatedCandidate> validatedCandidates = responseMap.getCandidates();
            for (final ValidatedCandidate validatedCandidate : validatedCandidates) {
                // One map per candidate; an empty candidate list gives an empty result list.
                final Map<String, Object> responseCandidate = new HashMap<String, Object>();
                // The same multimatch count, as a string, is copied into every candidate's map.
                responseCandidate.put("MultimatchCount",
                                      String.valueOf(responseMap.getMultimatchCount()));
                responseCandidate.putAll(validatedCandidate.getCandidateMap());
                // Input and parsed maps are merged after the candidate fields, so on a shared key
                // their values overwrite the candidate's, and parsed values overwrite input ones.
                if (ifOptionChecked(optionAddress.get(Options.RETURN_INPUT_ADDRESS.getValue()))) {
                    responseCandidate.putAll(responseMap.getInputAddress());

                }
                if (ifOptionChecked(optionAddress.get(Options.RETURN_PARSED_ADDRESS.getValue()))) {
                    responseCandidate.putAll(responseMap.getParsedInput());
                }
                resultList.add(responseCandidate);

            }
        } catch (ValidationException e) {
            // The elapsed-time debug log below is skipped on this path because the exception
            // leaves the method first.
            final ExceptionCode exceptionCode = e.getFaultInfo();
            throw new GAVException(e.getMessage(), exceptionCode.toString(), e.getCause());
        }

        long endTime = System.currentTimeMillis();
        if (log.isDebugEnabled()) {
            // Elapsed wall-clock milliseconds covering the validate call and the mapping of its
            // candidates.
            log.debug("Time taken by Validation API :: " + (endTime - startTime));
        }
        return resultList;
    }



    /**
     * Performs address validate of the address.
     */
    public ArrayList<Map<String, Object>> validateAddress(final HashMap<String, String> inputAddress)
                                                                                                      throws GAVException {
        ArrayList<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();

        // Only null is replaced here, unlike the other overload; an empty country string is passed
        // on as is.
        if (inputAddress.get(InputAddress.COUNTRY.getValue()) == null) {
            inputAddress.put(InputAddress.COUNTRY.getValue(), homeCountry);
        }
       

        try {
            // Uses the preferences stored by setPreferences, so configuration changes take effect
            // only after that method runs again.
            final ResponseAPI responseMap = gavAddressApi.validate(getAddress(inputAddress), ValidationLevel.ADDRESS, 
                                                                   preferences);

            final List<ValidatedCandidate> validatedCandidates = responseMap.getCandidates();
            for (final ValidatedCandidate validatedCandidate : validatedCandidates) {
                final Map<String, Object> responseCandidate = new HashMap<String, Object>();
                responseCandidate.put("MultimatchCount",
                                      String.valueOf(responseMap.getMultimatchCount()));
                responseCandidate.putAll(validatedCandidate.getCandidateMap());
                // Input and parsed maps are merged regardless of any return flag, in that order,
                // so parsed values win over input ones on a shared key and both win over candidate
                // fields.
                responseCandidate.putAll(responseMap.getInputAddress());

                responseCandidate.putAll(responseMap.getParsedInput());

                resultList.add(responseCandidate);

            }
        } catch (ValidationException e) {
            final ExceptionCode exceptionCode = e.getFaultInfo();
            throw new GAVException(e.getMessage(), exceptionCode.toString(), e.getCause());
        }
        return resultList;
    }

    public void setPreferences(AddressConfigurationOptions optionAddress) {

        // A null configuration leaves the previous home country and preferences in place.
        if (optionAddress != null) {
            // Must come before the next line: mapGavOptions copies homeCountry into HOME_COUNTRY,
            // which getPreferences dereferences.
            homeCountry = optionAddress.getDefaultCountry();
            preferences = getPreferences(mapGavOptions(optionAddress));
        }
    }

    /**
     * Flags are written as "true" or "false", which ifOptionChecked accepts, and the maximum as a
     * decimal string, so a maximum of 3 becomes "3".
     */
    private HashMap<String, String> mapGavOptions(AddressConfigurationOptions optionSetter) {
        HashMap<String, String> options = new HashMap<String, String>();

        options.put(Options.HOME_COUNTRY.getValue(), homeCountry);
        options.put(Options.CASING_OPTION.getValue(), optionSetter.getCasing());
        options.put(Options.RETURN_PARSED_ADDRESS.getValue(),
                    Boolean.toString(optionSetter.isReturnParsedAddress()));
        options.put(Options.RETURN_INPUT_ADDRESS.getValue(),
                    Boolean.toString(optionSetter.isReturnInputAddress()));
        options.put(Options.CITY_FALLBACK.getValue(), Boolean.toString(optionSetter.isCityFallback()));
        options.put(Options.POSTAL_FALLBACK.getValue(),
                    Boolean.toString(optionSetter.isPostalFallback()));
        options.put(Options.MAXIMUM_RESULTS.getValue(),
                    Integer.toString(optionSetter.getMaximumResults()));
        options.put(Options.RETURN_PRECISION_CODE.getValue(),
                    Boolean.toString(optionSetter.isReturnPrecisionCode()));
        options.put(Options.RETURN_COUNTRY_SPECIFIC_FIELDS.getValue(),
                    Boolean.toString(optionSetter.isReturnCountrySpecificFields()));
        options.put(Options.PREFER_POSTALCODE_OVER_CITY.getValue(),
                    Boolean.toString(optionSetter.isPreferPostalOverCity()));
        // Stored even when null; a null mode later selects EXACT in getMatchMode and a single
        // candidate in getPreferences.
        options.put(Options.MATCH_MODE.getValue(), optionSetter.getMatchMode());

        // Must-match flags are added only when a match mode is set; getMustMatchFields reads them
        // only for the Custom mode.
        if (null != optionSetter.getMatchMode()) {
            options.put(Options.MUSTMATCH_ADDRESSNUMBER.getValue(),
                        Boolean.toString(optionSetter.isMustMatchAddressNumber()));
            options.put(Options.MUSTMATCH_STREET.getValue(),
                        Boolean.toString(optionSetter.isMustMatchStreet()));
            options.put(Options.MUSTMATCH_CITY.getValue(),
                        Boolean.toString(optionSetter.isMustMatchCity()));
            options.put(Options.MUSTMATCH_LOCALITY.getValue(),
                        Boolean.toString(optionSetter.isMustMatchLocality()));
            options.put(Options.MUSTMATCH_STATE.getValue(),
                        Boolean.toString(optionSetter.isMustMatchState()));
            options.put(Options.MUSTMATCH_STATEPROVINCE.getValue(),
                        Boolean.toString(optionSetter.isMustMatchStateProvince()));
            options.put(Options.MUSTMATCH_POSTALCODE.getValue(),
                        Boolean.toString(optionSetter.isMustMatchPostCode()));
        }

        return options;
    }

    /** create ValidateAddress Obj out of input map */
    private ValidateAddress getAddress(final Map<String, String> inputAddress) {
        // Keys absent from the map leave the matching field null, and PLACE_NAME feeds the firm
        // name.
        final ValidateAddress address = new ValidateAddress();
        address.setAddressLine1(inputAddress.get(InputAddress.MAIN_ADDRESS_LINE.getValue()));
        address.setAddressLine2(inputAddress.get(InputAddress.ADDRESS_LINE_2.getValue()));
        address.setFirmName(inputAddress.get(InputAddress.PLACE_NAME.getValue()));
        address.setLastLine(inputAddress.get(InputAddress.ADDRESS_LASTLINE.getValue()));
        address.setStateProvince(inputAddress.get(InputAddress.STATE_PROVINCE.getValue()));
        address.setStateProvinceSubdivision(inputAddress.get(InputAddress.STATE_PROVINCE_SUBDIVISION.getValue()));
        address.setCity(inputAddress.get(InputAddress.CITY.getValue()));
        address.setCitySubdivision(inputAddress.get(InputAddress.CITY_SUBDIVISION.getValue()));
        address.setPostalCode(inputAddress.get(InputAddress.POSTCODE.getValue()));
        address.setCountry(inputAddress.get(InputAddress.COUNTRY.getValue()));
        address.setAddressLine3(inputAddress.get(InputAddress.ADDRESS_LINE_3.getValue()));
        address.setAddressLine4(inputAddress.get(InputAddress.ADDRESS_LINE_4.getValue()));
        address.setAddressLine5(inputAddress.get(InputAddress.ADDRESS_LINE_5.getValue()));
        address.setAddressLine6(inputAddress.get(InputAddress.ADDRESS_LINE_6.getValue()));
        return address;
    }

    /**
     * Compares case-sensitively: "Y" gives "ON" while "y", "true" and null give "OFF", unlike
     * ifOptionChecked.
     */
    private String convertToOnOff(Object option) {
        if (option == null) {
            return "OFF";
        } else if (option.equals("Y")) {
            return "ON";
        } else
            return "OFF";
    }

    /** create preferences obj out of input map */
    private Preferences getPreferences(final Map<String, String> optionsAddress) {
        final Preferences preferences = new ValidationPreferences();

        // Only Relaxed mode passes the configured maximum through to the validator; every other
        // mode, or none, is limited to one candidate. With Relaxed, MAXIMUM_RESULTS must be present,
        // because it is dereferenced here. A non-numeric MAXIMUM_RESULTS makes Integer.parseInt
        // throw NumberFormatException.
        if ("Relaxed".equals(optionsAddress.get(Options.MATCH_MODE.getValue()))
            && !optionsAddress.get(Options.MAXIMUM_RESULTS.getValue()).equals(1)) {
            // For example, Relaxed with MAXIMUM_RESULTS "5" allows five candidates, while Standard
            // with "5" allows one.
            preferences.setMaxReturnedCandidates(Integer.parseInt(optionsAddress.get(Options.MAXIMUM_RESULTS.getValue())));
        } else
            preferences.setMaxReturnedCandidates(1);

        // Range and range-unit counts are fixed at one whatever the options say.
        preferences.setMaxReturnedRangeUnits(1);
        preferences.setMaxReturnedRanges(1);
        // Accepts "Y" or "true" in any case; a missing key means false.
        preferences.setPreferPostCodeOverCity(ifOptionChecked(optionsAddress.get(Options.PREFER_POSTALCODE_OVER_CITY.getValue())));
        // Passing the same preferences object lets the Custom branch attach must-match fields to
        // it before the mode is set.
        preferences.setMatchMode(getMatchMode(optionsAddress, preferences));

        // HOME_COUNTRY must be non-null because it is dereferenced. For "World" or "XWG" both
        // fallbacks are forced on; for any other country, such as "USA", they follow CITY_FALLBACK
        // and POSTAL_FALLBACK.
        if (!optionsAddress.get(Options.HOME_COUNTRY.getValue()).equals("World")
            && !optionsAddress.get(Options.HOME_COUNTRY.getValue()).equals("XWG")) {
            preferences.setFallbackToGeographic(ifOptionChecked(optionsAddress.get(Options.CITY_FALLBACK.getValue())));
            preferences.setFallbackToPostal(ifOptionChecked(optionsAddress.get(Options.POSTAL_FALLBACK.getValue())));
        } else {
            preferences.setFallbackToGeographic(true);
            preferences.setFallbackToPostal(true);
        }
        // World fallback is enabled on every preferences object built here.
        preferences.setFallBackToWorld(true);

        // Casing is left unset when no option is given. The switch is case-sensitive, so unknown
        // values such as "Title" or "upper" map to MIXED.
        if (optionsAddress.get(Options.CASING_OPTION.getValue()) != null) {
            switch (optionsAddress.get(Options.CASING_OPTION.getValue())) {
                case "Mixed":
                    preferences.setCasing(CandidateCase.MIXED);
                    break;
                case "Lower":
                    preferences.setCasing(CandidateCase.LOWER);
                    break;
                case "Upper":
                    preferences.setCasing(CandidateCase.UPPER);
                    break;
                default:
                    preferences.setCasing(CandidateCase.MIXED);
                    break;
            }
        }

        preferences.setReturnCountrySpecificFields(ifOptionChecked(optionsAddress.get(Options.RETURN_COUNTRY_SPECIFIC_FIELDS.getValue())));
        // Unit information is requested on every call, whatever the options.
        preferences.setReturnUnitInfo(true);
        preferences.setReturnInputAddress(ifOptionChecked(optionsAddress.get(Options.RETURN_INPUT_ADDRESS.getValue())));
        preferences.setReturnPasedInputAddress(ifOptionChecked(optionsAddress.get(Options.RETURN_PARSED_ADDRESS.getValue())));
        preferences.setReturnPrecisionCode(ifOptionChecked(optionsAddress.get(Options.RETURN_PRECISION_CODE.getValue())));
        preferences.setPreferPOBoxOverStreet(ifOptionChecked(optionsAddress.get(Options.PREFER_POBOX_OVER_STREET.getValue())));
        // These keys are literal strings rather than Options constants, and each goes through
        // convertToOnOff, so only an exact "Y" turns the feature on.
        preferences.setAll_Street_Matching(convertToOnOff(optionsAddress.get("All_Street_Matching")));
        preferences.setAssign_Abbr_City(convertToOnOff(optionsAddress.get("Assign_Abbr_City")));
        preferences.setAssign_LOT(convertToOnOff(optionsAddress.get("Assign_LOT")));
        preferences.setCASS_FLAG(convertToOnOff(optionsAddress.get("CASS_Flag")));
        preferences.setConvert_Sec_To_PMB(convertToOnOff(optionsAddress.get("Convert_Sec_To_PMB")));
        preferences.setDPV(convertToOnOff(optionsAddress.get("DPV_")));
        preferences.setDPV_CMRA(convertToOnOff(optionsAddress.get("DPV_CMRA")));
        preferences.setDPV_DNA(convertToOnOff(optionsAddress.get("DPV_DNA")));
        // Passed through unconverted, so a missing key gives null here, unlike the ON/OFF flags
        // around it.
        preferences.setDPV_Indicator(optionsAddress.get("DPV_Indicator"));
        preferences.setDPV_NDD(convertToOnOff(optionsAddress.get("DPV_NDD")));
        preferences.setDPV_NSL(convertToOnOff(optionsAddress.get("DPV_NSL")));
        preferences.setDPV_No_Stat(convertToOnOff(optionsAddress.get("DPV_No_Stat")));
        preferences.setDPV_PBSA(convertToOnOff(optionsAddress.get("DPV_PBSA")));
        preferences.setDPV_Throwback(convertToOnOff(optionsAddress.get("DPV_Throwback")));
        preferences.setDPV_Tie_Break(convertToOnOff(optionsAddress.get("DPV_Tie_Break")));
        preferences.setDPV_Vacant(convertToOnOff(optionsAddress.get("DPV_Vacant")));
        preferences.setDual_Address(optionsAddress.get("Dual_Address"));
        preferences.setEarly_Warning_System(convertToOnOff(optionsAddress.get("Early_Warning_System")));
        preferences.setLACSLink_Indicator(convertToOnOff(optionsAddress.get("LACSLink_Indicator")));
        // Passed through as raw strings; any key absent from the map arrives as null.
        preferences.setLog_Level(optionsAddress.get("Log_Level"));
        preferences.setMailerAddress(optionsAddress.get("MailerAddress"));
        preferences.setMailerAddress2(optionsAddress.get("MailerAddress2"));
        preferences.setMailerAddress3(optionsAddress.get("MailerAddress3"));
        preferences.setMailerAddress4(optionsAddress.get("MailerAddress4"));
        preferences.setMailerCityLine(optionsAddress.get("MailerCityLine"));
        preferences.setMailerName(optionsAddress.get("MailerName"));
        // The key contains a space, so the map entry must be spelled "Processing Mode" exactly.
        preferences.setProcessing(optionsAddress.get("Processing Mode"));
        preferences.setR777_Deliverable(convertToOnOff(optionsAddress.get("R777_Deliverable")));
        preferences.setRemove_Noise_Chars(convertToOnOff(optionsAddress.get("Remove_Noise_Chars")));
        preferences.setResidential_Delivery_Indicator(convertToOnOff(optionsAddress.get("Residential_Delivery_Indicator")));
        preferences.setReturn_Alias_Street(optionsAddress.get("Return_Alias_Street"));
        preferences.setReturn_Input_Firm(convertToOnOff(optionsAddress.get("Return_Input_Firm")));
        preferences.setReturn_SLK_Secondary(convertToOnOff(optionsAddress.get("Return_SLK_Secondary")));
        preferences.setStandAlonePMB(convertToOnOff(optionsAddress.get("StandAlonePMB")));
        preferences.setStandAloneUnit(convertToOnOff(optionsAddress.get("StandAloneUnit")));
        preferences.setSuiteLink_Indicator(convertToOnOff(optionsAddress.get("SuiteLink_Indicator")));
        preferences.setVM_Datablock(convertToOnOff(optionsAddress.get("VM_Datablock")));
        preferences.setdataBlocks(convertToOnOff(optionsAddress.get("dataBlocks")));
        preferences.setreturn3553Data(convertToOnOff(optionsAddress.get("return3553Data")));
        preferences.setreturnAdsInfo(convertToOnOff(optionsAddress.get("returnAdsInfo")));
        preferences.setreturnAlternate(convertToOnOff(optionsAddress.get("returnAlternate")));
        preferences.setreturnRunStatistics(convertToOnOff(optionsAddress.get("returnRunStatistics")));
        preferences.setreturnSetupInfo(convertToOnOff(optionsAddress.get("returnSetupInfo")));
        // getSecureData turns a missing value into an empty string, so none of these setters
        // receives null from this method.
        preferences.setReturnLine1(getSecureData(optionsAddress.get("ReturnLine1")));
        preferences.setReturnLine2(getSecureData(optionsAddress.get("ReturnLine2")));
        preferences.setSpecialOption(getSecureData(optionsAddress.get("SpecialOption")));
        preferences.setPreventPound(getSecureData(optionsAddress.get("PreventPound")));
        preferences.setPreventPeriod(getSecureData(optionsAddress.get("PreventPeriod")));
        preferences.setPreventDangling(getSecureData(optionsAddress.get("PreventDangling")));
        preferences.setSkipMerge(getSecureData(optionsAddress.get("SkipMerge")));
        preferences.setSkipFirm(getSecureData(optionsAddress.get("SkipFirm")));
        preferences.setSkipURB(getSecureData(optionsAddress.get("SkipURB")));
        preferences.setSkipCityState(getSecureData(optionsAddress.get("SkipCityState")));
        preferences.setReturnLineOrder(getSecureData(optionsAddress.get("ReturnLineOrder")));
        return preferences;
    }

    private String getSecureData(String data) {
        if (data == null) {
            return "";
        } else
            return data;
    }

    /**
     * Matches "Y" in any case, so "y" also counts, and "true" in any case, the form in which
     * mapGavOptions writes the flags. Null and every other value mean false.
     */
    private boolean ifOptionChecked(String opt) {

        // Boolean.parseBoolean returns false for null, so a missing option needs no separate
        // check.
        if ("Y".equalsIgnoreCase(opt) || Boolean.parseBoolean(opt)) {
            return true;
        } else
            return false;

    }

    /** Returns the Standard Match Mode */
    private StandardMatchMode getMatchMode(final Map<String, String> optionAddress,
                                           final Preferences preferences) {

        // Any value other than the four known modes, including null and different casing such as
        // "standard", falls back to EXACT.
        if ("Standard".equals(optionAddress.get(Options.MATCH_MODE.getValue()))) {
            return StandardMatchMode.STANDARD;
        } else if ("Exact".equals(optionAddress.get(Options.MATCH_MODE.getValue()))) {
            return StandardMatchMode.EXACT;
        } else if ("Relaxed".equals(optionAddress.get(Options.MATCH_MODE.getValue()))) {
            return StandardMatchMode.RELAXED;
        } else if ("Custom".equals(optionAddress.get(Options.MATCH_MODE.getValue()))) {
            // Only the Custom mode builds must-match fields; other modes leave the preferences'
            // must-match fields as they were.
            getMustMatchFields(optionAddress, preferences);
            return StandardMatchMode.CUSTOM;
        } else
            return StandardMatchMode.EXACT;

    }

    /** creates the MustMatch Field component */
    private void getMustMatchFields(final Map<String, String> optionAddress,
                                    final Preferences preferences) {

        // Each flag starts unset and can only be turned on, so an unchecked or missing option
        // leaves that field at the MatchFields default.
        final MatchFields fieldsMatching = new ValidationMatchFields();

        if (null != optionAddress.get(Options.MATCH_MODE.getValue())) {
            if (ifOptionChecked(optionAddress.get(Options.MUSTMATCH_ADDRESSNUMBER.getValue()))) {

                fieldsMatching.setMatchOnHouseNumber(true);
            }
            if (ifOptionChecked(optionAddress.get(Options.MUSTMATCH_STREET.getValue()))) {

                fieldsMatching.setMatchOnStreetName(true);
            }
            if (ifOptionChecked(optionAddress.get(Options.MUSTMATCH_CITY.getValue()))) {

                fieldsMatching.setMatchOnCity(true);
            }
            if (ifOptionChecked(optionAddress.get(Options.MUSTMATCH_LOCALITY.getValue()))) {

                fieldsMatching.setMatchOnCitySubdivision(true);
            }
            if (ifOptionChecked(optionAddress.get(Options.MUSTMATCH_STATE.getValue()))) {

                fieldsMatching.setMatchOnStateProvince(true);
            }
            if (ifOptionChecked(optionAddress.get(Options.MUSTMATCH_STATEPROVINCE.getValue()))) {

                fieldsMatching.setMatchOnStateProvinceSubdivision(true);
            }
            if (ifOptionChecked(optionAddress.get(Options.MUSTMATCH_POSTALCODE.getValue()))) {

                fieldsMatching.setMatchOnPostalCode(true);
            }

        }
        // Attached even when no flag is checked, giving an object with every field at its default.
        preferences.setMustMatchFields(fieldsMatching);
    }

    /**
     * gets the version information from the validation API.
     */
    public Map<String, Set<String>> getVersion() throws GAVException {

        // Returns null when the API reports no version information. A ValidationException is
        // rethrown as a GAVException.
        Map<String, Set<String>> versionInformation = null;

        try {
            if (gavAddressApi.getVersionInformation() != null) {
                versionInformation = gavAddressApi.getVersionInformation();
            }
        } catch (ValidationException validationException) {
            throw new GAVException(validationException.getMessage(),
                                   validationException.getFaultInfo().toString(), validationException.getCause());
        }

        return versionInformation;
    }

    public HashMap<String, Date> getGAMExpirationInfo() {
        // Returns the field itself, not a copy, so changes made by the caller are seen by this
        // engine.
        return expirationInfoMap;
    }

    public HashMap<String, List<String>> getCountryLicenseList() {
        // Returns the field itself, not a copy, so changes made by the caller are seen by this
        // engine.
        return countryLicenseMap;
    }

    public ArrayList<String> getGAVConfiguredCountries() {
        // Returns null if the API throws a ValidationException.
        ArrayList<String> gavConfiguredCountries = null;

        try {
            // The error is printed rather than rethrown, so callers must handle a null list.
            gavConfiguredCountries = gavAddressApi.getConfiguredCountries();
        } catch (ValidationException validationException) {
            validationException.printStackTrace();
        }

        return gavConfiguredCountries;
    }

    /** retrives expiration info from API */
    private void initializeExpirationInfo() throws GAVException {
        try {
            // Replaces the empty initial map with the API's; a failure is rethrown as
            // GAVException, which the constructor catches.
            expirationInfoMap = gavAddressApi.getExpirationInfo();

        } catch (ValidationException e) {
            final ExceptionCode exceptionCode = e.getFaultInfo();
            throw new GAVException(e.getMessage(), exceptionCode.toString(), e.getCause());
        }
    }

    private HashMap<String, List<String>> initializeLicenseList() {
        try {
            // API or I/O errors are printed, not rethrown, leaving the previous map, which at
            // construction is the empty one; the returned value is that same field.
            countryLicenseMap = gavAddressApi.getLicenseMap();
            
        } catch (ValidationException | IOException validationException) {
            validationException.printStackTrace();
        }
        return countryLicenseMap;
    }

    private static boolean isValidDataDirectory(final File dataDirectory, final String cExe) {
        boolean isthere = false;
        // Joins the absolute directory path and cExe with "/", so "/data" and "x" give "/data/x";
        // the method returns true only if that path exists.
        final File f = new File(dataDirectory.getAbsolutePath() + "/" + cExe);
        if (f.exists()) {
            isthere = true;
        }
        return isthere;
    }

    public String getValidCountry(final String str, final Boolean onInput) {
        // onInput must not be null because it is unboxed here; true yields the full country name
        // and false the ISO3 code.
        if (onInput) {
            return ValidationUtils.getFullCountryName(str);
        } else {
            return ValidationUtils.getISO3Country(str);
        }

    }

    public ArrayList<Map<String, Object>> dbLookup(HashMap<String, String> optionsMap,
                                                   HashMap<String, String> inputAddress) throws GAVException {
        ArrayList<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
      
        try {

            // Both maps go to the API unchanged, and its list replaces the empty one created
            // above.
            resultList = gavAddressApi.dbLookup(optionsMap, inputAddress);
            
         
          } catch (final ValidationException e) {
            final ExceptionCode exceptionCode = e.getFaultInfo();

            throw new GAVException(e.getMessage(), exceptionCode.toString(), e.getCause());
        }
        
            return resultList;
    }


}
