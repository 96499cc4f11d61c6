/*
 * Lists the two providers, which AdManager maps to showers by exhaustive when.
 */
package app.ad.manager

enum class AdOrigin {
    gdt,
    toutiao
}
