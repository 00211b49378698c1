/* Stand-in of the host platform's detail response: the parsed details. */
package kd.ebg.aqap.business.detail.bank;

import java.util.List;

import kd.ebg.aqap.common.model.DetailInfo;

public class EBBankDetailResponse {
    private final List<DetailInfo> details;

    public EBBankDetailResponse(List<DetailInfo> details) { this.details = details; }

    public List<DetailInfo> getDetails() { return details; }
}
