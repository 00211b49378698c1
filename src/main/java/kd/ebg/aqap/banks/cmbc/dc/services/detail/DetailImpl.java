/*
 * Today's and history detail query through detailLoad, the default detail interface: one request
 * gives all details of the range, read by NewDetailParser for ordinary and virtual accounts.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.detail;

import kd.ebg.aqap.banks.cmbc.dc.BankBusinessConfig;
import kd.ebg.aqap.banks.cmbc.dc.services.Packer;
import kd.ebg.aqap.business.detail.atomic.AbstractDetailImpl;
import kd.ebg.aqap.business.detail.atomic.IDetail;
import kd.ebg.aqap.business.detail.atomic.IHisDetail;
import kd.ebg.aqap.business.detail.bank.BankDetailRequest;
import kd.ebg.aqap.business.detail.bank.EBBankDetailResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;

/**
 * One class serves both today's and history details; both go through detailLoadPacker.
 */
public class DetailImpl extends AbstractDetailImpl implements IHisDetail, IDetail {

    @Override
    public String pack(BankDetailRequest bankDetailRequest) {
        // For a virtual account this packs B2EVirtualAcctDtlQry, otherwise detailLoad. getBizCode
        // stays detailLoad in both cases.
        return NewDetailPacker.detailLoadPacker(bankDetailRequest);
    }

    @Override
    public EBBankDetailResponse parse(BankDetailRequest bankDetailRequest, String response) {
        // The parser's result is wrapped as-is. No paging is involved, so one reply holds the
        // whole range.
        return new EBBankDetailResponse(NewDetailParser.parseTodayDetail(bankDetailRequest, response));
    }

    @Override
    public String getBizCode() {
        return "detailLoad";
    }

    @Override
    public boolean match(BankDetailRequest request) {
        // Taken only when the detail-interface setting equals "detailLoad", in any letter case.
        // The test sets it with setValue("cmbc_detail_select", null, "detailLoad").
        return "detailLoad".equalsIgnoreCase(BankBusinessConfig.getDetailInterface());
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        // The URI is rebuilt from the ip and port bank parameters each time the factory is
        // configured.
        factory.setUri(Packer.getURL());
    }
}
