// Stand-in for the outside addressing library, which no registry serves: only what GavEngine calls.
package com.pb.addressing.api;

import com.pb.addressing.CandidateCase;
import com.pb.addressing.ExceptionCode;
import com.pb.addressing.ValidateAddress;
import com.pb.addressing.ValidationException;
import com.pb.addressing.util.ValidationUtils;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Validates addresses against reference data. The dictionary maps an ISO3 country code to data
 * folders, each holding addresses.csv (a header row of column names, then an address a row) and
 * dataset.properties (Version, Expires as yyyy-MM-dd).
 */
public class AddressValidator {

    private static final List<String> ADDRESS_FIELDS =
        Arrays.asList("AddressLine1", "AddressLine2", "City", "StateProvince", "PostalCode");

    private final Map<String, List<Map<String, String>>> rows = new TreeMap<>();
    private final Map<String, List<Properties>> datasets = new TreeMap<>();
    private boolean closed;
    private int validations;

    /** A country without a readable addresses.csv is not configured. */
    public AddressValidator(final Map<String, List<String>> dataDictionary) {
        for (final Map.Entry<String, List<String>> country : dataDictionary.entrySet()) {
            for (final String folder : country.getValue()) {
                try {
                    final List<String> lines = Files.readAllLines(Paths.get(folder, "addresses.csv"));
                    final Properties dataset = new Properties();
                    final File properties = new File(folder, "dataset.properties");
                    if (properties.exists()) {
                        try (Reader reader = new FileReader(properties)) {
                            dataset.load(reader);
                        }
                    }
                    final List<Map<String, String>> countryRows =
                        rows.computeIfAbsent(country.getKey(), k -> new ArrayList<>());
                    final String[] columns = lines.isEmpty() ? new String[0] : lines.get(0).split(",", -1);
                    for (int n = 1; n < lines.size(); n++) {
                        final String[] values = lines.get(n).split(",", -1);
                        final Map<String, String> row = new LinkedHashMap<>();
                        for (int i = 0; i < columns.length; i++) {
                            row.put(columns[i].trim(), i < values.length ? values[i].trim() : "");
                        }
                        countryRows.add(row);
                    }
                    datasets.computeIfAbsent(country.getKey(), k -> new ArrayList<>()).add(dataset);
                } catch (final IOException e) {
                    // the folder is left out
                }
            }
        }
    }

    /** Null preferences mean one candidate in EXACT mode. */
    public ResponseAPI validate(final ValidateAddress address, final ValidationLevel level,
                                final Preferences preferences) throws ValidationException {
        final Map<String, String> input = address.getFields();
        final String country = configured(input.get("Country"));
        final Preferences prefs = preferences == null ? new Preferences() : preferences;
        validations++;

        final Collection<String> keys = prefs.getMatchMode() != StandardMatchMode.CUSTOM ? ADDRESS_FIELDS
            : prefs.getMustMatchFields() == null ? Collections.<String>emptySet()
            : prefs.getMustMatchFields().getFields();
        List<Map<String, String>> matched =
            select(country, input, keys, prefs.getMatchMode() == StandardMatchMode.RELAXED);
        final boolean fellBack = matched.isEmpty();
        if (matched.isEmpty() && prefs.isFallbackToPostal()) {
            matched = select(country, input, Arrays.asList("PostalCode"), false);
        }
        if (matched.isEmpty() && prefs.isFallbackToGeographic()) {
            matched = select(country, input, Arrays.asList("City", "StateProvince"), false);
        }

        final List<ValidatedCandidate> candidates = new ArrayList<>();
        for (final Map<String, String> row : matched.subList(0, Math.min(matched.size(), prefs.getMaxReturnedCandidates()))) {
            final Map<String, String> candidate = candidate(row, country, prefs.getCasing());
            if (fellBack) {
                candidate.put("AddressLine1", "");
            }
            candidates.add(new ValidatedCandidate(candidate));
        }
        final Map<String, String> inputAddress = new HashMap<>();
        final Map<String, String> parsedInput = new HashMap<>();
        if (prefs.isReturnInputAddress()) {
            for (final Map.Entry<String, String> field : input.entrySet()) {
                if (!normal(field.getValue()).isEmpty()) {
                    inputAddress.put("Input" + field.getKey(), field.getValue());
                }
            }
        }
        if (prefs.isReturnPasedInputAddress()) {
            parsedInput.put("ParsedHouseNumber", field(input, "HouseNumber"));
            parsedInput.put("ParsedStreetName", field(input, "StreetName"));
        }
        return new ResponseAPI(candidates, matched.size(), inputAddress, parsedInput);
    }

    /**
     * The rows of the input's "Country" whose columns equal, ignoring case, every input entry
     * that names a column; at most the options' "MaximumResults" rows when given.
     */
    public ArrayList<Map<String, Object>> dbLookup(final HashMap<String, String> options,
                                                   final HashMap<String, String> input) throws ValidationException {
        final String country = configured(input.get("Country"));
        final String maximum = options == null ? null : options.get("MaximumResults");
        final ArrayList<Map<String, Object>> found = new ArrayList<>();
        for (final Map<String, String> row : rows.get(country)) {
            boolean equal = true;
            for (final Map.Entry<String, String> entry : input.entrySet()) {
                equal &= !row.containsKey(entry.getKey())
                    || normal(row.get(entry.getKey())).equalsIgnoreCase(normal(entry.getValue()));
            }
            if (equal && (maximum == null || found.size() < Integer.parseInt(maximum))) {
                found.add(new LinkedHashMap<String, Object>(candidate(row, country, null)));
            }
        }
        return found;
    }

    /** The configured ISO3 country codes, sorted. */
    public ArrayList<String> getConfiguredCountries() throws ValidationException {
        checkOpen();
        return new ArrayList<>(rows.keySet());
    }

    /** Each country's data versions. */
    public Map<String, Set<String>> getVersionInformation() throws ValidationException {
        checkOpen();
        final Map<String, Set<String>> versions = new TreeMap<>();
        for (final Map.Entry<String, List<Properties>> country : datasets.entrySet()) {
            versions.put(country.getKey(), new TreeSet<String>());
            for (final Properties dataset : country.getValue()) {
                if (dataset.getProperty("Version") != null) {
                    versions.get(country.getKey()).add(dataset.getProperty("Version"));
                }
            }
        }
        return versions;
    }

    /** Each country's earliest data expiry date. */
    public HashMap<String, Date> getExpirationInfo() throws ValidationException {
        checkOpen();
        final HashMap<String, Date> expiry = new HashMap<>();
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        for (final Map.Entry<String, List<Properties>> country : datasets.entrySet()) {
            for (final Properties dataset : country.getValue()) {
                final String expires = dataset.getProperty("Expires");
                try {
                    final Date date = expires == null ? null : format.parse(expires.trim());
                    final Date earliest = expiry.get(country.getKey());
                    if (date != null && (earliest == null || date.before(earliest))) {
                        expiry.put(country.getKey(), date);
                    }
                } catch (final ParseException e) {
                    throw new ValidationException("Malformed Expires date " + expires + " for "
                        + country.getKey(), ExceptionCode.INVALID_DATA, e);
                }
            }
        }
        return expiry;
    }

    /** The stand-in holds no licence, so the map is always empty. */
    public HashMap<String, List<String>> getLicenseMap() throws ValidationException, IOException {
        checkOpen();
        return new HashMap<>();
    }

    /**
     * Closes the validator and tells what it did; every later call raises ValidationException.
     * The stand-in has no connection for activeCom to keep.
     */
    public HashMap<String, Object> cleanup(final boolean activeCom) throws ValidationException {
        checkOpen();
        final HashMap<String, Object> done = new HashMap<>();
        done.put("ValidationsServed", validations);
        done.put("UnloadedCountries", new ArrayList<>(rows.keySet()));
        rows.clear();
        datasets.clear();
        closed = true;
        return done;
    }

    private void checkOpen() throws ValidationException {
        if (closed) {
            throw new ValidationException("The address validator is closed", ExceptionCode.VALIDATOR_CLOSED, null);
        }
    }

    /** The ISO3 code of a configured country. */
    private String configured(final String country) throws ValidationException {
        checkOpen();
        final String iso3 = ValidationUtils.getISO3Country(country);
        if (iso3 == null || !rows.containsKey(iso3)) {
            throw new ValidationException("Country not configured: " + country,
                                          ExceptionCode.COUNTRY_NOT_CONFIGURED, null);
        }
        return iso3;
    }

    /** The rows that agree on every key the input gives; none when it gives none of them. */
    private List<Map<String, String>> select(final String country, final Map<String, String> input,
                                             final Collection<String> keys, final boolean relaxed) {
        final List<Map<String, String>> matched = new ArrayList<>();
        for (final Map<String, String> row : rows.get(country)) {
            boolean given = false;
            boolean agrees = true;
            for (final String key : keys) {
                final String wanted = field(input, key).toLowerCase();
                final String value = field(row, key).toLowerCase();
                if (!wanted.isEmpty()) {
                    given = true;
                    agrees &= wanted.equals(value) || relaxed && (wanted.startsWith(value) || value.startsWith(wanted));
                }
            }
            if (given && agrees) {
                matched.add(row);
            }
        }
        return matched;
    }

    /** A field with spaces tidied; HouseNumber and StreetName are split from AddressLine1. */
    private static String field(final Map<String, String> fields, final String key) {
        final String line = normal(fields.get("AddressLine1"));
        final boolean numbered = !line.isEmpty() && Character.isDigit(line.charAt(0));
        final int split = line.indexOf(' ') < 0 ? line.length() : line.indexOf(' ');
        if ("HouseNumber".equals(key)) {
            return numbered ? line.substring(0, split) : "";
        } else if ("StreetName".equals(key)) {
            return numbered ? line.substring(split).trim() : line;
        }
        return normal(fields.get(key));
    }

    private static String normal(final String value) {
        return value == null ? "" : value.trim().replaceAll("\\s+", " ");
    }

    private static Map<String, String> candidate(final Map<String, String> row, final String country,
                                                 final CandidateCase casing) {
        final Map<String, String> candidate = new LinkedHashMap<>();
        for (final Map.Entry<String, String> column : row.entrySet()) {
            final String value = column.getValue();
            candidate.put(column.getKey(), casing == CandidateCase.UPPER ? value.toUpperCase()
                : casing == CandidateCase.LOWER ? value.toLowerCase() : value);
        }
        candidate.put("Country", country);
        return candidate;
    }
}
