/*
 * Top-level reply to the machine, wrapping the prescription list under the CONSIS_PRESC_MSTVM key.
 */
package com.eltavel.sdk.entity.dispensingMachine;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class DispensingPrescription {
    @JsonProperty("CONSIS_PRESC_MSTVM")
    public List<ConsisPrescMstvm> CONSIS_PRESC_MSTVM;
}
