package app.pay.alipay.result

/**
 * The map that Alipay's PayTask.payV2 answers: resultStatus ("9000" paid, "6001" cancelled,
 * "4000" failed, ...) and result.
 */
class PayResult(rawResult: Map<String, String>?) {
    /**
     * Each is null when the map is null or lacks the key.
     */
    private val status: String? = rawResult?.get("resultStatus")
    private val resultText: String? = rawResult?.get("result")

    fun getResultStatus(): String? = status

    fun getResult(): String? = resultText
}
