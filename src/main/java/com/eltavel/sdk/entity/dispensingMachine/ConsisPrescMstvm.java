/*
 * One prescription sent to the dispensing machine: its number and its drug detail lines,
 * serialized under the upper-case keys shown.
 */
package com.eltavel.sdk.entity.dispensingMachine;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class ConsisPrescMstvm {
    @JsonProperty("PRESC_NO")
    public String PRESC_NO;

    @JsonProperty("CONSIS_PRESC_DTLVW")
    public List<ConsisPrescDtlvm> CONSIS_PRESC_DTLVW;
}
