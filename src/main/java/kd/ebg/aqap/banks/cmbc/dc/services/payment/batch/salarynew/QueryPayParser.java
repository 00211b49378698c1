/*
 * Turns the bank's XML reply to a batch salary payment status query into payment states on the
 * given PaymentInfo list, then wraps that list in a response. parseQueryPay checks the header
 * response code and then the statusId code. Only when both are "0" does it pass the fileContent
 * text to parseFileContent, which matches each record to a payment by its first field. Exceptions
 * raised while parsing are caught and mark the whole batch UNKNOWN.
 */
package kd.ebg.aqap.banks.cmbc.dc.services.payment.batch.salarynew;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cmbc.dc.services.Parser;
import kd.ebg.aqap.business.payment.bank.EBBankPayResponse;
import kd.ebg.aqap.business.payment.utils.EBGBusinessUtils;
import kd.ebg.aqap.common.entity.biz.status.PaymentState;
import kd.ebg.aqap.common.framework.utils.ParserUtils;
import kd.ebg.aqap.common.model.PaymentInfo;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class QueryPayParser {
    /**
     * Parses rspStr with the request context charset and updates paymentInfos in place; the
     * returned response holds a new list over the same PaymentInfo objects.
     */
    public static EBBankPayResponse parseQueryPay(List<PaymentInfo> paymentInfos, String rspStr) throws EBServiceException {

        try {
            String encoding = RequestContextUtils.getCharset();
            Element root = JDomUtils.string2Root(rspStr, encoding);
            BankResponse bankResponse = Parser.parseResponse(root);
            String responseCode = bankResponse.getResponseCode();
            // A header code other than "0" means the query itself did not succeed. Only "E1602"
            // marks every payment FAIL; any other code leaves them all UNKNOWN, keeping the bank's
            // code and message.
            if( !"0".equals( responseCode ) ) {
                if( "E1602".equals( responseCode ) ) {
                    EBGBusinessUtils.setPaymentState( paymentInfos, PaymentState.FAIL, "", bankResponse.getResponseCode(), bankResponse.getResponseMessage() );
                } else {
                    EBGBusinessUtils.setPaymentState( paymentInfos, PaymentState.UNKNOWN, ResManager.loadKDString( "交易结果未知", "QueryPayParser_0",
                            "ebg-aqap-banks-cmbc-dc", new Object[0] ), bankResponse.getResponseCode(), bankResponse.getResponseMessage() );
                }

            } else {

                Element xDataBody = root.getChild( "xDataBody" );

                Element statusId = xDataBody.getChild( "statusId" );
                // Without statusId the business outcome cannot be read, so the whole batch is
                // marked UNKNOWN.
                if( null == statusId ) {
                    EBGBusinessUtils.setPaymentState( paymentInfos, PaymentState.UNKNOWN,
                            ResManager.loadKDString( "银行返回的statusId节点为空。", "QueryPayParser_1",
                                    "ebg-aqap-banks-cmbc-dc", new Object[0] ), "", "" );
                } else {
                    // 获得业务状态返回代码。
                    String statusCode = ParserUtils.checkUnNullableElement( statusId, "statusCode" );
                    // statusCode must be present, but severity and error message are optional and
                    // may be empty.
                    String statusSeverity = statusId.getChildTextTrim( "statusSeverity" );
                    String statusErrMsg = statusId.getChildTextTrim( "statusErrMsg" );
                    String msg = statusErrMsg;
                    // Severity is prefixed with no separator, so severity "W" and message "bad"
                    // give "Wbad"; with no severity, msg is the bare error message.
                    if( !StringUtils.isEmpty( statusSeverity ) ) {
                        msg = statusSeverity + statusErrMsg;
                    }
                    // A non-zero business status returns early with every payment UNKNOWN,
                    // carrying statusCode and msg, and batchTransfers is never read.
                    if( !"0".equals( statusCode ) ) {
                        EBGBusinessUtils.setPaymentState( paymentInfos, PaymentState.UNKNOWN, "", statusCode, msg );

                        return new EBBankPayResponse( Lists.newArrayList( paymentInfos ) );
                    }

                    Element batchTransfers = xDataBody.getChild( "batchTransfers" );

                    // A missing batchTransfers node marks all payments UNKNOWN; the null check
                    // below then skips record parsing, so that state stands.
                    if( null == batchTransfers ) {
                        EBGBusinessUtils.setPaymentState( paymentInfos, PaymentState.UNKNOWN,
                                ResManager.loadKDString( "银行返回的batchTransfers节点不存在。", "QueryPayParser_2",
                                        "ebg-aqap-banks-cmbc-dc", new Object[0] ), "", "" );
                    }

                    if( batchTransfers != null ) {
                        String fileContent = batchTransfers.getChildTextTrim( "fileContent" );
                        // When fileContent is empty, parseFileContent marks every payment UNKNOWN.
                        parseFileContent( paymentInfos, fileContent );
                    }
                }
            }


        } catch( Exception e ) {
            // Any exception from parsing the XML or reading its nodes ends here, and every payment
            // becomes UNKNOWN with the exception message formatted into the text.
            EBGBusinessUtils.setPaymentState( paymentInfos, PaymentState.UNKNOWN, String.format(
                    ResManager.loadKDString( "交易结果解析出错：%s。", "QueryPayParser_13",
                            "ebg-aqap-banks-cmbc-dc", new Object[0] ),
                    e.getMessage() ), "", "" );
        }


        return new EBBankPayResponse( Lists.newArrayList( paymentInfos ) );
    }


    /**
     * Applies per-record results from the caret-separated fileContent to the matching payments,
     * logging and skipping records it cannot read.
     */
    private static void parseFileContent(List<PaymentInfo> paymentInfos, String fileContent) {
        EBGLogger log = EBGLogger.getInstance().getLogger( QueryPayParser.class );
        if( StringUtils.isEmpty( fileContent ) ) {
            EBGBusinessUtils.setPaymentState( paymentInfos, PaymentState.UNKNOWN,
                    ResManager.loadKDString( "银行未返回各笔交易状态的节点<fileContent>信息，需要联系银行。", "QueryPayParser_4",
                            "ebg-aqap-banks-cmbc-dc", new Object[0] ), "", "" );
            return;
        }

        // Every payment is first reset to UNKNOWN with a "no result returned" message. Payments
        // with no matching record keep that state, while matched ones are overwritten below.
        EBGBusinessUtils.setPaymentState( paymentInfos, PaymentState.UNKNOWN,
                ResManager.loadKDString( "银行未返回该笔流水交易结果信息。", "QueryPayParser_5",
                        "ebg-aqap-banks-cmbc-dc", new Object[0] ), "", "" );

        // Records are split on "^" and fields on "|". Field 0 is the key used to find the payment,
        // field 14 is the status code and field 15 is the bank message.
        String[] lines = StringUtils.split( fileContent, "^" );
        for( int i = 0; i < lines.length; i++ ) {
            if( StringUtils.isEmpty( lines[i] ) ) {
                continue;
            }
            try {
                String[] fields = StringUtils.split( lines[i], "|" );
                // A record whose key matches no payment is skipped without any log.
                PaymentInfo info = EBGBusinessUtils.selectPaymentInfo( paymentInfos, fields[0] );
                if( null != info ) {
                    String txCode = fields[14];//交易状态

                    info.setBankStatus( txCode );
                    info.setBankMsg( fields[15] );//交易信息
                    // "10" maps to SUCCESS, "20" to FAIL and any other code to UNKNOWN; in all
                    // three cases the raw code is also stored as the bank status.
                    if( "10".equals( txCode ) ) {
                        EBGBusinessUtils.setPaymentState( info, PaymentState.SUCCESS,
                                ResManager.loadKDString( "交易成功", "QueryPayParser_6",
                                        "ebg-aqap-banks-cmbc-dc", new Object[0] ),
                                txCode, ResManager.loadKDString( "成功", "QueryPayParser_7",
                                        "ebg-aqap-banks-cmbc-dc", new Object[0] ) );
                    } else if( "20".equals( txCode ) ) {
                        EBGBusinessUtils.setPaymentState( info, PaymentState.FAIL,
                                ResManager.loadKDString( "交易失败", "QueryPayParser_8",
                                        "ebg-aqap-banks-cmbc-dc", new Object[0] ),
                                txCode, ResManager.loadKDString( "失败", "QueryPayParser_9",
                                        "ebg-aqap-banks-cmbc-dc", new Object[0] ) );
                    } else {
                        EBGBusinessUtils.setPaymentState( info, PaymentState.UNKNOWN,
                                ResManager.loadKDString( "交易未确认", "QueryPayParser_10",
                                        "ebg-aqap-banks-cmbc-dc", new Object[0] ),
                                txCode, ResManager.loadKDString( "银行返回了未知的状态。", "QueryPayParser_11",
                                        "ebg-aqap-banks-cmbc-dc", new Object[0] ) );
                    }
                }

            } catch( Exception e ) {
                // A bad record affects only itself and the loop continues; the log shows its
                // 1-based position. For example, a record with 15 fields sets bankStatus from
                // field 14, then fails on field 15 and stays UNKNOWN from the reset above.
                log.error( "解析第[" + (i + 1) + "]行数据出错。待解析数据：" + lines[i], e );
            }
        }
    }


}
