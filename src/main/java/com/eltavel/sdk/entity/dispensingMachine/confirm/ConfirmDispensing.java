/*
 * Confirmation request from the machine, listing the prescriptions to mark as dispensed under
 * CONSIS_PRESC_MSTVW.
 */
package com.eltavel.sdk.entity.dispensingMachine.confirm;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class ConfirmDispensing {
    @JsonProperty("CONSIS_PRESC_MSTVW")
    public List<ConfirmMstvw> CONSIS_PRESC_MSTVW;
}
