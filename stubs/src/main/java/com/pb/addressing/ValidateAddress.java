// Stand-in for the outside addressing library, which no registry serves: only what GavEngine calls.
package com.pb.addressing;

import java.util.HashMap;
import java.util.Map;

/** The address to validate, each property held under its own name. */
public class ValidateAddress {

    private final Map<String, String> fields = new HashMap<>();

    /** The properties set so far, by name ("AddressLine1", "City", "Country" ...). */
    public Map<String, String> getFields() {
        return fields;
    }

    public void setAddressLine1(String value) { fields.put("AddressLine1", value); }
    public void setAddressLine2(String value) { fields.put("AddressLine2", value); }
    public void setAddressLine3(String value) { fields.put("AddressLine3", value); }
    public void setAddressLine4(String value) { fields.put("AddressLine4", value); }
    public void setAddressLine5(String value) { fields.put("AddressLine5", value); }
    public void setAddressLine6(String value) { fields.put("AddressLine6", value); }
    public void setFirmName(String value) { fields.put("FirmName", value); }
    public void setLastLine(String value) { fields.put("LastLine", value); }
    public void setStateProvince(String value) { fields.put("StateProvince", value); }
    public void setStateProvinceSubdivision(String value) { fields.put("StateProvinceSubdivision", value); }
    public void setCity(String value) { fields.put("City", value); }
    public void setCitySubdivision(String value) { fields.put("CitySubdivision", value); }
    public void setPostalCode(String value) { fields.put("PostalCode", value); }
    public void setCountry(String value) { fields.put("Country", value); }
}
