package app.mvp

interface PresenterView {

    /**
     * Views implementing this ask for one permission by its index, or for all of them.
     */
    fun requestPermission(code: Int)

    fun requestAllPermissions()
}
