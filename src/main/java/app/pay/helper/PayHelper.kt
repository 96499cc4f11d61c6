package app.pay.helper

import android.app.Activity
import android.net.Uri
import android.view.ViewGroup
import app.main.AppSettings
import app.web.pay.WebPayDialog
import com.gardalix.module.bean.VipItemBean
import java.util.Locale

/**
 * Orders and the wap pay page of the VIP screens.
 */
object PayHelper {
    private const val ALI_PAY_URL = "https://www.shop.example/pay/aliv2/wappay/pay.php"
    private const val WX_PAY_URL = "https://www.shop.example/pay/wxh5/dafa.php"

    /**
     * Order id <vipType>_<userId>_<CHANNEL>_<payType>_<random>, e.g. VIP104_42_UM_ALI_1234.
     * payType is "ALI" or "WX"; an empty one counts as "ALI".
     */
    fun createTrade(item: VipItemBean, userId: Long?, payType: String): String {
        var channel = AppSettings.channel
        // Keeps what follows the first "_", or all when there is none, e.g. "abc_360" gives "360",
        // then "SLL".
        channel = channel.substring(channel.indexOf("_") + 1)
        if (channel == "360") {
            channel = "SLL"
        } else if (channel == "yingyongbao") {
            channel = "yyb"
        }
        channel = channel.uppercase(Locale.getDefault())
        // A null userId becomes 0. Orders of the same item and user differ only in the last four
        // digits, 1000 to 9999.
        return item.vipType + "_" + (userId ?: 0L) + "_" + channel + "_" +
                payType.ifEmpty { "ALI" } + "_" + (1000..9999).random()
    }

    /**
     * Opens the WeChat ("WX") or Alipay wap pay page of the item in container.
     */
    fun openWebPay(activity: Activity, container: ViewGroup, item: VipItemBean, userId: Long?, payType: String): WebPayDialog {
        val appName = activity.applicationInfo.loadLabel(activity.packageManager)
        // Any payType but "WX", empty included, opens the Alipay page.
        val url = (if (payType == "WX") WX_PAY_URL else ALI_PAY_URL) +
                "?trade=" + createTrade(item, userId, payType) +
                "&subject=" + Uri.encode("$appName ${item.subject}") +
                "&price=" + item.price +
                "&body=" + Uri.encode("$appName ${item.body}")
        return WebPayDialog(activity, container).apply { show(url) }
    }
}
