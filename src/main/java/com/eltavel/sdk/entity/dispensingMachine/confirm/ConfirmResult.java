/*
 * Confirmation reply. The tests expect RETCODE 1 on success and RETCODE 0 when a prescription is
 * confirmed a second time.
 */
package com.eltavel.sdk.entity.dispensingMachine.confirm;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class ConfirmResult {
    @JsonProperty("RETVAL")
    public int RETVAL;

    @JsonProperty("RETMSG")
    public String RETMSG;

    @JsonProperty("RETCODE")
    public int RETCODE;
}
