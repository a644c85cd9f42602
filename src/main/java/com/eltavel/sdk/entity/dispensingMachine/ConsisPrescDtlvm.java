/*
 * Holds one prescription detail line whose JSON keys are the upper-case names set in each
 * @JsonProperty. Every value, including quantities, costs and dosage, is kept as a String, so no
 * numeric parsing or checking happens here. Lombok @Data adds accessors, equals and hashCode, even
 * though the fields are already public.
 */
package com.eltavel.sdk.entity.dispensingMachine;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class ConsisPrescDtlvm {
    @JsonProperty("PRESC_NO")
    public String PRESC_NO;

    @JsonProperty("ITEM_NO")
    public String ITEM_NO;

    @JsonProperty("ADVICE_CODE")
    public String ADVICE_CODE;

    @JsonProperty("DRUG_CODE")
    public String DRUG_CODE;

    @JsonProperty("DRUG_SPEC")
    public String DRUG_SPEC;

    @JsonProperty("DRUG_NAME")
    public String DRUG_NAME;

    @JsonProperty("FIRM_ID")
    public String FIRM_ID;

    @JsonProperty("FIRM_NAME")
    public String FIRM_NAME;

    @JsonProperty("PACKAGE_SPEC")
    public String PACKAGE_SPEC;

    @JsonProperty("PACKAGE_UNITS")
    public String PACKAGE_UNITS;

    /**
     * Stored as text; a caller that needs arithmetic on quantity, COSTS or PAYMENTS must parse
     * these strings and handle values that are null or not numbers.
     */
    @JsonProperty("QUANTITY")
    public String QUANTITY;

    @JsonProperty("UNIT")
    public String UNIT;

    @JsonProperty("COSTS")
    public String COSTS;

    @JsonProperty("PAYMENTS")
    public String PAYMENTS;

    @JsonProperty("DOSAGE")
    public String DOSAGE;

    @JsonProperty("DOSAGE_UNITS")
    public String DOSAGE_UNITS;

    @JsonProperty("ADMINISTRATION")
    public String ADMINISTRATION;

    @JsonProperty("FREQUENCY")
    public String FREQUENCY;

    @JsonProperty("ADDITIONUSAGE")
    public String ADDITIONUSAGE;

    @JsonProperty("RCPT_REMARK")
    public String RCPT_REMARK;
}
