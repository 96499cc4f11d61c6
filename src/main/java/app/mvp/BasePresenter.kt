/*
 * Base presenter whose attach and detach hooks do nothing unless a subclass overrides them.
 */
package app.mvp

/**
 * @describe mvpBase Presenter
 */
abstract class BasePresenter<V : PresenterView> {

   open fun attachView(view: PresenterView) {
   }

   open fun detachView() {
   }


}
