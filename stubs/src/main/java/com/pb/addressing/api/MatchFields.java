// Stand-in for the outside addressing library, which no registry serves: only what GavEngine calls.
package com.pb.addressing.api;

import java.util.LinkedHashSet;
import java.util.Set;

/** The fields that must agree in a custom match, by the names the validator compares. */
public class MatchFields {

    private final Set<String> fields = new LinkedHashSet<>();

    public Set<String> getFields() {
        return fields;
    }

    private void match(final String field, final boolean on) {
        if (on) {
            fields.add(field);
        } else {
            fields.remove(field);
        }
    }

    public void setMatchOnHouseNumber(final boolean on) { match("HouseNumber", on); }
    public void setMatchOnStreetName(final boolean on) { match("StreetName", on); }
    public void setMatchOnCity(final boolean on) { match("City", on); }
    public void setMatchOnCitySubdivision(final boolean on) { match("CitySubdivision", on); }
    public void setMatchOnStateProvince(final boolean on) { match("StateProvince", on); }
    public void setMatchOnStateProvinceSubdivision(final boolean on) { match("StateProvinceSubdivision", on); }
    public void setMatchOnPostalCode(final boolean on) { match("PostalCode", on); }
}
