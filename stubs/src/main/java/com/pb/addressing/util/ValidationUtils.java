// Stand-in for the outside addressing library, which no registry serves: only what GavEngine calls.
package com.pb.addressing.util;

import java.util.Locale;

/** Country name and code conversion, built on java.util.Locale's country tables. */
public final class ValidationUtils {

    private ValidationUtils() {}

    /** The ISO3 code of an ISO2 code, ISO3 code or English country name; null if unknown. */
    public static String getISO3Country(final String country) {
        final Locale locale = find(country);
        return locale == null ? null : locale.getISO3Country();
    }

    /** The English name of an ISO2 code, ISO3 code or English country name; null if unknown. */
    public static String getFullCountryName(final String country) {
        final Locale locale = find(country);
        return locale == null ? null : locale.getDisplayCountry(Locale.ENGLISH);
    }

    private static Locale find(final String country) {
        if (country == null) {
            return null;
        }
        final String name = country.trim();
        for (final String iso2 : Locale.getISOCountries()) {
            final Locale locale = new Locale("", iso2);
            if (iso2.equalsIgnoreCase(name) || locale.getISO3Country().equalsIgnoreCase(name)
                || locale.getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(name)) {
                return locale;
            }
        }
        return null;
    }
}
