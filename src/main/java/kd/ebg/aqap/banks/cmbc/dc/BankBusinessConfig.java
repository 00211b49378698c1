/*
 * Defines the configuration items for the CMBC_DC bank version and provides static readers that
 * payment, salary and balance code call to choose interfaces and request values. Each item is a
 * static PropertyConfigItem, built once when the class initialises, with a key, localized name and
 * description, allowed values and defaults. getAllPropertyConfigItems gathers the registered items
 * into the list the framework works with. Each static reader reads one item's current value and
 * turns it into a boolean or string by comparing it with that item's declared source values, so if
 * a value string changes in a builder, its reader must change too. Items built with isAccNo(true)
 * hold one value per account and are read with the account number as the object ID.
 */
package kd.ebg.aqap.banks.cmbc.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.aqap.business.util.BankBusinessConfigUtil;
import kd.ebg.aqap.common.framework.properties.BankAcntPropertyConfig;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfigType;
import kd.ebg.aqap.common.framework.properties.LinkPayConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.constant.ConfigInputType;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.utils.string.StringUtils;

public class BankBusinessConfig extends BankPropertyConfig {
    /**
     * Returns a fixed literal, so every instance reports the same bank version ID no matter what
     * is configured.
     */
    @Override
    public String getBankVersionID() {
        return "CMBC_DC";
    }

    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        // Starts from the items the base class supplies for the five flags passed here; what each
        // flag enables is decided in BankPropertyConfig, not in this class.
        List<PropertyConfigItem> bankProp = this.getBankAddtionalPropertyConfigItems(true, false, false, true,
                true);
        // Only items added here are returned, in this order after the base items. A new item must
        // be declared below and also added to this list, or it never reaches the framework.
        bankProp.addAll(Lists.newArrayList(PAYMENT_FIX_SERIAL_NUM, CMBC_DC_UPACCNO, cmbc_dc_isLinkpayToCompany, cmbc_dc_isAddKDFlagToPay, inner_bank_cardno_prefix_list, inner_bank_subac_list,
                cmbc_dc_is2BatchPay, cmbc_dc_useOnline, cmbc_dc_isDiffBankIndividual2BatchPay, cmbc_dc_localflag,
                cmbc_dc_isSalary2NewInterface, CMBC_DC_SALARY_SELECT, CMBC_DC_SALARY_SAME_BANK, CMBC_DC_SALARY_OTHER_BANK,
                CMBC_DC_SALARY_BATCH_SIZE, cmbc_detail_select, CMBC_SINGLE_AGENCY_PAY_SELECT, QueryDepositBalance, CMBC_DC_CUSTOM_NO, is_sub_account, DSFK_ZYYT_SFCS, SF_SY_ZDHL,
                CMBC_INTRBANK_INDIVIDUAL_I, CMBC_TRANSUP_I));
        // These display names run parallel to sourceValues below: the name at index i labels the
        // value at index i, so both lists must keep the same length and order.
        List<MultiLangEnumBridge> sourceNames = Lists.newArrayList(new MultiLangEnumBridge("普通类", "BankBusinessConfig_67", "ebg-aqap-banks-cmbc-dc"),
                new MultiLangEnumBridge("实体现金池", "BankBusinessConfig_68", "ebg-aqap-banks-cmbc-dc"),
                new MultiLangEnumBridge("定期户", "BankBusinessConfig_69", "ebg-aqap-banks-cmbc-dc"),
                new MultiLangEnumBridge("虚拟账户", "BankBusinessConfig_0", "ebg-aqap-banks-cmbc-dc"),
                new MultiLangEnumBridge("保证金账户", "BankBusinessConfig_6", "ebg-aqap-banks-cmbc-dc"));
        // The account helpers below compare BankAcntPropertyConfig.getAccType with "virtual",
        // "margin" and "fixed". These strings and those comparisons must stay identical, or the
        // helpers will stop recognising the account types.
        List<String> sourceValues = Lists.newArrayList("normal", "cashpool", "fixed", "virtual", "margin");
        // Receives bankProp together with the two parallel lists, so it sees the items appended
        // above when it installs the account-type choice.
        specialAccNoTypeMl(bankProp, sourceNames, sourceValues);
        // Attaches the explanatory text for the account-type choice as separate localized lines
        // keyed AccountTypeTips_0 to _7, shown in list order.
        setAccTypeDesc(bankProp, Lists.newArrayList(new MultiLangEnumBridge("账户类别：账户切换后对业务的处理差异如下", "AccountTypeTips_0", "ebg-aqap-banks-cmbc-dc"),
                new MultiLangEnumBridge("1）普通类：普通账户类型，使用标准接口完成业务处理。", "AccountTypeTips_1", "ebg-aqap-banks-cmbc-dc"),
                new MultiLangEnumBridge("2）实体现金池：实体现金池账户，仅支持查询当日余额，无法查询历史余额。使用XJCActFincDetail完成余额查询。", "AccountTypeTips_2", "ebg-aqap-banks-cmbc-dc"),
                new MultiLangEnumBridge("3）定期户：定期产品账户，仅支持查询当日余额，无法查询历史余额。使用queryRegularList完成余额查询。", "AccountTypeTips_3", "ebg-aqap-banks-cmbc-dc"),
                new MultiLangEnumBridge("4）虚拟账户：虚拟账户，仅支持查询当日余额，无法查询历史余额。使用B2EVirtualAcctQry完成余额查询。", "AccountTypeTips_4", "ebg-aqap-banks-cmbc-dc"),
                new MultiLangEnumBridge("5）保证金账户：保证金账户，仅支持查询当日余额，无法查询历史余额。使用qryEnsuAcct完成余额查询。", "AccountTypeTips_5", "ebg-aqap-banks-cmbc-dc"),
                new MultiLangEnumBridge("注：如需更改账户类型，账户类型同步需要从“账户管理”模块变更。", "AccountTypeTips_6", "ebg-aqap-banks-cmbc-dc"),
                new MultiLangEnumBridge("业务接口可以查看银行接口支持列表。", "AccountTypeTips_7", "ebg-aqap-banks-cmbc-dc")));
        return bankProp;
    }

    /**
     * The three DSFK_ZYYT_SFCS readers split its value into separate cases. "use_and_abs" (or a
     * literal "true") selects this reader, "exp" selects getDSFK_FY_SFCS, and "use_and_exp" (or
     * "false") selects getDSFK_ZYFY_SFCS. With the default "use_and_exp", this returns false. A
     * null value makes all three false, because equalsIgnoreCase(null) is false.
     */
    public static boolean getDSFK_ZYYT_SFCS() {
        return "true".equalsIgnoreCase(DSFK_ZYYT_SFCS.getCurrentValue())
                || "use_and_abs".equalsIgnoreCase(DSFK_ZYYT_SFCS.getCurrentValue());
    }

    /**
     * True only for "exp", the third declared choice; a stored "EXP" also matches because case is
     * ignored.
     */
    public static boolean getDSFK_FY_SFCS() {
        return "exp".equalsIgnoreCase(DSFK_ZYYT_SFCS.getCurrentValue());
    }

    /**
     * True for the default "use_and_exp" and for a literal "false". For any of the three declared
     * values, exactly one of the three readers returns true.
     */
    public static boolean getDSFK_ZYFY_SFCS() {
        return "false".equalsIgnoreCase(DSFK_ZYYT_SFCS.getCurrentValue())
                || "use_and_exp".equalsIgnoreCase(DSFK_ZYYT_SFCS.getCurrentValue());
    }

    /**
     * Reads CMBC_DC_CUSTOM_NO for one account, keyed by accNo because that item is built with
     * isAccNo(true). The item has no default, so an account with no entry gets whatever the
     * framework returns for an unset value.
     */
    public static String getCustomNo(String accNo) {
        return CMBC_DC_CUSTOM_NO.getCurrentValueWithObjectID(accNo);
    }

    /**
     * True when the item holds "CostReimb", which is its default; "Xfer" gives false. Case is
     * ignored.
     */
    public static boolean isCostReimbToSingleAgencyPay() {
        return "CostReimb".equalsIgnoreCase(CMBC_SINGLE_AGENCY_PAY_SELECT.getCurrentValue());
    }

    /**
     * Compares with "linkpayToCompany", the first source value of a hidden item whose default is
     * "linkpay", so this is false until the value is changed from the default.
     */
    public static boolean islinkpayToCompanyPay() throws EBServiceException {
        return "linkpayToCompany".equalsIgnoreCase(cmbc_dc_isLinkpayToCompany.getCurrentValue());
    }

    /**
     * Leaves parsing to getCurrentValueAsBoolean. The item's values come from falseTrueEN with
     * defaultFalse, so a configuration left untouched reads as false.
     */
    public static boolean isSalary2NewInterface() throws EBServiceException {
        return cmbc_dc_isSalary2NewInterface.getCurrentValueAsBoolean();
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any case, so the default "false", or a
     * null value, gives false.
     */
    public static boolean isUseOnlinePay() throws EBServiceException {
        return Boolean.parseBoolean(cmbc_dc_useOnline.getCurrentValue());
    }

    /**
     * True only for "addKDFlag"; the default "normal" gives false.
     */
    public static boolean isAddKDFlagToPay() throws EBServiceException {
        return "addKDFlag".equalsIgnoreCase(cmbc_dc_isAddKDFlagToPay.getCurrentValue());
    }

    /**
     * Uses equalsIgnoreCase where neighbouring readers use Boolean.parseBoolean; both give the
     * same result for "true" and "false". The default is "true", so this stays true unless
     * switched off.
     */
    public static boolean isCompany2Batch() throws EBServiceException {
        return "true".equalsIgnoreCase(cmbc_dc_is2BatchPay.getCurrentValue());
    }

    /**
     * The default is "true", so this returns true when nothing is configured. parseBoolean maps
     * anything other than a case-insensitive "true", including null, to false.
     */
    public static boolean isDiffBankIndividual2Batch() {
        return Boolean.parseBoolean(cmbc_dc_isDiffBankIndividual2BatchPay.getCurrentValue());
    }

    /**
     * Reads cmbc_dc_localflag, whose default "false" makes this false. Only the boolean is exposed
     * here; the request fields it implies are set by the callers.
     */
    public static boolean isCyberFlag() {
        return Boolean.parseBoolean(cmbc_dc_localflag.getCurrentValue());
    }

    // "1": payee account matches a configured card number prefix; "2": otherwise
    public static String getPayeeAcctType(String oppAccNo) {
        // An empty payee number cannot match any prefix, so it returns "2" before the list is
        // read.
        if (StringUtils.isEmpty(oppAccNo)) {
            return "2";
        }
        // The whole prefix list is a single stored string; the item's default is one comma-joined
        // value rather than one entry per prefix, which is why it is split here.
        String values = inner_bank_cardno_prefix_list.getCurrentValue();
        if (null != values) {
            // The regex splits on either an ASCII comma or a full-width comma, so lists typed with
            // either punctuation work. A newline is not a separator: a prefix separated from the
            // previous one only by a newline stays in the same token.
            String[] lines = values.split(",|，");
            for (int i = 0; i < lines.length; i++) {
                if (!StringUtils.isEmpty(lines[i])) {
                    // Each token is trimmed before the prefix test, so "6222, 4155" behaves like
                    // "6222,4155". The test is case-sensitive and the first match wins. Example:
                    // with tokens "6222" and "4155", payee "41550001" fails the first, matches the
                    // second and returns "1".
                    if (oppAccNo.startsWith(lines[i].trim())) {
                        return "1";
                    }
                }
            }
        }

        // Reached when the list is null, contains no non-empty token, or no token is a prefix of
        // oppAccNo.
        return "2";
    }

    /**
     * Returns true when accNo equals any entry of inner_bank_subac_list, ignoring case and the
     * entry's surrounding spaces. This item can hold several values, and each value may itself
     * contain comma-separated account numbers, so both levels are scanned. With the default empty
     * list the result is false. Example: values ["A1, a2"] and accNo "A2" split into "A1" and "
     * a2", and the trimmed "a2" matches.
     */
    public static boolean isCompanySubAc(String accNo) {
        List<String> values = inner_bank_subac_list.getCurrentValues();
        if (null != values) {
            for (int j = 0; j < values.size(); j++) {
                // Uses the same separator rule as getPayeeAcctType: an ASCII or a full-width
                // comma.
                String[] lines = values.get(j).split(",|，");
                for (int i = 0; i < lines.length; i++) {
                    if (!StringUtils.isEmpty(lines[i])) {
                        if (accNo.equalsIgnoreCase(lines[i].trim())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * The account type comes from the account's own properties, whose choices are set through
     * specialAccNoTypeMl; "virtual" is one of the source values declared there.
     */
    public static boolean isVirtualAccount(String accNo) {
        return "virtual".equalsIgnoreCase(BankAcntPropertyConfig.getAccType(accNo));
    }

    /**
     * Looks up CMBC_DC_UPACCNO for one account. It has no default, so the result for an account
     * with no entry depends on the framework.
     */
    public static String getUpAccNo(String accNo) {
        return CMBC_DC_UPACCNO.getCurrentValueWithObjectID(accNo);
    }

    /**
     * Matches the "margin" value from the account-type choice, ignoring case.
     */
    public static boolean isMarginAccount(String accNo) {
        return "margin".equalsIgnoreCase(BankAcntPropertyConfig.getAccType(accNo));
    }

    /**
     * Matches the "fixed" value from the account-type choice, ignoring case.
     */
    public static boolean isFixedAcnt(String accNo) {
        return "fixed".equalsIgnoreCase(BankAcntPropertyConfig.getAccType(accNo));
    }

    /**
     * Returns the raw choice, either "detailLoad" (the default) or "trsDtlDownLoad"; callers
     * compare the string themselves.
     */
    public static String getDetailInterface() {
        return cmbc_detail_select.getCurrentValue();
    }

    /**
     * Parsed by getCurrentValueAsBoolean; the default comes from defaultFalse.
     */
    public static boolean isUseZDHL() {
        return SF_SY_ZDHL.getCurrentValueAsBoolean();
    }

    /**
     * Offers two link-pay modes, ALLOCATION_AND_PAY and NATIVE_LINK_PAY. The hidden
     * cmbc_dc_isLinkpayToCompany item is a separate setting read through islinkpayToCompanyPay.
     */
    @Override
    public List<LinkPayConfig> getLinkPayConfigs() {
        return Lists.newArrayList(
                LinkPayConfig.ALLOCATION_AND_PAY,
                LinkPayConfig.NATIVE_LINK_PAY
        );
    }

    /**
     * Uses case-sensitive equals, unlike most readers here, so only an exact "true" gives true.
     * The value is kept per account and defaults to defaultFalse.
     */
    public static boolean isQueryDepositBal(String accNo) {
        return "true".equals(QueryDepositBalance.getCurrentValueWithObjectID(accNo));
    }

    /**
     * Like every item below, this static final is built once when the class initialises, before
     * any instance method can run, so declaring the items after the methods is fine. This
     * per-account item has no default and is not mandatory, so it can stay blank for accounts that
     * never use it.
     */
    private static final PropertyConfigItem CMBC_DC_UPACCNO = PropertyConfigItem.builder()
            .key("CMBC_DC_UPACCNO")
            .mlName(new MultiLangEnumBridge("资金池账户母账户", "BankBusinessConfig_4", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("资金池母账户：当账户类别设置为实体现金池时，查询账户余额。", "BankBusinessConfig_5", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("此配置使用付款接口及字段有：XJCActFincDetail（uppAcno母账户）。", "BankBusinessConfig_14", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("备注：可以在前置机程序查询此信息。如非网银审批支付，此信息可为空。", "BankBusinessConfig_17", "ebg-aqap-banks-cmbc-dc")
            ))
            .defaultValues(null)
            .isAccNo(true)
            .build();
    /**
     * Hidden but mandatory. Its two values are the strings islinkpayToCompanyPay compares against,
     * with "linkpay" as the default.
     */
    private static final PropertyConfigItem cmbc_dc_isLinkpayToCompany = PropertyConfigItem.builder()
            .key("cmbc_dc_isLinkpayToCompany")
            .mlName(new MultiLangEnumBridge("联动支付是否需要走对公支付", "BankBusinessConfig_8", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("联动支付是否需要走对公支付:", "BankBusinessConfig_70", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("1)是 ：联动支付走对公支付(Xfer)，客户和银行之间有联动支付协议的", "BankBusinessConfig_71", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("2)否 ：联动支付不走对公支付，分为下拨和对外支付两笔支付，默认方式", "BankBusinessConfig_72", "ebg-aqap-banks-cmbc-dc")
            ))
            .mlSourceNames(Lists.newArrayList(
                    new MultiLangEnumBridge("是", "BankBusinessConfig_2", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("否", "BankBusinessConfig_3", "ebg-aqap-banks-cmbc-dc")))
            .sourceValues(Lists.newArrayList("linkpayToCompany", "linkpay"))
            .defaultValues(Lists.newArrayList("linkpay"))
            .mustInput(true)
            .isHide(true)
            .build();
    /**
     * The description list is built by BankBusinessConfigUtil.getKdFlagDesc from the interface
     * line passed in. The values "addKDFlag" and "normal" feed isAddKDFlagToPay.
     */
    private static final PropertyConfigItem cmbc_dc_isAddKDFlagToPay = PropertyConfigItem.builder()
            .key("cmbc_dc_isAddKDFlagToPay")
            .mlName(new MultiLangEnumBridge("支付是否需要KD标记", "BankBusinessConfig_12", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(BankBusinessConfigUtil.getKdFlagDesc(new MultiLangEnumBridge("此配置使用接口有：batchXfer 、batchTransferXfer、 Xfer 、TransferXfer。", "BankBusinessConfig_99", "ebg-aqap-banks-cmbc-dc")))
            .mlSourceNames(Lists.newArrayList(
                    new MultiLangEnumBridge("是", "BankBusinessConfig_2", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("否", "BankBusinessConfig_3", "ebg-aqap-banks-cmbc-dc")))
            .sourceValues(Lists.newArrayList("addKDFlag", "normal"))
            .defaultValues(Lists.newArrayList("normal"))
            .mustInput(true)
            .build();
    /**
     * A textarea value read by getPayeeAcctType. The default is one string of comma-separated
     * prefixes. minValueNum is 0, so the value can be cleared; then no token is found and every
     * payee gets "2".
     */
    private static final PropertyConfigItem inner_bank_cardno_prefix_list = PropertyConfigItem.builder()
            .key("inner_bank_cardno_prefix_list")
            .mlName(new MultiLangEnumBridge("民生行内卡号前缀列表", "BankBusinessConfig_16", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("支持添加多个值，值之间使用逗号分隔，不支持换行分隔。", "BankBusinessConfig_76", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("配置后，如果'收款账号'值与该列表中的前缀匹配，同行对私单笔费用报销(CostReimb,CostReimbGroup)", "BankBusinessConfig_77", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("交易认为是对卡号支付‘1’；不匹配则处理为对折支付‘2’。", "BankBusinessConfig_78", "ebg-aqap-banks-cmbc-dc")))
            .minValueNum(0)
            .maxValueNum(1024)
            .inputType(ConfigInputType.TEXTAREA.name())
            .defaultValues(Lists.newArrayList("415599,622622,622615,622616,622617,622618,622619,622620,421393,427570,427571,421865,472067,472068,488888,621691"))
            .type(BankPropertyConfigType.PAY_BIZ_PARAM.getName())
            .build();
    /**
     * Read by isCompanySubAc. It is empty by default and holds up to 1024 values, each of which
     * may list several accounts separated by commas.
     */
    private static final PropertyConfigItem inner_bank_subac_list = PropertyConfigItem.builder()
            .key("inner_bank_subac_list")
            .mlName(new MultiLangEnumBridge("民生银行子公司账户池", "BankBusinessConfig_20", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("民生银行子公司账户池，与账户附加属性内的“是否子公司账户”同时生效。", "BankBusinessConfig_205", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("支持添加多个值，值之间使用逗号分隔，同时也支持换行分隔。如账户较多，请使用账户附加属性内的“是否子公司账户”维护。", "BankBusinessConfig_79", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("配置后，如果付款账号能匹配，则认为是公司子账号", "BankBusinessConfig_80", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("在对行内付款时，将调用操作子公司账户单笔费用报销(CostReimbGroup)接口。", "BankBusinessConfig_23", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("如果账户类型为虚拟户或银行参数配置“对公对私是否使用制单转账交易接口”配置为是，则无法使用该接口。", "BankBusinessConfig_206", "ebg-aqap-banks-cmbc-dc")
            ))
            .minValueNum(0)
            .maxValueNum(1024)
            .inputType(ConfigInputType.TEXTAREA.name())
            .defaultValues(Lists.newArrayList())
            .build();
    /**
     * Public, unlike the other items, so code outside this class can reach this per-account flag
     * directly. Its choices come from the inherited mlTrueFalseCN and trueFalseEN, with
     * defaultFalse.
     */
    public static final PropertyConfigItem is_sub_account = PropertyConfigItem.builder()
            .key("is_sub_account")
            .mlName(new MultiLangEnumBridge("是否子公司账户", "BankBusinessConfig_200", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("是否子公司账户：", "BankBusinessConfig_201", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("1）是；", "BankBusinessConfig_202", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("2）否，默认选项。", "BankBusinessConfig_203", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("如果是子公司账户，在对行内对私付款时，将调用操作子公司账户单笔费用报销(CostReimbGroup)接口。", "BankBusinessConfig_204", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("如果账户类型为虚拟户或银行参数配置“对公对私是否使用制单转账交易接口”配置为是，则无法使用该接口。", "BankBusinessConfig_206", "ebg-aqap-banks-cmbc-dc")
            ))
            .mlSourceNames(mlTrueFalseCN)
            .sourceValues(trueFalseEN)
            .defaultValues(defaultFalse)
            .isAccNo(true)
            .build();
    /**
     * Read by isCompany2Batch. The default "true" sends company payments through the batch
     * interface unless switched off.
     */
    private static final PropertyConfigItem cmbc_dc_is2BatchPay = PropertyConfigItem.builder()
            .key("cmbc_dc_is2BatchPay")
            .mlName(new MultiLangEnumBridge("对公支付是否使用批量接口", "BankBusinessConfig_24", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("对公支付(Xfer)是否使用批量接口(batchXfer):", "BankBusinessConfig_81", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("1)是 ：对公支付走批量支付接口.默认方式;", "BankBusinessConfig_82", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("2)否 ：对公支付不走批量支付接口.", "BankBusinessConfig_83", "ebg-aqap-banks-cmbc-dc")))
            .mlSourceNames(Lists.newArrayList(
                    new MultiLangEnumBridge("是", "BankBusinessConfig_2", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("否", "BankBusinessConfig_3", "ebg-aqap-banks-cmbc-dc")))
            .sourceValues(Lists.newArrayList("true", "false"))
            .defaultValues(Lists.newArrayList("true"))
            .mustInput(true)
            .build();
    /**
     * Read by isUseOnlinePay; the mandatory value defaults to "false".
     */
    private static final PropertyConfigItem cmbc_dc_useOnline = PropertyConfigItem.builder()
            .key("cmbc_dc_useOnline")
            .mlName(new MultiLangEnumBridge("对公对私是否使用制单转账交易接口", "BankBusinessConfig_28", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("对公对私是否使用制单转账交易接口(TransferXfer)", "BankBusinessConfig_84", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("1)是 ：使用制单转账交易接口,网银审批接口", "BankBusinessConfig_85", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("2)否 ：不使用制单转账交易接口，默认方式", "BankBusinessConfig_31", "ebg-aqap-banks-cmbc-dc")))
            .mlSourceNames(Lists.newArrayList(
                    new MultiLangEnumBridge("是", "BankBusinessConfig_2", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("否", "BankBusinessConfig_3", "ebg-aqap-banks-cmbc-dc")))
            .sourceValues(Lists.newArrayList("true", "false"))
            .defaultValues(Lists.newArrayList("false"))
            .mustInput(true)
            .build();
    /**
     * Read by isDiffBankIndividual2Batch; the mandatory value defaults to "true".
     */
    private static final PropertyConfigItem cmbc_dc_isDiffBankIndividual2BatchPay = PropertyConfigItem.builder()
            .key("cmbc_dc_isDiffBankIndividual2BatchPay")
            .mlName(new MultiLangEnumBridge("跨行对私支付是否使用批量接口", "BankBusinessConfig_32", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("跨行对私支付是否使用批量接口:", "BankBusinessConfig_86", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("1)是 ：跨行对私支付走批量支付接口(batchXfer)，默认方式", "BankBusinessConfig_87", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("2)否 ：跨行对私支付不走批量支付接口，走转账接口(Xfer)", "BankBusinessConfig_35", "ebg-aqap-banks-cmbc-dc")))
            .mlSourceNames(Lists.newArrayList(
                    new MultiLangEnumBridge("是", "BankBusinessConfig_2", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("否", "BankBusinessConfig_3", "ebg-aqap-banks-cmbc-dc")))
            .sourceValues(Lists.newArrayList("true", "false"))
            .defaultValues(Lists.newArrayList("true"))
            .mustInput(true)
            .build();
    /**
     * Read by isCyberFlag; it defaults to "false" and is typed PAY_BIZ_PARAM, like the prefix list
     * and several later items.
     */
    private static final PropertyConfigItem cmbc_dc_localflag = PropertyConfigItem.builder()
            .key("cmbc_dc_localflag")
            .mlName(new MultiLangEnumBridge("汇款路由", "BankBusinessConfig_36", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("1)是：使用网银互联汇路(虚账户批量付款(B2EVirtualBatchXfer)和批量付款(batchXfer)、批量费用报销（batchCostReimb）字段 fileContent中汇路字段为11)", "BankBusinessConfig_88", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("注意：当使用网银互联汇路时，若付款金额小于一百万元，虚账户对外转账(B2EVirtualAcctTransToEntAcct)的PayChannel字段为3；联动支付交易(topXfer)、网银审批转账交易(TransferXfer)和转账交易(Xfer)的localFlag字段为5；", "BankBusinessConfig_109", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("若付款大于一百万元，虚账户对外转账(B2EVirtualAcctTransToEntAcct)的PayChannel字段为1；联汇路动支付交易(topXfer)、网银审批转账交易(TransferXfer)和转账交易(Xfer)的localFlag字段为3；", "BankBusinessConfig_110", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("2)否：使用小额汇路(虚账户批量付款(B2EVirtualBatchXfer)和批量付款(batchXfer)字段 fileContent中汇路字段为6)，默认方式;", "BankBusinessConfig_111", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("注意：当使用小额汇路时，若付款金额小于一百万元，虚账户对外转账(B2EVirtualAcctTransToEntAcct)的PayChannel字段为2；联动支付交易(topXfer)、网银审批转账交易(TransferXfer)和转账交易(Xfer)的localFlag字段为2；批量费用报销（batchCostReimb）的汇路字段为6；", "BankBusinessConfig_112", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("若付款大于一百万元，虚账户对外转账(B2EVirtualAcctTransToEntAcct)的PayChannel字段为1；联动支付交易(topXfer)、网银审批转账交易(TransferXfer)和转账交易(Xfer)的localFlag字段为3；批量费用报销（batchCostReimb）的汇路字段为7；", "BankBusinessConfig_113", "ebg-aqap-banks-cmbc-dc")))
            .mlSourceNames(Lists.newArrayList(
                    new MultiLangEnumBridge("是", "BankBusinessConfig_2", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("否", "BankBusinessConfig_3", "ebg-aqap-banks-cmbc-dc")))
            .sourceValues(Lists.newArrayList("true", "false"))
            .defaultValues(Lists.newArrayList("false"))
            .mustInput(true)
            .type(BankPropertyConfigType.PAY_BIZ_PARAM.getName())
            .build();
    /**
     * Read by isSalary2NewInterface. Its choices come from mlFalseTrueCN and falseTrueEN, with
     * defaultFalse.
     */
    private static final PropertyConfigItem cmbc_dc_isSalary2NewInterface = PropertyConfigItem.builder()
            .key("cmbc_dc_isSalary2NewInterface")
            .mlName(new MultiLangEnumBridge("代发是否使用新接口", "BankBusinessConfig_42", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("代发是否使用新接口:", "BankBusinessConfig_93", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("1)是 ：代发使用新接口(batchCostReimbNew)；", "BankBusinessConfig_94", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("2)否 ：代发使用旧接口(batchCostReimb)，默认方式", "BankBusinessConfig_45", "ebg-aqap-banks-cmbc-dc")))
            .mlSourceNames(BankPropertyConfig.mlFalseTrueCN)
            .sourceValues(BankPropertyConfig.falseTrueEN)
            .defaultValues(BankPropertyConfig.defaultFalse)
            .type(BankPropertyConfigType.PAY_BIZ_PARAM.getName())
            .build();
    /**
     * A hidden item in the salary group stored under the key "SALARY_SELECT", not the field name.
     * Its default holds both values, so both interfaces are selected unless changed.
     */
    private static final PropertyConfigItem CMBC_DC_SALARY_SELECT = PropertyConfigItem.builder()
            .key("SALARY_SELECT")
            .mlName(new MultiLangEnumBridge("关联接口", "BankBusinessConfig_46", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("已对接的代发业务接口:", "BankBusinessConfig_47", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("1)转账交易(Xfer);", "BankBusinessConfig_95", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("2)转账交易(CostReimbGroup);", "BankBusinessConfig_96", "ebg-aqap-banks-cmbc-dc")))
            .mlSourceNames(Lists.newArrayList(
                    new MultiLangEnumBridge("转账交易(Xfer)", "BankBusinessConfig_50", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("转账交易(CostReimbGroup)", "BankBusinessConfig_51", "ebg-aqap-banks-cmbc-dc")))
            .sourceValues(Lists.newArrayList("Xfer", "CostReimbGroup"))
            .defaultValues(Lists.newArrayList("Xfer", "CostReimbGroup"))
            .mustInput(true)
            .type(BankPropertyConfigType.PAY_FOR_SALARY_PARAM.getName())
            .isHide(true)
            .build();
    /**
     * Read-only and hidden, fixed at defaultTrue and stored under the key "SALARY_SAME_BANK".
     */
    private static final PropertyConfigItem CMBC_DC_SALARY_SAME_BANK = PropertyConfigItem.builder()
            .key("SALARY_SAME_BANK")
            .mlName(new MultiLangEnumBridge("是否支持同行代发工资", "BankBusinessConfig_52", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("是否支持同行代发工资:", "BankBusinessConfig_53", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("1)是;", "BankBusinessConfig_97", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("2)否;", "BankBusinessConfig_98", "ebg-aqap-banks-cmbc-dc")))
            .mlSourceNames(BankPropertyConfig.mlTrueFalseCN)
            .sourceValues(BankPropertyConfig.trueFalseEN)
            .defaultValues(BankPropertyConfig.defaultTrue)
            .readonly(true)
            .type(BankPropertyConfigType.PAY_FOR_SALARY_PARAM.getName())
            .isHide(true)
            .build();
    /**
     * Read-only and hidden, fixed at defaultTrue and stored under the key "SALARY_OTHER_BANK".
     */
    private static final PropertyConfigItem CMBC_DC_SALARY_OTHER_BANK = PropertyConfigItem.builder()
            .key("SALARY_OTHER_BANK")
            .mlName(new MultiLangEnumBridge("是否支持跨行代发工资", "BankBusinessConfig_56", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("是否支持跨行代发工资:", "BankBusinessConfig_57", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("1)是;", "BankBusinessConfig_97", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("2)否;", "BankBusinessConfig_98", "ebg-aqap-banks-cmbc-dc")))
            .mlSourceNames(BankPropertyConfig.mlTrueFalseCN)
            .sourceValues(BankPropertyConfig.trueFalseEN)
            .defaultValues(BankPropertyConfig.defaultTrue)
            .readonly(true)
            .type(BankPropertyConfigType.PAY_FOR_SALARY_PARAM.getName())
            .isHide(true)
            .build();
    /**
     * A read-only, hidden salary-group item; its names, values and defaults each hold two
     * identical entries.
     */
    private static final PropertyConfigItem CMBC_DC_SALARY_BATCH_SIZE = PropertyConfigItem.builder()
            .key("SALARY_BATCH_SIZE")
            .mlName(new MultiLangEnumBridge("每批笔数", "BankBusinessConfig_58", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("代发接口每个批次支持的笔数。", "BankBusinessConfig_59", "ebg-aqap-banks-cmbc-dc")))
            .sourceNames(Lists.newArrayList("1", "1"))
            .sourceValues(Lists.newArrayList("1", "1"))
            .defaultValues(Lists.newArrayList("1", "1"))
            .readonly(true)
            .type(BankPropertyConfigType.PAY_FOR_SALARY_PARAM.getName())
            .isHide(true)
            .build();
    private static final PropertyConfigItem CMBC_DC_SALARY_DETAIL = PropertyConfigItem.builder()
            .key("SALARY_DETAIL")
            .mlName(new MultiLangEnumBridge("银企交易明细是否汇总一条明细", "BankBusinessConfig_60", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("银企交易明细是否汇总一条明细:", "BankBusinessConfig_61", "ebg-aqap-banks-cmbc-dc")))
            .mlSourceNames(Lists.newArrayList(
                    new MultiLangEnumBridge("待补充", "BankBusinessConfig_62", "ebg-aqap-banks-cmbc-dc")))
            .sourceValues(Lists.newArrayList("tobeAdd"))
            .defaultValues(Lists.newArrayList("tobeAdd"))
            .readonly(true)
            .type(BankPropertyConfigType.PAY_FOR_SALARY_PARAM.getName())
            .build();
    private static final PropertyConfigItem CMBC_DC_SALARY_DETAIL_BANK = PropertyConfigItem.builder()
            .key("SALARY_DETAIL_BANK")
            .mlName(new MultiLangEnumBridge("网银交易明细是否汇总一条明细", "BankBusinessConfig_63", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("网银交易明细是否汇总一条明细:", "BankBusinessConfig_64", "ebg-aqap-banks-cmbc-dc")))
            .mlSourceNames(Lists.newArrayList(
                    new MultiLangEnumBridge("待补充", "BankBusinessConfig_62", "ebg-aqap-banks-cmbc-dc")))
            .sourceValues(Lists.newArrayList("tobeAdd"))
            .defaultValues(Lists.newArrayList("tobeAdd"))
            .readonly(true)
            .type(BankPropertyConfigType.PAY_FOR_SALARY_PARAM.getName())
            .build();
    /**
     * Stored under the lowercase key "payment_fix_serial_num". The value is mandatory and defaults
     * to defaultTrue from the inherited true/false lists.
     */
    private static final PropertyConfigItem PAYMENT_FIX_SERIAL_NUM = PropertyConfigItem.builder()
            .key("payment_fix_serial_num")
            .mlName(new MultiLangEnumBridge("同笔付款单是否使用相同银行流水号", "BankBusinessConfig_65", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("仅支持单笔接口，同一笔付款单提交给银行的多次付款指令（例如失败重付）可以使用银行流水号加强重复付款检验，即使用相同流水号.提交给银行，由银行端进行重复付款校验。", "BankBusinessConfig_66", "ebg-aqap-banks-cmbc-dc")))
            .mlSourceNames(BankPropertyConfig.mlTrueFalseCN)
            .sourceValues(BankPropertyConfig.trueFalseEN)
            .defaultValues(BankPropertyConfig.defaultTrue)
            .mustInput(true)
            .build();
    /**
     * Read raw by getDetailInterface. The sourceNames equal the values, so the interface names
     * themselves are what the user sees.
     */
    private static final PropertyConfigItem cmbc_detail_select = PropertyConfigItem.builder()
            .key("cmbc_detail_select")
            .mlName(new MultiLangEnumBridge("交易明细查询接口选择", "BankBusinessConfig_9", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("交易明细查询接口选择：（请勿随意切换，可能会造成已下载的交易明细重复，需要删除重复交易明细后重新下载）", "BankBusinessConfig_10", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("1）detailLoad（交易明细查询）：老接口，默认选项", "BankBusinessConfig_11", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("2）trsDtlDownLoad（银企直联明细下载(新)）：新接口", "BankBusinessConfig_13", "ebg-aqap-banks-cmbc-dc")))
            .sourceNames(Lists.newArrayList("detailLoad", "trsDtlDownLoad"))
            .sourceValues(Lists.newArrayList("detailLoad", "trsDtlDownLoad"))
            .defaultValues(Lists.newArrayList("detailLoad"))
            .mustInput(true)
            .build();
    /**
     * Read by isCostReimbToSingleAgencyPay. It declares both plain sourceNames and localized
     * mlSourceNames for the same two options, defaulting to "CostReimb".
     */
    private static final PropertyConfigItem CMBC_SINGLE_AGENCY_PAY_SELECT = PropertyConfigItem.builder()
            .key("CMBC_SINGLE_AGENCY_PAY_SELECT")
            .mlName(new MultiLangEnumBridge("单笔同行代发其他接口选择", "BankBusinessConfig_100", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("单笔同行代发其他接口选择，切换后则同行代发报销单据通过选择的接口进行付款请求提交银行。", "BankBusinessConfig_101", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("1）单笔费用报销(CostReimb)，默认选项；", "BankBusinessConfig_102", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("2）单笔转账交易(Xfer)。", "BankBusinessConfig_103", "ebg-aqap-banks-cmbc-dc")))
            .sourceNames(Lists.newArrayList("CostReimb", "Xfer"))
            .mlSourceNames(Lists.newArrayList(
                    new MultiLangEnumBridge("单笔费用报销(CostReimb)", "BankBusinessConfig_104", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("单笔转账交易(Xfer)", "BankBusinessConfig_105", "ebg-aqap-banks-cmbc-dc")))
            .sourceValues(Lists.newArrayList("CostReimb", "Xfer"))
            .defaultValues(Lists.newArrayList("CostReimb"))
            .type(BankPropertyConfigType.PAY_BIZ_PARAM.getName())
            .build();
    /**
     * A mandatory per-account flag read by isQueryDepositBal, which uses exact equals against
     * "true"; the default comes from defaultFalse.
     */
    private static final PropertyConfigItem QueryDepositBalance = PropertyConfigItem.builder()
            .key("QueryDepositBalance")
            .mlName(new MultiLangEnumBridge("是否需要查询上存余额", "BankBusinessConfig_15", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("设置为是，则查询余额时，还需使用SignUpActFincDetailB2e接口查询账户的上存余额", "BankBusinessConfig_21", "ebg-aqap-banks-cmbc-dc")))
            .mlSourceNames(BankPropertyConfig.mlFalseTrueCN)
            .sourceValues(BankPropertyConfig.falseTrueEN)
            .defaultValues(BankPropertyConfig.defaultFalse)
            .isAccNo(true)
            .mustInput(true)
            .build();

    /**
     * A per-account value read by getCustomNo. It is optional, has no default, and its type is
     * left unset.
     */
    private static final PropertyConfigItem CMBC_DC_CUSTOM_NO = PropertyConfigItem.builder()
            .key("CMBC_DC_CUSTOM_NO")
            .mlName(new MultiLangEnumBridge("网银客户号", "BankBusinessConfig_106", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(new MultiLangEnumBridge("网银客户号，成员公司客户号，余额对账查询时使用。", "BankBusinessConfig_107", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("此配置使用接口及字段有：QryVerifyAccRecList 对账单回执列表查询（余额对账）（customNo 成员客户号）", "BankBusinessConfig_108", "ebg-aqap-banks-cmbc-dc")))
            .defaultValues(null)
            .isAccNo(true)
            .build();


    /**
     * A three-way choice read by getDSFK_ZYYT_SFCS, getDSFK_FY_SFCS and getDSFK_ZYFY_SFCS. Each
     * declared value selects exactly one of them, and the default "use_and_exp" selects
     * getDSFK_ZYFY_SFCS.
     */
    private static final PropertyConfigItem DSFK_ZYYT_SFCS = PropertyConfigItem.builder()
            .key("dsfk_zyyt_sfcs")
            .mlName(new MultiLangEnumBridge("对私付款用途备注信息传输规则", "BankBusinessConfig_120", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("对私付款用途备注信息传输规则：仅适用于对私付款业务，针对银行返回交易明细摘要内容期望不要用途和转账附言拼接的场景下使用。", "BankBusinessConfig_121", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("（1）银行常用用途+转账附言，默认规则。", "BankBusinessConfig_122", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("（2）银行常用用途+摘要。", "BankBusinessConfig_124", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("（3）仅传输转账附言，适用于在民生银行开通不传输用途的白名单客户。", "BankBusinessConfig_127", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("Xfer（explain）、tranferxfer（explain）、batchXfer（备注、常用用途）、batchtransferxfer（备注、常用用途）、batchCostReimb（用途、备注）、CostReimb（explain）、CostReimbGroup（explain）、batchCostReimbNew（备注、用途）、BatchTransferCostReimb（用途、备注）。", "BankBusinessConfig_123", "ebg-aqap-banks-cmbc-dc")
            ))
            .mlSourceNames(Lists.newArrayList(
                    new MultiLangEnumBridge("银行常用用途+转账附言", "BankBusinessConfig_125", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("银行常用用途+摘要", "BankBusinessConfig_126", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("仅传输转账附言", "BankBusinessConfig_128", "ebg-aqap-banks-cmbc-dc")
            ))
            .sourceValues(Lists.newArrayList("use_and_exp", "use_and_abs", "exp"))
            .defaultValues(Lists.newArrayList("use_and_exp"))
            .type(BankPropertyConfigType.PAY_BIZ_PARAM.getName())
            .mustInput(true)
            .build();

    /**
     * Read by isUseZDHL through getCurrentValueAsBoolean; the value is mandatory and defaults to
     * defaultFalse.
     */
    private static final PropertyConfigItem SF_SY_ZDHL = PropertyConfigItem.builder()
            .key("sf_sy_zdhl")
            .mlName(new MultiLangEnumBridge("民生银行跨行单笔转账接口是否使用自动汇路", "BankBusinessConfig_129", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("民生银行跨行单笔转账接口是否使用自动汇路：", "BankBusinessConfig_130", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("默认为否，为否时，Xfer接口则根据“汇款路由”参数，选择使用大小额汇路或网银互联汇路。", "BankBusinessConfig_131", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("选择为是，则Xfer接口，使用银行自动计算汇路。汇路（localFlag字段）传输为9，收款人开户行名称、收款人开户行行号使用单据传输的分行行名、行号传输。银行根据客户的业务金额、交易时间，自动判断最优汇路，完成客户交易。", "BankBusinessConfig_132", "ebg-aqap-banks-cmbc-dc")
            ))
            .mlSourceNames(BankPropertyConfig.mlTrueFalseCN)
            .sourceValues(BankPropertyConfig.trueFalseEN)
            .defaultValues(BankPropertyConfig.defaultFalse)
            .mustInput(true)
            .build();

    /**
     * A choice between "CostReimb" (the default) and "Xfer", included in getAllPropertyConfigItems
     * and typed PAY_BIZ_PARAM.
     */
    private static final PropertyConfigItem CMBC_INTRBANK_INDIVIDUAL_I = PropertyConfigItem.builder()
            .key("cmbc_intrbank_individual_i")
            .mlName(new MultiLangEnumBridge("单笔同行对私支付接口选择", "BankBusinessConfig_300", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("单笔同行对私支付接口选择，切换后则同行对私支付单据通过选择的接口进行付款请求提交银行。", "BankBusinessConfig_301", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("1）单笔费用报销(CostReimb)，默认选项；", "BankBusinessConfig_102", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("2）单笔转账交易(Xfer)。", "BankBusinessConfig_103", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("该接口切换后影响以下场景接口：付款单对私支付、联动支付方式选择为银企两步联动时，对外支付接口。", "BankBusinessConfig_306", "ebg-aqap-banks-cmbc-dc")
            ))
            .sourceNames(Lists.newArrayList("CostReimb", "Xfer"))
            .mlSourceNames(Lists.newArrayList(
                    new MultiLangEnumBridge("单笔费用报销(CostReimb)", "BankBusinessConfig_104", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("单笔转账交易(Xfer)", "BankBusinessConfig_105", "ebg-aqap-banks-cmbc-dc")))
            .sourceValues(Lists.newArrayList("CostReimb", "Xfer"))
            .defaultValues(Lists.newArrayList("CostReimb"))
            .type(BankPropertyConfigType.PAY_BIZ_PARAM.getName())
            .build();

    /**
     * A choice between "Enxfer" (the default) and "Xfer", with the same layout as
     * CMBC_INTRBANK_INDIVIDUAL_I and also included in getAllPropertyConfigItems.
     */
    private static final PropertyConfigItem CMBC_TRANSUP_I = PropertyConfigItem.builder()
            .key("cmbc_transup_i")
            .mlName(new MultiLangEnumBridge("资金上划支付接口选择", "BankBusinessConfig_302", "ebg-aqap-banks-cmbc-dc"))
            .mlDesc(Lists.newArrayList(
                    new MultiLangEnumBridge("资金上划支付接口选择，切换后则资金上划支付单据通过选择的接口进行付款请求提交银行。", "BankBusinessConfig_303", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("1）集团公司主动收款交易（Enxfer），默认选项；", "BankBusinessConfig_304", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("2）单笔转账交易(Xfer)。", "BankBusinessConfig_103", "ebg-aqap-banks-cmbc-dc")
            ))
            .sourceNames(Lists.newArrayList("Enxfer", "Xfer"))
            .mlSourceNames(Lists.newArrayList(
                    new MultiLangEnumBridge("集团公司主动收款交易（Enxfer）", "BankBusinessConfig_305", "ebg-aqap-banks-cmbc-dc"),
                    new MultiLangEnumBridge("单笔转账交易(Xfer)", "BankBusinessConfig_105", "ebg-aqap-banks-cmbc-dc")))
            .sourceValues(Lists.newArrayList("Enxfer", "Xfer"))
            .defaultValues(Lists.newArrayList("Enxfer"))
            .type(BankPropertyConfigType.PAY_BIZ_PARAM.getName())
            .build();
}
