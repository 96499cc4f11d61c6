package app.model

/**
 * The comments give the agreement kind for each value. Declaration order fixes ordinal().
 */
enum class AgreementType {
  //隐私协议
  yinsi,
  //用户服务协议
  fuwu,
  //订阅协议
  subscripton
}
