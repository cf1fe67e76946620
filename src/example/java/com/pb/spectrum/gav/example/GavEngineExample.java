/*
 * Validates one command-line address with GavEngine. Each sub-folder of the first argument becomes
 * a dictionary entry keyed by its folder name. The remaining arguments fill the input map in the
 * order country, address line, city, state or province, postal code, and fixed options add that
 * country as home country. The configured countries, versions, expiry dates and licences are
 * printed before the candidates, and cleanup runs last. A GAVException from any of these calls
 * stops the run and prints its code and message.
 */
package com.pb.spectrum.gav.example;

import com.pb.spectrum.gav.common.GavEngineInt;
import com.pb.spectrum.gav.data.GAVException;
import com.pb.spectrum.gav.data.InputAddress;
import com.pb.spectrum.gav.data.Options;
import com.pb.spectrum.gav.engine.GavEngine;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A caller's part: builds the data dictionary from a data folder, reports what the engine holds,
 * validates the address given on the command line and cleans up.
 * Arguments: dataFolder country addressLine [city [stateProvince [postalCode]]].
 */
public class GavEngineExample {

    public static void main(final String[] args) {
        // Each sub-folder, named by an ISO3 country code, holds that country's reference data.
        final HashMap<String, List<String>> dictionary = new HashMap<String, List<String>>();
        for (final File folder : new File(args[0]).listFiles(File::isDirectory)) {
            dictionary.put(folder.getName(), Collections.singletonList(folder.getPath()));
        }
        final GavEngineInt engine = new GavEngine(dictionary);

        final InputAddress[] fields = {InputAddress.COUNTRY, InputAddress.MAIN_ADDRESS_LINE,
            InputAddress.CITY, InputAddress.STATE_PROVINCE, InputAddress.POSTCODE};
        final HashMap<String, String> input = new HashMap<String, String>();
        // Argument i goes to fields[i - 1], stopping at whichever runs out first: with the
        // arguments dataFolder, USA, "1 Main St", only Country and AddressLine1 are set, and
        // arguments past the postal code are ignored.
        for (int i = 1; i < args.length && i <= fields.length; i++) {
            input.put(fields[i - 1].getValue(), args[i]);
        }
        final HashMap<String, String> options = new HashMap<String, String>();
        options.put(Options.HOME_COUNTRY.getValue(), args[1]);
        options.put(Options.MATCH_MODE.getValue(), "Relaxed");
        options.put(Options.MAXIMUM_RESULTS.getValue(), "5");
        options.put(Options.RETURN_INPUT_ADDRESS.getValue(), "Y");
        options.put(Options.RETURN_PARSED_ADDRESS.getValue(), "Y");

        try {
            System.out.println("Configured countries: " + engine.getGAVConfiguredCountries());
            System.out.println("Versions: " + engine.getVersion());
            System.out.println("Expiration: " + engine.getGAMExpirationInfo());
            System.out.println("Licences: " + engine.getCountryLicenseList());
            for (final Map<String, Object> candidate : engine.validateAddress(input, options)) {
                System.out.println("Candidate: " + candidate);
            }
            System.out.println("Cleanup: " + engine.cleanup(false));
        } catch (final GAVException e) {
            System.out.println("GAVException " + e.getCode() + ": " + e.getMessage());
        }
    }
}
