/*
 * Display names for the three carriers' service terms in three languages.
 */
package rich;

public class ServiceTerms {
    /**
     * All three name arrays use the same carrier order, so one index selects the same terms in
     * each language.
     */
    public static final String[] termsSimplifiedChinese = {"中国移动认证服务条款", "中国电信天翼账号服务条款", "中国联通认证服务协议"};
    public static final String[] termsTraditionalChinese = {"中國移動認證服務條款", "中國電信天翼賬號服務條款", "中國聯通認證服務協議"};
    public static final String[] termsEnglish = {"China Mobile Authentication Service Term", "China Telecom Esurfing Account Service Terms", "China Unicom Certification Service Agreement"};
    /**
     * The labels follow the language order simplified Chinese, traditional Chinese, English.
     */
    public static final String[] termsLabels = {"服务条款", "服務條款", "Service Term"};
}
