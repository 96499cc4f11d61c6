/*
 * Contract for a provider that shows an insert ad without a container.
 */
package app.ad.view

interface InsertAdShower {
    fun showInsert()
}
