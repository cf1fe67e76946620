package com.pb.spectrum.gav.common;

import com.pb.spectrum.gav.data.AddressConfigurationOptions;
import com.pb.spectrum.gav.data.GAVException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The address-validation engine as a caller holds it: validation with per-call or stored
 * options, record look-up, the configured countries, versions, data expiry and licences, country
 * name conversion and cleanup.
 */
public interface GavEngineInt {

    ArrayList<Map<String, Object>> validateAddress(HashMap<String, String> inputAddress,
                                                   HashMap<String, String> optionAddress) throws GAVException;

    ArrayList<Map<String, Object>> validateAddress(HashMap<String, String> inputAddress) throws GAVException;

    void setPreferences(AddressConfigurationOptions optionAddress);

    HashMap<String, Object> cleanup(boolean activeCom) throws GAVException;

    Map<String, Set<String>> getVersion() throws GAVException;

    HashMap<String, Date> getGAMExpirationInfo();

    HashMap<String, List<String>> getCountryLicenseList();

    ArrayList<String> getGAVConfiguredCountries();

    String getValidCountry(String str, Boolean onInput);

    ArrayList<Map<String, Object>> dbLookup(HashMap<String, String> optionsMap,
                                            HashMap<String, String> inputAddress) throws GAVException;
}
