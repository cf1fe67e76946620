/*
 * Exercises GavEngine against a dictionary of the USA and CAN sample folders, with a new engine
 * for each test, so stored preferences or a cleanup in one test never reach another. The helper
 * map builds input and option maps from pairs, and options adds home country, match mode and a
 * five-result cap. The helper validate fixes Country to USA, and assertFault checks that a call
 * raises GAVException with a given code. The expected rows, counts and codes rest on the sample
 * data files, so changing that data changes these assertions.
 */
package com.pb.spectrum.gav.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pb.spectrum.gav.data.AddressConfigurationOptions;
import com.pb.spectrum.gav.data.GAVException;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The jobs of GavEngine over the sample data in stubs/data, then the rules they rest on. */
public class GavEngineTest {

    /**
     * JUnit 4 makes a new test object per test method, so this field gives each test its own
     * engine and validator.
     */
    private final GavEngine engine = new GavEngine(dictionary());

    private static HashMap<String, List<String>> dictionary() {
        final HashMap<String, List<String>> dictionary = new HashMap<>();
        dictionary.put("USA", Collections.singletonList("stubs/data/USA"));
        dictionary.put("CAN", Collections.singletonList("stubs/data/CAN"));
        return dictionary;
    }

    /**
     * Expects an even number of arguments, alternating key and value; an odd count throws
     * ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
     */
    private static HashMap<String, String> map(final String... pairs) {
        final HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** Options with a home country and a match mode, five results at most, and the given pairs. */
    private static HashMap<String, String> options(final String home, final String mode, final String... pairs) {
        final HashMap<String, String> options = map(pairs);
        // putAll runs after the extra pairs, so a pair naming HomeCountry, MatchMode or
        // MaximumResults is overwritten by these fixed values.
        options.putAll(map("HomeCountry", home, "MatchMode", mode, "MaximumResults", "5"));
        return options;
    }

    private List<Map<String, Object>> validate(final String line, final String city, final String postal,
                                               final HashMap<String, String> options) throws GAVException {
        // A null city or postal code is stored as a null value under its key rather than left out
        // of the map.
        return engine.validateAddress(map("Country", "USA", "AddressLine1", line, "City", city,
                                          "PostalCode", postal), options);
    }

    private interface Call {
        void run() throws GAVException;
    }

    /**
     * fail throws AssertionError, which is not a GAVException and so escapes the catch; a
     * GAVException with another code fails on assertEquals instead.
     */
    private static void assertFault(final String code, final Call call) {
        try {
            call.run();
            fail("expected a GAVException " + code);
        } catch (final GAVException e) {
            assertEquals(code, e.getCode());
        }
    }

    @Test
    public void constructionReadsExpirationAndLicences() throws Exception {
        // Expiry must already be read at construction for both dictionary countries, and with this
        // data the licence list is expected to be empty.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2027-06-30"),
                     engine.getGAMExpirationInfo().get("USA"));
        assertEquals(2, engine.getGAMExpirationInfo().size());
        assertTrue(engine.getCountryLicenseList().isEmpty());
    }

    @Test
    public void validateWithOptionsGivesMatchingCandidate() throws Exception {
        // The doubled space in the input line is still expected to match, and the candidate
        // carries the row's own spelling and a postal code that the input never gave;
        // MultimatchCount comes back as a string.
        final List<Map<String, Object>> found = validate("100  main st", "Springfield", null, options("USA", "Standard"));
        assertEquals(1, found.size());
        assertEquals("100 Main St", found.get(0).get("AddressLine1"));
        assertEquals("62701", found.get(0).get("PostalCode"));
        assertEquals("1", found.get(0).get("MultimatchCount"));
    }

    @Test
    public void storedPreferencesGiveCandidates() throws Exception {
        final AddressConfigurationOptions settings = new AddressConfigurationOptions();
        settings.setDefaultCountry("USA");
        // Custom with only MustMatchCity is expected to return one candidate while MultimatchCount
        // reports two, and to echo the input line because returnInputAddress is set.
        settings.setMatchMode("Custom");
        settings.setMustMatchCity(true);
        settings.setReturnInputAddress(true);
        engine.setPreferences(settings);
        final List<Map<String, Object>> found =
            engine.validateAddress(map("AddressLine1", "9 Nowhere Rd", "City", "Portland"));
        assertEquals(1, found.size());
        assertEquals("2", found.get(0).get("MultimatchCount"));
        assertEquals("9 Nowhere Rd", found.get(0).get("InputAddressLine1"));
        // With matchMode back to null and no Country in the input, the row is expected to be found
        // by AddressLine1 alone.
        settings.setMatchMode(null);
        engine.setPreferences(settings);
        assertEquals("200 Oak Ave", engine.validateAddress(map("AddressLine1", "200 Oak Ave")).get(0).get("AddressLine1"));
    }

    @Test
    public void dbLookupGivesMatchingRows() throws Exception {
        // Empty options set no result cap, and the upper-case city still matches because the
        // lookup ignores case; the two rows come back in data order.
        final List<Map<String, Object>> rows =
            engine.dbLookup(new HashMap<String, String>(), map("Country", "USA", "City", "SPRINGFIELD", "PostalCode", "62701"));
        assertEquals(2, rows.size());
        assertEquals("102 Main St", rows.get(1).get("AddressLine1"));
    }

    @Test
    public void versionComesFromTheData() throws Exception {
        assertEquals(Collections.singleton("2026.11"), engine.getVersion().get("USA"));
        assertEquals(Collections.singleton("2026.10"), engine.getVersion().get("CAN"));
    }

    @Test
    public void configuredCountriesAreTheLoadedOnes() {
        // Expected sorted, CAN before USA, even though the dictionary is a HashMap with no order
        // of its own.
        assertEquals(Arrays.asList("CAN", "USA"), engine.getGAVConfiguredCountries());
    }

    @Test
    public void validCountryConvertsBothWays() {
        // The Boolean picks the direction: true turns a code into a country name, and false turns
        // a name into an ISO3 code.
        assertEquals("United States", engine.getValidCountry("US", true));
        assertEquals("CAN", engine.getValidCountry("Canada", false));
    }

    @Test
    public void cleanupClosesTheValidator() throws Exception {
        // One validation first, so that cleanup reports one served; afterwards the same call must
        // raise VALIDATOR_CLOSED.
        validate("100 Main St", "Springfield", null, options("USA", "Exact"));
        assertEquals(1, engine.cleanup(false).get("ValidationsServed"));
        assertFault("VALIDATOR_CLOSED", () -> validate("100 Main St", "Springfield", null, options("USA", "Exact")));
    }

    @Test
    public void missingCountryTakesTheDefault() throws Exception {
        // With options naming home country USA, a missing or empty Country is expected to become
        // USA; with stored preferences instead, an empty Country is expected to fail even though
        // defaultCountry is USA.
        final HashMap<String, String> options = options("USA", "Exact");
        assertEquals("USA", engine.validateAddress(map("AddressLine1", "200 Oak Ave"), options).get(0).get("Country"));
        assertEquals("USA", engine.validateAddress(map("AddressLine1", "200 Oak Ave", "Country", ""), options)
            .get(0).get("Country"));

        final AddressConfigurationOptions settings = new AddressConfigurationOptions();
        settings.setDefaultCountry("USA");
        settings.setMatchMode("Exact");
        engine.setPreferences(settings);
        assertFault("COUNTRY_NOT_CONFIGURED",
            () -> engine.validateAddress(map("AddressLine1", "200 Oak Ave", "Country", "")));
    }

    @Test
    public void matchModeLimitsCandidates() throws Exception {
        // Relaxed lets the prefix "45 Elm" match two rows. Standard with the full line returns one
        // candidate but counts two matches. The mode value is case-sensitive, so "relaxed" is
        // expected to find none.
        assertEquals(2, validate("45 Elm", "Portland", null, options("USA", "Relaxed")).size());
        final List<Map<String, Object>> standard = validate("45 Elm St", "Portland", null, options("USA", "Standard"));
        assertEquals(1, standard.size());
        assertEquals("2", standard.get(0).get("MultimatchCount"));
        assertTrue(validate("45 Elm", "Portland", null, options("USA", "relaxed")).isEmpty());
    }

    @Test
    public void customRequiresOnlyFlaggedFields() throws Exception {
        // With only MustMatchAddressNumber flagged, house number 100 carries a wrong street name
        // through; options is mutable, so adding MustMatchStreet then makes the same input find
        // nothing.
        final HashMap<String, String> options = options("USA", "Custom", "MustMatchAddressNumber", "Y");
        final List<Map<String, Object>> found = validate("100 Wrong St", "Springfield", null, options);
        assertEquals("100 Main St", found.get(0).get("AddressLine1"));
        assertEquals("1", found.get(0).get("MultimatchCount"));
        options.put("MustMatchStreet", "Y");
        assertTrue(validate("100 Wrong St", "Springfield", null, options).isEmpty());
    }

    @Test
    public void fallbacksGiveCandidatesWithoutStreet() throws Exception {
        // For an unknown street, home country USA in Exact mode gives nothing, while World is
        // expected to give a postal-code candidate whose AddressLine1 is empty.
        assertTrue(validate("9 Nowhere Rd", null, "62702", options("USA", "Exact")).isEmpty());
        final List<Map<String, Object>> world = validate("9 Nowhere Rd", null, "62702", options("World", "Exact"));
        assertEquals("", world.get(0).get("AddressLine1"));
        assertEquals("62702", world.get(0).get("PostalCode"));

        final AddressConfigurationOptions settings = new AddressConfigurationOptions();
        settings.setDefaultCountry("USA");
        settings.setMatchMode("Exact");
        // The same settings object is changed and passed again each time: postal fallback needs
        // only the postal code, and city fallback is given Portland with ME and is expected to
        // give 04101.
        settings.setPostalFallback(true);
        engine.setPreferences(settings);
        assertEquals("62702", engine.validateAddress(map("AddressLine1", "9 Nowhere Rd", "PostalCode", "62702"))
            .get(0).get("PostalCode"));
        settings.setPostalFallback(false);
        settings.setCityFallback(true);
        engine.setPreferences(settings);
        assertEquals("04101", engine.validateAddress(map("AddressLine1", "9 Nowhere Rd", "City", "Portland",
                                                         "StateProvince", "ME")).get(0).get("PostalCode"));
    }

    @Test
    public void casingFollowsTheOption() throws Exception {
        // Only the Casing value differs between these three calls, so the same row's City is
        // expected fully upper-case, fully lower-case and title-case in turn.
        assertEquals("SPRINGFIELD", validate("200 Oak Ave", null, null, options("USA", "Exact", "Casing", "Upper"))
            .get(0).get("City"));
        assertEquals("springfield", validate("200 Oak Ave", null, null, options("USA", "Exact", "Casing", "Lower"))
            .get(0).get("City"));
        assertEquals("Springfield", validate("200 Oak Ave", null, null, options("USA", "Exact", "Casing", "Title"))
            .get(0).get("City"));
    }

    @Test
    public void inputAndParsedFieldsOnlyWhenAsked() throws Exception {
        // Without the Y flags no Input or Parsed keys appear; with both set, the line comes back
        // whole and is split at its first space into 200 and Oak Ave.
        final Map<String, Object> plain = validate("200 Oak Ave", null, null, options("USA", "Exact")).get(0);
        assertFalse(plain.containsKey("InputAddressLine1") || plain.containsKey("ParsedHouseNumber"));
        final Map<String, Object> asked = validate("200 Oak Ave", null, null,
            options("USA", "Exact", "ReturnInputAddress", "Y", "ReturnParsedAddress", "Y")).get(0);
        assertEquals("200 Oak Ave", asked.get("InputAddressLine1"));
        assertEquals("200", asked.get("ParsedHouseNumber"));
        assertEquals("Oak Ave", asked.get("ParsedStreetName"));
    }

    @Test
    public void unconfiguredCountryRaisesTheValidatorsCode() {
        // France is expected to reach the validator and fail there, its code coming through
        // unchanged as GAVException.getCode.
        assertFault("COUNTRY_NOT_CONFIGURED",
            () -> engine.validateAddress(map("Country", "France", "AddressLine1", "1 Rue Haute"), options("FRA", "Exact")));
    }
}
