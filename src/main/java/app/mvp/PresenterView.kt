package app.mvp

interface PresenterView {

    /**
     * Views implementing this receive an integer code and a release call.
     */
    fun showCode(code: Int)

    fun release()
}
