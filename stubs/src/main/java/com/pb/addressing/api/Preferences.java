// Stand-in for the outside addressing library, which no registry serves: only what GavEngine calls.
package com.pb.addressing.api;

import com.pb.addressing.CandidateCase;

import java.util.HashMap;
import java.util.Map;

/**
 * Validation preferences. The validator acts on the candidate count, match mode, must-match
 * fields, fallbacks, casing and the return of input and parsed fields; every other setting is
 * stored under its name.
 */
public class Preferences {

    private int maxReturnedCandidates = 1;
    private StandardMatchMode matchMode = StandardMatchMode.EXACT;
    private MatchFields mustMatchFields;
    private boolean fallbackToGeographic;
    private boolean fallbackToPostal;
    private CandidateCase casing;
    private boolean returnInputAddress;
    private boolean returnPasedInputAddress;
    private final Map<String, Object> settings = new HashMap<>();

    public int getMaxReturnedCandidates() { return maxReturnedCandidates; }
    public void setMaxReturnedCandidates(final int maxReturnedCandidates) { this.maxReturnedCandidates = maxReturnedCandidates; }
    public StandardMatchMode getMatchMode() { return matchMode; }
    public void setMatchMode(final StandardMatchMode matchMode) { this.matchMode = matchMode; }
    public MatchFields getMustMatchFields() { return mustMatchFields; }
    public void setMustMatchFields(final MatchFields mustMatchFields) { this.mustMatchFields = mustMatchFields; }
    public boolean isFallbackToGeographic() { return fallbackToGeographic; }
    public void setFallbackToGeographic(final boolean fallbackToGeographic) { this.fallbackToGeographic = fallbackToGeographic; }
    public boolean isFallbackToPostal() { return fallbackToPostal; }
    public void setFallbackToPostal(final boolean fallbackToPostal) { this.fallbackToPostal = fallbackToPostal; }
    public CandidateCase getCasing() { return casing; }
    public void setCasing(final CandidateCase casing) { this.casing = casing; }
    public boolean isReturnInputAddress() { return returnInputAddress; }
    public void setReturnInputAddress(final boolean returnInputAddress) { this.returnInputAddress = returnInputAddress; }
    public boolean isReturnPasedInputAddress() { return returnPasedInputAddress; }
    public void setReturnPasedInputAddress(final boolean returnPasedInputAddress) { this.returnPasedInputAddress = returnPasedInputAddress; }

    public void setMaxReturnedRangeUnits(int value) { settings.put("MaxReturnedRangeUnits", value); }
    public void setMaxReturnedRanges(int value) { settings.put("MaxReturnedRanges", value); }
    public void setPreferPostCodeOverCity(boolean value) { settings.put("PreferPostCodeOverCity", value); }
    public void setFallBackToWorld(boolean value) { settings.put("FallBackToWorld", value); }
    public void setReturnCountrySpecificFields(boolean value) { settings.put("ReturnCountrySpecificFields", value); }
    public void setReturnUnitInfo(boolean value) { settings.put("ReturnUnitInfo", value); }
    public void setReturnPrecisionCode(boolean value) { settings.put("ReturnPrecisionCode", value); }
    public void setPreferPOBoxOverStreet(boolean value) { settings.put("PreferPOBoxOverStreet", value); }
    public void setAll_Street_Matching(String value) { settings.put("All_Street_Matching", value); }
    public void setAssign_Abbr_City(String value) { settings.put("Assign_Abbr_City", value); }
    public void setAssign_LOT(String value) { settings.put("Assign_LOT", value); }
    public void setCASS_FLAG(String value) { settings.put("CASS_FLAG", value); }
    public void setConvert_Sec_To_PMB(String value) { settings.put("Convert_Sec_To_PMB", value); }
    public void setDPV(String value) { settings.put("DPV", value); }
    public void setDPV_CMRA(String value) { settings.put("DPV_CMRA", value); }
    public void setDPV_DNA(String value) { settings.put("DPV_DNA", value); }
    public void setDPV_Indicator(String value) { settings.put("DPV_Indicator", value); }
    public void setDPV_NDD(String value) { settings.put("DPV_NDD", value); }
    public void setDPV_NSL(String value) { settings.put("DPV_NSL", value); }
    public void setDPV_No_Stat(String value) { settings.put("DPV_No_Stat", value); }
    public void setDPV_PBSA(String value) { settings.put("DPV_PBSA", value); }
    public void setDPV_Throwback(String value) { settings.put("DPV_Throwback", value); }
    public void setDPV_Tie_Break(String value) { settings.put("DPV_Tie_Break", value); }
    public void setDPV_Vacant(String value) { settings.put("DPV_Vacant", value); }
    public void setDual_Address(String value) { settings.put("Dual_Address", value); }
    public void setEarly_Warning_System(String value) { settings.put("Early_Warning_System", value); }
    public void setLACSLink_Indicator(String value) { settings.put("LACSLink_Indicator", value); }
    public void setLog_Level(String value) { settings.put("Log_Level", value); }
    public void setMailerAddress(String value) { settings.put("MailerAddress", value); }
    public void setMailerAddress2(String value) { settings.put("MailerAddress2", value); }
    public void setMailerAddress3(String value) { settings.put("MailerAddress3", value); }
    public void setMailerAddress4(String value) { settings.put("MailerAddress4", value); }
    public void setMailerCityLine(String value) { settings.put("MailerCityLine", value); }
    public void setMailerName(String value) { settings.put("MailerName", value); }
    public void setProcessing(String value) { settings.put("Processing", value); }
    public void setR777_Deliverable(String value) { settings.put("R777_Deliverable", value); }
    public void setRemove_Noise_Chars(String value) { settings.put("Remove_Noise_Chars", value); }
    public void setResidential_Delivery_Indicator(String value) { settings.put("Residential_Delivery_Indicator", value); }
    public void setReturn_Alias_Street(String value) { settings.put("Return_Alias_Street", value); }
    public void setReturn_Input_Firm(String value) { settings.put("Return_Input_Firm", value); }
    public void setReturn_SLK_Secondary(String value) { settings.put("Return_SLK_Secondary", value); }
    public void setStandAlonePMB(String value) { settings.put("StandAlonePMB", value); }
    public void setStandAloneUnit(String value) { settings.put("StandAloneUnit", value); }
    public void setSuiteLink_Indicator(String value) { settings.put("SuiteLink_Indicator", value); }
    public void setVM_Datablock(String value) { settings.put("VM_Datablock", value); }
    public void setdataBlocks(String value) { settings.put("dataBlocks", value); }
    public void setreturn3553Data(String value) { settings.put("return3553Data", value); }
    public void setreturnAdsInfo(String value) { settings.put("returnAdsInfo", value); }
    public void setreturnAlternate(String value) { settings.put("returnAlternate", value); }
    public void setreturnRunStatistics(String value) { settings.put("returnRunStatistics", value); }
    public void setreturnSetupInfo(String value) { settings.put("returnSetupInfo", value); }
    public void setReturnLine1(String value) { settings.put("ReturnLine1", value); }
    public void setReturnLine2(String value) { settings.put("ReturnLine2", value); }
    public void setSpecialOption(String value) { settings.put("SpecialOption", value); }
    public void setPreventPound(String value) { settings.put("PreventPound", value); }
    public void setPreventPeriod(String value) { settings.put("PreventPeriod", value); }
    public void setPreventDangling(String value) { settings.put("PreventDangling", value); }
    public void setSkipMerge(String value) { settings.put("SkipMerge", value); }
    public void setSkipFirm(String value) { settings.put("SkipFirm", value); }
    public void setSkipURB(String value) { settings.put("SkipURB", value); }
    public void setSkipCityState(String value) { settings.put("SkipCityState", value); }
    public void setReturnLineOrder(String value) { settings.put("ReturnLineOrder", value); }
}
