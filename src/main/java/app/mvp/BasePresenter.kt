package app.mvp

/**
 * @describe mvpBase Presenter
 */
abstract class BasePresenter<V : BaseView> {

   /**
    * Both hooks do nothing by default, so subclasses override only what they need.
    */
   open fun attachView(view: BaseView) {
   }

   open fun detachView() {
   }


}
